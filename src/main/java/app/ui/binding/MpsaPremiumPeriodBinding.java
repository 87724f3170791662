/*
 * Binds the seven required children of the premium-period row layout, whose root is a
 * LinearLayout, to public final fields. inflate builds view_mpsa_premium_period and hands it to
 * bind. bind checks every child before calling the private constructor, so a returned binding
 * never holds a null field, and a missing child ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MpsaPremiumPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CanvasTextView balance;

  @NonNull
  public final CanvasTextView dayText;

  @NonNull
  public final View divider;

  @NonNull
  public final View indicator;

  @NonNull
  public final CanvasTextView name;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private MpsaPremiumPeriodBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull CanvasTextView balance, @NonNull CanvasTextView dayText, @NonNull View divider,
      @NonNull View indicator, @NonNull CanvasTextView name, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.balance = balance;
    this.dayText = dayText;
    this.divider = divider;
    this.indicator = indicator;
    this.name = name;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpsaPremiumPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for the parent while
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.view_mpsa_premium_period, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpsaPremiumPeriodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out here, skipping the return, and reaches the throw with id still
    // set to the child that failed.
    missingId: {
      id = R.ViewIds.mpsa_premium_period_arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_premium_period_balance;
      CanvasTextView balance = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_premium_period_day_text;
      CanvasTextView dayText = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_premium_period_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_premium_period_indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_premium_period_name;
      CanvasTextView name = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.ViewIds.mpsa_premium_period_progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a LinearLayout
      // gives ClassCastException, not the missing-view message.
      return new MpsaPremiumPeriodBinding((LinearLayout) rootView, arrow, balance, dayText, divider,
          indicator, name, progressBar);
    }
    // Example: with the balance view absent, id still holds mpsa_premium_period_balance, and the
    // message ends with its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
