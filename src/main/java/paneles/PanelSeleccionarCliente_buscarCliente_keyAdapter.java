/*
 * Forwards each key release in the search field to buscarCliente_keyReleased, so the client list
 * is filtered again after every keystroke.
 */
package paneles;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PanelSeleccionarCliente_buscarCliente_keyAdapter extends KeyAdapter {
  private PanelSeleccionarCliente adaptee;
  PanelSeleccionarCliente_buscarCliente_keyAdapter(PanelSeleccionarCliente
      adaptee) {
    this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e) {
    adaptee.buscarCliente_keyReleased(e);
  }
}
