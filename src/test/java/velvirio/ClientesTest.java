/*
 * Adds, searches for, renames and deletes clients through the Clientes menu while Dialogos answers
 * each modal dialog. Outcomes are read from the frame's client list, its count label and the saved
 * data returned by datos().
 */
package velvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velvirio.Dialogos.paso;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Vector;
import java.util.function.Consumer;

import org.junit.Test;

import paneles.PanelAltaCliente;
import paneles.PanelModificarCliente;
import paneles.PanelSeleccionarCliente;

/**
 * Clientes: Alta Nuevo, Consultar/Modificar and Eliminar.
 */
public class ClientesTest extends Programa {

	/**
	 * Gives the step action that types a name into the new-client panel's field 2; FacturasTest
	 * reuses it.
	 */
	static Consumer<Container> alta(String nombre) {
		return c -> Dialogos.buscar(c, PanelAltaCliente.class).jTextField2.setText(nombre);
	}

	/** Types in the picker's search field as a user does. */
	static void buscar(PanelSeleccionarCliente p, String texto) {
		p.buscarCliente.setText(texto);
		// setText alone raises no key event, so a KEY_RELEASED is dispatched to run whatever the
		// search field does on each key.
		p.buscarCliente.dispatchEvent(new KeyEvent(p.buscarCliente, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
	}

	@Test
	public void altaModificacionYBaja() throws Exception {
		primerArranque();
		// With no clients, modify and delete only show INFO 0009.
		Dialogos.contestar(() -> frame.modificarCliente.doClick(), paso("INFO 0009", "Aceptar"));
		Dialogos.contestar(() -> frame.eliminarCliente.doClick(), paso("INFO 0009", "Aceptar"));

		// An empty name gives ERROR 0013, and the new-client dialog comes back for a second try
		// with Beta.
		Dialogos.contestar(() -> frame.altaNuevoCliente.doClick(), paso("Cliente nuevo", alta(""), "Aceptar"),
				paso("ERROR 0013", "Aceptar"), paso("Cliente nuevo", alta("Beta"), "Aceptar"));
		Dialogos.contestar(() -> frame.altaNuevoCliente.doClick(), paso("Cliente nuevo", alta("alfa"), "Aceptar"));
		// "BETA" clashes with Beta although the case differs, giving ERROR 0012; Cancelar then
		// adds nothing.
		Dialogos.contestar(() -> frame.altaNuevoCliente.doClick(), paso("Cliente nuevo", alta("BETA"), "Aceptar"),
				paso("ERROR 0012", "Aceptar"), paso("Cliente nuevo", "Cancelar"));
		// alfa was added after Beta but is expected first, so the list order ignores case.
		assertEquals("[alfa, Beta]", frame.getListaClientes().toString());
		Cliente_v2_2 mayusculas = new Cliente_v2_2();
		mayusculas.cliente = "ALFA";
		// A client named only "ALFA" is found in a HashSet of the list, so client equality and
		// hashing are expected to ignore case.
		assertTrue(new HashSet<Object>(frame.getListaClientes()).contains(mayusculas));
		assertEquals("2", frame.labelNumClientes_desc.getText());

		boolean[] sinCoincidencias = new boolean[1];
		// "zzz" matches nothing, which should show the no-match label and hide the combo. "ET"
		// then matches Beta, the only name containing it in any case.
		Dialogos.contestar(() -> frame.modificarCliente.doClick(), paso("Seleccionar Cliente", c -> {
			PanelSeleccionarCliente p = Dialogos.buscar(c, PanelSeleccionarCliente.class);
			buscar(p, "zzz");
			sinCoincidencias[0] = p.noExistenCoincidencias.isVisible() && !p.comboClientes.isVisible();
			buscar(p, "ET");
		}, "Aceptar"), paso("Consultar/Modificar Cliente", c -> {
			PanelModificarCliente p = Dialogos.buscar(c, PanelModificarCliente.class);
			p.jTextField2.setText("ALFA");
		}, "Aceptar"), paso("ERROR 0014", "Aceptar"), paso("Consultar/Modificar Cliente", c -> {
			// The rename to ALFA was refused with ERROR 0014 because alfa exists; the dialog comes
			// back and this second try succeeds.
			PanelModificarCliente p = Dialogos.buscar(c, PanelModificarCliente.class);
			p.jTextField2.setText("Gamma");
			p.jTextField6.setText("600");
		}, "Aceptar"));
		assertTrue(sinCoincidencias[0]);
		assertEquals("[alfa, Gamma]", frame.getListaClientes().toString());
		assertEquals("600", ((Cliente_v2_2) frame.getListaClientes().get(1)).telefono);

		// Accepting the picker as it opens removes alfa, the first client in the list.
		Dialogos.contestar(() -> frame.eliminarCliente.doClick(), paso("Seleccionar Cliente", "Aceptar"),
				paso("Confirmacion", "Si"));
		assertEquals("[Gamma]", frame.getListaClientes().toString());
		assertEquals("1", frame.labelNumClientes_desc.getText());
		// Entry 1 of the saved data holds the client list, so the deletion has been stored, not
		// just shown.
		assertEquals("[Gamma]", ((Vector) datos().get(1)).toString());
	}
}
