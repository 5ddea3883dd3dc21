/*
 * Shows the dialog_loading_list layout full-screen over a transparent window background.
 */
package com.garravel.gps.trackinglocation.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.garravel.gps.trackinglocation.R

class DialogLoadList(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading_list)


        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back presses and outside touches do not close it, so the code that shows it must also
        // dismiss it.
        setCancelable(false)
    }
}
