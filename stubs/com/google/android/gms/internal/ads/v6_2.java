// Stand-in for Google Mobile Ads' copy of an immutable list (Guava ImmutableList) and its shared empty iterator.
package com.google.android.gms.internal.ads;

import core.ReadOnlyIterator;

import java.util.AbstractList;
import java.util.NoSuchElementException;

public abstract class v6_2<E> extends AbstractList<E> {
    public static final ReadOnlyIterator<Object> s = new ReadOnlyIterator<Object>() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }
    };
}
