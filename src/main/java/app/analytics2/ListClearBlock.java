package app.analytics2;

import ca.Unit;

import oa.Function1;

import pa.Lambda;

import java.util.ArrayList;

import r9.Intrinsics;

/**
 * Default block for replacing list contents; does nothing.
 */
public final class ListClearBlock extends Lambda implements Function1 {
    public static final ListClearBlock INSTANCE = new ListClearBlock();

    public ListClearBlock() {
        super(1);
    }

    @Override
    public final Object k(Object obj) {
        // Only the cast and null check run, so the list is left as the caller filled it.
        Intrinsics.f((ArrayList) obj, "$this$null");
        return Unit.a;
    }
}
