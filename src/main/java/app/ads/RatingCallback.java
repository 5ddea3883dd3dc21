/*
 * Reacts to a rating dialog's buttons by recording a "rated" flag in the "data" preferences. When
 * finishOnClose is set, some paths also close every activity in the task.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.nlbn.ads.callback.IClickBtn;
import com.garravel.gps.trackinglocation.R;
import ads.nativebinding.AppUtils;

public final class RatingCallback implements IClickBtn {
    public final boolean finishOnClose;
    public final Context context;
    public final Activity activity;

    public RatingCallback(boolean finishOnClose, Context context, Activity activity) {
        this.finishOnClose = finishOnClose;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void onClickRate(float rating) {
        // Ratings below 1 are ignored. Ratings from 1 up to but not reaching 5 record the flag and
        // show a toast, while a rating of 5 changes nothing in this method.
        if (rating < 1.0f) return;

        if (rating < 5.0f) {
            SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
            editor.putBoolean("rated", true);
            // commit writes synchronously, so the flag is stored before finishAffinity can end the
            // task.
            editor.commit();
            Toast.makeText(context, context.getString(R.string.Rate_Success), Toast.LENGTH_SHORT).show();
            if (finishOnClose) {
                // incrementCount also runs on the not-now path, but not after a successful review.
                AppUtils.incrementCount(context);
                activity.finishAffinity();
            }
        }
    }

    @Override
    public final void onReviewAppSuccess() {
        SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putBoolean("rated", true);
        editor.commit();
        if (finishOnClose) {
            activity.finishAffinity();
        }
    }

    @Override
    public final void onclickNotNow() {
        if (finishOnClose) {
            AppUtils.incrementCount(context);
            activity.finishAffinity();
        }
    }
}
