package y6;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import o0.d_2;

public class c_2 implements d_2 {
    public final BottomSheetBehavior b;
    public final int a;

    public c_2(BottomSheetBehavior behavior, int state) {
        this.b = behavior;
        this.a = state;
    }

    /**
     * Moves the sheet to the stored state a and always reports the action handled.
     */
    @Override
    public boolean a(View v, d_2.a_2 arguments) {
        b.B(a);
        return true;
    }
}
