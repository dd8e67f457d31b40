/*
 * Goes through invoices from the Facturas menu: create (with a client added from inside the
 * editor), modify and delete. Dialogos answers every modal dialog from its own thread, in the
 * order listed. Each outcome is read from the files written: the XML under the XML folder and the
 * PDF under this month's folder, whose text GenerarFacturaTest.textoPdf extracts. The saved data
 * returned by datos() is checked too. Later steps reuse the files from earlier ones, so the steps
 * must run in this order.
 */
package velvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velvirio.Dialogos.paso;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import paneles.PanelDescripcionesFactura;
import util.Constantes;
import util.Utiles;

/**
 * Facturas: Crear Nueva (with Nuevo Cliente from the editor), Modificar and Eliminar.
 */
public class FacturasTest extends Programa {

	/**
	 * Folder for this month's PDFs: the PDF folder, then the current year, then the current month.
	 */
	static final File MES = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PDF + Constantes.SEPARADOR + Utiles.getAño()
			+ Constantes.SEPARADOR + Utiles.getMes());

	static PanelDescripcionesFactura editor(Container c) {
		return Dialogos.buscar(c, PanelDescripcionesFactura.class);
	}

	/** Types into a field and leaves it, as a user does: its focus listeners hear it. */
	static void escribir(JTextField campo, String texto) {
		campo.setText(texto);
		for (FocusListener l : campo.getFocusListeners())
			l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
	}

	/**
	 * A step action for a file chooser: selects the file and approves it as an open button would.
	 * The steps that use it have the title "", which any dialog title starts with.
	 */
	static Consumer<Container> elegir(File fichero) {
		return c -> {
			JFileChooser selector = Dialogos.buscar(c, JFileChooser.class);
			selector.setSelectedFile(fichero);
			selector.approveSelection();
		};
	}

	/**
	 * ISO-8859-1 maps every byte to one character, so decoding never fails; the accented strings
	 * below match only where the file holds them in that encoding.
	 */
	static String leer(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}

	@Test
	public void crearModificarYEliminarFactura() throws Exception {
		primerArranque();
		// Generating with no client selected gives ERROR 0007, and Cerrar leaves without saving
		// anything.
		Dialogos.contestar(() -> frame.crearNuevaFactura.doClick(), paso("Descripción Factura", "Generar Documento"),
				paso("ERROR 0007", "Aceptar"), paso("Descripción Factura", "Cerrar"));

		// The posted click runs after the step, so the editor stays open (null button) and the
		// new-client dialog arrives as the next step.
		Dialogos.contestar(() -> frame.crearNuevaFactura.doClick(),
				paso("Descripción Factura", c -> Dialogos.raton(editor(c).jButtonNuevoCliente, MouseEvent.MOUSE_CLICKED), null),
				paso("Cliente nuevo", ClientesTest.alta("Ferretería Pardo"), "Aceptar"),
				paso("Descripción Factura", c -> {
					PanelDescripcionesFactura p = editor(c);
					p.jTextField3.setText("Tornillos");
					escribir(p.jTextField4, "2");
					escribir(p.jTextField5, "10.50");
					p.jTextField6.setText("Tuercas");
					escribir(p.jTextField7, "1");
					escribir(p.jTextField8, "100");
					p.jTextField9.setText("Arandelas");
					escribir(p.jTextField10, "3");
					escribir(p.jTextField11, "0.25");
					// Two copies are expected to give two form feeds in the PDF text below.
					p.comboNumCopias.setSelectedItem("2");
					// doClick selects the radio button; its mouse-released listeners are then
					// called by hand to get the recomputation they do.
					p.jRadioButtonSumaIVA.doClick();
					for (MouseListener l : p.jRadioButtonSumaIVA.getMouseListeners())
						l.mouseReleased(new MouseEvent(p.jRadioButtonSumaIVA, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
				}, "Generar Documento"), paso("Confirmación", "Si"));
		assertEquals(Boolean.TRUE, ((Vector) datos().get(2)).get(4));
		assertEquals("1", frame.labelNumClientes_desc.getText());
		// Entry 5 of the saved data holds the next invoice number, now "2".
		assertEquals("2", datos().get(5));
		File[] xmls = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XML).listFiles();
		assertEquals(1, xmls.length);
		String nombre = xmls[0].getName().replace(".xml", "");
		String xml = leer(xmls[0]);
		// In trial mode the total is replaced by a placeholder text, while the base (121.75) and
		// VAT (19.48) keep the values worked out in the panel test.
		for (String s : new String[] { "<cliente>Ferretería Pardo</cliente>", "<descripcion>Arandelas </descripcion>",
				"<precio>10.50</precio>", "<subTotal>0.75</subTotal>", "<baseImponible>121.75</baseImponible>",
				"<iva>19.48</iva>", "<total>Versión de Prueba XXX.XX</total>", "<numFactura>1</numFactura>" })
			assertTrue(s + " in " + xml, xml.contains(s));
		File pdf = new File(MES, nombre + ".pdf");
		String texto = GenerarFacturaTest.textoPdf(pdf);
		assertTrue(texto, texto.contains("Ferretería Pardo") && texto.contains("Tuercas") && texto.contains("Versión de Prueba"));
		assertEquals(2, texto.chars().filter(c -> c == '\f').count());

		// A confirmation closed with the window button counts as No, first to generating, then to
		// overwriting.
		Consumer<Container> cerrarVentana = c -> {
			// WINDOW_CLOSING on the confirmation counts as No. The first one stops generation;
			// after a Si, the second one stops the overwrite of the existing number 1.
			Window w = SwingUtilities.getWindowAncestor(c);
			w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		};
		Dialogos.contestar(() -> frame.crearNuevaFactura.doClick(),
				paso("Descripción Factura", c -> editor(c).jTextField2.setText("1"), "Generar Documento"),
				paso("Confirmación", cerrarVentana, null), paso("Descripción Factura", "Generar Documento"),
				paso("Confirmación", "Si"), paso("Confirmación", cerrarVentana, null), paso("Descripción Factura", "Cerrar"));
		// Nothing was written: the next number is still "2" and there is still one XML file.
		assertEquals("2", datos().get(5));
		assertEquals(1, new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XML).list().length);
		// A PDF that does not match any saved invoice gives ERROR 0024.
		Dialogos.contestar(() -> frame.modificarFactura.doClick(), paso("", elegir(new File(MES, "presupuesto.pdf")), null),
				paso("ERROR 0024", "Aceptar"));

		String[] leido = new String[3];
		Dialogos.contestar(() -> frame.modificarFactura.doClick(), paso("", elegir(pdf), null),
				paso("Descripción Factura", c -> {
					PanelDescripcionesFactura p = editor(c);
					leido[0] = p.comboClientes.getSelectedItem() + "|" + p.jTextField9.getText().trim() + "|" + p.jTextField143.getText();
					// Row 1 goes from 100 to 200, so the base becomes 21 + 200 + 0.75 = 221.75.
					escribir(p.jTextField8, "200");
					leido[1] = p.jTextField141.getText();
				}, "Generar Documento"), paso("Confirmación", "Si"), paso("Confirmación", "Si"));
		assertEquals("Ferretería Pardo|Arandelas|141.23", leido[0]);
		assertEquals("221.75", leido[1]);
		assertTrue(leer(xmls[0]).contains("<precio>200</precio>"));
		// Both confirmations answered Si: the XML and the PDF are rewritten in place and the next
		// number moves on to "3".
		assertEquals("3", datos().get(5));
		texto = GenerarFacturaTest.textoPdf(pdf);
		assertTrue(texto, texto.contains("200.00") && texto.contains("221.75"));

		// Deleting removes both the PDF and its XML.
		Dialogos.contestar(() -> frame.eliminarFactura.doClick(), paso("", elegir(pdf), null), paso("Confirmacion", "Si"));
		assertFalse(pdf.exists());
		assertFalse(xmls[0].exists());
	}
}
