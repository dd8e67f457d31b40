/*
 * Background thread that sends one signed message to the licence server over HTTP and applies the
 * reply to the main frame. run picks the message by tipoMensaje: 0 requests a licence, 1 reports a
 * connection, 2 reports a new invoice and 3 reports an error. Every outgoing payload and every
 * reply starts with the 32-character hex MD5 of the rest, and replies are checked against it
 * before their fixed-width fields are read. When the server fails, the licence is checked against
 * the system clock instead, and the frame's version type, last-connection date and licence file
 * are updated from the outcome.
 */
package hilos;

import velvirio.Frame;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.httpclient.DefaultMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

import util.Constantes;
import util.EncriptacionMD5;
import util.NumeroLicencia;
import util.Utiles;

public class HiloEnviarMensajeServidor extends Thread{

	private Frame frame;
	private String licencia;
	private int tipoMensaje;
	private String descripcion;
	
	/**
	 * Used for a licence request (type 0), which needs neither a licence nor a description.
	 */
	public HiloEnviarMensajeServidor(Frame _frame) {
		frame = _frame;
		tipoMensaje = 0;
	}
	
	public HiloEnviarMensajeServidor(String _licencia, Frame _frame, int _tipoMensaje) {
		licencia = _licencia;
		frame = _frame;
		tipoMensaje = _tipoMensaje;
	}
	
	/**
	 * Leaves frame null, so it only suits type 3, the one path that never touches the frame.
	 */
	public HiloEnviarMensajeServidor(String _licencia, String _descripcion, int _tipoMensaje) {
		licencia = _licencia;
		descripcion = _descripcion;
		tipoMensaje = _tipoMensaje;
	}

	public void run() {
		  HttpClient client = new HttpClient();
		  String urlConexionPost = "http://www.servidor-licencias.example/mensajes.php";
		  PostMethod pmethod = new PostMethod(urlConexionPost);
		  
	     // Allows up to three retries, even for a request that was already fully sent.
	     DefaultMethodRetryHandler retryhandler= new DefaultMethodRetryHandler();
	     retryhandler.setRequestSentRetryEnabled(true);
	     retryhandler.setRetryCount(3);
	     pmethod.setMethodRetryHandler(retryhandler);
			
	     // Any tipoMensaje outside 0–3 sends nothing.
	     switch (tipoMensaje) {
		case 0: enviarMensajePeticionLicencia(client, pmethod);
			break;

		case 1: enviarMensajeConexion(client, pmethod);
			break;
		
		case 2: enviarMensajeNuevaFactura(client, pmethod);
			break;
		
		case 3: enviarMensajeError(client, pmethod);
		}
	}

	/**
	 * Success means HTTP 200 plus a reply that passes the hash check and parses; a licence that
	 * NumeroLicencia rejects still counts as success. On failure the free-licence page opens in
	 * the browser and the licence-entry panel is shown; on success expiry checking is left to the
	 * frame.
	 */
	private void enviarMensajePeticionLicencia(HttpClient client, PostMethod pmethod) {
		
		int statusCode = 0;
	     try {
				String mensaje = getMensajePeticionLicencia ();
				NameValuePair[] anvp = new NameValuePair[1];
				NameValuePair nvp = new NameValuePair("mensaje", mensaje);
		      anvp[0] = nvp;
		      pmethod.setQueryString(anvp);
				statusCode = client.executeMethod(pmethod);
	     }
		  catch (Exception e) 
			{
		  	// Exceptions are mapped to 409 CONFLICT so they fall into the failure branch below.
		  	statusCode = HttpStatus.SC_CONFLICT;
			}
	     if (statusCode == HttpStatus.SC_OK)
			{
	    	 	String responseBody = pmethod.getResponseBodyAsString();
	    		responseBody = responseBody.trim();
				try {
					tratarRespuestaServidorMensajePeticionLicencia(responseBody);
				} catch (Exception e) {
					statusCode = HttpStatus.SC_CONFLICT;
				}
			}
		if (statusCode != HttpStatus.SC_OK){
			Utiles.mensajeInformacion("INFO 0010", "\nCon motivo de la promoción de VELVIRIO-AUTONOMOS, le vamos a reenviar a nuestra página web\n\n para mostrarle su número de licencia con la que podrá disfrutar de toda la funcionalidad de la aplicación.\n\n");
			String urlObtenerLicencia = "http://www.servidor-licencias.example/indexLicenciaGratis.php";
			Utiles.llamadaProgramaWindows("explorer " + urlObtenerLicencia);
			frame.mostrarPanelIntroducirLicencia();
		}
		else{
			frame.verificarCaducidad();
		}
	}
	

