/*
 * Adapts a Play tasks success listener to a Kotlin one-argument function: whatever the task
 * delivers is passed straight to function for both kind values.
 */
package app.ads;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessCallbackAdapter implements OnSuccessListener {
    public final kotlin.jvm.functions.Function1<Object, Object> function;
    public final int kind;

    public SuccessCallbackAdapter(int kind, UpdateStateHandler function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (kind == 0) {
            function.invoke(obj);
        } else {
            function.invoke(obj);
        }
    }
}
