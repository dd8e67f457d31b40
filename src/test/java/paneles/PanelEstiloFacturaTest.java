/*
 * Builds the style panel from an 83-entry style list and reads every combo back into that same
 * list form. Opening the panel and reading it unchanged must give the list back. A choice made in
 * a combo must come back as its stored value, not as the label the combo shows. leer turns labels
 * into values through the panel's paired literal and data vectors.
 */
package paneles;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;

import org.junit.Test;

public class PanelEstiloFacturaTest {

	/** Reads every combo back the way Frame.estiloFactura does. */
	private static Vector leer(PanelEstiloFactura p) throws Exception {
		Vector lista = new Vector();
		for (int i = 0; i < 83; i++) {
			Object elegido = ((JComboBox) PanelEstiloFactura.class.getField("jComboBox" + (i + 1))
					.get(p)).getSelectedItem();
			// The first 70 combos cycle colour, alignment, weight, then two read as shown. So i =
			// 7 gives 7 % 5 = 2, a weight, and i = 75 falls in the 70 to 80 range read as shown.
			// Combo 81 is a colour and combo 82 an alignment.
			int tipo = i < 70 ? i % 5 : i == 81 ? 0 : i == 82 ? 1 : 3;
			if (tipo == 0) {
				lista.add(p.colorTextosDato.get(p.colorTextosLiteral.indexOf(elegido)));
			} else if (tipo == 1) {
				lista.add(p.alineacionTextosDato.get(p.alineacionTextosLiteral.indexOf(elegido)));
			} else if (tipo == 2) {
				lista.add(p.grosorTextosDato.get(p.grosorTextosLiteral.indexOf(elegido)));
			} else {
				lista.add(elegido);
			}
		}
		return lista;
	}

	@Test
	public void losCombosAbrenEnLosEstilosYDevuelvenLaEleccion() throws Exception {
		// The defaults of Frame.inicializarEstilosDefecto.
		String defecto = "#3366CC center bold 11px Helvetica #00227B center normal 9px Helvetica "
				+ "#F10B21 center bold 11px Helvetica #3366CC center bold 9px Helvetica "
				+ "#00227B center normal 8px Helvetica #F10B21 center bold 11px Helvetica "
				+ "#3366CC left bold 9px Helvetica #00227B left normal 8px Helvetica "
				+ "#F10B21 center bold 11px Helvetica #00227B justify normal 8px Helvetica "
				+ "#00227B center normal 8px Helvetica #00227B right normal 8px Helvetica "
				+ "#3366CC right bold 9px Helvetica #F10B21 right bold 11px Helvetica "
				+ "1.5pt 0pt 0.5pt 1.5pt 0pt 0.5pt 1.5pt 1.5pt 1.5pt 1.5pt 0.5pt #3366CC left";
		// The space-separated defaults split into 83 entries: 14 groups of five, eleven widths,
		// then a colour and an alignment.
		Vector lista = new Vector(Arrays.asList(defecto.split(" ")));
		// Four entries differ from the defaults, so the round trip cannot pass just because the
		// panel opened on default values.
		lista.set(5, "#000000");
		lista.set(14, "Times-Roman");
		lista.set(61, "justify");
		lista.set(78, "2pt");
		PanelEstiloFactura p = new PanelEstiloFactura(lista);
		assertEquals(lista, leer(p));

		// Colour and alignment combos show words, so "Rojo" is expected back as #F10B21 and
		// "Derecha" as right; a size comes back as it is shown.
		p.jComboBox1.setSelectedItem("Rojo");
		p.jComboBox4.setSelectedItem("14px");
		p.jComboBox83.setSelectedItem("Derecha");
		lista.set(0, "#F10B21");
		lista.set(3, "14px");
		lista.set(82, "right");
		assertEquals(lista, leer(p));
	}
}
