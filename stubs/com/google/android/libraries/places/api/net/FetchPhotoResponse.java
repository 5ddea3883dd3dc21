/* Stand-in for the Places SDK's FetchPhotoResponse (the Places server can't be had). The Geocoder has no photos, so
 * the stand-in's fetchPhoto always fails and never makes one. */
package com.google.android.libraries.places.api.net;

import android.graphics.Bitmap;

public final class FetchPhotoResponse {
    private final Bitmap bitmap;

    private FetchPhotoResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
