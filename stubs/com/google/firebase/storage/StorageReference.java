/*
 * Stand-in for Firebase Cloud Storage's StorageReference (not served by any registry): a path in
 * the local file-backed store. putFile copies the content into the store; getDownloadUrl gives a
 * file:// Uri of the stored copy. Tasks complete on the main thread, posted through
 * Handler(Looper.getMainLooper()), as the real SDK delivers them.
 */
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at path below this one; "a//b" and outer slashes are tidied. */
    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        StringBuilder joined = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (part.equals(".") || part.equals("..")) {
                throw new IllegalArgumentException("Invalid path segment: " + pathString);
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(part);
        }
        return new StorageReference(storage, joined.toString());
    }

    /** Uploads the content at uri (file:// or content://), replacing any object at this path. */
    public UploadTask putFile(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri cannot be null");
        }
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Cannot upload to the root of the bucket");
        }
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        Exception failure = null;
        // The copy below runs synchronously on the calling thread before the task is returned,
        // unlike Firebase, which uploads in the background; only the completion is deferred to the
        // main thread.
        File target = file();
        File partial = new File(target.getPath() + ".upload");
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            InputStream in = storage.getApp().getApplicationContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException("Cannot open " + uri);
            }
            try (InputStream input = in; OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!partial.renameTo(target)) {
                throw new IOException("Cannot store " + target);
            }
        } catch (IOException | RuntimeException e) {
            partial.delete();
            failure = e;
        }
        Exception error = failure;
        UploadTask.TaskSnapshot snapshot = new UploadTask.TaskSnapshot();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                source.setException(error);
            } else {
                source.setResult(snapshot);
            }
        });
        return new UploadTask(source.getTask());
    }

    /** A file:// Uri of the stored object; fails if nothing is stored at this path. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        File stored = file();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!path.isEmpty() && stored.isFile()) {
                source.setResult(Uri.fromFile(stored));
            } else {
                source.setException(new FileNotFoundException("Object does not exist at location: " + path));
            }
        });
        return source.getTask();
    }

    private File file() {
        return new File(storage.root, path);
    }
}
