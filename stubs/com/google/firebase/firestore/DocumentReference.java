/*
 * Stand-in for Firebase Cloud Firestore's DocumentReference (not served by any registry): one
 * document of the local in-memory store, with get/set/update/delete and snapshot listeners.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.complete(firestore.read(path), null);
    }

    /** Replaces the whole document (creating it) with a Map or a plain object's properties. */
    public Task<Void> set(Object data) {
        Objects.requireNonNull(data, "Provided data must not be null.");
        return firestore.write(path, Values.toFields(data), false);
    }

    /** Changes the given fields; fails with NOT_FOUND when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        Objects.requireNonNull(data, "Provided data must not be null.");
        // Keys are stored as given, so "a.b" becomes one top-level field here, unlike Firestore,
        // whose update reads dotted keys as paths into nested maps.
        return firestore.write(path, Values.toFields(data), true);
    }

    public Task<Void> delete() {
        return firestore.write(path, null, false);
    }

    /**
     * Calls listener on the main thread with the current document, then again after every change
     * to it, until the returned registration is removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Objects.requireNonNull(listener, "Provided EventListener must not be null.");
        return firestore.watch(path, listener);
    }
}
