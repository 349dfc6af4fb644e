/*
 * Runs the settings screen on the BottomBarBinding layout. initViews attaches five
 * SettingsClickListener instances with modes 0 to 4. handleMenuAction turns an action string into
 * an intent: "privacy" opens WebActivity with a policy page, and "share" opens a text chooser. Any
 * other value opens the app's store listing, trying the store app first, then any app that can
 * view the web link, then WebActivity.
 */
package com.elrolix.light.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.binding.BottomBarBinding;
import app.light.background.BaseBindingActivity;
import app.light.background.SettingsClickListener;
import app.startup.AppContainer;

import com.safelight.unlimitedfast.R;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends BaseBindingActivity<BottomBarBinding> {
    /**
     * Inflated on the first getBinding call through BindingFactory. Later calls return the same
     * binding.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new BindingFactory(this));

    public static final class BindingFactory extends Lambda<BottomBarBinding> implements Function0<BottomBarBinding> {
        final SettingsActivity activity;

        public BindingFactory(SettingsActivity settingsActivity) {
            super(0);
            this.activity = settingsActivity;
        }

        @Override
        public BottomBarBinding invoke() {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            return BottomBarBinding.inflate(layoutInflater);
        }
    }

    @Override
    public BottomBarBinding getBinding() {
        return (BottomBarBinding) this.bindingLazy.getValue();
    }

    @Override
    public void initViews() {
        // Modes 0 to 4 tell the five listeners apart. The views are country, home and the three
        // tabs.
        getBinding().country.setOnClickListener(new SettingsClickListener(this, 0));
        getBinding().home.setOnClickListener(new SettingsClickListener(this, 1));
        getBinding().tab1.setOnClickListener(new SettingsClickListener(this, 2));
        getBinding().tab2.setOnClickListener(new SettingsClickListener(this, 3));
        getBinding().tab3.setOnClickListener(new SettingsClickListener(this, 4));
    }

    public final void handleMenuAction(String action) {
        // Every branch clears the app tracker's resumed flag before it navigates.
        AppContainer.getInstance().getAppTracker().resumed = false;
        // Intrinsics.areEqual handles null, so a null action falls through to the store branch.
        if (Intrinsics.areEqual(action, "privacy")) {
            Intent intent = new Intent(this, WebActivity.class);
            // WebActivity reads this web_url extra and loads it.
            intent.putExtra("web_url", "https://privacy.example/view/home");
            startActivity(intent);
        } else if (Intrinsics.areEqual(action, "share")) {
            try {
                // A SEND intent with plain text carries the listing link to whichever app the user
                // picks.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.safelight.unlimitedfast");
                startActivity(Intent.createChooser(shareIntent, "share"));
            } catch (Throwable throwable) {
                // Errors from starting the chooser are dropped.
            }
        } else {
            // First choice is the store app itself. setPackage limits resolution to that package,
            // and resolveActivity returns null when no matching activity is installed.
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.setData(Uri.parse("market://details?id=com.safelight.unlimitedfast"));
            marketIntent.setPackage("com.android.vending");
            if (marketIntent.resolveActivity(getPackageManager()) != null) {
                marketIntent.setFlags(268435456);
                startActivity(marketIntent);
                return;
            }
            // Second choice is any installed app that can view the web link.
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.safelight.unlimitedfast"));
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                browserIntent.setFlags(268435456);
                startActivity(browserIntent);
                return;
            }
            // Last resort loads the listing inside WebActivity, which needs no other app.
            Intent webIntent = new Intent(this, WebActivity.class);
            webIntent.putExtra("web_url", "https://play.google.com/store/apps/details?id=com.safelight.unlimitedfast");
            startActivity(webIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes at once, with no ad step.
        finish();
    }
}
