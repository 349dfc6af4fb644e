/*
 * WrappedObject that carries one final value of any type.
 */
package wrapper;

public final class ValueHolder<T> implements WrappedObject {
    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
