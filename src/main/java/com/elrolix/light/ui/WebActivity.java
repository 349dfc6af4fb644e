/*
 * Shows a web page in the web view. The URL comes from the web_url extra and falls back to a fixed
 * policy page when the extra is missing. The title bar shows the URL first and is replaced by the
 * page title once the chrome client reports it.
 */
package com.elrolix.light.ui;

import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.binding.WebBinding;
import app.light.background.ActionClickListener;
import app.light.background.BaseBindingActivity;

import com.safelight.unlimitedfast.R;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class WebActivity extends BaseBindingActivity<WebBinding> {
    /**
     * Inflated on the first getBinding call through BindingFactory, then reused.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new BindingFactory(this));

    public static final class BindingFactory extends Lambda<WebBinding> implements Function0<WebBinding> {
        final WebActivity activity;

        public BindingFactory(WebActivity webActivity) {
            super(0);
            this.activity = webActivity;
        }

        @Override
        public WebBinding invoke() {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            return WebBinding.inflate(layoutInflater);
        }
    }

    @Override
    public WebBinding getBinding() {
        return (WebBinding) this.bindingLazy.getValue();
    }

    @Override
    public void initViews() {
        String stringExtra = getIntent().getStringExtra("web_url");
        if (stringExtra == null) {
            stringExtra = "https://docs.example/document/policy";
        }
        // JavaScript is enabled before the page loads.
        getBinding().web.getSettings().setJavaScriptEnabled(true);
        getBinding().web.setWebViewClient(new PageViewClient());
        // Each title the page reports overwrites the URL text set below.
        getBinding().web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                WebActivity.this.getBinding().title.setText(title);
            }
        });
        getBinding().title.setText(stringExtra);
        // Loads the extra, or the fallback page when the extra was null.
        getBinding().web.loadUrl(stringExtra);
        // This listener uses the one-argument constructor, not the mode-taking form seen in
        // ReportActivity.
        getBinding().back.setOnClickListener(new ActionClickListener(this));
    }
}
