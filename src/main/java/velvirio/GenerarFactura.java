/*
 * Starts the rendering of one invoice. It builds the paths of the invoice's XML data and of an XSL
 * template under the application data directory, wraps them as stream sources, and passes them
 * with the identifier to a HiloRenderizado that it starts. The constructor does all the work, so
 * the object is not needed afterwards.
 */
package velvirio;

import hilos.HiloRenderizado;

import java.io.File;
import java.util.Calendar;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;
import org.apache.fop.messaging.MessageHandler;

import util.Constantes;

/**
 * Clase que realiza el renderizado llamando al Hilo HiloRenderizado.
 */
public class GenerarFactura {

	public String identificador = "";
    Logger log = null;

    public GenerarFactura ( String id, String nombrePlantilla ) throws Exception {

        identificador = id;

        // log is an instance field and is still null at this point, so every construction creates
        // a warn-level console logger. It also installs that logger as FOP MessageHandler's screen
        // logger, a static setting shared by the whole process.
        if ( log == null ) {
            log = new ConsoleLogger ( ConsoleLogger.LEVEL_WARN );
            MessageHandler.setScreenLogger ( log );
        }

        // For identifier "f1" the path is the data directory, a separator, "xml", a separator and
        // "f1.xml". The template name is used as given, extension included.
        String rutaXml = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION+Constantes.SEPARADOR+"xml"+Constantes.SEPARADOR+identificador+".xml";
        String rutaXsl = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION+Constantes.SEPARADOR+"xsl"+Constantes.SEPARADOR+nombrePlantilla;

        if ( rutaXml == null || rutaXsl == null ) {
            System.out.println("Error");
        } else {
          Source src = new StreamSource ( new File ( rutaXml ) );
          Source xslt = new StreamSource ( new File ( rutaXsl ) );
          HiloRenderizado hr = new HiloRenderizado ( src, xslt, identificador );
          // The constructor returns as soon as start has been called, and rendering continues
          // inside HiloRenderizado.
          hr.start();
        }
    }
    
    private int getAño(){
    	Calendar cal = Calendar.getInstance();
        int año = cal.get(Calendar.YEAR);
        return año;
    }
    
    /**
     * Calendar.MONTH is zero-based, so January (0) maps to "Enero" and a month value of 3 gives
     * "Abril".
     */
    private String getMes(){
    	String [] meses = {"Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};    	
    	Calendar cal = Calendar.getInstance();
    	int mesInt = cal.get(Calendar.MONTH);
    	return meses[mesInt];
    }

    /**
     * Renders one sample invoice by identifier and template name, and prints any exception to
     * standard error.
     */
    public static void main ( String[] args ) {
		
		try {
        	new GenerarFactura ("e_04-2006_factura_8","Plantilla01.xsl");
        } catch ( Exception e ) {
            System.err.println( e.toString() );
        }
	}

}
