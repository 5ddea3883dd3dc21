/*
 * Shows a list of LanguageModel rows in a RecyclerView. onCreateViewHolder inflates one row layout
 * and wraps it in a LanguageViewHolder. onBindViewHolder then fills that holder from the model at
 * its position: flag, name, radio state, background and, for one row, a looping Lottie animation.
 * A row click goes to an AddFriendDialogClickListener built with this adapter, the holder, the
 * model and 1. The items list and animationEnabled are read at bind time, so a change shows only
 * when rows are bound again.
 */
package ads.nativebinding;

import app.ads.LanguageHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.AddFriendDialogClickListener;
import com.garravel.gps.trackinglocation.ui.language.IClickLanguage;

import com.airbnb.lottie.LottieAnimationView;
import com.garravel.gps.trackinglocation.R;
import com.nlbn.ads.util.Admob;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<LanguageModel> items;
    public final IClickLanguage listener;
    public boolean animationEnabled = true;

    public LanguageAdapter(Context context, List<LanguageModel> list, IClickLanguage iClickLanguage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(iClickLanguage, "iClickLanguage");
        this.context = context;
        this.items = list;
        this.listener = iClickLanguage;
    }

    @Override
    public final int getItemCount() {
        List<LanguageModel> list = this.items;
        // A null list counts as empty, so no row is bound and the non-null check in
        // onBindViewHolder is never reached with a null list.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<LanguageModel> list = this.items;
        Intrinsics.checkNotNull(list);
        LanguageModel languageModel = list.get(i);
        if (holder instanceof LanguageViewHolder) {
            LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
            Intrinsics.checkNotNullParameter(languageModel, "data");
            ImageView imageView = languageViewHolder.icon;
            LanguageAdapter languageAdapter = languageViewHolder.adapter;
            Integer num = languageModel.image;
            // The model allows a null image, but every row bound here must have one or this check
            // throws.
            Intrinsics.checkNotNull(num);
            imageView.setImageDrawable(languageAdapter.context.getDrawable(num.intValue()));
            String str = languageModel.languageName;
            TextView textView = languageViewHolder.title;
            textView.setText(str);
            LottieAnimationView lottieAnimationView = languageViewHolder.animation;
            // Only position 3 animates; every other row hides and cancels its animation, because a
            // recycled holder last bound at position 3 would otherwise keep playing.
            if (i != 3 || !this.animationEnabled) {
                LanguageHelper.hideView(lottieAnimationView);
                lottieAnimationView.cancelAnimation();
            } else {
                LanguageHelper.showView(lottieAnimationView);
                lottieAnimationView.setAnimation(R.raw.lottie_ten_diamond_reward);
                // -1 is Lottie's infinite repeat count.
                lottieAnimationView.setRepeatCount(-1);
                lottieAnimationView.playAnimation();
            }
            // The listener is set on every bind, so a recycled row's click carries the model it
            // shows now, not the one it held before.
            holder.itemView.setOnClickListener(new AddFriendDialogClickListener(this, holder, languageModel, 1));
            boolean z = languageModel.isChecked;
            RadioButton radioButton = languageViewHolder.checkBox;
            radioButton.setChecked(z);
            if (Admob.getInstance().isLoadFullAds()) {
                LanguageHelper.hideView(radioButton);
            } else {
                LanguageHelper.showView(radioButton);
            }
            // Both branches set the background and text colour, so a recycled row loses any
            // earlier highlight. The highlight needs the row checked and isLoadFullAds true;
            // otherwise a checked row shows only through its radio button.
            if (languageModel.isChecked && Admob.getInstance().isLoadFullAds()) {
                languageViewHolder.container.setBackgroundResource(R.drawable.bg_selected_language_noaoc);
                textView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            } else {
                languageViewHolder.container.setBackgroundResource(R.drawable.bg_languafe);
                textView.setTextColor(ContextCompat.getColor(this.context, R.color.text_color));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.item_language_layout_noaoc, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return new LanguageViewHolder(this, viewInflate);
    }
}
