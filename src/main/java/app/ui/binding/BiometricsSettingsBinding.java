/*
 * Binds the views of a biometrics settings screen whose root is a LinearLayout, giving callers
 * typed, non-null fields for its thirteen child views. Callers get an instance only through bind,
 * which looks each child up by id in a fixed order, or through inflate, which builds the layout
 * and hands its root to bind. Every field is set once in the private constructor and never
 * reassigned. A layout that lacks any of the ids makes bind throw instead of returning a partial
 * binding.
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
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.selectors.ToggleSwitch;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class BiometricsSettingsBinding implements ViewBinding {
  /**
   * The same view passed to bind, held as its LinearLayout type so getRoot can return it without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds a view found under the root by its id; bind stores them only
   * after all thirteen lookups succeed, so none is ever null.
   */
  @NonNull
  public final CanvasTextView biometricsSettingsMessage;

  @NonNull
  public final TitleBarComponent biometricsSettingsTitleBar;

  @NonNull
  public final ToggleSwitch biometricsToggle;

  @NonNull
  public final CanvasTextView biometricsToggleDisclaimer;

  @NonNull
  public final CanvasTextView biometricsToggleDisclaimerNote;

  @NonNull
  public final AppCompatImageView fingerprintSettingsTopIcon;

  @NonNull
  public final LinearLayout fingerprintSettingsTopIconContainer;

  @NonNull
  public final AppCompatImageView fingerprintSettingsTopIconWarning;

  @NonNull
  public final LinearLayout fingerprintToggleContainer;

  @NonNull
  public final CanvasButton setupDeviceFingerprintButton;

  @NonNull
  public final BuddyTip setupDeviceFingerprintWarning;

  @NonNull
  public final LinearLayout setupDeviceFingerprintWarningContainer;

  @NonNull
  public final View topShadow;

  /**
   * Private so every instance comes from bind, which has already checked each argument against
   * null; the constructor only stores references and checks nothing itself.
   */
  private BiometricsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView biometricsSettingsMessage,
      @NonNull TitleBarComponent biometricsSettingsTitleBar,
      @NonNull ToggleSwitch biometricsToggle, @NonNull CanvasTextView biometricsToggleDisclaimer,
      @NonNull CanvasTextView biometricsToggleDisclaimerNote,
      @NonNull AppCompatImageView fingerprintSettingsTopIcon,
      @NonNull LinearLayout fingerprintSettingsTopIconContainer,
      @NonNull AppCompatImageView fingerprintSettingsTopIconWarning,
      @NonNull LinearLayout fingerprintToggleContainer,
      @NonNull CanvasButton setupDeviceFingerprintButton,
      @NonNull BuddyTip setupDeviceFingerprintWarning,
      @NonNull LinearLayout setupDeviceFingerprintWarningContainer, @NonNull View topShadow) {
    this.rootView = rootView;
    this.biometricsSettingsMessage = biometricsSettingsMessage;
    this.biometricsSettingsTitleBar = biometricsSettingsTitleBar;
    this.biometricsToggle = biometricsToggle;
    this.biometricsToggleDisclaimer = biometricsToggleDisclaimer;
    this.biometricsToggleDisclaimerNote = biometricsToggleDisclaimerNote;
    this.fingerprintSettingsTopIcon = fingerprintSettingsTopIcon;
    this.fingerprintSettingsTopIconContainer = fingerprintSettingsTopIconContainer;
    this.fingerprintSettingsTopIconWarning = fingerprintSettingsTopIconWarning;
    this.fingerprintToggleContainer = fingerprintToggleContainer;
    this.setupDeviceFingerprintButton = setupDeviceFingerprintButton;
    this.setupDeviceFingerprintWarning = setupDeviceFingerprintWarning;
    this.setupDeviceFingerprintWarningContainer = setupDeviceFingerprintWarningContainer;
    this.topShadow = topShadow;
  }

  /**
   * Returns the root handed to bind, which for inflate is the freshly inflated view whether or not
   * it was added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child under rootView and wraps them in a binding, or throws
   * NullPointerException naming the first id not found; rootView must also be a LinearLayout, or
   * the cast when building the result throws ClassCastException.
   */
  @NonNull
  public static BiometricsSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // For example, with the message and title bar found but the toggle missing, the third lookup
    // breaks with id still set to R.ViewIds.biometrics_toggle, and no later lookup runs.
    missingId: {
      id = R.ViewIds.biometrics_settings_message;
      CanvasTextView biometricsSettingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (biometricsSettingsMessage == null) {
        break missingId;
      }

      id = R.ViewIds.biometrics_settings_title_bar;
      TitleBarComponent biometricsSettingsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (biometricsSettingsTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.biometrics_toggle;
      ToggleSwitch biometricsToggle = ViewBindings.findChildViewById(rootView, id);
      if (biometricsToggle == null) {
        break missingId;
      }

      id = R.ViewIds.biometrics_toggle_disclaimer;
      CanvasTextView biometricsToggleDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (biometricsToggleDisclaimer == null) {
        break missingId;
      }

      id = R.ViewIds.biometrics_toggle_disclaimer_note;
      CanvasTextView biometricsToggleDisclaimerNote = ViewBindings.findChildViewById(rootView, id);
      if (biometricsToggleDisclaimerNote == null) {
        break missingId;
      }

      id = R.ViewIds.fingerprint_settings_top_icon;
      AppCompatImageView fingerprintSettingsTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSettingsTopIcon == null) {
        break missingId;
      }

      id = R.ViewIds.fingerprint_settings_top_icon_container;
      LinearLayout fingerprintSettingsTopIconContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSettingsTopIconContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fingerprint_settings_top_icon_warning;
      AppCompatImageView fingerprintSettingsTopIconWarning =
          ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSettingsTopIconWarning == null) {
        break missingId;
      }

      id = R.ViewIds.fingerprint_toggle_container;
      LinearLayout fingerprintToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintToggleContainer == null) {
        break missingId;
      }

      id = R.ViewIds.setup_device_fingerprint_button;
      CanvasButton setupDeviceFingerprintButton = ViewBindings.findChildViewById(rootView, id);
      if (setupDeviceFingerprintButton == null) {
        break missingId;
      }

      id = R.ViewIds.setup_device_fingerprint_warning;
      BuddyTip setupDeviceFingerprintWarning = ViewBindings.findChildViewById(rootView, id);
      if (setupDeviceFingerprintWarning == null) {
        break missingId;
      }

      id = R.ViewIds.setup_device_fingerprint_warning_container;
      LinearLayout setupDeviceFingerprintWarningContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (setupDeviceFingerprintWarningContainer == null) {
        break missingId;
      }

      id = R.ViewIds.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views; each child's type comes
      // from the generic return of findChildViewById, so a child with the right id but another
      // class fails with ClassCastException at its assignment.
      return new BiometricsSettingsBinding((LinearLayout) rootView, biometricsSettingsMessage,
          biometricsSettingsTitleBar, biometricsToggle, biometricsToggleDisclaimer,
          biometricsToggleDisclaimerNote, fingerprintSettingsTopIcon,
          fingerprintSettingsTopIconContainer, fingerprintSettingsTopIconWarning,
          fingerprintToggleContainer, setupDeviceFingerprintButton, setupDeviceFingerprintWarning,
          setupDeviceFingerprintWarningContainer, topShadow);
    }
    // Turns the failing id back into its resource name in the package:type/entry form that
    // Resources.getResourceName returns, so the message names the layout id rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false, since
   * attaching calls parent.addView.
   */
  @NonNull
  public static BiometricsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view, so the returned root is the inflated view itself rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_biometrics_settings, parent, false);
    if (attachToParent) {
      // Added by hand after inflation so bind receives the layout's own root; with attachToParent
      // true a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
