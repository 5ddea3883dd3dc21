/*
 * A text view that, after a text appearance is applied, also sets its line height from that style
 * when c_2.Q0 returns true for R.attr.aswLineHeightEnable with default true. resolveDimension
 * tries the style entries in order, following theme references, and the first pixel size it finds
 * becomes the line height.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.bumptech.glide.c_2;
import com.garravel.gps.trackinglocation.R;

import j2.a_2;
import l.e0_2;

public final class LineHeightTextView extends e0_2 {

    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Returns the first of the given attributes that resolves to a pixel size, following theme references.
    public static int resolveDimension(Context context, TypedArray typedArray, int... indices) {
        int dimension = -1;
        // The loop stops at the first non-negative size; with indices 1 and 2, an unset entry 1
        // yields -1 and entry 2 is tried.
        for (int i = 0; i < indices.length && dimension < 0; i++) {
            int index = indices[i];
            TypedValue typedValue = new TypedValue();
            // A TYPE_ATTRIBUTE value is a theme reference whose data holds the attribute id, so
            // the size comes from the current theme instead of the style.
            if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                dimension = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            } else {
                dimension = typedArray.getDimensionPixelSize(index, -1);
            }
        }
        return dimension;
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        if (c_2.Q0(context, R.attr.aswLineHeightEnable, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, a_2.q);
            int iResolveDimension = resolveDimension(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            // -1 means neither entry gave a size, so the line height set by super is kept.
            if (iResolveDimension >= 0) {
                setLineHeight(iResolveDimension);
            }
        }
    }
}
