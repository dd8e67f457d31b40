/*
 * Builds a small fixed-position panel with a blue prompt label above a single text field for a
 * licence code; the field is public, so callers read the typed code from it directly.
 */
package paneles;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelIntroducirLicencia extends JPanel
{
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();
  public JTextField jTextField1 = new JTextField();

  public PanelIntroducirLicencia()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    this.setLayout(xYLayout1);
    jLabel1.setForeground(SystemColor.blue);
    jLabel1.setText("Introducir código de licencia");
    xYLayout1.setWidth(220);
    xYLayout1.setHeight(52);
    this.add(jLabel1, new XYConstraints(75, 6, -1, -1));
    // XYConstraints are x, y, width, height; -1 keeps the preferred size, so the field is 130
    // pixels wide at its natural height.
    this.add(jTextField1, new XYConstraints(75, 27, 130, -1));
  }
}
