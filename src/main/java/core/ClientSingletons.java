/*
 * One process-wide FlagReader; get returns the flag's current value, read from its volatile field.
 */
package core;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();
    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public <T> T get(Flag<T> flag) {
            return flag.value;
        }
    }
}
