/*
 * Holds direct references to the views of one intro page, filled by passing each view into the
 * constructor, so page code reads fields instead of searching the view tree. Each alias field
 * receives the same object as its source field. Work done through either name therefore affects
 * one and the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garravel.gps.trackinglocation.custom_view.IndicatorView;

/**
 * View binding of item_help_guide (an intro page). The page code reads some views under a second
 * name: effectTutorial = anim, layoutNativeIcon = frAdsFull, btnSkip = tvSkip, imageGuide = imgGuide,
 * layoutGuide = the root, viewHeader / viewContent = llContent, viewDetail = llBottom,
 * viewImageSpace = imgGuideBackground, viewSpace = viewLine.
 */
public final class HelpGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final FrameLayout frAdsFull;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final ImageView imgGuideBackground;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout layoutGuide;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  public final LottieAnimationView effectTutorial;

  public final FrameLayout layoutNativeIcon;

  public final TextView btnSkip;

  public final ImageView imageGuide;

  /**
   * viewHeader and viewContent both point at llContent, so changing one changes the other.
   */
  public final View viewHeader;

  public final View viewContent;

  public final View viewDetail;

  public final View viewImageSpace;

  public final View viewSpace;

  public HelpGuideBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView anim,
      @NonNull FrameLayout flAdplaceholder, @NonNull FrameLayout frAdsFull, @NonNull ImageView imgGuide,
      @NonNull ImageView imgGuideBackground, @NonNull ImageView imgNext,
      @NonNull IndicatorView indicatorView, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout layoutGuide, @NonNull LinearLayout llBottom,
      @NonNull TextView tvDescription, @NonNull TextView tvSkip, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.root = root;
    this.anim = anim;
    this.flAdplaceholder = flAdplaceholder;
    this.frAdsFull = frAdsFull;
    this.imgGuide = imgGuide;
    this.imgGuideBackground = imgGuideBackground;
    this.imgNext = imgNext;
    this.indicatorView = indicatorView;
    this.llContent = llContent;
    this.layoutGuide = layoutGuide;
    this.llBottom = llBottom;
    this.tvDescription = tvDescription;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.effectTutorial = anim;
    this.layoutNativeIcon = frAdsFull;
    this.btnSkip = tvSkip;
    this.imageGuide = imgGuide;
    this.viewHeader = llContent;
    this.viewContent = llContent;
    this.viewDetail = llBottom;
    this.viewImageSpace = imgGuideBackground;
    this.viewSpace = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root field. layoutGuide is a separate parameter and is not what this returns.
    return root;
  }
}
