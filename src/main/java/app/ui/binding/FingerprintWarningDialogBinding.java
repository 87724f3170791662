/*
 * Binds a LinearLayout-rooted dialog layout with a title, a description, an icon and two buttons
 * of different button types. inflate produces the view detached from the parent and adds it only
 * when asked. bind resolves all five children by id, then returns the binding or throws with the
 * resource name of the first child that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.TextStyleButton;

/**
 * A view binding.
 *
 * @see ViewBinding
 */
public final class FingerprintWarningDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView descriptionText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CanvasTextView titleText;

  @NonNull
  public final PillButton enableButton;

  @NonNull
  public final TextStyleButton notNowButton;

  private FingerprintWarningDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView descriptionText, @NonNull AppCompatImageView icon,
      @NonNull CanvasTextView titleText, @NonNull PillButton enableButton,
      @NonNull TextStyleButton notNowButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.titleText = titleText;
    this.enableButton = enableButton;
    this.notNowButton = notNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView may be any View for the lookups, but a successful run casts it to LinearLayout at the
   * end. A root of another type therefore passes every lookup and then fails with a
   * ClassCastException.
   */
  @NonNull
  public static FingerprintWarningDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The checks run description, icon, title, enable button, not-now button. The first null stops
    // the block, so the children after it are not looked up at all.
    missingId: {
      id = R.id.biometrics_warning_dialog_description;
      CanvasTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.biometrics_warning_dialog_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.biometrics_warning_dialog_title;
      CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fingerprint_warning_enable_button;
      PillButton enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.fingerprint_warning_not_now_button;
      TextStyleButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      return new FingerprintWarningDialogBinding((LinearLayout) rootView, descriptionText, icon,
          titleText, enableButton, notNowButton);
    }
    // getResourceName turns the numeric id into its full resource name. The missing view is
    // signalled as a NullPointerException, with that name appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FingerprintWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view.
    View root = inflater.inflate(R.layout.dialog_fingerprint_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
