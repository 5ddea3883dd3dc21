/*
 * Reacts to each global layout pass by comparing the window's visible bottom with the root view
 * height, then shows or hides the ad frame of the given screen.
 */
package app.listener

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity
import kotlin.jvm.internal.Ref

/**
 * Keyboard watcher on android.R.id.content. When the visible part of the window shrinks by more
 * than 15% of the root height the keyboard counts as open and the screen's native-ad frame is
 * hidden; it comes back when the keyboard closes. Mode 0 is AddFriendActivity, 1 ProfileActivity.
 */
class ContentLayoutListener(
    val mode: Int,
    val activity: Any,
    val rootRef: Ref.ObjectRef<View>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Returns quietly until the ref holds a view.
        val root = rootRef.element ?: return
        val r = Rect()
        root.getWindowVisibleDisplayFrame(r)
        val screenHeight = root.rootView.height
        // Example: a root height of 2000 and a visible bottom of 1400 give 600, which is over the
        // 300 threshold, so GONE. A bottom of 1960 gives 40, so VISIBLE.
        val keypadHeight = screenHeight - r.bottom
        val visibility = if (keypadHeight > screenHeight * 0.15) View.GONE else View.VISIBLE
        when (mode) {
            0 -> (activity as AddFriendActivity).binding.frAds.visibility = visibility
            else -> (activity as ProfileActivity).binding.frAds.visibility = visibility
        }
    }
}
