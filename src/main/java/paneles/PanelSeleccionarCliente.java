/*
 * Lets the user pick a client from a combo box and narrow the choices by typing in a search field.
 * The constructor keeps the full client list and a shallow copy of it, and the combo box is built
 * on the copy. Each key release rebuilds the copy in place with the clients whose name contains
 * the typed text, ignoring case. When nothing matches, the combo box is hidden and a red notice is
 * shown in the same spot.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import velvirio.Cliente_v2_2;

import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelSeleccionarCliente extends JPanel {
	XYLayout xYLayout1 = new XYLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel0 = new JLabel();
	public JComboBox comboClientes;
	public JTextField buscarCliente = new JTextField();
	public Vector listaClientes;
	/**
	 * Backs comboClientes, because DefaultComboBoxModel keeps the Vector it is given. Changing
	 * this vector therefore changes the combo's items.
	 */
	public Vector listaClientesAux;
	public JLabel noExistenCoincidencias = new JLabel();

	public PanelSeleccionarCliente(Vector _listaClientes) {
		try {
			listaClientes = _listaClientes;
			// The shallow clone lets filtering clear and refill the copy without changing the
			// caller's list.
			listaClientesAux = (Vector) _listaClientes.clone();
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		buscarCliente
				.addKeyListener(new PanelSeleccionarCliente_buscarCliente_keyAdapter(
						this));
		noExistenCoincidencias.setText("No existen coincidencias");
		noExistenCoincidencias.setForeground(SystemColor.RED);
		noExistenCoincidencias.setVisible(false);
		comboClientes = new JComboBox(listaClientesAux);
		jLabel0.setForeground(SystemColor.blue);
		jLabel0.setText("Búsqueda avanzada");
		jLabel1.setForeground(SystemColor.blue);
		jLabel1.setText("Selecciona Cliente");
		xYLayout1.setWidth(350);
		xYLayout1.setHeight(125);
		this.add(jLabel0, new XYConstraints(11, 13, -1, -1));
		this.add(buscarCliente, new XYConstraints(11, 30, 180, -1));
		this.add(jLabel1, new XYConstraints(11, 61, -1, -1));
		this.add(comboClientes, new XYConstraints(11, 78, 281, -1));
		// The notice shares the combo's position (11, 78) and starts hidden; only one of the two
		// is visible at a time.
		this.add(noExistenCoincidencias, new XYConstraints(11, 78, -1, -1));
	}

	public void buscarCliente_keyReleased(KeyEvent e) {
		String cliBuscado = buscarCliente.getText();
		// The copy is cleared and refilled on every key release, so the filter always starts from
		// the full list. An empty search text matches every client.
		listaClientesAux.removeAllElements();
		int cont = 0;
		for (int i = 0; i < listaClientes.size(); i++) {
			Cliente_v2_2 c = (Cliente_v2_2) listaClientes.get(i);
			String nombreCliente = c.cliente;
			// This is a case-insensitive substring match: typing ana keeps Mariana and ANA SL.
			// Each match is added as a new Cliente_v2_2 built from the original's fields.
			if (nombreCliente.toUpperCase().contains(
					cliBuscado.toUpperCase())) {
				Cliente_v2_2 cliAux = new Cliente_v2_2(c.nif_cif,
						c.cliente, c.direccion, c.municipio, c.provincia,
						c.telefono, c.otrosDatosInteres1,
						c.otrosDatosInteres2, c.otrosDatosInteres3,
						c.otrosDatosInteres4, c.observaciones);
				listaClientesAux.add(cliAux);
				cont++;
			}
		}
		// After a filter with results, the first match is selected. With no results, the combo box
		// is hidden and the notice is shown.
		if (cont > 0) {
			comboClientes.setSelectedIndex(0);
			comboClientes.setVisible(true);
			noExistenCoincidencias.setVisible(false);
		} else {
			comboClientes.setVisible(false);
			noExistenCoincidencias.setVisible(true);
		}
		comboClientes.updateUI();
	}
}
