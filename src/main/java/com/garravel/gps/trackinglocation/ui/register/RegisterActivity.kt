/*
 * Sets up a registration form. The phone field gets an input filter, and a country spinner keeps
 * dialCode matched to the chosen country. Each submit tap shows a full-screen loading dialog and,
 * one second later, runs UiDispatcher with code 12. initView must run before showLoadingDialog can
 * show anything, because initView creates loadingDialog; it also draws a fresh uuid.
 */
package com.garravel.gps.trackinglocation.ui.register

import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.model.Countries
import com.garravel.gps.trackinglocation.model.Country
import country.CountryAdapter
import databinding.RegisterBinding
import app.ui.dialog.FullScreenDialog
import app.callback.UiDispatcher
import ui.profile.listeners.ProfileInputFilter

class RegisterActivity : BaseActivity<RegisterBinding>() {

    companion object {

    }

    var loadingDialog: FullScreenDialog? = null
    val TAG = "RegisterActivity"
    var uuid = ""
    private val dash = "-"
    /**
     * Starts as "+93" and is replaced by the trimmed dial code of each country picked in the
     * spinner.
     */
    var dialCode = "+93"

    fun showLoadingDialog() {
        // The dialog is not shown before initView creates it, and show() is not called on a dialog
        // that is already showing.
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
        // Posted on every call, whether or not the dialog was shown, so two quick taps queue two
        // dispatches a second apart.
        Handler().postDelayed({
            UiDispatcher(this, 12).run()
        }, 1000)
    }

    override fun setBinding(inflater: LayoutInflater): RegisterBinding {
        return RegisterBinding.inflate(inflater)
    }

    override fun initView() {
        loadingDialog = FullScreenDialog(this@RegisterActivity, 0)
        // A UUID string has 36 characters in 8-4-4-4-12 groups; removing the four dashes leaves 32
        // hex characters.
        uuid = java.util.UUID.randomUUID().toString().replace(dash, "")
        val phoneFilter = ProfileInputFilter(this, 1)
        binding.edtPhone.filters = arrayOf(phoneFilter)
        binding.tvSubmit.setOnClickListener {
            showLoadingDialog()
        }
        // Returning false never consumes the touch, so the scroll view still scrolls as usual.
        binding.scrollView.setOnTouchListener { _, _ ->
            false
        }
        initSpinner()
    }

    private fun initSpinner() {
        val tempList: List<Country> = Countries.countries
        Log.e(TAG, "initSpinner: " + tempList.size)
        val customAdapter = CountryAdapter()
        customAdapter.countries = tempList
        customAdapter.inflater = LayoutInflater.from(this@RegisterActivity)
        binding.spinnerCountry.adapter = customAdapter
        binding.spinnerCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (parent != null) {
                    // The cast relies on the spinner's items being the Country objects the adapter
                    // was given; toString().trim() stores a value such as " +44 " as "+44".
                    val countryObj: Country = parent.selectedItem as Country
                    dialCode = countryObj.dialCode.toString().trim()
                }
            }

            // With no selection, the previous dialCode stays in place.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
}
