/*
 * Stand-in for Firebase Cloud Firestore's Query (not served by any registry): the documents of
 * one collection of the local in-memory store, filtered by whereIn, ordered by document id.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<InFilter> filters;

    Query(FirebaseFirestore firestore, String collectionPath, List<InFilter> filters) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
    }

    /** Documents whose field equals one of values (at most 30 values, as in Firestore). */
    public Query whereIn(String field, List<? extends Object> values) {
        Objects.requireNonNull(field, "Provided field path must not be null.");
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for 'in' filters.");
        }
        if (values.size() > 30) {
            throw new IllegalArgumentException(
                    "Invalid Query. 'in' filters support a maximum of 30 elements in the value array.");
        }
        List<Object> normalized = new ArrayList<>();
        for (Object v : values) {
            normalized.add(Values.normalize(v));
        }
        List<InFilter> next = new ArrayList<>(filters);
        next.add(new InFilter(field, Collections.unmodifiableList(normalized)));
        return new Query(firestore, collectionPath, Collections.unmodifiableList(next));
    }

    /**
     * Reads only the in-memory store; Firestore's default get() asks the server first and falls
     * back to its cache only when offline.
     */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> matching = new ArrayList<>();
        for (DocumentSnapshot doc : firestore.readCollection(collectionPath)) {
            if (matches(doc)) {
                matching.add(doc);
            }
        }
        return FirebaseFirestore.complete(new QuerySnapshot(matching), null);
    }

    private boolean matches(DocumentSnapshot doc) {
        for (InFilter filter : filters) {
            Object value = doc.get(filter.field);
            boolean found = false;
            if (value != null) {
                for (Object candidate : filter.values) {
                    if (Values.sameValue(value, candidate)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    static final class InFilter {
        final String field;
        final List<Object> values;

        InFilter(String field, List<Object> values) {
            this.field = field;
            this.values = values;
        }
    }
}
