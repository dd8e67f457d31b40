/*
 * Shows the automatic invoice numbering counter in one editable field under a blue caption, on a
 * 220 by 52 XYLayout. The field is public, so the owner reads the edited value from it.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelContador extends JPanel {
    public String contador;
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel1 = new JLabel();
    public JTextField jTextField1 = new JTextField();

    /**
     * The counter string is stored before jbInit because jbInit parses it.
     */
    public PanelContador(String cont) {
        try {
            contador=cont;
            jbInit();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        jLabel1.setForeground(SystemColor.blue);
        jLabel1.setText("Numeración automática de Facturas");
        xYLayout1.setWidth(220);
        xYLayout1.setHeight(52);
        // The string is parsed as a decimal int and printed back, so "0042" shows as "42". A null
        // or non-numeric value throws NumberFormatException here, before either component is
        // added. The constructor then prints it and leaves the panel empty.
        jTextField1.setText(new Integer(contador).toString());
        this.add(jLabel1, new XYConstraints(8, 6, -1, -1));
        this.add(jTextField1, new XYConstraints(38, 27, 95, -1));
    }
}
