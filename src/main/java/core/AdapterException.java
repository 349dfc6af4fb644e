/*
 * A checked exception whose only constructor wraps a cause.
 */
package core;

public final class AdapterException extends Exception {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
