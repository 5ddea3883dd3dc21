/*
 * Stand-in for Firebase Cloud Firestore's DocumentSnapshot (not served by any registry): the
 * state of one document of the local in-memory store when it was read (no data if missing).
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The field's value, or null if the document or field is missing; "a.b" reads a nested map. */
    public Object get(String field) {
        if (field == null) {
            throw new NullPointerException("Provided field path must not be null.");
        }
        if (data == null) {
            return null;
        }
        // A top-level key that contains dots is matched first here; Firestore's get(String) always
        // reads a dotted string as a path into nested maps.
        if (data.containsKey(field)) {
            return data.get(field);
        }
        Object current = data;
        for (String part : field.split("\\.", -1)) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    /** A new valueType object with the fields copied onto its properties, or null if missing. */
    public <T> T toObject(Class<T> valueType) {
        if (valueType == null) {
            throw new NullPointerException("Provided POJO type must not be null.");
        }
        return data == null ? null : Values.toObject(data, valueType);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{path=" + path + ", data=" + data + "}";
    }
}
