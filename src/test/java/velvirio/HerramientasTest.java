/*
 * Drives the Herramientas menu items after primerArranque. Each test clicks an item inside
 * Dialogos.contestar, answers the dialogs with steps that find a panel and set its fields, and
 * then checks the main frame's labels, the saved data Vector, the parameter XSL or the copied logo
 * file. Opciones opens the idioma dialog from inside itself, and its values are checked again
 * after a restart.
 */
package velvirio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velvirio.Dialogos.paso;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JFileChooser;

import org.junit.Test;

import paneles.PanelConfiguracionIdiomaFacturas;
import paneles.PanelContador;
import paneles.PanelEstiloFactura;
import paneles.PanelOpciones;
import util.Constantes;

/**
 * Herramientas: Opciones with Configurar idioma, Estilo Factura, Contador and Logotipo.
 */
public class HerramientasTest extends Programa {

	@Test
	public void opcionesConIdiomaYLimites() throws Exception {
		primerArranque();
		// The lambdas store what they read in an array because they can only capture effectively
		// final locals.
		String[] escrito = new String[3];
		// The null answer leaves Opciones open while its button opens the idioma dialog. The third
		// step then answers an Opciones dialog again.
		Dialogos.contestar(() -> frame.opciones.doClick(), paso("Opciones", c -> {
			PanelOpciones p = Dialogos.buscar(c, PanelOpciones.class);
			p.jTextField2.setText("Nueva SL");
			p.jTextField10.setText("IMPUESTO-LARGO");
			p.jTextField11.setText("EURO");
			Dialogos.raton(p.jButton2, MouseEvent.MOUSE_CLICKED);
		}, null), paso("Configuración idioma", c -> {
			PanelConfiguracionIdiomaFacturas p = Dialogos.buscar(c, PanelConfiguracionIdiomaFacturas.class);
			p.jTextField11.setText("Unidades vendidas");
			escrito[0] = p.jTextField11.getText();
		}, "Aceptar"), paso("Opciones", c -> {
			PanelOpciones p = Dialogos.buscar(c, PanelOpciones.class);
			escrito[1] = p.jTextField10.getText();
			escrito[2] = p.jTextField11.getText();
		}, "Aceptar"));
		// Fields come back shorter than typed: "IMPUESTO-LARGO" (14 characters) as 10, "EURO" as
		// 3, "Unidades vendidas" as "Unidades".
		assertArrayEquals(new String[] { "Unidades", "IMPUESTO-L", "EUR" }, escrito);
		assertEquals("Nueva SL", frame.labelNombreEmpresa_Desc.getText());

		// Cancelar must leave the name set above.
		Dialogos.contestar(() -> frame.opciones.doClick(),
				paso("Opciones", c -> Dialogos.buscar(c, PanelOpciones.class).jTextField2.setText("Otra"), "Cancelar"));
		assertEquals("Nueva SL", frame.labelNombreEmpresa_Desc.getText());

		frame.dispose();
		// Clearing the static label proves the value after restart was loaded from the saved data.
		Idioma.setCantidad("");
		arrancar(Dialogos.licenciaDePrueba());
		assertEquals("Unidades", Idioma.getCantidad());
		assertEquals("IMPUESTO-L", Idioma.getTipoImpuesto());
		assertEquals("Nueva SL", frame.labelNombreEmpresa_Desc.getText());
	}

	@Test
	public void estiloFacturaReescribeLosParametros() throws Exception {
		primerArranque();
		File parametros = new File(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS);
		Dialogos.contestar(() -> frame.estiloFactura.doClick(), paso("Estilo Factura", c -> {
			PanelEstiloFactura p = Dialogos.buscar(c, PanelEstiloFactura.class);
			// The combo shows names from colorTextosLiteral, so the name at the index of the
			// colour code in colorTextosDato is chosen.
			p.jComboBox1.setSelectedItem(p.colorTextosLiteral.get(p.colorTextosDato.indexOf("#F10B21")));
			p.jComboBox4.setSelectedItem("14px");
		}, "Aceptar"));
		String xsl = new String(Files.readAllBytes(parametros.toPath()), "ISO-8859-1");
		assertTrue(xsl.contains("<xsl:variable name=\"COLOR_NOMBRE_EMPRESA\">#F10B21</xsl:variable>"));
		assertTrue(xsl.contains("<xsl:variable name=\"SIZE_NOMBRE_EMPRESA\">14px</xsl:variable>"));
		// This variable is expected although the test does not set it.
		assertTrue(xsl.contains("<xsl:variable name=\"ALIGN_LOGOTIPO\">left</xsl:variable>"));
		Vector estilos = (Vector) datos().get(3);
		// Index 3 of the saved data holds 83 style values, the chosen colour first.
		assertEquals(83, estilos.size());
		assertEquals("#F10B21", estilos.get(0));

		Dialogos.contestar(() -> frame.estiloFactura.doClick(), paso("Estilo Factura", c -> {
			PanelEstiloFactura p = Dialogos.buscar(c, PanelEstiloFactura.class);
			p.jComboBox4.setSelectedItem("20px");
		}, "Cancelar"));
		// Cancelar leaves the parameter file byte for byte as the Aceptar above wrote it.
		assertEquals(xsl, new String(Files.readAllBytes(parametros.toPath()), "ISO-8859-1"));
	}

	/**
	 * A step action that types the given text into the counter field.
	 */
	static Consumer<Container> contador(String texto) {
		return c -> Dialogos.buscar(c, PanelContador.class).jTextField1.setText(texto);
	}

	@Test
	public void contadorSoloAdmitePositivos() throws Exception {
		primerArranque();
		// "0" gives ERROR 0010 and "abc" gives ERROR 0011, each time returning to Contador, and
		// "25" is accepted.
		Dialogos.contestar(() -> frame.contador.doClick(), paso("Contador", contador("0"), "Aceptar"),
				paso("ERROR 0010", "Aceptar"), paso("Contador", contador("abc"), "Aceptar"), paso("ERROR 0011", "Aceptar"),
				paso("Contador", contador("25"), "Aceptar"));
		// Index 5 of the saved data holds the counter as text.
		assertEquals("25", datos().get(5));
	}

	@Test
	public void logotipoSeCopia() throws Exception {
		primerArranque();
		File gif = File.createTempFile("logo", ".gif");
		// Only the header makes the bytes look like a GIF; the check is that they are copied
		// unchanged.
		byte[] bytes = "GIF89a logo de prueba".getBytes();
		Files.write(gif.toPath(), bytes);
		File logo = new File(Constantes.RUTA_NOMBRE_FICHERO_LOGOTIPO);
		assertFalse(logo.exists());
		// The file chooser's dialog is matched by an empty title, and approving the selection
		// closes it.
		Dialogos.contestar(() -> frame.logotipo.doClick(), paso("", c -> {
			JFileChooser selector = Dialogos.buscar(c, JFileChooser.class);
			selector.setSelectedFile(gif);
			selector.approveSelection();
		}, null));
		assertArrayEquals(bytes, Files.readAllBytes(logo.toPath()));
	}
}
