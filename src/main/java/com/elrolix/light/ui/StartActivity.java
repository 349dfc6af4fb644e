package com.elrolix.light.ui;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONObject;

import advert.AdRepositoryHolder;
import advert.AdType;
import advert.PreloadAdJob;
import advert.StartAdPreloader;

import app.analytics2.AnalyticsReporter;
import app.analytics2.NoOpBlock;
import app.analytics2.NoOpBlockSecond;
import app.binding.ProgressBinding;
import app.light.background.BaseBindingActivity;
import app.light.background.SessionFlags;
import app.light.background.StartLoadingCoroutine;
import app.light.background.UiAnimationListener;

import com.safelight.unlimitedfast.R;

import coroutines.MainDispatcher;

import dispatchers.MainDispatcherHolder;

import functions.NoArgBlock;

import helpers.Lazies;
import helpers.Logger;
import helpers.ScopeHelper;

import lambdas.LambdaBase;

import lang.Lazy;

import launcher.CoroutineBuilders;

import observers.StartSignalObserver;

/**
 * Startup screen. Posts the analytics payload, preloads the Start, Home and Report ads, and runs a
 * ten-second progress animation.
 */
public final class StartActivity extends BaseBindingActivity<ProgressBinding> {
    public final Lazy bindingLazy = Lazies.lazy(new BindingFactory(this));
    public final boolean backEnabled = true;
    public final MutableLiveData<Boolean> signal = new MutableLiveData<>();

    public static final class BindingFactory extends LambdaBase implements NoArgBlock {
        final StartActivity activity;

        public BindingFactory(StartActivity startActivity) {
            super(0);
            this.activity = startActivity;
        }

        @Override
        public ProgressBinding invoke() {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            return (ProgressBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_start, null, false, null);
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
            analyticsReporter.observeConfiguration(NoOpBlockSecond.INSTANCE);
            JSONObject httpCont = analyticsReporter.buildPayload();
            // "emitted" is always sent as an empty object from this screen.
            httpCont.put("emitted", new JSONObject());
            String payload = httpCont.toString();
            analyticsReporter.postJson(payload, NoOpBlock.INSTANCE);
            // Reset on each start. ReportActivity sets it to true when the VPN is not started.
            SessionFlags.isOnboarded = false;
            AdType adType = AdType.Start;
            AdRepositoryHolder.repository.prepare(adType);
            // Skipped while a load is running or an ad is already held. isLoading is set before
            // the launch, so a repeat call in between does nothing.
            if (!adType.isLoading && adType.loadedAd == null) {
                // Copies the sources so the preloader works on a snapshot of the list.
                ArrayList list = new ArrayList<>(adType.sources);
                // With no sources, nothing is launched and isLoading stays false.
                if (!list.isEmpty()) {
                    adType.isLoading = true;
                    CoroutineBuilders.launch(Logger.createScope(MainDispatcherHolder.dispatcher), null, 0, new StartAdPreloader(adType, list, null), 3, null);
                }
            }
            // Progress runs from 3 to 100 over 10,000 ms, about 9.7 units per second.
            ValueAnimator progressAnim = ValueAnimator.ofInt(3, 100);
            progressAnim.setDuration(10000L);
            progressAnim.addUpdateListener(new UiAnimationListener(this));
            progressAnim.start();
            // Gets the animator and runs in the lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            CoroutineBuilders.launch(ScopeHelper.lifecycleScope(this), null, 0, new StartLoadingCoroutine(progressAnim, this, null), 3, null);
            AdType homeType = AdType.Home;
            MainDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
            CoroutineBuilders.launch(Logger.createScope(mainDispatcher), null, 0, new PreloadAdJob(homeType, null), 3, null);
            AdType reportType = AdType.Report;
            CoroutineBuilders.launch(Logger.createScope(mainDispatcher), null, 0, new PreloadAdJob(reportType, null), 3, null);
            // LiveData delivers updates only while this activity is started, and removes the
            // observer on destroy.
            this.signal.observe(this, new StartSignalObserver(this));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Left empty so back is ignored during startup.
     */
    @Override
    public void onBackPressed() {
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
