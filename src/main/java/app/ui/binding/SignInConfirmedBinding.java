/*
 * Gives typed access to a sign-in confirmation screen held in a ScrollView: a logo, a title, a
 * description, a checkbox and a continue button. inflate builds the layout without attaching it,
 * adds it to parent on request, and binds the new root. bind resolves the five children in a fixed
 * order and returns one binding, or throws naming the first ID it could not find. The scroll view
 * cast happens only after all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * ViewBinding for {@link R.layout#fragment_2sv_sign_in_confirmed}
 *
 */
public final class SignInConfirmedBinding implements ViewBinding {
  /**
   * The root, typed as ScrollView through the cast in bind, so getRoot returns a ScrollView
   * without callers casting.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final CanvasButton continueButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CanvasTextView signInConfirmedTitle;

  @NonNull
  public final CanvasTextView signInConfirmedDescription;

  /**
   * bind only locates this checkbox; it neither reads nor changes its checked state.
   */
  @NonNull
  public final CanvasCheckBox trustDeviceCheckBox;

  private SignInConfirmedBinding(@NonNull ScrollView rootScrollView,
      @NonNull CanvasButton continueButton, @NonNull ImageView logo,
      @NonNull CanvasTextView signInConfirmedTitle,
      @NonNull CanvasTextView signInConfirmedDescription,
      @NonNull CanvasCheckBox trustDeviceCheckBox) {
    this.rootScrollView = rootScrollView;
    this.continueButton = continueButton;
    this.logo = logo;
    this.signInConfirmedTitle = signInConfirmedTitle;
    this.signInConfirmedDescription = signInConfirmedDescription;
    this.trustDeviceCheckBox = trustDeviceCheckBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static SignInConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout parameters but not attached. This returns a
    // standalone root that bind can search directly.
    View root = inflater.inflate(R.layout.fragment_2sv_sign_in_confirmed, parent, false);
    // With attachToParent true, parent cannot be null despite its @Nullable mark, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInConfirmedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // For example, with the button and logo found but no view under sign_in_confirmed, id stays at
    // that ID and the exception message names it.
    missingId: {
      id = R.ViewIds.continue_button;
      CanvasButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.ViewIds.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_confirmed;
      CanvasTextView signInConfirmedTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInConfirmedTitle == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_confirmed_description;
      CanvasTextView signInConfirmedDescription = ViewBindings.findChildViewById(rootView, id);
      if (signInConfirmedDescription == null) {
        break missingId;
      }

      id = R.ViewIds.trust_this_device_check_box;
      CanvasCheckBox trustDeviceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (trustDeviceCheckBox == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException, reached only after all
      // children were found.
      return new SignInConfirmedBinding((ScrollView) rootView, continueButton, logo,
          signInConfirmedTitle, signInConfirmedDescription, trustDeviceCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
