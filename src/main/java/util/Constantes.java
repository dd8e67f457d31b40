package util;

public class Constantes {

	/**
	 * Parametros para la selección del entorno
	 */
	   
	   // Entorno que se va a utilizar
	   public static final int ENTORNO = Constantes.ENTORNO_SERVIDOR;
	   
	   // Desarrollo en local para hacer las pruebas
	   public static final int ENTORNO_LOCAL = 0;
	   // Desarrollo en Servidor
	   public static final int ENTORNO_SERVIDOR = 1;
	   
	/**
	 * Versión y fecha de actualización
	 */
	   
	   public static final String VERSION = "2.2";
	   public static final String FECHA_ACTUALIZACION = "08/05/2010";
	   
	/**
	 * Datos de las páginas específico
	 */
	  
	   // Specific http page for requesting the license for a new version	   
	   public static final String URL_PAG_WEB_ACTUALIZAR_LICENCIA_LOCAL = "http://localhost/proyectoWeb/portalventas/indexActualizarLicencia.php";
	   
	   // Specific http page for send data to the server
	   public static final String URL_CONEXION_POST_SERVIDOR_LOCAL = "http://localhost/proyectoWeb/portalventas/mensajes.php";
	   
	   // Specific http page for answer the server
	   public static final String URL_PAG_WEB_OBTENER_LICENCIA_LOCAL = "http://localhost/proyectoWeb/portalventas/indexLicenciaGratis.php";
	   
	   // Specific http page
		public static final String URL_PAG_WEB_LOCAL = "http://localhost/proyectoWeb/portalventas";
		
	   // Specific http page for requesting the license for a new version	   
	   public static final String URL_PAG_WEB_ACTUALIZAR_LICENCIA_SERVIDOR = "http://www.portal-ventas.example/indexActualizarLicencia.php";
	   
	   // Specific http page for send data to the server
	   public static final String URL_CONEXION_POST_SERVIDOR_SERVIDOR = "http://www.portal-ventas.example/mensajes.php";
	   
	   // Specific http page for answer the server
	   public static final String URL_PAG_WEB_OBTENER_LICENCIA_SERVIDOR = "http://www.portal-ventas.example/indexLicenciaGratis.php";
	   
	   // Specific http page
		public static final String URL_PAG_WEB_SERVIDOR = "http://www.portal-ventas.example";
	   
	   
	/**
	 * Extenciones de ficheros
	 */
		
		//Carácter separador
		public static final String SEPARADOR = System.getProperty("file.separator");
		
	   //Extension del fichero de bakup
	   public static final String EXTENSION_FICHERO_BACKUP = ".bak"; 
	   
	   //Extension del fichero de datos
	   public static final String EXTENSION_FICHERO_DATOS = ".dat";
	   
	   //Extension del fichero donde la licencia de la aplicación
	   public static final String EXTENSION_FICHERO_LICENCIA = ".dat";
	   
	   //Extencion del fichero XML de la factura
	   public static final String EXTENSION_FICHERO_XML = ".xml";
	   
	   //Extencion del fichero PDF de la factura
	   public static final String EXTENSION_FICHERO_PDF = ".pdf";
	   
	   //Extencion de ficheros de plantilla
	   public static final String EXTENSION_FICHERO_PLANTILLAS = ".xsl";
	   
	   //Extencion de ficheros de imagenes
	   public static final String EXTENSION_FICHERO_LOGOTIPO = ".gif";
	   
	/**
	 * Datos de los ficheros
	 */
		
	   // Nombre del fichero donde se guardará la licencia
	   public static final String NOMBRE_FICHERO_LICENCIA    = "lic";
	   
	   // Nombre del fichero de los datos
	   public static final String NOMBRE_FICHERO_DATOS       = "datos";
	   
	   // Nombre del bakup de los datos
	   public static final String NOMBRE_FICHERO_BACKUP      = "backup";
	   
	   // Nombre del fichero de parametros
	   public static final String NOMBRE_FICHERO_PARAMETROS = "parametros";
	   
	   // Nombre del fichero donde se guardará el logotipo de la empresa
	   public static final String NOMBRE_FICHERO_LOGOTIPO    = "logo";
	   
	/**
	 * Nombre de programa y directorios
	 */
		
	   // Nombre del directorio de la aplicación
	   public static final String NOMBRE_DIRECTORIO_APLICACION    = "VelviRio-Autonomos";
	   
	   // Nombre del directorio de parametros	   
	   public static final String NOMBRE_DIRECTORIO_PARAMETROS    = "parametros";
	   
	   // Nombre del directorio
	   public static final String NOMBRE_DIRECTORIO_XML        = "xml";
	   
