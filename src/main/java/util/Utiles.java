package util;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import velvirio.DescripcionesFactura;
import velvirio.Factura;
import velvirio.Idioma;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

/**Clase con métodos estáticos con utilidades específicas para el funcionamiento del aplicativo
 * 
 *
 */
public class Utiles {
	
	/**Devuelve el año actual
	 * 
	 * @return
	 */
	public static int getAño(){
		// Uses the default time zone and locale, so the year can differ from UTC near New Year.
		Calendar cal=Calendar.getInstance();
		int año=cal.get(Calendar.YEAR);
		
		return año;
	}
	
	/**Devuelve el nombre del mes actual
	 * 
	 * @return cadena con el nombre del mes
	 */
	public static String getMes(){
		String[] meses={"Enero","Febrero","Marzo","Abril","Mayo","Junio",
				"Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};
		Calendar cal=Calendar.getInstance();
		// Calendar.MONTH is zero-based (January is 0), so it indexes meses directly.
		int mesInt=cal.get(Calendar.MONTH);
		
		return meses[mesInt];
	}
	
	/**Método que llama a un programa por consola utilizando el programa "cmd.exe" de windows
	 * 
	 * @param rutaYArchivo
	 */
	public static void llamadaProgramaWindows(String rutaYArchivo){
		try {
		    // Running through "cmd /c" lets the shell resolve the file's associated program. The
		    // fallback below is tried only when exec itself throws IOException, not when the
		    // launched program fails.
		    Runtime.getRuntime().exec("cmd /c "+rutaYArchivo);
		} catch (IOException ioe) {	
		    try {
		        Runtime.getRuntime().exec("start "+rutaYArchivo);
		    } catch (Exception e) {
		        e.printStackTrace();
		    	Utiles.mensajeError("ERROR 0016","Se ha producido un error al intentar ejecutar el Adobe Acrobat Reader.\n\nAsegurese de que tiene éste programa bien instalado\n\n"+e.toString());
		    }
		}
	}

	
	/**Muestra un mensaje informativo con la opción "Aceptar".
	 * 
	 * @param String tit 
	 * @param String msg
	 */
	public static void mensajeInformacion(String tit,String msg){
		Object[] options = {"Aceptar"};
		JOptionPane.showOptionDialog(null,msg,tit,
			    JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE,
			    null,options,options[0]);

}
	
	/**Muestra un mensaje de confirmación dependiendo de la opción escogida por el usuario.
	 * 
	 * @param String tit 
	 * @param String msg
	 * @return int op 
	 */
	public static int mensajeConfirmacion(String tit,String msg){
		int op=0;
		Object[] options = {"Si","No"};
		// Returns 0 for "Si" and 1 for "No". Closing the dialog returns JOptionPane.CLOSED_OPTION
		// (-1), so callers should test for 0, not for "not 1".
		op=JOptionPane.showOptionDialog(null,msg,tit,
			    JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE,
			    null,options,options[0]);
		
		return op;
	}
	
	/**Muestra un mensaje de error con la opción "Aceptar"
	 * 
	 * @param String tit
	 * @param String msg
	 */
	public static void mensajeError(String tit,String msg){
		Object[] options = {"Aceptar"};
		JOptionPane.showOptionDialog(null,msg,tit,
			    JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE,
			    null,options,options[0]);
	}
	
	/* ******* MÉTODOS PARA FORMATEAR DATOS ********* */
		
	/**Método encargado de formatear una cadena para que pueda ser incluida en un documento
	    * XML sin dar errores al leer el archivo
	    * @param String cadena
	    * Devuelve la cadena con los caracteres especiales escapados
	    * @return string cadena
	    */
	    public static String formatearParaXml(String cadena){
	        // Ampersands must be escaped first; done later, it would turn the "&" of every entity
	        // added below into "&amp;" and double-escape it. A null cadena throws
	        // NullPointerException here.
	        cadena=cadena.replaceAll("&","&amp;");
	        cadena=cadena.replaceAll("<","&lt;");
	        cadena=cadena.replaceAll(">","&gt;");
	        cadena=cadena.replaceAll("\"","&quot;");
	        cadena=cadena.replaceAll("'","&apos;");
	        // The euro sign becomes a numeric character reference, so it stays readable whatever
	        // encoding the file is decoded with.
	        cadena=cadena.replaceAll("€","&#x20AC;");
	        return cadena;
	    }

	
	 /**Formatea un double para mostrarlo con 2 decimales y separador de miles
	    * @param double value
	    * @return String output
	    */
	    public static String formatearDouble(double value){
	        String pattern = "##,###,##0.00";
	        // For example, 1234567.5 becomes "1,234,567.50", and 0 becomes "0.00". Grouping and
	        // decimal symbols follow the default locale, so a Spanish locale gives "1.234.567,50".
	        DecimalFormat myFormatter = new DecimalFormat(pattern);
	        String output = myFormatter.format(value);
	        return output;
	    }
	    
	    /**Método encargado de formatear el nombre del fichero y así evitar problemas al leer el Xml una vez creado
	    * @param Factura fac, contiene los datos de la factura mediante un objeto Factura
	    * @return string nombreXml, el nombre con las vocales acentuadas sustituidas y los caracteres no permitidos cambiados por "$"
	    */
	    public static String formatearNombreFactura(Factura fac){
	        String[] caracteresPermitidos={"a","b","c","d","e","f","g","h","i","j","k","l","m","n",
	                                       "ñ","o","p","q","r","s","t","u","v","w","x","y","z","_","!","$","@","·","(",")","'","¡","¿","`","[","]","+","´",
	                                    "¨","{","}","ç",",",".",";","-","0","1","2","3","4","5","6","7","8","9"};
	        // fechaActual("-") gives "dd-mm-aaaa", and substring(3) drops the day and its dash, so
	        // only "mm-aaaa" goes into the name. The whole string is lower-cased before the
	        // character check, so capital letters pass as their lower-case forms.
	        String aux= fac.cliente.cliente.toLowerCase()+"_"+Utiles.fechaActual("-").substring(3, Utiles.fechaActual("-").length())+"_"+fac.tipo.toLowerCase()+"_"+fac.numero.toLowerCase();
	        String nombreXml="";
	        for(int i=0;i<aux.length();i++){
	            boolean esta=false;
	            String letra=aux.substring(i,i+1);
	            // The search stops at the first match. A letter that is allowed is appended once
	            // here, and the branch below only runs for letters not in the list.
	            for(int j=0;!esta&&j<caracteresPermitidos.length;j++){
	                if(caracteresPermitidos[j].equals(letra)){
	                    esta=true;
	                    nombreXml+=letra;
	                }
	            }
	            // The lower-case accented vowels and "ü" are folded to plain vowels. Every other
	            // character, including spaces and slashes, becomes "$", so the result always has
	            // the same length as aux.
	            if(!esta){
	                if(letra.equals("á")){
	                     nombreXml+="a";
	                }
	                else if(letra.equals("é"))
	                        nombreXml+="e";
	                else if(letra.equals("í"))
	                            nombreXml+="i";
	                    else if(letra.equals("ó"))
	                                nombreXml+="o";
	                        else if(letra.equals("ú"))
	                                     nombreXml+="u";
	                            else if(letra.equals("ü"))
	                                         nombreXml+="u";
	                        else	
	                            nombreXml+="$";
	            }
	        }   
	        return nombreXml;
	    }
	    
	    /**Crea una cadena con la fecha de HOY usando el separador que se le pasa como argumento
		 * 
		 * formato="dd/mm/aaaa"
		 * 
		 * @param String separador
		 * @return cadena con la fecha de HOY según el formato
		 */
		public static String fechaActual(String separador){
			String res="";
			    
			    Calendar cal=Calendar.getInstance();
			    int dia=cal.get(Calendar.DAY_OF_MONTH);
			    String sDia=new Integer(dia).toString();
			    if(sDia.length()==1)
			    	sDia="0"+sDia;
			    
			    int mes=cal.get(Calendar.MONTH);
			    // The month gets +1 here because Calendar.MONTH starts at 0. Day and month are
			    // padded to two digits, so the result is always "dd" + separador + "mm" +
			    // separador + year.
			    String sMes=new Integer(mes+1).toString();
			    if(sMes.length()==1)
			    	sMes="0"+sMes;
			   
			    int año=cal.get(Calendar.YEAR);
			    String sAño=new Integer(año).toString();
				
				res=sDia+separador+sMes+separador+sAño;
				return res;
		}
		
		/**Transforma un objeto Date en una cadena usando el separador que se le pasa como argumento
		 * 
		 * formato="dd/mm/aaaa"
		 * 
		 * @param Date fecha
		 * @param String separador
		 * @return cadena con la fecha dada según el formato
		 */
		public static String getFecha(Date fecha,String separador){
			    
			    Calendar c= Calendar.getInstance();
				// A null fecha makes setTime throw.
				c.setTime(fecha);
			    
			    // complementar pads to two digits with leading zeros, so day 7 becomes "07". The
			    // year is not padded.
			    String dia=Utiles.complementar(new Integer(c.get(Calendar.DAY_OF_MONTH)).toString(),'0',true,2);
			    String mes=Utiles.complementar(new Integer(c.get(Calendar.MONTH)+1).toString(),'0',true,2);
			    
				return (dia+separador+mes+separador+c.get(Calendar.YEAR));
		}
		
		/**Calcula el hash MD5 de una cadena y lo devuelve codificado en base64.
		*
		* @param cadena
		* @return hash MD5 de la cadena en base64
		* @throws GeneralSecurityException
		* @throws UnsupportedEncodingException 
		*/
		public static String getMD5Base64(String cadena) throws GeneralSecurityException, UnsupportedEncodingException {
			MessageDigest digest = MessageDigest.getInstance("MD5");
				
			// The bytes are taken as UTF-8, so the same text gives the same hash on any platform
			// default charset.
			digest.update(cadena.getBytes("UTF-8"));
			// MD5 always yields 16 bytes, which encode to a 24-character Base64 string.
			byte[] hash = digest.digest();
				
			Base64 base64 = new Base64();
			return base64.encode(hash);
		}

		/**Copia un fichero en otro (añadiendo al final del destino)
		* @param String rutaNombreOrigen del fichero a copiar
		* @param String rutaNombreDestino donde se copiará el fichero
		* @throws Exception 
		*/
		public static void copiaFichero(String rutaNombreOrigen,String rutaNombreDestino) throws Exception{
			BufferedReader entrada = new BufferedReader(new FileReader(rutaNombreOrigen));
			BufferedWriter escritor=null;
			try{
				// The destination is opened in append mode, so copying onto an existing file adds to
				// its end instead of replacing it.
				escritor=new BufferedWriter(new FileWriter(rutaNombreDestino,true));
				String fila="";
				
				// readLine returns each line without its terminator, so one is written after each.
				while((fila=entrada.readLine())!=null){
					escritor.write(fila);
					escritor.newLine();
				}
				escritor.flush();
			}finally{
				entrada.close();
				if(escritor!=null)
					escritor.close();
			}
		}
		
		/**Copia una plantilla en otro fichero sustituyendo la ruta del logotipo por defecto por la configurada
		* @param String rutaNombreOrigen de la plantilla
		* @param String rutaNombreDestino donde se copiará la plantilla
		* @throws Exception 
		*/
		public static void copiaPlantilla(String rutaNombreOrigen,String rutaNombreDestino) throws Exception{
			BufferedReader entrada = new BufferedReader(new FileReader(rutaNombreOrigen));
			BufferedWriter escritor=null;
			try{
				// As in copiaFichero, the destination is appended to, not replaced.
				escritor=new BufferedWriter(new FileWriter(rutaNombreDestino,true));
				String fila="";
				String filaAux="";
				
				while((fila=entrada.readLine())!=null){
					// Every occurrence of the default logo path on each line is replaced by the
					// configured logo path.
					filaAux=fila.replace("img/logo.gif",Constantes.RUTA_NOMBRE_FICHERO_LOGOTIPO);
					escritor.write(filaAux);
					escritor.newLine();
				}
				escritor.flush();
			}finally{
				entrada.close();
				if(escritor!=null)
					escritor.close();
			}
		}
	    
	/**Graba el fichero Xml de la factura en disco.
	    * Para ello escribe todas las propiedades de los objetos formando el fichero Xml.
	    * Una vez que tenemos el fichero creado en memoria se procede a grabarlo en disco, de tal forma que si en la ruta especificada ya existe el fichero se sobreescribirá y si no existe se creará uno nuevo
	    * 
	    * Utiliza la clase Constantes para guardar el fichero Xml en la ruta específica
	    * 
	    * @param Factura fac objeto del que se sacan todos los datos
	    * @param String nombreDoc, nombre que tendrá el archivo una vez grabado en disco
	    * @param int tipoVersion, indica si es la version de pruebas o la completa (0 es la versión de pruebas)
	*/
	public static void grabarXmlEnDisco(Factura fac,String nombreDoc,int tipoVersion){
	    	    
	    /*Atributos necesarios para crear el Xml*/
	    
	    String idPlantilla=fac.idPlantilla;
	    
	    //Factura
	    String numFactura=fac.numero;
	    String tipo=fac.tipo;
	    String fecha=fac.fecha;
	    int copias=fac.numCopias;
	    int numDescripciones=fac.numDescripciones;
	    
	    //Usuario
	    String dato1Usuario=fac.usuario.dato1;
	    String dato2Usuario=fac.usuario.dato2;
	    String dato3Usuario=fac.usuario.dato3;
	    String dato4Usuario=fac.usuario.dato4;
	    String dato5Usuario=fac.usuario.dato5;
	    String dato6Usuario=fac.usuario.dato6;
	    
	    //Cliente
	    String nif_cifCliente=fac.cliente.nif_cif;
	    String nombreCliente=fac.cliente.cliente;
	    String direccionCliente=fac.cliente.direccion;
	    String municipioCliente=fac.cliente.municipio;
	    String provinciaCliente=fac.cliente.provincia;
	    String telefonoCliente=fac.cliente.telefono;
	    
	    //Descripciones
	    Vector descFactura=fac.listaDescFacturas;
	    
	    //Salidas
	    String baseImponible=fac.baseImponible;
	    String iva=fac.iva;
	    String porcentajeIva=fac.porcentajeIva;
	    String total=fac.total;
	    
	    /* ************************ */
	    
	    /* Montamos el fichero xml */
	    String contenido="";
	    contenido+="<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r\n";  
	    contenido+="    <documento>\r\n";
	      
	    contenido+="	<idPlantilla>"+Utiles.formatearParaXml(idPlantilla)+"</idPlantilla>\r\n";
	    contenido+="\t<version>"+Constantes.VERSION+"</version>\r\n";
	    contenido+="	<numFactura>"+Utiles.formatearParaXml(numFactura)+"</numFactura>\r\n";
	    contenido+="       <tipo>"+Utiles.formatearParaXml(tipo)+"</tipo>\r\n";
	    contenido+="	<fecha>"+Utiles.formatearParaXml(fecha)+"</fecha>\r\n";
	    contenido+="	<numDescripciones>"+numDescripciones+"</numDescripciones>\r\n";
	    contenido+="	<copias>\r\n";         
	    // Copy ids run from 0 to copias - 1. A copias of zero or less leaves an empty <copias>
	    // element.
	    for(int i=0;i<copias;i++){
	       contenido+="\t\t<copia id=\""+i+"\">copia"+i+"</copia>\r\n";
	    }
	    contenido+="	</copias>\r\n";
	    
	    
	    contenido+="	<datosUsuario>\r\n";
	    contenido+="		<dato1>"+Utiles.formatearParaXml(dato1Usuario)+"</dato1>\r\n";
	    contenido+="		<dato2>"+Utiles.formatearParaXml(dato2Usuario)+"</dato2>\r\n";
	    contenido+="		<dato3>"+Utiles.formatearParaXml(dato3Usuario)+"</dato3>\r\n";
	    contenido+="		<dato4>"+Utiles.formatearParaXml(dato4Usuario)+"</dato4>\r\n";
	    contenido+="		<dato5>"+Utiles.formatearParaXml(dato5Usuario)+"</dato5>\r\n";
	    contenido+="		<dato6>"+Utiles.formatearParaXml(dato6Usuario)+"</dato6>\r\n";
	    contenido+="	</datosUsuario>\r\n";
	    
	    
	    contenido+="	<datosCliente>\r\n";
	    contenido+="		<cliente>"+Utiles.formatearParaXml(nombreCliente)+"</cliente>\r\n";
	    contenido+="		<nif_cif>"+Utiles.formatearParaXml(nif_cifCliente)+"</nif_cif>\r\n";
	    contenido+="		<provincia>"+Utiles.formatearParaXml(provinciaCliente)+"</provincia>\r\n";
	    contenido+="		<municipio>"+Utiles.formatearParaXml(municipioCliente)+"</municipio>\r\n";
	    contenido+="		<direccion>"+Utiles.formatearParaXml(direccionCliente)+"</direccion>\r\n";
	    contenido+="		<telf>"+Utiles.formatearParaXml(telefonoCliente)+"</telf>\r\n";
	    contenido+="	</datosCliente>\r\n";
	    
	    contenido+="		<idioma>\r\n";
	    contenido+="		<numero>"+Utiles.formatearParaXml(Idioma.getNumero())+"</numero>\r\n";
	    contenido+="		<fecha>"+Utiles.formatearParaXml(Idioma.getFecha())+"</fecha>\r\n";
	    contenido+="		<cliente>"+Utiles.formatearParaXml(Idioma.getCliente())+"</cliente>\r\n";
	    contenido+="		<nifcif>"+Utiles.formatearParaXml(Idioma.getNifcif())+"</nifcif>\r\n";
	    contenido+="		<direccion>"+Utiles.formatearParaXml(Idioma.getDireccion())+"</direccion>\r\n";
	    contenido+="		<municipio>"+Utiles.formatearParaXml(Idioma.getMunicipio())+"</municipio>\r\n";
	    contenido+="		<provincia>"+Utiles.formatearParaXml(Idioma.getProvincia())+"</provincia>\r\n";
	    contenido+="		<telefono>"+Utiles.formatearParaXml(Idioma.getTelefono())+"</telefono>\r\n";
	    contenido+="		<datosCliente>"+Utiles.formatearParaXml(Idioma.getDatosCliente())+"</datosCliente>\r\n";
	    contenido+="		<descripcion>"+Utiles.formatearParaXml(Idioma.getDescripcion())+"</descripcion>\r\n";
	    contenido+="		<cantidad>"+Utiles.formatearParaXml(Idioma.getCantidad())+"</cantidad>\r\n";
	    contenido+="		<precio>"+Utiles.formatearParaXml(Idioma.getPrecio())+"</precio>\r\n";
	    contenido+="		<subtotal>"+Utiles.formatearParaXml(Idioma.getSubtotal())+"</subtotal>\r\n";
	    contenido+="		<baseImponible>"+Utiles.formatearParaXml(Idioma.getBaseImponible())+"</baseImponible>\r\n";
	    contenido+="		<tipoImpuesto>"+Utiles.formatearParaXml(Idioma.getTipoImpuesto())+" </tipoImpuesto>\r\n";
	    contenido+="		<simboloMoneda>"+Utiles.formatearParaXml(Idioma.getSimboloMoneda())+"</simboloMoneda>\r\n";
	    contenido+="		<total>"+Utiles.formatearParaXml(Idioma.getTotal())+"</total>\r\n";
	    contenido+="	</idioma>\r\n";

	    
	    
	    contenido+="	<descFactura>\r\n";
	    contenido+="\t\t<filas>\r\n";
            // The loop runs from 0 through numDescripciones inclusive, reading numDescripciones +
            // 1 entries. listaDescFacturas must hold at least that many DescripcionesFactura
            // objects, or get(i) throws.
            for(int i=0;i<=fac.numDescripciones;i++){
	      contenido+="\t\t\t<fila>\r\n";
	      contenido+="\t\t\t\t<descripcion>"+Utiles.formatearParaXml(((DescripcionesFactura)descFactura.get(i)).descripcion)+" </descripcion>\r\n";
	      contenido+="\t\t\t\t<precio>"+((DescripcionesFactura)descFactura.get(i)).precio+"</precio>\r\n";
	      contenido+="\t\t\t\t<cantidad>"+((DescripcionesFactura)descFactura.get(i)).cantidad+"</cantidad>\r\n";
	      contenido+="\t\t\t\t<subTotal>"+((DescripcionesFactura)descFactura.get(i)).subtotal+"</subTotal>\r\n";
	      contenido+="\t\t\t</fila>\r\n";
	    }
	    contenido+="\t\t</filas>\r\n";
	    contenido+="\t\t<baseImponible>"+baseImponible+"</baseImponible>\r\n";
	    contenido+="\t\t<iva>"+iva+"</iva>\r\n";
	    contenido+="\t\t<porcentajeIva>"+porcentajeIva+"</porcentajeIva>\r\n";
	    // Only tipoVersion 0 hides the real total behind a fixed text. Any other value, negative
	    // included, writes the computed total.
	    if(tipoVersion!=0)
	    	contenido+="\t\t<total>"+total+"</total>\r\n";
	    else contenido+="\t\t<total>Versión de Prueba XXX.XX</total>\r\n";
	    contenido+="\t</descFactura>\r\n";
	    contenido+="</documento>\r\n";
	    /* ************************ */
	    
	    /* Guardamos el fichero en disco */
	        
	    try{
	        // The file name is nombreDoc plus ".xml", placed in the configured XML directory.
	        String path = Constantes.RUTA_NOMBRE_DIRECTORIO_XML+Constantes.SEPARADOR+nombreDoc+".xml";
	        // The append flag is false, so an existing file with this name is overwritten, unlike
	        // the copy methods, which append. The text is written in ISO-8859-1, the encoding the
	        // header declares, whatever the platform charset.
	        Writer escritor = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path,false),"ISO-8859-1"));
	        try{
	            escritor.write(contenido);
	            escritor.flush();
	        }finally{
	            escritor.close();
	        }
	    }
	    catch(IOException e1) {
			// A write failure is reported to the user and not rethrown, so the caller cannot tell
			// whether the file was saved.
			e1.printStackTrace();
			Utiles.mensajeError("ERROR 0017","Se ha producido un error al guardar el XML\n\n"+e1.toString());
	    }
	    
	}
	
	/**Añade el carácter relleno a la cadena, por la izquierda (izquierda verdadero) o por la derecha, hasta que la cadena alcanza la longitud cont
	* @param Cadena String cadena que se quiere rellenar con el carácter especificado
	* @param Carácter carácter relleno para rellenar la cadena
	* @param boolean izquierda indica si el carácter relleno se añade por la izquierda o por la derecha
	* @param int cont longitud mínima que debe tener la cadena resultante
	* @return String cadena con el contenido actualizado
	*/
	public static String complementar(String cadena,char relleno,boolean izquierda,int cont){
	    // The string is only ever lengthened, never cut. If cadena is already cont characters or
	    // longer, including when cont is zero or negative, it is returned unchanged. For example,
	    // complementar("7", '0', true, 2) gives "07", and with izquierda false it gives "70".
	    while(cadena.length()<cont){
	    	if(izquierda)
	    		cadena=relleno+cadena;
	    	else cadena=cadena+relleno;
	    }
	    return cadena;
	}
	
}//Fin clase util.Utiles
