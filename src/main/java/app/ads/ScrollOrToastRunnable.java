/*
 * Deferred UI step for PermissionDialog, posted to a handler, whose action picks what it does.
 * Actions 0 to 3 scroll the dialog's horizontal scroll view to one option view's position. Any
 * other action highlights the option matching the dialog's permissionState and shows a toast
 * naming the permission to grant. It reads the dialog's binding and context at run time, so it
 * sees whatever state the dialog has when the delay ends. PermissionOptionClickListener posts it
 * with action 4 two seconds after a click.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import databinding.PermissionDialogBinding;
import dialogs.PermissionDialog;
import permission.PermissionUtils;
import kotlin.jvm.internal.Intrinsics;
import com.garravel.gps.trackinglocation.R;

public final class ScrollOrToastRunnable implements Runnable {
    /**
     * 0 to 3 target titleView, bodyView, ctaView and priceView in that order; the same order maps
     * permissionState 0 to 3 in the default branch.
     */
    public final int action;
    public final PermissionDialog dialog;

    public ScrollOrToastRunnable(PermissionDialog owner, int i) {
        this.action = i;
        this.dialog = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        int i = this.action;
        PermissionDialog owner = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                PermissionDialogBinding adFrameHolder = owner.views;
                // With no binding or no scroll view the run does nothing, but a null target view
                // makes checkNotNull throw.
                if (adFrameHolder != null) {
                    HorizontalScrollView horizontalScrollView = adFrameHolder.scrollView;
                    if (horizontalScrollView != null) {
                        View titleView = adFrameHolder.titleView;
                        Intrinsics.checkNotNull(titleView);
                        // scrollTo takes the view's x position, truncated to int, and keeps the
                        // vertical scroll at 0; for example, a view at x 412.5 gives scrollTo(412,
                        // 0).
                        horizontalScrollView.scrollTo((int) titleView.getX(), 0);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                PermissionDialogBinding adFrameHolder2 = owner.views;
                if (adFrameHolder2 != null) {
                    HorizontalScrollView horizontalScrollView2 = adFrameHolder2.scrollView;
                    if (horizontalScrollView2 != null) {
                        View bodyView = adFrameHolder2.bodyView;
                        Intrinsics.checkNotNull(bodyView);
                        // Same scroll using bodyView; cases 2 and 3 repeat it for ctaView and
                        // priceView.
                        horizontalScrollView2.scrollTo((int) bodyView.getX(), 0);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                PermissionDialogBinding adFrameHolder3 = owner.views;
                if (adFrameHolder3 != null) {
                    HorizontalScrollView horizontalScrollView3 = adFrameHolder3.scrollView;
                    if (horizontalScrollView3 != null) {
                        View ctaView = adFrameHolder3.ctaView;
                        Intrinsics.checkNotNull(ctaView);
                        horizontalScrollView3.scrollTo((int) ctaView.getX(), 0);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                PermissionDialogBinding adFrameHolder4 = owner.views;
                if (adFrameHolder4 != null) {
                    HorizontalScrollView horizontalScrollView4 = adFrameHolder4.scrollView;
                    if (horizontalScrollView4 != null) {
                        View priceView = adFrameHolder4.priceView;
                        Intrinsics.checkNotNull(priceView);
                        horizontalScrollView4.scrollTo((int) priceView.getX(), 0);
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // permissionState is read now, not when the runnable was posted.
                int i2 = owner.permissionState;
                PermissionDialogBinding adFrameHolder5 = owner.views;
                Context context;
                String string;
                // Each known state highlights its view when the binding has it, then builds the
                // message from help_grant_permission, with that permission's name string as the
                // format argument.
                if (i2 == 0) {
                    if (adFrameHolder5 != null) {
                        TextView titleText = adFrameHolder5.titleView;
                        if (titleText != null) {
                            PermissionUtils.highlight(titleText);
                        }
                    }
                    // The context comes from the dialog even when the binding is null, so the
                    // toast still shows without the highlight.
                    context = owner.context;
                    string = context.getString(R.string.help_grant_permission, context.getString(R.string.Active_Storage));
                } else if (i2 == 1) {
                    if (adFrameHolder5 != null) {
                        TextView bodyText = adFrameHolder5.bodyView;
                        if (bodyText != null) {
                            PermissionUtils.highlight(bodyText);
                        }
                    }
                    context = owner.context;
                    string = context.getString(R.string.help_grant_permission, context.getString(R.string.Active_Camera));
                } else if (i2 == 2) {
                    if (adFrameHolder5 != null) {
                        TextView ctaText = adFrameHolder5.ctaView;
                        if (ctaText != null) {
                            PermissionUtils.highlight(ctaText);
                        }
                    }
                    context = owner.context;
                    string = context.getString(R.string.help_grant_permission, context.getString(R.string.Active_Location));
                } else if (i2 == 3) {
                    if (adFrameHolder5 != null) {
                        TextView priceText = adFrameHolder5.priceView;
                        if (priceText != null) {
                            PermissionUtils.highlight(priceText);
                        }
                    }
                    context = owner.context;
                    string = context.getString(R.string.help_grant_permission, context.getString(R.string.Active_Notification));
                } else {
                    return;
                }
                // A single toast call serves all four states, using the context and string picked
                // above.
                Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