	   // Nombre del directorio
	   public static final String NOMBRE_DIRECTORIO_XSL        = "xsl";

	   // Nombre del directorio
	   public static final String NOMBRE_DIRECTORIO_PDF        = "pdf";
	   
	   // Nombre del directorio de imágenes
	   public static final String NOMBRE_DIRECTORIO_IMG   = "img";
	   
	   // Nombre del directorio de backop
	   public static final String NOMBRE_DIRECTORIO_BACKUP     = "backup";

	   // Nombre directorio donde se guardarán los docuentos xml y pdf 
	   public static final String NOMBRE_DIRECTORIO_DOC        = "doc";
	   
	   // Nombre directorio donde se guardarán las imágenes
	   public static final String NOMBRE_DIRECTORIO_IMAGENES   = "img";

	   // Nombre directorio donde se guardarán los datos 
	   public static final String NOMBRE_DIRECTORIO_DATOS      = "dat";
	   
	   /**
		 * Rutas de directorios y ficheros
		 */  
	
	   public static final String RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION = System.getProperty("user.home")+Constantes.SEPARADOR+Constantes.NOMBRE_DIRECTORIO_APLICACION;
	   public static final String RUTA_NOMBRE_FICHERO_LICENCIA  = System.getProperty("user.home")+Constantes.SEPARADOR+Constantes.NOMBRE_FICHERO_LICENCIA+Constantes.EXTENSION_FICHERO_DATOS;
	   public static final String RUTA_NOMBRE_DIRECTORIO_DATOS  = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION+Constantes.SEPARADOR+Constantes.NOMBRE_DIRECTORIO_DATOS;
	   public static final String RUTA_NOMBRE_DIRECTORIO_BACKUP = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION+Constantes.SEPARADOR+Constantes.NOMBRE_DIRECTORIO_BACKUP;
	   public static final String RUTA_NOMBRE_DIRECTORIO_IMAGENES = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + Constantes.SEPARADOR+NOMBRE_DIRECTORIO_IMAGENES;
	   public static final String RUTA_NOMBRE_DIRECTORIO_PDF      = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + Constantes.SEPARADOR+NOMBRE_DIRECTORIO_PDF;
	   public static final String RUTA_NOMBRE_DIRECTORIO_XML      = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + Constantes.SEPARADOR+NOMBRE_DIRECTORIO_XML;
	   public static final String RUTA_NOMBRE_DIRECTORIO_XSL      = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + Constantes.SEPARADOR+NOMBRE_DIRECTORIO_XSL;
	   public static final String RUTA_NOMBRE_DIRECTORIO_XSL_ORIGEN = System.getProperty("user.dir")  + Constantes.SEPARADOR+NOMBRE_DIRECTORIO_XSL;
	   public static final String RUTA_NOMBRE_DIRECTORIO_PARAMETROS = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL + Constantes.SEPARADOR+NOMBRE_DIRECTORIO_PARAMETROS;
	   public static final String RUTA_NOMBRE_PLANTILLA_DEFECTO = Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION + Constantes.SEPARADOR+NOMBRE_DIRECTORIO_XSL+Constantes.SEPARADOR+Constantes.PLANTILLA_DEFECTO+EXTENSION_FICHERO_PLANTILLAS;
	   
	   public static final String RUTA_NOMBRE_FICHERO_DATOS = RUTA_NOMBRE_DIRECTORIO_DATOS+Constantes.SEPARADOR+NOMBRE_FICHERO_DATOS+EXTENSION_FICHERO_DATOS;
	   public static final String RUTA_NOMBRE_FICHERO_PARAMETROS = RUTA_NOMBRE_DIRECTORIO_PARAMETROS+Constantes.SEPARADOR+NOMBRE_FICHERO_PARAMETROS+EXTENSION_FICHERO_PLANTILLAS;
	   public static final String RUTA_NOMBRE_FICHERO_PARAMETROS_ORIGEN = System.getProperty("user.dir")+Constantes.SEPARADOR+NOMBRE_DIRECTORIO_XSL+Constantes.SEPARADOR+NOMBRE_DIRECTORIO_PARAMETROS+Constantes.SEPARADOR+NOMBRE_FICHERO_PARAMETROS+EXTENSION_FICHERO_PLANTILLAS;
	   public static final String RUTA_NOMBRE_FICHERO_LOGOTIPO = RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION+Constantes.SEPARADOR+NOMBRE_DIRECTORIO_IMAGENES+Constantes.SEPARADOR+NOMBRE_FICHERO_LOGOTIPO+EXTENSION_FICHERO_LOGOTIPO;
	   
	   
	   /**
		 *  Constantes varias para el programa
		 */
	   
