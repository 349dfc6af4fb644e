/*
 * An Iterator subtype that declares nothing further of its own.
 */
package core;

import java.util.Iterator;

public interface ReadOnlyIterator<T> extends Iterator<T> {
}
