/*
 * Builds and runs a Swing editor for one invoice, laid out at fixed XY positions. The constructor
 * stores the counter, the caller's client list, the user, the invoice and the VAT mode, then
 * jbInit builds the widgets, fills them from the invoice or from defaults and computes the amounts
 * once. After that, when any quantity, price or percentage field loses the focus,
 * comprobarYCalcular checks its text with valor and then runs calcular over all 34 rows. The
 * client search rebuilds listaClientesAux, the Vector behind the combo box, from the caller's
 * listaClientes, and the new-client button inserts into that shared list at the position
 * binarySearch gives. Changing the VAT mode or adding a client sets guardarAplicacion.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import util.Constantes;
import util.Utiles;
import velvirio.Cliente_v2_2;
import velvirio.DescripcionesFactura;
import velvirio.Factura;
import velvirio.Idioma;
import velvirio.Usuario;

import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The invoice editor: client, date, number, type, copies, 34 rows of description, quantity and
 * price, and the totals. Rows 0-20 use fields 3-65 and rows 21-33 fields 68-106, in threes; the
 * subtotals are fields 107-140, and 141-143 hold base, VAT and total. Field 66 is the VAT
 * percentage, 67 the document type. Amounts are always computed from the quantity and price
 * fields, never read back from a shown amount.
 */
