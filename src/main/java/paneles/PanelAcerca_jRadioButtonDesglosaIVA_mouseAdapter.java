/*
 * Mouse listener that, on each button release, calls jRadioButtonDesglosaIVA_mousePressed on the
 * held panel with the same event; other mouse events do nothing.
 */
package paneles;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelAcerca_jRadioButtonDesglosaIVA_mouseAdapter extends MouseAdapter{
    private PanelDescripcionesFactura adaptee;
    PanelAcerca_jRadioButtonDesglosaIVA_mouseAdapter(PanelDescripcionesFactura adaptee) {
        this.adaptee=adaptee;
    }
    public void mouseReleased(MouseEvent mouseEvent) {
        adaptee.jRadioButtonDesglosaIVA_mousePressed(mouseEvent);
    }
}
