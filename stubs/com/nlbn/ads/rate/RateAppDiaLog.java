/* Stand-in for the ad library com.nlbn.ads (not served): the rate dialog, a plain Dialog built
   in code (no XML): title, text, a 5-star RatingBar, "Not now" and "Rate us" buttons.
   Not now -> dismiss + IClickBtn.onclickNotNow(). Rate us (needs >= 1 star) -> dismiss +
   onClickRate(stars), then, when stars >= numberRateInApp, onReviewAppSuccess() in place of the
   Play in-app review flow. The builder is in the public field e. */
package com.nlbn.ads.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nlbn.ads.callback.IClickBtn;

public class RateAppDiaLog extends Dialog {
    public final RateBuilder e;
    private RatingBar ratingBar;

    public RateAppDiaLog(Context context, RateBuilder builder) {
        super(context);
        this.e = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        int pad = dp(20);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = text(c, e.title, e.titleColor, 20);
        TextView content = text(c, e.content, e.contentColor, 15);
        content.setPadding(0, dp(8), 0, dp(8));

        ratingBar = new RatingBar(c);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(e.numberRateDefault);
        if (e.colorRatingBar != null) {
            try {
                ratingBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(e.colorRatingBar)));
            } catch (IllegalArgumentException ignored) {
                // unparsable colour: keep the default tint
            }
        }
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.CENTER_HORIZONTAL;

        Button notNow = button(c, e.textNotNow != null ? e.textNotNow : "Not now", e.notNowColor);
        Button rateUs = button(c, e.textRateUs != null ? e.textRateUs : "Rate us", e.rateUsColor);
        if (e.drawableButtonRate != 0) {
            try {
                rateUs.setBackgroundResource(e.drawableButtonRate);
            } catch (RuntimeException ignored) {
                // missing drawable: keep the default button background
            }
        }
        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onNotNow(); }
        });
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onRate(); }
        });
        LinearLayout buttons = new LinearLayout(c);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(12), 0, 0);
        buttons.addView(notNow, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(rateUs, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        root.addView(title);
        root.addView(content);
        root.addView(ratingBar, barParams);
        root.addView(buttons);
        setContentView(root);
    }

    void onNotNow() {
        dismiss();
        IClickBtn cb = e.getOnClickBtn();
        if (cb != null) cb.onclickNotNow();
    }

    void onRate() {
        float stars = ratingBar.getRating();
        if (stars < 1f) return; // no star picked yet: stay open
        dismiss();
        IClickBtn cb = e.getOnClickBtn();
        if (cb == null) return;
        cb.onClickRate(stars);
        if (stars >= e.numberRateInApp) cb.onReviewAppSuccess();
    }

    private TextView text(Context c, String s, Integer color, int sp) {
        TextView t = new TextView(c);
        t.setText(s != null ? s : "");
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER_HORIZONTAL);
        if (color != null) t.setTextColor(color);
        return t;
    }

    private Button button(Context c, String s, Integer color) {
        Button b = new Button(c);
        b.setText(s);
        b.setAllCaps(false);
        if (color != null) b.setTextColor(color);
        return b;
    }

    private int dp(int v) {
        return Math.round(v * getContext().getResources().getDisplayMetrics().density);
    }
}
