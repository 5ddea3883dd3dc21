/*
 * A click listener bound to the guide activity, with one instance per control chosen by the action
 * code. It reads the activity's currentPage and either moves the view pager or calls
 * finishIntroAndNavigate.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.garravel.gps.trackinglocation.ui.guide.GuideOneActivity;

import databinding.GuideOneBinding;

public final class GuideClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for stepping forward, anything else for leaving the guide.
     */
    public final int action;
    public final GuideOneActivity activity;

    public GuideClickListener(GuideOneActivity guideOneActivity, int action) {
        this.action = action;
        this.activity = guideOneActivity;
    }

    // Action 0 advances to the next guide page and finishes on the last one; any other action finishes at once
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // currentPage 0 moves the pager to page 1, page 1 moves it to page 2, page 2 calls
                // finishIntroAndNavigate, and any other value does nothing.
                int currentPage = this.activity.currentPage;
                if (currentPage != 0) {
                    if (currentPage != 1) {
                        if (currentPage != 2) {
                            return;
                        }
                        this.activity.finishIntroAndNavigate();
                    } else {
                        ((GuideOneBinding) this.activity.getBinding()).viewPager.setCurrentItem(2);
                    }
                } else {
                    ((GuideOneBinding) this.activity.getBinding()).viewPager.setCurrentItem(1);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.finishIntroAndNavigate();
                return;
            }
        }
    }
}
