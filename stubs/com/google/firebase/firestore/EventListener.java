/*
 * Stand-in for Firebase Cloud Firestore's EventListener (not served by any registry): receives
 * snapshot-listener events of the local in-memory store on the main thread.
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
