/*
 * Cuts text into trimmed pieces in one pass, collects them in a list and returns that list's
 * iterator.
 */
package core;

import app.dispatch.TaggedHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Splits at every character the separator matches; empty pieces are kept, the splitter's filter trims. */
public final class CharSplitStrategy implements SplitStrategy {
    private final CharPredicate separator;

    public CharSplitStrategy(CharPredicate separator) {
        this.separator = separator;
    }

    @Override
    public Iterator<String> iterator(TaggedHandler splitter, CharSequence text) {
        // The splitter's primary must be a CharPredicate, or this cast throws.
        CharPredicate trim = (CharPredicate) splitter.primary;
        List<String> pieces = new ArrayList<>();
        int start = 0;
        // Running up to length emits the piece after the last separator, so empty text yields one
        // empty piece. "a, ,b" split on commas with space trimming gives "a", "" and "b".
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || separator.matches(text.charAt(i))) {
                int from = start;
                int to = i;
                while (from < to && trim.matches(text.charAt(from))) {
                    from++;
                }
                while (to > from && trim.matches(text.charAt(to - 1))) {
                    to--;
                }
                pieces.add(text.subSequence(from, to).toString());
                start = i + 1;
            }
        }
        return pieces.iterator();
    }
}
