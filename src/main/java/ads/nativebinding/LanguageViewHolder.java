package ads.nativebinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garravel.gps.trackinglocation.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final LanguageAdapter adapter;
    public final LottieAnimationView animation;
    public final RadioButton checkBox;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView title;

    /**
     * Views are looked up once per holder. findViewById returns null for
     * an id that is absent from the inflated layout, which would leave that field null.
     */
    public LanguageViewHolder(LanguageAdapter languageAdapter, View view) {
        super(view);
        this.adapter = languageAdapter;
        this.icon = (ImageView) view.findViewById(R.id.iconFlag);
        this.title = (TextView) view.findViewById(R.id.title);
        this.container = (ConstraintLayout) view.findViewById(R.id.cl_item);
        this.checkBox = (RadioButton) view.findViewById(R.id.ivCheckBox);
        this.animation = (LottieAnimationView) view.findViewById(R.id.lottie_view);
    }
}
