package velvirio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: answers the program's modal dialogs from a second thread, in the order given, the
 * way a user would: it waits for each dialog, checks its title, runs an optional action on its
 * contents (typing into a panel) and presses the named button.
 */
public class Dialogos {

	public static class Paso {
		final String titulo;
		final Consumer<Container> accion;
		final String boton;

		Paso(String titulo, Consumer<Container> accion, String boton) {
			this.titulo = titulo;
			this.accion = accion;
			this.boton = boton;
		}
	}

	public static Paso paso(String titulo, String boton) {
		return new Paso(titulo, null, boton);
	}

	/** A null boton leaves the dialog open: the action opened another one from it. */
	public static Paso paso(String titulo, Consumer<Container> accion, String boton) {
		return new Paso(titulo, accion, boton);
	}

	/** The dialogs of the trial licence path that every start runs (job 3). */
	public static Paso[] licenciaDePrueba() {
		return new Paso[] { paso("INFO 0010", "Aceptar"), paso("Verificación de licencia", "Seguir probando..."),
				paso("INFO_0004", "Aceptar") };
	}

	/**
	 * Runs codigo in this thread while the steps are answered in another; returns "title: message"
	 * of each dialog answered. Fails on a dialog with another title or on a step that never came.
	 */
	public static List<String> contestar(Runnable codigo, Paso... pasos) throws Exception {
		List<String> vistos = new ArrayList<String>();
		List<String> errores = new ArrayList<String>();
		Thread hilo = new Thread(() -> {
			long limite = System.currentTimeMillis() + 60000;
			JDialog abierto = null;
			for (Paso p : pasos) {
				JDialog d = null;
				while (d == null && System.currentTimeMillis() < limite) {
					d = dialogoVisible();
					if (d == null || d == abierto) {
						d = null;
						pausa(50);
					}
				}
				if (d == null) {
					errores.add("no dialog for " + p.titulo);
					return;
				}
				final JDialog dialogo = d;
				// As a user, answer once the dialog is up: a modal show that has not yet started
				// waiting can miss a close that comes before.
				pausa(200);
				try {
					SwingUtilities.invokeAndWait(() -> {
						JOptionPane op = buscar(dialogo.getContentPane(), JOptionPane.class);
						Object msg = op == null ? null : op.getMessage();
						vistos.add(dialogo.getTitle() + ": " + (msg instanceof String ? msg : ""));
						if (!dialogo.getTitle().startsWith(p.titulo)) {
							errores.add("expected " + p.titulo + ", got " + dialogo.getTitle());
							dialogo.dispose();
							return;
						}
						if (p.accion != null)
							p.accion.accept(dialogo.getContentPane());
						if (p.boton != null)
							boton(dialogo.getContentPane(), p.boton).doClick();
					});
				} catch (Exception e) {
					errores.add(e.toString());
				}
				if (!errores.isEmpty())
					return;
				while (p.boton != null && dialogo.isShowing())
					pausa(20);
				abierto = p.boton == null ? dialogo : null;
			}
		});
		hilo.start();
		codigo.run();
		hilo.join(60000);
		if (!errores.isEmpty() || hilo.isAlive())
			throw new AssertionError(errores + " seen " + vistos);
		return vistos;
	}

	/** The last opened dialog on screen: a dialog opened from another one comes after it. */
	private static JDialog dialogoVisible() {
		JDialog ultimo = null;
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				ultimo = (JDialog) w;
		return ultimo;
	}

	private static void pausa(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/** First component of the given type under c, depth first. */
	public static <T> T buscar(Container c, Class<T> tipo) {
		for (Component hijo : c.getComponents()) {
			if (tipo.isInstance(hijo))
				return tipo.cast(hijo);
			if (hijo instanceof Container) {
				T t = buscar((Container) hijo, tipo);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/**
	 * Posts a mouse event of this id (MOUSE_CLICKED, MOUSE_RELEASED) on c: the program's mouse
	 * adapters run after the current step, so a dialog they open comes as the next step.
	 */
	public static void raton(Component c, int id) {
		Toolkit.getDefaultToolkit().getSystemEventQueue()
				.postEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 5, 5, 1, false));
	}

	/** The button with this text under c. */
	public static AbstractButton boton(Container c, String texto) {
		for (Component hijo : c.getComponents()) {
			if (hijo instanceof AbstractButton && texto.equals(((AbstractButton) hijo).getText()))
				return (AbstractButton) hijo;
			if (hijo instanceof Container) {
				AbstractButton b = boton((Container) hijo, texto);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
