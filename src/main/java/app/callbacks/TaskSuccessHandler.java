package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.garravel.gps.trackinglocation.Application;
import com.garravel.gps.trackinglocation.network.LocationService;
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity;
import com.garravel.gps.trackinglocation.ui.findtheway.FindTheWayActivity;
import com.garravel.gps.trackinglocation.ui.home.HomeActivity;
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap;
import com.garravel.gps.trackinglocation.ui.profile.ProfileActivity;
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity;
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity;
import app.ui.dialog.LocationDialog;
import ads.nativebinding.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One OnSuccessListener shared by many queries, with `type` picking the branch. Most branches pass
 * the result unchanged to callback.invoke. Types 2 and 3 instead hand the callback and the result
 * to a static forward method.
 */
public final class TaskSuccessHandler<T> implements OnSuccessListener<T> {
    public final int type;
    public final Function1 callback;

    /**
     * The callback is not checked here. Branches that invoke it directly call
     * checkNotNullParameter first, so a null callback fails only when a task succeeds.
     */
    public TaskSuccessHandler(int i, Function1 function1) {
        this.type = i;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(T obj) {
        switch (this.type) {
            case 0:
                int i = Application.sequence;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 1:
                int i2 = Application.sequence;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 2:
                // Types 2 and 3 delegate to LocationService rather than invoking the callback in
                // this class.
                LocationService.forwardSaveResult(this.callback, obj);
                return;
            case 3:
                LocationService.forwardFetchResult(this.callback, obj);
                return;
            case 4:
                int i3 = AddFriendActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 5:
                int i4 = AddFriendActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 6:
                int i5 = AddFriendActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 9:
                int i7 = FindTheWayActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 21:
                int i8 = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 22:
                int i9 = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 23:
                int i10 = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 24:
                int i11 = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 25:
                int i12 = CreateQRActivity.MODE_NONE;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
            case 26:
                int i13 = CreateQRActivity.MODE_NONE;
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
            // This branch is reached by type 7, which has no case of its own, and by type 29, the
            // splash settings query. Any other unlisted value also ends up here.
            default:
                int i14 = SplashActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
        }
    }
}
