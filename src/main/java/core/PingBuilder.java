/*
 * Builds a list of URLs from request, response, click state, event, value and given URLs.
 */
package core;

import java.util.List;

public interface PingBuilder {
    List<String> build(RequestConfig request, ResponseConfig response, boolean clicked, String event, String value, List<String> urls);
}
