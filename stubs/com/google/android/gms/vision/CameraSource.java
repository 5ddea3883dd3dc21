/* Stand-in for Mobile Vision's CameraSource (play-services-vision is not served; a host has no camera): while started
 * it reads its frames from the image file named by the system property "camera.frames" (re-read when the file
 * changes), about 30 a second, and feeds each to the detector, which hands the detections to its processor.
 * Nothing is drawn on the preview surface. */
package com.google.android.gms.vision;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Process;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CameraSource {
    /** The setting that names the image file the stand-in camera sees. */
    public static final String FRAMES_PROPERTY = "camera.frames";

    private static final String TAG = "CameraSource";
    private static final long FRAME_INTERVAL_MS = 1000L / 30;

    private final Context context;
    private final Detector<?> detector;
    /**
     * This flag is stored but no frame reading depends on it, whereas the library asks the camera
     * hardware to autofocus when it is set.
     */
    private final boolean autoFocusEnabled;
    private Thread frameThread;
    private volatile boolean running;

    private CameraSource(Context context, Detector<?> detector, boolean autoFocusEnabled) {
        this.context = context;
        this.detector = detector;
        this.autoFocusEnabled = autoFocusEnabled;
    }

    public CameraSource start() throws IOException {
        return start(null);
    }

    /**
     * Opens the camera: needs the CAMERA permission (else SecurityException) and a readable frames file
     * (else IOException). Starting a started camera does nothing.
     */
    public synchronized CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (frameThread != null) return this;
        if (context.checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Camera permission is not granted");
        }
        String path = System.getProperty(FRAMES_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("No camera: system property " + FRAMES_PROPERTY + " names no image file");
        }
        final File file = new File(path);
        if (!file.isFile() || !file.canRead()) throw new IOException("No camera: cannot read " + path);
        running = true;
        frameThread = new Thread(new Runnable() {
            @Override
            public void run() {
                feedFrames(file);
            }
        }, "CameraSource frames");
        frameThread.setDaemon(true);
        frameThread.start();
        return this;
    }

    /** Stops the frames; the camera can be started again. */
    public void stop() {
        Thread thread;
        synchronized (this) {
            thread = frameThread;
            frameThread = null;
            running = false;
        }
        if (thread == null) return;
        thread.interrupt();
        if (thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Stops the camera and releases the detector. */
    public void release() {
        stop();
        detector.release();
    }

    private void feedFrames(File file) {
        long shownVersion = Long.MIN_VALUE;
        Bitmap bitmap = null;
        while (running) {
            long version = file.lastModified() ^ file.length();
            if (bitmap == null || version != shownVersion) {
                bitmap = readImage(file);
                shownVersion = version;
            }
            if (bitmap != null && running) {
                try {
                    // Each frame here carries a bitmap, whereas the library's camera builds frames
                    // from image byte buffers, so their getBitmap gives null.
                    detector.receiveFrame(new Frame.Builder().setBitmap(bitmap).build());
                } catch (RuntimeException e) {
                    Log.e(TAG, "Exception thrown from receiver.", e);
                }
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The image in the file, or null while it can't be read or decoded. */
    private static Bitmap readImage(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            byte[] data = bytes.toByteArray();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot read camera frame " + file, e);
            return null;
        }
    }

    public static class Builder {
        private final Context context;
        private final Detector<?> detector;
        private boolean autoFocusEnabled;

        public Builder(Context context, Detector<?> detector) {
            if (context == null) throw new IllegalArgumentException("No context supplied.");
            if (detector == null) throw new IllegalArgumentException("No detector supplied.");
            this.context = context;
            this.detector = detector;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            this.autoFocusEnabled = autoFocusEnabled;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(context, detector, autoFocusEnabled);
        }
    }
}
