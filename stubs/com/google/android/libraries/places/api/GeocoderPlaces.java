/* Stand-in only (no counterpart in the Places SDK): the android.location.Geocoder lookups behind the stand-in
 * PlacesClient and Autocomplete widget, as Tasks. Place ids are "geocoder:<lat>,<lng>"; other ids are unknown. */
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GeocoderPlaces {
    private static final String ID_PREFIX = "geocoder:";
    /** Places already answered by a name search, so fetching one by id gives the same name and address. */
    private static final Map<String, Place> SEEN = new ConcurrentHashMap<>();

    private static Context cachedContext;
    private static Locale cachedLocale;
    private static Geocoder cachedGeocoder;

    private GeocoderPlaces() {
    }

    /** The Geocoder the stand-in asks, one per application and locale (so a test can give it answers). */
    public static synchronized Geocoder geocoder(Context context, Locale locale) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (cachedGeocoder == null || cachedContext != app || !locale.equals(cachedLocale)) {
            cachedGeocoder = new Geocoder(app, locale);
            cachedContext = app;
            cachedLocale = locale;
        }
        return cachedGeocoder;
    }

    /** The locale given to Places.initialize, else the device's. */
    public static Locale placesLocale() {
        return Places.locale();
    }

    /**
     * Places the Geocoder finds for a free-text query: empty when it finds none or there is no Geocoder; fails with
     * an ApiException (NETWORK_ERROR) when the Geocoder's backend can't be reached.
     */
    public static Task<List<Place>> search(Context context, Locale locale, String query, int max) {
        final TaskCompletionSource<List<Place>> answer = new TaskCompletionSource<>();
        if (query == null || query.trim().isEmpty() || !Geocoder.isPresent()) {
            answer.setResult(new ArrayList<Place>());
            return answer.getTask();
        }
        Geocoder geocoder = geocoder(context, locale);
        Addresses callback = new Addresses() {
            @Override
            public void onAddresses(List<Address> addresses) {
                List<Place> found = new ArrayList<>();
                if (addresses != null) {
                    for (Address address : addresses) {
                        Place place = toPlace(address);
                        if (place != null) {
                            SEEN.put(place.getId(), place);
                            found.add(place);
                        }
                    }
                }
                answer.trySetResult(found);
            }

            @Override
            public void onError(String message) {
                answer.trySetException(unavailable(message));
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query.trim(), max, listener(callback));
        } else {
            // Below API 33 the blocking Geocoder call runs on the caller's thread, so the Task is
            // already complete when it is returned, unlike a Places SDK task, which completes
            // later.
            try {
                callback.onAddresses(geocoder.getFromLocationName(query.trim(), max));
            } catch (IOException e) {
                callback.onError(e.getMessage());
            }
        }
        return answer.getTask();
    }

    /** The place with this id; a null result when the id is not one this stand-in made. */
    public static Task<Place> lookup(Context context, Locale locale, final String placeId) {
        final TaskCompletionSource<Place> answer = new TaskCompletionSource<>();
        Place seen = placeId == null ? null : SEEN.get(placeId);
        final LatLng latLng = placeId == null ? null : parseId(placeId);
        if (seen != null || latLng == null) {
            answer.setResult(seen);
            return answer.getTask();
        }
        // Every place built here carries an empty photo list, whereas a Places SDK place can list
        // photo metadata.
        final Place bare = new Place(placeId, null, null, latLng, Collections.<PhotoMetadata>emptyList());
        if (!Geocoder.isPresent()) {
            answer.setResult(bare);
            return answer.getTask();
        }
        Geocoder geocoder = geocoder(context, locale);
        Addresses callback = new Addresses() {
            @Override
            public void onAddresses(List<Address> addresses) {
                if (addresses == null || addresses.isEmpty()) {
                    answer.trySetResult(bare);
                } else {
                    Address a = addresses.get(0);
                    answer.trySetResult(new Place(placeId, nameOf(a), addressOf(a), latLng,
                            Collections.<PhotoMetadata>emptyList()));
                }
            }

            @Override
            public void onError(String message) {
                answer.trySetException(unavailable(message));
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1, listener(callback));
        } else {
            try {
                callback.onAddresses(geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1));
            } catch (IOException e) {
                callback.onError(e.getMessage());
            }
        }
        return answer.getTask();
    }

    /** A copy holding only the requested fields, as the Places SDK answers. */
    public static Place restrict(Place place, List<Place.Field> fields) {
        return new Place(
                fields.contains(Place.Field.ID) ? place.getId() : null,
                fields.contains(Place.Field.NAME) ? place.getName() : null,
                fields.contains(Place.Field.ADDRESS) ? place.getAddress() : null,
                fields.contains(Place.Field.LAT_LNG) ? place.getLatLng() : null,
                fields.contains(Place.Field.PHOTO_METADATAS) ? place.getPhotoMetadatas() : null);
    }

    public static ApiException notFound(String what) {
        return new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + what));
    }

    /** The Geocoder's backend could not be reached. */
    public static ApiException unavailable(String message) {
        return new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, "Geocoder unavailable: " + message));
    }

    private interface Addresses {
        void onAddresses(List<Address> addresses);

        void onError(String message);
    }

    private static Geocoder.GeocodeListener listener(final Addresses callback) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                callback.onAddresses(addresses);
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    private static Place toPlace(Address address) {
        if (!address.hasLatitude() || !address.hasLongitude()) return null;
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        String id = ID_PREFIX + latLng.latitude + "," + latLng.longitude;
        return new Place(id, nameOf(address), addressOf(address), latLng, Collections.<PhotoMetadata>emptyList());
    }

    private static String nameOf(Address address) {
        if (address.getFeatureName() != null) return address.getFeatureName();
        return addressOf(address);
    }

    private static String addressOf(Address address) {
        if (address.getMaxAddressLineIndex() < 0) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            String line = address.getAddressLine(i);
            if (line == null) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(line);
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    private static LatLng parseId(String placeId) {
        if (!placeId.startsWith(ID_PREFIX)) return null;
        String[] parts = placeId.substring(ID_PREFIX.length()).split(",");
        if (parts.length != 2) return null;
        try {
            return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
