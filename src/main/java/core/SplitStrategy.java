/*
 * Builds the string iterator for a given TaggedHandler and text.
 */
package core;

import app.dispatch.TaggedHandler;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator<String> iterator(TaggedHandler splitter, CharSequence text);
}
