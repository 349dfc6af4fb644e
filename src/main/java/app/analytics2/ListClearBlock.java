/*
 * Default post-replace block for ActivityUtils.replaceListSynchronized$default; despite its name
 * it leaves the list untouched, only checking that the argument is a non-null ArrayList before
 * returning Unit.
 */
package app.analytics2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Default block for replacing list contents; does nothing.
 */
public final class ListClearBlock extends Lambda implements Function1 {
    public static final ListClearBlock INSTANCE = new ListClearBlock();

    public ListClearBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ArrayList) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
