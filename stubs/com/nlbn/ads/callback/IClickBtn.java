/* Stand-in for the ad library com.nlbn.ads (not served): button callbacks of the rate dialog
   (com.nlbn.ads.rate.RateAppDiaLog). */
package com.nlbn.ads.callback;

public interface IClickBtn {
    void onClickRate(float rate);

    void onclickNotNow();

    void onReviewAppSuccess();
}
