/* Stand-in for the Places SDK's Autocomplete widget entry (the Places server can't be had): builds the intent for the
 * stand-in AutocompleteActivity and reads its result. */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    static final String EXTRA_MODE = "places.autocomplete.mode";
    static final String EXTRA_FIELDS = "places.autocomplete.fields";
    static final String EXTRA_PLACE = "places.autocomplete.place";
    static final String EXTRA_STATUS = "places.autocomplete.status";

    private Autocomplete() {
    }

    /** The place picked in AutocompleteActivity (result RESULT_OK), holding the requested fields only. */
    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    /** Why AutocompleteActivity ended with RESULT_ERROR (or CANCELED when it carries no status). */
    public static Status getStatusFromIntent(Intent intent) {
        Status status = intent == null ? null : intent.<Status>getParcelableExtra(EXTRA_STATUS);
        return status != null ? status : new Status(CommonStatusCodes.CANCELED);
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            if (mode == null) throw new NullPointerException("mode must not be null");
            if (fields == null) throw new NullPointerException("fields must not be null");
            this.mode = mode;
            this.fields = new ArrayList<>(fields);
        }

        public Intent build(Context context) {
            if (!Places.isInitialized()) throw new IllegalStateException("Places must be initialized.");
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) names.add(field.name());
            // The mode goes into the intent, but AutocompleteActivity never reads it, so OVERLAY
            // shows the same screen as FULLSCREEN, unlike the Places SDK widget.
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_MODE, mode.name())
                    .putStringArrayListExtra(EXTRA_FIELDS, names);
        }
    }
}
