/*
 * Keeps the invoice's field labels and currency symbol as static strings shared by the whole
 * program, each with one getter and one setter. There is only a single set of labels, so a setter
 * call changes what every later getter returns everywhere. Each label is null until its setter has
 * run, so callers must set them before building output.
 */
package velvirio;

public class Idioma {

  /**
   * All seventeen fields are static, so no Idioma instance is needed and none holds state of its
   * own.
   */
  private static String numero;
  private static String fecha;
  private static String cliente;
  private static String nifcif;
  private static String direccion;
  private static String municipio;
  private static String provincia;
  private static String telefono;
  private static String datosCliente;
  private static String descripcion;
  private static String cantidad;
  private static String precio;
  private static String subtotal;
  private static String baseImponible;
  private static String tipoImpuesto;
  /**
   * Unlike the other fields, this one holds a symbol rather than label text, but it is stored and
   * replaced in the same way.
   */
  private static String simboloMoneda;
  private static String total;

  /**
   * The getters return the current shared value with no default or fallback, so a label that was
   * never set comes back as null.
   */
  public static String getNumero() {
    return numero;
  }

  /**
   * The setters write through Idioma.numero because the parameter shadows the static field.
   * Without the class prefix, the assignment would only write the parameter back to itself.
   */
  public static void setNumero(String numero) {
    Idioma.numero = numero;
  }

  public static String getFecha() {
    return fecha;
  }

  public static void setFecha(String fecha) {
    Idioma.fecha = fecha;
  }

  public static String getCliente() {
    return cliente;
  }

  public static void setCliente(String cliente) {
    Idioma.cliente = cliente;
  }

  public static String getNifcif() {
    return nifcif;
  }

  public static void setNifcif(String nifcif) {
    Idioma.nifcif = nifcif;
  }

  public static String getDireccion() {
    return direccion;
  }

  public static void setDireccion(String direccion) {
    Idioma.direccion = direccion;
  }

  public static String getMunicipio() {
    return municipio;
  }

  public static void setMunicipio(String municipio) {
    Idioma.municipio = municipio;
  }

  public static String getProvincia() {
    return provincia;
  }

  public static void setProvincia(String provincia) {
    Idioma.provincia = provincia;
  }

  public static String getTelefono() {
    return telefono;
  }

  public static void setTelefono(String telefono) {
    Idioma.telefono = telefono;
  }

  public static String getDatosCliente() {
    return datosCliente;
  }

  public static void setDatosCliente(String datosCliente) {
    Idioma.datosCliente = datosCliente;
  }

  public static String getDescripcion() {
    return descripcion;
  }

  public static void setDescripcion(String descripcion) {
    Idioma.descripcion = descripcion;
  }

  public static String getCantidad() {
    return cantidad;
  }

  public static void setCantidad(String cantidad) {
    Idioma.cantidad = cantidad;
  }

  public static String getPrecio() {
    return precio;
  }

  public static void setPrecio(String precio) {
    Idioma.precio = precio;
  }

  public static String getSubtotal() {
    return subtotal;
  }

  public static void setSubtotal(String subtotal) {
    Idioma.subtotal = subtotal;
  }

  public static String getBaseImponible() {
    return baseImponible;
  }

  public static void setBaseImponible(String baseImponible) {
    Idioma.baseImponible = baseImponible;
  }

  public static String getTipoImpuesto() {
    return tipoImpuesto;
  }

  public static void setTipoImpuesto(String tipoImpuesto) {
    Idioma.tipoImpuesto = tipoImpuesto;
  }

  public static String getSimboloMoneda() {
    return simboloMoneda;
  }

  public static void setSimboloMoneda(String simboloMoneda) {
    Idioma.simboloMoneda = simboloMoneda;
  }

  public static String getTotal() {
    return total;
  }

  public static void setTotal(String total) {
    Idioma.total = total;
  }

}
