/*
 * Each test starts the program with primerArranque from the Programa base class and clicks a Help
 * menu item. Meanwhile Dialogos answers the modal dialogs that follow, in the order listed, from
 * its own thread. Results are checked in the answered texts, the licence file and the frame's
 * title.
 */
package velvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velvirio.Dialogos.paso;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.Test;

import paneles.PanelIntroducirLicencia;
import util.Constantes;

/**
 * Ayuda: Acerca De, Actualizar licencia, Ver ID Usuario y Nº Licencia and Contactar, in trial mode.
 */
public class AyudaTest extends Programa {

	@Test
	public void acercaDeMuestraLaVersionDePrueba() throws Exception {
		primerArranque();
		// A one-element array, so the lambda run by the answering thread can hand the dialog's
		// text back.
		String[] texto = new String[1];
		// This dialog is closed by setting its option pane's value rather than by a named button,
		// so the step's button is null.
		Dialogos.contestar(() -> frame.acercaDe.doClick(), paso("Acerca...", c -> {
			texto[0] = textos(c);
			Dialogos.buscar(c, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
		}, null));
		assertTrue(texto[0], texto[0].contains("VELVIRIO - AUTONOMOS v2.2   (V.P.)"));
		assertTrue(texto[0], texto[0].contains("08/05/2010"));
	}

	@Test
	public void licenciaIncorrectaSeRechaza() throws Exception {
		primerArranque();
		// An 18-digit number is rejected with ERROR 0003. "Obtener licencia" then brings the check
		// dialog back, "Seguir probando..." stays in trial mode, and INFO_0004 follows.
		Dialogos.contestar(() -> frame.introducirLicencia.doClick(),
				paso("Verificación de licencia", c -> Dialogos.buscar(c, PanelIntroducirLicencia.class).jTextField1.setText("123456789012345678"), "Verificar licencia"),
				paso("ERROR 0003", "Aceptar"), paso("Verificación de licencia", "Obtener licencia"),
				paso("Verificación de licencia", "Seguir probando..."), paso("INFO_0004", "Aceptar"));
		// Rejection writes no licence file and leaves the trial suffix in the title.
		assertFalse(new File(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA).exists());
		assertTrue(frame.getTitle().endsWith("(V.P.)"));
	}

	@Test
	public void sinLicenciaOConLicenciaCorrupta() throws Exception {
		primerArranque();
		List<String> vistos = Dialogos.contestar(() -> frame.verNumeroLicencia.doClick(), paso("Número de Licencia", "Aceptar"));
		assertEquals("[Número de Licencia: Todavía no ha obtenido ninguna licencia]", vistos.toString());
		vistos = Dialogos.contestar(() -> frame.contactar.doClick(), paso("Contactar", "Aceptar"));
		assertTrue(vistos.get(0).contains("soporte@proveedor.example"));

		// A licence file holding three arbitrary bytes is expected to make both items show Error
		// 0019 instead of their usual dialogs.
		Files.write(new File(Constantes.RUTA_NOMBRE_FICHERO_LICENCIA).toPath(), "abc".getBytes());
		Dialogos.contestar(() -> frame.verNumeroLicencia.doClick(), paso("Error 0019", "Aceptar"));
		Dialogos.contestar(() -> frame.contactar.doClick(), paso("Error 0019", "Aceptar"));
	}
}
