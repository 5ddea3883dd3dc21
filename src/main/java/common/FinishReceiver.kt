/*
 * Finishes the stored activity on every broadcast it receives. Neither the context nor the intent
 * is read, so only its registration decides which broadcasts close it.
 */
package common

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Local-broadcast receiver that closes its activity (AddFriendActivity registers it under
 * "finishAddF", sent after a friend was added from the QR screen). The kind only tags the caller.
 */
class FinishReceiver(val activity: Activity, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        activity.finish()
    }
}
