/*
 * Thin wrappers over AlertDialog: the builder only creates a dialog for its context, and each
 * dialog method forwards to setMessage, setButton or dismiss.
 */
package alert

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Builds the plain message dialog used for "access denied" prompts.
 */
class MessageDialogBuilder(private val context: Context) {
    /**
     * Each call returns a new dialog that is not yet shown.
     */
    fun create(): MessageDialog = MessageDialog(context)
}

class MessageDialog(context: Context) : AlertDialog(context) {
    fun setMessageText(text: CharSequence) = setMessage(text)

    fun setPositiveAction(text: CharSequence, listener: DialogInterface.OnClickListener) =
        setButton(DialogInterface.BUTTON_POSITIVE, text, listener)

    fun close() = dismiss()
}
