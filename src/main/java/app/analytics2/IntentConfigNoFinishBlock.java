package app.analytics2;

import android.content.Intent;

import ca.Unit;

import oa.Function1;

import pa.Lambda;

import r9.Intrinsics;

/**
 * Default intent configuration block; does nothing.
 */
public final class IntentConfigNoFinishBlock extends Lambda implements Function1 {
    public static final IntentConfigNoFinishBlock INSTANCE = new IntentConfigNoFinishBlock();

    public IntentConfigNoFinishBlock() {
        super(1);
    }

    @Override
    public final Object k(Object obj) {
        // Default for startActivityNoFinish$default; it only casts and null-checks, leaving the
        // intent unchanged.
        Intrinsics.f((Intent) obj, "$this$null");
        return Unit.a;
    }
}
