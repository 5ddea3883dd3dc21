/*
 * Lists saved addresses, each row with a title, address text, an optional picture and a selection
 * mark. setData replaces listModel, and binData draws each row from it. When there is no data, the
 * list gets a sample entry with id -1, which shows the placeholder picture and answers taps with a
 * toast. Selection is not stored here: each bind checks SaveAddressActivity.addressCache for the
 * row's id, so changes to that cache show only after rows are rebound.
 */
package com.garravel.gps.trackinglocation.ui.saveaddress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MySaveAddress
import com.garravel.gps.trackinglocation.databinding.LayoutItemSaveAddressBinding
import com.garravel.gps.trackinglocation.util.MyApp

class SaveAddressAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by binData and getItemCount and replaced by setData.
     */
    var listModel: MutableList<MySaveAddress> = ArrayList()
    /**
     * Receives the adapter position, not the address id, so the owner looks the entry up in
     * listModel.
     */
    var onAddressClicked: ((Int) -> Unit)? = null

    fun setData(data: List<MySaveAddress>) {
        listModel.clear()
        if (data.size > 0) {
            listModel.addAll(data)
        } else {
            // Show a sample entry (id -1) when there are no saved addresses
            listModel.add(
                MySaveAddress(
                    -1, context.getString(R.string.Sample_location),
                    null, context.getString(R.string.Sample_location), 0.0, 0.0
                )
            )
        }
        // The list is rebuilt completely, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SaveAddressHD(
            LayoutItemSaveAddressBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

    override fun getItemCount() = listModel.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SaveAddressHD).binData(position)
    }

    inner class SaveAddressHD(private val binding: LayoutItemSaveAddressBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun binData(position: Int) {
            val mAddress = listModel[position]
            binding.tvTitle.text = mAddress.title
            binding.tvContent.text = mAddress.address
            // The empty-address picture shows unless a real entry's pic decodes to a bitmap.
            binding.ivAddress.setImageResource(R.drawable.ic_emty_save_address)
            if (mAddress.id != -1) {
                // A null pic gives a null bitmap, so the placeholder set just above stays.
                val mBitmap = mAddress.pic?.let { MyApp.toBitmap(it) }
                if (mBitmap != null) {
                    binding.ivAddress.setImageBitmap(mBitmap)
                }
            }
            // A row shows as selected when its id appears in SaveAddressActivity.addressCache.
            val listSelect =
                SaveAddressActivity.addressCache.filter { it.id == mAddress.id }.size
            if (listSelect > 0) binding.ivSelect.visibility = View.VISIBLE
            else binding.ivSelect.visibility = View.INVISIBLE

            binding.root.setOnClickListener {
                if (mAddress.id == -1) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.txt_sample_file),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // The position is the one captured when this row was bound.
                onAddressClicked?.invoke(position)
            }
        }
    }
}
