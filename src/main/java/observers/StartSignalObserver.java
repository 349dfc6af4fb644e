/*
 * Observer bound to a StartActivity: a true value launches a ShowAdJob for the Start slot in the
 * activity's lifecycle scope, and that job's follow-up is a StartNavigationAction on the same
 * activity.
 */
package observers;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import advert.AdType;
import advert.ShowAdJob;

import app.light.background.StartNavigationAction;

import com.elrolix.light.ui.StartActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Once the splash signals it is done, shows the Start ad and then opens Home.
 */
public final class StartSignalObserver implements Observer<Boolean> {
    public final StartActivity activity;

    public StartSignalObserver(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean signal) {
        // Boolean.TRUE.equals avoids unboxing, so a null value is ignored instead of throwing.
        if (Boolean.TRUE.equals(signal)) {
            // lifecycleScope cancels the job when the activity is destroyed, and each further true
            // launches another job.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ShowAdJob(AdType.Start, activity, false, new StartNavigationAction(activity), null));
        }
    }
}
