/*
 * Shows alert history in a RecyclerView, one row per entry, each naming a person, whether they
 * arrived at or left a zone, and when. setData replaces the backing list, and binData reads it by
 * position when drawing each row. An entry with id -1 is a sample row: it gets a fixed
 * description, a disabled delete icon and a toast on tap. The delete icon opens deleteConfirm,
 * which hands the row position to onClickDelete; the adapter never removes the row from listNotifi
 * itself.
 */
package com.garravel.gps.trackinglocation.ui.notification

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.databinding.LayoutItemNotifiBinding
import com.garravel.gps.trackinglocation.model.AlertHistoryEntity
import com.garravel.gps.trackinglocation.util.toDateTimeFormat

class NotifiAdapter(var context: Context) :
    RecyclerView.Adapter<NotifiAdapter.NotifiHolder>() {
    /**
     * Backing list for getItemCount and binData, refilled in place by setData.
     */
    var listNotifi: MutableList<AlertHistoryEntity> = ArrayList()
    /**
     * Set by the owner; it receives the adapter position of the row the user confirmed for
     * deletion.
     */
    var onClickDelete: ((Int) -> Unit)? = null

    fun setData(data: List<AlertHistoryEntity>) {
        listNotifi.clear()
        listNotifi.addAll(data)
        // Show a sample entry (id -1) when there is no history yet
        if (listNotifi.isEmpty()) {
            listNotifi.add(
                AlertHistoryEntity(
                    -1,
                    0,
                    "",
                    "",
                    context.getString(R.string.Sample_name),
                    false,
                    true,
                    1,
                    System.currentTimeMillis(),
                    false
                )
            )
        }
        // The whole list was replaced, so every row is redrawn rather than notifying per item.
        notifyDataSetChanged()
    }

    /**
     * Both buttons dismiss the dialog, but only tv_delete forwards pos; if onClickDelete is null,
     * confirming just closes it.
     */
    fun deleteConfirm(pos: Int) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.layout_delete)
        // A transparent window background lets the layout's own shape show, and the width fills
        // the screen while the height wraps the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        dialog.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener {
                dialog.dismiss()
            }
        dialog.findViewById<TextView>(R.id.tv_delete)
            .setOnClickListener {
                onClickDelete?.invoke(pos)
                dialog.dismiss()
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotifiHolder(
        LayoutItemNotifiBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    )

    override fun getItemCount() = listNotifi.size

    override fun onBindViewHolder(holder: NotifiHolder, position: Int) {
        holder.binData(position)
    }

    inner class NotifiHolder(var binding: LayoutItemNotifiBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun binData(pos: Int) {
            val item = listNotifi[pos]
            // The "---" fallback is also used in the description, so a blank name with zone "Home"
            // on enter reads "--- <arrived text> Home".
            val name = if (item.userName.isNullOrBlank()) "---" else item.userName
            binding.tvName.text = name
            binding.tvTime.text = item.time.toDateTimeFormat()

            // onEnter picks between the arrived and has_left strings; zoneName is inserted as-is.
            if (item.id != -1) {
                if (item.onEnter) {
                    binding.tvDesc.text =
                        "$name ${context.getString(R.string.arrived)} ${item.zoneName}"
                } else {
                    binding.tvDesc.text =
                        "$name ${context.getString(R.string.has_left)} ${item.zoneName}"
                }
            } else {
                binding.tvDesc.text = context.getString(R.string.Sample_alert_notification)
            }

            // The sample row's delete icon is disabled so it does not react, and real rows open
            // the confirm dialog for this position.
            if (item.id != -1) {
                binding.ivDelete.isEnabled = true
                binding.ivDelete.setOnClickListener { deleteConfirm(pos) }
            } else {
                binding.ivDelete.isEnabled = false
            }

            // Taps on real rows do nothing here; only the sample row responds, with a toast.
            binding.root.setOnClickListener {
                if (item.id == -1) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.txt_sample_file),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
