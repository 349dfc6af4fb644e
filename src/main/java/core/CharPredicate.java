/*
 * Tests one char; CharSplitStrategy uses it for separators and for trimming.
 */
package core;

public interface CharPredicate {
    boolean matches(char c);
}
