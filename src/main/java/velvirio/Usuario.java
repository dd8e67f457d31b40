/*
 * Holds the issuing user's six data strings plus a default municipality and province. Both
 * constructors set every field. The value constructor copies six data arguments and always leaves
 * municipioPred and provinciaPred empty, so those defaults have to be assigned afterwards.
 */
package velvirio;

import java.io.Serializable;

public class Usuario implements Serializable {

  public String dato1;
  public String dato2;
  public String dato3;
  public String dato4;
  public String dato5;
  public String dato6;

  public String municipioPred;
  public String provinciaPred;

  //constructor vacio
  public Usuario() {
      dato1="";
      dato2="";
      dato3="";
      dato4="";
      dato5="";
      dato6="";
      municipioPred="";
      provinciaPred="";
  }

  //constructor con valores
  public Usuario(String _dato1, String _dato2, String _dato3, String _dato4, String _dato5, String _dato6, String _dato7) {
      dato1=_dato1;
      dato2=_dato2;
      dato3=_dato3;
      dato4=_dato4;
      dato5=_dato5;
      dato6=_dato6;
      municipioPred="";
      provinciaPred="";
  }

  public static void main(String[] args) {
    Usuario usuario1 = new Usuario();
  }
}
