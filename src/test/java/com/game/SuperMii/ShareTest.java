/*
 * Checks sharing, saving to the gallery and in-app review through UtilityHelper's static calls.
 * shared unwraps the chooser a share started and checks the action and MIME type, and rows counts
 * the MediaStore rows behind a content Uri. toast reads the latest toast once the main looper has
 * run. Each image is a fresh 2x2 PNG written into the activity's cache directory.
 */
package com.game.SuperMii;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.google.android.play.core.review.ReviewManager;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import java.io.File;
import java.io.FileOutputStream;

import static android.content.Intent.*;
import static android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
import static com.game.SuperMii.UtilityHelper.*;
import static java.util.List.of;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class ShareTest extends GameTestCase {
    SuperMii act;

    /**
     * Overwrites cache/p.png on every call and returns its path. PNG is lossless, so the quality
     * value 9 has no effect.
     */
    String png() throws Exception {
        String p = act.getCacheDir() + "/p.png";
        try (FileOutputStream out = new FileOutputStream(p)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 9, out);
        }
        return p;
    }

    /**
     * Runs queued main-looper work, then takes the intent wrapped in EXTRA_INTENT of the next
     * started activity; t is the expected MIME type.
     */
    Intent shared(String t) {
        idle();
        Intent i = shadowOf(act).getNextStartedActivity().getParcelableExtra(EXTRA_INTENT);
        assertEquals(ACTION_SEND + t, i.getAction() + i.getType());
        return i;
    }

    String toast() {
        idle();
        return getTextOfLatestToast();
    }

    int rows(Uri u, String s, String... a) {
        // A count of 1 shows the shared image was inserted where the content resolver can find it.
        return act.getContentResolver().query(u, null, s, a, null).getCount();
    }

    @Test
    public void share() throws Exception {
        act = start();
        shareMsg("t", "s", "", "u", 2, 11);
        assertEquals("u", shared("text/plain").getStringExtra(EXTRA_TEXT));
        shareMsg("t", "s", png(), "", 1, 11);
        assertEquals(1, rows(shared("image/*").getParcelableExtra(EXTRA_STREAM), null));
        String bare = act.getCacheDir() + "/p";
        new File(png()).renameTo(new File(bare));
        shareMsg("t", "s", bare, "", 1, 11);
        assertEquals(1, rows(shared("image/*").getParcelableExtra(EXTRA_STREAM), null));
        // A missing file gives a toast that starts with the path, and no activity is started, as
        // the final assertNull confirms.
        shareMsg("t", "s", "/n", "", 1, 11);
        assertEquals("/n文件不存在！", toast());
        // Platform 3 is refused for an image share with a fixed toast, while platforms 1 and 2
        // share.
        shareMsg("t", "s", png(), "", 1, 3);
        assertEquals("平台暂不支持！", toast());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void save() throws Exception {
        act = start();
        SaveImageToPhoto(png());
        idle();
        // The saved image's MediaStore title is the file name, and its path also goes to the media
        // scanner.
        assertEquals(1, rows(EXTERNAL_CONTENT_URI, "title=?", "p.png"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(png()));
        SaveImageToPhoto("/n");
        assertEquals("/n文件不存在！", toast());
    }

    @Test
    public void review() {
        start();
        natives();
        inAppReview();
        assertEquals(of("nativeInAppReviewResult(1)"), natives());
        // Review availability is static state on ReviewManager, so the finally block resets it for
        // later tests. An unavailable review reports 1 and a launched one reports 0.
        ReviewManager.setReviewAvailable(true);
        try {
            inAppReview();
            assertEquals(of("nativeInAppReviewResult(0)"), natives());
            assertNotNull(ReviewManager.getLaunchedReview());
        } finally {
            ReviewManager.setReviewAvailable(false);
        }
    }
}