	/**
	 * Neither the status code nor any exception is acted on.
	 */
	private void enviarMensajeError(HttpClient client, PostMethod pmethod) {
		
	     try {
				String mensaje = getMensajeError ();
				NameValuePair[] anvp = new NameValuePair[1];
				NameValuePair nvp = new NameValuePair("mensaje", mensaje);
		      anvp[0] = nvp;
		      pmethod.setQueryString(anvp);
				client.executeMethod(pmethod);
				
	     }
		  catch (Exception e) 
			{
			}
	}
	

	
	/**
	 * Same pattern: nothing is done with the result, and the payload carries the frame's current
	 * client count.
	 */
	private void enviarMensajeNuevaFactura(HttpClient client, PostMethod pmethod) {
		
	     try {
				String mensaje = getMensajeNuevaFactura ();
				NameValuePair[] anvp = new NameValuePair[1];
				NameValuePair nvp = new NameValuePair("mensaje", mensaje);
		      anvp[0] = nvp;
		      pmethod.setQueryString(anvp);
				client.executeMethod(pmethod);
				
	     }
		  catch (Exception e) 
			{
			}
	}
	
	
	
	/**
	 * A licence that NumeroLicencia flags as erroneous skips the network and goes straight to the
	 * clock check. Otherwise a non-200 status, a transport exception, or a reply that fails
	 * validation or parsing also falls back to it.
	 */
	private void enviarMensajeConexion(HttpClient client, PostMethod pmethod) {
		
		int statusCode = 0;
		NumeroLicencia nl = new NumeroLicencia (licencia);
	    if (nl.isError()){
	    	validarCaducidadConRelojSistema();
	    }
	    else {
		    
		    try {
					String mensaje = getMensajeConexion ();
					NameValuePair[] anvp = new NameValuePair[1];
					NameValuePair nvp = new NameValuePair("mensaje", mensaje);
			      anvp[0] = nvp;
			      pmethod.setQueryString(anvp);
					statusCode = client.executeMethod(pmethod);
		     }
			  catch (Exception e) 
				{
			  	statusCode = HttpStatus.SC_CONFLICT;
				}
		     if (statusCode != HttpStatus.SC_OK){
		     	validarCaducidadConRelojSistema();
		     }
		     else {
			    	 	String responseBody = pmethod.getResponseBodyAsString();
			    		responseBody = responseBody.trim();
						try {
							tratarRespuestaServidorMensajeConexion(responseBody);
						} catch (Exception e) {
							validarCaducidadConRelojSistema();
						}
			     	}
	     	}
		
		// Saving runs on every path, so a changed version type or last-connection date is
		// persisted whichever branch ran.
		frame.guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);

	}

	/**
	 * The payload is the single character "0", so the message is its hex MD5 followed by "0".
	 */
	private String getMensajePeticionLicencia() throws Exception {
		
		String msj = "0";
		EncriptacionMD5 md5 = new EncriptacionMD5 ();
		msj = md5.getMD5EnHEX(msj) + msj;
		return msj;
	}
	
	/**
	 * Layout is "3", the licence, then the description cut to 150 characters and padded with
	 * spaces to 150 by Utiles.complementar, all prefixed by the MD5 of that text.
	 */
	private String getMensajeError()throws Exception{
		
		String msj = "3"+licencia; 
		// The truncation writes back to the field, so the shortened description stays on the
		// instance.
		if (descripcion.length() > 150){
			descripcion = descripcion.substring(0, 150);
		}
   	String descripcionErrorTratada = Utiles.complementar(descripcion, ' ', false, 150);
   	msj += descripcionErrorTratada;
      EncriptacionMD5 md5 = new EncriptacionMD5 ();
      msj = md5.getMD5EnHEX(msj) + msj;

      return msj;
	}
	
	private String getMensajeConexion () throws Exception {
		
		// Layout is "1", the licence, then "2.2" padded with spaces to 5 characters.
		String msj = "1" + licencia + Utiles.complementar("2.2", ' ', true, 5);
      EncriptacionMD5 md5 = new EncriptacionMD5 ();
      msj = md5.getMD5EnHEX(msj) + msj;
      return msj;
	}

	private String getMensajeNuevaFactura() throws Exception {
		// The client count is padded with '0' to 11 characters after "2" and the licence.
		String sNumClientes = new Integer(frame.getListaClientes().size()).toString();
    String msj = "2"+licencia+
    		Utiles.complementar(sNumClientes, '0', true, 11);
    EncriptacionMD5 md5 = new EncriptacionMD5 ();
    msj = md5.getMD5EnHEX(msj) + msj;
    return msj;
	}
	
	
	/**
	 * The checks run in order. A system date earlier than the last-connection date is treated as a
	 * clock set back and drops to version 0. An expiry date before now also drops to version 0.
	 * Otherwise now is recorded as the last connection and the licence's type is applied.
	 */
	private void validarCaducidadConRelojSistema() {
  	Calendar c = Calendar.getInstance ();
  	Date fechaSistema = c.getTime();
		NumeroLicencia nr = new NumeroLicencia(licencia);
		if (!nr.isError()){
	    	Date fechaCaducidad = nr.getFechaCaducidad();
	    	int compare = fechaSistema.compareTo(fechaCaducidad);
	    	int compareInversa = fechaCaducidad.compareTo(fechaSistema);
	    	
	    	int compararAhora = fechaSistema.compareTo(fechaSistema);
	    	
	    	// Date.compareTo returns -1 when this date is earlier, so the test means now is before
	    	// the last connection.
	    	if (fechaSistema.compareTo(frame.getFechaUltimaConexion()) == -1){
	    		Utiles.mensajeInformacion(
	    				"INFO 0001", 
	    				"La fecha de última conexión es mayor que la fecha actual, el programa no mostrará el importe total de las facturas");
	    		frame.setTipoVersion(0);
	    		frame.mostrarPanelIntroducirLicencia();
	    	}
	    	else if (fechaCaducidad.compareTo(fechaSistema) == -1){
	    		Utiles.mensajeInformacion("INFO 0002", "La licencia ha caducado. No se mostrará el importe total de las facturas\nhasta que no se obtenga una licencia válida");
	    		frame.setTipoVersion(0);
	    		frame.mostrarPanelIntroducirLicencia();
	    	}
	    	else {
	    		frame.setFechaUltimaConexion(fechaSistema); 
	    		frame.setTipoVersion(nr.getTipo());
	    		
	    		if (frame.getTipoVersion() != 0){
	    			// aviso cuando quedan menos de 30 días para la caducidad
	    			if ((fechaCaducidad.getTime()-fechaSistema.getTime()) < 2592000000L){
	    				Utiles.mensajeInformacion("INFO 0007", 
								"La licencia está próxima a caducarse, le aconsejamos que la actualice lo antes posible.\nFecha de caducidad: "+Utiles.getFecha (fechaCaducidad, "/"));
	    			}
	    		}
	    	}
		}
		else{
			// A corrupt licence shows an error, forces version 0 and asks for a new licence.
			Utiles.mensajeError("ERROR 0019", 
					"El código de licencia de la aplicación es corrupto");
  	
      frame.setTipoVersion(0);
	    frame.mostrarPanelIntroducirLicencia();
		}
	}
	
	
	
	/**
	 * The reply has a 32-character hash, then the licence in characters 32–49. '#' becomes a space
	 * only after the hash check, so the hash covers the raw text. A valid licence overwrites the
	 * licence file and sets the version type; a rejected one is ignored. A reply shorter than 50
	 * characters throws, which the caller treats as failure.
	 */
	private void tratarRespuestaServidorMensajePeticionLicencia (String mensajeServidor) throws Exception{
		
		validarMensajeServidor (mensajeServidor); 
		mensajeServidor = mensajeServidor.replace('#', ' ');

		String licenciaServidor = "";
    	licenciaServidor = mensajeServidor.substring(32, 50).trim();
    	
		NumeroLicencia nl = new NumeroLicencia (licenciaServidor);
    	if (!nl.isError()){
	    	Writer escritor;
	    	escritor = new BufferedWriter(new FileWriter(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA));
    		escritor.write(licenciaServidor);
    		escritor.flush();
    		escritor.close();
    			
    		frame.setTipoVersion(nl.getTipo());
    	}
	}
	
		
	
	/**
	 * Columns, read after '#' becomes a space: 32 is the error flag ("0" means none), 33–62 the
	 * message ID, 63–212 the text and 213–230 the licence. A reply shorter than 213 characters
	 * throws here, so the caller falls back to the clock check. A short licence field just leaves
	 * the licence empty.
	 */
	private void tratarRespuestaServidorMensajeConexion (String mensajeServidor) throws Exception{
		validarMensajeServidor (mensajeServidor); 
		mensajeServidor = mensajeServidor.replace('#', ' ');
	
		String error = mensajeServidor.substring(32, 33).trim();
		String IDMensaje = mensajeServidor.substring(33, 63).trim();
		String mensaje = mensajeServidor.substring(63, 213).trim();
    	String licenciaServidor = "";
    	try{licenciaServidor = mensajeServidor.substring(213, 231).trim();}catch (Exception e) {}
		Calendar c = Calendar.getInstance();
		// Reaching this point counts as a successful connection, so the last-connection date is
		// reset to now before anything else.
		frame.setFechaUltimaConexion(c.getTime());
    	
    	// A non-empty text is shown as information when the flag is "0", and as an error
    	// otherwise.
    	if (!mensaje.equals("")){
    		if (error.equals("0"))
    			Utiles.mensajeInformacion(IDMensaje, mensaje);
    		else
    			Utiles.mensajeError(IDMensaje, mensaje);
    	}
    	
    	NumeroLicencia nl = new NumeroLicencia (licenciaServidor);
    	// A non-zero error flag forces version 0 whatever licence came back.
    	if (!error.equals("0")){
    		frame.setTipoVersion (0);
    	}
    	else{
    		frame.setTipoVersion (nl.getTipo());
    	}
			
    	
    	// Only a licence that differs from the current one and parses without error is written to
    	// disk and announced with its expiry as dd/mm/yyyy. Calendar months are zero-based, hence
    	// the +1.
    	if (!licenciaServidor.equals(licencia))
			if ((!nl.isError())){
    	    	try{
    	    		Writer escritor = new BufferedWriter(new FileWriter(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA));
        			escritor.write(licenciaServidor);
        			escritor.flush();
        			escritor.close();
        			
        			frame.setTipoVersion(nl.getTipo());
        			
        			c.setTime (nl.getFechaCaducidad());
        			String dia = Utiles.complementar(new Integer(c.get(Calendar.DAY_OF_MONTH)).toString(), '0', true, 2);
        			String mes = Utiles.complementar(new Integer(c.get(Calendar.MONTH)+1).toString(), '0', true, 2);
        			Utiles.mensajeInformacion("INFO 0005", 
        					"La licencia se ha actualizado correctamente y es válida hasta el "+dia+"/"+mes+"/"+c.get(Calendar.YEAR));
    	    	} catch (IOException e) {
    	    		// A write failure is only printed, and the version type set earlier stays in
    	    		// place.
    	    		e.printStackTrace();
    			}
			}
	}
	
	
	// los 32 primeros caracteres son el hash MD5 (hexadecimal) del resto del mensaje
	private boolean validarMensajeServidor (String mensajeServidor) throws Exception{
		
		// Never returns false: a mismatch throws, as does a message shorter than 32 characters.
		// Callers therefore continue only when the MD5 of characters 32 onward equals the first
		// 32.
		EncriptacionMD5 md5 = new EncriptacionMD5();
		String mensajeServidorSinHash = mensajeServidor.substring(32);
		String hashMensaje = mensajeServidor.substring(0, 32);
		String hash1 = md5.getMD5EnHEX(mensajeServidorSinHash);
		if (hashMensaje.equals(hash1)){
			return true;
		}
		else{
			throw new Exception ();
		}
	}
	
}
