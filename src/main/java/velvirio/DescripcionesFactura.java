/*
 * One line of an invoice: its description, quantity, unit price and subtotal, all kept as strings
 * with no arithmetic linking them.
 */
package velvirio;

public class DescripcionesFactura {
  public String descripcion;
  public String cantidad;
  public String precio;
  public String subtotal;

  /**
   * Leaves all four fields null, because jbInit has an empty body.
   */
  public DescripcionesFactura() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public DescripcionesFactura(String _descripcion, String _cantidad, String _precio, String _subtotal) {
    descripcion = _descripcion;
    cantidad = _cantidad;
    precio = _precio;
    subtotal = _subtotal;
  }

  public static void main(String[] args) {
    DescripcionesFactura descripcionesFactura1 = new DescripcionesFactura();
  }

  private void jbInit() throws Exception {
  }

}
