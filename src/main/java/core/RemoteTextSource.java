/*
 * Supplies a text string each time it is asked.
 */
package core;

public interface RemoteTextSource {
    String getText();
}
