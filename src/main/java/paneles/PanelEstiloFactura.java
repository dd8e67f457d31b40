/*
 * Builds a form of 83 combo boxes at fixed positions and opens each one on a stored style value.
 * The constructor first calls jbInit, which places labels and combos and fills the size list. It
 * then walks listaEstilos in slot order and hands each combo its caption vector, value vector and
 * stored value to rellenar. The combos array ties slot numbers to combos, and both the layout and
 * the filling index through it, so the two must agree on slot order.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Invoice style editor. jComboBoxN opens on slot N-1 of listaEstilos, in the order of
 * Frame.inicializarEstilosDefecto: 14 text groups of colour, alignment, weight, size and font,
 * then the 11 border widths, the border colour and the logo alignment. Colour, alignment and
 * weight combos show the captions of the Literal vectors; Frame stores the entry at the same index
 * of the Dato vector. Size, font and border width combos show the stored strings.
 */
public class PanelEstiloFactura extends JPanel {
	/**
	 * Absolute positioning: jbInit sets the panel to 760 by 740, and every component is added with
	 * explicit x and y coordinates.
	 */
	XYLayout xYLayout1 = new XYLayout();
	/**
	 * Caption i pairs with entry i of colorTextosDato, so both vectors must keep the same length
	 * and order.
	 */
	public Vector colorTextosLiteral = new Vector(Arrays.asList("Azul", "Azul Oscuro", "Rojo",
			"Negro", "Gris", "Verde"));
	public Vector colorTextosDato = new Vector(Arrays.asList("#3366CC", "#00227B", "#F10B21",
			"#000000", "#808080", "#008000"));
	/**
	 * Pairs index by index with alineacionTextosDato, as the colour vectors do.
	 */
	public Vector alineacionTextosLiteral = new Vector(Arrays.asList("Izquierda", "Centro",
			"Derecha", "Justificado"));
	public Vector alineacionTextosDato = new Vector(Arrays.asList("left", "center", "right",
			"justify"));
	/**
	 * Index 0 maps to "normal" and index 1 to "bold" in grosorTextosDato.
	 */
	public Vector grosorTextosLiteral = new Vector(Arrays.asList("Normal", "Negrita"));
	public Vector grosorTextosDato = new Vector(Arrays.asList("normal", "bold"));
	/**
	 * Empty until jbInit adds "6px" to "20px", 15 entries; a size combo filled before jbInit would
	 * get no captions and no selection.
	 */
	Vector tamanoTextos = new Vector();
	// Fonts built into FOP 0.20.5.
	Vector fuenteTextos = new Vector(Arrays.asList("Helvetica", "Times-Roman", "Courier"));
	/**
	 * Used as both caption and value, so a stored width matches only when its string is exactly
	 * equal, for example "1pt" but not "1.0pt".
	 */
	Vector grosorBordes = new Vector(Arrays.asList("0pt", "0.5pt", "1pt", "1.5pt", "2pt"));
	public JComboBox jComboBox1 = new JComboBox();
	public JComboBox jComboBox2 = new JComboBox();
	public JComboBox jComboBox3 = new JComboBox();
	public JComboBox jComboBox4 = new JComboBox();
	public JComboBox jComboBox5 = new JComboBox();
	public JComboBox jComboBox6 = new JComboBox();
	public JComboBox jComboBox7 = new JComboBox();
	public JComboBox jComboBox8 = new JComboBox();
	public JComboBox jComboBox9 = new JComboBox();
	public JComboBox jComboBox10 = new JComboBox();
	public JComboBox jComboBox11 = new JComboBox();
	public JComboBox jComboBox12 = new JComboBox();
	public JComboBox jComboBox13 = new JComboBox();
	public JComboBox jComboBox14 = new JComboBox();
	public JComboBox jComboBox15 = new JComboBox();
	public JComboBox jComboBox16 = new JComboBox();
	public JComboBox jComboBox17 = new JComboBox();
	public JComboBox jComboBox18 = new JComboBox();
	public JComboBox jComboBox19 = new JComboBox();
	public JComboBox jComboBox20 = new JComboBox();
	public JComboBox jComboBox21 = new JComboBox();
	public JComboBox jComboBox22 = new JComboBox();
	public JComboBox jComboBox23 = new JComboBox();
	public JComboBox jComboBox24 = new JComboBox();
	public JComboBox jComboBox25 = new JComboBox();
	public JComboBox jComboBox26 = new JComboBox();
	public JComboBox jComboBox27 = new JComboBox();
	public JComboBox jComboBox28 = new JComboBox();
	public JComboBox jComboBox29 = new JComboBox();
	public JComboBox jComboBox30 = new JComboBox();
	public JComboBox jComboBox31 = new JComboBox();
	public JComboBox jComboBox32 = new JComboBox();
	public JComboBox jComboBox33 = new JComboBox();
	public JComboBox jComboBox34 = new JComboBox();
	public JComboBox jComboBox35 = new JComboBox();
	public JComboBox jComboBox36 = new JComboBox();
	public JComboBox jComboBox37 = new JComboBox();
	public JComboBox jComboBox38 = new JComboBox();
	public JComboBox jComboBox39 = new JComboBox();
	public JComboBox jComboBox40 = new JComboBox();
	public JComboBox jComboBox41 = new JComboBox();
	public JComboBox jComboBox42 = new JComboBox();
	public JComboBox jComboBox43 = new JComboBox();
	public JComboBox jComboBox44 = new JComboBox();
	public JComboBox jComboBox45 = new JComboBox();
	public JComboBox jComboBox46 = new JComboBox();
	public JComboBox jComboBox47 = new JComboBox();
	public JComboBox jComboBox48 = new JComboBox();
	public JComboBox jComboBox49 = new JComboBox();
	public JComboBox jComboBox50 = new JComboBox();
	public JComboBox jComboBox51 = new JComboBox();
	public JComboBox jComboBox52 = new JComboBox();
	public JComboBox jComboBox53 = new JComboBox();
	public JComboBox jComboBox54 = new JComboBox();
	public JComboBox jComboBox55 = new JComboBox();
	public JComboBox jComboBox56 = new JComboBox();
	public JComboBox jComboBox57 = new JComboBox();
	public JComboBox jComboBox58 = new JComboBox();
	public JComboBox jComboBox59 = new JComboBox();
	public JComboBox jComboBox60 = new JComboBox();
	public JComboBox jComboBox61 = new JComboBox();
	public JComboBox jComboBox62 = new JComboBox();
	public JComboBox jComboBox63 = new JComboBox();
	public JComboBox jComboBox64 = new JComboBox();
	public JComboBox jComboBox65 = new JComboBox();
	public JComboBox jComboBox66 = new JComboBox();
	public JComboBox jComboBox67 = new JComboBox();
	public JComboBox jComboBox68 = new JComboBox();
	public JComboBox jComboBox69 = new JComboBox();
	public JComboBox jComboBox70 = new JComboBox();
	public JComboBox jComboBox71 = new JComboBox();
	public JComboBox jComboBox72 = new JComboBox();
	public JComboBox jComboBox73 = new JComboBox();
	public JComboBox jComboBox74 = new JComboBox();
	public JComboBox jComboBox75 = new JComboBox();
	public JComboBox jComboBox76 = new JComboBox();
	public JComboBox jComboBox77 = new JComboBox();
	public JComboBox jComboBox78 = new JComboBox();
	public JComboBox jComboBox79 = new JComboBox();
	public JComboBox jComboBox80 = new JComboBox();
	public JComboBox jComboBox81 = new JComboBox();
	public JComboBox jComboBox82 = new JComboBox();
	/**
	 * Field initialisers run in textual order, so the combos array below must stay after this last
	 * declaration; declared above it, the array would hold nulls.
	 */
	public JComboBox jComboBox83 = new JComboBox();
	// Same order as the slots of listaEstilos.
	JComboBox[] combos = {
			jComboBox1, jComboBox2, jComboBox3, jComboBox4, jComboBox5, jComboBox6, jComboBox7,
			jComboBox8, jComboBox9, jComboBox10, jComboBox11, jComboBox12, jComboBox13, jComboBox14,
			jComboBox15, jComboBox16, jComboBox17, jComboBox18, jComboBox19, jComboBox20, jComboBox21,
			jComboBox22, jComboBox23, jComboBox24, jComboBox25, jComboBox26, jComboBox27, jComboBox28,
			jComboBox29, jComboBox30, jComboBox31, jComboBox32, jComboBox33, jComboBox34, jComboBox35,
			jComboBox36, jComboBox37, jComboBox38, jComboBox39, jComboBox40, jComboBox41, jComboBox42,
			jComboBox43, jComboBox44, jComboBox45, jComboBox46, jComboBox47, jComboBox48, jComboBox49,
			jComboBox50, jComboBox51, jComboBox52, jComboBox53, jComboBox54, jComboBox55, jComboBox56,
			jComboBox57, jComboBox58, jComboBox59, jComboBox60, jComboBox61, jComboBox62, jComboBox63,
			jComboBox64, jComboBox65, jComboBox66, jComboBox67, jComboBox68, jComboBox69, jComboBox70,
			jComboBox71, jComboBox72, jComboBox73, jComboBox74, jComboBox75, jComboBox76, jComboBox77,
			jComboBox78, jComboBox79, jComboBox80, jComboBox81, jComboBox82, jComboBox83
	};

