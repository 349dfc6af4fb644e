/*
 * Default intent block for ActivityUtils.startActivityNoFinish$default; the shared INSTANCE
 * null-checks the Intent it receives and returns Unit without altering it, and a non-Intent
 * argument fails at the cast.
 */
package app.analytics2;

import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Default intent configuration block; does nothing.
 */
public final class IntentConfigNoFinishBlock extends Lambda implements Function1 {
    public static final IntentConfigNoFinishBlock INSTANCE = new IntentConfigNoFinishBlock();

    public IntentConfigNoFinishBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Intent) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
