/* Stand-in for the Google Maps SDK's Marker (the SDK is not served): a marker kept on the stand-in GoogleMap; draws nothing. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    /** The map that made this marker; it calls back into it for info windows and removal. */
    public interface Host {
        void showInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);

        void remove(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;

    /** Made by {@link GoogleMap#addMarker}; not for app code. */
    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** Opens this marker's info window, closing any other one; the map's InfoWindowAdapter builds its view. */
    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }

    /** Takes the marker off the map (and closes its info window). Removing twice does nothing. */
    public void remove() {
        host.remove(this);
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", icon=" + (icon != null)
                + ", anchor=(" + anchorU + "," + anchorV + ")}";
    }
}
