/*
 * Zero-argument block whose shared INSTANCE returns Unit with no other effect, usable wherever a
 * Function0<Unit> is expected.
 */
package app.analytics2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Block that does nothing.
 */
public final class NoOpBlock extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpBlock INSTANCE = new NoOpBlock();

    public NoOpBlock() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
