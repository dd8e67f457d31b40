/*
 * Builds an information panel from labels placed at fixed coordinates on an XYLayout inside an
 * inner panel. The labels show a red title carrying the version, a blue author caption and name,
 * and a red text taken from the constructor. The constructor stores its three arguments before
 * calling jbInit, because jbInit reads them. A version type of 0 adds a suffix to the title.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelAcerca extends JPanel {
    private JPanel panel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel0 = new JLabel();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    int tipoVersion;
    String version;
    String fechaRealizacion;

    /**
     * Any exception while building is printed, leaving the panel only partly filled.
     */
    public PanelAcerca(int _tipoVersion,String v,String fR) {
        tipoVersion=_tipoVersion;
        version=v;
        fechaRealizacion=fR;
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        panel1.setLayout(xYLayout1);
        jLabel1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 16));
        jLabel1.setForeground(Color.red);
        // Type 0 appends "   (V.P.)   "; any other value gives the plain title. With version
        // "2.1", a non-zero type shows "VELVIRIO - AUTONOMOS v2.1".
        if(tipoVersion==0)
            jLabel1.setText("VELVIRIO - AUTONOMOS v"+version+"   (V.P.)   ");
        else
            jLabel1.setText("VELVIRIO - AUTONOMOS v"+version);
        jLabel2.setFont(new java.awt.Font("DialogInput", Font.BOLD, 12));
        jLabel2.setForeground(Color.blue);
        jLabel2.setText("Realizado por: ");
        jLabel3.setFont(new java.awt.Font("DialogInput", Font.BOLD, 16));
        jLabel3.setForeground(Color.blue);
        jLabel3.setText("XQZ  ");
        jLabel4.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        jLabel4.setForeground(Color.red);
        jLabel4.setText(fechaRealizacion);
        // XYConstraints take x, y, width and height in pixels; -1 leaves that dimension at the
        // component's preferred size.
        panel1.add(jLabel2, new XYConstraints(143, 46, -1, -1));
        this.add(panel1, BorderLayout.CENTER);
        panel1.add(jLabel1,   new XYConstraints(32, 11, 374, -1));
        panel1.add(jLabel4,  new XYConstraints(157, 104, 89, 21));
        panel1.add(jLabel3,   new XYConstraints(175, 72, 55, -1));

    }

}
