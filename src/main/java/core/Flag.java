package core;

/** A client flag; value starts at its default. */
public final class Flag<T> {
    public volatile T value;

    public Flag(T defaultValue) {
        value = defaultValue;
    }
}
