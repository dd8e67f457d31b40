/*
 * Forwards each mouse click on jButton2 to jButton2_mouseClicked of the PanelOpciones given to its
 * constructor.
 */
package paneles;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelOpciones_jButton2_mouseAdapter extends MouseAdapter {
  private PanelOpciones adaptee;
  PanelOpciones_jButton2_mouseAdapter(PanelOpciones adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton2_mouseClicked(e);
  }
}
