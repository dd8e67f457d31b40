package pruebas;

import velvirio.Usuario;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import util.Constantes;

public class ArreglarFechaMayorActual {
	
    private Usuario usuario;
    private Vector listaClientes;
    private Vector listaEstilos;
    private String plantilla;
    private String contadorFacturas;
    private Vector listaParametros;
    private Date fechaUltimaConexion;
    private int tipoVersion;
    
    public void ejecutar(String rutaNombreOrigen, String rutaNombreDestino){
   	
    	try{
    		
    		cargarAplicacion(rutaNombreOrigen);
    		
    		Calendar c = Calendar.getInstance();
    		
    		fechaUltimaConexion = c.getTime();
    		
    		guardarAplicacion(rutaNombreDestino);
    		
        }catch(IOException e){
        	
        	e.printStackTrace();
        
        }catch(ClassNotFoundException e){
            
        	e.printStackTrace();
        }
        
       
    }
    
    /**
     * Carga los datos de la aplicación desde el fichero indicado
     * @param path ruta del fichero de datos
    */
	public void cargarAplicacion(String path) throws IOException, ClassNotFoundException {
		
        //Fichero de entrada
        FileInputStream ficheroEntrada = new FileInputStream ( path ) ;
        
        //Objeto de entrada
        ObjectInputStream entrada = new ObjectInputStream(ficheroEntrada);
        try{
        
       //Leo el vector de objetos
       Vector v = (Vector)entrada.readObject();
       
       //Recopilación de datos
       usuario         = (Usuario) v.get(0);
       listaClientes   = (Vector)  v.get(1);
       listaEstilos    = (Vector)  v.get(3);    
       plantilla       = (String)  v.get(4);    
       contadorFacturas = (String) v.get(5);
       
       listaParametros = (Vector)  v.get(2);
        
	   /*Parametros: fecha de última conexión y tipo de versión*/
 	   try{
 		  fechaUltimaConexion = (Date)listaParametros.get(0);
 	   }catch(Exception e){
 		  Calendar c = Calendar.getInstance();
 		  fechaUltimaConexion = c.getTime();
 	   }
 	   try{
 	      tipoVersion = (Integer)listaParametros.get(1);
 	   }catch(Exception e){
 	      tipoVersion = Constantes.VERSION_PAGO;
 	   }
 	   
        }finally{
       entrada.close();
        }
	}
    
	/*
	 * Guarda los objetos en un fichero
	 */
    public synchronized void guardarAplicacion(String rutaNombre) {
        try { 
        	
          //Se crea el fichero de salida
          FileOutputStream ficheroSalida = new FileOutputStream(rutaNombre);
          
          //Objeto de salida.                                                                   
          ObjectOutputStream salida = new ObjectOutputStream(ficheroSalida);                   
          try{
         
          // The date and version type replace the first two parameters; the others keep their place.
          if(listaParametros.size()<2)
              listaParametros.setSize(2);
  		  listaParametros.set(0, fechaUltimaConexion);
  		  listaParametros.set(1, new Integer(tipoVersion));
  		  
  		  
  		  Vector v = new Vector();
  		  v.add(usuario);
          v.add(listaClientes);
          v.add(listaParametros);
          
          v.add(listaEstilos);
          v.add(plantilla);
          v.add(contadorFacturas);
          
          //Se graba el vector
          salida.writeObject(v);
          
          //Vacio el buffer de salida.
          salida.flush();
                                                   
          }finally{
          //se cierra el fichero
          salida.close();       
          }
                                                
        }catch(IOException e) {       
         	e.printStackTrace();
        }                                                                                          
    }	
	
    public static void main(String[] args) {
    	
    	String rutaNombreOrigen  = System.getProperty("user.dir")+"/src/pruebas/datos.dat";
    	String rutaNombreDestino = System.getProperty("user.dir")+"/src/pruebas/datos-Arreglado.dat";
    	
    	ArreglarFechaMayorActual a = new ArreglarFechaMayorActual();
    	
    	a.ejecutar(rutaNombreOrigen, rutaNombreDestino);
    	
    }

}
