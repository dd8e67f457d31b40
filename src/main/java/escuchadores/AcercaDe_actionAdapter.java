/*
 * Forwards each ActionEvent it receives, unchanged, to acercaDe_actionPerformed on the Frame given
 * at construction.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AcercaDe_actionAdapter implements ActionListener {
  private Frame adaptee;
  public AcercaDe_actionAdapter(Frame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.acercaDe_actionPerformed(e);
  }
}
