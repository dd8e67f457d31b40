/*
 * Only mouseClicked is overridden, so press, release, enter and exit events fall to MouseAdapter's
 * empty methods, and the panel given to the constructor gets each click with its event.
 */
package paneles;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends clicks on the "Nuevo Cliente" button to PanelDescripcionesFactura.jButtonNuevoCliente_mouseClicked.
 */
class PanelDescripcionesFactura_jButtonNuevoCliente_mouseAdapter extends MouseAdapter {
  private PanelDescripcionesFactura adaptee;
  PanelDescripcionesFactura_jButtonNuevoCliente_mouseAdapter(PanelDescripcionesFactura adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButtonNuevoCliente_mouseClicked(e);
  }
}
