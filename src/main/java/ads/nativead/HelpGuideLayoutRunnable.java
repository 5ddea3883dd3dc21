package ads.nativead;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.HelpGuideBinding;

/**
 * This rearranges the guide layout on the main thread, since it is posted to a view. Variant 0
 * takes the first branch and any other value takes the default.
 */
public final class HelpGuideLayoutRunnable implements Runnable {

    public final int variant;
    public final HelpGuideViewHolder owner;
    public final HelpGuideModel helpGuideModel;

    public HelpGuideLayoutRunnable(HelpGuideViewHolder helpGuideViewHolder, HelpGuideModel helpGuideModel, int variant) {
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
                P2.g_2.o(viewHolder, "this$0");
                HelpGuideModel helpGuidModel = this.helpGuideModel;
                P2.g_2.o(helpGuidModel, "$helpGuidModel");
                y.n_2 constraintSet = new y.n_2();
                HelpGuideBinding helpGuideBinding = viewHolder.binding;
                constraintSet.c((ConstraintLayout) helpGuideBinding.layoutGuide);
                View viewHeader = helpGuideBinding.viewHeader;
                ImageView imageGuide = (ImageView) helpGuideBinding.imageGuide;
                constraintSet.d(viewHeader.getId(), 3, imageGuide.getId(), 4);
                constraintSet.d(helpGuideBinding.viewDetail.getId(), 3, viewHeader.getId(), 4);
                constraintSet.b(imageGuide.getId(), 4);
                // The expanded image is shown only when viewSpace is strictly taller than
                // viewImageSpace. Equal heights keep the regular image.
                imageGuide.setImageResource(helpGuideBinding.viewSpace.getHeight() > helpGuideBinding.viewImageSpace.getHeight() ? helpGuidModel.expandedImageRes : helpGuidModel.imageRes);
                ConstraintLayout constraintLayout = (ConstraintLayout) helpGuideBinding.layoutGuide;
                constraintSet.a(constraintLayout);
                // The stored set is cleared after applying so ConstraintLayout does not re-apply
                // an older set on later measures. requestLayout then picks up the new constraints.
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
                break;
            }
            default: {
                HelpGuideViewHolder viewHolder = this.owner;
                P2.g_2.o(viewHolder, "this$0");
                HelpGuideModel helpGuidModel = this.helpGuideModel;
                P2.g_2.o(helpGuidModel, "$helpGuidModel");
                y.n_2 constraintSet = new y.n_2();
                HelpGuideBinding helpGuideBinding = viewHolder.binding;
                constraintSet.c((ConstraintLayout) helpGuideBinding.layoutGuide);
                View viewHeader = helpGuideBinding.viewHeader;
                constraintSet.b(viewHeader.getId(), 3);
                constraintSet.b(helpGuideBinding.viewDetail.getId(), 3);
                ImageView imageGuide = (ImageView) helpGuideBinding.imageGuide;
                constraintSet.d(imageGuide.getId(), 4, viewHeader.getId(), 3);

                // This branch always uses the regular image, whatever the free space.
                imageGuide.setImageResource(helpGuidModel.imageRes);
                ConstraintLayout constraintLayout = (ConstraintLayout) helpGuideBinding.layoutGuide;
                constraintSet.a(constraintLayout);
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
                break;
            }
        }
    }
}
