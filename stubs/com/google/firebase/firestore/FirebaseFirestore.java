/*
 * Stand-in for Firebase Cloud Firestore (not served by any registry): a small local in-memory
 * document store, one per process (per default FirebaseApp). Documents are maps of String to
 * Object kept under their path ("users/{uuid}"). Writes apply at once (like Firestore's local
 * cache); their Tasks, query/get results and snapshot-listener events are delivered later on the
 * main thread, posted through Handler(Looper.getMainLooper()), as the real SDK does.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final FirebaseApp app;
    // Document path -> fields. Stored maps are never mutated, only replaced, so snapshots can share
    // them. Sorted by path, which orders a collection's documents by id as Firestore does.
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        Objects.requireNonNull(collectionPath, "Provided collection path must not be null.");
        String path = Paths.normalize(collectionPath);
        if (Paths.segments(path) % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd "
                    + "number of segments, but " + collectionPath + " has " + Paths.segments(path));
        }
        return new CollectionReference(this, path);
    }

    // ---- store, used by the references ----

    synchronized DocumentSnapshot read(String path) {
        return new DocumentSnapshot(path, documents.get(path));
    }

    synchronized List<DocumentSnapshot> readCollection(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix).entrySet()) {
            String key = e.getKey();
            if (!key.startsWith(prefix)) {
                break;
            }
            if (key.indexOf('/', prefix.length()) < 0) {
                result.add(new DocumentSnapshot(key, e.getValue()));
            }
        }
        return result;
    }

    /** Replaces (set), merges into an existing document (update) or removes (fields == null). */
    Task<Void> write(String path, Map<String, Object> fields, boolean mustExist) {
        FirebaseFirestoreException failure = null;
        synchronized (this) {
            Map<String, Object> old = documents.get(path);
            if (mustExist && old == null) {
                failure = new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND);
            } else {
                Map<String, Object> next = null;
                if (fields != null) {
                    next = new LinkedHashMap<>();
                    if (mustExist) {
                        next.putAll(old);
                    }
                    next.putAll(fields);
                    next = java.util.Collections.unmodifiableMap(next);
                }
                if (next == null) {
                    documents.remove(path);
                } else {
                    documents.put(path, next);
                }
                if (!Objects.equals(old, next)) {
                    DocumentSnapshot snapshot = new DocumentSnapshot(path, next);
                    for (Watch watch : watches) {
                        if (watch.path.equals(path)) {
                            deliver(watch, snapshot);
                        }
                    }
                }
            }
        }
        // The Task completes on the next main-thread turn here; Firestore's write Tasks complete
        // only once the server has committed the write, so offline they stay pending.
        return complete(null, failure);
    }

    synchronized ListenerRegistration watch(String path, EventListener<DocumentSnapshot> listener) {
        Watch watch = new Watch(path, listener);
        watches.add(watch);
        deliver(watch, new DocumentSnapshot(path, documents.get(path)));
        return () -> {
            synchronized (FirebaseFirestore.this) {
                watch.active = false;
                watches.remove(watch);
            }
        };
    }

    private void deliver(Watch watch, DocumentSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean active;
            synchronized (FirebaseFirestore.this) {
                active = watch.active;
            }
            if (active) {
                // The error argument is always null here; Firestore can end a listener with a
                // FirebaseFirestoreException, for example when security rules deny access.
                watch.listener.onEvent(snapshot, null);
            }
        });
    }

    /** A Task that completes later on the main thread, with the result or the failure. */
    static <T> Task<T> complete(T result, Exception failure) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                source.setException(failure);
            } else {
                source.setResult(result);
            }
        });
        return source.getTask();
    }

    private static final class Watch {
        final String path;
        final EventListener<DocumentSnapshot> listener;
        boolean active = true;

        Watch(String path, EventListener<DocumentSnapshot> listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
