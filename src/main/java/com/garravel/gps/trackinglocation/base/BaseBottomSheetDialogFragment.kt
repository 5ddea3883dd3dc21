/*
 * Abstract base for bottom sheet dialogs; its onAttach override only passes through to the
 * superclass.
 */
package com.garravel.gps.trackinglocation.base

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
}
