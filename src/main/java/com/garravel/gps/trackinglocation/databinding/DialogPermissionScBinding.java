/*
 * Binds the dialog_permission_sc layout to typed view fields. inflate builds the tree from that
 * layout and always ends in bind. bind resolves each required child by id beneath the root and
 * passes them to the private constructor. This variant expects the camera and storage option views
 * and none for location, notification or scrolling. The root must be a RelativeLayout, which is
 * also stored as rlLayout.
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
 * All public fields are non-null once an instance exists, because bind aborts on the first view it
 * cannot find.
 */
public final class DialogPermissionScBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout btnAllow;

    @NonNull
    public final TextView btnOptionCamera;

    @NonNull
    public final TextView btnOptionStorage;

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
     * Private, so bind is the only way in. The arguments are stored unchecked.
     */
    private DialogPermissionScBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnAllow,
            @NonNull TextView btnOptionCamera, @NonNull TextView btnOptionStorage,
            @NonNull FrameLayout frAds, @NonNull ImageView imgPer, @NonNull RelativeLayout layoutNative,
            @NonNull LinearLayout llPer, @NonNull RelativeLayout rlLayout, @NonNull ImageView swPer,
            @NonNull TextView tvContentSelect) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnOptionCamera = btnOptionCamera;
        this.btnOptionStorage = btnOptionStorage;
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
    public static DialogPermissionScBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionScBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent afterwards instead of attaching during inflation, so the
        // result passed to bind is the layout's root and not the parent.
        View root = inflater.inflate(R.layout.dialog_permission_sc, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionScBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id and the block is left.
        int id;
        missingId: {
            // The search order sets which id gets reported when more than one is absent. For
            // example, with btn_option_storage and sw_per both gone, the error names
            // btn_option_storage.
            id = R.id.btn_allow;
            RelativeLayout btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            id = R.id.btn_option_camera;
            TextView btnOptionCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnOptionCamera == null) {
                break missingId;
            }

            id = R.id.btn_option_storage;
            TextView btnOptionStorage = ViewBindings.findChildViewById(rootView, id);
            if (btnOptionStorage == null) {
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

            // rlLayout is the root itself, so it is cast rather than searched for, and it cannot
            // trigger the error path.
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

            return new DialogPermissionScBinding((RelativeLayout) rootView, btnAllow, btnOptionCamera,
                    btnOptionStorage, frAds, imgPer, layoutNative, llPer, rlLayout, swPer,
                    tvContentSelect);
        }
        // Maps the id to its resource name for a readable message. An id unknown to these
        // resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
