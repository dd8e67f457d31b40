/*
 * Forwards every ActionEvent it receives, unchanged, to estiloFactura_actionPerformed on the Frame
 * held since construction.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EstiloFactura_actionAdapter implements ActionListener {
  private Frame adaptee;

    public EstiloFactura_actionAdapter(Frame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.estiloFactura_actionPerformed(e);
    }
}
