/*
 * Reacts to a context becoming available by switching on id: 0 passes the activity to
 * ComponentActivity.b, and any other id casts it to FragmentActivity for FragmentActivity.d, a
 * cast that fails only at call time.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import contextaware.OnContextAvailableListener;

public final class g_2 implements OnContextAvailableListener {
    public final int id;
    public final ComponentActivity activity;

    public g_2(ComponentActivity componentActivity, int i) {
        this.id = i;
        this.activity = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.id) {
            case 0:
                ComponentActivity.b(this.activity);
                return;
            default:
                FragmentActivity.d((FragmentActivity) this.activity);
                return;
        }
    }
}
