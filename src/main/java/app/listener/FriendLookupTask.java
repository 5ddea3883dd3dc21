/*
 * A Runnable that starts one Firestore document read for the given friend id and wires its result
 * to the add-friend screen's handlers.
 */
package app.listener;

import com.google.firebase.firestore.FirebaseFirestore;
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity;

import app.callbacks.TaskSuccessHandler;

/**
 * The delayed friend lookup that AddFriendClickListener
 * posts 2 s after submit. It reads users/{friendId}; the snapshot goes to FriendLookupCallback
 * (mode 1, the confirm dialog) and a failure to AddFriendFailureListener (id 1, which re-enables
 * the submit button). The kind only tags the caller (6).
 */
public final class FriendLookupTask implements Runnable {
    public final int kind;
    public final String friendId;
    public final AddFriendActivity activity;

    public FriendLookupTask(int kind, String friendId, AddFriendActivity activity) {
        this.kind = kind;
        this.friendId = friendId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // run returns as soon as the read starts. A missing document still succeeds, with a
        // snapshot whose exists() is false, so a missing friend reaches FriendLookupCallback
        // rather than the failure listener.
        FirebaseFirestore.getInstance().collection("users").document(friendId).get()
                .addOnSuccessListener(new TaskSuccessHandler(6, new FriendLookupCallback(activity, 1)))
                .addOnFailureListener(new AddFriendFailureListener(activity, 1));
    }
}
