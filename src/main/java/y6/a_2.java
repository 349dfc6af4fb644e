package y6;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import q7.f_2;

public class a_2 implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior a;

    public a_2(BottomSheetBehavior behavior) {
        this.a = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // This cast assumes a float animator; other value types fail here.
        float value = (float) animation.getAnimatedValue();
        f_2 m = a.h;
        // While h is null, animation frames are dropped.
        if (m != null) {
            m.r(value);
        }
    }
}
