/*
 * Forwards every ActionEvent it receives, unchanged, to verNumeroLicencia_actionPerformed on the
 * Frame held since construction.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class VerNumeroLicencia_actionAdapter implements ActionListener {
  private Frame adaptee;

    public VerNumeroLicencia_actionAdapter(Frame adaptee) {
        this.adaptee = adaptee;
    }

  public void actionPerformed(ActionEvent e) {
    adaptee.verNumeroLicencia_actionPerformed(e);
  }
}
