/*
 * Holds the views of a language picker: an ad frame, two done icons, the language list and two
 * labels. The constructor stores them, then points four extra fields at the same objects, so both
 * names of a pair always refer to one view.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_language; LanguageActivity looks the views up itself. Some views are also
 * read under a second name: adContainer (= frAds), tvTitle (= tvLanguage), tvNext (= tvSubtitle)
 * and btnNext (= ivDoneDisabled, the Done button of the first-launch flow).
 */
public final class LanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivDoneDisabled;

  @NonNull
  public final RecyclerView rcvLanguage;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ImageView btnNext;

  /**
   * Only seven views are passed in; the alias fields get no arguments of their own.
   */
  public LanguageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frAds,
      @NonNull ImageView ivDone, @NonNull ImageView ivDoneDisabled,
      @NonNull RecyclerView rcvLanguage, @NonNull TextView tvLanguage,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.ivDone = ivDone;
    this.ivDoneDisabled = ivDoneDisabled;
    this.rcvLanguage = rcvLanguage;
    this.tvLanguage = tvLanguage;
    this.tvSubtitle = tvSubtitle;
    // Aliases are plain reference copies. tvTitle.setText("x") changes what tvLanguage shows, and
    // hiding btnNext hides ivDoneDisabled, because each pair is one object.
    this.adContainer = frAds;
    this.tvTitle = tvLanguage;
    this.tvNext = tvSubtitle;
    this.btnNext = ivDoneDisabled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
