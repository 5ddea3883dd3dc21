/*
 * InputFilter that strips every non-digit from typed or pasted text.
 */
package ui.profile.listeners

import android.text.InputFilter
import android.text.Spanned

/**
 * Phone-field filter (ProfileActivity and RegisterActivity): only digits get through. The owner
 * and kind only tag the caller.
 */
class ProfileInputFilter(val owner: Any, val kind: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Pasting "12-34" keeps "1234", which is shorter than the 5 characters given, so "1234"
        // replaces the input. Typing "7" or deleting keeps everything, so null is returned.
        val kept = StringBuilder()
        for (i in start until end) {
            if (Character.isDigit(source[i])) kept.append(source[i])
        }
        // null keeps the input unchanged
        return if (kept.length == end - start) null else kept
    }
}
