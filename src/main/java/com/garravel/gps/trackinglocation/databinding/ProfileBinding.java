/*
 * Holds the profile screen's views in final fields so the activity can reach them without further
 * lookups. The constructor only stores what it receives, in parameter order, and checks nothing.
 * The caller must therefore pass each view non-null and in the right slot. getRoot returns the
 * outer RelativeLayout, the one field kept private.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Views of activity_profile, looked up by ProfileActivity.setBinding (rlHeader and rlMain are
 * required there but not kept).
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgAvatar;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtSave;

  /**
   * Three EditText parameters come in a row (email, name, phone). Passing them in another order
   * still compiles but binds each field to the wrong view.
   */
  public ProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgAvatar,
      @NonNull EditText edtEmail,
      @NonNull EditText edtName,
      @NonNull EditText edtPhone,
      @NonNull FrameLayout frAds,
      @NonNull ImageView imgBack,
      @NonNull ImageView imgAction,
      @NonNull ScrollView scrollView,
      @NonNull TextView txtSave) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.frAds = frAds;
    this.imgBack = imgBack;
    this.imgAction = imgAction;
    this.scrollView = scrollView;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
