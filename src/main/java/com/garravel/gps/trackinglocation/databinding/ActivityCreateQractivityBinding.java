/*
 * Holds typed references to the eighteen required views of the activity_create_qractivity layout,
 * so activity code can work with them without looking each one up by ID. Inflation through either
 * inflate overload ends in bind, which resolves each ID under the root in a fixed order. bind
 * returns a new instance only when every lookup succeeds; otherwise it throws, naming the first ID
 * it failed to find. The fields never change afterwards, so one instance stays tied to one
 * inflated hierarchy.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Nothing here changes after construction; a fresh inflate or bind call is the only way to get
 * views from another hierarchy.
 */
public final class ActivityCreateQractivityBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivAvt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivMyQr;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivScanQr;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llLayoutMyQR;

  @NonNull
  public final LinearLayout llMyQr;

  @NonNull
  public final LinearLayout llQRScan;

  @NonNull
  public final LinearLayout llScanQr;

  @NonNull
  public final SurfaceView mSvCameraView;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMyQr;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScanQr;

  /**
   * The parameter order must match the argument order in bind, because several neighbours share a
   * type and a swap would still compile.
   */
  private ActivityCreateQractivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivAvt, @NonNull ImageView ivBack, @NonNull ImageView ivCopy,
      @NonNull ImageView ivMyQr, @NonNull ImageView ivSave, @NonNull ImageView ivScanQr,
      @NonNull ImageView ivShare, @NonNull LinearLayout llLayoutMyQR,
      @NonNull LinearLayout llMyQr, @NonNull LinearLayout llQRScan,
      @NonNull LinearLayout llScanQr, @NonNull SurfaceView mSvCameraView,
      @NonNull ImageView qrCode, @NonNull RelativeLayout rlScan, @NonNull TextView tvCode,
      @NonNull TextView tvMyQr, @NonNull TextView tvName, @NonNull TextView tvScanQr) {
    this.rootView = rootView;
    this.ivAvt = ivAvt;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivMyQr = ivMyQr;
    this.ivSave = ivSave;
    this.ivScanQr = ivScanQr;
    this.ivShare = ivShare;
    this.llLayoutMyQR = llLayoutMyQR;
    this.llMyQr = llMyQr;
    this.llQRScan = llQRScan;
    this.llScanQr = llScanQr;
    this.mSvCameraView = mSvCameraView;
    this.qrCode = qrCode;
    this.rlScan = rlScan;
    this.tvCode = tvCode;
    this.tvMyQr = tvMyQr;
    this.tvName = tvName;
    this.tvScanQr = tvScanQr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateQractivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches; the root it returns has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateQractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; any attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_create_qractivity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateQractivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every break below lands after this block, with id still set to the lookup that returned
    // null.
    missingId: {
      id = R.id.iv_avt;
      // The generic lookup casts to the library RoundedImageView type, so the view under this ID
      // must be that class or a subclass, or a ClassCastException is thrown.
      RoundedImageView ivAvt = ViewBindings.findChildViewById(rootView, id);
      if (ivAvt == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_my_qr;
      ImageView ivMyQr = ViewBindings.findChildViewById(rootView, id);
      if (ivMyQr == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_scan_qr;
      ImageView ivScanQr = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQr == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_layout_myQR;
      // ID matching is exact, so ll_layout_myQR is a separate resource from any lower-case
      // spelling, and the field name follows it as llLayoutMyQR.
      LinearLayout llLayoutMyQR = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutMyQR == null) {
        break missingId;
      }

      id = R.id.ll_my_qr;
      LinearLayout llMyQr = ViewBindings.findChildViewById(rootView, id);
      if (llMyQr == null) {
        break missingId;
      }

      id = R.id.ll_QR_Scan;
      // R.id.ll_QR_Scan and R.id.ll_scan_qr, looked up next, are two different IDs, so the layout
      // must contain both views.
      LinearLayout llQRScan = ViewBindings.findChildViewById(rootView, id);
      if (llQRScan == null) {
        break missingId;
      }

      id = R.id.ll_scan_qr;
      LinearLayout llScanQr = ViewBindings.findChildViewById(rootView, id);
      if (llScanQr == null) {
        break missingId;
      }

      id = R.id.mSvCameraView;
      // The SurfaceView must sit below rootView; findChildViewById does not match rootView itself.
      SurfaceView mSvCameraView = ViewBindings.findChildViewById(rootView, id);
      if (mSvCameraView == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_my_qr;
      TextView tvMyQr = ViewBindings.findChildViewById(rootView, id);
      if (tvMyQr == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_scan_qr;
      TextView tvScanQr = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQr == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views; the cast requires the
      // layout's root to be a RelativeLayout.
      return new ActivityCreateQractivityBinding((RelativeLayout) rootView, ivAvt, ivBack, ivCopy,
          ivMyQr, ivSave, ivScanQr, ivShare, llLayoutMyQR, llMyQr, llQRScan, llScanQr,
          mSvCameraView, qrCode, rlScan, tvCode, tvMyQr, tvName, tvScanQr);
    }
    // Runs only after a break; if iv_avt and tv_name are both missing, iv_avt is checked first, so
    // the message names iv_avt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
