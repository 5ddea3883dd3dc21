/*
 * Receives a Firestore user document for CreateQRActivity, and the index fixed at construction
 * picks what to do with it. Index 0 renders scanResult as a QR bitmap on the activity's own screen
 * and fills in the user's name and avatar. Any other index offers to add the user as a friend in a
 * non-cancellable dialog, and both of its buttons get the dialog holder plus code 2. When the
 * document is missing, index 0 only logs, while other indexes show a toast and call
 * checkCameraPermission. Each branch ends by dismissing progressDialog.
 */
package qrcode

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.firestore.DocumentSnapshot
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.ui.home.AlertClickListener
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import com.google.zxing.WriterException
import ads.nativebinding.AppUtils
import kotlin.jvm.internal.Ref
import app.listener.AddFriendDialogClickListener

class UserSnapshotCallback(
    private val activity: CreateQRActivity,
    private val index: Int
) : Function1<DocumentSnapshot, Unit> {

    override fun invoke(documentSnapshot: DocumentSnapshot) {
        activity.run {
            when (index) {

                0 -> {

                    if (documentSnapshot.exists()) {
                        Log.e(logTag, "userRef: true")
                        // toObject maps the document's fields onto UUser and may return null,
                        // hence the safe calls below.
                        val uUser = documentSnapshot.toObject(UUser::class.java)
                        Log.e(logTag, "CreateQR: true")
                        try {
                            // The QR code encodes scanResult. If encoding throws WriterException,
                            // the image stays unset but the name and avatar are still filled in.
                            qrBitmap = AppUtils.createQrBitmap(scanResult)
                            // The bitmap is stored on the activity as well as shown, so the save
                            // and share actions can use it later.
                            binding.qrImage.setImageBitmap(qrBitmap)
                        } catch (e: WriterException) {
                            e.printStackTrace()
                        }
                        binding.nameText.text = uUser?.name
                        (if (uUser?.avt!!.isNotEmpty()) {
                            com.bumptech.glide.Glide.with(this@run)
                                .load(uUser?.avt)
                        } else {
                            com.bumptech.glide.Glide.with(this@run)
                                .load(null as String?)
                        }).into(binding.avatarImage)
                        progressDialog?.dismiss()
                    } else {
                        Log.e(logTag, "userRef: false")
                        progressDialog?.dismiss()
                    }
                }

                else -> {
                    if (documentSnapshot.exists()) {
                        val uUser = documentSnapshot.toObject(UUser::class.java)
                        uUser?.let { user ->
                            val dlg = Ref.ObjectRef<Dialog>()
                            dlg.element = Dialog(this@run)
                            dlg.element.setContentView(R.layout.dialog_add_friend_qr)

                            // ColorDrawable(0) is fully transparent, so only the layout's own
                            // background shows; the width then stretches to the screen while the
                            // height follows the content.
                            dlg.element.window?.setBackgroundDrawable(ColorDrawable(0))

                            dlg.element.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )

                            // Không cho dismiss khi bấm ngoài
                            dlg.element.setCancelable(false)

                            // Load avatar
                            if (user.avt!!.length > 0) {
                                // The avatar is loaded only when avt is non-empty; otherwise the
                                // image view keeps whatever the layout gives it.
                                com.bumptech.glide.Glide.with(this@run).load(user.avt)
                                    .into(dlg.element.findViewById<View>(R.id.i_avt) as ImageView)
                            }

                            // Đổ tên
                            (dlg.element.findViewById<View>(R.id.tv_username) as TextView).setText(
                                user.name
                            )

                            // Nút từ chối
                            (dlg.element.findViewById<View>(R.id.btn_later) as TextView).setOnClickListener(
                                AlertClickListener(dlg, this@run, 2)
                            )

                            // Nút thêm bạn
                            (dlg.element.findViewById<View>(R.id.btn_add) as TextView).setOnClickListener(
                                AddFriendDialogClickListener(this@run, user, dlg, 2)
                            )

                            // setCancelable(false) means neither a back press nor an outside tap
                            // closes the dialog. It is shown only when toObject returned a user,
                            // and progressDialog is dismissed either way.
                            dlg.element.show()
                        }
                        progressDialog?.dismiss()

                    } else {
                        Toast.makeText(this@run, getString(R.string.no_user_found), Toast.LENGTH_SHORT).show()
                        // A missing user ends in a toast, and then checkCameraPermission is called
                        // before the progress dialog closes.
                        checkCameraPermission()
                        progressDialog?.dismiss()
                    }
                }
            }
        }
    }
}
