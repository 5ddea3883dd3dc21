/* Stand-in for FlagKit's FlagImageView (com.haipq.android:flag-kit is not served): a plain ImageView that keeps the
 * country code it is given and shows it as its content description; no flag artwork is drawn. */
package com.haipq.android.flagkit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FlagImageView extends AppCompatImageView {
    private String countryCode;

    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        setContentDescription(countryCode);
    }
}
