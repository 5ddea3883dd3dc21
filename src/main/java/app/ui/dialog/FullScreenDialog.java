/*
 * Shows a full-screen loading dialog whose layout depends on the variant given at construction,
 * which also picks the theme. Variant 0 applies the saved language and shows the loading layout
 * across the whole window over a transparent background, and the user cannot cancel it. Every
 * other variant, including 1, only shows the ad-loading layout with the dialog's default window
 * settings.
 */
package app.ui.dialog;

import app.ads.LanguageHelper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.garravel.gps.trackinglocation.R;

public final class FullScreenDialog extends Dialog {
    /**
     * Fixed at construction and read by both the constructor and onCreate, so the theme and the
     * layout always come from the same value.
     */
    public final int variant;

    public FullScreenDialog(Context context, int variant) {
        // Variant 1 uses the dialog theme, any other variant the default one
        super(context, variant == 1 ? R.style.DialogTheme : 0);
        this.variant = variant;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (variant) {
            case 0:
                super.onCreate(bundle);
                Context context = getContext();
                // Runs before setContentView, so it takes effect before the layout is inflated.
                LanguageHelper.applySavedLanguage(context);
                setContentView(R.layout.layout_loading);
                Window window = getWindow();
                if (window != null) {
                    // A transparent window background leaves only the layout's own content drawn.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                Window window2 = getWindow();
                if (window2 != null) {
                    // Runs after setContentView. MATCH_PARENT in both directions stretches the
                    // window over the whole screen instead of wrapping the layout.
                    window2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }
                // Back presses and outside touches no longer dismiss the dialog, so the code that
                // shows it must call dismiss itself.
                setCancelable(false);
                break;
            default:
                super.onCreate(bundle);
                setContentView(R.layout.layout_loading_load_ad);
                break;
        }
    }
}
