/*
 * Forwards each mouse click on jButton1 to jButton1_mouseClicked of the PanelOpciones given to its
 * constructor.
 */
package paneles;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelOpciones_jButton1_mouseAdapter extends MouseAdapter {
  private PanelOpciones adaptee;
  PanelOpciones_jButton1_mouseAdapter(PanelOpciones adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton1_mouseClicked(e);
  }
}
