/*
 * Passes each focus-lost event straight to the panel's jTextField46_focusLost; the other focus
 * callbacks keep FocusAdapter's empty defaults.
 */
package paneles;

import java.awt.event.FocusEvent;

class PanelDescripcionesFactura_jTextField46_focusAdapter extends java.awt.event.FocusAdapter {
  private PanelDescripcionesFactura adaptee;

  PanelDescripcionesFactura_jTextField46_focusAdapter(PanelDescripcionesFactura adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTextField46_focusLost(e);
  }
}
