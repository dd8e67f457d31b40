/*
 * Extends the client record with four free-form extra data fields and a notes field, each with a
 * getter and a setter. Identity, ordering and hashing are inherited from Cliente, so these extra
 * fields never affect equals, compareTo or hashCode. Two records with the same name but different
 * notes are therefore equal and sort together.
 */
package velvirio;

import java.io.Serializable;

public class Cliente_v2_2 extends Cliente implements Serializable, Comparable {

  public String otrosDatosInteres1;
  public String otrosDatosInteres2;
  public String otrosDatosInteres3;
  public String otrosDatosInteres4;
  public String observaciones;

  // constructor cliente
  public Cliente_v2_2() {
    // Cliente's no-argument constructor runs implicitly first and already empties the six base
    // fields. They are set again here, and then the five new ones, so no field is left null.
    nif_cif = "";
    cliente = "";
    direccion = "";
    municipio = "";
    provincia = "";
    telefono = "";
    otrosDatosInteres1 = "";
    otrosDatosInteres2 = "";
    otrosDatosInteres3 = "";
    otrosDatosInteres4 = "";
    observaciones = "";
  }

  // constructor cliente con valores
  public Cliente_v2_2(String _nif_cif,
                      String _cliente,
                      String _direccion,
                      String _municipio,
                      String _provincia,
                      String _telefono,
                      String _otrosDatosInteres1,
                      String _otrosDatosInteres2,
                      String _otrosDatosInteres3,
                      String _otrosDatosInteres4,
                      String _observaciones) {
    // Cliente's no-argument constructor also runs first here, then every inherited and new field
    // is overwritten with the matching argument, in parameter order, without checks.
    nif_cif = _nif_cif;
    cliente = _cliente;
    direccion = _direccion;
    municipio = _municipio;
    provincia = _provincia;
    telefono = _telefono;
    otrosDatosInteres1 = _otrosDatosInteres1;
    otrosDatosInteres2 = _otrosDatosInteres2;
    otrosDatosInteres3 = _otrosDatosInteres3;
    otrosDatosInteres4 = _otrosDatosInteres4;
    observaciones = _observaciones;
  }


  /**
   * The accessors are plain, and the fields are also public, so other code may read or write them
   * directly without going through these methods.
   */
  public String getOtrosDatosInteres1() {
    return otrosDatosInteres1;
  }

  public void setOtrosDatosInteres1(String otrosDatosInteres1) {
    this.otrosDatosInteres1 = otrosDatosInteres1;
  }

  public String getOtrosDatosInteres2() {
    return otrosDatosInteres2;
  }

  public void setOtrosDatosInteres2(String otrosDatosInteres2) {
    this.otrosDatosInteres2 = otrosDatosInteres2;
  }

  public String getOtrosDatosInteres3() {
    return otrosDatosInteres3;
  }

  public void setOtrosDatosInteres3(String otrosDatosInteres3) {
    this.otrosDatosInteres3 = otrosDatosInteres3;
  }

  public String getOtrosDatosInteres4() {
    return otrosDatosInteres4;
  }

  public void setOtrosDatosInteres4(String otrosDatosInteres4) {
    this.otrosDatosInteres4 = otrosDatosInteres4;
  }

  public String getObservaciones() {
    return observaciones;
  }

  public void setObservaciones(String observaciones) {
    this.observaciones = observaciones;
  }

}
