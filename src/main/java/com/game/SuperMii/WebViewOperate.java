package com.game.SuperMii;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows one WebView over the game. Native calls come from the GL thread, so each call is posted
 * to the UI thread, where the web view is touched only.
 */
public class WebViewOperate {
    private final SuperMii mActivity;
    private WebView mWebView = null;

    public WebViewOperate(SuperMii activity) {
        mActivity = activity;
    }

    /**
     * Opens url at x, y with size w, h (full width when flexibleWidth), replacing a web view
     * already open. Page script reaches native as window.SuperMii.staticNativeMethod(msg).
     */
    public void displayWebView(final String url, final int x, final int y, final int w, final int h,
                               final boolean flexibleWidth, final boolean cache, final boolean isTransparentBg,
                               final String userAgent) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeWebView();
                mWebView = new WebView(mActivity);
                WebSettings settings = mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
                if (!TextUtils.isEmpty(userAgent)) {
                    settings.setUserAgentString(userAgent);
                }
                if (isTransparentBg) {
                    mWebView.setBackgroundColor(Color.TRANSPARENT);
                }
                mWebView.addJavascriptInterface(new WebViewJavaScriptFunction(), "SuperMii");
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        flexibleWidth ? ViewGroup.LayoutParams.MATCH_PARENT : w, h);
                params.leftMargin = flexibleWidth ? 0 : x;
                params.topMargin = y;
                mActivity.addContentView(mWebView, params);
                mWebView.loadUrl(url);
            }
        });
    }

    /**
     * Runs script in the open page; does nothing when no web view is open.
     */
    public void evaluateJavascript(final String script) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.evaluateJavascript(script, null);
                }
            }
        });
    }

    /**
     * Removes the open web view and reports the close to native; does nothing when none is open.
     */
    public void closeWebView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    removeWebView();
                    UtilityHelper.onWebViewClose();
                }
            }
        });
    }

    private void removeWebView() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
