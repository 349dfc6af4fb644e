/*
 * Shows the connection report screen. initViews fills the lazily inflated ReportBinding from the
 * stored server JSON and the current VPN state, launches a timer coroutine on the lifecycle scope
 * and preloads a Back ad. onResume shows the shared report native ad in reportFrame, and onDestroy
 * passes that ad object to closeIfCloseable. A back press does not finish directly: it launches an
 * ad job and hands it a block that calls finish.
 */
package com.elrolix.light.ui;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import advert.AdNativeShower;
import advert.AdType;
import advert.AdDownloader;
import advert.ShowAdJob;

import app.analytics2.ActivityUtils;
import app.analytics2.AnalyticsLogger;
import app.analytics2.VpnPrefs;
import app.binding.ReportBinding;
import app.light.background.ActionClickListener;
import app.light.background.BaseBindingActivity;
import app.light.background.ReportTimerCoroutine;
import app.light.background.SessionFlags;
import app.light.background.VpnState;

import com.safelight.unlimitedfast.R;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

import server.ServerConfig;
import server.serverList;

public final class ReportActivity extends BaseBindingActivity<ReportBinding> {
    /**
     * Created on the first getValue through BindingFactory. Every later getBinding call returns
     * the same binding.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new BindingFactory(this));
    public final boolean backEnabled = true;

    public static final class BindingFactory extends Lambda<ReportBinding> implements Function0<ReportBinding> {
        final ReportActivity activity;

        public BindingFactory(ReportActivity reportActivity) {
            // Arity 0 matches Function0, whose invoke takes no arguments.
            super(0);
            this.activity = reportActivity;
        }

        @Override
        public ReportBinding invoke() {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            return ReportBinding.inflate(layoutInflater);
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return this.backEnabled;
    }

    @Override
    public ReportBinding getBinding() {
        return (ReportBinding) this.bindingLazy.getValue();
    }

    @Override
    public void initViews() {
        try {
            // The int argument tells this listener apart from the mode 1 listener set on viewGon
            // below.
            getBinding().back.setOnClickListener(new ActionClickListener(this, 0));
            VpnPrefs prefs = VpnPrefs.INSTANCE;
            // The stored country is a JSON string. A null or empty value falls back to a default
            // ServerConfig.
            String cg = prefs.getOpenCountry();
            ServerConfig info;
            if (cg == null || cg.length() == 0) {
                info = new ServerConfig();
            } else {
                // optString and optInt give an empty string or 0 for missing keys, so a partial
                // record still builds a config. A string that is not JSON throws JSONException,
                // which the catch below passes on unchecked.
                JSONObject object = new JSONObject(cg);
                String country = object.optString("cou");
                String city = object.optString("cty");
                String code = object.optString("cc");
                String host = object.optString("host");
                int port = object.optInt("ht");
                String method = object.optString("hm");
                String password = object.optString("hp");
                info = new ServerConfig(country, city, code, host, port, method, password, false);
            }
            // countryName shows the city field, and the flag image is looked up by the code field.
            getBinding().countryName.setText(info.city);
            getBinding().countryIcon.setImageResource(serverList.INSTANCE.flagOf(info.code));
            // The VPN flag picks the opened or the closed image set for the background, icon and
            // state text.
            if (VpnState.isVpnStarted) {
                getBinding().reportBg.setImageResource(R.mipmap.report_opened_bg);
                getBinding().stateIcon.setImageResource(R.mipmap.report_opened);
                getBinding().stateText.setImageResource(R.mipmap.opened);
            } else {
                // Only the closed branch sets isOnboarded and logs the elapsed time. For example,
                // an opening 90,500 ms ago logs "90", because the integer division drops the
                // remainder.
                SessionFlags.isOnboarded = true;
                getBinding().reportBg.setImageResource(R.mipmap.report_closed_bg);
                getBinding().stateIcon.setImageResource(R.mipmap.report_closed);
                getBinding().stateText.setImageResource(R.mipmap.closed);
                // Seconds elapsed since the stored opening time
                AnalyticsLogger.logEventWithValue("safelight_stratime",
                        String.valueOf((System.currentTimeMillis() - prefs.getOpenedTime()) / 1000));
            }
            // The timer runs in the lifecycle scope, so it is cancelled when the activity is
            // destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportTimerCoroutine(this, null));
            // Clears the ready flags of both the report and home native-ad slots before the Back
            // ad is preloaded.
            AdNativeShower.Report.ready = false;
            AdNativeShower.Home.ready = false;
            AdType adType = AdType.Back;
            // Preloads the same Back type that onBackPressed passes to ShowAdJob.
            AdDownloader.INSTANCE.preloadAd(adType);
            // viewGon gets a listener and a visibility change only when isSafeHtmlEnabled returns
            // true. Otherwise it keeps the state it has in the layout.
            if (prefs.isSafeHtmlEnabled()) {
                getBinding().viewGon.setOnClickListener(new ActionClickListener(this, 1));
                getBinding().viewGon.setVisibility(0);
            }
        } catch (Throwable error) {
            // rethrow lets a checked exception such as JSONException leave initViews, which does
            // not declare it.
            throw rethrow(error);
        }
    }

    @Override
    public void onBackPressed() {
        AdType adType = AdType.Back;
        // A local Function0 whose invoke calls finish. This is the only path in onBackPressed that
        // closes the activity, and it runs only if the job calls the block.
        final class FinishBlock extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                ReportActivity.this.finish();
                return Unit.INSTANCE;
            }

            public FinishBlock() {
                super(0);
            }
        }
        FinishBlock block = new FinishBlock();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdJob(adType, this, false, block, null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad object is static state on the Report slot, so it is still set after the
        // activity's own teardown in super.onDestroy.
        Object adView = AdNativeShower.Report.ad;
        if (adView != null) {
            ActivityUtils.closeIfCloseable(adView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdNativeShower adNativeShower = AdNativeShower.Report;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        FrameLayout frameLayout = getBinding().reportFrame;
        // Runs on every resume, so coming back to the screen asks for the report ad again in
        // reportFrame.
        adNativeShower.showAd(scope, frameLayout, true);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged. The return type only
        // lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
