/*
 * Binds the layout_add_friend layout to typed fields: a RelativeLayout root holding a rounded
 * avatar image and three text views. inflate creates the tree and passes its root to bind. bind
 * finds each child by id and either builds the immutable binding or throws naming the first absent
 * id.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The avatar field uses RoundedImageView from the makeramen library, so the layout must declare
 * that exact view class for the returned reference to have the declared type.
 */
public final class LayoutAddFriendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvName;

    /**
     * Stores the four child references and the root unchanged. Only bind calls it.
     */
    private LayoutAddFriendBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView ivAvatar, @NonNull TextView tvAdd, @NonNull TextView tvCancel,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvAdd = tvAdd;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false, then adding manually, keeps the layout's own root as
        // the value handed to bind while still letting a parent provide layout params.
        View root = inflater.inflate(R.layout.layout_add_friend, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddFriendBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id and the block is left.
        int id;
        missingId: {
            // Children are checked in this order. With tv_add and tv_name both missing, the error
            // reports tv_add.
            id = R.id.iv_avatar;
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout. Otherwise bind throws
            // ClassCastException here, after all four lookups succeeded.
            return new LayoutAddFriendBinding((RelativeLayout) rootView, ivAvatar, tvAdd, tvCancel,
                    tvName);
        }
        // Converts the id into its resource name for the message. getResourceName throws
        // Resources.NotFoundException if the id is not defined in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
