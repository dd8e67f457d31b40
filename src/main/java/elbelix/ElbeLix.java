/*
 * Helpers around the Xerces DOM API. They write a Document as indented UTF-8 XML to the console
 * and to a file, check a file through SchemaValidate and turn each outcome into an int code, and
 * parse a file into a Document or into the list of elements with a given tag. One more reads the
 * first child value of the first matching element. The methods share no state and can be called in
 * any order. main builds a small sample document and writes it with escribirXMLEnFichero.
 */
package elbelix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ElbeLix {

  /**
   * Serializes twice with the same indented UTF-8 format: first into a string printed to standard
   * output, then to the file. The console copy is printed before the file is opened, so it still
   * appears when the path cannot be opened and the IOException propagates.
   */
  public void escribirXMLEnFichero(Document doc,String rutaYArchivo) throws IOException{
      OutputFormat format=new OutputFormat(doc,"UTF-8", true);
      StringWriter s=new StringWriter();
      XMLSerializer ser=new XMLSerializer(s, format);
      ser.serialize(doc);
      System.out.println(s.toString());

      // Written as bytes in the format's encoding, which the file declares, whatever the platform
      // charset; the stream is closed even when serializing fails.
      FileOutputStream f=new FileOutputStream(rutaYArchivo);
      try{
        // A new serializer is needed because the first one is bound to the StringWriter.
        ser=new XMLSerializer(f,format);
        ser.serialize(doc);
      }finally{
        f.close();
      }
  }

  /**
   * Returns 0 when construction succeeds, -1 for ExcepcionMalFormado, -2 for SAXParseException or
   * ExcepcionNoValido, and -3 for any other exception. The generic Exception catch must stay last,
   * or it would take the more specific cases.
   */
  public int validarXML(String rutaYArchivo){
    int error=0;
    try{
      // Validation happens inside the constructor.
      new SchemaValidate(rutaYArchivo);
    }catch(SAXParseException e){
      // A SAXParseException counts as "not valid" (-2), not as malformed (-1), and is the only
      // failure besides the catch-all that is printed.
      error=-2;
      System.out.println(e);
    }catch(ExcepcionMalFormado e){
      error=-1;
    }catch(ExcepcionNoValido e){
      error=-2;
    }catch(Exception e){
      System.out.println(e);
      error=-3;
    }
    return error;
  }

  /**
   * Parse failures are only printed; a file that could not be read gives an empty list.
   */
  public NodeList getNodeList(String elemento,String rutaYArchivo){

    DOMParser parser=new DOMParser();
    try{
      parser.parse(rutaYArchivo);
    }catch(IOException e){
      System.out.println(e);
    }catch(SAXException e){
      System.out.println(e);
    }

    Document doc=parser.getDocument();
    // When the parser holds no document, an empty DocumentImpl is searched instead, so the call
    // below yields a zero-length list rather than dereferencing null.
    if(doc==null)
      doc=new DocumentImpl();
    // Matches by tag name across the whole tree in document order.
    NodeList nl=doc.getElementsByTagName(elemento);
    return nl;
  }

  /**
   * Parse errors are printed and swallowed as in getNodeList, but no empty-document fallback is
   * applied, so the caller gets whatever the parser holds after the attempt.
   */
  public Document getDocument(String rutaYArchivo){

    DOMParser parser=new DOMParser();
    try{
      parser.parse(rutaYArchivo);
    }catch(IOException e){
      System.out.println(e);
    }catch(SAXException e){
      System.out.println(e);
    }

    Document doc=parser.getDocument();
    return doc;
  }


  /**
   * Returns the node value of the first child of the first element named elemento, or "" when
   * there is no such element or it has no children. For <Edad>28</Edad> the result is "28". If
   * that first child is an element, such as Calle inside Dirección, DOM gives a null node value.
   */
  public String getElementoTexto(String elemento,Document doc){
    String res="";
    Node n;
    NodeList nl=doc.getElementsByTagName(elemento);
    if(nl.getLength()>0){
      n=nl.item(0);

      NodeList nl2=n.getChildNodes();
      if(nl2.getLength()>0){
        n=nl2.item(0);

        res=n.getNodeValue();
      }
    }
    return res;
  }

  public static void main(String[] args) {
        ElbeLix elbeLix1 = new ElbeLix();
        Document doc=new DocumentImpl();

        Element raiz=doc.createElement("Persona");
        raiz.setAttribute("DNI","1234567");

        Element elem=doc.createElement("Nombre");
        elem.appendChild(doc.createTextNode("Juan Pérez"));
        raiz.appendChild(elem);

        elem=doc.createElement("Edad");
        elem.appendChild(doc.createTextNode("28"));
        raiz.appendChild(elem);

        elem=doc.createElement("Altura");
        elem.appendChild(doc.createTextNode("1.75"));
        raiz.appendChild(elem);

        elem=doc.createElement("Dirección");
        Element elemHijo=doc.createElement("Calle");
        elemHijo.appendChild(doc.createTextNode("Castellana"));
        elem.appendChild(elemHijo);
        elemHijo=doc.createElement("Número");
        elemHijo.appendChild(doc.createTextNode("155"));
        elem.appendChild(elemHijo);
        raiz.appendChild(elem);

        // The processing instruction is appended to the document before the root, so it is
        // serialized ahead of the Persona element; appending it after raiz would place it after
        // the root.
        ProcessingInstruction pi=doc.createProcessingInstruction("miPI","atr=\"prueba\"");
        doc.appendChild(pi);

        doc.appendChild(raiz);

        try {
          // Writes to XMLEjemplo.xml relative to the working directory and also echoes the XML to
          // the console.
          elbeLix1.escribirXMLEnFichero(doc,"XMLEjemplo.xml");
        }
        catch (IOException e) {
          System.out.println(e);
        }
  }

}
