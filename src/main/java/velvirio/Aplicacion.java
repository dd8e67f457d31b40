package velvirio;

/**
 * Arranque de la aplicación: crea la ventana principal, que carga los datos o hace la
 * configuración inicial, y la muestra.
 */
public class Aplicacion {

	public static void main(String[] args) {
		Frame frame = new Frame();
		frame.setVisible(true);
	}
}
