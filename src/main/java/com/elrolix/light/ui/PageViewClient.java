/*
 * A WebViewClient with no overrides, so the default page handling applies.
 */
package com.elrolix.light.ui;

import android.webkit.WebViewClient;

public final class PageViewClient extends WebViewClient {
}
