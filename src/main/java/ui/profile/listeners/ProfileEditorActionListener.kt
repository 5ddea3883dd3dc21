/*
 * One listener class serves all three profile fields; the field index is stored but not read.
 */
package ui.profile.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity

/**
 * Keyboard action of the profile fields (0 email, 1 name, 2 phone): "done" closes the keyboard
 * and clears the focus; other actions keep their default handling.
 */
class ProfileEditorActionListener(val activity: ProfileActivity, val field: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions lets the field's default handling run, such as moving
        // to the next field.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        v.clearFocus()
        // Returning true consumes done, so the default done handling does not also run.
        return true
    }
}
