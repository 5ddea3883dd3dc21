/*
 * Binds the item_guid_help layout, a LinearLayout root with two image views and two title views,
 * to typed fields. inflate builds the tree and always calls bind. bind looks up the four children
 * by id in a fixed order, then constructs the instance. If any child is absent, no binding is
 * created and an exception names the first missing id.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

/**
 * iv1 and iv2 pair with tvTitle1 and tvTitle2 only by their shared suffixes. Nothing in this class
 * links them beyond that.
 */
public final class ItemGuidHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    /**
     * Private constructor reachable only from bind, which has already ensured none of the
     * arguments is null.
     */
    private ItemGuidHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
            @NonNull ImageView iv2, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuidHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuidHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflation so that bind gets the layout's root instead
        // of the parent that inflate would return on attach.
        View root = inflater.inflate(R.layout.item_guid_help, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuidHelpBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id and the block is left.
        int id;
        missingId: {
            // The checks follow this order, so a layout missing both iv_2 and tv_title_1 is
            // reported as missing iv_2.
            id = R.id.iv_1;
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_2;
            ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.tv_title_1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title_2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            return new ItemGuidHelpBinding((LinearLayout) rootView, iv1, iv2, tvTitle1, tvTitle2);
        }
        // Builds the message from the resource name of the failing id. An id these resources do
        // not define throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
