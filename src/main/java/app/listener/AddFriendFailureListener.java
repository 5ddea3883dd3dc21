/*
 * Handles a failed Firebase task for the add-friend screen. Id 0 only logs the exception under the
 * activity's tag. Any other id also shows the special-character message, turns the add button back
 * on and dismisses the progress dialog, undoing the state set when a lookup starts.
 */
package app.listener;

import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.garravel.gps.trackinglocation.R;
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity;

import com.garravel.gps.trackinglocation.databinding.ActivityAddFriendBinding;
import com.garravel.gps.trackinglocation.util.DeviceUtils;

public final class AddFriendFailureListener implements OnFailureListener {
    // selects which of the merged handlers runs
    public final int id;
    public final AddFriendActivity activity;

    public AddFriendFailureListener(AddFriendActivity addFriendActivity, int id) {
        this.id = id;
        this.activity = addFriendActivity;
    }

    @Override
    public final void onFailure(Exception exception) {
        int id = this.id;
        String message;
        String string;
        if (id == 0) {
            message = "addOnFailureListener: " + exception;
            Log.e(this.activity.tag, message);
        } else {
            message = "addOnFailureListener: " + exception;
            Log.e(this.activity.tag, message);
            string = this.activity.getString(R.string.special_char_message);
            DeviceUtils.showToast(this.activity, string);
            ((ActivityAddFriendBinding) this.activity.getBinding()).tvAdd.setEnabled(true);
            Dialog dialog = this.activity.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
