/*
 * Binds the dialog_permission layout to typed view fields using the same flow. Each inflate
 * overload builds the tree and then hands the root to bind, which finds every required child by id
 * and fills the private constructor. Unlike DialogPermissionAllBinding, it has no camera, storage
 * or scroll view fields, and it expects only the location and notification option views. The root
 * must be a RelativeLayout, and rlLayout and getRoot return that same object.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

/**
 * Every public field is non-null after bind, so callers can use the views without null checks.
 */
public final class DialogPermissionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout btnAllow;

    @NonNull
    public final TextView btnOptionLocation;

    @NonNull
    public final TextView btnOptionNotification;

    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final ImageView imgPer;

    @NonNull
    public final RelativeLayout layoutNative;

    @NonNull
    public final LinearLayout llPer;

    @NonNull
    public final RelativeLayout rlLayout;

    @NonNull
    public final ImageView swPer;

    @NonNull
    public final TextView tvContentSelect;

    /**
     * Reachable only through bind, which passes views it has already checked for null.
     */
    private DialogPermissionBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnAllow,
            @NonNull TextView btnOptionLocation, @NonNull TextView btnOptionNotification,
            @NonNull FrameLayout frAds, @NonNull ImageView imgPer, @NonNull RelativeLayout layoutNative,
            @NonNull LinearLayout llPer, @NonNull RelativeLayout rlLayout, @NonNull ImageView swPer,
            @NonNull TextView tvContentSelect) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnOptionLocation = btnOptionLocation;
        this.btnOptionNotification = btnOptionNotification;
        this.frAds = frAds;
        this.imgPer = imgPer;
        this.layoutNative = layoutNative;
        this.llPer = llPer;
        this.rlLayout = rlLayout;
        this.swPer = swPer;
        this.tvContentSelect = tvContentSelect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent's layout params apply, while
        // still returning this layout's own root for bind.
        View root = inflater.inflate(R.layout.dialog_permission, parent, false);
        // A null parent combined with attachToParent true reaches addView on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable with a root inflated elsewhere, as long as it is a RelativeLayout that contains
     * these ids.
     */
    @NonNull
    public static DialogPermissionBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id and the block is left.
        int id;
        missingId: {
            // Checks run in the listed order, and the first id not found decides the error
            // message.
            id = R.id.btn_allow;
            RelativeLayout btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            id = R.id.btn_option_location;
            TextView btnOptionLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnOptionLocation == null) {
                break missingId;
            }

            id = R.id.btn_option_notification;
            TextView btnOptionNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnOptionNotification == null) {
                break missingId;
            }

            id = R.id.fr_ads;
            FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
            if (frAds == null) {
                break missingId;
            }

            id = R.id.img_per;
            ImageView imgPer = ViewBindings.findChildViewById(rootView, id);
            if (imgPer == null) {
                break missingId;
            }

            id = R.id.layout_native;
            RelativeLayout layoutNative = ViewBindings.findChildViewById(rootView, id);
            if (layoutNative == null) {
                break missingId;
            }

            id = R.id.ll_per;
            LinearLayout llPer = ViewBindings.findChildViewById(rootView, id);
            if (llPer == null) {
                break missingId;
            }

            // The root doubles as rlLayout, so no search or null check is needed and id keeps its
            // previous value.
            RelativeLayout rlLayout = (RelativeLayout) rootView;

            id = R.id.sw_per;
            ImageView swPer = ViewBindings.findChildViewById(rootView, id);
            if (swPer == null) {
                break missingId;
            }

            id = R.id.tv_content_select;
            TextView tvContentSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvContentSelect == null) {
                break missingId;
            }

            return new DialogPermissionBinding((RelativeLayout) rootView, btnAllow, btnOptionLocation,
                    btnOptionNotification, frAds, imgPer, layoutNative, llPer, rlLayout, swPer,
                    tvContentSelect);
        }
        // Converts the failing id to its resource name. That call throws
        // Resources.NotFoundException for an id these resources do not define.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing fast keeps half-filled bindings from ever being returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
