/*
 * Works on any activity; kind is stored but never read by onTouch.
 */
package touch

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Touch on a form's scroll view: hides the soft keyboard and clears the focused field. The kind only
 * tags the caller (1 AddFriendActivity, 2 ProfileActivity). Returns false so scrolling goes on.
 */
class ScrollTouchListener(val activity: Activity, val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Runs on every event of a gesture. With nothing focused it does nothing, so repeated move
        // events cost little.
        val focused = activity.currentFocus
        if (focused != null) {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focused.windowToken, 0)
            focused.clearFocus()
        }
        return false
    }
}
