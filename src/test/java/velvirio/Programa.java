package velvirio;

import static velvirio.Dialogos.paso;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.Timeout;

import paneles.PanelOpciones;
import util.Constantes;

/**
 * Base of the tests that run the program as a user does, from a clean data folder: each dialog is
 * answered by Dialogos, and the menus are used through their items.
 */
public abstract class Programa {

	static final File APP = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_DATOS_APLICACION);
	Frame frame;

	/** A test left waiting on a dialog that nobody answers fails instead of hanging the run. */
	@Rule
	public Timeout limite = Timeout.seconds(120);

	static class Salida extends Error {
		final int estado;

		Salida(int estado) {
			this.estado = estado;
		}
	}

	@Before
	public void limpiar() throws Exception {
		borrar(APP);
		APP.getParentFile().mkdirs(); // the home folder that surefire names
		new File(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA).delete();
	}

	@After
	public void cerrar() {
		for (Window w : Window.getWindows())
			if (w instanceof Frame || w.isShowing())
				w.dispose();
	}

	static void borrar(File f) {
		File[] hijos = f.listFiles();
		if (hijos != null)
			for (File h : hijos)
				borrar(h);
		f.delete();
	}

	static Dialogos.Paso[] con(Dialogos.Paso[] a, Dialogos.Paso... b) {
		List<Dialogos.Paso> l = new ArrayList<Dialogos.Paso>(Arrays.asList(a));
		l.addAll(Arrays.asList(b));
		return l.toArray(new Dialogos.Paso[0]);
	}

	/** Starts the program as Aplicacion does, answering the given dialogs. */
	List<String> arrancar(Dialogos.Paso... pasos) throws Exception {
		Frame[] f = new Frame[1];
		List<String> vistos = Dialogos.contestar(() -> f[0] = new Frame(), pasos);
		frame = f[0];
		return vistos;
	}

	/** First start: date confirmed, user data typed in Opciones, trial licence path. */
	List<String> primerArranque() throws Exception {
		return arrancar(con(new Dialogos.Paso[] { paso("BIENVENIDO", "Si"), paso("BIENVENIDO", "Aceptar"),
				paso("Opciones", c -> {
					PanelOpciones p = Dialogos.buscar(c, PanelOpciones.class);
					p.jTextField2.setText("Mi Empresa");
					p.jTextField7.setText("Sevilla");
					p.jTextField8.setText("Andalucía");
				}, "Aceptar") }, Dialogos.licenciaDePrueba()));
	}

	static Vector datos() throws Exception {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(Constantes.RUTA_NOMBRE_FICHERO_DATOS));
		Vector v = (Vector) in.readObject();
		in.close();
		return v;
	}

	static void escribirDatos(Vector v) throws Exception {
		for (String d : new String[] { "dat", "backup", "img", "pdf", "xml", "xsl/parametros" })
			new File(APP, d).mkdirs();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(Constantes.RUTA_NOMBRE_FICHERO_DATOS));
		out.writeObject(v);
		out.close();
	}

	/** Runs a start that ends the program with System.exit, and returns the exit status. */
	int arranqueQueSale(Dialogos.Paso... pasos) throws Exception {
		int[] estado = { -1 };
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				// JFrame.setDefaultCloseOperation(EXIT_ON_CLOSE) asks too: only System.exit is stopped.
				for (StackTraceElement e : new Throwable().getStackTrace())
					if (e.getClassName().equals("java.lang.Runtime") && e.getMethodName().equals("exit"))
						throw new Salida(status);
			}
		});
		try {
			Dialogos.contestar(() -> {
				try {
					new Frame();
				} catch (Salida s) {
					estado[0] = s.estado;
				}
			}, pasos);
		} finally {
			System.setSecurityManager(null);
		}
		return estado[0];
	}

	static String textos(Container c) {
		String t = "";
		for (Component h : c.getComponents()) {
			if (h instanceof JLabel)
				t += ((JLabel) h).getText() + "|";
			if (h instanceof Container)
				t += textos((Container) h);
		}
		return t;
	}
}
