/*
 * Binds the item_guid layout, a LinearLayout root holding one image and two text views, to typed
 * fields. Both inflate overloads create the tree and pass its root to bind. bind finds the three
 * children by id and builds the instance, or throws naming the first one it cannot find.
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
 * Fields are final and non-null, so an instance always reflects one complete item_guid tree.
 */
public final class ItemGuidBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgGuide;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private ItemGuidBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGuide,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgGuide = imgGuide;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, the layout's own root is what bind receives, even when a
        // parent is supplied for layout params.
        View root = inflater.inflate(R.layout.item_guid, parent, false);
        // addView runs on parent directly, so parent must not be null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuidBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id and the block is left.
        int id;
        missingId: {
            // Lookup order determines the reported id. With both img_guide and tv_title missing,
            // the message names img_guide.
            id = R.id.img_guide;
            ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
            if (imgGuide == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemGuidBinding((LinearLayout) rootView, imgGuide, tvContent, tvTitle);
        }
        // The message carries the full resource name of the missing id. getResourceName throws
        // Resources.NotFoundException if that id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
