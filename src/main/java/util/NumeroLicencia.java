/*
 * Packs an expiry date, a nine-digit user identifier and a one-digit type into an 18-digit license
 * number, and unpacks it again. generaNumLicencia spreads the digits over positions 1 to 16 and
 * adds two check digits: the inner digit sum mod 7 in front and mod 9 at the end. validar, run by
 * the one-argument constructor and by setNumLicencia, checks those digits and rebuilds the
 * identifier, date and type into the fields that the getters read. Failures are recorded in error
 * and errorDesc rather than thrown.
 */
package util;

import java.util.Calendar;
import java.util.Date;

public class NumeroLicencia {
 
	  private String  idUsuario;
	  private Date    fechaCaducidad;
	  private int     tipo;
	  private boolean error = false;
	  /**
	   * Only the first 18 characters of a longer string are read.
	   */
	  private int     licenciaSize = 18;
	  String errorDesc = new String();

	  String numLicencia ="";
	  
	  public NumeroLicencia(){
		  
	  }
	  
	  /**
	   * The no-argument constructor leaves the decoded fields null or 0 until setNumLicencia is
	   * called.
	   */
	  public NumeroLicencia(String numLic) {
		numLicencia = numLic;
        validar();
      }

     
      /**
       * A null or short string, a non-digit character or a check-digit mismatch all end in the
       * catch. The decoded fields are assigned only after the check passes, so on failure they
       * keep their earlier values. error is set here and nowhere in this class cleared.
       */
      private void validar() {
        try {
          
          int    []refInt = new int[licenciaSize];
          String []refStr = new String[licenciaSize];
          
          int   suma = 0;
          for (int i = 0; i < licenciaSize; i++) {
            refInt[i] = new Integer(numLicencia.substring(i, i + 1)).intValue();
            refStr[i] = numLicencia.substring(i, i + 1);

            // Positions 0 and 17 hold the check digits, so they are left out of the sum.
            if (i > 0 && i < 17) suma += refInt[i];
            
          }
          
          // COMPROBAMOS QUE SON CORRECTOS
          if (suma % 7 != refInt[0] || suma%9 != refInt[17])
             throw new Exception();
                      
          // Posiciones de la fecha: día 9 y 3, mes 7 y 1, año 11 y 5
          
          // IDUSUARIO
          idUsuario = refStr[2]+refStr[4]+refStr[6]+refStr[8]+refStr[10]+refStr[12]+refStr[15]+refStr[14]+refStr[16];
          
          Calendar c = Calendar.getInstance();

          // The year is 2000 plus two digits; the month has 1 subtracted because Calendar months
          // start at 0. The time of day stays at the current time, and a lenient Calendar rolls an
          // out-of-range day or month into a later valid date.
          c.set(2000+refInt[11]*10+refInt[5],
                refInt[7]*10+refInt[1]-1,
                refInt[9]*10+refInt[3]);

          fechaCaducidad = c.getTime();
          tipo                 = refInt[13];
        
                 
        } catch (Exception e) {
          error     = true;
          errorDesc = "El número de refencia es incorrecto";
        }
      }


      public String getNumLicencia()
      {
        return numLicencia;
      }

      public void setNumLicencia(String numLicencia)
      {
        this.numLicencia = numLicencia;
        validar();
      }

