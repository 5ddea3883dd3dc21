/*
 * Extension callable on any View, so callers write view.hide().
 */
package extensions

import android.view.View

/**
 * Removes the view from the layout (GONE).
 */
fun View.hide() {
    visibility = View.GONE
}
