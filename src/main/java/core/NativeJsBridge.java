/*
 * Holds one Messenger, which sends a named message made of string key-value pairs.
 */
package core;

import java.util.Map;

public final class NativeJsBridge {
    public final Messenger messenger;

    public NativeJsBridge(Messenger messenger) {
        this.messenger = messenger;
    }

    public interface Messenger {
        void send(String name, Map<String, String> message);
    }
}
