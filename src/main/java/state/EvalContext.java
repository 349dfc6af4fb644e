/*
 * Holds the rules' EvalState in a public field that callers may replace.
 */
package state;

import rules.EvalState;

public final class EvalContext {
    public EvalState state = new EvalState();
}
