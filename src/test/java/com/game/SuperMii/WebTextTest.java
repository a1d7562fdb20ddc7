/*
 * Checks the web view and text input bridges. displayWebView puts a WebView over the activity
 * content at the given margins and size, page messages return to native through the SuperMii
 * interface, and closeWebView removes the view and reports the close. ShowTextView starts
 * EditTextActivity with its label and text from the intent, and typing and the done action are
 * reported with the current text. HideTextView finishes that activity.
 */
package com.game.SuperMii;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WebTextTest extends GameTestCase {
    @Test
    public void webViewOpensTalksBothWaysAndCloses() {
        SuperMii act = start();
        natives();
        // With no web view open, evaluating JavaScript and closing do nothing and report nothing.
        UtilityHelper.evaluateJavascript("x()");
        UtilityHelper.closeWebView();
        assertEquals(emptyList(), natives());
        UtilityHelper.displayWebView("https://a.test/", 10, 20, 300, 400, false, true, true, "UA");
        idle();
        ViewGroup content = act.findViewById(android.R.id.content);
        // The web view is the last child added to the content view.
        WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) web.getLayoutParams();
        assertEquals(asList(10, 20, 300, 400), asList(lp.leftMargin, lp.topMargin, lp.width, lp.height));
        assertEquals("https://a.test/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        ((WebViewJavaScriptFunction) shadowOf(web).getJavascriptInterface("SuperMii")).staticNativeMethod("hi");
        UtilityHelper.evaluateJavascript("go(1)");
        assertEquals(asList("nativeOnRecevieJsMessage(hi)"), natives());
        assertEquals("go(1)", shadowOf(web).getLastEvaluatedJavascript());
        UtilityHelper.closeWebView();
        assertEquals(asList("nativeOnWebViewClose()"), natives());
        assertNull(web.getParent());
    }

    @Test
    public void textViewReportsTypingAndDoneAndHides() {
        SuperMii act = start();
        // Hiding when no text activity is open has no effect.
        UtilityHelper.HideTextView();
        UtilityHelper.ShowTextView("Name", "ab", 3, false);
        idle();
        Intent intent = shadowOf(act).getNextStartedActivity();
        EditTextActivity text = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) text.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Name", ((TextView) root.getChildAt(0)).getText().toString());
        EditText edit = (EditText) root.getChildAt(1);
        assertEquals("ab", edit.getText().toString());
        natives();
        // The text stops at 3 characters, the 3 given to ShowTextView, so appending cd to ab
        // reports abc once, with done false.
        edit.append("cd");
        assertEquals(asList("nativeOnTextViewChange(abc, false)"), natives());
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(asList("nativeOnTextViewChange(abc, true)"), natives());
        assertTrue(text.isFinishing());
        // A second instance from the same intent is finished by HideTextView once the looper runs.
        text = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
        UtilityHelper.HideTextView();
        idle();
        assertTrue(text.isFinishing());
    }
}
