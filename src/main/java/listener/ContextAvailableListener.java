/*
 * Bridges the activity's context-available hook to its Hilt injection. The listener keeps the
 * activity and an id, and each callback asks that activity to inject.
 */
package listener;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ads.nativead.BaseHiltActivity;

/**
 * Registered by BaseHiltActivity's constructor: once the activity has a context (just before
 * onCreate) it injects the activity's Hilt component. The id only tells the screens apart.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseHiltActivity activity;
    public final int id;

    public ContextAvailableListener(BaseHiltActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is ignored; injection works through the activity given at
        // construction.
        this.activity.injectIfNeeded();
    }
}
