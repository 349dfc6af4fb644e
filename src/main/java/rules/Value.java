/*
 * Rule value read numerically through asNumber as a boxed Double.
 */
package rules;

public interface Value {
    Double asNumber();
}
