/*
 * A help-guide item's constraints are rewired and its guide image chosen in one of two
 * arrangements, selected by variant. Variant 0 chains header below image and detail below header,
 * and frees the image's bottom. Any other variant clears the tops of header and detail and pins
 * the image's bottom to the header's top. Each run clones the layout's current constraints, edits
 * them, applies them and requests a new layout.
 */
package ads.nativead;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import app.databinding.HelpGuideBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HelpGuideLayoutRunnable implements Runnable {

    /**
     * HelpGuideLayoutListener passes 0 when viewSpace is taller than viewContent, and 1 otherwise.
     */
    public final int variant;
    public final HelpGuideViewHolder owner;
    public final NativeAdItem helpGuideModel;

    public HelpGuideLayoutRunnable(HelpGuideViewHolder helpGuideViewHolder, NativeAdItem helpGuideModel, int variant) {
        this.variant = variant;
        this.owner = helpGuideViewHolder;
        this.helpGuideModel = helpGuideModel;
    }

    @Override
    public final void run() {
        // Constraint sides: 3 = top, 4 = bottom
        switch (this.variant) {
            case 0: {
                HelpGuideViewHolder viewHolder = this.owner;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                NativeAdItem helpGuidModel = this.helpGuideModel;
                Intrinsics.checkNotNullParameter(helpGuidModel, "$helpGuidModel");
                // Cloning copies the current constraints, so only the connections edited below
                // change.
                ConstraintSet constraintSet = new ConstraintSet();
                HelpGuideBinding helpGuideBinding = viewHolder.binding;
                constraintSet.clone((ConstraintLayout) helpGuideBinding.layoutGuide);
                View viewHeader = helpGuideBinding.viewHeader;
                ImageView imageGuide = (ImageView) helpGuideBinding.imageGuide;
                // The header's top goes to the image's bottom, and the next line puts the detail's
                // top on the header's bottom.
                constraintSet.connect(viewHeader.getId(), 3, imageGuide.getId(), 4);
                constraintSet.connect(helpGuideBinding.viewDetail.getId(), 3, viewHeader.getId(), 4);
                // With its bottom released, the image no longer pins to whatever it was tied to
                // below.
                constraintSet.clear(imageGuide.getId(), 4);
                // Example: viewSpace 500 against viewImageSpace 320 picks expandedImageRes; equal
                // or smaller space picks imageRes.
                imageGuide.setImageResource(helpGuideBinding.viewSpace.getHeight() > helpGuideBinding.viewImageSpace.getHeight() ? helpGuidModel.expandedImageRes : helpGuidModel.imageRes);
                ConstraintLayout constraintLayout = (ConstraintLayout) helpGuideBinding.layoutGuide;
                constraintSet.applyTo(constraintLayout);
                // Drops any constraint set stored on the layout, so the next layout uses the
                // constraints just applied.
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
                break;
            }
            default: {
                HelpGuideViewHolder viewHolder = this.owner;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                NativeAdItem helpGuidModel = this.helpGuideModel;
                Intrinsics.checkNotNullParameter(helpGuidModel, "$helpGuidModel");
                ConstraintSet constraintSet = new ConstraintSet();
                HelpGuideBinding helpGuideBinding = viewHolder.binding;
                constraintSet.clone((ConstraintLayout) helpGuideBinding.layoutGuide);
                View viewHeader = helpGuideBinding.viewHeader;
                // With the tops of header and detail released, the image's bottom is tied to the
                // header's top, which places the image above the header.
                constraintSet.clear(viewHeader.getId(), 3);
                constraintSet.clear(helpGuideBinding.viewDetail.getId(), 3);
                ImageView imageGuide = (ImageView) helpGuideBinding.imageGuide;
                constraintSet.connect(imageGuide.getId(), 4, viewHeader.getId(), 3);

                // This arrangement always uses the normal image, never the expanded one.
                imageGuide.setImageResource(helpGuidModel.imageRes);
                ConstraintLayout constraintLayout = (ConstraintLayout) helpGuideBinding.layoutGuide;
                constraintSet.applyTo(constraintLayout);
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
                break;
            }
        }
    }
}
