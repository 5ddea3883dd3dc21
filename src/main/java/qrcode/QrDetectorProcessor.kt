/*
 * Bridges the vision detector to the QR screen.
 */
package qrcode

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity

/**
 * Receives the barcodes the camera finds. The first code seen while no scanned value is pending
 * stops the camera and is handed to checkScanValue on the main thread (which looks the id up);
 * DelayedReturnTask starts the camera again afterwards.
 */
class QrDetectorProcessor(val activity: CreateQRActivity) : Detector.Processor<Barcode> {
    override fun release() {
    }

    override fun receiveDetections(detections: Detector.Detections<Barcode>) {
        val items = detections.detectedItems
        // Empty frames are ignored. Only the first detected code is used, and a code without a
        // display value is dropped.
        if (items.size() == 0) return
        val value = items.valueAt(0).displayValue ?: return
        // The check and the set run together on the main thread. Detections queued before the
        // camera stops therefore find pendingScanValue already set and cannot start a second
        // lookup.
        activity.runOnUiThread {
            if (activity.pendingScanValue == "") {
                activity.pendingScanValue = value
                activity.cameraSource?.stop()
                activity.checkScanValue()
            }
        }
    }
}
