/*
 * Forwards every ActionEvent it receives, unchanged, to introducirLicencia_actionPerformed on the
 * Frame held since construction.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IntroducirLicencia_actionAdapter implements ActionListener {
  private Frame adaptee;

    public IntroducirLicencia_actionAdapter(Frame adaptee) {
        this.adaptee = adaptee;
    }

  public void actionPerformed(ActionEvent e) {
    adaptee.introducirLicencia_actionPerformed(e);
  }
}
