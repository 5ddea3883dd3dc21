/* Stand-in for the Places SDK's PhotoMetadata (the Places server can't be had). The Geocoder has no photos, so the
 * stand-in never makes one; the type exists because the app passes it on to FetchPhotoRequest. */
package com.google.android.libraries.places.api.model;

public final class PhotoMetadata {
    private PhotoMetadata() {
    }
}
