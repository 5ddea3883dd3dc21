/*
 * Shows alert zones in a RecyclerView, building each row's binding by hand and wiring its buttons
 * to AlertZoneClickListener. The context and zones fields are lateinit, so both must be set before
 * the adapter is used. setData then replaces the list and adds a placeholder row when it is empty.
 */
package app.velvinix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ZoneItemBinding
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.model.AlertZoneEntity
import com.garravel.gps.trackinglocation.ui.home.AlertClickListener
import androidx.viewbinding.ViewBindings
import android.view.View
import kotlin.jvm.internal.Ref

class AlertZoneAdapter : RecyclerView.Adapter<VelviNixViewHolder>() {

    /**
     * Mutated in place by setData; reading it before assignment throws.
     */
    lateinit var zones: ArrayList<AlertZoneEntity>

    /**
     * Receives the row position when a right button is tapped.
     */
    var onItemClick: ((Int) -> Unit)? = null
    var onItemMenuClick: ((Int) -> Unit)? = null

    /**
     * Used for inflating rows and, through the click listener, for the delete dialog.
     */
    lateinit var context: Context

    override fun getItemCount() = zones.size

    override fun onBindViewHolder(holder: VelviNixViewHolder, position: Int) {
        // Here this is the adapter the holder was created with, and it is what the listeners
        // receive.
        holder.adapter.apply {
            val zone = zones[position]
            holder.binding.nameText.text = zone.zoneName
            holder.binding.addressText.text = zone.address
            holder.binding.statusIcon.setImageResource(
                if (zone.status == 0) {
                    R.drawable.img_inside_zone
                } else {
                    R.drawable.img_outside_zone
                }
            )

            // Id -1 marks the placeholder from setData, whose buttons are disabled.
            if (zone.id != -1) {
                holder.binding.leftButton.isEnabled = true
                holder.binding.rightButton.isEnabled = true
                holder.binding.leftButton.setOnClickListener(
                    AlertZoneClickListener(
                        adapter = this,
                        position = position,
                        mode = 0
                    )
                )

                holder.binding.rightButton.setOnClickListener(
                    AlertZoneClickListener(
                        adapter = this,
                        position = position,
                        mode = 1
                    )
                )
            } else {
                holder.binding.leftButton.isEnabled = false
                holder.binding.rightButton.isEnabled = false
            }

            // Whole-row taps go to AlertClickListener with the zone wrapped in an ObjectRef, this
            // adapter and the code 4.
            holder.binding.root.setOnClickListener(AlertClickListener(Ref.ObjectRef<AlertZoneEntity>().also { it.element = zone }, this, 4))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VelviNixViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_zone_alert, parent, false)
        // Tracks which child view is being looked up, so a missing one can be reported by name
        var missingId = R.id.left_button
        // Children are checked in turn; the first absent one leaves its id in missingId and falls
        // through to the throw.
        val leftButton = ViewBindings.findChildViewById<View>(view, R.id.left_button) as ImageView?
        if (leftButton != null) {
            missingId = R.id.right_button
            val rightButton = ViewBindings.findChildViewById<View>(view, R.id.right_button) as ImageView?
            if (rightButton != null) {
                missingId = R.id.status_icon
                val statusIcon = ViewBindings.findChildViewById<View>(view, R.id.status_icon) as ImageView?
                if (statusIcon != null) {
                    missingId = R.id.address_text
                    val addressText = ViewBindings.findChildViewById<View>(view, R.id.address_text) as TextView?
                    if (addressText != null) {
                        missingId = R.id.name_text
                        val nameText = ViewBindings.findChildViewById<View>(view, R.id.name_text) as TextView?
                        if (nameText != null) {
                            // The cast throws if the layout root is not a RelativeLayout.
                            val binding = ZoneItemBinding(
                                view as RelativeLayout,
                                leftButton,
                                rightButton,
                                statusIcon,
                                addressText,
                                nameText
                            )
                            return VelviNixViewHolder(
                                this,
                                binding
                            )
                        }
                    }
                }
            }
        }
        // For example, if only name_text is absent, missingId holds R.id.name_text and its
        // resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setData(data: List<AlertZoneEntity>) {
        zones.clear()
        zones.addAll(data)

        // An empty result gets one placeholder zone with id -1, so the list shows a disabled
        // sample row instead of nothing.
        if (zones.size <= 0) {
            zones.add(
                AlertZoneEntity(
                    -1,
                    "Sample Location",
                    34.0522342,
                    -118.2436849,
                    "100 W 1st St, Los Angeles, CA 90012, Hoa Kỳ",
                    true,
                    true,
                    1,
                    400
                )
            )
        }
        // Every row is redrawn, since the whole list may have changed.
        notifyDataSetChanged()
    }
}
