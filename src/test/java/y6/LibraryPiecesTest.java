/*
 * Tests three small pieces: providers whose get() gives an object with getTime, a
 * BottomSheetBehavior animation listener and state action, and a callback that hands an
 * AdFailure's code and message to a MediationCallback as a Bundle.
 */
package y6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import core.MediationCallback;
import errors.AdFailure;
import y4.e_2;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void clockProvidersBuildFreshClocks() {
        Object wall = y4.b_2.a_2.a.get();
        assertNotSame(wall, y4.b_2.a_2.a.get());
        assertTrue(Math.abs(((e_2) wall).getTime() - System.currentTimeMillis()) < 1000);
        assertTrue(((y4.d_2) y4.c_2.a_2.a.get()).getTime() >= 0);
    }

    @Test
    public void sheetListenerUpdatesDrawableAndActionSetsState() throws Exception {
        BottomSheetBehavior<?> behavior = new BottomSheetBehavior<>();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(null); // linear
        // With values 0 to 1 and a linear curve, fraction 0.25 gives an animated value of 0.25,
        // the interpolation the drawable should receive.
        animator.setCurrentFraction(0.25f);
        new a_2(behavior).onAnimationUpdate(animator); // no drawable yet: frame dropped
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        // The listener is expected to find its drawable in this private field, so the test sets it
        // by reflection.
        Field field = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
        field.setAccessible(true);
        field.set(behavior, drawable);
        new a_2(behavior).onAnimationUpdate(animator);
        assertEquals(0.25f, drawable.getInterpolation(), 0.001f);

        // With no view attached, setState only records the state, so getState shows it at once.
        assertTrue(new c_2(behavior, BottomSheetBehavior.STATE_EXPANDED).perform(null, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    @Test
    public void mediationCallbackReportsTheFailure() {
        // A one-slot array is used because the lambda may capture only effectively final locals,
        // yet it must hand back the Bundle.
        Bundle[] reported = new Bundle[1];
        com.google.android.gms.ads.mediation.b_2<?, ?> callback =
                new app.dispatch.TaggedHandler((MediationCallback) d -> reported[0] = d, null);
        callback.f(new AdFailure(3, "No fill", "ads"));
        assertEquals(3, reported[0].getInt("code"));
        assertEquals("No fill", reported[0].getString("message"));
    }
}
