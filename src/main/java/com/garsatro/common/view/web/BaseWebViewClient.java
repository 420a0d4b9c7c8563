/*
 * Adds nothing to WebViewClient, so every page-loading callback keeps the platform default.
 */
package com.garsatro.common.view.web;

import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
}
