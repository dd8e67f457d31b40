/*
 * Main window of an invoicing desktop program, holding all persistent state: the user profile, a
 * sorted client list, invoice styles, the active XSL template name and the next invoice number.
 * All of it is saved as one serialized Vector in the data file. On start it loads that file,
 * migrating older layouts, or runs a first-run setup that creates the working folders and asks for
 * the user's details; it then builds the menus, starts a licence check thread, saves and writes a
 * random backup. Menu actions open modal JOptionPane dialogs built from panel classes, copy the
 * chosen values back into fields and call guardarAplicacion after each change, so the data file
 * follows memory. Invoices are collected into a Factura, written as XML and rendered through
 * GenerarFactura, and style choices are also written as XSL variables to the parameters file.
 * Invoice captions live in the static Idioma class, which is global state restored on load and
 * written with every save.
 */
package velvirio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import escuchadores.AcercaDe_actionAdapter;
import escuchadores.AltaNuevoCliente_actionAdapter;
import escuchadores.ConsultarFactura_actionAdapter;
import escuchadores.Contactar_actionAdapter;
import escuchadores.Contador_actionAdapter;
import escuchadores.CrearNuevaFactura_actionAdapter;
import escuchadores.EliminarCliente_actionAdapter;
import escuchadores.EliminarFactura_actionAdapter;
import escuchadores.EstiloFactura_actionAdapter;
import escuchadores.IntroducirLicencia_actionAdapter;
import escuchadores.Logotipo_actionAdapter;
import escuchadores.ModificarCliente_actionAdapter;
import escuchadores.ModificarFactura_actionAdapter;
import escuchadores.Opciones_actionAdapter;
import escuchadores.SobreVelviRio_actionAdapter;
import escuchadores.VerNumeroLicencia_actionAdapter;
import escuchadores.VisitarWeb_actionAdapter;

import filtros.FiltroGIF;
import filtros.FiltroPDF;
import filtros.FiltroPlantilla;

import hilos.HiloEnviarMensajeServidor;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import elbelix.ElbeLix;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import paneles.PanelAcerca;
import paneles.PanelAltaCliente;
import paneles.PanelContador;
import paneles.PanelDescripcionesFactura;
import paneles.PanelEstiloFactura;
import paneles.PanelIntroducirLicencia;
import paneles.PanelModificarCliente;
import paneles.PanelOpciones;
import paneles.PanelSeleccionarCliente;

import util.Constantes;
import util.NumeroLicencia;
import util.Utiles;

/**
 * Top-level window of the program. Every dialog it opens is a modal JOptionPane with a null
 * parent, so each one blocks until answered and is shown independently of this frame's position.
 */
public class Frame extends JFrame {
	/**
	 * Profile of the person issuing invoices. dato2 is shown as the company name in the window,
	 * and the default town and province fill the summary labels.
	 */
	private Usuario usuario;
	/**
	 * Clients as Cliente_v2_2 objects, kept in natural sort order so that Collections.binarySearch
	 * can give the insertion point for new entries. Serialized at slot 1 of the saved Vector.
	 */
	private Vector listaClientes;
	/**
	 * Flat list of 83 style strings: 14 groups of colour, alignment, weight, size and font for the
	 * invoice sections, then 11 border widths, the border colour and the logo alignment.
	 * inicializarEstilosDefecto and estiloFactura must both keep this exact order.
	 */
	private Vector listaEstilos;
	/**
	 * File name of the XSL template used to render new invoices. generarFactura copies it into
	 * each Factura as idPlantilla.
	 */
	private String plantilla;
	/**
	 * Number for the next invoice, kept as a decimal string. generarFactura parses and increments
	 * it after each invoice. contador lets the user set any value from 1 up to the int range.
	 */
	private String contadorFacturas;

	/**
	 * Extra settings saved at slot 2 of the data file. Index 0 is the last connection date, 1 the
	 * version type, 2 the stored version string, 3 the 17 Idioma captions and 4 the sumarIVA flag.
	 */
	private Vector listaParametros;
	/**
	 * Last connection date. Set to now on first run, and also when a loaded file lacks it.
	 * Reachable from other classes through the getter and setter below.
	 */
	private Date fechaUltimaConexion;
	/**
	 * Licence level. 0 is trial mode: the title gets a (V.P.) suffix, no error reports are sent,
	 * and the licence dialog offers to obtain a licence. 1 hides the expiry date in
	 * verNumeroLicencia. Data files without this value load as 2.
	 */
	private int tipoVersion;
	/**
	 * Version string read from the data file. It is parsed as a double and compared with 2.2, so
	 * the program refuses to run over data saved by a newer version.
	 */
	private String version;
	/**
	 * Whether VAT is added to totals. Passed into the invoice editor and read back whenever that
	 * editor asks for a save. Persisted at parameter index 4.
	 */
	public boolean sumarIVA;

	/**
	 * Content pane taken in jbInit. The summary labels are added to it with absolute coordinates.
	 */
	JPanel contentPane;

	/**
	 * Absolute-position layout. jbInit places each label with an explicit x, y, width and height,
	 * which is why the window is fixed at 380 by 165 pixels and set not resizable.
	 */
	XYLayout xYLayout1 = new XYLayout();

	/**
	 * Menu bar holding the four menus: tools, clients, invoices and help. jbInit fills it.
	 */
	JMenuBar menu = new JMenuBar();

	JMenu herramientas = new JMenu();

	JMenuItem opciones = new JMenuItem();

	JMenuItem estiloFactura = new JMenuItem();

	JMenuItem contador = new JMenuItem();

	JMenuItem logotipo = new JMenuItem();

	JMenu clientes = new JMenu();

	JMenuItem altaNuevoCliente = new JMenuItem();

	JMenuItem modificarCliente = new JMenuItem();

	JMenuItem eliminarCliente = new JMenuItem();

	JMenu facturas = new JMenu();

	JMenuItem crearNuevaFactura = new JMenuItem();

	JMenuItem consultarFactura = new JMenuItem();

	JMenuItem modificarFactura = new JMenuItem();

	JMenuItem eliminarFactura = new JMenuItem();

	JMenu ayuda = new JMenu();

	JMenuItem acercaDe = new JMenuItem();

	JMenuItem sobreVelviRio = new JMenuItem();

	JMenuItem visitarWeb = new JMenuItem();

	JMenuItem introducirLicencia = new JMenuItem();
	
	JMenuItem verNumeroLicencia=new JMenuItem();

	JMenuItem contactar = new JMenuItem();

	JLabel jLabel1 = new JLabel();

	/**
	 * Summary labels: the _texto ones are blue captions and the _desc ones hold values. They are
	 * filled from the profile and the client count in jbInit and refreshed by the actions that
	 * change those values.
	 */
	JLabel labelNumClientes_texto = new JLabel();

	JLabel labelPoblacionPredeterminada_texto = new JLabel();

	JLabel labelCiudadPredeterminada_texto = new JLabel();

	/**
	 * Company name label, taken from usuario.dato2 and drawn red, bold, 15 point. opciones
	 * refreshes it.
	 */
	JLabel labelNombreEmpresa_Desc = new JLabel();

	/**
	 * Shows listaClientes.size(). Updated after adding or deleting a client, and after the invoice
	 * editor saves.
	 */
	JLabel labelNumClientes_desc = new JLabel();

	JLabel labelPoblacionPredeterminada_desc = new JLabel();

	JLabel labelProvinciaPredeterminada_desc = new JLabel();

	/**
	 * Loads the data file or runs first-time setup, then builds the window, and the order of steps
	 * matters. jbInit reads usuario and listaClientes, so it must follow the load or setup.
	 * verificarCaducidad runs before the first save. The save must write the current state before
	 * crearBackup copies it under a backup name. Any other failure, including a
	 * ClassNotFoundException from deserializing, ends in the ERROR 0005 dialog and an error
	 * report.
	 */
	public Frame() {
		super();
		try {
			// CARGA INICIAL
			setDefaultCloseOperation(EXIT_ON_CLOSE);
			// The icon path is relative, so it resolves against the folder the program is started
			// from.
			setIconImage(new ImageIcon("img/icono.jpg").getImage());
			setResizable(false);
			
			try {
				// An IOException here, usually because the data file does not exist yet, is taken
				// as a first run. A class mismatch in the file throws ClassNotFoundException
				// instead, which goes to the outer catch.
				cargarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
			} catch (IOException e) {
				// Sin fichero de datos: primera ejecucion de la aplicacion

				// The working folders and template copies must exist before anything is saved into
				// them.
				crearDirectoriosTrabajoAplicacion();
				
				// Asks the user to confirm the computer's date, because it is used to organise
				// invoices. Any answer other than 0, the first option, quits.
				int option = Utiles
						.mensajeConfirmacion(
								"BIENVENIDO",
								"Compruebe que la fecha de su ordenador es la correcta, ya que será utilizada para la organización de sus facturas.\nResponda a esta pregunta: ¿hoy es día "
										+ Utiles.fechaActual("/") + "?");
				
				if (option != 0) {
					Utiles.mensajeInformacion("INFO 0006",
							"Ponga en hora el reloj de su ordenador y vuelva a iniciar la aplicación");
					// Exits before anything is saved, so the next start takes the first-run path
					// again.
					System.exit(0);
				}
				// Resets the static captions to their defaults, because no saved caption vector
				// exists yet to restore them from.
				inicializarIdioma();
				Utiles
						.mensajeInformacion(
								"BIENVENIDO",
								"En la siguiente pantalla introducirá sus datos personales, estos podrán ser modificados más tarde si fuera necesario");
				
				// Fresh state for a new installation: an empty client list, an empty parameter
				// list and the current date as last connection.
				usuario = new Usuario();
				listaClientes = new Vector();
				listaParametros = new Vector();
				Calendar c = Calendar.getInstance();
				fechaUltimaConexion = c.getTime();
				// A new installation starts in trial mode, tipoVersion 0, until a licence is
				// verified.
				tipoVersion = 0;
				version = Constantes.VERSION;
				listaEstilos = new Vector();
				plantilla = "plantilla001.xsl";
				contadorFacturas = "1";
				// Fills the 83 style entries that the style panel and estiloFactura later read by
				// position.
				inicializarEstilosDefecto();
				
				Object ar[] = { "Aceptar", "Cancelar" };
				PanelOpciones pOpciones = new PanelOpciones(usuario,
						plantilla, this);
				// Returns the index of the pressed button, 0 for Aceptar. Cancelling or closing
				// leaves the profile empty, but setup still continues and saves.
				int op = JOptionPane.showOptionDialog(null, pOpciones,
						"Opciones ", JOptionPane.DEFAULT_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, ar, ar[0]);
				
				if (op == 0) {
					// Copies each options field into the profile. jTextField9 carries the template
					// file name, and fields 10 and 11 carry the tax caption and currency symbol,
					// which are stored in Idioma.
					usuario.dato1 = pOpciones.jTextField1.getText();
					usuario.dato2 = pOpciones.jTextField2.getText();
					usuario.dato3 = pOpciones.jTextField3.getText();
					usuario.dato4 = pOpciones.jTextField4.getText();
					usuario.dato5 = pOpciones.jTextField5.getText();
					usuario.dato6 = pOpciones.jTextField6.getText();
					usuario.municipioPred = pOpciones.jTextField7.getText();
					usuario.provinciaPred = pOpciones.jTextField8.getText();
					Idioma.setTipoImpuesto(pOpciones.jTextField10.getText());
					Idioma.setSimboloMoneda(pOpciones.jTextField11
							.getText());
					// The template name typed in the panel replaces the default plantilla001.xsl
					// set above.
					plantilla = pOpciones.jTextField9.getText();
				}
			}
			jbInit();
			// Starts a background licence check, so its outcome can arrive after the window is
			// already built.
			verificarCaducidad();
			guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
			crearBackup();
		} catch (Exception e) {
			// The failure is printed, shown to the user and, for licensed installs, sent to the
			// server thread by enviarMensajeError.
			e.printStackTrace();
			Utiles.mensajeError("ERROR 0005",
					"Se ha producido un error al leer el fichero de datos\n\n"
							+ e.toString());
			String error = "ERROR 0005: Se ha producido un error al leer el fichero de datos; "
					+ e.toString();
			enviarMensajeError(error);
		}
	}

