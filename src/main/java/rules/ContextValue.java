package rules;

import state.EvalContext;

/** Hands the evaluation context to a rule; it is not a number. */
public final class ContextValue implements Value {
    public final EvalContext context;

    public ContextValue(EvalContext context) {
        this.context = context;
    }

    @Override
    public Double asNumber() {
        return Double.NaN;
    }
}
