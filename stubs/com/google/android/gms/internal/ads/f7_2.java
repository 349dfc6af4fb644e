// Stand-in for Google Mobile Ads' copy of an array-backed immutable list (Guava RegularImmutableList).
package com.google.android.gms.internal.ads;

public final class f7_2<E> extends v6_2<E> {
    public static final f7_2<Object> v = new f7_2<>();
    private final Object[] items;
    public final int u;

    public f7_2(Object... items) {
        this.items = items;
        u = items.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return u;
    }
}
