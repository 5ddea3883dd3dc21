/*
 * Step between the avatar upload and the profile write: it waits for the download URL, then saves
 * the form and the URL in one update.
 */
package ui.profile.listeners;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity;

import java.util.HashMap;

import app.callbacks.TaskSuccessHandler;

/**
 * Completion of the avatar's download-URL request
 * (DownloadUrlAction, kind 2). With the URL it writes the form fields and avt to users/{uuid};
 * success goes to ProfileResultAction 1 (with the URL), failure to ProfileErrorListener.
 */
public final class AvatarUrlListener implements OnCompleteListener<Uri> {
    public final int kind;
    public final ProfileActivity activity;
    public final DocumentReference userRef;

    public AvatarUrlListener(int kind, ProfileActivity activity, DocumentReference userRef) {
        this.kind = kind;
        this.activity = activity;
        this.userRef = userRef;
    }

    @Override
    public final void onComplete(Task<Uri> task) {
        // A successful task with a null URL counts as a failure. An exception is built so
        // ProfileErrorListener always gets a non-null one, reported as action 0.
        if (!task.isSuccessful() || task.getResult() == null) {
            Exception e = task.getException();
            new ProfileErrorListener(activity, 0).onFailure(e != null ? e : new Exception("no download url"));
            return;
        }
        String url = task.getResult().toString();
        HashMap<String, Object> data = new HashMap<>();
        // The fields are read now, when the URL arrives, so edits made during the upload are what
        // gets saved.
        data.put("name", activity.getBinding().edtName.getText().toString());
        data.put("email", activity.getBinding().edtEmail.getText().toString());
        data.put("phone", activity.getBinding().edtPhone.getText().toString());
        data.put("avt", url);
        // update changes only these four keys and fails if the user document does not exist; a
        // failure here is reported as action 1.
        userRef.update(data)
                .addOnSuccessListener(unused -> new ProfileResultAction(activity, 1).invoke(url))
                .addOnFailureListener(new ProfileErrorListener(activity, 1));
    }
}