	   // Número de ficheros de BACKUP
	   public static final int NUM_FICHEROS_BACKUP = 20;
	   
	   // Nombre del parámetro del mensaje
	   public static final String PARAMETRO_MENSAJE = "mensaje";
	   
	   // Plantilla por defecto
	   public static final String PLANTILLA_DEFECTO = "plantilla001";
	   
	   // Plantilla por defecto de la versión 2.0
	   public static final String PLANTILLA_DEFECTO_v20 = "plantilla01";
	   
	   // Nombre del atributo HTTP de la licencia
	   public static final String ATRIBUTO_HTTP_LICENCIA = "licencia";
	   
	   // Nombre del programa
	   public static final String NOMBRE_PROGRAMA = "VelviRio-Autonomos";
	   
	   // correo de soporte
	   public static final String CORREO_CONTACTO = "soporte@portal-ventas.example";
	   
	   /** Mensaje para el servidor */
	   public static final int MENSAJE_PETICION_LICENCIA = 0;
	   public static final int MENSAJE_CONEXION = 1;
	   public static final int MENSAJE_NUEVA_FACTURA = 2;
	   public static final int MENSAJE_ERROR = 3;
	   
	   // Días de antelación para el aviso de caducidad
       public static final long DIAS_ANTELACION_AVISO_CADUCIDAD = 30;
       
       /** Tipo de versiones */
       public static final int VERSION_PRUEBAS = 0;
       public static final int VERSION_PROMOCION = 1;
       public static final int VERSION_PAGO = 2;
       
       /** DAtos de la licencia */
       public static final int LONG_VERSION = 5;
       public static final int LONG_DESCRIPCION = 150;
       public static final int LONG_NUM_CLIENTES = 11;
	   
	/**
	 * Mensajes de CONFIRMACIÓN
	 *
	 */
	   // Mensaje de confirmación para saber el día en el que nos encontramos
	   public static final String CONFIR_0000 = "Compruebe que la fecha de su ordenador es la correcta, ya que será utilizada para la organización de sus facturas.\n"+
	                                            "Responda a esta pregunta: ¿hoy es día ";
	   
	   // Mensaje de confirmación para generar la facura
	   public static final String CONFIR_0001 = "¿Está seguro que quiere generar el documento?";
	   
	   // Mensaje de confirmación para sobreescribir un fichero
	   public static final String CONFIR_0002 = "Ya hay una factura con este nombre, ¿Quiere sobreescribirla?";
	   
	   // Mensaje de confirmación para conseguir la licencia definitiva
	   public static final String CONFIR_0003 = "Ésta es la versión de prueba de "+NOMBRE_PROGRAMA+" , ¿Deseas obtener la versión completa ahora?";
	   
	   // Mensaje de confirmación para borrado del cliente
	   public static final String CONFIR_0004 = "¿Quiere eliminar definitivamente al cliente ";
	   
	   // Mensaje de confirmación para borrado de una factura
	   public static final String CONFIR_0005 = "¿Quiere eliminar la factura definitivamente?";
	   
	   
	/**
	 * Mensajes de INFORMACIÓN
	 *
	 */
	   
	   // Mensaje de información para invitar al usuario a meter sus datos
	   public static final String INFO_0000 = "En la siguiente pantalla introducirá sus datos personales, estos podrán ser modificados más tarde si fuera necesario";
	   
	   // Mensaje de información cuando la fecha de última conexión es mayor que la actual
	   public static final String INFO_0001 = "La fecha de última conexión es mayor que la fecha actual, el programa no mostrará el importe total de las facturas";
	   
	   // Mensaje de información para informar de que uuna licencia ha caducado
	   public static final String INFO_0002 =  "La licencia ha caducado. No se mostrará el importe total de las facturas\n"+
                                               "hasta que no se obtenga una licencia válida";
	  
	   // Mensaje de información para el código de licencia correcto
	   public static final String INFO_0003 = "Código de licencia correcto";
	   
	   // Mensaje de información para la versión de pruebas
	   public static final String INFO_0004 = "Hasta que no introduzca una licencia válida usará la versión de pruebas de " +
	                                          NOMBRE_PROGRAMA+", ésta versión no imprime el importe total de las facturas";
	   
	   // Mensaje de información para indicar que la licencia se ha actualizado
	   public static final String INFO_0005 = "La licencia se ha actualizado correctamente y es válida hasta el ";
	   
