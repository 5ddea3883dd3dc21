/*
 * Shows alert zones in a RecyclerView, each row with a name, an address, a danger or safe icon
 * chosen by status, and edit and delete buttons. setData replaces the backing list and adds a
 * sample zone with id -1 when the data is empty; that entry has its buttons disabled and shows a
 * toast when tapped. Edit taps and confirmed deletes are not handled here but are reported by row
 * position through onClickEdit and onClickDelete, which the owner sets.
 */
package com.garravel.gps.trackinglocation.ui.velvinix

import android.annotation.SuppressLint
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
import com.garravel.gps.trackinglocation.databinding.LayoutItemVelviNixBinding
import com.garravel.gps.trackinglocation.model.AlertZoneEntity

class VelviNixAdapter(var context: Context) : RecyclerView.Adapter<VelviNixAdapter.ZoneHolder>() {
    /**
     * Holders read this list at bind time, so change it through setData or updateData, which
     * notify the adapter.
     */
    var listZone: MutableList<AlertZoneEntity> = ArrayList()
    /**
     * Both receive the position captured when the row was bound; while null, the taps do nothing.
     */
    var onClickDelete:((Int)->Unit)? = null
    var onClickEdit:((Int)->Unit)? = null

    inner class ZoneHolder(var binding: LayoutItemVelviNixBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("ResourceAsColor")
        fun binData(pos: Int) {
            val item = listZone[pos]
            binding.tvName.text = item.zoneName
            binding.tvAddress.text = item.address
            // Status 0 shows the danger icon; any other value shows the safe icon.
            if (item.status == 0) {
                binding.ivZone.setImageResource(R.drawable.ic_danger)
            }else{
                binding.ivZone.setImageResource(R.drawable.ic_safe)
            }

            // The sample entry (id -1) can be neither edited nor deleted
            if (item.id != -1){
                binding.ivDelete.isEnabled = true
                binding.ivEdit.isEnabled = true
                // Listeners are set again on every bind because a holder is reused for other rows.
                binding.ivDelete.setOnClickListener {
                    deleteConfirm(pos)
                }

                binding.ivEdit.setOnClickListener {
                    onClickEdit?.invoke(pos)
                }
            }else{
                binding.ivDelete.isEnabled = false
                binding.ivEdit.isEnabled = false
            }

            // Real zones also get this listener, which does nothing for them and replaces one left
            // by the sample entry in a recycled holder.
            binding.root.setOnClickListener {
                if (item.id == -1){
                    Toast.makeText(context,context.getString(R.string.txt_sample_file),Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    fun setData(data: List<AlertZoneEntity>){
        listZone.clear()
        listZone.addAll(data)
        // Show a sample zone when there are none
        if (listZone.size <= 0){
            // With empty input the sample is the only entry, at index 0, so getItemCount returns
            // 1.
            listZone.add(AlertZoneEntity(-1,"Sample Location",34.0522342,-118.2436849,"100 W 1st St, Los Angeles, CA 90012, Hoa Kỳ",true,true,1,400))
        }
        // The whole list is redrawn because its contents may have changed completely.
        notifyDataSetChanged()
    }

    /**
     * p must be a valid index in listZone, or the assignment throws IndexOutOfBoundsException.
     */
    fun updateData(p:Int,zone: AlertZoneEntity){
        listZone[p] = zone
        notifyItemChanged(p)
    }

    @SuppressLint("SetTextI18n")
    fun deleteConfirm(pos: Int){
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.layout_delete)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        val tv_cancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        val tv_delete = dialog.findViewById<TextView>(R.id.tv_delete)
        tv_cancel.setOnClickListener {
            dialog.dismiss()
        }

        // Passes the position bound when the dialog was opened; it is not read again at click
        // time.
        tv_delete.setOnClickListener {
            onClickDelete?.invoke(pos)
            dialog.dismiss()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneHolder {
        // Inflates with the adapter's context rather than the parent's, without attaching to the
        // parent.
        return ZoneHolder(LayoutItemVelviNixBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun getItemCount(): Int {
        return listZone.size
    }

    override fun onBindViewHolder(holder: ZoneHolder, position: Int) {
        holder.binData(position)
    }


}
