/*
 * Unchecked exception without a message; validarXML maps it to -1.
 */
package elbelix;

class ExcepcionMalFormado extends RuntimeException {
    public ExcepcionMalFormado() {
    }
}
