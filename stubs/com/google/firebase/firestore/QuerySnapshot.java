/*
 * Stand-in for Firebase Cloud Firestore's QuerySnapshot (not served by any registry): the
 * documents a Query matched in the local in-memory store, ordered by document id.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(new ArrayList<>(documents));
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
