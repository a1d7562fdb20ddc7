/*
 * Lets web page script send string messages to the game through UtilityHelper.
 */
package com.game.SuperMii;

import android.webkit.JavascriptInterface;

public class WebViewJavaScriptFunction {
    @JavascriptInterface
    public void staticNativeMethod(String msg){
        UtilityHelper.onRecevieJsMessage(msg);
    }
}
