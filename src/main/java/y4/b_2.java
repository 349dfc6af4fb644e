/*
 * Provider whose get builds a new y4.e_2 on every call; nested a_2 holds one shared b_2.
 */
package y4;

public final class b_2 implements javax.inject.Provider {
    @Override
    public Object get() {
        return new e_2();
    }

    /**
     * Ленивая инициализация при помощи холдера-класса.
     */
    public static final class a_2 {
        public static final b_2 a = new b_2();
    }
}
