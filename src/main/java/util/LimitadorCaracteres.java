package util;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento de un JTextField que no admite más caracteres que el máximo indicado: del texto que
 * se inserta solo entra la parte que cabe.
 */
public class LimitadorCaracteres extends PlainDocument {

	private int maximo;

	public LimitadorCaracteres(JTextField _campo, int _maximo) {
		maximo = _maximo;
	}

	public void insertString(int offset, String cadena, AttributeSet atributos)
			throws BadLocationException {
		if (cadena == null)
			return;
		int libres = maximo - getLength();
		if (libres < cadena.length())
			cadena = cadena.substring(0, Math.max(libres, 0));
		super.insertString(offset, cadena, atributos);
	}
}
