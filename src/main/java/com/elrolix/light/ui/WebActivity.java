package com.elrolix.light.ui;

import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.binding.WebBinding;
import app.light.background.ActionClickListener;
import app.light.background.BaseBindingActivity;

import com.safelight.unlimitedfast.R;

import functions.NoArgBlock;

import helpers.Lazies;

import lambdas.LambdaBase;

import lang.Lazy;

public final class WebActivity extends BaseBindingActivity<WebBinding> {
    public final Lazy bindingLazy = Lazies.lazy(new BindingFactory(this));

    public static final class BindingFactory extends LambdaBase implements NoArgBlock {
        final WebActivity activity;

        public BindingFactory(WebActivity webActivity) {
            super(0);
            this.activity = webActivity;
        }

        @Override
        public WebBinding invoke() {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            return (WebBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_web, null, false, null);
        }
    }

    @Override
    public WebBinding getBinding() {
        return (WebBinding) this.bindingLazy.getValue();
    }

    @Override
    public void initViews() {
        String stringExtra = getIntent().getStringExtra("web_url");
        // Without a "web_url" extra, the fixed policy page is loaded.
        if (stringExtra == null) {
            stringExtra = "https://docs.example/document/policy";
        }
        // Scripts are enabled before loadUrl, so the first page runs with them too.
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        // Both clients are set before loading, so the first navigation goes through them.
        getBinding().webView.setWebViewClient(new PageViewClient());
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                WebActivity.this.getBinding().titleText.setText(title);
            }
        });
        // Shows the URL as the title until the page reports its own title.
        getBinding().titleText.setText(stringExtra);
        getBinding().webView.loadUrl(stringExtra);
        getBinding().backButton.setOnClickListener(new ActionClickListener(this));
    }
}
