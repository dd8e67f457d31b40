package elbelix;

import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Valida un fichero XML con Xerces contra el esquema o la DTD que el propio fichero indica. Un
 * fichero mal formado lanza ExcepcionMalFormado y uno que no cumple su esquema ExcepcionNoValido.
 */
public class SchemaValidate implements ErrorHandler {

  public SchemaValidate(String rutaYArchivo) throws SAXException, IOException {
    DOMParser parser = new DOMParser();
    parser.setFeature("http://xml.org/sax/features/validation", true);
    parser.setFeature("http://apache.org/xml/features/validation/dynamic", true);
    parser.setFeature("http://apache.org/xml/features/validation/schema", true);
    parser.setErrorHandler(this);
    parser.parse(rutaYArchivo);
  }

  public void warning(SAXParseException e) {
  }

  public void error(SAXParseException e) {
    System.out.println(e);
    throw new ExcepcionNoValido();
  }

  public void fatalError(SAXParseException e) {
    System.out.println(e);
    throw new ExcepcionMalFormado();
  }
}