	/**
	 * listaEstilos needs at least 83 entries, slots 0 to 82; with fewer, get throws, the catch
	 * below prints it, and every combo from that slot on stays empty.
	 */
	public PanelEstiloFactura(Vector listaEstilos) {
		try {
			// Must come first: it fills tamanoTextos, which the size combos read.
			jbInit();
			// i takes the values 0, 5, … 65, one group of five per text row; for i = 10, slots 10
			// to 14 fill jComboBox11 to jComboBox15, the Tipo Factura row.
			for (int i = 0; i < 70; i += 5) {
				rellenar(combos[i], colorTextosLiteral, colorTextosDato, listaEstilos.get(i));
				rellenar(combos[i + 1], alineacionTextosLiteral, alineacionTextosDato,
						listaEstilos.get(i + 1));
				rellenar(combos[i + 2], grosorTextosLiteral, grosorTextosDato,
						listaEstilos.get(i + 2));
				// Caption and value come from the same vector, so a stored "12px" selects index 6.
				rellenar(combos[i + 3], tamanoTextos, tamanoTextos, listaEstilos.get(i + 3));
				rellenar(combos[i + 4], fuenteTextos, fuenteTextos, listaEstilos.get(i + 4));
			}
			// Slots 70 to 80 are the 11 border widths, shown in jComboBox71 to jComboBox81.
			for (int i = 70; i < 81; i++) {
				rellenar(combos[i], grosorBordes, grosorBordes, listaEstilos.get(i));
			}
			// Slot 81 is the border colour and reuses the text colour lists; slot 82 is the logo
			// alignment and reuses the text alignment lists.
			rellenar(jComboBox82, colorTextosLiteral, colorTextosDato, listaEstilos.get(81));
			rellenar(jComboBox83, alineacionTextosLiteral, alineacionTextosDato,
					listaEstilos.get(82));
		} catch (Exception exception) {
			// Any failure stops the filling at that point; the panel is still built, with the
			// combos filled so far.
			exception.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		xYLayout1.setWidth(760);
		xYLayout1.setHeight(740);
		// Runs 6 to 20 inclusive, so a size's index is its value minus 6.
		for (int i = 6; i <= 20; i++) {
			tamanoTextos.add(i + "px");
		}
		String[] grupos = { "Nombre Empresa", "Datos Usuario", "Tipo Factura",
				"Literales Fecha Factura", "Datos Fecha Factura", "Título Cliente",
				"Literales Cliente", "Datos Cliente", "Título Descripción Factura",
				"Descripciones", "Cantidades", "Precios", "Subtotales", "Total" };
		String[] columnas = { "Color", "Alineación", "Grosor", "Tamaño", "Fuente" };
		// Column x positions and widths, indexed by column c and shared by the headings and every
		// row of combos.
		int[] x = { 210, 340, 450, 550, 630 };
		int[] ancho = { 120, 100, 90, 70, 110 };
		etiqueta("Estilo de los textos de la factura", true, 240, 5);
		for (int c = 0; c < 5; c++) {
			etiqueta(columnas[c], false, x[c], 35);
		}
		// One row per text group, 28 pixels apart: its label, then its five combos.
		for (int g = 0; g < 14; g++) {
			// Labels sit 3 pixels below their combos' top edge; the last row, g = 13, puts its
			// label at 422 and its combos at 419.
			etiqueta(grupos[g], false, 9, 58 + g * 28);
			for (int c = 0; c < 5; c++) {
				// Slot g*5+c: for g = 1 and c = 3 this is combos[8], jComboBox9, the size of Datos
				// Usuario.
				this.add(combos[g * 5 + c], new XYConstraints(x[c], 55 + g * 28, ancho[c], -1));
			}
		}
		String[] bordes = { "Tipo Factura", "Literales Fecha Factura", "Datos Fecha Factura",
				"Título Cliente", "Literales Cliente", "Datos Cliente", "Recuadro Cliente",
				"Título Descripción Factura", "Recuadro Descripción Factura",
				"Verticales Descripción Factura", "Horizontales Descripción Factura",
				"Color Bordes" };
		etiqueta("Bordes de las tablas", true, 290, 460);
		// Two columns of six rows: the eleven widths, then the border colour (combo 82).
		for (int b = 0; b < 12; b++) {
			// b from 0 to 5 goes in the left column at x 9, and 6 to 11 in the right at x 390;
			// combos sit 240 to the right, at 249 or 630.
			int bx = b < 6 ? 9 : 390;
			int by = 495 + (b % 6) * 28;
			etiqueta(bordes[b], false, bx, by + 3);
			// For b = 11, by is 495 + 5*28 = 635 and the combo is combos[81], jComboBox82, the
			// border colour.
			this.add(combos[70 + b], new XYConstraints(bx + 240, by, 110, -1));
		}
		etiqueta("Logotipo", true, 335, 670);
		etiqueta("Alineación Logotipo", false, 9, 708);
		// x 249 lines this combo up with the left column of border combos.
		this.add(jComboBox83, new XYConstraints(249, 705, 110, -1));
	}

	private void etiqueta(String texto, boolean titulo, int x, int y) {
		JLabel jLabel = new JLabel(texto);
		// Titles are bold at 15 points and red; other labels are plain at 13 points and blue.
		jLabel.setFont(new java.awt.Font("Dialog", titulo ? Font.BOLD : Font.PLAIN, titulo ? 15 : 13));
		jLabel.setForeground(titulo ? Color.red : SystemColor.blue);
		this.add(jLabel, new XYConstraints(x, y, -1, -1));
	}

	/** Adds the captions and selects the one whose stored value (same index in dato) is valor. */
	private void rellenar(JComboBox combo, Vector literal, Vector dato, Object valor) {
		// addItem appends, so calling rellenar twice on one combo would list each caption twice.
		for (int i = 0; i < literal.size(); i++) {
			combo.addItem(literal.get(i));
		}
		// The first addItem on an empty combo already selects the first caption, so this line is
		// what shows the stored value. indexOf compares with equals: "#000000" gives 3 and selects
		// "Negro", while a value not in dato gives -1, which leaves nothing selected.
		combo.setSelectedIndex(dato.indexOf(valor));
	}
}
