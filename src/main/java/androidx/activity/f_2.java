/*
 * Supplies a saved-state Bundle by switching on id: 0 delegates to ComponentActivity.c, 1 to
 * FragmentActivity.e, and any other id calls S on the target as an X_2. The target is cast only
 * when saveState runs.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.X_2;

import savedstate.SavedStateProvider;

public final class f_2 implements SavedStateProvider {
    public final int id;
    public final Object target;

    public f_2(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (this.id) {
            case 0:
                return ComponentActivity.c((ComponentActivity) this.target);
            case 1:
                return FragmentActivity.e((FragmentActivity) this.target);
            default:
                return ((X_2) this.target).S();
        }
    }
}
