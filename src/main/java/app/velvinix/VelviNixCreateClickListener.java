/*
 * Routes clicks on the zone create/edit screen through one listener whose action code picks the
 * behaviour. Codes 0 to 5 open the place picker, choose marker type 1 or 0, toggle the enter and
 * leave alerts, or go back. Each does this by changing activity fields and asking it to redraw.
 * Any other code saves: it validates the trimmed name, builds an AlertZoneEntity from the
 * activity's current selections, and launches an insert or update coroutine on the IO dispatcher.
 */
package app.velvinix;

import app.ads.LanguageHelper;

import android.view.View;
import android.widget.Toast;

import kotlin.collections.CollectionsKt;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.garravel.gps.trackinglocation.R;
import com.garravel.gps.trackinglocation.model.AlertZoneEntity;
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixCreateActivity;

import kotlin.text.StringsKt;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.garravel.gps.trackinglocation.databinding.ActivityVelviNixCreateBinding;

/** Handles clicks on the zone alert management UI. */
public final class VelviNixCreateClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; values 0 to 5 select a specific button, and any other value is the
     * save action.
     */
    public final int action;

    public final VelviNixCreateActivity activity;

    public VelviNixCreateClickListener(
            VelviNixCreateActivity activity,
            int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The picker is asked only for id, name, address and coordinates, and its result
            // returns to the activity under PLACE_REQUEST_CODE.
            List<Place.Field> fields = CollectionsKt.listOf(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG});
            activity.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(activity), activity.PLACE_REQUEST_CODE);
            break;
        }
            case 1: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Only a real change of marker type triggers a redraw; pressing the already selected
            // type does nothing.
            if (activity.markerType != 1) {
                activity.markerType = 1;
                activity.updateMarkerTypeSelection();
            }
            break;
        }
            case 2: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (activity.markerType != 0) {
                activity.markerType = 0;
                activity.updateMarkerTypeSelection();
            }
            break;
        }
            case 3: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Each press flips the flag, so two presses restore the original state.
            activity.onEnter = !activity.onEnter;
            activity.updateOnEnterIcon();
            break;
        }
            case 4: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.onLeave = !activity.onLeave;
            activity.updateOnLeaveIcon();
            break;
        }
            case 5: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.getOnBackPressedDispatcher().onBackPressed();
            break;
        }
            default: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Whitespace at both ends is trimmed before validation, so "  Home " is stored as
            // "Home".
            String name = StringsKt.trim(((ActivityVelviNixCreateBinding) activity.getBinding()).edtName.getText().toString()).toString();
            // An all-whitespace name is empty after trimming, so it lands here: only a toast is
            // shown and nothing is saved.
            if (name.length() == 0 || StringsKt.isBlank(name)) {
                Toast.makeText(activity, activity.getString(R.string.zone_name_empty), Toast.LENGTH_SHORT).show();
            } else if (!activity.isUpdateMode) {
                // A new zone gets id 0, and its latitude and longitude stay null when no place has
                // been picked. The radius comes from LanguageHelper.maxZoneRadius.
                AlertZoneEntity entity = new AlertZoneEntity(
                        0,
                        name,
                        activity.selectedLatLng != null ? activity.selectedLatLng.latitude : null,
                        activity.selectedLatLng != null ? activity.selectedLatLng.longitude : null,
                        activity.address,
                        activity.onEnter,
                        activity.onLeave,
                        activity.markerType,
                        LanguageHelper.maxZoneRadius);
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertVelviNixCoroutine(activity, entity, null));
            } else {
                // Update mode needs zoneEntity to be set; Kotlin's checkNotNull throws if it is
                // null.
                AlertZoneEntity entity = activity.zoneEntity;
                Intrinsics.checkNotNull(entity);
                AlertZoneEntity updateEntity = new AlertZoneEntity(
                        entity.getId(),
                        name,
                        activity.selectedLatLng != null ? activity.selectedLatLng.latitude : null,
                        activity.selectedLatLng != null ? activity.selectedLatLng.longitude : null,
                        activity.address,
                        activity.onEnter,
                        activity.onLeave,
                        activity.markerType,
                        LanguageHelper.maxZoneRadius);
                // The activity's copy is replaced before the write starts, so the screen already
                // holds the new values while the update runs.
                activity.zoneEntity = updateEntity;
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateVelviNixCoroutine(activity, updateEntity, null));
            }
            break;
        }
        }
    }
}
