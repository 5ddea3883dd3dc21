/*
 * Binds the dialog_permission_all layout to typed view fields. Both inflate overloads build the
 * view tree and then call bind. bind looks up each required child by resource id under the root
 * and passes them all to the private constructor. Every field is final, so each instance maps one
 * inflated tree and never changes. The root must be a RelativeLayout, and the rlLayout field
 * refers to that same root object.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
 * Once bind returns, every public field holds a non-null view. Of the three permission dialog
 * bindings, only this one also carries the scroll view together with all four option views.
 */
public final class DialogPermissionAllBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout btnAllow;

    @NonNull
    public final TextView btnOptionCamera;

    @NonNull
    public final TextView btnOptionLocation;

    @NonNull
    public final TextView btnOptionNotification;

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
    public final HorizontalScrollView scrollView;

    @NonNull
    public final ImageView swPer;

    @NonNull
    public final TextView tvContentSelect;

    /**
     * Private, so instances come only from bind. It stores the references as given without
     * checking them, because bind has already rejected any null.
     */
    private DialogPermissionAllBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnAllow,
            @NonNull TextView btnOptionCamera, @NonNull TextView btnOptionLocation,
            @NonNull TextView btnOptionNotification, @NonNull TextView btnOptionStorage,
            @NonNull FrameLayout frAds, @NonNull ImageView imgPer, @NonNull RelativeLayout layoutNative,
            @NonNull LinearLayout llPer, @NonNull RelativeLayout rlLayout,
            @NonNull HorizontalScrollView scrollView, @NonNull ImageView swPer,
            @NonNull TextView tvContentSelect) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnOptionCamera = btnOptionCamera;
        this.btnOptionLocation = btnOptionLocation;
        this.btnOptionNotification = btnOptionNotification;
        this.btnOptionStorage = btnOptionStorage;
        this.frAds = frAds;
        this.imgPer = imgPer;
        this.layoutNative = layoutNative;
        this.llPer = llPer;
        this.rlLayout = rlLayout;
        this.scrollView = scrollView;
        this.swPer = swPer;
        this.tvContentSelect = tvContentSelect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root is detached and the caller must add getRoot()
     * to a window or container itself.
     */
    @NonNull
    public static DialogPermissionAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view afterwards. This way a given
        // parent still supplies layout params during inflation, while bind receives the layout's
        // own root rather than the parent that inflate would return on attach.
        View root = inflater.inflate(R.layout.dialog_permission_all, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated root whose subtree holds these ids. rootView must be a
     * RelativeLayout, or the cast below throws ClassCastException.
     */
    @NonNull
    public static DialogPermissionAllBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id and the block is left.
        int id;
        missingId: {
            // The lookups run in a fixed order, so the exception reports the first absent id in
            // this order. For example, with both btn_allow and fr_ads missing, it names btn_allow.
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

            // rlLayout needs no lookup because it is the root itself, so both fields point to one
            // view. id is not updated here, since this step cannot leave the block.
            RelativeLayout rlLayout = (RelativeLayout) rootView;

            id = R.id.scrollView;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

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

            return new DialogPermissionAllBinding((RelativeLayout) rootView, btnAllow, btnOptionCamera,
                    btnOptionLocation, btnOptionNotification, btnOptionStorage, frAds, imgPer,
                    layoutNative, llPer, rlLayout, scrollView, swPer, tvContentSelect);
        }
        // Turns the numeric id into its full resource name for the message. getResourceName throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
