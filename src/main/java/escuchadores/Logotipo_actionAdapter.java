/*
 * Forwards each ActionEvent it receives, unchanged, to logotipo_actionPerformed on the Frame
 * passed to its constructor.
 */
package escuchadores;

import velvirio.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Logotipo_actionAdapter implements ActionListener {
    private Frame adaptee;

    public Logotipo_actionAdapter(Frame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.logotipo_actionPerformed(e);
    }
}
