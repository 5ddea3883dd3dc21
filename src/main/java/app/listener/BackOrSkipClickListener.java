/*
 * Routes one click by kind. Kind 7 calls onBackPressed on the target activity, kind 8 runs the
 * adapter's helper with 0, and any other kind does nothing.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

/**
 * Click handler shared by several screens; kind selects the action. Kind 7 is the back button of
 * the second guide screen; kind 8 the skip label of an intro page.
 */
public final class BackOrSkipClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * target is untyped and each kind casts it, so kind and target must match or the click throws
     * ClassCastException.
     */
    public BackOrSkipClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7:
                ((Activity) target).onBackPressed();
                return;
            case 8:
                // The skip label of an intro page runs the adapter's page action.
                kotlin.jvm.functions.Function1<Integer, Object> helper = ((app.adapter.MultiViewAdapter) target).getHelper();
                if (helper != null) {
                    helper.invoke(0);
                }
                return;
            default:
                return;
        }
    }
}
