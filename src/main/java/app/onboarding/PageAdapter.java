/*
 * Binds onboarding pages to a RecyclerView-backed pager. onCreateViewHolder inflates one shared
 * page layout into a PageViewHolder, and onBindViewHolder fills its two images and its
 * HTML-formatted title and subtitle from resources chosen by position. The page count and context
 * are public fields that the owner sets; context must be non-null before any bind.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garravel.gps.trackinglocation.R;

import androidx.core.text.HtmlCompat;

public final class PageAdapter extends RecyclerView.Adapter {
    /**
     * Returned unchanged by getItemCount, so it decides how many pages the pager shows.
     */
    public int pageCount;
    public Context context;

    @Override
    public final int getItemCount() {
        return this.pageCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes holders come only from onCreateViewHolder.
        PageViewHolder holder = (PageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Resources are resolved through this field rather than through the holder's view context.
        Context ctx = this.context;

        TextView subtitleView = holder.subtitleView;
        TextView titleView = holder.titleView;
        ImageView imgSecond = holder.imageSecond;
        ImageView imgFirst = holder.imageFirst;

        // Texts are HTML-formatted; positions outside 0..2 are left untouched
        switch (position) {
            case 0 -> {
                imgFirst.setImageDrawable(ctx.getDrawable(R.drawable.guide_image_1_1));
                imgSecond.setImageDrawable(ctx.getDrawable(R.drawable.guide_image_1_2));
                // Flag 0 is the legacy HtmlCompat mode, so HTML tags in the strings become styled
                // text.
                titleView.setText(HtmlCompat.fromHtml(ctx.getString(R.string.all_share_you_content), 0));
                subtitleView.setText(HtmlCompat.fromHtml(ctx.getString(R.string.pop_throughout_the_world), 0));
            }
            case 1 -> {
                imgFirst.setImageDrawable(ctx.getDrawable(R.drawable.guide_image_2_1));
                imgSecond.setImageDrawable(ctx.getDrawable(R.drawable.guide_image_2_2));
                titleView.setText(HtmlCompat.fromHtml(ctx.getString(R.string.meet_global_friends), 0));
                subtitleView.setText(HtmlCompat.fromHtml(ctx.getString(R.string.try_to_connect), 0));
            }
            case 2 -> {
                imgFirst.setImageDrawable(ctx.getDrawable(R.drawable.guide_image_3_1));
                imgSecond.setImageDrawable(ctx.getDrawable(R.drawable.guide_image_3_2));
                titleView.setText(HtmlCompat.fromHtml(ctx.getString(R.string.discover_the_world), 0));
                subtitleView.setText(HtmlCompat.fromHtml(ctx.getString(R.string.share_your_ideas), 0));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the item itself; parent still
        // supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_root_splash, parent, false);
        Intrinsics.checkNotNull(view);
        return new PageViewHolder(view);
    }
}
