/*
 * Backs a list widget with a list of Country entries, showing each row's flag and a label of the
 * code followed by the dial code. Callers must set countries and inflater first, because every
 * method dereferences them with !!.
 */
package country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.haipq.android.flagkit.FlagImageView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.model.Country

class CountryAdapter : BaseAdapter() {
    @JvmField
    var countries: List<Country?>? = null

    @JvmField
    var inflater: LayoutInflater? = null

    override fun getCount(): Int {
        return countries!!.size
    }

    override fun getItem(position: Int): Any? {
        return countries!!.get(position)
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View? {
        val countryFlag: FlagImageView
        val countryCode: TextView
        // A fresh row is inflated on each call, and the recycled view passed in is ignored.
        val view = inflater!!.inflate(R.layout.country_item, viewGroup, false)
        countryFlag = view.findViewById<FlagImageView>(R.id.countryFlag)
        countryCode = view.findViewById<TextView>(R.id.countryCode)

        countryFlag.setCountryCode(countries!!.get(position)?.code)
        // For a null entry both safe calls yield null, and string concatenation renders it as
        // "null null".
        countryCode.setText(countries!!.get(position)?.code + " " + countries!!.get(position)?.dialCode)

        return view
    }
}