public class PanelDescripcionesFactura extends JPanel {
	/**
	 * Absolute layout: jbInit sets its width and height and adds every component with fixed
	 * coordinates.
	 */
	XYLayout xYLayout1 = new XYLayout();
	/**
	 * Created in jbInit and not here, because it must wrap listaClientesAux, which the constructor
	 * sets only after the field initializers have run.
	 */
	public JComboBox comboClientes;
	/**
	 * Copy count held as the strings "1" to "5"; with a non-empty array the first entry, "1",
	 * starts selected.
	 */
	public JComboBox comboNumCopias = new JComboBox(new String[] { "1", "2", "3", "4", "5" });
	/**
	 * Search text; each key release filters the combo box again through buscarCliente_keyReleased.
	 */
	public JTextField buscarCliente = new JTextField();
	/**
	 * Red warning placed at the combo box's position; buscarCliente_keyReleased switches which of
	 * the two is visible.
	 */
	public JLabel noExistenCoincidencias = new JLabel();
	public JButton jButtonNuevoCliente = new JButton();
	public JRadioButton jRadioButtonSumaIVA = new JRadioButton();
	public JRadioButton jRadioButtonDesglosaIVA = new JRadioButton();
	/**
	 * Grouping makes the two VAT radio buttons exclusive, so only one of them is on at a time.
	 */
	ButtonGroup buttonGroupIVA = new ButtonGroup();
	JLabel jLabelCliente = new JLabel();
	JLabel jLabelBusqueda = new JLabel();
	JLabel jLabelFecha = new JLabel();
	JLabel jLabelNumero = new JLabel();
	JLabel jLabelTipo = new JLabel();
	JLabel jLabelCopias = new JLabel();
	JLabel jLabelDescripcion = new JLabel();
	JLabel jLabelCantidad = new JLabel();
	JLabel jLabelPrecio = new JLabel();
	JLabel jLabelSubtotal = new JLabel();
	JLabel jLabelBaseImponible = new JLabel();
	JLabel jLabelTipoImpuesto = new JLabel();
	JLabel jLabelTotal = new JLabel();
	/** Set when the panel changed the VAT mode or the client list, so the caller saves. */
	public boolean guardarAplicacion;
	/**
	 * true: the VAT is added on top of the row sum (Suma IVA); false: the row sum already includes
	 * it (Desglosa IVA). calcular reads it on every run.
	 */
	public boolean sumarIVA;
	/**
	 * The caller's Vector itself, not a copy, so a client added here also lands in the caller's
	 * list.
	 */
	public Vector listaClientes;
	/**
	 * Model data of comboClientes (JComboBox(Vector) keeps this Vector rather than copying it),
	 * refilled in place by every search.
	 */
	public Vector listaClientesAux;
	/**
	 * Only passed on to PanelAltaCliente when a new client is entered.
	 */
	Usuario usuario;
	/**
	 * Invoice being edited, or null for a new one; only jbInit reads it, to fill the fields.
	 */
	Factura ff;
	/**
	 * Shown as the number of a new invoice; not used when ff is given.
	 */
	String contadorFacturas;
	/**
	 * Date field: today's date with "/" separators for a new invoice, ff.fecha otherwise.
	 */
	public JTextField jTextField1 = new JTextField();
	/**
	 * Invoice number field: contadorFacturas for a new invoice, ff.numero otherwise.
	 */
	public JTextField jTextField2 = new JTextField();
	public JTextField jTextField3 = new JTextField();
	public JTextField jTextField4 = new JTextField();
	public JTextField jTextField5 = new JTextField();
	public JTextField jTextField6 = new JTextField();
	public JTextField jTextField7 = new JTextField();
	public JTextField jTextField8 = new JTextField();
	public JTextField jTextField9 = new JTextField();
	public JTextField jTextField10 = new JTextField();
	public JTextField jTextField11 = new JTextField();
	public JTextField jTextField12 = new JTextField();
	public JTextField jTextField13 = new JTextField();
	public JTextField jTextField14 = new JTextField();
	public JTextField jTextField15 = new JTextField();
	public JTextField jTextField16 = new JTextField();
	public JTextField jTextField17 = new JTextField();
	public JTextField jTextField18 = new JTextField();
	public JTextField jTextField19 = new JTextField();
	public JTextField jTextField20 = new JTextField();
	public JTextField jTextField21 = new JTextField();
	public JTextField jTextField22 = new JTextField();
	public JTextField jTextField23 = new JTextField();
	public JTextField jTextField24 = new JTextField();
	public JTextField jTextField25 = new JTextField();
	public JTextField jTextField26 = new JTextField();
	public JTextField jTextField27 = new JTextField();
	public JTextField jTextField28 = new JTextField();
	public JTextField jTextField29 = new JTextField();
	public JTextField jTextField30 = new JTextField();
	public JTextField jTextField31 = new JTextField();
	public JTextField jTextField32 = new JTextField();
	public JTextField jTextField33 = new JTextField();
	public JTextField jTextField34 = new JTextField();
	public JTextField jTextField35 = new JTextField();
	public JTextField jTextField36 = new JTextField();
	public JTextField jTextField37 = new JTextField();
	public JTextField jTextField38 = new JTextField();
	public JTextField jTextField39 = new JTextField();
	public JTextField jTextField40 = new JTextField();
	public JTextField jTextField41 = new JTextField();
	public JTextField jTextField42 = new JTextField();
	public JTextField jTextField43 = new JTextField();
	public JTextField jTextField44 = new JTextField();
	public JTextField jTextField45 = new JTextField();
	public JTextField jTextField46 = new JTextField();
	public JTextField jTextField47 = new JTextField();
	public JTextField jTextField48 = new JTextField();
	public JTextField jTextField49 = new JTextField();
	public JTextField jTextField50 = new JTextField();
	public JTextField jTextField51 = new JTextField();
	public JTextField jTextField52 = new JTextField();
	public JTextField jTextField53 = new JTextField();
	public JTextField jTextField54 = new JTextField();
	public JTextField jTextField55 = new JTextField();
	public JTextField jTextField56 = new JTextField();
	public JTextField jTextField57 = new JTextField();
	public JTextField jTextField58 = new JTextField();
	public JTextField jTextField59 = new JTextField();
	public JTextField jTextField60 = new JTextField();
	public JTextField jTextField61 = new JTextField();
	public JTextField jTextField62 = new JTextField();
	public JTextField jTextField63 = new JTextField();
	public JTextField jTextField64 = new JTextField();
	public JTextField jTextField65 = new JTextField();
	/**
	 * The only field outside the rows that gets a focus listener, so editing it recomputes the VAT
	 * and the total.
	 */
	public JTextField jTextField66 = new JTextField();
	/**
	 * Free-text document type; it is never checked and calcular does not read it.
	 */
	public JTextField jTextField67 = new JTextField();
	public JTextField jTextField68 = new JTextField();
	public JTextField jTextField69 = new JTextField();
	public JTextField jTextField70 = new JTextField();
	public JTextField jTextField71 = new JTextField();
	public JTextField jTextField72 = new JTextField();
	public JTextField jTextField73 = new JTextField();
	public JTextField jTextField74 = new JTextField();
	public JTextField jTextField75 = new JTextField();
	public JTextField jTextField76 = new JTextField();
	public JTextField jTextField77 = new JTextField();
	public JTextField jTextField78 = new JTextField();
	public JTextField jTextField79 = new JTextField();
	public JTextField jTextField80 = new JTextField();
	public JTextField jTextField81 = new JTextField();
	public JTextField jTextField82 = new JTextField();
	public JTextField jTextField83 = new JTextField();
	public JTextField jTextField84 = new JTextField();
	public JTextField jTextField85 = new JTextField();
	public JTextField jTextField86 = new JTextField();
	public JTextField jTextField87 = new JTextField();
	public JTextField jTextField88 = new JTextField();
	public JTextField jTextField89 = new JTextField();
	public JTextField jTextField90 = new JTextField();
	public JTextField jTextField91 = new JTextField();
	public JTextField jTextField92 = new JTextField();
	public JTextField jTextField93 = new JTextField();
	public JTextField jTextField94 = new JTextField();
	public JTextField jTextField95 = new JTextField();
	public JTextField jTextField96 = new JTextField();
	public JTextField jTextField97 = new JTextField();
	public JTextField jTextField98 = new JTextField();
	public JTextField jTextField99 = new JTextField();
	public JTextField jTextField100 = new JTextField();
	public JTextField jTextField101 = new JTextField();
	public JTextField jTextField102 = new JTextField();
	public JTextField jTextField103 = new JTextField();
	public JTextField jTextField104 = new JTextField();
	public JTextField jTextField105 = new JTextField();
	public JTextField jTextField106 = new JTextField();
	public JTextField jTextField107 = new JTextField();
	public JTextField jTextField108 = new JTextField();
	public JTextField jTextField109 = new JTextField();
	public JTextField jTextField110 = new JTextField();
	public JTextField jTextField111 = new JTextField();
	public JTextField jTextField112 = new JTextField();
	public JTextField jTextField113 = new JTextField();
	public JTextField jTextField114 = new JTextField();
	public JTextField jTextField115 = new JTextField();
	public JTextField jTextField116 = new JTextField();
	public JTextField jTextField117 = new JTextField();
	public JTextField jTextField118 = new JTextField();
	public JTextField jTextField119 = new JTextField();
	public JTextField jTextField120 = new JTextField();
	public JTextField jTextField121 = new JTextField();
	public JTextField jTextField122 = new JTextField();
	public JTextField jTextField123 = new JTextField();
	public JTextField jTextField124 = new JTextField();
	public JTextField jTextField125 = new JTextField();
	public JTextField jTextField126 = new JTextField();
	public JTextField jTextField127 = new JTextField();
	public JTextField jTextField128 = new JTextField();
	public JTextField jTextField129 = new JTextField();
	public JTextField jTextField130 = new JTextField();
	public JTextField jTextField131 = new JTextField();
	public JTextField jTextField132 = new JTextField();
	public JTextField jTextField133 = new JTextField();
	public JTextField jTextField134 = new JTextField();
	public JTextField jTextField135 = new JTextField();
	public JTextField jTextField136 = new JTextField();
	public JTextField jTextField137 = new JTextField();
	public JTextField jTextField138 = new JTextField();
	public JTextField jTextField139 = new JTextField();
	public JTextField jTextField140 = new JTextField();
	/**
	 * Fields 141-143 are made read-only at the end of jbInit, and only calcular writes them.
	 */
	public JTextField jTextField141 = new JTextField();
	public JTextField jTextField142 = new JTextField();
	public JTextField jTextField143 = new JTextField();
	/** One row per invoice line: description, quantity, price, subtotal. */
	JTextField[][] filas = {
			{ jTextField3, jTextField4, jTextField5, jTextField107 },
			{ jTextField6, jTextField7, jTextField8, jTextField108 },
			{ jTextField9, jTextField10, jTextField11, jTextField109 },
			{ jTextField12, jTextField13, jTextField14, jTextField110 },
			{ jTextField15, jTextField16, jTextField17, jTextField111 },
			{ jTextField18, jTextField19, jTextField20, jTextField112 },
			{ jTextField21, jTextField22, jTextField23, jTextField113 },
			{ jTextField24, jTextField25, jTextField26, jTextField114 },
			{ jTextField27, jTextField28, jTextField29, jTextField115 },
			{ jTextField30, jTextField31, jTextField32, jTextField116 },
			{ jTextField33, jTextField34, jTextField35, jTextField117 },
			{ jTextField36, jTextField37, jTextField38, jTextField118 },
			{ jTextField39, jTextField40, jTextField41, jTextField119 },
			{ jTextField42, jTextField43, jTextField44, jTextField120 },
			{ jTextField45, jTextField46, jTextField47, jTextField121 },
			{ jTextField48, jTextField49, jTextField50, jTextField122 },
			{ jTextField51, jTextField52, jTextField53, jTextField123 },
			{ jTextField54, jTextField55, jTextField56, jTextField124 },
			{ jTextField57, jTextField58, jTextField59, jTextField125 },
			{ jTextField60, jTextField61, jTextField62, jTextField126 },
			{ jTextField63, jTextField64, jTextField65, jTextField127 },
			{ jTextField68, jTextField69, jTextField70, jTextField128 },
			{ jTextField71, jTextField72, jTextField73, jTextField129 },
			{ jTextField74, jTextField75, jTextField76, jTextField130 },
			{ jTextField77, jTextField78, jTextField79, jTextField131 },
			{ jTextField80, jTextField81, jTextField82, jTextField132 },
			{ jTextField83, jTextField84, jTextField85, jTextField133 },
			{ jTextField86, jTextField87, jTextField88, jTextField134 },
			{ jTextField89, jTextField90, jTextField91, jTextField135 },
			{ jTextField92, jTextField93, jTextField94, jTextField136 },
			{ jTextField95, jTextField96, jTextField97, jTextField137 },
			{ jTextField98, jTextField99, jTextField100, jTextField138 },
			{ jTextField101, jTextField102, jTextField103, jTextField139 },
			{ jTextField104, jTextField105, jTextField106, jTextField140 },
	};

