/*
 * Unchecked exception without a message; validarXML maps it to -2.
 */
package elbelix;

class ExcepcionNoValido extends RuntimeException {
    public ExcepcionNoValido() {
    }
}
