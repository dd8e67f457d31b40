/*
 * Drives the invoice-line panel without showing it. Fields are filled in, and their focus-lost or
 * mouse-released listeners are called by hand, as a user leaving a field or clicking would. The
 * amount fields are compared with Utiles.formatearDouble of the expected value, so the checks use
 * the panel's own number format. Rows come in two blocks: row r of the first block has its
 * quantity in field 4 + 3r, row r of the second in 69 + 3(r - 21), and in both the price follows
 * the quantity. The subtotal is in field 107 + r and the VAT rate in field 66.
 */
package paneles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import util.Constantes;
import util.Utiles;
import velvirio.Cliente_v2_2;
import velvirio.DescripcionesFactura;
import velvirio.Dialogos;
import velvirio.Factura;
import velvirio.Idioma;

public class PanelDescripcionesFacturaTest {

	/**
	 * Runs once before any panel is built: each caption the panel reads gets its own name as text,
	 * so none is null.
	 */
	@BeforeClass
	public static void captions() {
		for (String s : new String[] { "Cliente", "Fecha", "Numero", "Descripcion", "Cantidad", "Precio",
				"Subtotal", "BaseImponible", "TipoImpuesto", "Total", "SimboloMoneda" }) {
			try {
				// The Idioma setters are static, so invoke takes a null target; a setter that is
				// missing fails the whole class at once through the AssertionError.
				Idioma.class.getMethod("set" + s, String.class).invoke(null, s);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Types into the field and leaves it, through the listeners the panel registered. */
	private static void escribir(JTextField campo, String texto) {
		campo.setText(texto);
		// Calling every listener directly stands in for a real focus change, which would need a
		// visible, focused window.
		for (FocusListener l : campo.getFocusListeners())
			l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
	}

	/** Selects the radio button and releases the mouse on it, through its listeners. */
	private static void pulsar(JRadioButton radio) {
		radio.setSelected(true);
		for (MouseListener l : radio.getMouseListeners())
			l.mouseReleased(new MouseEvent(radio, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
	}

	/**
	 * Reaches field jTextField<n> by reflection, which only works while these fields stay public.
	 */
	private static JTextField campo(PanelDescripcionesFactura p, int n) throws Exception {
		return (JTextField) PanelDescripcionesFactura.class.getField("jTextField" + n).get(p);
	}

	/**
	 * Base, VAT and total are held in fields 141, 142 and 143.
	 */
	private static void totales(PanelDescripcionesFactura p, double base, double iva, double total) {
		assertEquals(Utiles.formatearDouble(base), p.jTextField141.getText());
		assertEquals(Utiles.formatearDouble(iva), p.jTextField142.getText());
		assertEquals(Utiles.formatearDouble(total), p.jTextField143.getText());
	}

	/**
	 * Each client carries only a name; its other ten values are empty strings.
	 */
	private static Vector<Cliente_v2_2> clientes(String... nombres) {
		Vector<Cliente_v2_2> v = new Vector<Cliente_v2_2>();
		for (String n : nombres)
			v.add(new Cliente_v2_2("", n, "", "", "", "", "", "", "", "", ""));
		return v;
	}

	@Test
	public void importesEnAmbosModosDeIVA() throws Exception {
		// With the default rate: 2 x 10.50 = 21, 1 x 100 = 100 and 3 x 0.25 = 0.75 give a base of
		// 121.75. 16 % of that is 19.48, so the total is 141.23.
		PanelDescripcionesFactura p = new PanelDescripcionesFactura("1", clientes("A"), null, null, true);
		escribir(p.jTextField4, "2");
		escribir(p.jTextField5, "10.50");
		escribir(p.jTextField7, "1");
		escribir(p.jTextField8, "100");
		escribir(p.jTextField69, "3"); // row 21, first row of the second block
		escribir(p.jTextField70, "0.25");
		assertEquals(Utiles.formatearDouble(21), p.jTextField107.getText());
		assertEquals(Utiles.formatearDouble(0.75), p.jTextField128.getText());
		assertEquals("", p.jTextField109.getText()); // an empty row has no subtotal
		totales(p, 121.75, 19.48, 141.23);

		// In breakdown mode the typed amounts become the total and the base is taken out of it:
		// 121.75 / 1.16 = 104.96, and 16.79 is the rest.
		pulsar(p.jRadioButtonDesglosaIVA);
		totales(p, 104.96, 16.79, 121.75);
		assertEquals(true, p.guardarAplicacion);
		assertEquals(false, p.sumarIVA);
		// At rate 0 both modes give base equal to total, so switching back to Suma IVA changes
		// nothing.
		escribir(p.jTextField66, "0");
		totales(p, 121.75, 0, 121.75);
		pulsar(p.jRadioButtonSumaIVA);
		assertEquals(true, p.sumarIVA);
		totales(p, 121.75, 0, 121.75);
		// 3 x 0.335 shows 1.01 in each row, and the base adds what the rows show.
		for (JTextField c : new JTextField[] { p.jTextField4, p.jTextField7 })
			escribir(c, "3");
		// Each row shows 3 x 0.335 = 1.005 as 1.01, so the base is 1.01 + 1.01 + 0.75 = 2.77, not
		// the 2.76 the exact products would give.
		escribir(p.jTextField5, "0.335");
		escribir(p.jTextField8, "0.335");
		assertEquals(Utiles.formatearDouble(1.01), p.jTextField108.getText());
		totales(p, 2.77, 0, 2.77);

		// Every quantity and price field recomputes when left: row r gets 1 x (r + 1), then 2 x (r + 1).
		p = new PanelDescripcionesFactura("1", clientes("A"), null, null, true);
		// Rate 0 keeps the total equal to the sum of the rows, so the loop can follow a running
		// sum.
		escribir(p.jTextField66, "0");
		double suma = 0;
		for (int r = 0; r < 34; r++) {
			// Quantity field of row r: r = 0 gives 4, r = 20 gives 64, r = 21 gives 69 and r = 33
			// gives 105.
			int cantidad = r < 21 ? 4 + 3 * r : 69 + 3 * (r - 21);
			// The price is set without leaving its field, so only leaving the quantity field can
			// produce the first subtotal of 1 x (r + 1).
			campo(p, cantidad + 1).setText("" + (r + 1));
			escribir(campo(p, cantidad), "1");
			// Example for r = 2: the earlier rows add up to 2 + 4 = 6, and this row adds 3, so the
			// total is 9 before its price becomes 6.
			assertEquals("quantity of row " + r, Utiles.formatearDouble(suma + r + 1), p.jTextField143.getText());
			escribir(campo(p, cantidad + 1), "" + 2 * (r + 1));
			suma += 2 * (r + 1);
			assertEquals("price of row " + r, Utiles.formatearDouble(suma), p.jTextField143.getText());
			// Each row's subtotal lands in field 107 + r, from 107 for the first row to 140 for
			// the last.
			assertEquals(Utiles.formatearDouble(2 * (r + 1)), campo(p, 107 + r).getText());
		}
	}

	@Test
	public void comaEnCantidadDaError0015YLaFilaNoCuenta() throws Exception {
		PanelDescripcionesFactura p = new PanelDescripcionesFactura("1", clientes("A"), null, null, true);
		escribir(p.jTextField4, "2");
		escribir(p.jTextField5, "10.50");
		escribir(p.jTextField8, "100");
		// escribir runs in this thread while Dialogos answers the modal error from its own thread;
		// vistos holds each dialog as "title: message".
		List<String> vistos = Dialogos.contestar(() -> escribir(p.jTextField7, "1,5"),
				Dialogos.paso("ERROR 0015", "Aceptar"));
		assertEquals("ERROR 0015: " + Constantes.ERROR_0015, vistos.get(0));
		// Only row 0 is left to count: 21 at 16 % gives 3.36 of VAT, so the total is 24.36.
		assertEquals("", p.jTextField7.getText()); // emptied: the row counts 0 x 100
		assertEquals(Utiles.formatearDouble(0), p.jTextField108.getText());
		totales(p, 21, 3.36, 24.36);

		// A dot is accepted: 1.5 x 100 = 150 and 150 + 21 = 171, with 27.36 of VAT.
		escribir(p.jTextField7, "1.5");
		totales(p, 171, 27.36, 198.36);
	}

	@Test
	public void modificarRellenaFilasClienteYRecalculaTotales() {
		// Editing an existing invoice: the panel is filled from the Factura and recomputes the
		// amounts, so the placeholder words in its amount fields never show.
		Vector<Cliente_v2_2> lista = clientes("Alfa", "Beta", "Gamma");
		Factura ff = new Factura();
		ff.fecha = "01/02/2003";
		ff.tipo = "PRESUPUESTO";
		ff.numero = "7";
		ff.porcentajeIva = "10";
		// The invoice's client differs from the list's only in case; the checks below expect the
		// list's own "Beta" to be selected and no client to be added.
		ff.cliente = clientes("beta").get(0);
		ff.baseImponible = "Base Imponible";
		ff.iva = "IVA";
		ff.total = "Total";
		ff.listaDescFacturas.add(new DescripcionesFactura("Tornillos", "2", "10.50", "Subtotal"));
		// Row 1 comes from the no-argument constructor and is expected to show empty fields, with
		// no subtotal in field 108.
		ff.listaDescFacturas.add(new DescripcionesFactura());
		for (int i = 2; i < 21; i++)
			ff.listaDescFacturas.add(new DescripcionesFactura("", "", "", ""));
		// Index 21 is the first row of the second block, so its description goes to field 68.
		ff.listaDescFacturas.add(new DescripcionesFactura("Horas", "3", "20", ""));

		// The panel is expected to show the invoice's own number, 7, rather than the "99" passed
		// here.
		PanelDescripcionesFactura p = new PanelDescripcionesFactura("99", lista, null, ff, false);
		assertSame(lista.get(1), p.comboClientes.getSelectedItem());
		assertEquals("01/02/2003", p.jTextField1.getText());
		assertEquals("7", p.jTextField2.getText());
		assertEquals("PRESUPUESTO", p.jTextField67.getText());
		assertEquals("Tornillos", p.jTextField3.getText());
		assertEquals("", p.jTextField6.getText());
		assertEquals("Horas", p.jTextField68.getText());
		assertEquals(Utiles.formatearDouble(21), p.jTextField107.getText());
		assertEquals("", p.jTextField108.getText());
		assertEquals(Utiles.formatearDouble(60), p.jTextField128.getText());
		// The totals follow the breakdown form at rate 10: 21 + 60 = 81 is the total, and the base
		// is 81 / 1.1, about 73.64.
		totales(p, 81 / 1.1, 81 - 81 / 1.1, 81);
		assertEquals(3, lista.size());
	}
}
