/*
 * A single no-argument call that notifies a listener.
 */
package core;

public interface Notifier {
    void notifyListener();
}
