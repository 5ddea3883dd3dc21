/*
 * Abstract base for dialog fragments; onAttach only forwards to DialogFragment's own handling.
 */
package com.garravel.gps.trackinglocation.base

import android.content.Context
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
}
