/*
 * Accessibility command that moves the held BottomSheetBehavior to the state fixed at
 * construction.
 */
package y6;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class c_2 implements AccessibilityViewCommand {
    public final BottomSheetBehavior b;
    public final int a;

    public c_2(BottomSheetBehavior behavior, int state) {
        this.b = behavior;
        this.a = state;
    }

    @Override
    public boolean perform(View v, AccessibilityViewCommand.CommandArguments arguments) {
        // The view and arguments are ignored, and true is always returned to report the action as
        // handled.
        b.setState(a);
        return true;
    }
}
