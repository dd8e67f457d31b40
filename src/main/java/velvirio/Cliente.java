/*
 * Holds one client's contact details as public strings and identifies and orders clients only by
 * name, ignoring case, so "Ana" equals "ANA". The no-argument constructor sets all six fields to
 * empty strings, so none of them starts out null.
 */
package velvirio;

import java.io.Serializable;

public class Cliente implements Serializable, Comparable {
    // Fixed, so that saved clients still load.
    private static final long serialVersionUID = -533571307040473590L;
    public String nif_cif; // nif_cif ... en el xml < - >
    public String cliente; // nombre ... en la aplicacion

    public String direccion;
    public String municipio;
    public String provincia;
    public String telefono;

  //constructor vacio
  public Cliente() {
      nif_cif="";
      cliente="";
      direccion="";
      municipio="";
      provincia="";
      telefono="";
  }

  //constructor con valores
  public Cliente(String _nif_cif, String _cliente, String _direccion, String _municipio, String _provincia, String _telefono) {
      // Stores the arguments as given, with no checks or trimming.
      nif_cif=_nif_cif;
      cliente=_cliente;
      direccion=_direccion;
      municipio=_municipio;
      provincia=_provincia;
      telefono=_telefono;
  }

  public static void main(String[] args) {
    Cliente cliente1 = new Cliente();
  }

    /**
     * Only the cliente name counts: two clients with different nif_cif but names "Pérez" and
     * "PÉREZ" are equal. The argument is expected to be a Cliente.
     */
    public boolean equals(Object otro) {
        Cliente aux = (Cliente) otro;
        String otroCliente = (aux.cliente).toUpperCase();
        String esteCliente = cliente.toUpperCase();
        return esteCliente.equals(otroCliente);
    }

    /**
     * Agrees with equals: the hash of the upper-cased name.
     */
    public int hashCode() {
        return cliente.toUpperCase().hashCode();
    }

    /**
     * Uses the same key as equals, the upper-cased names compared lexicographically, so "ana"
     * sorts before "Bruno" (ANA < BRUNO). It returns 0 exactly when equals is true.
     */
    public int compareTo(Object otro) {
        Cliente aux = (Cliente) otro;
        String otroCliente = (aux.cliente).toUpperCase();
        String esteCliente = cliente.toUpperCase();
        return esteCliente.compareTo(otroCliente);
    }


    /**
     * Returns only the name, so anything that shows the object through toString displays the
     * client's name.
     */
    public String toString() {
        return cliente;
    }

}
