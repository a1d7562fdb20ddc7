/*
 * Writes the given int into a window layout's display-cutout mode field, unchecked.
 */
package com.adcolony.sdk;

import android.view.WindowManager;

public final /* synthetic */ class q$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void m(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }
}
