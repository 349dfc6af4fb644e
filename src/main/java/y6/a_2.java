/*
 * Animation listener that copies each frame's animated value into the interpolation of the bottom
 * sheet's MaterialShapeDrawable, looked up through SheetShapeAccess.shapeOf on the held
 * BottomSheetBehavior.
 */
package y6;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.SheetShapeAccess;
import com.google.android.material.shape.MaterialShapeDrawable;

public class a_2 implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior a;

    public a_2(BottomSheetBehavior behavior) {
        this.a = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Float values, such as one made with
        // ValueAnimator.ofFloat; any other value type throws ClassCastException.
        float value = (float) animation.getAnimatedValue();
        MaterialShapeDrawable m = SheetShapeAccess.shapeOf(a);
        // While the sheet has no shape drawable, animation frames are dropped.
        if (m != null) {
            m.setInterpolation(value);
        }
    }
}