      /**
       * fecha needs six digits, read as pairs 0-1, 2-3 and 4-5 that validar takes as day, month
       * and year. idUsuario needs nine digits and tipo one. A shorter string or a non-digit throws
       * an unchecked exception to the caller, and a multi-digit tipo makes the result longer than
       * 18.
       */
      public String generaNumLicencia(String fecha, String idUsuario, String tipo)
      {
        
          String []numRefAux = new String[18];
          
          int   suma = 0;
          for (int i = 1; i < 17; i++) {
        	  
        	switch(i){  
        	  
        	case 1 :  {
        		//MES:1
                numRefAux[i]= fecha.substring(3,4);
                suma+= new Integer(numRefAux[i]).intValue();
                break;
            }
        	case 2 : {
        		//UID: 0
                numRefAux[i] = idUsuario.substring(0,1);
                suma += new Integer(numRefAux[i]).intValue();
                break;
        	}
            	
        	case 3 : { 
                // DIA:1
                    numRefAux[i] = fecha.substring(1,2);
                    suma += new Integer(numRefAux[i]).intValue();
                    break;
            }
        	case 4 : {	    
        		//UID: 1
                numRefAux[i] = idUsuario.substring(1,2);
                suma += new Integer(numRefAux[i]).intValue();
                break;
            }
        	case 5 : {	    
            	//ANO:1
                numRefAux[i] = fecha.substring(5,6);
                suma += new Integer(numRefAux[i]).intValue();
                break;
            }	
        	 	
        	case 6 : {	    
             //UID: 2
                numRefAux[i] = idUsuario.substring(2,3);
                suma += new Integer(numRefAux[i]).intValue();
                break;
            }
        	case 7 : {
            	//MES:0
                numRefAux[i] = fecha.substring(2,3);
                suma += new Integer(numRefAux[i]).intValue();
                break;
            }
        	case 8 : {
            //UID: 3
                numRefAux[i] = idUsuario.substring(3,4);
                suma += new Integer(numRefAux[i]).intValue();
                break;
        	}    
            	
        	case 9 : {	    
                // DIA:0
                numRefAux[i] = fecha.substring(0,1);
                suma += new Integer(numRefAux[i]).intValue();
                break;
            }
        	case 10 : {	
        	//UID: 4
        		numRefAux[i] = idUsuario.substring(4,5);
                suma += new Integer(numRefAux[i]).intValue();
                break;
            }
        	case 11 : {	
        		numRefAux[i] = fecha.substring(4,5);
                suma += new Integer(numRefAux[i]).intValue();
                break;
            }
        	case 12 : {	    
                //UID: 5
                numRefAux[i] = idUsuario.substring(5,6);
                suma += new Integer(numRefAux[i]).intValue();
                break;
            }
        	case 13 : {	
        	numRefAux[i] = tipo;
            suma += new Integer(tipo).intValue();
            break;    
        	}
        	case 14 : {	    
        	//UID: 7
	            numRefAux[i] = idUsuario.substring(7,8);
	            suma += new Integer(numRefAux[i]).intValue();
	            break;
        	}
	    	case 15 : {	    
            //UID: 6
    	      numRefAux[i] = idUsuario.substring(6,7);
              suma += new Integer(numRefAux[i]).intValue();
              break;
	    	}
	    	case 16 : {
        	//UID: 8
    	      numRefAux[i] = idUsuario.substring(8,9);
              suma += new Integer(numRefAux[i]).intValue();
              break;
	    	 }
	    	// Never reached, since i runs only from 1 to 16.
	    	default : ; 
              
          	}
          }
          
          // Example: inner digits summing to 10 give a first digit of 10%7=3 and a last digit of
          // 10%9=1.
          numRefAux[0] = new Integer(suma % 7).toString();
          numRefAux[17]= new Integer(suma % 9).toString();
          
          String result="";
          for (int i = 0; i < licenciaSize; i++) result += numRefAux[i];
          
          
          return result;
      }
      
      
	public String getIdUsuario() {
		return idUsuario;
	}

	public Date getFechaCaducidad() {
		return fechaCaducidad;
	}

	public int getTipo() {
		return tipo;
	}

	public boolean isError() {
		return error;
	}

	public String getErrorDesc() {
		return errorDesc;
	}
	
	public static void main(String[] args) {
		
		NumeroLicencia nr = new NumeroLicencia();
		
		String num = nr.generaNumLicencia("010510", "000000001", "2");
		
		System.out.println(num);
		
		// Round trip: the generated number goes back through validation, and then either the
		// decoded fields or the error text are printed.
		nr.setNumLicencia(num);
			
		if (!nr.isError()){
			
			System.out.println("IdUsuario: "+nr.getIdUsuario());
			System.out.println("Tipo: "+nr.getTipo());
			System.out.println("Fecha Caducidad: "+nr.getFechaCaducidad());
			
		}else{
			System.out.println("Error: "+nr.getErrorDesc());
		}
		
	
	}
	
}
