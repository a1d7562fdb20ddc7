// Stand-in for the Facebook SDK's photo: the uri of an image to share.
package com.facebook.share.model;

import android.net.Uri;

public final class SharePhoto {
    private final Uri mImageUrl;

    private SharePhoto(Uri imageUrl) {
        mImageUrl = imageUrl;
    }

    public Uri getImageUrl() {
        return mImageUrl;
    }

    public static final class Builder {
        private Uri mImageUrl;

        public Builder setImageUrl(Uri imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(mImageUrl);
        }
    }
}
