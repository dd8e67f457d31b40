/*
 * Tries out the license code by hand: main builds a license from fixed digits, wraps it in a
 * server-style reply with a digest in front, then decodes a separate fixed license and prints its
 * fields. Each helper makes its own NumeroLicencia, so no state is shared between steps.
 */
package pruebas;

import util.EncriptacionMD5;
import util.NumeroLicencia;
import util.Utiles;

public class Pruebas {

	private String generarNumeroLicencia(String fecha, String identificador,String tipo){
		
		NumeroLicencia nl = new NumeroLicencia();
		
		return nl.generaNumLicencia(fecha,identificador,tipo);
	}
	
	
	/**
	 * The reply is pasar, then IDMensaje and mensaje passed through Utiles.complementar with a
	 * space at widths 30 and 150, then the license; the hex digest of that whole string goes in
	 * front.
	 */
	private String generarRespuestaServidor(String pasar,String IDMensaje,String mensaje, String  numLicencia){
		
		String result = pasar;
		
        result = result + Utiles.complementar(IDMensaje, ' ', false , 30);
        result = result + Utiles.complementar(mensaje,   ' ', false , 150);
		result = result + numLicencia;
		
        EncriptacionMD5 md5 = new EncriptacionMD5();
        try { 
          
        	result =  md5.getMD5EnHEX(result) + result;
        
        } catch (Exception e) {
           e.printStackTrace();
        }
        
		return result;
	}
	
	private void imprimeParametros(String licencia){
		
		NumeroLicencia nl = new NumeroLicencia();
		// isError is not checked, so a rejected number prints a null identifier and date and type
		// 0 on this fresh instance.
		nl.setNumLicencia(licencia);
		
		System.out.println("Identificador: "+nl.getIdUsuario());
		System.out.println("Tipo: "+nl.getTipo());
		System.out.println("Fecha caducidad: "+nl.getFechaCaducidad());
		
	}
	
	public static void main(String[] args) {
		
		String fechaCaducidad  = "011110";
		String identificador   = "000000301";
		String tipo="1";
		
		Pruebas p = new Pruebas();
		
		System.out.println("Fecha: "+fechaCaducidad+"; Identificador: "+identificador+"; tipo: "+tipo);
		
		String licencia = p.generarNumeroLicencia(fechaCaducidad,identificador,tipo);
		
		System.out.println("Licencia: " + licencia);
				
		System.out.println("******************");
		System.out.println("******************");
		
		
		System.out.println(p.generarRespuestaServidor("1","ERROR SERV 0001", "este es el mensaje", licencia));
		
		System.out.println("******************");
		System.out.println("******************");
		
		p.imprimeParametros("510100010001011581");
		
		
		
	}

}
