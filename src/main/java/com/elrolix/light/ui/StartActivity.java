/*
 * Runs the splash screen. initViews sends an analytics payload, preloads the Start, Home and
 * Report ads and starts a 10-second progress animation from 3 to 100 while StartLoadingCoroutine
 * runs with that animator. StartSignalObserver watches the signal LiveData, and back presses are
 * ignored.
 */
package com.elrolix.light.ui;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import advert.AdDownloader;
import advert.AdType;

import app.analytics2.AnalyticsReporter;
import app.analytics2.NoOpBlock;
import app.analytics2.NoOpBlockSecond;
import app.binding.ProgressBinding;
import app.light.background.BaseBindingActivity;
import app.light.background.SessionFlags;
import app.light.background.StartLoadingCoroutine;
import app.light.background.UiAnimationListener;

import com.safelight.unlimitedfast.R;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import observers.StartSignalObserver;

public final class StartActivity extends BaseBindingActivity<ProgressBinding> {
    public final Lazy bindingLazy = LazyKt.lazy(new BindingFactory(this));
    public final boolean backEnabled = true;
    /**
     * Observed in initViews with this activity as owner. Values set here reach StartSignalObserver
     * only while the activity is at least started, and the observer is removed on destroy.
     */
    public final MutableLiveData<Boolean> signal = new MutableLiveData<>();

    public static final class BindingFactory extends Lambda<ProgressBinding> implements Function0<ProgressBinding> {
        final StartActivity activity;

        public BindingFactory(StartActivity startActivity) {
            super(0);
            this.activity = startActivity;
        }

        @Override
        public ProgressBinding invoke() {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            return ProgressBinding.inflate(layoutInflater);
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return this.backEnabled;
    }

    @Override
    public ProgressBinding getBinding() {
        return (ProgressBinding) this.bindingLazy.getValue();
    }

    @Override
    public void initViews() {
        try {
            AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
            // fetchConfig and postJson get callbacks that do nothing, so their results are not
            // used here.
            analyticsReporter.fetchConfig(NoOpBlockSecond.INSTANCE);
            JSONObject httpCont = analyticsReporter.buildPayload();
            // The payload gets an empty "emitted" object before it is turned into a string.
            httpCont.put("emitted", new JSONObject());
            String payload = httpCont.toString();
            analyticsReporter.postJson(payload, NoOpBlock.INSTANCE);
            // Clears the flag that ReportActivity sets when it shows the closed state.
            SessionFlags.isOnboarded = false;
            AdType adType = AdType.Start;
            // Skipped while a load is running or an ad is already held. loading is set before
            // the launch, so a repeat call in between does nothing.
            AdDownloader.INSTANCE.preloadAd(adType);
            // Runs from 3 to 100 over 10000 ms, about 9.7 units per second. UiAnimationListener
            // receives each value.
            ValueAnimator progressAnim = ValueAnimator.ofInt(3, 100);
            progressAnim.setDuration(10000L);
            progressAnim.addUpdateListener(new UiAnimationListener(this));
            progressAnim.start();
            // The coroutine gets the already running animator and this activity.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartLoadingCoroutine(progressAnim, this, null));
            AdType homeType = AdType.Home;
            // Home and Report ads are requested after the animation has started, so the Start ad
            // request comes first.
            AdDownloader.INSTANCE.preloadAd(homeType);
            AdType reportType = AdType.Report;
            AdDownloader.INSTANCE.preloadAd(reportType);
            this.signal.observe(this, new StartSignalObserver(this));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Empty body: back does nothing on this screen, not even finish.
     */
    @Override
    public void onBackPressed() {
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Called with whatever initViews caught, for example a JSONException from put.
        throw (T) thrown;
    }
}
