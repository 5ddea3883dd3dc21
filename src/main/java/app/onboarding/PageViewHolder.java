/*
 * Caches the four views of one guide page, so binding sets images and text without repeated
 * lookups.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garravel.gps.trackinglocation.R;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final TextView titleView;
    public final TextView subtitleView;

    public PageViewHolder(View view) {
        super(view);
        // Each lookup is cast, so the layout must give these ids an ImageView or TextView of the
        // matching type.
        this.imageFirst = (ImageView) view.findViewById(R.id.image_first);
        this.imageSecond = (ImageView) view.findViewById(R.id.image_sencond);
        this.titleView = (TextView) view.findViewById(R.id.title_root_splash);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle_root_splash);
    }
}
