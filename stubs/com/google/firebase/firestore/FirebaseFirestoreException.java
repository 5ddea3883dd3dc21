/*
 * Stand-in for Firebase Cloud Firestore's FirebaseFirestoreException (not served by any
 * registry): the failure of an operation on the local in-memory store, with its code.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Only NOT_FOUND exists here; Firestore's Code has many more values.
     */
    public enum Code {
        NOT_FOUND
    }

    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
