/*
 * Memberless type that RuleFunction.apply takes as its first argument.
 */
package interpreter;

public interface Environment {
}
