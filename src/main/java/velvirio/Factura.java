/*
 * Plain container for one invoice: template id, type, date, number, issuing user, client, line
 * items and tax totals, with all amounts held as strings.
 */
package velvirio;

import java.util.Vector;

public class Factura {
  public int numCopias;
  public int numDescripciones;
  public String idPlantilla;
  public String tipo;
  public String fecha;
  public String numero;
  public Usuario usuario;
  public Cliente_v2_2 cliente;
  /**
   * Starts empty, and nothing here keeps numDescripciones in step with its size.
   */
  public Vector listaDescFacturas = new Vector(); //lista de descripciones
  public String baseImponible;
  public String porcentajeIva; //% de iva
  public String iva;
  public String total;

  public Factura() {
  }

  public static void main(String[] args) {
    Factura factura1 = new Factura();
  }
}
