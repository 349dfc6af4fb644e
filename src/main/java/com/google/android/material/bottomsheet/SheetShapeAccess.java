package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

/** Reaches BottomSheetBehavior's package-private shape drawable getter for the y6 listener. */
public final class SheetShapeAccess {
    public static MaterialShapeDrawable shapeOf(BottomSheetBehavior<?> behavior) {
        return behavior.getMaterialShapeDrawable();
    }
}
