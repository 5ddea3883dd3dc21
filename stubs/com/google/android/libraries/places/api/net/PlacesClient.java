/* Stand-in for the Places SDK's PlacesClient (the Places server can't be had): answers from android.location.Geocoder
 * through the real play-services-tasks Task API; an empty answer where the Geocoder has none. */
package com.google.android.libraries.places.api.net;

import android.content.Context;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.GeocoderPlaces;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class PlacesClient {
    /** The Places SDK returns at most five predictions. */
    private static final int MAX_PREDICTIONS = 5;
    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private final Context context;
    private final Locale locale;

    /** Made by Places.createClient. */
    public PlacesClient(Context context, Locale locale) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locale = locale;
    }

    /** One prediction per Geocoder match for the query; fails with an ApiException when the Geocoder can't be reached. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // The request's session token is never read here, while the Places SDK uses it to group
        // autocomplete and fetch calls into one billed session.
        return GeocoderPlaces.search(context, locale, request.getQuery(), MAX_PREDICTIONS).continueWith(DIRECT,
                new Continuation<List<Place>, FindAutocompletePredictionsResponse>() {
                    @Override
                    public FindAutocompletePredictionsResponse then(Task<List<Place>> task) throws Exception {
                        List<AutocompletePrediction> predictions = new ArrayList<>();
                        for (Place place : task.getResult(Exception.class)) {
                            predictions.add(new AutocompletePrediction(place.getId()));
                        }
                        return new FindAutocompletePredictionsResponse(predictions);
                    }
                });
    }

    /** The place with the request's fields only; fails with an ApiException for an id the stand-in did not make. */
    public Task<FetchPlaceResponse> fetchPlace(final FetchPlaceRequest request) {
        return GeocoderPlaces.lookup(context, locale, request.getPlaceId()).continueWith(DIRECT,
                new Continuation<Place, FetchPlaceResponse>() {
                    @Override
                    public FetchPlaceResponse then(Task<Place> task) throws Exception {
                        Place place = task.getResult(Exception.class);
                        if (place == null) throw GeocoderPlaces.notFound("no place with id " + request.getPlaceId());
                        return new FetchPlaceResponse(GeocoderPlaces.restrict(place, request.getPlaceFields()));
                    }
                });
    }

    /** Always fails with an ApiException: the Geocoder has no photos. */
    public Task<FetchPhotoResponse> fetchPhoto(FetchPhotoRequest request) {
        return Tasks.forException(GeocoderPlaces.notFound("the Geocoder has no place photos"));
    }
}
