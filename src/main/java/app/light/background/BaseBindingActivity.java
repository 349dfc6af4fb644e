/*
 * Base activity for data-binding screens. onCreate rescales the display metrics, picks the bar
 * colours from isLightStatusBar, sets the content view from the subclass binding's root and then
 * calls initViews. The resumed flag is raised in onResume and cleared in onPause and onStop, and
 * isVisibleResumed needs both it and a RESUMED lifecycle.
 */
package app.light.background;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;


public abstract class BaseBindingActivity<V extends ViewDataBinding> extends AppCompatActivity {

    public boolean resumed;

    public final boolean isVisibleResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && resumed;
    }

    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // scale the display metrics to the screen height
        float scaleFactor = getResources().getDisplayMetrics().heightPixels / 790f;

        // Example: a 1580-pixel-tall screen gives scale 2.0, so density 2.0 and densityDpi 320,
        // and dp sizes map to the same share of screen height on any device.
        getResources().getDisplayMetrics().density = scaleFactor;
        getResources().getDisplayMetrics().scaledDensity = scaleFactor;
        getResources().getDisplayMetrics().densityDpi = (int) (160 * scaleFactor);

        if (isLightStatusBar()) {

            // Subclasses that return true draw under transparent bars, so they must handle insets
            // themselves.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setNavigationBarColor(Color.parseColor("#212020"));
            getWindow().setStatusBarColor(Color.parseColor("#F7F6EE"));
        }

        // getBinding must return an inflated binding by this point, and initViews runs only after
        // the root is attached.
        setContentView(getBinding().getRoot());

        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    public abstract V getBinding();

    public abstract void initViews();

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the closing transition for every subclass.
        overridePendingTransition(0, 0);
    }
}
