/*
 * Follows the intents the app starts, building each activity fully, and stops once a HomeActivity
 * exists. show builds a screen from its intent and logs it. describe walks the view tree
 * recursively, collecting visible text, resource-backed images and determinate progress.
 */
package com.elrolix.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.startup.AppContainer;

import com.elrolix.light.app.SafeApp;
import com.elrolix.light.ui.HomeActivity;
import com.elrolix.light.ui.StartActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does (the README's start command): SafeApp from the manifest, the
 * launcher activity from its intent, then every screen the app opens, until Home is up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartReachesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application named in the manifest, so it must be SafeApp and
        // already registered in AppContainer.
        assertTrue(app instanceof SafeApp);
        assertEquals(app, AppContainer.app());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        Activity screen = show(launch);
        // At most 200 steps of 100 ms, 20 simulated seconds, give timers and loads time to move
        // on; the loop ends as soon as a HomeActivity is built.
        for (int step = 0; step < 200 && !(screen instanceof HomeActivity); step++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // built once; null means nothing new started in this step.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = show(next);
            }
        }
        assertTrue("Home is up", screen instanceof HomeActivity);
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate and resume and makes the window visible, so the
        // content views exist when the decor view is described.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        StringBuilder shown = new StringBuilder();
        describe(activity.getWindow().getDecorView(), shown);
        System.out.println("Screen: " + cls.getSimpleName() + " shows:" + shown);
        return activity;
    }

    private static void describe(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so GONE and
        // INVISIBLE parts never reach the log.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // The shadow records the resource a drawable was created from; a non-positive id has
            // no entry name to look up.
            int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            if (res > 0) {
                out.append(" [image ").append(view.getResources().getResourceEntryName(res)).append(']');
            }
        }
        // Only determinate bars are logged, since an indeterminate bar's progress value says
        // nothing.
        if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            out.append(" [progress ").append(((ProgressBar) view).getProgress()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
