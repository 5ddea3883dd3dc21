/*
 * A RecyclerView item holder for a help guide keeps its adapter and view binding, with the
 * binding's root ConstraintLayout as the item view.
 */
package ads.nativead;

import app.adapter.MultiViewAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HelpGuideBinding;

public final class HelpGuideViewHolder extends RecyclerView.ViewHolder {

    /**
     * View type constant 0 for this holder.
     */
    public static final int VIEW_TYPE = 0;
    public final MultiViewAdapter adapter;
    public final HelpGuideBinding binding;

    public HelpGuideViewHolder(MultiViewAdapter multiViewAdapter, HelpGuideBinding helpGuideBinding) {
        super((ConstraintLayout) helpGuideBinding.root);
        this.adapter = multiViewAdapter;
        this.binding = helpGuideBinding;
    }
}
