/* Stand-in for the ad library com.nlbn.ads (not served): builder of the rate dialog
   (RateAppDiaLog). Holds texts, colours and the IClickBtn callback; build() creates the dialog
   in the public field rateAppDiaLog. */
package com.nlbn.ads.rate;

import android.content.Context;

import com.nlbn.ads.callback.IClickBtn;

public class RateBuilder {
    public RateAppDiaLog rateAppDiaLog;

    final Context context;
    String title;
    String content;
    String textRateUs;
    String textNotNow;
    Integer titleColor;
    Integer contentColor;
    Integer rateUsColor;
    Integer notNowColor;
    int drawableButtonRate;
    String colorRatingBar;
    /** A rating at or above this goes to the (stand-in) in-app review: onReviewAppSuccess(). */
    int numberRateInApp = 5;
    int numberRateDefault = 0;
    private IClickBtn onClickBtn;

    public RateBuilder(Context context) {
        this.context = context;
    }

    public RateBuilder setTextTitle(String title) { this.title = title; return this; }

    public RateBuilder setTextContent(String content) { this.content = content; return this; }

    public RateBuilder setTextButton(String rateUs, String notNow) {
        this.textRateUs = rateUs;
        this.textNotNow = notNow;
        return this;
    }

    public RateBuilder setTextTitleColor(int color) { this.titleColor = color; return this; }

    public RateBuilder setTextContentColor(int color) { this.contentColor = color; return this; }

    public RateBuilder setTextRateUsColor(int color) { this.rateUsColor = color; return this; }

    public RateBuilder setTextNotNowColor(int color) { this.notNowColor = color; return this; }

    public RateBuilder setDrawableButtonRate(int drawableRes) { this.drawableButtonRate = drawableRes; return this; }

    public RateBuilder setColorRatingBar(String color) { this.colorRatingBar = color; return this; }

    public RateBuilder setNumberRateInApp(int number) { this.numberRateInApp = number; return this; }

    public RateBuilder setNumberRateDefault(int number) { this.numberRateDefault = number; return this; }

    public RateBuilder setOnclickBtn(IClickBtn onClickBtn) { this.onClickBtn = onClickBtn; return this; }

    public IClickBtn getOnClickBtn() { return onClickBtn; }

    public RateAppDiaLog build() {
        rateAppDiaLog = new RateAppDiaLog(context, this);
        return rateAppDiaLog;
    }
}
