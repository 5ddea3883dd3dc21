/*
 * After each layout change of a help-guide item, the item's measured heights are compared and a
 * HelpGuideLayoutRunnable is posted to rearrange its constraints.
 */
package ads.nativead;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.HelpGuideBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HelpGuideLayoutListener implements View.OnLayoutChangeListener {

    public final HelpGuideViewHolder owner;
    public final NativeAdItem helpGuideModel;

    public HelpGuideLayoutListener(HelpGuideViewHolder helpGuideViewHolder, NativeAdItem helpGuideModel) {
        this.owner = helpGuideViewHolder;
        this.helpGuideModel = helpGuideModel;
    }

    /**
     * Posting to layoutGuide runs the constraint change after the current layout pass, not inside
     * it. For example, viewSpace 400 and viewContent 300 give variant 0, while equal heights give
     * variant 1.
     */
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        HelpGuideViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        NativeAdItem helpGuideModel = this.helpGuideModel;
        Intrinsics.checkNotNullParameter(helpGuideModel, "$helpGuidModel");
        HelpGuideBinding binding = owner.binding;
        // Choose the layout variant once the view heights are known
        ((ConstraintLayout) binding.layoutGuide).post(binding.viewSpace.getHeight() > binding.viewContent.getHeight()
                ? new HelpGuideLayoutRunnable(owner, helpGuideModel, 0)
                : new HelpGuideLayoutRunnable(owner, helpGuideModel, 1));
    }
}
