/*
 * Raw-typed zero-argument block; its shared INSTANCE returns Unit with no side effects, matching
 * NoOpBlock except for the generic signature.
 */
package app.analytics2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Block that does nothing.
 */
public final class NoOpBlockSecond extends Lambda implements Function0 {
    public static final NoOpBlockSecond INSTANCE = new NoOpBlockSecond();

    public NoOpBlockSecond() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
