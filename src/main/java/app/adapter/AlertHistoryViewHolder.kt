package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRowBinding

/**
 * Row holder of MultiViewAdapter's alert-history mode (item_alert_history).
 */
class AlertHistoryViewHolder(val adapter: MultiViewAdapter, val binding: ItemRowBinding) :
    RecyclerView.ViewHolder(binding.root)
