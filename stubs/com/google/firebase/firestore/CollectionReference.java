/*
 * Stand-in for Firebase Cloud Firestore's CollectionReference (not served by any registry): a
 * collection of the local in-memory store; as a Query it returns all its documents.
 */
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Objects;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Collections.<InFilter>emptyList());
    }

    public DocumentReference document(String documentPath) {
        Objects.requireNonNull(documentPath, "Provided document path must not be null.");
        String path = collectionPath + "/" + Paths.normalize(documentPath);
        if (Paths.segments(path) % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even "
                    + "number of segments, but " + path + " has " + Paths.segments(path));
        }
        return new DocumentReference(firestore, path);
    }
}
