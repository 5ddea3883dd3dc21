/*
 * Finds and holds the views of a phone registration screen. inflate builds the layout and passes
 * its root to bind. bind looks up four required views by id and either constructs the binding or
 * throws, naming the first id it could not find. The private constructor stores the views and
 * makes phoneInput an alias of edtPhone.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garravel.gps.trackinglocation.R;

/**
 * Typed references to the views of activity_register (RegisterActivity): phone field (also read
 * as phoneInput), submit button, scroll container and country spinner.
 */
public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final TextView tvSubmit;

  private RegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtPhone,
      @NonNull ScrollView scrollView, @NonNull Spinner spinnerCountry, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edtPhone = edtPhone;
    this.phoneInput = edtPhone;
    this.scrollView = scrollView;
    this.spinnerCountry = spinnerCountry;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent, when given, only supplies layout parameters;
    // attaching is done below. With attachToParent true the parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null. The return runs only if all four views
    // are found.
    missingId: {
      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_country;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new RegisterBinding((RelativeLayout) rootView, edtPhone, scrollView, spinnerCountry,
          tvSubmit);
    }
    // Example: if spinner_country is absent, the first two lookups pass and id is left at
    // R.id.spinner_country. The message then ends with that id's full resource name in
    // package:id/spinner_country form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
