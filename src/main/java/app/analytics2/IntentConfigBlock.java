package app.analytics2;

import android.content.Intent;

import ca.Unit;

import oa.Function1;

import pa.Lambda;

import r9.Intrinsics;

/**
 * Default intent configuration block; does nothing.
 */
public final class IntentConfigBlock extends Lambda implements Function1 {
    public static final IntentConfigBlock INSTANCE = new IntentConfigBlock();

    public IntentConfigBlock() {
        super(1);
    }

    @Override
    public final Object k(Object obj) {
        // The cast fails on a non-Intent argument; otherwise the intent is left unchanged.
        Intrinsics.f((Intent) obj, "$this$null");
        return Unit.a;
    }
}
