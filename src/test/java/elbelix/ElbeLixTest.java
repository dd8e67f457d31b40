/*
 * Checks the XML helper ElbeLix by its results. Its main writes XMLEjemplo.xml into the process's
 * working folder, and that file is then read back through getDocument, getElementoTexto and
 * getNodeList. validarXML is given three instance files written next to a one-element schema in a
 * temporary folder. The example file sits outside that folder, so the first test clears it itself.
 */
package elbelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * ElbeLix: its main writes the example in the working folder, which reads back; validarXML tells
 * a valid, a malformed and an invalid file apart.
 */
public class ElbeLixTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void mainEscribeElEjemploQueSeLee() throws Exception {
		// Deleting first means the document read below can only come from this run of main; delete
		// simply returns false when the file is absent.
		File ejemplo = new File("XMLEjemplo.xml");
		ejemplo.delete();
		try {
			ElbeLix.main(new String[0]);
			ElbeLix xml = new ElbeLix();
			Document doc = xml.getDocument(ejemplo.getPath());
			assertEquals("28", xml.getElementoTexto("Edad", doc));
			// An element present but empty is expected to read as the empty string rather than
			// null.
			assertEquals("", xml.getElementoTexto("Telefono", doc));
			assertEquals(1, xml.getNodeList("Calle", ejemplo.getPath()).getLength());
			// A file that does not exist is expected to give an empty node list instead of an
			// exception.
			assertEquals(0, xml.getNodeList("Calle", "noExiste.xml").getLength());
			// main leaves no handle open on the file it wrote.
			for (File fd : new File("/proc/self/fd").listFiles())
				assertNotEquals(ejemplo.getCanonicalPath(), fd.getCanonicalPath());
		} finally {
			// In finally so a failed assertion still leaves no example file behind in the working
			// folder for the next run.
			ejemplo.delete();
		}
	}

	/**
	 * Writes contenido as UTF-8 under the rule's folder, so the schema and the instances share one
	 * directory.
	 */
	File fichero(String nombre, String contenido) throws Exception {
		File f = new File(carpeta.getRoot(), nombre);
		Files.write(f.toPath(), contenido.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void validarXMLDistingueValidoMalFormadoEInvalido() throws Exception {
		fichero("persona.xsd", "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<xs:element name=\"Persona\"><xs:complexType><xs:sequence>"
				+ "<xs:element name=\"Edad\" type=\"xs:int\"/></xs:sequence></xs:complexType></xs:element></xs:schema>");
		// noNamespaceSchemaLocation names persona.xsd relatively, so it is looked up beside each
		// instance file.
		String cabecera = "<Persona xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"persona.xsd\">";
		ElbeLix xml = new ElbeLix();
		assertEquals(0, xml.validarXML(fichero("bueno.xml", cabecera + "<Edad>28</Edad></Persona>").getPath()));
		// Well-formedness fails here: Edad is never closed before </Persona>, which is expected to
		// give -1.
		assertEquals(-1, xml.validarXML(fichero("malo.xml", cabecera + "<Edad>28</Persona>").getPath()));
		// Well-formed but breaks the schema, since "mucha" is not an xs:int, which is expected to
		// give -2, as opposed to 0 for the valid file.
		assertEquals(-2, xml.validarXML(fichero("invalido.xml", cabecera + "<Edad>mucha</Edad></Persona>").getPath()));
	}
}
