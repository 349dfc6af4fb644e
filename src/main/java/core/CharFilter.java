/*
 * A CharPredicate whose constant NONE matches no character at all.
 */
package core;

public interface CharFilter extends CharPredicate {
    CharFilter NONE = c -> false;
}
