/*
 * Holds final references to the views of one form under a LinearLayout root: a submit text, five
 * layout rows, five image views, a no-reason text, an EditText and a ScrollView. Every reference
 * is passed into the constructor and never reassigned, so the binding always points at the views
 * it was built with.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_reason: the back icon (btnBack) and the reason rows llReason2-6.
 */
public final class ActivityReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSubmit;

  /**
   * The rows are numbered 2 to 6 and the images 1 to 5, so llReasonN and imgReasonN do not pair up
   * by the digit in their names.
   */
  @NonNull
  public final LinearLayout llReason2;

  @NonNull
  public final LinearLayout llReason5;

  @NonNull
  public final LinearLayout llReason4;

  @NonNull
  public final LinearLayout llReason6;

  @NonNull
  public final LinearLayout llReason3;

  @NonNull
  public final TextView tvNoReason;

  /**
   * This is the only editable view in the binding. The other reason views are image, text and
   * layout views.
   */
  @NonNull
  public final EditText edtOther;

  @NonNull
  public final ImageView imgReason1;

  @NonNull
  public final ImageView imgReason4;

  @NonNull
  public final ImageView imgReason3;

  @NonNull
  public final ImageView imgReason5;

  @NonNull
  public final ImageView imgReason2;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The views arrive in a mixed order: rows 2, 5, 4, 6, 3 and images 1, 4, 3, 5, 2. Callers must
   * follow this order exactly, because swapping two arguments of the same type still compiles.
   */
  public ActivityReasonBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnSubmit, @NonNull LinearLayout llReason2, @NonNull LinearLayout llReason5, @NonNull LinearLayout llReason4, @NonNull LinearLayout llReason6, @NonNull LinearLayout llReason3, @NonNull TextView tvNoReason, @NonNull EditText edtOther, @NonNull ImageView imgReason1, @NonNull ImageView imgReason4, @NonNull ImageView imgReason3, @NonNull ImageView imgReason5, @NonNull ImageView imgReason2, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.llReason2 = llReason2;
    this.llReason5 = llReason5;
    this.llReason4 = llReason4;
    this.llReason6 = llReason6;
    this.llReason3 = llReason3;
    this.tvNoReason = tvNoReason;
    this.edtOther = edtOther;
    this.imgReason1 = imgReason1;
    this.imgReason4 = imgReason4;
    this.imgReason3 = imgReason3;
    this.imgReason5 = imgReason5;
    this.imgReason2 = imgReason2;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
