/*
 * Handles taps on the QR screen: the action code fixed at construction picks one branch, and each
 * branch reads or writes state on the CreateQRActivity it holds, such as the permission flags,
 * viewMode, qrBitmap and scanResult. The start branch goes on only once both camera and storage
 * flags are set, so the camera and storage branches request those permissions first, and their
 * request codes route the results back to the activity. Save and share do nothing while qrBitmap
 * is null. Copy is the fallback for every code not listed, including negative or out-of-range
 * values.
 */
package qrcode

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import app.ads.AppOpenManagerHolder
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import com.nlbn.ads.util.AppOpenManager
import androidx.core.app.ActivityCompat
import ads.nativebinding.AppUtils
import java.io.File
import java.io.FileOutputStream

class QrActionClickListener(
    private val activity: CreateQRActivity,
    private val action: Int // 0=start,1=camera,2=storage (the dialog's camera and media rows),3=mode 1,4=mode 2,5=save,6=share,7=back,else=copy
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            when (action) {
                0 -> { // start
                    // If either flag is false, only a toast is shown and the permission dialog
                    // stays open.
                    if (cameraGranted && storageGranted) {
                        permissionDialog?.dismiss()
                        initQrViews()
                    } else Toast.makeText(this, getString(R.string.Please_grant_all_permissions), Toast.LENGTH_SHORT)
                        .show()
                }

                2 -> { // storage
                    if (!storageGranted) {
                        // From Android 13 (TIRAMISU) reading images needs READ_MEDIA_IMAGES, while
                        // older versions ask for the read and write external storage pair. Both
                        // use storageRequestCode, so the result comes back under one code either
                        // way.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ActivityCompat.requestPermissions(this,
                                arrayOf(Manifest.permission.READ_MEDIA_IMAGES), storageRequestCode)
                        } else {
                            ActivityCompat.requestPermissions(this, arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), storageRequestCode)
                        }
                    }
                }

                1 -> { // camera
                    // Nothing is requested once cameraGranted is true, so a later tap on this row
                    // does nothing.
                    if (!cameraGranted) {
                        ActivityCompat.requestPermissions(this,
                            arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
                    }
                }

                3 -> { // mode 1
                    // The views are refreshed only when the mode actually changes, so tapping the
                    // current mode is a no-op; the same holds for mode 2.
                    if (viewMode != 1) {
                        viewMode = 1
                        updateModeViews()
                    }
                }

                4 -> { // mode 2
                    if (viewMode != 2) {
                        viewMode = 2
                        updateModeViews()
                    }
                }

                5 -> { // save
                    qrBitmap?.let { bmp ->
                        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        // The file name is fixed, so each save overwrites the previous
                        // barcode_image.png in the public Downloads folder.
                        val file = File(dir, "barcode_image.png")
                        var output: FileOutputStream? = null
                        try {
                            output = FileOutputStream(file)
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
                            output.flush()
                            output.close()
                            notifyMediaScanner(file)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                        } finally {
                            // If compress or flush throws, this close releases the stream; after a
                            // normal run the stream is already closed, and closing a
                            // FileOutputStream again has no effect.
                            output?.close()
                        }
                    }
                }

                6 -> { // share
                    qrBitmap?.let { bmp ->
                        if (AppUtils.isOpenResume(this)) {
                            AppOpenManagerHolder.appManager.disabledActivities.add(CreateQRActivity::class.java)
                        } else {
                            AppOpenManager.getInstance()
                                .disableAppResumeWithActivity(CreateQRActivity::class.java)
                        }
                        try {
                            // insertImage stores the bitmap in MediaStore and returns a content
                            // URI string, which is then sent as EXTRA_STREAM; null when it could
                            // not be stored, and nothing is shared.
                            val path = MediaStore.Images.Media.insertImage(contentResolver, bmp, "MyQR", null)
                            // The link is the Play Store listing built from the running app's
                            // packageName, and the text pairs it with scanResult as the ID.
                            val playUrl = "https://play.google.com/store/apps/details?id=$packageName"
                            val shareText = "ID: $scanResult\nDownload App: $playUrl"
                            val uri = Uri.parse(path)
                            val share = Intent(Intent.ACTION_SEND).apply {
                                type = "image/png"
                                putExtra(Intent.EXTRA_STREAM, uri)
                                putExtra(Intent.EXTRA_TEXT, shareText)
                            }
                            // Any failure while storing the image or starting the chooser is only
                            // printed, with no message to the user.
                            startActivity(Intent.createChooser(share, "Share"))
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                }

                7 -> { // back
                    // Going through the dispatcher lets any registered back callbacks run, just as
                    // for a system back press.
                    onBackPressedDispatcher.onBackPressed()
                }

                else -> { // copy
                    // The copied text is scanResult, put on the clipboard as plain text under the
                    // label "label".
                    val id = scanResult
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText("label", id))
                    Toast.makeText(this, getString(R.string.Copied_to_clipboard), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
