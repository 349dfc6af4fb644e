/*
 * Sends a list of URLs, given as strings.
 */
package core;

import java.util.List;

public interface PingSender {
    void send(List<String> urls);
}