	/**
	 * ff is null for a new invoice; otherwise its fields and rows are shown and the amounts are
	 * computed again from the rows.
	 */
	public PanelDescripcionesFactura(String _contadorFacturas, Vector _listaClientes,
			Usuario _usuario, Factura _ff, boolean _sumarIVA) {
		// An exception from jbInit is printed and swallowed, so the constructor still returns a
		// panel that may be only partly built.
		try {
			contadorFacturas = _contadorFacturas;
			listaClientes = _listaClientes;
			// The combo box is built on this copy, so filtering it never empties the caller's
			// list.
			listaClientesAux = (Vector) _listaClientes.clone();
			usuario = _usuario;
			ff = _ff;
			// Must be set before jbInit runs, because the initial radio selection and the first
			// calcular both read it.
			sumarIVA = _sumarIVA;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works in a fixed order: widgets and listeners, then field values, then one calcular, then
	 * placement. Placing the components after calcular has no effect on the result, since calcular
	 * only sets text.
	 */
	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		// Because the combo box uses listaClientesAux as its data, later in-place changes to that
		// Vector appear in the list once updateUI runs.
		comboClientes = new JComboBox(listaClientesAux);
		buscarCliente.addKeyListener(new PanelDescripcionesFactura_buscarCliente_keyAdapter(this));
		noExistenCoincidencias.setText("No existen coincidencias");
		noExistenCoincidencias.setForeground(SystemColor.RED);
		// Hidden until a search finds no client.
		noExistenCoincidencias.setVisible(false);
		jButtonNuevoCliente.setText("Nuevo Cliente");
		jButtonNuevoCliente.addMouseListener(new PanelDescripcionesFactura_jButtonNuevoCliente_mouseAdapter(this));
		jRadioButtonSumaIVA.setText("Suma IVA");
		jRadioButtonDesglosaIVA.setText("Desglosa IVA");
		buttonGroupIVA.add(jRadioButtonSumaIVA);
		buttonGroupIVA.add(jRadioButtonDesglosaIVA);
		// The initial selection mirrors sumarIVA; setSelected produces no mouse press, so it does
		// not reach cambiarModoIVA or set guardarAplicacion.
		jRadioButtonSumaIVA.setSelected(sumarIVA);
		jRadioButtonDesglosaIVA.setSelected(!sumarIVA);
		jRadioButtonSumaIVA.addMouseListener(new PanelAcerca_jRadioButtonSumaIVA_mouseAdapter(this));
		jRadioButtonDesglosaIVA.addMouseListener(new PanelAcerca_jRadioButtonDesglosaIVA_mouseAdapter(this));

		jLabelCliente.setForeground(SystemColor.blue);
		// Most labels take their text from Idioma; the search, type and copies labels use fixed
		// Spanish strings.
		jLabelCliente.setText(Idioma.getCliente());
		jLabelBusqueda.setForeground(SystemColor.blue);
		jLabelBusqueda.setText("Búsqueda avanzada");
		jLabelFecha.setForeground(SystemColor.blue);
		jLabelFecha.setText(Idioma.getFecha());
		jLabelNumero.setForeground(SystemColor.blue);
		jLabelNumero.setText(Idioma.getNumero());
		jLabelTipo.setForeground(SystemColor.blue);
		jLabelTipo.setText("Tipo de documento");
		jLabelCopias.setForeground(SystemColor.blue);
		jLabelCopias.setText("Nº de copias");
		jLabelDescripcion.setForeground(SystemColor.blue);
		jLabelDescripcion.setText(Idioma.getDescripcion());
		jLabelCantidad.setForeground(SystemColor.blue);
		jLabelCantidad.setText(Idioma.getCantidad());
		jLabelPrecio.setForeground(SystemColor.blue);
		// The price and subtotal headers add Idioma's currency symbol in brackets.
		jLabelPrecio.setText(Idioma.getPrecio() + " (" + Idioma.getSimboloMoneda() + ")");
		jLabelSubtotal.setForeground(SystemColor.blue);
		jLabelSubtotal.setText(Idioma.getSubtotal() + " (" + Idioma.getSimboloMoneda() + ")");
		jLabelBaseImponible.setForeground(SystemColor.blue);
		jLabelBaseImponible.setText(Idioma.getBaseImponible());
		jLabelTipoImpuesto.setForeground(SystemColor.blue);
		jLabelTipoImpuesto.setText(Idioma.getTipoImpuesto() + " (%)");
		jLabelTotal.setForeground(SystemColor.blue);
		jLabelTotal.setText(Idioma.getTotal());

		// Only the quantity and price field of each row (the second and third entries of filas)
		// and percentage field 66 get focus listeners. Description fields get none, since they
		// take no part in the amounts.
		jTextField4.addFocusListener(new PanelDescripcionesFactura_jTextField4_focusAdapter(this));
		jTextField5.addFocusListener(new PanelDescripcionesFactura_jTextField5_focusAdapter(this));
		jTextField7.addFocusListener(new PanelDescripcionesFactura_jTextField7_focusAdapter(this));
		jTextField8.addFocusListener(new PanelDescripcionesFactura_jTextField8_focusAdapter(this));
		jTextField10.addFocusListener(new PanelDescripcionesFactura_jTextField10_focusAdapter(this));
		jTextField11.addFocusListener(new PanelDescripcionesFactura_jTextField11_focusAdapter(this));
		jTextField13.addFocusListener(new PanelDescripcionesFactura_jTextField13_focusAdapter(this));
		jTextField14.addFocusListener(new PanelDescripcionesFactura_jTextField14_focusAdapter(this));
		jTextField16.addFocusListener(new PanelDescripcionesFactura_jTextField16_focusAdapter(this));
		jTextField17.addFocusListener(new PanelDescripcionesFactura_jTextField17_focusAdapter(this));
		jTextField19.addFocusListener(new PanelDescripcionesFactura_jTextField19_focusAdapter(this));
		jTextField20.addFocusListener(new PanelDescripcionesFactura_jTextField20_focusAdapter(this));
		jTextField22.addFocusListener(new PanelDescripcionesFactura_jTextField22_focusAdapter(this));
		jTextField23.addFocusListener(new PanelDescripcionesFactura_jTextField23_focusAdapter(this));
		jTextField25.addFocusListener(new PanelDescripcionesFactura_jTextField25_focusAdapter(this));
		jTextField26.addFocusListener(new PanelDescripcionesFactura_jTextField26_focusAdapter(this));
		jTextField28.addFocusListener(new PanelDescripcionesFactura_jTextField28_focusAdapter(this));
		jTextField29.addFocusListener(new PanelDescripcionesFactura_jTextField29_focusAdapter(this));
		jTextField31.addFocusListener(new PanelDescripcionesFactura_jTextField31_focusAdapter(this));
		jTextField32.addFocusListener(new PanelDescripcionesFactura_jTextField32_focusAdapter(this));
		jTextField34.addFocusListener(new PanelDescripcionesFactura_jTextField34_focusAdapter(this));
		jTextField35.addFocusListener(new PanelDescripcionesFactura_jTextField35_focusAdapter(this));
		jTextField37.addFocusListener(new PanelDescripcionesFactura_jTextField37_focusAdapter(this));
		jTextField38.addFocusListener(new PanelDescripcionesFactura_jTextField38_focusAdapter(this));
		jTextField40.addFocusListener(new PanelDescripcionesFactura_jTextField40_focusAdapter(this));
		jTextField41.addFocusListener(new PanelDescripcionesFactura_jTextField41_focusAdapter(this));
		jTextField43.addFocusListener(new PanelDescripcionesFactura_jTextField43_focusAdapter(this));
		jTextField44.addFocusListener(new PanelDescripcionesFactura_jTextField44_focusAdapter(this));
		jTextField46.addFocusListener(new PanelDescripcionesFactura_jTextField46_focusAdapter(this));
		jTextField47.addFocusListener(new PanelDescripcionesFactura_jTextField47_focusAdapter(this));
		jTextField49.addFocusListener(new PanelDescripcionesFactura_jTextField49_focusAdapter(this));
		jTextField50.addFocusListener(new PanelDescripcionesFactura_jTextField50_focusAdapter(this));
		jTextField52.addFocusListener(new PanelDescripcionesFactura_jTextField52_focusAdapter(this));
		jTextField53.addFocusListener(new PanelDescripcionesFactura_jTextField53_focusAdapter(this));
		jTextField55.addFocusListener(new PanelDescripcionesFactura_jTextField55_focusAdapter(this));
		jTextField56.addFocusListener(new PanelDescripcionesFactura_jTextField56_focusAdapter(this));
		jTextField58.addFocusListener(new PanelDescripcionesFactura_jTextField58_focusAdapter(this));
		jTextField59.addFocusListener(new PanelDescripcionesFactura_jTextField59_focusAdapter(this));
		jTextField61.addFocusListener(new PanelDescripcionesFactura_jTextField61_focusAdapter(this));
		jTextField62.addFocusListener(new PanelDescripcionesFactura_jTextField62_focusAdapter(this));
		jTextField64.addFocusListener(new PanelDescripcionesFactura_jTextField64_focusAdapter(this));
		jTextField65.addFocusListener(new PanelDescripcionesFactura_jTextField65_focusAdapter(this));
		// The second block of rows starts at field 68 because 66 and 67 are taken, so the quantity
		// and price of row 21 are 69 and 70.
		jTextField69.addFocusListener(new PanelDescripcionesFactura_jTextField69_focusAdapter(this));
		jTextField70.addFocusListener(new PanelDescripcionesFactura_jTextField70_focusAdapter(this));
		jTextField72.addFocusListener(new PanelDescripcionesFactura_jTextField72_focusAdapter(this));
		jTextField73.addFocusListener(new PanelDescripcionesFactura_jTextField73_focusAdapter(this));
		jTextField75.addFocusListener(new PanelDescripcionesFactura_jTextField75_focusAdapter(this));
		jTextField76.addFocusListener(new PanelDescripcionesFactura_jTextField76_focusAdapter(this));
		jTextField78.addFocusListener(new PanelDescripcionesFactura_jTextField78_focusAdapter(this));
		jTextField79.addFocusListener(new PanelDescripcionesFactura_jTextField79_focusAdapter(this));
		jTextField81.addFocusListener(new PanelDescripcionesFactura_jTextField81_focusAdapter(this));
		jTextField82.addFocusListener(new PanelDescripcionesFactura_jTextField82_focusAdapter(this));
		jTextField84.addFocusListener(new PanelDescripcionesFactura_jTextField84_focusAdapter(this));
		jTextField85.addFocusListener(new PanelDescripcionesFactura_jTextField85_focusAdapter(this));
		jTextField87.addFocusListener(new PanelDescripcionesFactura_jTextField87_focusAdapter(this));
		jTextField88.addFocusListener(new PanelDescripcionesFactura_jTextField88_focusAdapter(this));
		jTextField90.addFocusListener(new PanelDescripcionesFactura_jTextField90_focusAdapter(this));
		jTextField91.addFocusListener(new PanelDescripcionesFactura_jTextField91_focusAdapter(this));
		jTextField93.addFocusListener(new PanelDescripcionesFactura_jTextField93_focusAdapter(this));
		jTextField94.addFocusListener(new PanelDescripcionesFactura_jTextField94_focusAdapter(this));
		jTextField96.addFocusListener(new PanelDescripcionesFactura_jTextField96_focusAdapter(this));
		jTextField97.addFocusListener(new PanelDescripcionesFactura_jTextField97_focusAdapter(this));
		jTextField99.addFocusListener(new PanelDescripcionesFactura_jTextField99_focusAdapter(this));
		jTextField100.addFocusListener(new PanelDescripcionesFactura_jTextField100_focusAdapter(this));
		jTextField102.addFocusListener(new PanelDescripcionesFactura_jTextField102_focusAdapter(this));
		jTextField103.addFocusListener(new PanelDescripcionesFactura_jTextField103_focusAdapter(this));
		jTextField105.addFocusListener(new PanelDescripcionesFactura_jTextField105_focusAdapter(this));
		jTextField106.addFocusListener(new PanelDescripcionesFactura_jTextField106_focusAdapter(this));
		// The percentage field gets the same check and recalculation as a row field.
		jTextField66.addFocusListener(new PanelDescripcionesFactura_jTextField66_focusAdapter(this));

		// ff == null means a new invoice: today's date, the counter as its number, type FACTURA
		// and the default percentage text.
		if (ff == null) {
			jTextField1.setText(Utiles.fechaActual("/"));
			jTextField2.setText(contadorFacturas);
			jTextField67.setText("FACTURA");
			jTextField66.setText("16");
		} else {
			// setText(null) leaves a field empty, so missing values need no check.
			jTextField1.setText(ff.fecha);
			jTextField2.setText(ff.numero);
			jTextField67.setText(ff.tipo);
			jTextField66.setText(ff.porcentajeIva);
			// Rows are filled from index 0 in list order; rows past the list size stay empty, and
			// calcular leaves their subtotals empty.
			for (int i = 0; i < ff.listaDescFacturas.size(); i++) {
				// Only description, quantity and price are copied; the subtotal cell is left for
				// calcular to fill.
				DescripcionesFactura df = (DescripcionesFactura) ff.listaDescFacturas.get(i);
				filas[i][0].setText(df.descripcion);
				filas[i][1].setText(df.cantidad);
				filas[i][2].setText(df.precio);
			}
			// The combo box selects the entry equal to ff.cliente (same name, ignoring case).
			comboClientes.setSelectedItem(ff.cliente);
		}
		// Runs after the fields are filled, so a loaded invoice shows its subtotals and totals at
		// once, and a new one shows zero totals.
		calcular();

		// Fixed 950x880 design size, so the editor fits in a dialog on a 1280x1024 screen.
		xYLayout1.setWidth(950);
		xYLayout1.setHeight(880);
		// Header line: labels at y=5 and their inputs at y=22, from x=10 across to the copies box
		// at x=850.
		this.add(jLabelCliente, new XYConstraints(10, 5, -1, -1));
		this.add(comboClientes, new XYConstraints(10, 22, 280, -1));
		// The warning label sits at the same spot as the combo box; only one of them is visible.
		this.add(noExistenCoincidencias, new XYConstraints(10, 22, -1, -1));
		this.add(jLabelBusqueda, new XYConstraints(300, 5, -1, -1));
		this.add(buscarCliente, new XYConstraints(300, 22, 170, -1));
		this.add(jLabelFecha, new XYConstraints(480, 5, -1, -1));
		this.add(jTextField1, new XYConstraints(480, 22, 100, -1));
		this.add(jLabelNumero, new XYConstraints(590, 5, -1, -1));
		this.add(jTextField2, new XYConstraints(590, 22, 100, -1));
		this.add(jLabelTipo, new XYConstraints(700, 5, -1, -1));
		this.add(jTextField67, new XYConstraints(700, 22, 140, -1));
		this.add(jLabelCopias, new XYConstraints(850, 5, -1, -1));
		this.add(comboNumCopias, new XYConstraints(850, 22, 60, -1));
		// Second line at y=52 holds the new-client button and the two VAT radio buttons.
		this.add(jButtonNuevoCliente, new XYConstraints(10, 52, -1, -1));
		this.add(jRadioButtonSumaIVA, new XYConstraints(300, 52, -1, -1));
		this.add(jRadioButtonDesglosaIVA, new XYConstraints(420, 52, -1, -1));
		// The column headers share their x positions with the row columns: 10, 610, 700 and 810.
		this.add(jLabelDescripcion, new XYConstraints(10, 88, -1, -1));
		this.add(jLabelCantidad, new XYConstraints(610, 88, -1, -1));
		this.add(jLabelPrecio, new XYConstraints(700, 88, -1, -1));
		this.add(jLabelSubtotal, new XYConstraints(810, 88, -1, -1));
		// Rows 20 px apart, from y=105 to y=765.
		for (int i = 0; i < filas.length; i++) {
			// Row i goes at y = 105 + 20*i; row 33 lands at 765 and ends at 785, before the totals
			// block at y=800.
			int y = 105 + 20 * i;
			// Columns run from 10 to 600 (description), 610 to 690 (quantity), 700 to 800 (price)
			// and 810 to 930 (subtotal), with 10 px gaps between them.
			this.add(filas[i][0], new XYConstraints(10, y, 590, 20));
			this.add(filas[i][1], new XYConstraints(610, y, 80, 20));
			this.add(filas[i][2], new XYConstraints(700, y, 100, 20));
			this.add(filas[i][3], new XYConstraints(810, y, 120, 20));
			// Subtotal cells are read-only because calcular overwrites them on every run.
			filas[i][3].setEditable(false);
		}
		// Totals block: labels at x=600 and values at x=810 on y=800, 825 and 850; the editable
		// percentage field 66 sits at x=740, next to the computed VAT.
		this.add(jLabelBaseImponible, new XYConstraints(600, 800, -1, -1));
		this.add(jTextField141, new XYConstraints(810, 800, 120, 20));
		this.add(jLabelTipoImpuesto, new XYConstraints(600, 825, -1, -1));
		this.add(jTextField66, new XYConstraints(740, 825, 50, 20));
		this.add(jTextField142, new XYConstraints(810, 825, 120, 20));
		this.add(jLabelTotal, new XYConstraints(600, 850, -1, -1));
		this.add(jTextField143, new XYConstraints(810, 850, 120, 20));
		jTextField141.setEditable(false);
		jTextField142.setEditable(false);
		jTextField143.setEditable(false);
	}

	/**
	 * Value of a quantity, price or percentage field: 0 when empty, null when it is not a number
	 * written with the point as decimal symbol (letters or a comma).
	 */
	private Double valor(JTextField campo) {
		// Trimming lets surrounding spaces through, so " 3 " reads as 3, and a field of spaces
		// counts as empty.
		String texto = campo.getText().trim();
		// An empty field counts as 0 rather than as an error, so a blank quantity or price never
		// triggers ERROR 0015.
		if (texto.equals(""))
			return 0.0;
		// An optional minus sign, then either digits with an optional point and decimals, or a
		// point followed by decimals. "12", "12.", "-3" and ".5" pass; "1,5", "1e3", "+2", "-" and
		// "." fail.
		if (!texto.matches("-?([0-9]+\\.?[0-9]*|\\.[0-9]+)"))
			return null;
		// Reached only for text the pattern accepted, so Double.valueOf gets a plain decimal;
		// "12." parses as 12.0.
		return Double.valueOf(texto);
	}

	/**
	 * Shared by every quantity, price and percentage field when it loses the focus. A refused value
	 * is emptied, so it reaches neither the totals nor the invoice.
	 */
	void comprobarYCalcular(JTextField campo) {
		// After the error message the field is emptied, so calcular then reads it as 0. For
		// example, a price of "1,50" with quantity 2 becomes "", and that row's subtotal shows 0.
		if (valor(campo) == null) {
			Utiles.mensajeError("ERROR 0015", Constantes.ERROR_0015);
			campo.setText("");
		}
		// Runs even when the value was accepted, since a change in any one field can move its
		// row's subtotal and every total.
		calcular();
	}

	/**
	 * Subtotal of each row, rounded to cents, and the totals from the rounded subtotals. An empty
	 * row keeps an empty subtotal, and a row with a wrong quantity or price counts for nothing. With
	 * Suma IVA the VAT is added to the sum of the rows; with Desglosa IVA the prices include it, so
	 * the sum is the total.
	 */
	void calcular() {
		// Sum of the rounded row subtotals, so the totals agree with the cents shown in the rows.
		double suma = 0;
		for (int i = 0; i < filas.length; i++) {
			// valor gives 0 for an empty cell and null for a refused one, so the raw text is
			// checked separately below to tell an empty row from a zero one.
			Double cantidad = valor(filas[i][1]);
			Double precio = valor(filas[i][2]);
			// A row counts as empty only when both quantity and price are blank. The description
			// is not read, so a description with no numbers adds nothing, while a quantity alone
			// gives a subtotal of 0.
			boolean vacia = filas[i][1].getText().trim().equals("")
					&& filas[i][2].getText().trim().equals("");
			// Rows whose text valor refuses are blanked here as well; this covers text that was
			// set without a focus change, such as values loaded from ff.
			if (vacia || cantidad == null || precio == null) {
				filas[i][3].setText("");
			} else {
				// Rounds half up to cents with Math.round: quantity 3 and price 0.333 give 0.999,
				// times 100 is 99.9, which rounds to 100, so the subtotal is 1.0.
				double subtotal = Math.round(cantidad * precio * 100) / 100.0;
				filas[i][3].setText(Utiles.formatearDouble(subtotal));
				suma += subtotal;
			}
		}
		// A refused percentage counts as 0, and valor already returns 0 for an empty one.
		Double porcentaje = valor(jTextField66);
		if (porcentaje == null)
			porcentaje = 0.0;
		double base, iva, total;
		// Suma IVA example: a row sum of 100 at 21 % gives base 100, VAT 21 and total 121.
		if (sumarIVA) {
			base = suma;
			iva = base * porcentaje / 100;
			total = base + iva;
		} else {
			// Desglosa IVA takes the base back out of the total: a total of 121 at 21 % gives base
			// 121 / 1.21, which is 100, and VAT 21. At 0 % the base equals the total.
			total = suma;
			base = total / (1 + porcentaje / 100);
			iva = total - base;
		}
		// Base, VAT and total are not rounded here; how they look depends on
		// Utiles.formatearDouble.
		jTextField141.setText(Utiles.formatearDouble(base));
		jTextField142.setText(Utiles.formatearDouble(iva));
		jTextField143.setText(Utiles.formatearDouble(total));
	}

	/**
	 * Runs on every key release. Matching is a case-insensitive substring test on the client name,
	 * and an empty search matches every client.
	 */
	public void buscarCliente_keyReleased(KeyEvent e) {
		// Upper-casing both the search text and each name makes the match case-insensitive, and ""
		// is contained in every name, so an empty search box lists every client.
		String cliBuscado = buscarCliente.getText().toUpperCase();
		// Emptied in place rather than replaced, because the combo box's model holds this very
		// Vector.
		listaClientesAux.removeAllElements();
		// Always filters from the caller's full list, so deleting characters widens the result
		// again.
		for (int i = 0; i < listaClientes.size(); i++) {
			Cliente_v2_2 c = (Cliente_v2_2) listaClientes.get(i);
			// Substring test on upper-cased text: searching "ana" matches both "Mariana" and
			// "Ana".
			if (c.cliente.toUpperCase().contains(cliBuscado))
				listaClientesAux.add(c);
		}
		// Any match selects the first entry, so the chosen client can change on every key; zero
		// matches hide the combo box and show the warning in its place.
		if (listaClientesAux.size() > 0) {
			comboClientes.setSelectedIndex(0);
			comboClientes.setVisible(true);
			noExistenCoincidencias.setVisible(false);
		} else {
			comboClientes.setVisible(false);
			noExistenCoincidencias.setVisible(true);
		}
		// The Vector was changed behind the model's back with no events fired, so this call forces
		// the combo box to redraw.
		comboClientes.updateUI();
	}

	/**
	 * Fires on every press, even when this button was already selected, and guardarAplicacion is
	 * set either way.
	 */
	void jRadioButtonSumaIVA_mousePressed(MouseEvent e) {
		cambiarModoIVA(true);
	}

	void jRadioButtonDesglosaIVA_mousePressed(MouseEvent e) {
		cambiarModoIVA(false);
	}

	/**
	 * Shared by both VAT buttons: it stores the mode, flags the change for saving and recomputes,
	 * since the same rows give a different base, VAT and total in the other mode.
	 */
	private void cambiarModoIVA(boolean suma) {
		sumarIVA = suma;
		guardarAplicacion = true;
		calcular();
	}

	/**
	 * Adds a client, looping until a new client is stored or the dialog is cancelled (an empty name
	 * gives ERROR 0013, a name already in the list ERROR 0014), then shows the full list again with
	 * the new client chosen.
	 */
	void jButtonNuevoCliente_mouseClicked(MouseEvent e) {
		// One dialog panel serves the whole loop, so after an error the entered data is still
		// there when the dialog reopens.
		PanelAltaCliente pAltaCliente = new PanelAltaCliente(usuario);
		Object ar[] = { "Aceptar", "Cancelar" };
		boolean salir = false;
		while (!salir) {
			int op = JOptionPane.showOptionDialog(null, pAltaCliente, "Cliente nuevo",
					JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, ar, ar[0]);
			// Option 0 is Aceptar; any other result, including -1 from closing the dialog, ends
			// the loop without any change.
			if (op != 0) {
				salir = true;
			} else {
				// Built from the ten text fields and the text area of PanelAltaCliente, in that
				// order.
				Cliente_v2_2 c = new Cliente_v2_2(pAltaCliente.jTextField1.getText(),
						pAltaCliente.jTextField2.getText(), pAltaCliente.jTextField3.getText(),
						pAltaCliente.jTextField4.getText(), pAltaCliente.jTextField5.getText(),
						pAltaCliente.jTextField6.getText(), pAltaCliente.jTextField7.getText(),
						pAltaCliente.jTextField8.getText(), pAltaCliente.jTextField9.getText(),
						pAltaCliente.jTextField10.getText(), pAltaCliente.jTextArea1.getText());
				// Checked before the duplicate test; after the message the loop shows the dialog
				// again.
				if (c.cliente.equals("")) {
					Utiles.mensajeError("ERROR 0013", Constantes.ERROR_0013);
				} else if (listaClientes.contains(c)) {
					// A client that the list's contains test finds is refused, and the dialog is
					// shown again.
					Utiles.mensajeError("ERROR 0014", Constantes.ERROR_0014);
				} else {
					// binarySearch returns -(insertion point) - 1 for a missing key.
					int j = Math.abs(Collections.binarySearch(listaClientes, c));
					// Math.abs(-p - 1) is p + 1, so j - 1 is the insertion point p. For a list [A,
					// C] and a new B, binarySearch gives -2, j is 2 and B goes to index 1; an
					// empty list gives -1 and index 0.
					listaClientes.add(j - 1, c);
					// The caller's list changed, so it must be saved.
					guardarAplicacion = true;
					// Clearing the search and rerunning the filter with a null event refills
					// listaClientesAux with every client, the new one included, before that client
					// is selected.
					buscarCliente.setText("");
					buscarCliente_keyReleased(null);
					comboClientes.setSelectedItem(c);
					salir = true;
				}
			}
		}
	}

	/**
	 * Row 0 quantity (field 4); each handler below passes its own field to comprobarYCalcular.
	 */
	void jTextField4_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField4);
	}

	void jTextField5_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField5);
	}

	void jTextField7_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField7);
	}

	void jTextField8_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField8);
	}

	void jTextField10_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField10);
	}

	void jTextField11_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField11);
	}

	void jTextField13_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField13);
	}

	void jTextField14_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField14);
	}

	void jTextField16_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField16);
	}

	void jTextField17_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField17);
	}

	void jTextField19_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField19);
	}

	void jTextField20_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField20);
	}

	void jTextField22_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField22);
	}

	void jTextField23_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField23);
	}

	void jTextField25_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField25);
	}

	void jTextField26_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField26);
	}

	void jTextField28_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField28);
	}

	void jTextField29_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField29);
	}

	void jTextField31_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField31);
	}

	void jTextField32_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField32);
	}

	void jTextField34_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField34);
	}

	void jTextField35_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField35);
	}

	void jTextField37_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField37);
	}

	void jTextField38_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField38);
	}

	void jTextField40_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField40);
	}

	void jTextField41_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField41);
	}

	void jTextField43_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField43);
	}

	void jTextField44_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField44);
	}

	void jTextField46_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField46);
	}

	void jTextField47_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField47);
	}

	void jTextField49_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField49);
	}

	void jTextField50_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField50);
	}

	void jTextField52_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField52);
	}

	void jTextField53_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField53);
	}

	void jTextField55_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField55);
	}

	void jTextField56_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField56);
	}

	void jTextField58_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField58);
	}

	void jTextField59_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField59);
	}

	void jTextField61_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField61);
	}

	void jTextField62_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField62);
	}

	void jTextField64_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField64);
	}

	/**
	 * Row 20 price, field 65, the last field of the first block.
	 */
	void jTextField65_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField65);
	}

	/**
	 * Row 21 quantity, field 69, the first of the second block; fields 66 to 68 are the
	 * percentage, the type and the description of row 21.
	 */
	void jTextField69_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField69);
	}

	void jTextField70_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField70);
	}

	void jTextField72_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField72);
	}

	void jTextField73_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField73);
	}

	void jTextField75_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField75);
	}

	void jTextField76_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField76);
	}

	void jTextField78_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField78);
	}

	void jTextField79_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField79);
	}

	void jTextField81_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField81);
	}

	void jTextField82_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField82);
	}

	void jTextField84_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField84);
	}

	void jTextField85_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField85);
	}

	void jTextField87_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField87);
	}

	void jTextField88_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField88);
	}

	void jTextField90_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField90);
	}

	void jTextField91_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField91);
	}

	void jTextField93_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField93);
	}

	void jTextField94_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField94);
	}

	void jTextField96_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField96);
	}

	void jTextField97_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField97);
	}

	void jTextField99_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField99);
	}

	void jTextField100_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField100);
	}

	void jTextField102_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField102);
	}

	void jTextField103_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField103);
	}

	void jTextField105_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField105);
	}

	void jTextField106_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField106);
	}

	/**
	 * Percentage field: a refused value is emptied and counts as 0, so the VAT becomes 0 and the
	 * base equals the total in both modes.
	 */
	void jTextField66_focusLost(FocusEvent e) {
		comprobarYCalcular(jTextField66);
	}
}
