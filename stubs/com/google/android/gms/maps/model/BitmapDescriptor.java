/* Stand-in for the Google Maps SDK's BitmapDescriptor (the SDK is not served): holds the marker icon's bitmap. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Stand-in accessor (not in the SDK): the bitmap this descriptor was made from. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
