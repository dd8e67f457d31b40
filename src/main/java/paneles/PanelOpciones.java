/*
 * Builds the options form where the user edits their own company data, default client town and
 * province, the invoice template name and the tax and currency labels. The constructor runs jbInit
 * to lay out the components and then loads the text fields from the Usuario object, the template
 * name and the static values in Idioma. The public text fields are read by whoever shows this
 * panel. Two mouse adapters send button clicks to jButton1_mouseClicked and jButton2_mouseClicked.
 * The second handler also needs the Frame passed in, because it saves the application after
 * changing Idioma.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import velvirio.Frame;
import velvirio.Idioma;
import velvirio.Usuario;

import filtros.FiltroXSL;

import java.awt.Color;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import util.Constantes;
import util.LimitadorCaracteres;

public class PanelOpciones extends JPanel {
	/**
	 * Text fields 1 to 6 hold usu.dato1 to dato6, 7 and 8 hold the default town and province, 9
	 * holds the template file name, 10 the tax type and 11 the currency symbol.
	 */
	public JTextField jTextField1 = new JTextField();
	XYLayout xYLayout1 = new XYLayout();
	public JTextField jTextField2 = new JTextField();
	public JTextField jTextField3 = new JTextField();
	public JTextField jTextField4 = new JTextField();
	public JTextField jTextField5 = new JTextField();
	public JTextField jTextField6 = new JTextField();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel16 = new JLabel();
	public JTextField jTextField7 = new JTextField();
	public JTextField jTextField8 = new JTextField();
	public JTextField jTextField9 = new JTextField();
	public JTextField jTextField10 = new JTextField();
	public JTextField jTextField11 = new JTextField();
	public JButton jButton1 = new JButton();
	public JButton jButton2 = new JButton();
	/**
	 * Set only at the end of the constructor and used only by jButton2_mouseClicked to save, so it
	 * stays null if anything earlier in the constructor throws.
	 */
	public Frame frame;

	public PanelOpciones(Usuario usu, String plantilla, Frame _frame) {
		try {
			// jbInit must run before the setText calls, so the text loaded below goes through the
			// documents installed on fields 10 and 11. If any step throws, the rest is skipped and
			// the exception is only printed.
			jbInit();

			jTextField1.setText(usu.dato1);
			jTextField2.setText(usu.dato2);
			jTextField3.setText(usu.dato3);
			jTextField4.setText(usu.dato4);
			jTextField5.setText(usu.dato5);
			jTextField6.setText(usu.dato6);
			jTextField7.setText(usu.municipioPred);
			jTextField8.setText(usu.provinciaPred);
			jTextField9.setText(plantilla);
			jTextField10.setText(Idioma.getTipoImpuesto());
			jTextField11.setText(Idioma.getSimboloMoneda());
			frame = _frame;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		// Fields 10 and 11 get LimitadorCaracteres documents with bounds 10 and 3. These replace
		// the default documents, so any text set earlier would not carry over.
		jTextField10.setDocument(new LimitadorCaracteres(jTextField10, 10));
		jTextField11.setDocument(new LimitadorCaracteres(jTextField11, 3));
		jButton1.setText("Cambiar Plantilla");
		jButton2.setText("Configurar idioma");
		jButton1.addMouseListener(new PanelOpciones_jButton1_mouseAdapter(this));
		jButton2.addMouseListener(new PanelOpciones_jButton2_mouseAdapter(this));
		jLabel1.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel1.setForeground(SystemColor.blue);
		// Label texts taken from Idioma are read once here, so later changes made through
		// jButton2_mouseClicked do not update them on this panel.
		jLabel1.setText(Idioma.getNifcif());
		jLabel2.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel2.setForeground(SystemColor.blue);
		jLabel2.setText("Nombre Empresa");
		jLabel3.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel3.setForeground(SystemColor.blue);
		jLabel3.setText(Idioma.getDireccion());
		jLabel4.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel4.setForeground(SystemColor.blue);
		jLabel4.setText(Idioma.getMunicipio());
		jLabel5.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel5.setForeground(SystemColor.blue);
		jLabel5.setText(Idioma.getProvincia());
		jLabel6.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel6.setForeground(SystemColor.blue);
		jLabel6.setText(Idioma.getTelefono());
		xYLayout1.setWidth(470);
		xYLayout1.setHeight(420);
		jLabel7.setFont(new java.awt.Font("Dialog", 1, 15));
		jLabel7.setForeground(Color.red);
		jLabel7.setText("Introduzca sus datos personales");
		jLabel8.setFont(new java.awt.Font("Dialog", 1, 15));
		jLabel8.setForeground(Color.red);
		jLabel8.setText("Configuración predeterminada de los clientes");
		jLabel9.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel9.setForeground(SystemColor.blue);
		jLabel9.setText(Idioma.getMunicipio() + " Predeterminada");
		jLabel10.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel10.setForeground(SystemColor.blue);
		jLabel10.setText(Idioma.getProvincia() + " Predeterminada");
		jLabel11.setFont(new java.awt.Font("Dialog", 1, 15));
		jLabel11.setForeground(Color.red);
		jLabel11.setText("Configuración de las Facturas");
		jLabel14.setText("Plantilla");
		jLabel14.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel14.setForeground(SystemColor.blue);
		jLabel15.setText("Tipo Impuesto");
		jLabel15.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel15.setForeground(SystemColor.blue);
		jLabel16.setText("Moneda");
		jLabel16.setFont(new java.awt.Font("Dialog", 0, 13));
		jLabel16.setForeground(SystemColor.blue);
		// Absolute positions in the 470 by 420 XYLayout form three blocks: personal data in two
		// columns at x 9 and x 300 from y 43, client defaults from y 200, and invoice settings
		// from y 308.
		this.add(jLabel7, new XYConstraints(100, 6, -1, -1));
		this.add(jLabel1, new XYConstraints(9, 43, -1, -1));
		this.add(jLabel2, new XYConstraints(9, 86, -1, -1));
		this.add(jLabel3, new XYConstraints(9, 129, -1, -1));
		this.add(jLabel4, new XYConstraints(300, 43, -1, -1));
		this.add(jLabel5, new XYConstraints(300, 86, -1, -1));
		this.add(jLabel6, new XYConstraints(300, 129, -1, -1));
		this.add(jTextField1, new XYConstraints(9, 60, 107, -1));
		this.add(jTextField2, new XYConstraints(9, 103, 256, -1));
		this.add(jTextField3, new XYConstraints(6, 146, 256, -1));
		this.add(jTextField4, new XYConstraints(300, 60, 128, -1));
		this.add(jTextField5, new XYConstraints(300, 103, 128, -1));
		this.add(jTextField6, new XYConstraints(300, 146, 128, -1));
		this.add(jLabel8, new XYConstraints(49, 200, -1, -1));
		this.add(jLabel9, new XYConstraints(9, 237, -1, -1));
		this.add(jLabel10, new XYConstraints(245, 237, -1, -1));
		this.add(jTextField7, new XYConstraints(9, 254, 170, -1));
		this.add(jTextField8, new XYConstraints(245, 254, 170, -1));
		this.add(jLabel11, new XYConstraints(100, 308, -1, -1));
		this.add(jButton2, new XYConstraints(9, 360, -1, -1));
		this.add(jLabel15, new XYConstraints(175, 345, -1, -1));
		this.add(jLabel16, new XYConstraints(310, 345, -1, -1));
		this.add(jTextField10, new XYConstraints(175, 362, 100, -1));
		this.add(jTextField11, new XYConstraints(310, 362, 50, -1));
	}

	/**
	 * Opens a chooser in the XSL folder that offers only the FiltroXSL filter and suggests the
	 * name *.xsl. On approval it writes only the chosen file's name, not its path, into
	 * jTextField9; the file itself is neither read nor copied.
	 */
	public void jButton1_mouseClicked(MouseEvent e) {
		JFileChooser selector = new JFileChooser();
		File raiz = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL);
		selector.setCurrentDirectory(raiz);
		FiltroXSL filtro = new FiltroXSL();
		selector.setFileFilter(filtro);
		selector.setAcceptAllFileFilterUsed(false);
		selector.setSelectedFile(new File("*.xsl"));
		int opcion = selector.showOpenDialog(null);
		// ASI COMPRUEBO SI SE HACEN CLIC EN ACEPTAR O EN CANCELAR
		if (opcion == JFileChooser.APPROVE_OPTION) {
			// OBTENGO LA RUTA DEL ARCHIVO
			String rutaYNombreArchivo = selector.getSelectedFile().getPath();

			// The extension check uses the File object, while the name written to the field is
			// built from the path string.
			File archivo = selector.getSelectedFile();
			// SI EL ARCHIVO NO TIENE LA EXTENSION xsl SE LA AÑADO
			if (FiltroXSL.getExtension(archivo) == null
					|| !FiltroXSL.getExtension(archivo).equals("xsl")) {
				// Any name whose extension is missing or is not exactly xsl gets .xsl added, for
				// example factura becomes factura.xsl and factura.txt becomes factura.txt.xsl.
				rutaYNombreArchivo += ".xsl";
			}
			// ESTA OPERACION ME SIRVE PARA RECORTAR A RutaYNombreArchivo para
			// que coja el substring a partir del ultimo separador
			// Las dos lineas siguientes es para coger el nombre del archivo sin
			// su ruta
			int index = rutaYNombreArchivo.lastIndexOf(Constantes.SEPARADOR) + 1;
			// If SEPARADOR is not in the path, lastIndexOf returns -1, so index is 0 and the whole
			// path is kept. With SEPARADOR as / the path /x/plantillas/factura.xsl gives
			// factura.xsl.
			String archivoBueno = rutaYNombreArchivo.substring(index,
					rutaYNombreArchivo.length());
			this.jTextField9.setText(archivoBueno);
		}
	}

	/**
	 * Shows PanelConfiguracionIdiomaFacturas in a modal option dialog. If the user accepts, its 15
	 * text fields are copied into the static setters of Idioma and the application is saved
	 * through frame.
	 */
	public void jButton2_mouseClicked(MouseEvent e) {
		Object[] options = { "Aceptar", "Cancelar" };
		PanelConfiguracionIdiomaFacturas pConfiguracionIdiomaFacturas = new PanelConfiguracionIdiomaFacturas();
		int op = JOptionPane.showOptionDialog(null,
				pConfiguracionIdiomaFacturas, "Configuración idioma ",
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				options, options[0]);
		// With custom options, showOptionDialog returns the index of the chosen button, so 0
		// (OK_OPTION) means Aceptar. Cancelar returns 1 and closing the dialog returns -1, and
		// both leave Idioma unchanged.
		if (op == JOptionPane.OK_OPTION) {
			Idioma.setNumero(pConfiguracionIdiomaFacturas.jTextField1.getText());
			Idioma.setFecha(pConfiguracionIdiomaFacturas.jTextField2.getText());
			Idioma.setCliente(pConfiguracionIdiomaFacturas.jTextField3
					.getText());
			Idioma.setNifcif(pConfiguracionIdiomaFacturas.jTextField4.getText());
			Idioma.setDireccion(pConfiguracionIdiomaFacturas.jTextField5
					.getText());
			Idioma.setMunicipio(pConfiguracionIdiomaFacturas.jTextField6
					.getText());
			Idioma.setProvincia(pConfiguracionIdiomaFacturas.jTextField7
					.getText());
			Idioma.setTelefono(pConfiguracionIdiomaFacturas.jTextField8
					.getText());
			Idioma.setDatosCliente(pConfiguracionIdiomaFacturas.jTextField9
					.getText());
			Idioma.setDescripcion(pConfiguracionIdiomaFacturas.jTextField10
					.getText());
			Idioma.setCantidad(pConfiguracionIdiomaFacturas.jTextField11
					.getText());
			Idioma.setPrecio(pConfiguracionIdiomaFacturas.jTextField12
					.getText());
			Idioma.setSubtotal(pConfiguracionIdiomaFacturas.jTextField13
					.getText());
			Idioma.setBaseImponible(pConfiguracionIdiomaFacturas.jTextField14
					.getText());
			Idioma.setTotal(pConfiguracionIdiomaFacturas.jTextField15.getText());
			// Saving runs only after all 15 setters, so the file written to
			// RUTA_NOMBRE_FICHERO_DATOS holds the new labels. frame must be non-null here.
			frame.guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
		}
	}
}
