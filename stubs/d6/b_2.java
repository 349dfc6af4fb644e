// Stand-in for Play services' ObjectWrapper (ObjectWrapper.wrap(value)).
package d6;

public final class b_2<T> {
    public b_2(T value) {
    }
}
