package app.analytics2;

import ca.Unit;

import oa.Function0;

import pa.Lambda;

/**
 * Block that does nothing.
 */
public final class NoOpBlock extends Lambda implements Function0 {
    public static final NoOpBlock INSTANCE = new NoOpBlock();

    public NoOpBlock() {
        super(0);
    }

    @Override
    public Object b() {
        // It is stateless, so the one shared INSTANCE serves every caller.
        return Unit.a;
    }
}
