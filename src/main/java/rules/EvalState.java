package rules;

import java.util.HashMap;
import java.util.Map;

/** Values the rules read and write; clone() gives an independent snapshot. */
public final class EvalState implements Cloneable {
    public Map<String, Object> params = new HashMap<>();

    @Override
    public EvalState clone() {
        EvalState copy = new EvalState();
        copy.params = new HashMap<>(params);
        return copy;
    }
}
