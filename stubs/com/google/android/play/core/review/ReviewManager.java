// Stand-in for Play in-app review's ReviewManager: there is no Play Store here, so a review request fails unless a test makes a review available.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    private static boolean sReviewAvailable;
    private static ReviewInfo sLaunched;

    ReviewManager() {
    }

    /** For tests only: whether a review can be had; also forgets the last launched review. */
    public static void setReviewAvailable(boolean available) {
        sReviewAvailable = available;
        sLaunched = null;
    }

    /** The ReviewInfo that the last launchReviewFlow was given, or null. */
    public static ReviewInfo getLaunchedReview() {
        return sLaunched;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        if (!sReviewAvailable) {
            return Tasks.forException(new IllegalStateException("Play Store is not available"));
        }
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        sLaunched = reviewInfo;
        return Tasks.forResult(null);
    }
}
