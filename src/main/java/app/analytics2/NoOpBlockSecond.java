package app.analytics2;

import ca.Unit;

import oa.Function0;

import pa.Lambda;

/**
 * Block that does nothing.
 */
public final class NoOpBlockSecond extends Lambda implements Function0 {
    public static final NoOpBlockSecond INSTANCE = new NoOpBlockSecond();

    public NoOpBlockSecond() {
        super(0);
    }

    @Override
    public Object b() {
        // Stateless like NoOpBlock, so the one shared INSTANCE serves every caller.
        return Unit.a;
    }
}
