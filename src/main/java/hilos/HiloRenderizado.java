/*
 * Background thread that turns an XML source into a PDF with FOP, stores it under the application
 * data directory by current year and month, then asks the OS to open it. The XSLT output is
 * streamed as SAX events into FOP, which renders the PDF into memory before it is written to disk.
 */
package hilos;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;

import org.apache.fop.apps.Driver;

import util.Constantes;
import util.Utiles;


public class HiloRenderizado extends Thread{

	private Source xslt;
	private Source src;
	private String identificador;
	public HiloRenderizado(Source _src, Source _xslt, String _identificador) {
		
		xslt = _xslt;
		src = _src;
		identificador = _identificador;
	}

	
    public void run(){
    	
    	System.out.println("dentro del hilo");
    	try{
    		
    		ByteArrayOutputStream out = new ByteArrayOutputStream();
    		Driver driver = new Driver();
			driver.setRenderer(Driver.RENDER_PDF);
		 
			driver.setOutputStream(out);
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer;
		    // With no stylesheet the identity transformer is used, so the source must already be
		    // XSL-FO for FOP to render it.
		    if (xslt != null) {
		    	transformer = factory.newTransformer(xslt);
	    	}
			else{
				transformer = factory.newTransformer();
	    	}

			
			Result res = new SAXResult(driver.getContentHandler());

			transformer.transform(src, res);

			byte[] content = out.toByteArray();
			
			// las facturas se guardan en pdf/<año>/<mes>/<identificador>.pdf
			String mes = Utiles.getMes ();
			int año = Utiles.getAño ();
			File dirAño = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION+Constantes.SEPARADOR+"pdf"+Constantes.SEPARADOR+año);
			// mkdir creates only one level, so the pdf directory must already exist, and the year
			// folder is made before the month folder inside it.
			if (!dirAño.exists()){dirAño.mkdir();}
			File dirMes = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION+Constantes.SEPARADOR+"pdf"+Constantes.SEPARADOR+año+Constantes.SEPARADOR+mes);
			if (!dirMes.exists()){dirMes.mkdir();}
			
			FileOutputStream f = new FileOutputStream (Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION+Constantes.SEPARADOR+"pdf"+Constantes.SEPARADOR+año+Constantes.SEPARADOR+mes+Constantes.SEPARADOR+identificador+".pdf");
			f.write(content);
			f.flush();
			f.close();
			
				
			// The path is wrapped in double quotes so spaces in it do not split the command handed
			// to Utiles.llamadaProgramaWindows.
			String ruta = "\""+Constantes.RUTA_NOMBRE_DIRECTORIO_PDF+Constantes.SEPARADOR+Utiles.getAño()+Constantes.SEPARADOR+Utiles.getMes()+Constantes.SEPARADOR+identificador+".pdf\"";
			
			Utiles.llamadaProgramaWindows(ruta);
    	}
    	catch (Exception e) {
    		// Any failure, in rendering or in writing, is only printed; the finally block still
    		// runs.
    		e.printStackTrace();
    	}
    	finally{
    		System.gc();
    		System.out.println("finalizado el renderizado");
    	}
    }
	
}
