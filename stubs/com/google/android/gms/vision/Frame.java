/* Stand-in for Mobile Vision's Frame (play-services-vision is not served): one camera image as a bitmap. */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public final class Frame {
    private final Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            if (bitmap == null) throw new IllegalStateException("Missing image data.");
            return new Frame(bitmap);
        }
    }
}
