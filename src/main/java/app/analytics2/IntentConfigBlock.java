/*
 * Default intent block used by ActivityUtils.startActivityAndFinish$default when no block is
 * given; its shared INSTANCE only checks that the Intent is non-null and leaves it unchanged.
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
public final class IntentConfigBlock extends Lambda implements Function1 {
    public static final IntentConfigBlock INSTANCE = new IntentConfigBlock();

    public IntentConfigBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Intent) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
