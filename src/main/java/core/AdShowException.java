/*
 * A checked exception built only from a wrapped cause.
 */
package core;

public final class AdShowException extends Exception {
    public AdShowException(Throwable cause) {
        super(cause);
    }
}
