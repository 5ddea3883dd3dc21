/* Stand-in for Mobile Vision's Detector (play-services-vision is not served): detects items in frames and hands
 * each frame's detections to its Processor. */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;
        private final boolean operational;

        public Detections(SparseArray<T> detectedItems, boolean operational) {
            this.detectedItems = detectedItems;
            this.operational = operational;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }

        public boolean detectorIsOperational() {
            return operational;
        }
    }

    private final Object lock = new Object();
    private Processor<T> processor;

    /** The items found in one frame, keyed by an id. */
    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        // This stub always reports true, whereas the library's barcode detector reports false
        // until its native code is available on the device.
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        synchronized (lock) {
            if (this.processor != null) this.processor.release();
            this.processor = processor;
        }
    }

    /** Detects in the frame and passes the result to the processor, on the caller's (the camera's) thread. */
    public void receiveFrame(Frame frame) {
        synchronized (lock) {
            if (processor == null) throw new IllegalStateException("Detector processor must first be set with setProcessor in order to receive detection results.");
            processor.receiveDetections(new Detections<T>(detect(frame), isOperational()));
        }
    }

    public void release() {
        synchronized (lock) {
            if (processor != null) {
                processor.release();
                processor = null;
            }
        }
    }
}
