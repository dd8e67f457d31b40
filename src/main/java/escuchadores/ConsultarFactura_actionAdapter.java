/*
 * Forwards each ActionEvent it receives, unchanged, to consultarFactura_actionPerformed on the
 * Frame passed to its constructor.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ConsultarFactura_actionAdapter implements ActionListener {
  private Frame adaptee;
  public ConsultarFactura_actionAdapter(Frame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.consultarFactura_actionPerformed(e);
  }
}
