/*
 * Receives either a result object on success or a throwable on error.
 */
package core;

public interface ResultCallback {
    void onSuccess(Object result);

    void onError(Throwable t);
}
