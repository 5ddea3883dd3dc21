/*
 * Handles taps in the location dialog, and the type fixed at construction picks the action. Type 0
 * closes it. Type 1 excludes HomeActivityMap from app-open resume handling, then offers a chooser
 * for a Google Maps directions URL from the dialog's origin to its destination. Any other type
 * toggles whether the shown location is saved: the dialog's extra field holds the stored
 * MySaveAddress while saved and null otherwise. The handler either deletes that row, or builds one
 * from the street, address, coordinates and a PNG marker, inserts it, and reads it back. The save
 * label's text and color follow the state.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.garravel.gps.trackinglocation.R;
import com.garravel.gps.trackinglocation.database.MyDatabase;
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap;
import com.nlbn.ads.util.AppOpenManager;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import ads.nativebinding.AppUtils;
import app.ads.AppOpenManagerHolder;
import com.garravel.gps.trackinglocation.database.MySaveAddress;
import dao.MySaveAddressDao;

import databinding.LocationDialogBinding;

public final class SaveLocationClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 opens directions, and any other value toggles the saved state.
     */
    public final int type;

    public SaveLocationClickListener(LocationDialog locationDialog, int i) {
        this.type = i;
        this.dialog = locationDialog;
    }

    /**
     * The branches read origin, destination, location, binding and extra from it, and write extra
     * and the cached bitmap back.
     */
    public final LocationDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LatLng latLng;
        int i = this.type;
        LocationDialog locationDialog = this.dialog;
        switch (i) {
            case 0:
                locationDialog.dismiss();
                break;
            case 1:
                Context context = locationDialog.getContext();
                // Same choice of manager as the menu listener: the app's own disabled set when
                // isOpenResume is true, the library's AppOpenManager otherwise.
                if (AppUtils.isOpenResume(context)) {
                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivityMap.class);
                } else {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivityMap.class);
                }
                LatLng origin = locationDialog.origin;

                // A missing point leaves both Doubles null, which string concatenation writes as
                // the text null.
                Double originLatitude = origin != null ? Double.valueOf(origin.latitude) : null;
                Double originLongitude = origin != null ? Double.valueOf(origin.longitude) : null;
                LatLng destination = locationDialog.destination;
                Double destinationLatitude = destination != null ? Double.valueOf(destination.latitude) : null;
                Double destinationLongitude = destination != null ? Double.valueOf(destination.longitude) : null;

                // f=d requests directions and hl=en sets English. Example: origin 10.5,20.25 and
                // destination 11.0,21.0 give saddr=10.5,20.25&daddr=11.0,21.0.
                Uri uri = Uri.parse("http://maps.google.com/maps?f=d&hl=en&saddr=" + originLatitude + "," + originLongitude + "&daddr=" + destinationLatitude + "," + destinationLongitude);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // createChooser shows the app picker every time, even when a default handler for
                // the URL exists.
                locationDialog.getContext().startActivity(Intent.createChooser(intent, locationDialog.getContext().getString(R.string.select)));
                break;
            default:
                MySaveAddress mySaveAddress = locationDialog.extra;
                LocationDialogBinding binding = locationDialog.binding;
                MyDatabase.Companion databaseProvider = MyDatabase.Companion;
                MySaveAddress newExtra = null;
                // Coordinates of the row to save, and also the key used to find it again after
                // insert.
                latLng = locationDialog.location;
                // A non-null extra means the location is currently saved, so this tap deletes it.
                if (mySaveAddress != null) {
                    // Already saved: remove it and show the "save" state again
                    Context context2 = locationDialog.getContext();
                    // If the database or DAO is null, the delete is skipped, but the label still
                    // switches to the unsaved state.
                    MyDatabase myDatabase = databaseProvider.getInstance(context2);
                    if (myDatabase != null) {
                        MySaveAddressDao dao = myDatabase.saveAddressDao();
                        if (dao != null) {
                            dao.delete(mySaveAddress);
                        }
                    }
                    binding.tvSaveState.setText(locationDialog.getContext().getString(R.string.save));
                    int grayColor = Color.parseColor("#727272");
                    binding.tvSaveState.setTextColor(grayColor);
                } else {
                    // The marker bitmap is cached on the dialog, so it is built at most once and
                    // reused by later saves.
                    if (locationDialog.bitmap == null) {
                        Drawable drawable = locationDialog.getContext().getResources().getDrawable(R.drawable.ic_location_mark);
                        Bitmap bitmap;
                        if (drawable instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            // Non-bitmap drawables are drawn into a new ARGB_8888 bitmap at their
                            // intrinsic size. A width or height of zero or less falls back to 1,
                            // giving a 1x1 bitmap.
                            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                        }
                        locationDialog.bitmap = bitmap;
                    }
                    Bitmap marker = locationDialog.bitmap;
                    if (marker != null) {

                        String title = binding.tvStreet.getText().toString();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so Android ignores the quality value of 100.
                        marker.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        String address = binding.tvAddress.getText().toString();
                        // The row is built with id 0. The read-back below supplies the stored
                        // instance that a later delete uses.
                        newExtra = new MySaveAddress(0, title, byteArray, address, latLng.latitude, latLng.longitude);
                    }
                    if (newExtra != null) {
                        Context context3 = locationDialog.getContext();
                        MyDatabase myDatabase2 = databaseProvider.getInstance(context3);
                        if (myDatabase2 != null) {
                            MySaveAddressDao dao2 = myDatabase2.saveAddressDao();
                            if (dao2 != null) {
                                dao2.insert(newExtra);
                            }
                        }
                    }
                    // The label switches to saved even if the database or DAO was null and nothing
                    // was inserted.
                    binding.tvSaveState.setText(locationDialog.getContext().getString(R.string.saved));
                    int blueColor = locationDialog.getContext().getColor(R.color.blue);
                    binding.tvSaveState.setTextColor(blueColor);
                    // Look the stored row up again by its coordinates
                    Context context4 = locationDialog.getContext();
                    MyDatabase myDatabase3 = databaseProvider.getInstance(context4);
                    MySaveAddress savedAddress = null;
                    if (myDatabase3 != null) {
                        MySaveAddressDao dao3 = myDatabase3.saveAddressDao();
                        if (dao3 != null) {
                            // A linear scan over every stored row, matching both coordinates
                            // exactly. With duplicates at the same point, the first row returned
                            // by getAll wins.
                            for (MySaveAddress stored : dao3.getAll()) {
                                if (Objects.equals(stored.getLatitude(), latLng != null ? Double.valueOf(latLng.latitude) : null) && Objects.equals(stored.getLongitude(), latLng != null ? Double.valueOf(latLng.longitude) : null)) {
                                    savedAddress = stored;
                                    break;
                                }
                            }
                        }
                    }
                    // If no row matches, requireNonNull throws NullPointerException before the
                    // assignment below, and extra keeps its previous null.
                    newExtra = Objects.requireNonNull(savedAddress);
                }
                // On the delete branch newExtra is still null here, so extra becomes null
                // and the next click saves again.
                locationDialog.extra = newExtra;
                break;
        }
    }
}
