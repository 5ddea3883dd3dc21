/*
 * Holds one zone row's view binding together with its adapter; the binding's root view becomes the
 * row view that RecyclerView manages.
 */
package app.velvinix;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ZoneItemBinding;

/** ViewHolder of zone item. */
public final class VelviNixViewHolder extends RecyclerView.ViewHolder {

    public final ZoneItemBinding binding;
    public final AlertZoneAdapter adapter;
    public static final int VIEW_TYPE = 0;

    public VelviNixViewHolder(AlertZoneAdapter adapter, ZoneItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
