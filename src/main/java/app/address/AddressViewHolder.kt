package app.address

import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiViewAdapter
import app.databinding.ItemRowBinding

/**
 * Row holder of MultiViewAdapter's saved-address mode (item_save_address).
 */
class AddressViewHolder(val adapter: MultiViewAdapter, val binding: ItemRowBinding) :
    RecyclerView.ViewHolder(binding.root)
