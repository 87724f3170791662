/*
 * Exposes the thirteen views of a sign-in preference screen as typed, non-null fields on an object
 * rooted at a RelativeLayout. inflate turns the layout resource into a view tree, attaches it to a
 * parent if asked, and hands the root to bind. bind finds each view by ID in a fixed order and
 * builds the object only when all thirteen are present. If one is missing, it throws a
 * NullPointerException naming that view's resource. The object holds these references and nothing
 * else.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SignInPreferenceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to RelativeLayout, so other root types cannot be
   * bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound under the ID imageView like any other required child; bind fails if the layout lacks it.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView signInPreferenceBiometrics;

  @NonNull
  public final ImageView signInPreferenceBiometricsImage;

  @NonNull
  public final CanvasTextView signInPreferenceBiometricsText;

  @NonNull
  public final LinearLayout signInPreferenceContentContainer;

  @NonNull
  public final CanvasTextView signInPreferenceDescriptionText;

  /**
   * This container and the password container below are both RelativeLayouts and are bound
   * separately from their own children.
   */
  @NonNull
  public final RelativeLayout signInPreferenceFingerprintContainer;

  @NonNull
  public final ImageView signInPreferencePassword;

  @NonNull
  public final RelativeLayout signInPreferencePasswordContainer;

  @NonNull
  public final LinearLayout signInPreferenceSelectionContainer;

  /**
   * A Space child; an ID that resolves to any other view class fails the assignment in bind.
   */
  @NonNull
  public final Space signInPreferenceSelectionSpacer;

  @NonNull
  public final CanvasTextView signInPreferenceTip;

  @NonNull
  public final CanvasTextView singInPreferencePasswordText;

  private SignInPreferenceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView signInPreferenceBiometrics,
      @NonNull ImageView signInPreferenceBiometricsImage,
      @NonNull CanvasTextView signInPreferenceBiometricsText,
      @NonNull LinearLayout signInPreferenceContentContainer,
      @NonNull CanvasTextView signInPreferenceDescriptionText,
      @NonNull RelativeLayout signInPreferenceFingerprintContainer,
      @NonNull ImageView signInPreferencePassword,
      @NonNull RelativeLayout signInPreferencePasswordContainer,
      @NonNull LinearLayout signInPreferenceSelectionContainer,
      @NonNull Space signInPreferenceSelectionSpacer,
      @NonNull CanvasTextView signInPreferenceTip,
      @NonNull CanvasTextView singInPreferencePasswordText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.signInPreferenceBiometrics = signInPreferenceBiometrics;
    this.signInPreferenceBiometricsImage = signInPreferenceBiometricsImage;
    this.signInPreferenceBiometricsText = signInPreferenceBiometricsText;
    this.signInPreferenceContentContainer = signInPreferenceContentContainer;
    this.signInPreferenceDescriptionText = signInPreferenceDescriptionText;
    this.signInPreferenceFingerprintContainer = signInPreferenceFingerprintContainer;
    this.signInPreferencePassword = signInPreferencePassword;
    this.signInPreferencePasswordContainer = signInPreferencePasswordContainer;
    this.signInPreferenceSelectionContainer = signInPreferenceSelectionContainer;
    this.signInPreferenceSelectionSpacer = signInPreferenceSelectionSpacer;
    this.signInPreferenceTip = signInPreferenceTip;
    this.singInPreferencePasswordText = singInPreferencePasswordText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static SignInPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching the root, while the parent is still
    // used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_sign_in_preference, parent, false);
    // Attaching by hand here, before bind, leaves the lookups unchanged, since bind searches only
    // under root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all thirteen IDs; the order of the checks below decides
   * which ID is reported when several are missing.
   */
  @NonNull
  public static SignInPreferenceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each failed null check breaks out of this block, skipping the constructor call and reaching
    // the throw after it.
    missingId: {
      // id always holds the ID of the current lookup, so a failure on the first check reports
      // imageView's resource name.
      id = R.ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_preference_biometrics;
      ImageView signInPreferenceBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferenceBiometrics == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_preference_biometrics_image;
      ImageView signInPreferenceBiometricsImage = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferenceBiometricsImage == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_preference_biometrics_text;
      CanvasTextView signInPreferenceBiometricsText = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferenceBiometricsText == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_preference_content_container;
      LinearLayout signInPreferenceContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferenceContentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_preference_description_text;
      CanvasTextView signInPreferenceDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferenceDescriptionText == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_preference_fingerprint_container;
      RelativeLayout signInPreferenceFingerprintContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferenceFingerprintContainer == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_preference_password;
      ImageView signInPreferencePassword = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferencePassword == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_preference_password_container;
      RelativeLayout signInPreferencePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferencePasswordContainer == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_preference_selection_container;
      LinearLayout signInPreferenceSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferenceSelectionContainer == null) {
        break missingId;
      }

      // The Space is required just like the visible views; a layout without it fails here even if
      // everything else is present.
      id = R.ViewIds.sign_in_preference_selection_spacer;
      Space signInPreferenceSelectionSpacer = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferenceSelectionSpacer == null) {
        break missingId;
      }

      id = R.ViewIds.sign_in_preference_tip;
      CanvasTextView signInPreferenceTip = ViewBindings.findChildViewById(rootView, id);
      if (signInPreferenceTip == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirteen views were found and construction can go ahead.
      id = R.ViewIds.sing_in_preference_password_text;
      CanvasTextView singInPreferencePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (singInPreferencePasswordText == null) {
        break missingId;
      }

      // Thirteen views are found at this point; a root that is not a RelativeLayout still makes
      // the cast throw ClassCastException.
      return new SignInPreferenceBinding((RelativeLayout) rootView, imageView,
          signInPreferenceBiometrics, signInPreferenceBiometricsImage,
          signInPreferenceBiometricsText, signInPreferenceContentContainer,
          signInPreferenceDescriptionText, signInPreferenceFingerprintContainer,
          signInPreferencePassword, signInPreferencePasswordContainer,
          signInPreferenceSelectionContainer, signInPreferenceSelectionSpacer,
          signInPreferenceTip, singInPreferencePasswordText);
    }
    // The numeric ID is turned into its full resource name so the exception text tells which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