	   // Mensaje de información para avisar de que la fecha actual 
	   // del sistema es menor que la guardada en la última conexión.
	   public static final String INFO_0006 = "Ponga en hora el reloj de su ordenador y vuelva a iniciar la aplicación";
	   
	   
	   // Mensaje de información para indicar que la licencia está pŕoxima a caducar
	   public static final String INFO_0007 = "La licencia está próxima a caducarse, le aconsejamos que la actualice lo antes posible.\n"+
                                              "Fecha de caducidad: ";
	   
	   // Mensaje de información para indicar que todavía no se ha obtenido la licencia
	   public static final String INFO_0008 = "Todavía no ha obtenido ninguna licencia";
	   
	   // Mensaje de información cuando no hay clientes
	   public static final String INFO_0009 = "No existe ningún cliente en la base de datos";
	   
	   
	   // Mensajes para la promoción
	   public static final String INFO_0010 = "\nCon motivo de la promoción de VELVIRIO-AUTONOMOS, le vamos a reenviar a nuestra página web\n\n"+
                                               " para mostrarle su número de licencia con la que podrá disfrutar de toda la funcionalidad de la aplicación.\n\n";
	   
	    
	/**
	 * Mensajes de ERROR
	 *
	 */
	   // Mensaje de error del número de licencia 
	   public static final String ERROR_0001 = "Error 0001: Lo sentimos, usted ya ha disfrutado de una licencia de promoción"; 
	    public static final String ERROR_0002 = "Tipo de licencia no válido";
	    public static final String ERROR_0003 = "Código de licencia incorrecto";
	
	    // Mensaje de error genérico
	    public static final String ERROR_0004 = "Se ha producido un error inesperado, vuelva a intentarlo más tarde";
	    
	    // Mensaje de error al leer el fichero que contiene los datos
	    public static final String ERROR_0005 = "Se ha producido un error al leer el fichero de datos";
	    
	    // Mensaje de error al guardar el fichero
	    public static final String ERROR_0006 = "Se ha producido un error al guardar la aplicación";
	    
	    // Mensaje de error cuando no se han definido clientes
	    public static final String ERROR_0007 = "No hay clientes en la base de datos.\n Puede dar de alta clientes usando el botón \"Nuevo Cliente\"";	    
	   
	    // Mensaje de error cuando no se ha podido generar la factura
	    public static final String ERROR_0008 = "Se ha producido un error al generar la factura";	    

	    // Mensaje de error cuando se ha producido un error con el estilo de la plantilla
	    public static final String ERROR_0009 = "Se ha producido un error al tratar el estilo de la plantilla";	    
    
	    // Mensaje de error cuando se introduce un número fuara del rango
	    public static final String ERROR_0010 = "Número fuera de rango.\n\nEl valor del número tiene que estar comprendido entre 1 y "+Integer.MAX_VALUE;	    
	    public static final String ERROR_0011 = "El valor introducido no tiene un formato correcto, además el valor tiene que estar entre 1 y "+Integer.MAX_VALUE;	   

	    // Mensaje de error cuando se introduce usa clientes existente
	    public static final String ERROR_0012 = "Cliente repetido.\n\nEste cliente ya existe, cambia el nombre o modifica el cliente en la opción \"Modificar\" del menú de clientes";	    
    
	    // Mensaje de error cuando no se ha informado el nombre de la empresa
	    public static final String ERROR_0013 = "El campo \"Empresa/Cliente\" no puede estar vacío";
	    
	    // Mensaje de error cuando el cliente ya existe
	    public static final String ERROR_0014 = "Este cliente ya existe, inserta otro o seleccionalo de la lista de clientes";

	    // Mensaje de error cuando introducen valores numéricos
	    public static final String ERROR_0015 = "Error en el formato de la casilla.\n\nNo se pueden usar letras en esta casilla, el símbolo de los decimales es el punto";

	    // Mensaje de error si se produce un error en el Acrobat Reader
	    public static final String ERROR_0016 = "Se ha producido un error al intentar ejecutar el Adobe Acrobat Reader.\n\nAsegurese de que tiene éste programa bien instalado";
	
	    // Mensaje de error cuando no se ha podido generar el XML
	    public static final String ERROR_0017 = "Se ha producido un error al guardar el XML";	    
	
	    // Mensaje de error para el identificador de usuario de la licencia
	    public static final String ERROR_0018 = "El identificador de usuario de la licencia no es válido";	
	    
	    // Mensaje de error para el código de licencia
	    public static final String ERROR_0019 = "El código de licencia de la aplicación es corrupto";	
	    
	    // Mensaje de error si no se ha seleccionado ningún cliente
	    public static final String ERROR_0020 = "Debe seleccionar un cliente";	    

	    // MEnsaje de error al intentar guardar las plantillas en el directorio de datos del usuario
	    public static final String ERROR_0021 = "Se ha producido un error al intentar copiar las plantillas";
	   	    
}
