/*
 * Editor for the wording of the invoice field captions. Fifteen labels show the current Idioma
 * text, and fifteen text fields below them start with that same text so it can be changed. Each
 * field is given a LimitadorCaracteres document with its own count before its text is set. The
 * components are public, and this panel does not write the edits back to Idioma, so the owning
 * code must read the fields. The layout is two columns on a 440 by 430 XYLayout: captions 1 to 8
 * on the left and 9 to 15 on the right.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import velvirio.Idioma;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import util.LimitadorCaracteres;

public class PanelConfiguracionIdiomaFacturas extends JPanel {
    XYLayout xYLayout1 = new XYLayout();
    /**
     * jLabel100 is the red heading; jLabelN and jTextFieldN (1 to 15) form pairs that use the same
     * Idioma getter.
     */
    public JLabel jLabel100 = new JLabel();
    public JLabel jLabel1 = new JLabel();
    public JLabel jLabel2 = new JLabel();
    public JLabel jLabel3 = new JLabel();
    public JLabel jLabel4 = new JLabel();
    public JLabel jLabel5 = new JLabel();
    public JLabel jLabel6 = new JLabel();
    public JLabel jLabel7 = new JLabel();
    public JLabel jLabel8 = new JLabel();
    public JLabel jLabel9 = new JLabel();
    public JLabel jLabel10 = new JLabel();
    public JLabel jLabel11 = new JLabel();
    public JLabel jLabel12 = new JLabel();
    public JLabel jLabel13 = new JLabel();
    public JLabel jLabel14 = new JLabel();
    public JLabel jLabel15 = new JLabel();
    public JTextField jTextField1 = new JTextField();
    public JTextField jTextField2 = new JTextField();
    public JTextField jTextField3 = new JTextField();
    public JTextField jTextField4 = new JTextField();
    public JTextField jTextField5 = new JTextField();
    public JTextField jTextField6 = new JTextField();
    public JTextField jTextField7 = new JTextField();
    public JTextField jTextField8 = new JTextField();
    public JTextField jTextField9 = new JTextField();
    public JTextField jTextField10 = new JTextField();
    public JTextField jTextField11 = new JTextField();
    public JTextField jTextField12 = new JTextField();
    public JTextField jTextField13 = new JTextField();
    public JTextField jTextField14 = new JTextField();
    public JTextField jTextField15 = new JTextField();

    public PanelConfiguracionIdiomaFacturas() {
        try {
            jbInit();
        }catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(xYLayout1);

        // Each field gets its own LimitadorCaracteres built from the field and a count. The count
        // is 13 for fields 1 to 8 and 15, 20 for fields 9 and 10, then 8, 10, 14 and 17 for fields
        // 11 to 14.
        jTextField1.setDocument(new LimitadorCaracteres(jTextField1,13));
        jTextField2.setDocument(new LimitadorCaracteres(jTextField2,13));
        jTextField3.setDocument(new LimitadorCaracteres(jTextField3,13));
        jTextField4.setDocument(new LimitadorCaracteres(jTextField4,13));
        jTextField5.setDocument(new LimitadorCaracteres(jTextField5,13));
        jTextField6.setDocument(new LimitadorCaracteres(jTextField6,13));
        jTextField7.setDocument(new LimitadorCaracteres(jTextField7,13));
        jTextField8.setDocument(new LimitadorCaracteres(jTextField8,13));
        jTextField9.setDocument(new LimitadorCaracteres(jTextField9,20));
        jTextField10.setDocument(new LimitadorCaracteres(jTextField10,20));
        jTextField11.setDocument(new LimitadorCaracteres(jTextField11,8));
        jTextField12.setDocument(new LimitadorCaracteres(jTextField12,10));
        jTextField13.setDocument(new LimitadorCaracteres(jTextField13,14));
        jTextField14.setDocument(new LimitadorCaracteres(jTextField14,17));
        jTextField15.setDocument(new LimitadorCaracteres(jTextField15,13));
        
        // The text must be set after setDocument. Setting it first would put it into the default
        // document, which setDocument then replaces, leaving the field empty. Set here, the Idioma
        // wording goes into the LimitadorCaracteres document.
        jTextField1.setText(Idioma.getNumero());
        jTextField2.setText(Idioma.getFecha());
        jTextField3.setText(Idioma.getCliente());
        jTextField4.setText(Idioma.getNifcif());
        jTextField5.setText(Idioma.getDireccion());
        jTextField6.setText(Idioma.getMunicipio());
        jTextField7.setText(Idioma.getProvincia());
        jTextField8.setText(Idioma.getTelefono());
        jTextField9.setText(Idioma.getDatosCliente());
        jTextField10.setText(Idioma.getDescripcion());
        jTextField11.setText(Idioma.getCantidad());
        jTextField12.setText(Idioma.getPrecio());
        jTextField13.setText(Idioma.getSubtotal());
        jTextField14.setText(Idioma.getBaseImponible());
        jTextField15.setText(Idioma.getTotal());

        // Only the heading is bold 15 red; every caption below uses plain Dialog 13 in blue,
        // matching the client form.
        jLabel100.setFont(new java.awt.Font("Dialog", Font.BOLD, 15));
        jLabel100.setForeground(Color.red);
        jLabel100.setText("Adapte la descripción de los campos a su idioma");
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel1.setForeground(SystemColor.blue);
        // Each label repeats the getter used for the field of the same number, so a caption keeps
        // showing the current wording while its field holds the editable copy.
        jLabel1.setText(Idioma.getNumero());
        jLabel2.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel2.setForeground(SystemColor.blue);
        jLabel2.setText(Idioma.getFecha());
        jLabel3.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel3.setForeground(SystemColor.blue);
        jLabel3.setText(Idioma.getCliente());
        jLabel4.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel4.setForeground(SystemColor.blue);
        jLabel4.setText(Idioma.getNifcif());
        jLabel5.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel5.setForeground(SystemColor.blue);
        jLabel5.setText(Idioma.getDireccion());
        jLabel6.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel6.setForeground(SystemColor.blue);
        jLabel6.setText(Idioma.getMunicipio());
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel7.setForeground(SystemColor.blue);
        jLabel7.setText(Idioma.getProvincia());
        jLabel8.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel8.setForeground(SystemColor.blue);
        jLabel8.setText(Idioma.getTelefono());
        jLabel9.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel9.setForeground(SystemColor.blue);
        jLabel9.setText(Idioma.getDatosCliente());
        jLabel10.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel10.setForeground(SystemColor.blue);
        jLabel10.setText(Idioma.getDescripcion());
        jLabel11.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel11.setForeground(SystemColor.blue);
        jLabel11.setText(Idioma.getCantidad());
        jLabel12.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel12.setForeground(SystemColor.blue);
        jLabel12.setText(Idioma.getPrecio());
        jLabel13.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel13.setForeground(SystemColor.blue);
        jLabel13.setText(Idioma.getSubtotal());
        jLabel14.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel14.setForeground(SystemColor.blue);
        jLabel14.setText(Idioma.getBaseImponible());
        jLabel15.setFont(new java.awt.Font("Dialog", 0, 13));
        jLabel15.setForeground(SystemColor.blue);
        jLabel15.setText(Idioma.getTotal());
        
        // Preferred area of the absolute layout; the lowest component, field 8 at y=368, sits
        // inside the 430 px height.
        xYLayout1.setWidth(440);
        xYLayout1.setHeight(430);
        // The heading spans the top. Caption rows start at y=50 and step 43 px (50, 93, 136 and so
        // on).
        this.add(jLabel100, new XYConstraints(9, 5, -1, -1));
        this.add(jLabel1, new XYConstraints(9, 50, -1, -1));
        this.add(jLabel2, new XYConstraints(9, 93, -1, -1));
        this.add(jLabel3, new XYConstraints(9, 136, -1, -1));
        this.add(jLabel4, new XYConstraints(9, 179, -1, -1));
        this.add(jLabel5, new XYConstraints(9, 222, -1, -1));
        this.add(jLabel6, new XYConstraints(9, 265, -1, -1));
        this.add(jLabel7, new XYConstraints(9, 308, -1, -1));
        this.add(jLabel8, new XYConstraints(9, 351, -1, -1));
        // The right column at x=225 starts on the same rows as the left. It has seven captions
        // against eight, so the left column's eighth pair (y=351 and 368) has no right-hand
        // partner.
        this.add(jLabel9, new XYConstraints(225, 50, -1, -1));
        this.add(jLabel10, new XYConstraints(225, 93, -1, -1));
        this.add(jLabel11, new XYConstraints(225, 136, -1, -1));
        this.add(jLabel12, new XYConstraints(225, 179, -1, -1));
        this.add(jLabel13, new XYConstraints(225, 222, -1, -1));
        this.add(jLabel14, new XYConstraints(225, 265, -1, -1));
        this.add(jLabel15, new XYConstraints(225, 308, -1, -1));
        // Each field sits about 17 px below its caption (label 1 at 50, field 1 at 67) and is 175
        // px wide.
        this.add(jTextField1, new XYConstraints(9, 67, 175, -1));
        this.add(jTextField2, new XYConstraints(9, 110, 175, -1));
        this.add(jTextField3, new XYConstraints(9, 153, 175, -1));
        this.add(jTextField4, new XYConstraints(9, 196, 175, -1));
        this.add(jTextField5, new XYConstraints(9, 239, 175, -1));
        this.add(jTextField6, new XYConstraints(9, 283, 175, -1));
        this.add(jTextField7, new XYConstraints(9, 325, 175, -1));
        this.add(jTextField8, new XYConstraints(9, 368, 175, -1));
        // Fields 9 to 15 follow the same caption-plus-17 rule in the right column.
        this.add(jTextField9, new XYConstraints(225, 67, 175, -1));
        this.add(jTextField10, new XYConstraints(225, 110, 175, -1));
        this.add(jTextField11, new XYConstraints(225, 153, 175, -1));
        this.add(jTextField12, new XYConstraints(225, 196, 175, -1));
        this.add(jTextField13, new XYConstraints(225, 239, 175, -1));
        this.add(jTextField14, new XYConstraints(225, 283, 175, -1));
        this.add(jTextField15, new XYConstraints(225, 325, 175, -1));
    }
}
