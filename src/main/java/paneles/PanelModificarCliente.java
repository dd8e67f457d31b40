/*
 * Shows a client record for editing in a fixed-position form. The constructor first lays out
 * labels and inputs through jbInit, then copies each Cliente_v2_2 field into its matching input.
 * The inputs are public, so the caller reads the edited values straight from them afterwards;
 * reiniciar empties them all. The top labels come from Idioma, while the red section below holds
 * four free fields and an observations area marked as informative only.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import velvirio.Cliente_v2_2;
import velvirio.Idioma;

import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PanelModificarCliente extends JPanel
{
  /**
   * Public, like every input here, so the owner of the panel reads edited values from them after
   * the user finishes.
   */
  public JTextField jTextField1 = new JTextField();
  XYLayout xYLayout1 = new XYLayout();
  public JTextField jTextField2 = new JTextField();
  public JTextField jTextField3 = new JTextField();
  public JTextField jTextField4 = new JTextField();
  public JTextField jTextField5 = new JTextField();
  public JTextField jTextField6 = new JTextField();
  public JTextField jTextField7 = new JTextField();
  public JTextField jTextField8 = new JTextField();
  public JTextField jTextField9 = new JTextField();
  public JTextField jTextField10 = new JTextField();
  public JTextArea jTextArea1 = new JTextArea();

  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  /**
   * jbInit must run before the setText calls so the inputs are already placed; a null cli throws
   * NullPointerException, which the catch prints, leaving the form laid out but empty.
   */
  public PanelModificarCliente(Cliente_v2_2 cli)
  {
    try
    {
      jbInit();
      jTextField1.setText(cli.nif_cif);
      jTextField2.setText(cli.cliente);
      jTextField3.setText(cli.direccion);
      jTextField4.setText(cli.municipio);
      jTextField5.setText(cli.provincia);
      jTextField6.setText(cli.telefono);
      jTextField7.setText(cli.otrosDatosInteres1);
      jTextField8.setText(cli.otrosDatosInteres2);
      jTextField9.setText(cli.otrosDatosInteres3);
      jTextField10.setText(cli.otrosDatosInteres4);
      jTextArea1.setText(cli.observaciones);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    this.setLayout(xYLayout1);
    // Style 0 is Font.PLAIN; the same 13-point Dialog font is repeated for every top label and the
    // text area.
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 13));
    jLabel1.setForeground(SystemColor.blue);
    jLabel1.setText(Idioma.getNifcif());
    jLabel2.setFont(new java.awt.Font("Dialog", 0, 13));
    jLabel2.setForeground(SystemColor.blue);
    // Only the client-name label gets an asterisk appended to the translated text.
    jLabel2.setText(Idioma.getCliente() + "*");
    jLabel3.setFont(new java.awt.Font("Dialog", 0, 13));
    jLabel3.setForeground(SystemColor.blue);
    jLabel3.setText(Idioma.getDireccion());
    jLabel4.setFont(new java.awt.Font("Dialog", 0, 13));
    jLabel4.setForeground(SystemColor.blue);
    jLabel4.setText(Idioma.getMunicipio());
    jLabel5.setFont(new java.awt.Font("Dialog", 0, 13));
    jLabel5.setForeground(SystemColor.blue);
    jLabel5.setText(Idioma.getProvincia());
    jLabel6.setFont(new java.awt.Font("Dialog", 0, 13));
    jLabel6.setForeground(SystemColor.blue);
    jLabel6.setText(Idioma.getTelefono());
    jLabel7.setFont(new java.awt.Font("Dialog", 0, 13));
    // The lower section uses red and fixed Spanish text rather than Idioma strings, unlike the
    // labels above it.
    jLabel7.setForeground(SystemColor.red);
    jLabel7.setText("Otros datos de interes:");
    jLabel8.setFont(new java.awt.Font("Dialog", 0, 11));
    jLabel8.setForeground(SystemColor.red);
    jLabel8.setText("(Estos datos son meramente informativos, no se mostrarán en las facturas)");
    jTextArea1.setFont(new java.awt.Font("Dialog", 0, 13));
    jTextArea1.setForeground(SystemColor.black);
    // Design size of the form: 425 by 460 pixels, enough for the text area ending at y = 320 + 120
    // = 440.
    xYLayout1.setWidth(425);
    xYLayout1.setHeight(460);
    // Labels sit at x = 9 in rows 31 pixels apart (5, 36, 67, 98, 129, 160), and each input at x =
    // 134 shares its label's row.
    this.add(jLabel1, new XYConstraints(9, 5, -1, -1));
    this.add(jLabel2, new XYConstraints(9, 36, -1, -1));
    this.add(jLabel3, new XYConstraints(9, 67, -1, -1));
    this.add(jLabel4, new XYConstraints(9, 98, -1, -1));
    this.add(jLabel5, new XYConstraints(9, 129, -1, -1));
    this.add(jLabel6, new XYConstraints(9, 160, -1, -1));
    this.add(jLabel7, new XYConstraints(9, 200, -1, -1));
    this.add(jLabel8, new XYConstraints(9, 220, -1, -1));

    this.add(jTextField1, new XYConstraints(134, 5, 173, -1));
    this.add(jTextField2, new XYConstraints(134, 36, 256, -1));
    this.add(jTextField3, new XYConstraints(134, 67, 256, -1));
    this.add(jTextField4, new XYConstraints(134, 97, 128, -1));
    this.add(jTextField5, new XYConstraints(134, 129, 128, -1));
    this.add(jTextField6, new XYConstraints(134, 160, 128, -1));
    // The four extra fields form a two-column grid at x = 9 and x = 210, rows at y = 251 and 282.
    this.add(jTextField7, new XYConstraints(9, 251, 175, -1));
    this.add(jTextField8, new XYConstraints(210, 251, 175, -1));
    this.add(jTextField9, new XYConstraints(9, 282, 175, -1));
    this.add(jTextField10, new XYConstraints(210, 282, 175, -1));
    this.add(jTextArea1, new XYConstraints(9, 320, 375, 120));
  }
  /**
   * Clears the ten text fields and the text area to empty strings; labels and layout stay as they
   * are.
   */
  public void reiniciar()
  {
    jTextField1.setText("");
    jTextField2.setText("");
    jTextField3.setText("");
    jTextField4.setText("");
    jTextField5.setText("");
    jTextField6.setText("");
    jTextField7.setText("");
    jTextField8.setText("");
    jTextField9.setText("");
    jTextField10.setText("");
    jTextArea1.setText("");
  }
}
