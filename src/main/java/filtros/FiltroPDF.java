/*
 * Swing file-chooser filter that lists directories plus files whose lowercased extension, as found
 * by getExtension, is pdf.
 */
package filtros;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FiltroPDF extends FileFilter{

	/**
	 * Returns the lowercased text after the last dot, or null when that dot is first or last:
	 * "Factura.PDF" gives "pdf", while ".pdf" and "factura." give null.
	 */
	public static String getExtension(File archivo) {
    String extension = null;
    String nombreArchivo = archivo.getName();
    int i = nombreArchivo.lastIndexOf('.');

    if (i > 0 &&  i < nombreArchivo.length() - 1) {
        extension = nombreArchivo.substring(i+1).toLowerCase();
    }
    return extension;
}
	
  public boolean accept(File archivo) {
      if (archivo.isDirectory()) {
          return true;
      }

      String extension = getExtension(archivo);
      if (extension != null) {
          if (extension.equals("pdf")) {
              return true;
          } else {
              return false;
          }
      }
      return false;
  }

  public String getDescription() {
      return "Documentos PDF (*.pdf)";
  }
}
