/*
 * Key listener that, on each key release, calls buscarCliente_keyReleased on the held panel with
 * the same event.
 */
package paneles;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PanelDescripcionesFactura_buscarCliente_keyAdapter extends KeyAdapter {
    private PanelDescripcionesFactura adaptee;
    PanelDescripcionesFactura_buscarCliente_keyAdapter(PanelDescripcionesFactura adaptee) {
        this.adaptee=adaptee;
    }
    public void keyReleased(KeyEvent e) {
        adaptee.buscarCliente_keyReleased(e);
    }
}
