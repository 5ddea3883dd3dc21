/*
 * Supplies country rows to a spinner through BaseAdapter, each showing a flag chosen by the
 * country code next to the code and dial code, as in "code dialCode". getView inflates a new row
 * on every call, and getItem returns the Country at that position. getItemId returns 0 for every
 * position.
 */
package com.garravel.gps.trackinglocation.ui.register

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.haipq.android.flagkit.FlagImageView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.model.Country

class CustomSpinnerAdapter(var context: Context, var countries: List<Country>) :
    BaseAdapter() {
    /**
     * Created once from the constructor's context and reused for every getView call.
     */
    var inflter: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): Country = countries[position]

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflated with attachToRoot false, so the caller places the returned view.
        val view = inflter.inflate(R.layout.custom_spinner_items, parent, false)
        val flagImage: FlagImageView
        val countryCodeTxt: TextView
        flagImage = view.findViewById(R.id.imageView)
        countryCodeTxt = view.findViewById(R.id.textView)
        flagImage.setCountryCode(countries[position]?.code)
        countryCodeTxt.text = "${countries[position]?.code} ${countries[position]?.dialCode}"
        return view
    }
}
