/*
 * Runs the program's start through Programa against a clean data folder and checks four outcomes.
 * A first start creates the data, backup, default template, parameter copy and the img, pdf and
 * xml folders, and a second start reads them back. Refusing the date ends the program before any
 * data file is written. A saved Vector in the older layout is migrated on load. A Vector marked
 * with a later version stops the start with ERROR 0022, and unreadable data gives ERROR 0005.
 */
package velvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velvirio.Dialogos.paso;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import util.Constantes;

/**
 * Start of the program: first start, later starts, migration and refusal of the data file.
 */
public class FrameTest extends Programa {

	@Test
	public void primerArranqueYArranquesPosteriores() throws Exception {
		List<String> vistos = primerArranque();
		// The first three entries come from the two BIENVENIDO answers and Opciones, so the fourth
		// must be the INFO 0010 message.
		assertTrue(vistos.toString(), vistos.get(3).startsWith("INFO 0010"));
		assertTrue(new File(Constantes.RUTA_NOMBRE_FICHERO_DATOS).exists());
		assertEquals(1, new File(Constantes.RUTA_NOMBRE_DIRECTORIO_BACKUP).list().length);
		assertTrue(new File(Constantes.RUTA_NOMBRE_PLANTILLA_DEFECTO).exists());
		assertEquals(Files.readAllLines(new File(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS_ORIGEN).toPath()),
				Files.readAllLines(new File(Constantes.RUTA_NOMBRE_FICHERO_PARAMETROS).toPath()));
		// Only line counts are compared for the template, since it is copied by a different
		// routine than the parameter file compared line by line above.
		assertEquals(Files.readAllLines(new File("xsl/plantilla001.xsl").toPath()).size(),
				Files.readAllLines(new File(Constantes.RUTA_NOMBRE_PLANTILLA_DEFECTO).toPath()).size());
		for (String d : new String[] { "img", "pdf", "xml" })
			assertTrue(d, new File(APP, d).isDirectory());
		assertEquals("VelviRio-Autonomos v2.2 (V.P.)", frame.getTitle());
		assertEquals("Mi Empresa", frame.labelNombreEmpresa_Desc.getText());
		assertEquals("0", frame.labelNumClientes_desc.getText());
		assertEquals("Andalucía", frame.labelProvinciaPredeterminada_desc.getText());
		// The first frame is closed before restarting. The second start is answered only with the
		// trial licence steps because the data file now exists.
		frame.dispose();

		arrancar(Dialogos.licenciaDePrueba());
		assertEquals("Mi Empresa", frame.labelNombreEmpresa_Desc.getText());
		assertEquals("Sevilla", frame.labelPoblacionPredeterminada_desc.getText());
		// Index 4 of the saved Vector holds the template name.
		assertEquals("plantilla001.xsl", datos().get(4));
	}

	@Test
	public void fechaNoConfirmadaSaleSinGuardar() throws Exception {
		// Status 0 means System.exit(0) was caught after INFO 0006; -1 would mean the start never
		// exited.
		assertEquals(0, arranqueQueSale(paso("BIENVENIDO", "No"), paso("INFO 0006", "Aceptar")));
		assertFalse(new File(Constantes.RUTA_NOMBRE_FICHERO_DATOS).exists());
	}

	@Test
	public void datosDeVersionAnteriorSeMigran() throws Exception {
		Vector clientes = new Vector();
		clientes.add(new Cliente("B-1", "Beta", "Calle 1", "Cádiz", "Cádiz", "956"));
		Vector parametros = new Vector();
		parametros.add(new Date());
		parametros.add(Integer.valueOf(0));
		// Old layout: the plain Cliente, only two parameters, template "plantilla01.xsl" and
		// counter "7" at index 5.
		escribirDatos(new Vector(Arrays.asList(new Usuario(), clientes, parametros, new Vector(), "plantilla01.xsl", "7")));
		File vieja = new File(Constantes.RUTA_NOMBRE_DIRECTORIO_XSL, "plantilla01.xsl");
		Files.write(vieja.toPath(), "x".getBytes());

		arrancar(Dialogos.licenciaDePrueba());
		Vector v = datos();
		Cliente_v2_2 c = (Cliente_v2_2) ((Vector) v.get(1)).get(0);
		assertEquals("Beta", c.cliente);
		assertEquals("", c.observaciones);
		assertEquals("plantilla001.xsl", v.get(4));
		assertEquals("7", v.get(5));
		// Migration adds a fourth parameter, a Vector of labels that starts with "Número".
		assertEquals("Número", ((Vector) ((Vector) v.get(2)).get(3)).get(0));
		assertFalse(vieja.exists());
		assertTrue(new File(Constantes.RUTA_NOMBRE_PLANTILLA_DEFECTO).exists());
		assertEquals("1", frame.labelNumClientes_desc.getText());
	}

	@Test
	public void datosDeVersionPosteriorSeRechazan() throws Exception {
		// Seventeen null entries, as many as the Idioma labels GenerarFacturaTest sets.
		Vector idioma = new Vector(Arrays.asList(new String[17]));
		Vector parametros = new Vector(Arrays.asList(new Date(), Integer.valueOf(0), "2.3", idioma, Boolean.TRUE));
		escribirDatos(new Vector(Arrays.asList(new Usuario(), new Vector(), parametros, new Vector(), "plantilla001.xsl", "1")));
		assertEquals(0, arranqueQueSale(paso("ERROR 0022", "Aceptar")));
	}

	@Test
	public void datosIlegiblesDanError0005() throws Exception {
		escribirDatos(new Vector(Arrays.asList("no", "es", "un", "usuario")));
		// Started with arrancar rather than arranqueQueSale, so no System.exit is expected after
		// this error.
		List<String> vistos = arrancar(paso("ERROR 0005", "Aceptar"));
		assertTrue(vistos.get(0).contains("ClassCastException"));
	}
}
