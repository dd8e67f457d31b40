/*
 * Runs two of the program's stand-alone mains against prepared data. ArreglarFechaMayorActual
 * reads src/pruebas/datos.dat under user.dir and writes datos-Arreglado.dat next to it. The test
 * points user.dir at a temporary folder for that run and reads the result from there.
 * NumeroLicencia and Pruebas are only run, with standard output captured, and checked for two
 * printed labels.
 */
package pruebas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import util.NumeroLicencia;
import velvirio.Usuario;

/**
 * The maker's tools: the fix of a last connection later than today, and the two checks that only
 * print.
 */
public class PruebasTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void arreglarFechaMayorActualPoneLaFechaDeHoy() throws Exception {
		File dir = new File(carpeta.getRoot(), "src/pruebas");
		dir.mkdirs();
		// The stored last connection is 30 days ahead; 86400000 ms is one day.
		Vector parametros = new Vector(Arrays.asList(new Date(System.currentTimeMillis() + 86400000L * 30), Integer.valueOf(0)));
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "datos.dat")));
		// Six entries: a user, a vector, the parameters (date and an integer), another vector, a
		// template name and "9". The checks below expect only the date to change.
		out.writeObject(new Vector(Arrays.asList(new Usuario(), new Vector(), parametros, new Vector(), "plantilla001.xsl", "9")));
		out.close();

		String trabajo = System.getProperty("user.dir");
		System.setProperty("user.dir", carpeta.getRoot().getPath());
		try {
			ArreglarFechaMayorActual.main(new String[0]);
		} finally {
			// Restored in finally so anything run later in this JVM sees the real working folder
			// again.
			System.setProperty("user.dir", trabajo);
		}
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, "datos-Arreglado.dat")));
		Vector v = (Vector) in.readObject();
		in.close();
		Date fecha = (Date) ((Vector) v.get(2)).get(0);
		// The rewritten date must be within a minute of now.
		assertTrue(Math.abs(fecha.getTime() - System.currentTimeMillis()) < 60000);
		assertEquals(Integer.valueOf(0), ((Vector) v.get(2)).get(1));
		assertEquals("9", v.get(5));
	}

	@Test
	public void comprobacionesDelAutorSeEjecutan() throws Exception {
		PrintStream salida = System.out;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		// The autoflush stream collects everything both mains print, until the original stream is
		// put back.
		System.setOut(new PrintStream(texto, true));
		try {
			NumeroLicencia.main(new String[0]);
			Pruebas.main(new String[0]);
		} finally {
			System.setOut(salida);
		}
		assertTrue(texto.toString(), texto.toString().contains("IdUsuario:") && texto.toString().contains("Identificador:"));
	}
}
