/*
 * Provider whose get builds a new y4.d_2 on every call; nested a_2 holds one shared c_2.
 */
package y4;

public final class c_2 implements javax.inject.Provider {
    @Override
    public Object get() {
        return new d_2();
    }

    /**
     * Ленивая инициализация при помощи холдера-класса.
     */
    public static final class a_2 {
        public static final c_2 a = new c_2();
    }
}
