/* Stand-in for the Places SDK's Place (the Places server can't be had): a place as the stand-in answers it from
 * android.location.Geocoder. Fields not requested are null. Parcelable so the Autocomplete widget can return it. */
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Place implements Parcelable {
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG, PHOTO_METADATAS
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final List<PhotoMetadata> photoMetadatas;

    public Place(String id, String name, String address, LatLng latLng, List<PhotoMetadata> photoMetadatas) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.photoMetadatas = photoMetadatas == null ? null
                : Collections.unmodifiableList(new ArrayList<>(photoMetadatas));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /** Empty when requested: the Geocoder has no photos. */
    public List<PhotoMetadata> getPhotoMetadatas() {
        return photoMetadatas;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(address);
        out.writeInt(latLng != null ? 1 : 0);
        if (latLng != null) {
            out.writeDouble(latLng.latitude);
            out.writeDouble(latLng.longitude);
        }
        // Only a flag saying whether a photo list was present is written, so a parceled Place
        // always comes back with an empty photo list, while the Places SDK's Place keeps its photo
        // metadata across a parcel.
        out.writeInt(photoMetadatas != null ? 1 : 0);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            String id = in.readString();
            String name = in.readString();
            String address = in.readString();
            LatLng latLng = in.readInt() == 1 ? new LatLng(in.readDouble(), in.readDouble()) : null;
            List<PhotoMetadata> photos = in.readInt() == 1 ? Collections.<PhotoMetadata>emptyList() : null;
            return new Place(id, name, address, latLng, photos);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
