/*
 * Iterable over the pieces of a text: each iterator() call hands the stored text to
 * TaggedHandler.splitIterator instead of keeping an iterator.
 */
package core;

import app.dispatch.TaggedHandler;

import java.util.Iterator;

public final class SplitIterable implements Iterable<String> {
    private final TaggedHandler splitter;
    private final CharSequence text;

    public SplitIterable(TaggedHandler splitter, CharSequence text) {
        this.splitter = splitter;
        this.text = text;
    }

    @Override
    public Iterator<String> iterator() {
        return splitter.splitIterator(text);
    }
}
