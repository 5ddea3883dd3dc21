/*
 * Routes a successful task result to a Kotlin Function1 chosen at construction. The switch in
 * onSuccess has explicit cases for 0 to 6, 8, 9 and 21 to 28, and every type without its own case,
 * such as the 29 used after the splash settings query, takes the default branch, which acts like
 * the plain invoke cases.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.garravel.gps.trackinglocation.network.LocationService;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One OnSuccessListener shared by many queries, with `type` picking the branch. Most branches pass
 * the result unchanged to callback.invoke. Types 2 and 3 instead hand the callback and the result
 * to a static forward method.
 */
public final class TaskSuccessHandler<T> implements OnSuccessListener<T> {
    /**
     * Values 7, 10 to 20 and anything above 28 behave like the invoke cases via default.
     */
    public final int type;
    /**
     * A null callback makes the invoke branches throw NullPointerException before invoke; types 2
     * and 3 pass it on without that check.
     */
    public final Function1 callback;

    /**
     * Type comes first here, unlike TaskCompleteHandler, whose constructor takes the target first.
     */
    public TaskSuccessHandler(int i, Function1 function1) {
        this.type = i;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(T obj) {
        switch (this.type) {
            case 0:
                // Kotlin's Intrinsics throws NullPointerException if callback is null; the result
                // obj is not checked and is passed as is, null included.
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 2:
                // Save results go through LocationService, which receives the callback and result
                // instead of a direct invoke.
                LocationService.forwardSaveResult(this.callback, obj);
                return;
            case 3:
                // Fetch results take the same route through LocationService's other forward
                // method.
                LocationService.forwardFetchResult(this.callback, obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 21:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 22:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 23:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 24:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 25:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 26:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 27:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 28:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            // Shared by every unlisted type, including the 29 registered by the splash settings
            // query.
            default:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
        }
    }
}
