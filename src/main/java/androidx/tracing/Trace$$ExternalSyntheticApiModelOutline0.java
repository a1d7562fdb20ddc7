/*
 * Static one-line helpers that build, cast or forward calls for Android platform types (ad
 * services signals and topics, job content triggers, WebView tracing configuration) and for
 * ViewPager2 attribute saving. Each method keeps no state and does only the one construction, cast
 * or call it wraps. The two void methods with no parameters do nothing.
 */
package androidx.tracing;

import android.adservices.signals.UpdateSignalsRequest;
import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.adservices.topics.TopicsManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.TracingConfig;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ UpdateSignalsRequest.Builder m(Uri uri) {
        return new UpdateSignalsRequest.Builder(uri);
    }

    public static /* synthetic */ GetTopicsRequest.Builder m() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * A cast throws ClassCastException when the object is not of the target type, and a null
     * passes through unchanged.
     */
    public static /* synthetic */ GetTopicsResponse m(Object obj) {
        return (GetTopicsResponse) obj;
    }

    public static /* synthetic */ Topic m_3(Object obj) {
        return (Topic) obj;
    }

    public static /* synthetic */ TopicsManager m_4(Object obj) {
        return (TopicsManager) obj;
    }

    /**
     * The int goes straight to the TriggerContentUri constructor as its flags.
     */
    public static /* synthetic */ JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static /* synthetic */ TracingConfig.Builder m_5() {
        return new TracingConfig.Builder();
    }

    public static /* synthetic */ Class m_6() {
        return TopicsManager.class;
    }

    public static /* synthetic */ void m_7() {
    }

    /**
     * All six arguments are forwarded unchanged, in the same order, to the given ViewPager2.
     */
    public static /* synthetic */ void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static /* synthetic */ List m$1(GetTopicsResponse getTopicsResponse) {
        return getTopicsResponse.getEncryptedTopics();
    }

    public static /* synthetic */ void m$1() {
    }
}
