/*
 * Renders a three-line invoice to PDF outside the GUI and checks the result through pdftotext. It
 * creates the folders, then copies the shipped template and parameter file fresh. It fills the
 * static Idioma labels and builds a Factura. The invoice is written as XML under a name before
 * GenerarFactura is given that name. The HiloRenderizado threads are joined before the PDF is
 * read.
 */
package velvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import hilos.HiloRenderizado;
import util.Constantes;
import util.Utiles;

/**
 * Renders an invoice with the shipped templates, copied as the program copies them at the first
 * start, and with no logo chosen yet.
 */
public class GenerarFacturaTest {

	private static final String S = Constantes.SEPARADOR;

	@Test
	public void facturaConDosCopiasDaUnPdfDeDosPaginas() throws Exception {
		new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PARAMETROS).mkdirs();
		new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XML).mkdirs();
		new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PDF).mkdirs();
		String plantilla = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL + S + "plantilla001.xsl";
		// Deleting first forces fresh copies, and removing the logo leaves none chosen.
		new File(plantilla).delete();
		new File(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS).delete();
		new File(Constantes.RUTA_NOMBRE_FICHERO_LOGOTIPO).delete();
		Utiles.copiaPlantilla(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL_ORIGEN + S + "plantilla001.xsl", plantilla);
		Utiles.copiaFichero(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS_ORIGEN, Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS);

		// Idioma is static, so these labels stay set for any later test in the same JVM.
		Idioma.setNumero("Número");
		Idioma.setFecha("Fecha");
		Idioma.setCliente("Cliente");
		Idioma.setNifcif("NIF/CIF");
		Idioma.setDireccion("Dirección");
		Idioma.setMunicipio("Localidad");
		Idioma.setProvincia("Provincia");
		Idioma.setTelefono("Teléfono");
		Idioma.setDatosCliente("Datos del Cliente");
		Idioma.setDescripcion("Descripción");
		Idioma.setCantidad("Cantidad");
		Idioma.setPrecio("Precio");
		Idioma.setSubtotal("Subtotal");
		Idioma.setBaseImponible("Base Imponible");
		Idioma.setTipoImpuesto("I.V.A.");
		Idioma.setSimboloMoneda("€");
		Idioma.setTotal("Total");

		Factura fac = new Factura();
		fac.idPlantilla = "plantilla001.xsl";
		fac.tipo = "FACTURA";
		fac.numero = "7";
		fac.fecha = "08/05/2010";
		// Two copies should give two pages, counted by form feeds at the end.
		fac.numCopias = 2;
		fac.usuario = new Usuario("12345678Z", "Talleres Ribera", "Calle Mayor 1", "Lugo", "Lugo", "982000000", "");
		fac.cliente = new Cliente_v2_2("B1234567", "Ferretería Pardo", "Rúa Nova 3", "Ourense", "Ourense",
				"988111222", "", "", "", "", "");
		fac.listaDescFacturas.add(new DescripcionesFactura("Tornillos", "10", "1.50", "15.00"));
		fac.listaDescFacturas.add(new DescripcionesFactura("Tuercas", "20", "0.50", "10.00"));
		fac.listaDescFacturas.add(new DescripcionesFactura("Arandelas", "5", "1.00", "5.00"));
		fac.numDescripciones = 2;
		// 15.00 + 10.00 + 5.00 = 30.00; 16% of it is 4.80, so the total is 34.80.
		fac.baseImponible = "30.00";
		fac.porcentajeIva = "16";
		fac.iva = "4.80";
		fac.total = "34.80";

		String nombre = "factura_prueba";
		// The folder comes from the current year and month, not from the invoice date 08/05/2010.
		File pdf = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PDF + S + Utiles.getAño() + S + Utiles.getMes() + S
				+ nombre + ".pdf");
		// A PDF left from an earlier run would otherwise pass the isFile check.
		pdf.delete();
		Utiles.grabarXmlEnDisco(fac, nombre, 0);
		new GenerarFactura(nombre, "plantilla001.xsl");
		String texto = textoPdf(pdf);
		for (String s : new String[] { "Talleres Ribera", "Ferretería Pardo", "Tornillos", "Tuercas", "Arandelas",
				"Versión de Prueba XXX.XX" }) {
			assertTrue(s + " missing in:\n" + texto, texto.contains(s));
		}
		// pdftotext ends each page with '\f', so a count of 2 means two pages.
		assertEquals(2, texto.chars().filter(c -> c == '\f').count());
	}

	/** Waits for the rendering threads, then gives the PDF's text (pdftotext; pages end in \f). */
	static String textoPdf(File pdf) throws Exception {
		// Only threads that are alive when the list is taken are joined, each for up to 60
		// seconds.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof HiloRenderizado) {
				t.join(60000);
			}
		}
		assertTrue("no PDF at " + pdf, pdf.isFile());
		// Needs pdftotext on the PATH; "-" sends the text to standard output.
		Process p = new ProcessBuilder("pdftotext", pdf.getPath(), "-").start();
		// All output is read before waitFor, so a full pipe cannot block the process.
		String texto = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor();
		return texto;
	}
}
