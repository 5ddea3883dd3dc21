/*
 * Stand-in for Firebase Cloud Firestore's ListenerRegistration (not served by any registry):
 * remove() stops a snapshot listener of the local in-memory store; events not yet delivered are dropped.
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
