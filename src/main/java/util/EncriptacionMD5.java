package util;

import java.security.MessageDigest;

/**
 * Hash MD5 de los mensajes que se intercambian con el servidor.
 */
public class EncriptacionMD5 {

	/**Calcula el hash MD5 de una cadena y lo devuelve en hexadecimal
	 * 
	 * @param cadena
	 * @return 32 dígitos hexadecimales en minúscula
	 * @throws Exception
	 */
	public String getMD5EnHEX(String cadena) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] hash = digest.digest(cadena.getBytes("UTF-8"));
		String hex = "";
		for (int i = 0; i < hash.length; i++) {
			hex += Utiles.complementar(Integer.toHexString(hash[i] & 0xff), '0', true, 2);
		}
		return hex;
	}
}
