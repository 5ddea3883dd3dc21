/*
 * Binds the layout_custom_marker layout, a RelativeLayout root holding a single RoundedImageView,
 * to typed fields. inflate builds the tree and passes the root to bind, which looks up that one
 * child and either returns the binding or throws naming the missing id.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutCustomMarkerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView customMarkerImageView;

    private LayoutCustomMarkerBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView customMarkerImageView) {
        this.rootView = rootView;
        this.customMarkerImageView = customMarkerImageView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_custom_marker, parent, false);
        // parent must be non-null here, since addView is called on it whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomMarkerBinding bind(@NonNull View rootView) {
        int id = R.id.customMarkerImageView;
        RoundedImageView customMarkerImageView = ViewBindings.findChildViewById(rootView, id);
        if (customMarkerImageView == null) {
            // Uses the full resource name of customMarkerImageView in the message. getResourceName
            // throws Resources.NotFoundException if the id is unknown to these resources.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a RelativeLayout, even though the child was
        // found.
        return new LayoutCustomMarkerBinding((RelativeLayout) rootView, customMarkerImageView);
    }
}