	/**
	 * Creates each working folder that does not exist yet, then copies the bundled templates into
	 * the user's XSL folder. File.mkdir creates only the last path element, so this order matters
	 * if one folder sits inside another.
	 */
	private void crearDirectoriosTrabajoAplicacion() {
		File f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION);
		if (!f.exists())
			f.mkdir();

		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS);
		if (!f.exists())
			f.mkdir();

		// Destination of the files written by crearBackup.
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_BACKUP);
		if (!f.exists())
			f.mkdir();

		// Folder the logo chooser opens in.
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_IMAGENES);
		if (!f.exists())
			f.mkdir();

		// Rendered invoices. consultarFactura opens this folder, and eliminarFactura and
		// modificarFactura let the user pick a file from it.
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PDF);
		if (!f.exists())
			f.mkdir();
		
		// XML copy of each invoice, found by the same base name as its PDF when an invoice is
		// modified or deleted.
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XML);
		if (!f.exists())
			f.mkdir();
		
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL);
		if (!f.exists())
			f.mkdir();
		
		f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PARAMETROS);
		if (!f.exists())
			f.mkdir();
		
		// Runs only on a first start. Besides copying the templates, it replaces the parameters
		// file with the bundled one.
		copiarTodasPlantillasAlDirectorioUsuario();
		
	}
	

	/**
	 * Deletes every file in the user's XSL folder that FiltroPlantilla accepts. cargarAplicacion
	 * calls it while migrating old data, before copying the single default template back. The path
	 * is rebuilt from the folder constant and the file name, which points at the same file
	 * listFiles returned.
	 */
	private void borrarTodasPlantillasDirectorioUsuario() {
		FiltroPlantilla filtro = new FiltroPlantilla();
		String destino = "";

		File f1 = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL);
		File ficheros[] = f1.listFiles();
		for (int i = 0; i < ficheros.length; i++) {
			if (filtro.accept(ficheros[i])) {

				destino = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL
						+ Constantes.SEPARADOR + ficheros[i].getName();
				File file1 = new File(destino);
				if (file1.exists()) {
					file1.delete();
				}
			}
		}
	}
	
	
	/**
	 * Copies each template accepted by FiltroPlantilla from the bundled source folder into the
	 * user's XSL folder. An existing target is deleted first, so the copy always replaces it. The
	 * parameters file is then refreshed from its bundled original. Any failure, such as a missing
	 * source folder where listFiles returns null, shows ERROR 0021 and is reported; files already
	 * copied stay in place.
	 */
	private void copiarTodasPlantillasAlDirectorioUsuario() {

		try {
			FiltroPlantilla filtro = new FiltroPlantilla();
			String origen = "";
			String destino = "";

			File fi = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL_ORIGEN);
			File ficheros[] = fi.listFiles();
			for (int i = 0; i < ficheros.length; i++) {
				if (filtro.accept(ficheros[i])) {
					origen = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL_ORIGEN
							+ Constantes.SEPARADOR + ficheros[i].getName();
					
					destino = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL
							+ Constantes.SEPARADOR + ficheros[i].getName();
					
					File file = new File(destino);
					if(file.exists()){
						file.delete();
					}
						
					Utiles.copiaPlantilla(origen, destino);
				}
			}
			
			// Resetting the parameters file drops any style variables estiloFactura wrote earlier.
			// listaEstilos keeps its values until the next style change rewrites the file.
			File file=new File(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS);
			if(file.exists())
				file.delete();
			Utiles.copiaFichero(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS_ORIGEN, Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS);
			
			
		}catch (Exception e) {
			e.printStackTrace();
			Utiles.mensajeError("ERROR 0021",
					"Se ha producido un error al intentar copiar las plantillas" + "\n\n"
							+ e.toString());
			String error = "ERROR 0021: Se ha producido un error al intentar copiar las plantillas; "
					+ e.toString();
			enviarMensajeError(error);
		}
	}

	/**
	 * Saves a second copy of the state as one of backup0.bak to backup19.bak, so at most 20
	 * backups exist and each start overwrites one of them at random. For example, nextInt
	 * returning 7 writes backup7.bak in the backup folder.
	 */
	private void crearBackup() {
		Random random = new Random();
		int num = random.nextInt(Constantes.NUM_FICHEROS_BACKUP);

		String numStr = new Integer(num).toString();
		String path = Constantes.RUTA_NOMBRE_DIRECTORIO_BACKUP
				+ Constantes.SEPARADOR + "backup" + numStr + ".bak";

		guardarAplicacion(path);
	}

	/**
	 * Sends an error text to the server on a background thread in mode 3. It does so only for
	 * non-trial installs whose stored licence parses without error. Trial users, and installs with
	 * a missing or corrupt licence file, send nothing.
	 */
	private void enviarMensajeError(String error) {
		if (tipoVersion != 0) {
			String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
			if (licencia != null) {
				NumeroLicencia nl = new NumeroLicencia(licencia);
				if (!nl.isError()) {
					HiloEnviarMensajeServidor hms = new HiloEnviarMensajeServidor(
							licencia, error, 3);
					hms.start();
				}
			}
		}
	}

	/**
	 * With a stored licence, starts a mode 1 thread that receives the code and this frame. Without
	 * one, it sets trial mode first and starts the thread that receives only the frame. Both run
	 * asynchronously, so callers never get a result back from this method.
	 */
	public void verificarCaducidad() {
		String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
		if (licencia != null) {
			HiloEnviarMensajeServidor cs = new HiloEnviarMensajeServidor(
					licencia, this, 1);
			cs.start();
		} else {
			tipoVersion = 0;
			HiloEnviarMensajeServidor h = new HiloEnviarMensajeServidor(this);
			h.start();
		}
	}

	/**
	 * Modal loop for entering a licence code. It repeats until a code is accepted, the third
	 * button is pressed or the dialog is closed. The labels of the second and third buttons depend
	 * on whether trial mode is active.
	 */
	public void mostrarPanelIntroducirLicencia() {
		String boton1 = "";
		String boton2 = "";

		if (tipoVersion == 0) {
			boton1 = "Obtener licencia";
			boton2 = "Seguir probando...";
		} else {
			boton1 = "Obtener actualización";
			boton2 = "Cancelar";
		}

		// Button index 0 verifies, 1 opens a web page and 2 leaves. Closing the window returns -1,
		// which also leaves through the last branch.
		Object ar[] = { "Verificar licencia", boton1, boton2 };
		PanelIntroducirLicencia pLicencia = new PanelIntroducirLicencia();
		boolean salir = false;
		while (!salir) {
			int op = JOptionPane.showOptionDialog(null, pLicencia,
					"Verificación de licencia", JOptionPane.DEFAULT_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, ar, ar[0]);
			// To be accepted, a code must parse, its user id must match any licence already
			// stored, and its type must be 1 or 2.
			if (op == 0) {
				String licencia = pLicencia.jTextField1.getText().trim();
				NumeroLicencia nr = new NumeroLicencia(licencia);

				// NumeroLicencia.isError decides whether the text parses. A failing code shows
				// ERROR 0003 and the dialog opens again.
				if (!nr.isError()) {
					boolean usuarioValido = validarUsuarioDeLicencia(nr
							.getIdUsuario());
					if (usuarioValido) {

						boolean error = false;
						// A type 1 code is refused as soon as any licence file exists, whatever
						// that file holds.
						if (nr.getTipo() == 1) {
							// Licencia de promocion: solo si no hubo licencia antes
							File f = new File(
									Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
							if (f.exists()) {
								error = true;
								Utiles
										.mensajeError(
												"ERROR 0001",
												"Error 0001: Lo sentimos, usted ya ha disfrutado de una licencia de promoción");
							}
						} else if (nr.getTipo() != 2) {
							// Any type other than 1 or 2 is rejected with ERROR 0002, and nothing
							// is written.
							error = true;
							Utiles.mensajeError("ERROR 0002",
									"Tipo de licencia no válido");
						}

						if (!error) {
							try {
								// The new code replaces the licence file completely; the file
								// holds only the trimmed code.
								Writer escritor = new BufferedWriter(
										new FileWriter(
												Constantes.RUTA_NOMBRE_FICHERO_LICENCIA));
								escritor.write(licencia);
								escritor.flush();
								escritor.close();
							} catch (IOException e) {
								// A write failure keeps the loop open so the user can try again;
								// the error is also reported for licensed installs.
								error = true;
								e.printStackTrace();
								Utiles
										.mensajeError(
												"ERROR 0004",
												"Se ha producido un error inesperado, vuelva a intentarlo más tarde"
														+ "\n\n"
														+ e.toString());
								String strError = "ERROR 0004: Se ha producido un error inesperado, vuelva a intentarlo más tarde; "
										+ e.toString();
								enviarMensajeError(strError);
							}
							if (!error) {
								Utiles.mensajeInformacion("INFO 0003",
										"Código de licencia correcto");
								// Runs the check again with the new code so tipoVersion can leave
								// trial mode. The loop then ends.
								verificarCaducidad();
								salir = true;
							}
						}
					} else {
						Utiles
								.mensajeError("ERROR 0018","El identificador de usuario de la licencia no es válido");
					}
				} else {
					Utiles.mensajeError("ERROR 0003",
							"Código de licencia incorrecto");
				}
			} else if (op == 1) {
				// Opens the system browser through explorer: on the update page with the stored
				// code passed as a query parameter, or on the free licence page when no licence is
				// stored. The loop stays open so the user can verify a code afterwards.
				String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
				String urlActualizar = "http://www.proveedor.example/indexActualizarLicencia.php";
				String urlObtenerLicencia = "http://www.proveedor.example/indexLicenciaGratis.php";
				if (licencia != null) {
					Utiles.llamadaProgramaWindows("explorer \"" + urlActualizar
							+ "?" + "licencia" + "=" + licencia + "\"");
				} else {
					Utiles.llamadaProgramaWindows("explorer "
							+ urlObtenerLicencia);
				}

			} else {
				// Third button or a closed window. Trial users are told their version will not
				// print the invoice total.
				if (tipoVersion == 0) {
					Utiles
							.mensajeInformacion(
									"INFO_0004",
									"Hasta que no introduzca una licencia válida usará la versión de pruebas de VelviRio-Autonomos, ésta versión no imprime el importe total de las facturas");
				}
				salir = true;
			}
		}
	}

	/**
	 * Decides whether a new licence may replace the stored one. If no licence is stored, any user
	 * id is allowed. If a stored licence parses, the ids must be equal. If the stored licence is
	 * corrupt, every new code is refused while that file remains.
	 */
	private boolean validarUsuarioDeLicencia(String identificador) {
		String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
		if (licencia != null) {
			NumeroLicencia nl = new NumeroLicencia(licencia);
			if (!nl.isError()) {
				return nl.getIdUsuario().equals(identificador);
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Public so classes holding the frame can change the licence level. The title follows on the
	 * next guardarAplicacion, which calls actualizarTitulosSegunVersion.
	 */
	public void setTipoVersion(int tipoVersion) {
		this.tipoVersion = tipoVersion;
	}

	/**
	 * Reads a whole text file, joins its lines with no separator and trims the result. For lines
	 * "AB" and "CD " it returns "ABCD". Any failure, including a missing file, returns null, which
	 * every caller treats as having no licence.
	 */
	private String leerFichero(String rutayNombre) {
		String result = "";
		try {
			BufferedReader ficheroRef = new BufferedReader(new FileReader(
					rutayNombre));
			String fila = "";
			while ((fila = ficheroRef.readLine()) != null)
				result += fila;
			ficheroRef.close();
		} catch (Exception e) {
			return null;
		}
		return result.trim();
	}

	/**
	 * Builds the menus, the summary labels and the listeners. It needs usuario and listaClientes
	 * already set, so it runs only after loading or first-run setup.
	 */
	private void jbInit() throws Exception {
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(xYLayout1);
		setSize(380, 165);
		setJMenuBar(menu);

		// herramientas
		herramientas.setText("Herramientas");
		opciones.setText("Opciones");
		estiloFactura.setText("Estilo Factura");
		contador.setText("Contador");
		logotipo.setText("Logotipo");
		menu.add(herramientas);
		herramientas.add(opciones);
		herramientas.add(estiloFactura);
		herramientas.add(contador);
		herramientas.add(logotipo);

		// clientes
		clientes.setText("Clientes");
		altaNuevoCliente.setText("Alta Nuevo");
		modificarCliente.setText("Consultar/Modificar");
		eliminarCliente.setText("Eliminar");
		menu.add(clientes);
		clientes.add(altaNuevoCliente);
		clientes.add(modificarCliente);
		clientes.add(eliminarCliente);

		// facturas
		facturas.setText("Facturas");
		crearNuevaFactura.setText("Crear Nueva");
		consultarFactura.setText("Consultar");
		modificarFactura.setText("Modificar");
		eliminarFactura.setText("Eliminar");
		menu.add(facturas);
		facturas.add(crearNuevaFactura);
		facturas.add(consultarFactura);
		facturas.add(modificarFactura);
		facturas.add(eliminarFactura);

		// ayuda
		ayuda.setText("Ayuda");
		acercaDe.setText("Acerca De...");
		sobreVelviRio.setText("Sobre VelviRio-Autonomos");
		visitarWeb.setText("Visitar web de VelviRio-Autonomos");
		introducirLicencia.setText("Actualizar licencia");
		verNumeroLicencia.setText("Ver ID Usuario y Nº Licencia");
		contactar.setText("Contactar");
		menu.add(ayuda);
		ayuda.add(acercaDe);
		ayuda.add(sobreVelviRio);
		ayuda.add(visitarWeb);
		ayuda.add(introducirLicencia);
		ayuda.add(verNumeroLicencia);
		ayuda.add(contactar);

		// Componentes con texto
		labelNombreEmpresa_Desc.setText(usuario.dato2);
		labelNumClientes_texto.setText("Nº de clientes:");
		labelPoblacionPredeterminada_texto.setText("Población predeterminada:");
		labelCiudadPredeterminada_texto.setText("Ciudad predeterminada:");
		labelNumClientes_desc.setText(new Integer(listaClientes.size())
				.toString());
		labelPoblacionPredeterminada_desc.setText(usuario.municipioPred);
		labelProvinciaPredeterminada_desc.setText(usuario.provinciaPred);

		// Color de los componentes
		labelNombreEmpresa_Desc.setForeground(Color.red);
		labelNumClientes_texto.setForeground(Color.blue);
		labelPoblacionPredeterminada_texto.setForeground(Color.blue);
		labelCiudadPredeterminada_texto.setForeground(Color.blue);
		labelNumClientes_desc.setForeground(Color.blue);
		labelPoblacionPredeterminada_desc.setForeground(Color.blue);
		labelProvinciaPredeterminada_desc.setForeground(Color.blue);

		labelNombreEmpresa_Desc.setFont(new Font("Verdana", Font.BOLD, 15));
		labelNumClientes_desc.setFont(new Font("Verdana", Font.BOLD, 11));
		labelPoblacionPredeterminada_desc
				.setFont(new Font("Verdana", Font.BOLD, 11));
		labelProvinciaPredeterminada_desc.setFont(new Font("Verdana",
				Font.BOLD, 11));

		// Coordinates are absolute pixels inside the 380 by 165 window. Captions sit at x 60, and
		// values sit at x 219 and two pixels higher than their captions.
		this.getContentPane().add(labelNombreEmpresa_Desc,
				new XYConstraints(90, 5, 250, 22));
		this.getContentPane().add(labelNumClientes_texto,
				new XYConstraints(60, 30, 120, 22));
		this.getContentPane().add(labelPoblacionPredeterminada_texto,
				new XYConstraints(60, 50, 160, 22));
		this.getContentPane().add(labelCiudadPredeterminada_texto,
				new XYConstraints(60, 70, 160, 22));
		this.getContentPane().add(labelNumClientes_desc,
				new XYConstraints(219, 28, 150, 22));
		this.getContentPane().add(labelPoblacionPredeterminada_desc,
				new XYConstraints(219, 48, 150, 22));
		this.getContentPane().add(labelProvinciaPredeterminada_desc,
				new XYConstraints(219, 68, 150, 22));

		// Sets the title here and again after every save, because tipoVersion can change after
		// startup.
		actualizarTitulosSegunVersion();
		
		// Action Listener
		opciones.addActionListener(new Opciones_actionAdapter(this));
		estiloFactura.addActionListener(new EstiloFactura_actionAdapter(this));
		contador.addActionListener(new Contador_actionAdapter(this));
		logotipo.addActionListener(new Logotipo_actionAdapter(this));

		altaNuevoCliente
				.addActionListener(new AltaNuevoCliente_actionAdapter(this));
		modificarCliente.addActionListener(new ModificarCliente_actionAdapter(
				this));
		eliminarCliente.addActionListener(new EliminarCliente_actionAdapter(
				this));

		crearNuevaFactura
				.addActionListener(new CrearNuevaFactura_actionAdapter(this));
		consultarFactura
				.addActionListener(new ConsultarFactura_actionAdapter(this));
		modificarFactura
				.addActionListener(new ModificarFactura_actionAdapter(this));
		eliminarFactura
				.addActionListener(new EliminarFactura_actionAdapter(this));

		acercaDe.addActionListener(new AcercaDe_actionAdapter(this));
		sobreVelviRio
				.addActionListener(new SobreVelviRio_actionAdapter(this));
		visitarWeb.addActionListener(new VisitarWeb_actionAdapter(this));
		introducirLicencia
				.addActionListener(new IntroducirLicencia_actionAdapter(this));
		verNumeroLicencia.addActionListener(new VerNumeroLicencia_actionAdapter(this));
		contactar.addActionListener(new Contactar_actionAdapter(this));

	}


	/**
	 * Adds a (V.P.) marker to the title in trial mode, tipoVersion 0. entorno is always empty
	 * here, so it adds nothing.
	 */
	private void actualizarTitulosSegunVersion() {
		String entorno="";
		if (tipoVersion == 0) {
			setTitle("VelviRio-Autonomos v2.2 (V.P.)"+entorno);
		} else {
			setTitle("VelviRio-Autonomos v2.2"+entorno);
		}
	}
	
	
	/**
	 * Default style table. Each text group adds colour, alignment, weight, size and font in that
	 * order. The 14 groups fill indices 0 to 69, the 11 border widths fill 70 to 80, the border
	 * colour is 81 and the logo alignment is 82. The same order is used by estiloFactura.
	 */
	private void inicializarEstilosDefecto() {
		// Estilo Nombre Empresa
		listaEstilos.add("#3366CC");
		listaEstilos.add("center");
		listaEstilos.add("bold");
		listaEstilos.add("11px");
		listaEstilos.add("Helvetica");
		// Estilo Datos Usuario
		listaEstilos.add("#00227B");
		listaEstilos.add("center");
		listaEstilos.add("normal");
		listaEstilos.add("9px");
		listaEstilos.add("Helvetica");
		// Estilo Tipo Factura
		listaEstilos.add("#F10B21");
		listaEstilos.add("center");
		listaEstilos.add("bold");
		listaEstilos.add("11px");
		listaEstilos.add("Helvetica");
		// Estilo Literales Fecha Factura
		listaEstilos.add("#3366CC");
		listaEstilos.add("center");
		listaEstilos.add("bold");
		listaEstilos.add("9px");
		listaEstilos.add("Helvetica");
		// Estilo Datos Literales Fecha Factura
		listaEstilos.add("#00227B");
		listaEstilos.add("center");
		listaEstilos.add("normal");
		listaEstilos.add("8px");
		listaEstilos.add("Helvetica");
		// Estilo Titulo Cliente
		listaEstilos.add("#F10B21");
		listaEstilos.add("center");
		listaEstilos.add("bold");
		listaEstilos.add("11px");
		listaEstilos.add("Helvetica");
		// Estilo Literales Cliente
		listaEstilos.add("#3366CC");
		listaEstilos.add("left");
		listaEstilos.add("bold");
		listaEstilos.add("9px");
		listaEstilos.add("Helvetica");
		// Estilo Datos Literales Cliente
		listaEstilos.add("#00227B");
		listaEstilos.add("left");
		listaEstilos.add("normal");
		listaEstilos.add("8px");
		listaEstilos.add("Helvetica");
		// Estilo Titulos de las Descripciones de la Factura
		listaEstilos.add("#F10B21");
		listaEstilos.add("center");
		listaEstilos.add("bold");
		listaEstilos.add("11px");
		listaEstilos.add("Helvetica");
		// Estilo Descripciones de la Factura
		listaEstilos.add("#00227B");
		listaEstilos.add("justify");
		listaEstilos.add("normal");
		listaEstilos.add("8px");
		listaEstilos.add("Helvetica");
		// Estilo Cantidades de la Factura
		listaEstilos.add("#00227B");
		listaEstilos.add("center");
		listaEstilos.add("normal");
		listaEstilos.add("8px");
		listaEstilos.add("Helvetica");
		// Estilo Precios de la Factura
		listaEstilos.add("#00227B");
		listaEstilos.add("right");
		listaEstilos.add("normal");
		listaEstilos.add("8px");
		listaEstilos.add("Helvetica");
		// Estilo Subtotales de la Factura
		listaEstilos.add("#3366CC");
		listaEstilos.add("right");
		listaEstilos.add("bold");
		listaEstilos.add("9px");
		listaEstilos.add("Helvetica");
		// Estilo Total de la Factura
		listaEstilos.add("#F10B21");
		listaEstilos.add("right");
		listaEstilos.add("bold");
		listaEstilos.add("11px");
		listaEstilos.add("Helvetica");
		// Estilo bordes de las tablas
		// TIPO FACTURA
		listaEstilos.add("1.5pt");
		// LITERALES FECHA FACTURA
		listaEstilos.add("0pt");
		// DATOS LITERALES FECHA FACTURA
		listaEstilos.add("0.5pt");
		// TITULO CLIENTE
		listaEstilos.add("1.5pt");
		// LITERALES CLIENTE
		listaEstilos.add("0pt");
		// DATOS LITERALES CLIENTE
		listaEstilos.add("0.5pt");
		// RECUADRO CLIENTE
		listaEstilos.add("1.5pt");
		// BORDES TITULO DESCRIPCION FACTURA
		listaEstilos.add("1.5pt");
		// BORDES DESCRIPCIÓN FACTURA RECUADRO
		listaEstilos.add("1.5pt");
		// BORDES DESCRIPCION FACTURA VERTICALES
		listaEstilos.add("1.5pt");
		// BORDES DESCRIPCION FACTURA HORIZONTALES
		listaEstilos.add("0.5pt");
		// COLOR BORDES
		listaEstilos.add("#3366CC");
		// Estilo Logotipo factura
		listaEstilos.add("left");
	}

	/**
	 * Restores state from a serialized Vector whose slots are 0 user, 1 clients, 2 parameters, 3
	 * styles, 4 template and 5 counter. Missing parameters fall back one by one. A missing or
	 * non-numeric version marks an older file and triggers migration: default captions, sumarIVA
	 * on, only the default template kept, the parameters file reset and every Cliente rebuilt as
	 * Cliente_v2_2. Finally it quits if the stored version is newer than 2.2.
	 */
	public void cargarAplicacion(String path) throws IOException,
			ClassNotFoundException {
		FileInputStream ficheroEntrada = new FileInputStream(path);
		ObjectInputStream entrada = new ObjectInputStream(ficheroEntrada);
		try {
			Vector v = (Vector) entrada.readObject();
			this.usuario = (Usuario) v.get(0);
			this.listaClientes = (Vector) v.get(1);
			this.listaEstilos = (Vector) v.get(3);
			this.plantilla = (String) v.get(4);
			this.contadorFacturas = (String) v.get(5);
			this.listaParametros = (Vector) v.get(2);
		} finally {
			entrada.close();
		}

		try {
			// Each parameter is read in its own try, so a short list from an older file keeps the
			// values it has and defaults only the missing ones.
			this.fechaUltimaConexion = (Date) listaParametros.get(0);
		} catch (Exception e) {
			Calendar c = Calendar.getInstance();
			this.fechaUltimaConexion = c.getTime();
		}
		
		try {
			this.tipoVersion = ((Integer) listaParametros.get(1)).intValue();
		} catch (Exception e) {
			// A file without the version type loads as 2, a non-trial value, rather than as trial
			// mode.
			tipoVersion = 2;
		}
		
		//Tratamiento de la versión de instalación
		try {
			this.version = (String) listaParametros.get(2);
			// This parse only validates the string. A non-numeric or missing version throws and
			// sends control to the migration branch below, skipping the caption and VAT reads.
			new Double(this.version).doubleValue();
			
			//nuevos parametros de la version
			this.actualizarIdioma((Vector)listaParametros.get(3));
			this.sumarIVA = ((Boolean) listaParametros.get(4)).booleanValue();
			
		} catch (Exception e) {
			//Si salta la excepcion, los datos son de una version anterior y se actualizan a la v2.2
			this.version = Constantes.VERSION;
			// Migrated data always adds VAT until the user changes it in the invoice editor.
			this.sumarIVA = true;
			
			inicializarIdioma();
			// Older files are switched to the first template, whatever template name they had
			// stored.
			plantilla="plantilla001.xsl";//SOLO LA PLANTILLA001.XSL
			
			//Borrar todas las plantillas PLANTILLAXXX.XSL
			borrarTodasPlantillasDirectorioUsuario();
			//Copiar plantilla plantilla001.xsl
			String origen = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL_ORIGEN+ Constantes.SEPARADOR + plantilla;
			
			String destino = Constantes.RUTA_NOMBRE_DIRECTORIO_XSL+ Constantes.SEPARADOR + plantilla;
			
			File file = new File(destino);
			if(file.exists()){
				file.delete();
			}
			try {
				// Copy errors are reported but do not stop the migration; the clients are still
				// converted below.
				Utiles.copiaPlantilla(origen, destino);
				
				File file2=new File(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS);
				if(file2.exists())
					file2.delete();
				Utiles.copiaFichero(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS_ORIGEN, Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS);
			} catch (Exception e1) {
				e1.printStackTrace();
				Utiles.mensajeError("ERROR 0021",
						"Se ha producido un error al intentar copiar las plantillas" + "\n\n"
								+ e1.toString());
				String error = "ERROR 0021: Se ha producido un error al intentar copiar las plantillas; "
						+ e1.toString();
				enviarMensajeError(error);
			}
			
			// Conversion de los clientes al formato de la v2.2
			Vector listaClientesAux = (Vector) listaClientes.clone();
			listaClientes.removeAllElements();
			for (int i = 0; i < listaClientesAux.size(); i++) {
				Cliente cAntiguo = (Cliente) listaClientesAux.get(i);

				Cliente_v2_2 cNuevo = new Cliente_v2_2(cAntiguo.nif_cif,
						cAntiguo.cliente, cAntiguo.direccion,
						cAntiguo.municipio, cAntiguo.provincia,
						cAntiguo.telefono, "", "", "", "", "");

				listaClientes.add(cNuevo);
			}
		}
		
		// Example: a file saved with version 2.3 gives 2.2 < 2.3, so the user is told to reinstall
		// and the program exits before anything is saved.
		if (isVersionInstalacionMenorALaActual()) {
			Utiles.mensajeError("ERROR 0022",
							"Ha instalado la version 2.2 que es más antigua que la versión "+
							version+" que ya tenía instalada anteriormente.\n" +
							"Vuelva a instalar la versión "+version+" o superior.");
			System.exit(0);
		}
		
	}
	
	/**
	 * Compares the stored version with 2.2 as doubles and returns true only when the stored one is
	 * strictly greater. cargarAplicacion has already replaced any non-numeric value with 2.2
	 * before this runs.
	 */
	private boolean isVersionInstalacionMenorALaActual() {
		
		double actual = (new Double(version)).doubleValue();
		double instalacion = (new Double(Constantes.VERSION)).doubleValue();
		
		if(instalacion<actual)
			return true;
		
		return false;
	}
	
	/**
	 * Default Spanish invoice captions, held statically in Idioma and therefore shared with every
	 * other class that reads them.
	 */
	private void inicializarIdioma() {
		Idioma.setNumero("Número");
		Idioma.setFecha("Fecha");
		Idioma.setCliente("Cliente");
		Idioma.setNifcif("NIF/CIF");
		Idioma.setDireccion("Dirección");
		Idioma.setMunicipio("Localidad");
		Idioma.setProvincia("Provincia");
		Idioma.setTelefono("Teléfono");
		Idioma.setDatosCliente("Datos del Cliente");
		Idioma.setDescripcion("Descripción");
		Idioma.setCantidad("Cantidad");
		Idioma.setPrecio("Precio");
		Idioma.setSubtotal("Subtotal");
		Idioma.setBaseImponible("Base Imponible");
		Idioma.setTipoImpuesto("I.V.A.");
		Idioma.setSimboloMoneda("€");
		Idioma.setTotal("Total");
	}
	
	
	/**
	 * Expects at least 17 strings, at indices 0 to 16, in the order getVectorIdioma writes them. A
	 * shorter vector throws, which sends cargarAplicacion into its migration branch.
	 */
	private void actualizarIdioma(Vector vector) {
		Idioma.setNumero((String)vector.get(0));
		Idioma.setFecha((String)vector.get(1));
		Idioma.setCliente((String)vector.get(2));
		Idioma.setNifcif((String)vector.get(3));
		Idioma.setDireccion((String)vector.get(4));
		Idioma.setMunicipio((String)vector.get(5));
		Idioma.setProvincia((String)vector.get(6));
		Idioma.setTelefono((String)vector.get(7));
		Idioma.setDatosCliente((String)vector.get(8));
		Idioma.setDescripcion((String)vector.get(9));
		Idioma.setCantidad((String)vector.get(10));
		Idioma.setPrecio((String)vector.get(11));
		Idioma.setSubtotal((String)vector.get(12));
		Idioma.setBaseImponible((String)vector.get(13));
		Idioma.setTipoImpuesto((String)vector.get(14));
		Idioma.setSimboloMoneda((String)vector.get(15));
		Idioma.setTotal((String)vector.get(16));
	}
	
	/**
	 * Writes the whole state as one serialized Vector in the slot order cargarAplicacion expects.
	 * The five parameter values are first inserted at the front of listaParametros, so they sit at
	 * indices 0 to 4. The method is synchronized on the frame, so calls from several threads write
	 * one at a time. On IOException the user sees ERROR 0006. The title is refreshed in every
	 * case.
	 */
	public synchronized void guardarAplicacion(String rutaNombre) {
		try {
			FileOutputStream ficheroSalida = new FileOutputStream(rutaNombre);
			ObjectOutputStream salida = new ObjectOutputStream(ficheroSalida);
			listaParametros.add(0, fechaUltimaConexion);
			listaParametros.add(1, new Integer(tipoVersion));
			listaParametros.add(2,version);
			
			//nuevos parametros de la version
			listaParametros.add(3, getVectorIdioma());
			listaParametros.add(4, new Boolean(sumarIVA));
			
			// The slot order here must match the reads in cargarAplicacion: parameters at 2 and
			// styles at 3, not in the order of the fields.
			Vector v = new Vector();
			v.add(usuario);
			v.add(listaClientes);
			v.add(listaParametros);
			v.add(listaEstilos);
			v.add(plantilla);
			v.add(contadorFacturas);
			salida.writeObject(v);
			salida.flush();
			salida.close();
		} catch (IOException e) {
			e.printStackTrace();
			Utiles.mensajeError("ERROR 0006",
					"Se ha producido un error al guardar la aplicación" + "\n\n"
							+ e.toString());
			String strError = "ERROR 0006: Se ha producido un error al guardar la aplicación; "
					+ e.toString();
			enviarMensajeError(strError);
		}
		actualizarTitulosSegunVersion();
	}
	
	
	/**
	 * Snapshot of the 17 Idioma captions, in the fixed order actualizarIdioma reads back.
	 */
	private Vector getVectorIdioma() {
		Vector v = new Vector();
		
		v.add(Idioma.getNumero());
		v.add(Idioma.getFecha());
		v.add(Idioma.getCliente());
		v.add(Idioma.getNifcif());
		v.add(Idioma.getDireccion());
		v.add(Idioma.getMunicipio());
		v.add(Idioma.getProvincia());
		v.add(Idioma.getTelefono());
		v.add(Idioma.getDatosCliente());
		v.add(Idioma.getDescripcion());
		v.add(Idioma.getCantidad());
		v.add(Idioma.getPrecio());
		v.add(Idioma.getSubtotal());
		v.add(Idioma.getBaseImponible());
		v.add(Idioma.getTipoImpuesto());
		v.add(Idioma.getSimboloMoneda());
		v.add(Idioma.getTotal());
		
		return v;
	}

	/**
	 * Shows the invoice editor and returns the filled Factura, or null when the user closes it
	 * without generating. The editor is prefilled from ff when editing, or empty when ff is null.
	 * The same panel is shown again after validation errors, a No to (or a closed) confirmation or a
	 * refused overwrite. Afterwards the values of 34 description rows are copied into the invoice.
	 */
	private Factura mostrarPanelcogerDatosFactura(Factura ff) {
		Factura fac = new Factura();
		Object ar[] = { "Generar Documento", "Cerrar" };
		PanelDescripcionesFactura pDescripcionesFactura = new PanelDescripcionesFactura(
				contadorFacturas, listaClientes, usuario,ff,sumarIVA);
		int op1 = 0;
		int op2 = 1;
		// op1 is the pressed button: 0 generate, 1 close, -1 window closed. op2 starts at 1, so
		// the first pass always shows the dialog, and the loop ends once the user closes or
		// answers Si (0); a confirmation closed with the window button (-1) counts as No.
		while ((op1 == 0)
				&& (op2 != 0)) {
			op1 = JOptionPane.showOptionDialog(null,
					pDescripcionesFactura, "Descripción Factura",
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, ar, ar[0]);
			
			// The panel can change clients or the VAT flag on its own and then raises this flag.
			// The frame saves and refreshes the client count even if the user closes the editor
			// afterwards.
			if(pDescripcionesFactura.guardarAplicacion){
				sumarIVA = pDescripcionesFactura.sumarIVA;
				guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
				labelNumClientes_desc.setText(new Integer(listaClientes.size()).toString());	
			}
			
			if (op1 == 0) {
				if (listaClientes.size() == 0) {
					Utiles
					.mensajeError(
							"ERROR 0007",
							"No hay clientes en la base de datos."
									+ "\n Puede dar de alta clientes usando el botón \"Nuevo Cliente\"");
				} else if (pDescripcionesFactura.comboClientes
						.getItemCount() == 0) {
					Utiles.mensajeError("ERROR 0020",
							"Debe seleccionar un cliente");
				} else {
					op2 = Utiles.mensajeConfirmacion("Confirmación",
							"¿Está seguro que quiere generar el documento?");
					
					if(op2==0){
						// A throwaway Factura with only the type, number and client name is enough
						// to build the file name, which is used to spot an existing XML of the
						// same name.
						Factura f = new Factura();
						Cliente_v2_2 c = new Cliente_v2_2();
						c.cliente = ((Cliente_v2_2) pDescripcionesFactura.comboClientes
								.getSelectedItem()).cliente;
						f.tipo = pDescripcionesFactura.jTextField67.getText();
						f.numero = pDescripcionesFactura.jTextField2.getText();
						f.cliente = c;
						String nombreDoc = Utiles.formatearNombreFactura(f);
						String path = Constantes.RUTA_NOMBRE_DIRECTORIO_XML
								+ Constantes.SEPARADOR + nombreDoc + ".xml";
						File file = new File(path);
						if (file.exists()) {
							op2 = Utiles
									.mensajeConfirmacion(
											"Confirmación",
											"Ya hay una factura con este nombre, ¿Quiere sobreescribirla?");
						}
					}
				}
			}
		}
		// Reached only when generation was confirmed. Values are read from the panel after the
		// loop, so they reflect the last state of the dialog.
		if (op1 == 0) {
			fac.cliente = (Cliente_v2_2) pDescripcionesFactura.comboClientes
					.getSelectedItem();
			// The copies combo holds numeric strings, and this parses the selection into an int.
			fac.numCopias = new Integer((String) pDescripcionesFactura.comboNumCopias
					.getSelectedItem()).intValue();
			fac.fecha = pDescripcionesFactura.jTextField1.getText();
			fac.tipo = pDescripcionesFactura.jTextField67.getText();
			fac.numero = pDescripcionesFactura.jTextField2.getText();
			
			// Totals arrive from the panel as text that was already computed there; the frame does
			// no arithmetic on them.
			fac.porcentajeIva=pDescripcionesFactura.jTextField66.getText();
			fac.baseImponible=pDescripcionesFactura.jTextField141.getText();
			fac.iva=pDescripcionesFactura.jTextField142.getText();
			fac.total=pDescripcionesFactura.jTextField143.getText();
			
			// Every row is added to the list whether blank or not, so listaDescFacturas always
			// gets 34 entries. numDescripciones ends as the index of the last row that has a
			// description, quantity or price. Example: text only in rows 0 and 3 leaves it at 3. A
			// row holding only a subtotal does not count. If every row is blank, the value from
			// the Factura constructor is kept.
			int numDescripciones = 0;
			DescripcionesFactura df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField107
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField3
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField4
					.getText();
			df.precio = pDescripcionesFactura.jTextField5
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			// The index grows after every row, so it always equals the position of the next row
			// added to listaDescFacturas.
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField108
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField6
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField7
					.getText();
			df.precio = pDescripcionesFactura.jTextField8
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField109
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField9
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField10
					.getText();
			df.precio = pDescripcionesFactura.jTextField11
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField110
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField12
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField13
					.getText();
			df.precio = pDescripcionesFactura.jTextField14
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField111
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField15
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField16
					.getText();
			df.precio = pDescripcionesFactura.jTextField17
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField112
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField18
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField19
					.getText();
			df.precio = pDescripcionesFactura.jTextField20
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField113
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField21
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField22.getText();
			df.precio = pDescripcionesFactura.jTextField23.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField114
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField24
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField25
					.getText();
			df.precio = pDescripcionesFactura.jTextField26
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField115
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField27
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField28
					.getText();
			df.precio = pDescripcionesFactura.jTextField29
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField116
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField30
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField31
					.getText();
			df.precio = pDescripcionesFactura.jTextField32
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField117
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField33
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField34
					.getText();
			df.precio = pDescripcionesFactura.jTextField35
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField118
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField36
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField37
					.getText();
			df.precio = pDescripcionesFactura.jTextField38
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField119
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField39
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField40
					.getText();
			df.precio = pDescripcionesFactura.jTextField41
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField120
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField42
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField43
					.getText();
			df.precio = pDescripcionesFactura.jTextField44
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField121
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField45
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField46
					.getText();
			df.precio = pDescripcionesFactura.jTextField47
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField122
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField48
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField49
					.getText();
			df.precio = pDescripcionesFactura.jTextField50
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField123
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField51
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField52
					.getText();
			df.precio = pDescripcionesFactura.jTextField53
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField124
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField54
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField55
					.getText();
			df.precio = pDescripcionesFactura.jTextField56
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField125
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField57
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField58
					.getText();
			df.precio = pDescripcionesFactura.jTextField59
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField126
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField60
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField61
					.getText();
			df.precio = pDescripcionesFactura.jTextField62
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField127
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField63
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField64
					.getText();
			df.precio = pDescripcionesFactura.jTextField65
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			// Fields 66 and 67 hold the VAT percentage and the invoice type, so the row fields
			// continue at 68.
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField128
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField68
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField69
					.getText();
			df.precio = pDescripcionesFactura.jTextField70
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField129
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField71
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField72
					.getText();
			df.precio = pDescripcionesFactura.jTextField73
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField130
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField74
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField75
					.getText();
			df.precio = pDescripcionesFactura.jTextField76
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField131
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField77
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField78
					.getText();
			df.precio = pDescripcionesFactura.jTextField79
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField132
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField80
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField81
					.getText();
			df.precio = pDescripcionesFactura.jTextField82
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField133
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField83
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField84
					.getText();
			df.precio = pDescripcionesFactura.jTextField85
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField134
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField86
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField87
					.getText();
			df.precio = pDescripcionesFactura.jTextField88
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField135
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField89
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField90
					.getText();
			df.precio = pDescripcionesFactura.jTextField91
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField136
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField92
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField93
					.getText();
			df.precio = pDescripcionesFactura.jTextField94
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField137
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField95
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField96
					.getText();
			df.precio = pDescripcionesFactura.jTextField97
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField138
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField98
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField99
					.getText();
			df.precio = pDescripcionesFactura.jTextField100
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField139
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField101
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField102
					.getText();
			df.precio = pDescripcionesFactura.jTextField103
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
			numDescripciones++;
			df = new DescripcionesFactura();
			df.subtotal = pDescripcionesFactura.jTextField140
					.getText();
			df.descripcion = pDescripcionesFactura.jTextField104
					.getText();
			df.cantidad = pDescripcionesFactura.jTextField105
					.getText();
			df.precio = pDescripcionesFactura.jTextField106
					.getText();
			fac.listaDescFacturas.add(df);
			if ((!df.descripcion.equals("")) || !df.cantidad.equals("")
					|| !df.precio.equals("")) {
				fac.numDescripciones = numDescripciones;
			}
		} else {
			// Closing the editor, or any button other than generate, returns null; generarFactura
			// then does nothing.
			fac = null;
		}
		return fac;
	}

	/**
	 * Stamps the invoice with the profile and template, writes its XML under the formatted name,
	 * advances the counter and saves, then renders the document. The counter wraps from
	 * Integer.MAX_VALUE to 1. Installs that are not in trial mode and have a parseable licence
	 * start a mode 2 server thread after a successful render.
	 */
	private void generarFactura(Factura fac) {
		if (fac != null) {
			fac.usuario = this.usuario;
			fac.idPlantilla = plantilla;
			String nombreDoc = Utiles.formatearNombreFactura(fac);
			// tipoVersion is passed on to the XML writer along with the invoice and its file name.
			Utiles.grabarXmlEnDisco(fac, nombreDoc, tipoVersion);
			// contadorFacturas holds a parseable decimal string here, since contador accepts only
			// values that parse.
			int cont = (new Integer(this.contadorFacturas)).intValue();
			if (cont == Integer.MAX_VALUE) {
				cont = 1;
			} else {
				cont++;
			}
			this.contadorFacturas = (new Integer(cont)).toString();
			this.guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
			try {
				// Rendering happens after the save, so if it fails the XML stays on disk and the
				// counter has already moved on.
				new GenerarFactura(nombreDoc, fac.idPlantilla);
				
				if (tipoVersion != 0) {
					String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
					if (licencia != null) {
						NumeroLicencia nl = new NumeroLicencia(licencia);
						if (!nl.isError()) {
							HiloEnviarMensajeServidor hms = new HiloEnviarMensajeServidor(
									licencia,
									this,
									2);
							hms.start();
						}
					}
				}
				
			} catch (Exception e2) {
				e2.printStackTrace();
				Utiles.mensajeError("ERROR 0008",
						"Se ha producido un error al generar la factura\n\n"
								+ e2.toString());
				String strError = "ERROR 0008: Se ha producido un error al generar la factura; "
						+ e2.toString();
				enviarMensajeError(strError);
			}
		}
	}

	/**
	 * Shows a client picker and returns the chosen client, or null on cancel or close.
	 */
	private Cliente_v2_2 seleccionarCliente() {
		Object ar[] = { "Aceptar", "Cancelar" };
		PanelSeleccionarCliente pSeleccionarCliente = new PanelSeleccionarCliente(
				listaClientes);
		int op = JOptionPane.showOptionDialog(null, pSeleccionarCliente,
				"Seleccionar Cliente", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, ar, ar[0]);
		if (op == 0) {
			return (Cliente_v2_2) pSeleccionarCliente.comboClientes.getSelectedItem();

		} else {
			return null;
		}
	}

	/**
	 * Public forwarding methods for the listener adapters. Each one just runs the matching action.
	 */
	public void opciones_actionPerformed(ActionEvent e) {
		opciones();
	}

	public void contador_actionPerformed(ActionEvent e) {
		contador();
	}

	public void estiloFactura_actionPerformed(ActionEvent e) {
		estiloFactura();
	}

	public void logotipo_actionPerformed(ActionEvent e) {
		logotipo();
	}

	public void altaNuevoCliente_actionPerformed(ActionEvent e) {
		altaNuevoCliente();
	}

	public void eliminarCliente_actionPerformed(ActionEvent e) {
		eliminarCliente();
	}

	public void modificarCliente_actionPerformed(ActionEvent e) {
		modificarCliente();
	}

	public void consultarFactura_actionPerformed(ActionEvent e) {
		consultarFactura();
	}

	public void eliminarFactura_actionPerformed(ActionEvent e) {
		eliminarFactura();
	}

	public void crearNuevaFactura_actionPerformed(ActionEvent e) {
		crearNuevaFactura();
	}

	public void modificarFactura_actionPerformed(ActionEvent e) {
		modificarFactura();
	}

	public void sobreVelviRio_actionPerformed(ActionEvent e) {
		sobreVelviRio();
	}

	public void visitarWeb_actionPerformed(ActionEvent e) {
		visitarWeb();
	}

	public void introducirLicencia_actionPerformed(ActionEvent e) {
		introducirLicencia();
	}
	
	public void verNumeroLicencia_actionPerformed(ActionEvent e) {
		verNumeroLicencia();
	}
	

	public void contactar_actionPerformed(ActionEvent e) {
		contactar();
	}

	public void acercaDe_actionPerformed(ActionEvent e) {
		acercaDe();
	}

	/**
	 * Edits the profile, tax caption, currency symbol and template name, then refreshes the labels
	 * and saves. Cancelling or closing changes nothing.
	 */
	public void opciones() {
		Object ar[] = { "Aceptar", "Cancelar" };
		PanelOpciones pOpciones = new PanelOpciones(usuario, plantilla, this);
		int op = JOptionPane.showOptionDialog(null, pOpciones, "Opciones",
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				ar, ar[0]);
		if (op == 0) {

			usuario.dato1 = pOpciones.jTextField1.getText();
			usuario.dato2 = pOpciones.jTextField2.getText();
			usuario.dato3 = pOpciones.jTextField3.getText();
			usuario.dato4 = pOpciones.jTextField4.getText();
			usuario.dato5 = pOpciones.jTextField5.getText();
			usuario.dato6 = pOpciones.jTextField6.getText();
			usuario.municipioPred = pOpciones.jTextField7.getText();
			usuario.provinciaPred = pOpciones.jTextField8.getText();
			Idioma.setTipoImpuesto(pOpciones.jTextField10.getText());
			Idioma.setSimboloMoneda(pOpciones.jTextField11.getText());
			// cambiar plantilla
			plantilla=pOpciones.jTextField9.getText();

			// Only these three summary labels depend on the profile; the client count is not
			// affected.
			labelNombreEmpresa_Desc.setText(usuario.dato2);
			labelPoblacionPredeterminada_desc.setText(usuario.municipioPred);
			labelProvinciaPredeterminada_desc.setText(usuario.provinciaPred);

			this.guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
		}
	}

	/**
	 * Copies a chosen GIF to the fixed logo path, adding .gif when the chosen name lacks that
	 * extension. For example, typing logo in the chooser uses logo.gif in the chooser's folder.
	 * The copy uses a 1024-byte buffer. Any failure shows ERROR 0023. If the source cannot be
	 * opened, the existing logo is left untouched, because the input stream is opened before the
	 * output.
	 */
	public void logotipo() {

		JFileChooser selector = new JFileChooser();

		File raiz=new File(Constantes.RUTA_NOMBRE_DIRECTORIO_IMAGENES);
		selector.setCurrentDirectory(raiz);
		
		FiltroGIF filtro = new FiltroGIF();
		selector.setFileFilter(filtro);
		selector.setAcceptAllFileFilterUsed(false);

		selector.setSelectedFile(new File("*.gif"));

		int opcion = selector.showOpenDialog(null);

		if (opcion == JFileChooser.APPROVE_OPTION) {

			String rutaYNombreArchivo = selector.getSelectedFile().getPath();

			File archivo = selector.getSelectedFile();

			if ((FiltroGIF.getExtension(archivo) == null)
					|| !FiltroGIF.getExtension(archivo).equals("gif")) {
				rutaYNombreArchivo += ".gif";
			}
			
			File in = new File(rutaYNombreArchivo);
		    File out=new File(Constantes.RUTA_NOMBRE_FICHERO_LOGOTIPO);
			
			try {
			    FileInputStream fis = new FileInputStream(in);
			    FileOutputStream fos = new FileOutputStream(out);
			    byte[] buf = new byte[1024];
			    int i = 0;
			    while ((i = fis.read(buf)) != -1) {
				fos.write(buf, 0, i);
			    }
			    fis.close();
			    fos.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				Utiles.mensajeError("ERROR 0023",
						"Se ha producido un error al copiar el logotipo" + "\n\n" + ex.toString());
			}

		}
	}

	/**
	 * Lets the user set the next invoice number, looping until a valid value is saved or the
	 * dialog is cancelled. Text that does not parse, including numbers beyond the int range, shows
	 * ERROR 0011. Zero or negative values show ERROR 0010.
	 */
	public void contador() {
		Object ar[] = { "Aceptar", "Cancelar" };
		PanelContador pContador = new PanelContador(contadorFacturas);
		boolean salir = false;
		while (!salir) {
			int op = JOptionPane.showOptionDialog(null, pContador,
					"Contador de Facturas", JOptionPane.DEFAULT_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, ar, ar[0]);
			if (op == 0) {
				try {
					Integer x = new Integer(pContador.jTextField1.getText());
					if ((Integer.MAX_VALUE < x.intValue()) || (x.intValue() <= 0)) {
						Utiles.mensajeError("ERROR 0010",
								Constantes.ERROR_0010);
					} else {
						// Stores the typed text rather than the parsed number, so input such as
						// 007 is kept with its leading zeros until generarFactura rewrites it, for
						// example as 8.
						contadorFacturas = pContador.jTextField1.getText();
						
						// Se guarda el resultado
						this.guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
						salir = true;
					}
				} catch (NumberFormatException e3) {
					Utiles.mensajeError("ERROR 0011",
					Constantes.ERROR_0011);
				}
			} else {
				salir = true;
			}
		}
	}

	/**
	 * Reads the 83 combos of the style panel and replaces listaEstilos in the fixed slot order.
	 * Colour, alignment and weight captions are translated to stored values through parallel
	 * literal and data vectors. It then regenerates the parameters XSL file as a list of
	 * xsl:variable elements and saves. Cancelling keeps the previous styles and file.
	 */
	private void estiloFactura() {
		PanelEstiloFactura pEstiloFactura = new PanelEstiloFactura(listaEstilos);

		Object ar[] = { "Aceptar", "Cancelar" };

		int op = JOptionPane.showOptionDialog(null, pEstiloFactura,
				"Estilo Factura", JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, ar, ar[0]);

		if (op == 0) {

			// indexOf finds the caption's position in the literal vector, and the same position in
			// the data vector gives the stored value. For example, the caption at index 2 of
			// colorTextosLiteral maps to entry 2 of colorTextosDato.
			String param0 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox1.getSelectedItem()));
			String param1 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox2.getSelectedItem()));
			String param2 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox3.getSelectedItem()));
			// Size and font combos are cast and stored directly, with no translation.
			String param3 = (String) pEstiloFactura.jComboBox4.getSelectedItem();
			String param4 = (String) pEstiloFactura.jComboBox5.getSelectedItem();
			String param5 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox6.getSelectedItem()));
			String param6 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox7.getSelectedItem()));
			String param7 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox8.getSelectedItem()));
			String param8 = (String) pEstiloFactura.jComboBox9.getSelectedItem();
			String param9 = (String) pEstiloFactura.jComboBox10.getSelectedItem();
			String param10 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox11.getSelectedItem()));
			String param11 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox12.getSelectedItem()));
			String param12 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox13
									.getSelectedItem()));
			String param13 = (String) pEstiloFactura.jComboBox14.getSelectedItem();
			String param14 = (String) pEstiloFactura.jComboBox15.getSelectedItem();
			String param15 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox16
									.getSelectedItem()));
			String param16 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox17
									.getSelectedItem()));
			String param17 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox18
									.getSelectedItem()));
			String param18 = (String) pEstiloFactura.jComboBox19.getSelectedItem();
			String param19 = (String) pEstiloFactura.jComboBox20.getSelectedItem();
			String param20 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox21
									.getSelectedItem()));
			String param21 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox22
									.getSelectedItem()));
			String param22 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox23
									.getSelectedItem()));
			String param23 = (String) pEstiloFactura.jComboBox24.getSelectedItem();
			String param24 = (String) pEstiloFactura.jComboBox25.getSelectedItem();
			String param25 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox26
									.getSelectedItem()));
			String param26 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox27
									.getSelectedItem()));
			String param27 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox28
									.getSelectedItem()));
			String param28 = (String) pEstiloFactura.jComboBox29.getSelectedItem();
			String param29 = (String) pEstiloFactura.jComboBox30.getSelectedItem();
			String param30 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox31
									.getSelectedItem()));
			String param31 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox32
									.getSelectedItem()));
			String param32 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox33
									.getSelectedItem()));
			String param33 = (String) pEstiloFactura.jComboBox34.getSelectedItem();
			String param34 = (String) pEstiloFactura.jComboBox35.getSelectedItem();
			String param35 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox36
									.getSelectedItem()));
			String param36 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox37
									.getSelectedItem()));
			String param37 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox38
									.getSelectedItem()));
			String param38 = (String) pEstiloFactura.jComboBox39.getSelectedItem();
			String param39 = (String) pEstiloFactura.jComboBox40.getSelectedItem();
			String param40 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox41
									.getSelectedItem()));
			String param41 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox42
									.getSelectedItem()));
			String param42 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox43
									.getSelectedItem()));
			String param43 = (String) pEstiloFactura.jComboBox44.getSelectedItem();
			String param44 = (String) pEstiloFactura.jComboBox45.getSelectedItem();
			String param45 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox46
									.getSelectedItem()));
			String param46 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox47
									.getSelectedItem()));
			String param47 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox48
									.getSelectedItem()));
			String param48 = (String) pEstiloFactura.jComboBox49.getSelectedItem();
			String param49 = (String) pEstiloFactura.jComboBox50.getSelectedItem();
			String param50 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox51
									.getSelectedItem()));
			String param51 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox52
									.getSelectedItem()));
			String param52 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox53
									.getSelectedItem()));
			String param53 = (String) pEstiloFactura.jComboBox54.getSelectedItem();
			String param54 = (String) pEstiloFactura.jComboBox55.getSelectedItem();
			String param55 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox56
									.getSelectedItem()));
			String param56 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox57
									.getSelectedItem()));
			String param57 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox58
									.getSelectedItem()));
			String param58 = (String) pEstiloFactura.jComboBox59.getSelectedItem();
			String param59 = (String) pEstiloFactura.jComboBox60.getSelectedItem();
			String param60 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox61
									.getSelectedItem()));
			String param61 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox62
									.getSelectedItem()));
			String param62 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox63
									.getSelectedItem()));
			String param63 = (String) pEstiloFactura.jComboBox64.getSelectedItem();
			String param64 = (String) pEstiloFactura.jComboBox65.getSelectedItem();
			String param65 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox66
									.getSelectedItem()));
			String param66 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox67
									.getSelectedItem()));
			String param67 = (String) pEstiloFactura.grosorTextosDato
					.get(pEstiloFactura.grosorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox68
									.getSelectedItem()));
			String param68 = (String) pEstiloFactura.jComboBox69.getSelectedItem();
			String param69 = (String) pEstiloFactura.jComboBox70.getSelectedItem();
			// Combos 71 to 81 are the eleven border widths, stored directly in the order of the
			// border defaults.
			String param70 = (String) pEstiloFactura.jComboBox71.getSelectedItem();
			String param71 = (String) pEstiloFactura.jComboBox72.getSelectedItem();
			String param72 = (String) pEstiloFactura.jComboBox73.getSelectedItem();
			String param73 = (String) pEstiloFactura.jComboBox74.getSelectedItem();
			String param74 = (String) pEstiloFactura.jComboBox75.getSelectedItem();
			String param75 = (String) pEstiloFactura.jComboBox76.getSelectedItem();
			String param76 = (String) pEstiloFactura.jComboBox77.getSelectedItem();
			String param77 = (String) pEstiloFactura.jComboBox78.getSelectedItem();
			String param78 = (String) pEstiloFactura.jComboBox79.getSelectedItem();
			String param79 = (String) pEstiloFactura.jComboBox80.getSelectedItem();
			String param80 = (String) pEstiloFactura.jComboBox81.getSelectedItem();
			// Combo 82 is the border colour, translated through the same colour vectors as the
			// text colours.
			String param81 = (String) pEstiloFactura.colorTextosDato
					.get(pEstiloFactura.colorTextosLiteral
							.indexOf(pEstiloFactura.jComboBox82
									.getSelectedItem()));
			// LOGOTIPO
			String param82 = (String) pEstiloFactura.alineacionTextosDato
					.get(pEstiloFactura.alineacionTextosLiteral
							.indexOf(pEstiloFactura.jComboBox83
									.getSelectedItem()));

			// Rebuilt in the slot order of inicializarEstilosDefecto, so the style panel finds
			// each value at the same index next time.
			listaEstilos.removeAllElements();
			// Estilo Nombre Empresa
			listaEstilos.add(param0);
			listaEstilos.add(param1);
			listaEstilos.add(param2);
			listaEstilos.add(param3);
			listaEstilos.add(param4);
			// Estilo Datos Usuario
			listaEstilos.add(param5);
			listaEstilos.add(param6);
			listaEstilos.add(param7);
			listaEstilos.add(param8);
			listaEstilos.add(param9);
			// Estilo Tipo Factura
			listaEstilos.add(param10);
			listaEstilos.add(param11);
			listaEstilos.add(param12);
			listaEstilos.add(param13);
			listaEstilos.add(param14);
			// Estilo Literales Fecha Factura
			listaEstilos.add(param15);
			listaEstilos.add(param16);
			listaEstilos.add(param17);
			listaEstilos.add(param18);
			listaEstilos.add(param19);
			// Estilo Datos Fecha Factura
			listaEstilos.add(param20);
			listaEstilos.add(param21);
			listaEstilos.add(param22);
			listaEstilos.add(param23);
			listaEstilos.add(param24);
			// Estilo Titulo Cliente
			listaEstilos.add(param25);
			listaEstilos.add(param26);
			listaEstilos.add(param27);
			listaEstilos.add(param28);
			listaEstilos.add(param29);
			// Estilo Literales Cliente
			listaEstilos.add(param30);
			listaEstilos.add(param31);
			listaEstilos.add(param32);
			listaEstilos.add(param33);
			listaEstilos.add(param34);
			// Estilo Datos Cliente
			listaEstilos.add(param35);
			listaEstilos.add(param36);
			listaEstilos.add(param37);
			listaEstilos.add(param38);
			listaEstilos.add(param39);
			// Estilo Titulo Descripcion Factura
			listaEstilos.add(param40);
			listaEstilos.add(param41);
			listaEstilos.add(param42);
			listaEstilos.add(param43);
			listaEstilos.add(param44);
			// Estilo Descripciones Factura
			listaEstilos.add(param45);
			listaEstilos.add(param46);
			listaEstilos.add(param47);
			listaEstilos.add(param48);
			listaEstilos.add(param49);
			// Estilo Cantidades Factura
			listaEstilos.add(param50);
			listaEstilos.add(param51);
			listaEstilos.add(param52);
			listaEstilos.add(param53);
			listaEstilos.add(param54);
			// Estilo Precios Factura
			listaEstilos.add(param55);
			listaEstilos.add(param56);
			listaEstilos.add(param57);
			listaEstilos.add(param58);
			listaEstilos.add(param59);
			// Estilo Subtotales Factura
			listaEstilos.add(param60);
			listaEstilos.add(param61);
			listaEstilos.add(param62);
			listaEstilos.add(param63);
			listaEstilos.add(param64);
			// Estilo Total Factura
			listaEstilos.add(param65);
			listaEstilos.add(param66);
			listaEstilos.add(param67);
			listaEstilos.add(param68);
			listaEstilos.add(param69);
			// Estilo bordes de las tablas
			listaEstilos.add(param70);
			listaEstilos.add(param71);
			listaEstilos.add(param72);
			listaEstilos.add(param73);
			listaEstilos.add(param74);
			listaEstilos.add(param75);
			listaEstilos.add(param76);
			listaEstilos.add(param77);
			listaEstilos.add(param78);
			listaEstilos.add(param79);
			listaEstilos.add(param80);
			// Estilo Color Bordes
			listaEstilos.add(param81);
			// Estilo Alineacion Logotipo
			listaEstilos.add(param82);

			// Builds the parameters file text in the same section order as listaEstilos, one
			// xsl:variable per value, declared as ISO-8859-1.
			String contenido = "";

			contenido += "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n";
			contenido += "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:fo=\"http://www.w3.org/1999/XSL/Format\">\n";
			contenido += "<xsl:output encoding=\"ISO-8859-1\" indent=\"yes\"/>\n";
			contenido += "\n";
			contenido += "\n";
			contenido += "<!--NOMBRE EMPRESA-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_NOMBRE_EMPRESA\">"+ param0 +"</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_NOMBRE_EMPRESA\">"+ param1 +"</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_NOMBRE_EMPRESA\">"+ param2 +"</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_NOMBRE_EMPRESA\">"+ param3 +"</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_NOMBRE_EMPRESA\">"+ param4 +"</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--DATOS USUARIO-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_DATOS_USUARIO\">"	+ param5 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_DATOS_USUARIO\">" + param6	+ "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_DATOS_USUARIO\">" + param7	+ "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_DATOS_USUARIO\">" + param8	+ "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_DATOS_USUARIO\">"+ param9 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--TIPO FACTURA--> \n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_TIPO_FACTURA\">" + param10	+ "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_TIPO_FACTURA\">" + param11	+ "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_TIPO_FACTURA\">" + param12	+ "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_TIPO_FACTURA\">" + param13	+ "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_TIPO_FACTURA\">"+ param14 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--LITERALES FECHA FACTURA-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_LITERALES_FECHA_FACTURA\">"+ param15 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_LITERALES_FECHA_FACTURA\">"+ param16 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_LITERALES_FECHA_FACTURA\">"+ param17 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_LITERALES_FECHA_FACTURA\">"+ param18 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_LITERALES_FECHA_FACTURA\">"+ param19 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--DATOS FECHA FACTURA-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_DATOS_LITERALES_FECHA_FACTURA\">"+ param20 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_DATOS_LITERALES_FECHA_FACTURA\">"+ param21 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_DATOS_LITERALES_FECHA_FACTURA\">"+ param22 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_DATOS_LITERALES_FECHA_FACTURA\">"+ param23 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_DATOS_LITERALES_FECHA_FACTURA\">"+ param24 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--TITULO CLIENTE-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_TITULO_CLIENTE\">"+ param25 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_TITULO_CLIENTE\">"+ param26 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_TITULO_CLIENTE\">"+ param27 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_TITULO_CLIENTE\">"+ param28 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_TITULO_CLIENTE\">"+ param29 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--LITERALES CLIENTE-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_LITERALES_CLIENTE\">"+ param30 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_LITERALES_CLIENTE\">"+ param31 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_LITERALES_CLIENTE\">"+ param32 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_LITERALES_CLIENTE\">"+ param33 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_LITERALES_CLIENTE\">"+ param34 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--DATOS  CLIENTE-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_DATOS_LITERALES_CLIENTE\">"+ param35 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_DATOS_LITERALES_CLIENTE\">"+ param36 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_DATOS_LITERALES_CLIENTE\">"+ param37 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_DATOS_LITERALES_CLIENTE\">"+ param38 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_DATOS_LITERALES_CLIENTE\">"+ param39 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--TITULO DESCRIPCION FACTURA-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_TITULO_DESCRIPCION_FACTURA\">"+ param40 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_TITULO_DESCRIPCION_FACTURA\">"+ param41 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_TITULO_DESCRIPCION_FACTURA\">"+ param42 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_TITULO_DESCRIPCION_FACTURA\">"+ param43 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_TITULO_DESCRIPCION_FACTURA\">"+ param44 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--DESCRIPCIONES FACTURA-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_DESCRIPCIONES_FACTURA\">"+ param45 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_DESCRIPCIONES_FACTURA\">"+ param46 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_DESCRIPCIONES_FACTURA\">"+ param47 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_DESCRIPCIONES_FACTURA\">"+ param48 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_DESCRIPCIONES_FACTURA\">"+ param49 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--CANTIDADES FACTURA-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_CANTIDADES_FACTURA\">"+ param50 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_CANTIDADES_FACTURA\">"+ param51 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_CANTIDADES_FACTURA\">"+ param52 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_CANTIDADES_FACTURA\">"+ param53 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_CANTIDADES_FACTURA\">"+ param54 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--PRECIOS FACTURA-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_PRECIOS_FACTURA\">"+ param55 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_PRECIOS_FACTURA\">"+ param56 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_PRECIOS_FACTURA\">"+ param57 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_PRECIOS_FACTURA\">"+ param58 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_PRECIOS_FACTURA\">"+ param59 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--SUBTOTALES FACTURA-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_SUBTOTALES_FACTURA\">"+ param60 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_SUBTOTALES_FACTURA\">"+ param61 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_SUBTOTALES_FACTURA\">" + param62 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_SUBTOTALES_FACTURA\">"+ param63 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_SUBTOTALES_FACTURA\">"+ param64 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--TOTAL FACTURA-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"COLOR_TOTAL_FACTURA\">"	+ param65 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"ALIGN_TOTAL_FACTURA\">"	+ param66 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"GROSOR_TOTAL_FACTURA\">"	+ param67 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_TOTAL_FACTURA\">"+ param68 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"TIPOLETRA_TOTAL_FACTURA\">"+ param69 + "</xsl:variable>\n";
			contenido += "\n";
			// These variables take param70 to param81: eleven border widths, then the border
			// colour.
			contenido += "<!--BORDES TABLAS-->\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_TIPO_FACTURA\">"+ param70 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_LITERALES_FECHA_FACTURA\">"+ param71 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_DATOS_LITERALES_FECHA_FACTURA\">"+ param72 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_TITULO_CLIENTE\">"+ param73 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_LITERALES_CLIENTE\">"+ param74 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_DATOS_LITERALES_CLIENTE\">"+ param75 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_CLIENTE_RECUADRO\">"+ param76 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_TITULO_DESCRIPCION_FACTURA\">"+ param77 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_DESCRIPCION_FACTURA_RECUADRO\">" + param78 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES\">" + param79 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES\">" + param80 + "</xsl:variable>\n";
			contenido += "<xsl:variable name=\"COLOR_BORDES_TABLAS\">"+ param81 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "<!--LOGOTIPO FACTURA-->\n";
			contenido += "\n";
			contenido += "<xsl:variable name=\"ALIGN_LOGOTIPO\">"+ param82 + "</xsl:variable>\n";
			contenido += "\n";
			contenido += "</xsl:stylesheet>";

			try {
				// append false overwrites the previous parameters file. The state is saved only
				// after that write succeeds.
				Writer escritor = new BufferedWriter(new FileWriter(
						Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS, false));
				escritor.write(contenido);
				escritor.close();
				guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
			} catch (IOException e) {
				e.printStackTrace();
				Utiles.mensajeError("ERROR 0009",
						"Se ha producido un error al tratar el estilo de la plantilla"
								+ "\n\n" + e.toString());
				String strError = "ERROR 0009: Se ha producido un error al tratar el estilo de la plantilla; "	+ e.toString();
				enviarMensajeError(strError);
			}

		}

	}

	/*-------------------- CLIENTES  -----------------------------*/

	public void altaNuevoCliente() {
		// Adds a client, looping until a new client is stored or the dialog is cancelled. The same
		// panel is reused, so after an error the typed values are still there. The Empresa/Cliente
		// field, jTextField2, is required.
		PanelAltaCliente pAñadirCliente = new PanelAltaCliente(usuario);

		boolean salir = false;
		int op = 1;
		while (!salir) {
			Object ar[] = { "Aceptar", "Cancelar" };
			op = JOptionPane.showOptionDialog(null, pAñadirCliente,
					"Cliente nuevo", JOptionPane.DEFAULT_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, ar, ar[0]);
			if (op == 0) {

				String param2 = pAñadirCliente.jTextField2.getText();
				if (!param2.equals("")) {
					String param1 = pAñadirCliente.jTextField1.getText();
					String param3 = pAñadirCliente.jTextField3.getText();
					String param4 = pAñadirCliente.jTextField4.getText();
					String param5 = pAñadirCliente.jTextField5.getText();
					String param6 = pAñadirCliente.jTextField6.getText();
					String param7 = pAñadirCliente.jTextField7.getText();
					String param8 = pAñadirCliente.jTextField8.getText();
					String param9 = pAñadirCliente.jTextField9.getText();
					String param10 = pAñadirCliente.jTextField10.getText();
					String param11 = pAñadirCliente.jTextArea1.getText();

					Cliente_v2_2 c = new Cliente_v2_2(param1, param2, param3, param4,
							param5, param6, param7, param8, param9, param10,
							param11);

					// contains relies on Cliente_v2_2.equals to detect a repeat.
					if ((listaClientes != null) && listaClientes.contains(c)) {
						Utiles
								.mensajeError(
										"ERROR 0012",
										"Cliente repetido.\n\n"
												+ "Este cliente ya existe, cambia el nombre o modifica el cliente en la opción \"Modificar\" del menú de clientes");
					} else {
						// Insercion ordenada en la lista de clientes
						int j = Math.abs(Collections.binarySearch(listaClientes,
								c));
						// For a missing key, binarySearch returns -(insertion point) - 1, so the
						// absolute value minus 1 is the insertion point. Example: with clients A
						// and C, adding B returns -2; abs gives 2, and B goes in at 1, keeping the
						// list sorted.
						listaClientes.add(j - 1, c);
						salir = true;
						guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
						labelNumClientes_desc.setText(new Integer(listaClientes
								.size()).toString());
					}
				} else {
					Utiles.mensajeError("ERROR 0013",
							"El campo \"Empresa/Cliente\" no puede estar vacío");
				}
			} else {
				salir = true;
			}
		}
	}

	/**
	 * Removes the client picked in the selector after confirmation. With no clients, it only shows
	 * INFO 0009. remove uses equals and drops the first matching entry.
	 */
	public void eliminarCliente() {
		if (listaClientes.size() == 0) {
			Utiles.mensajeInformacion("INFO 0009",
					"No existe ningún cliente en la base de datos");
		} else {
			Object ar[] = { "Aceptar", "Cancelar" };
			PanelSeleccionarCliente pSeleccionarCliente = new PanelSeleccionarCliente(
					listaClientes);
			int op = JOptionPane.showOptionDialog(null, pSeleccionarCliente,
					"Seleccionar Cliente", JOptionPane.DEFAULT_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, ar, ar[0]);
			if (op == 0) {
				int op2 = Utiles.mensajeConfirmacion("Confirmacion",
						"¿Quiere eliminar definitivamente al cliente "
								+ pSeleccionarCliente.comboClientes
										.getSelectedItem() + "?");

				if (op2 == 0) {
					listaClientes.remove(pSeleccionarCliente.comboClientes
									.getSelectedItem());
					labelNumClientes_desc.setText(new Integer(listaClientes
							.size()).toString());
					guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
				}
			}
		}
	}

	/**
	 * Edits a chosen client. If the edited values match another client, the original is put back
	 * at its sorted place and the dialog reopens with the original values. Otherwise the edited
	 * client is inserted in sorted order. The list is saved in both cases, and the count label
	 * stays correct because the size does not change.
	 */
	public void modificarCliente() {
		if (listaClientes.size() == 0) {
			Utiles.mensajeInformacion("INFO 0009",
					"No existe ningún cliente en la base de datos");
		} else {
			boolean salir = false;
			Cliente_v2_2 cliMod = seleccionarCliente();
			if (cliMod != null) {
				while (!salir) {
					Object ar[] = { "Aceptar", "Cancelar" };
					PanelModificarCliente pModificarCliente = new PanelModificarCliente(
							cliMod);
					int op = JOptionPane.showOptionDialog(null,
							pModificarCliente, "Consultar/Modificar Cliente",
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, ar, ar[0]);
					if (op == 0) {
						String param2 = pModificarCliente.jTextField2.getText();
						if (!param2.equals("")) {
							String param1 = pModificarCliente.jTextField1
									.getText();
							String param3 = pModificarCliente.jTextField3
									.getText();
							String param4 = pModificarCliente.jTextField4
									.getText();
							String param5 = pModificarCliente.jTextField5
									.getText();
							String param6 = pModificarCliente.jTextField6
									.getText();
							String param7 = pModificarCliente.jTextField7
									.getText();
							String param8 = pModificarCliente.jTextField8
									.getText();
							String param9 = pModificarCliente.jTextField9
									.getText();
							String param10 = pModificarCliente.jTextField10
									.getText();
							String param11 = pModificarCliente.jTextArea1
									.getText();

							Cliente_v2_2 c = new Cliente_v2_2(param1, param2, param3,
									param4, param5, param6, param7, param8,
									param9, param10, param11);

							// The original is removed before the duplicate check, so an unchanged
							// or only slightly edited client is not flagged as a duplicate of
							// itself.
							listaClientes.remove(cliMod);
							if ((listaClientes != null)
									&& listaClientes.contains(c)) {
								Utiles
										.mensajeError(
												"ERROR 0014",
												"Este cliente ya existe, inserta otro o seleccionalo de la lista de clientes");
								// cliMod was just removed, so the search misses and the same abs
								// minus 1 step gives its sorted position.
								int j = Math.abs(Collections.binarySearch(
										listaClientes, cliMod));
								listaClientes.add(j - 1, cliMod);
								guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
							} else {
								int j = Math.abs(Collections.binarySearch(
										listaClientes, c));
								listaClientes.add(j - 1, c);
								salir = true;
								guardarAplicacion(Constantes.RUTA_NOMBRE_FICHERO_DATOS);
							}
						} else {
							Utiles
									.mensajeError("ERROR 0013",
											"El campo \"Empresa/Cliente\" no puede estar vacío");
						}
					} else {
						salir = true;
					}
				}
			}
		}
	}

	/*-------------------- FIN CLIENTES  -----------------------------*/

	/*-------------------- INICIO FACTURA ----------------------------*/

	private void consultarFactura() {
		// Opens the PDF folder through explorer, so invoices are browsed outside the program.
		Utiles.llamadaProgramaWindows("explorer "
				+ Constantes.RUTA_NOMBRE_DIRECTORIO_PDF);
	}

	public Date getFechaUltimaConexion() {
		return fechaUltimaConexion;
	}

	public void setFechaUltimaConexion(Date fechaUltimaConexion) {
		this.fechaUltimaConexion = fechaUltimaConexion;
	}

	/**
	 * Deletes a chosen invoice PDF and the XML with the same base name, after confirmation.
	 * Example: choosing F-1.pdf gives the base F-1, so F-1.pdf and F-1.xml in the XML folder are
	 * deleted. Typing F-1 without an extension adds .pdf first.
	 */
	private void eliminarFactura() {
		JFileChooser selector = new JFileChooser();

		File raiz = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PDF);
		selector.setCurrentDirectory(raiz);

		FiltroPDF filtro = new FiltroPDF();
		selector.setFileFilter(filtro);
		selector.setAcceptAllFileFilterUsed(false);

		selector.setSelectedFile(new File("*.pdf"));

		int opcion = selector.showOpenDialog(null);

		if (opcion == JFileChooser.APPROVE_OPTION) {
			int op = Utiles.mensajeConfirmacion("Confirmacion",
					"¿Quiere eliminar la factura definitivamente?");
			if (op == 0) {
				String rutaYNombreArchivo = selector.getSelectedFile().getPath();
				File archivo = selector.getSelectedFile();

				if ((FiltroPDF.getExtension(archivo) == null)
						|| !FiltroPDF.getExtension(archivo).equals("pdf")) {
					rutaYNombreArchivo += ".pdf";
				}
				// The base name runs from just after the last separator to before the
				// four-character .pdf suffix, which the check above guarantees.
				int index = rutaYNombreArchivo
						.lastIndexOf(Constantes.SEPARADOR) + 1;
				String archivoBueno = rutaYNombreArchivo.substring(
						index, rutaYNombreArchivo.length() - 4);

				File f = new File(rutaYNombreArchivo);
				if (f.exists()) {
					f.delete();
				}
				f = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XML
						+ Constantes.SEPARADOR + archivoBueno + ".xml");
				if (f.exists()) {
					f.delete();
				}
			}
		}
	}

	/**
	 * New invoice: opens an empty editor, then generates. A null result from a closed editor does
	 * nothing.
	 */
	private void crearNuevaFactura() {
		Factura fac = mostrarPanelcogerDatosFactura(null);
		generarFactura(fac);
	}

	/**
	 * Loads an invoice's XML by the base name of a chosen PDF and rebuilds a Factura with its rows
	 * and client. It then shows that Factura in the editor. Confirming writes a new XML, takes a
	 * new counter value and renders again. An XML that is missing or cannot be read shows
	 * ERROR 0024.
	 */
	private void modificarFactura() {
		JFileChooser selector = new JFileChooser();

		File raiz = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_PDF);
		selector.setCurrentDirectory(raiz);

		FiltroPDF filtro = new FiltroPDF();
		selector.setFileFilter(filtro);
		selector.setAcceptAllFileFilterUsed(false);

		selector.setSelectedFile(new File("*.pdf"));

		int opcion = selector.showOpenDialog(null);

		if (opcion == JFileChooser.APPROVE_OPTION) {
			String rutaYNombreArchivo = selector.getSelectedFile()
					.getPath();
			File archivo = selector.getSelectedFile();

			if ((FiltroPDF.getExtension(archivo) == null)
					|| !FiltroPDF.getExtension(archivo).equals("pdf")) {
				rutaYNombreArchivo += ".pdf";
			}
			int index = rutaYNombreArchivo.lastIndexOf(Constantes.SEPARADOR) + 1;
			String documento = rutaYNombreArchivo.substring(index,rutaYNombreArchivo.length() - 4);
			Factura fac = new Factura();
			ElbeLix xml = new ElbeLix();
			// The XML is looked up in the XML folder by the PDF's base name.
			Document doc = xml.getDocument(Constantes.RUTA_NOMBRE_DIRECTORIO_XML+ Constantes.SEPARADOR + documento+ ".xml");
			if (doc == null) {
				Utiles.mensajeError("ERROR 0024",
						"No se ha podido leer el XML de la factura " + documento);
				return;
			}
			fac.idPlantilla = xml.getElementoTexto("idPlantilla", doc);
			fac.numero = xml.getElementoTexto("numFactura", doc);
			fac.tipo = xml.getElementoTexto("tipo", doc);
			fac.fecha = xml.getElementoTexto("fecha", doc);
			fac.baseImponible = xml.getElementoTexto("baseImponible",doc);
			fac.iva = xml.getElementoTexto("iva", doc);
			fac.porcentajeIva = xml.getElementoTexto("porcentajeIva",doc);
			fac.total = xml.getElementoTexto("total", doc);
			// numDescripciones is stored as text and parsed back to an int. Text that is not a
			// number throws NumberFormatException out of this method.
			fac.numDescripciones = (new Integer(xml.getElementoTexto("numDescripciones",
									doc))).intValue();
			Vector vDesc = new Vector();
			// Rows are the fila children of the first filas element. Other child nodes, such as
			// whitespace text, are skipped, and an empty element leaves its field unset.
			NodeList nlFilas = doc.getElementsByTagName("filas");
			if (nlFilas.getLength() > 0) {
				Node nFilas = nlFilas.item(0);
				NodeList nlFila = nFilas.getChildNodes();
				for (int i = 0; i < nlFila.getLength(); i++) {
					Node nFila = nlFila.item(i);
					DescripcionesFactura des = new DescripcionesFactura();
					if (nFila.getNodeName().equals("fila")) {
						NodeList nlBucle = nFila.getChildNodes();
						for (int j = 0; j < nlBucle.getLength(); j++) {
							Node nBucle = nlBucle.item(j);
							if (nBucle.getNodeName().equals("descripcion")) {
								NodeList nlValor = nBucle.getChildNodes();
								if (nlValor.getLength() > 0) {
									Node nValor = nlValor.item(0);
									des.descripcion = nValor.getNodeValue();
								}
							}
							// En plantilla01.xsl precio y cantidad van intercambiados
							if (nBucle.getNodeName().equals("precio")) {
								NodeList nlValor = nBucle.getChildNodes();
								if (nlValor.getLength() > 0) {
									Node nValor = nlValor.item(0);
									// Only an idPlantilla of exactly plantilla01.xsl swaps the two
									// values; the default plantilla001.xsl does not match this
									// string.
									if (fac.idPlantilla
											.equals("plantilla01.xsl")) {
										des.cantidad = nValor.getNodeValue();
									} else {
										des.precio = nValor.getNodeValue();
									}
								}
							}
							if (nBucle.getNodeName().equals("cantidad")) {
								NodeList nlValor = nBucle.getChildNodes();
								if (nlValor.getLength() > 0) {
									Node nValor = nlValor.item(0);
									if (fac.idPlantilla
											.equals("plantilla01.xsl")) {
										des.precio = nValor.getNodeValue();
									} else {
										des.cantidad = nValor.getNodeValue();
									}
								}
							}
							if (nBucle.getNodeName().equals("subTotal")) {
								NodeList nlValor = nBucle.getChildNodes();
								if (nlValor.getLength() > 0) {
									Node nValor = nlValor.item(0);
									des.subtotal = nValor.getNodeValue();
								}
							}
						}
						vDesc.add(des);
					}
				}
			}
			fac.listaDescFacturas = vDesc;
			// Only the six base client fields come from the XML; the newer Cliente_v2_2 fields
			// keep the values the no-argument constructor gives them.
			Cliente_v2_2 cli = new Cliente_v2_2();
			cli.cliente = xml.getElementoTexto("cliente", doc);
			cli.nif_cif = xml.getElementoTexto("nif_cif", doc);
			cli.provincia = xml.getElementoTexto("provincia", doc);
			cli.municipio = xml.getElementoTexto("municipio", doc);
			cli.direccion = xml.getElementoTexto("direccion", doc);
			cli.telefono = xml.getElementoTexto("telf", doc);
			fac.cliente = cli;

			// A closed editor returns null, so generarFactura does nothing and the old files stay.
			generarFactura(mostrarPanelcogerDatosFactura(fac));
		}
	}

	/*-------------------- FIN FACTURA ----------------------------*/

	public void sobreVelviRio() {
		// Opens the help PDF in the doc folder through the launcher; the path is relative to the
		// working folder.
		Utiles.llamadaProgramaWindows("doc" +Constantes.SEPARADOR+ "Ayuda_VelviRioAutonomos.pdf");
	}

	public void visitarWeb() {
		// Opens the program's web page through explorer.
		String url = "http://www.proveedor.example";

		Utiles.llamadaProgramaWindows("explorer " + url);
	}

	public void introducirLicencia() {
		mostrarPanelIntroducirLicencia();
	}
	
	/**
	 * Shows the stored user id and licence code, plus the expiry date unless tipoVersion is 1. A
	 * corrupt file is reported as Error 0019, and a missing file as having no licence yet.
	 */
	private void verNumeroLicencia(){
	 
		String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
		if (licencia != null) {
			NumeroLicencia nl = new NumeroLicencia(licencia);
			if (!nl.isError()) {
				String fechaCaducidad = null;
				fechaCaducidad = Utiles.getFecha(nl.getFechaCaducidad(), "/");
				String segundoMensaje="";
				String idUsuario=nl.getIdUsuario();
				if (tipoVersion != 1) {	
					segundoMensaje = "\nFecha caducidad: " + fechaCaducidad;
				}
				Utiles.mensajeInformacion("ID Usuario y Nº Licencia", "ID de Usuario: "+idUsuario+"\nNº de licencia: " + licencia + segundoMensaje);
			} else {
				Utiles
						.mensajeError("Error 0019","El código de licencia de la aplicación es corrupto");
			}
		} else {
			Utiles.mensajeInformacion("Número de Licencia",
					"Todavía no ha obtenido ninguna licencia");
		}
	}

	/**
	 * Shows the support contact, including the user id when a valid licence is stored. A corrupt
	 * licence shows Error 0019 instead of contact details.
	 */
	private void contactar() {
		String licencia = leerFichero(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA);
		if (licencia != null) {
			NumeroLicencia nl = new NumeroLicencia(licencia);
			if (!nl.isError()) {
				Utiles.getFecha(nl.getFechaCaducidad(), "/");
				String idUsuario=nl.getIdUsuario();
				
				Utiles.mensajeInformacion("Contactar", "Escribanos un correo indicando su consulta y su número de usuario"+"\n\nNº USUARIO: "+idUsuario+"\nCORREO: "+"soporte@proveedor.example"+"\n");
			} else {
				Utiles
						.mensajeError("Error 0019","El código de licencia de la aplicación es corrupto");
			}
		} else {
			Utiles.mensajeInformacion("Contactar", "Escribanos un correo indicando su consulta a:\n soporte@proveedor.example\n");
		}
	}

	/**
	 * Returns the live list, not a copy, so a caller that changes it changes the frame's sorted
	 * client state directly.
	 */
	public Vector getListaClientes() {
		return listaClientes;
	}

	public void acercaDe() {
		// Shows the about panel with the current licence level and the fixed version text.
		PanelAcerca ac = new PanelAcerca(tipoVersion, Constantes.VERSION, Constantes.FECHA_ACTUALIZACION);
		JOptionPane.showConfirmDialog(null, ac, "Acerca...",
				JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Lets other classes read the licence level; 0 means trial mode.
	 */
	public int getTipoVersion() {
		return tipoVersion;
	}
}
