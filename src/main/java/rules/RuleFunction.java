/*
 * Rule callable that takes an Environment and Value arguments and returns a Value.
 */
package rules;

import interpreter.Environment;

import java.util.List;

public interface RuleFunction {
    Value apply(Environment environment, List<Value> arguments);
}
