/*
 * Builds a typed holder for the fragment_more layout, exposing its 22 child views as final fields
 * so callers never look them up by ID themselves. inflate creates the view tree from the layout
 * and passes it to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * resolves the IDs in a fixed order, stops at the first one it cannot find and throws with that
 * ID's resource name. Only when every lookup succeeds does it call the private constructor. The
 * root must be a ConstraintLayout, because bind casts it after the lookups and getRoot returns it
 * with that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.canvascore.views.StatusBadge;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Holds references only and never reassigns them, so a binding stays tied to the one tree it was
 * built from; a re-inflated layout needs a new binding.
 */
public final class MoreBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which fixes its type to the layout's top-level
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasTextView moreAppVersionText;

  @NonNull
  public final LinearLayout moreContactUsContainer;

  @NonNull
  public final CanvasTextView moreDeviceModelText;

  @NonNull
  public final NestedScrollView moreFragmentScrollview;

  @NonNull
  public final StatusBadge moreGetToKnowTheAppBadge;

  @NonNull
  public final LinearLayout moreGetToKnowTheAppContainer;

  @NonNull
  public final CanvasTextView moreGetToKnowTheAppTextView;

  @NonNull
  public final StatusBadge moreItradeBadge;

  @NonNull
  public final LinearLayout moreItradeContainer;

  @NonNull
  public final TitleBarComponent moreMenuTitleBar;

  @NonNull
  public final CanvasTextView moreOsVersionText;

  @NonNull
  public final LinearLayout morePrivacyAndLegal;

  @NonNull
  public final LinearLayout morePrivacySecurityContainer;

  @NonNull
  public final StatusBadge morePrivacySecurityNewBadge;

  @NonNull
  public final CanvasTextView morePrivacySecurityTitle;

  @NonNull
  public final LinearLayout moreProductsServicesContainer;

  @NonNull
  public final CanvasTextView moreProductsServicesTextView;

  @NonNull
  public final LinearLayout moreProfileSettingsContainer;

  @NonNull
  public final LinearLayout moreSavedApplicationsContainer;

  @NonNull
  public final CanvasButton moreSignOut;

  /**
   * Named like a dialog but bound as a text view, so callers get the text view found under
   * onboarding_dialog, not a dialog object.
   */
  @NonNull
  public final CanvasTextView onboardingDialog;

  private MoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasTextView moreAppVersionText, @NonNull LinearLayout moreContactUsContainer,
      @NonNull CanvasTextView moreDeviceModelText, @NonNull NestedScrollView moreFragmentScrollview,
      @NonNull StatusBadge moreGetToKnowTheAppBadge,
      @NonNull LinearLayout moreGetToKnowTheAppContainer,
      @NonNull CanvasTextView moreGetToKnowTheAppTextView, @NonNull StatusBadge moreItradeBadge,
      @NonNull LinearLayout moreItradeContainer, @NonNull TitleBarComponent moreMenuTitleBar,
      @NonNull CanvasTextView moreOsVersionText, @NonNull LinearLayout morePrivacyAndLegal,
      @NonNull LinearLayout morePrivacySecurityContainer,
      @NonNull StatusBadge morePrivacySecurityNewBadge,
      @NonNull CanvasTextView morePrivacySecurityTitle,
      @NonNull LinearLayout moreProductsServicesContainer,
      @NonNull CanvasTextView moreProductsServicesTextView,
      @NonNull LinearLayout moreProfileSettingsContainer,
      @NonNull LinearLayout moreSavedApplicationsContainer, @NonNull CanvasButton moreSignOut,
      @NonNull CanvasTextView onboardingDialog) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.moreAppVersionText = moreAppVersionText;
    this.moreContactUsContainer = moreContactUsContainer;
    this.moreDeviceModelText = moreDeviceModelText;
    this.moreFragmentScrollview = moreFragmentScrollview;
    this.moreGetToKnowTheAppBadge = moreGetToKnowTheAppBadge;
    this.moreGetToKnowTheAppContainer = moreGetToKnowTheAppContainer;
    this.moreGetToKnowTheAppTextView = moreGetToKnowTheAppTextView;
    this.moreItradeBadge = moreItradeBadge;
    this.moreItradeContainer = moreItradeContainer;
    this.moreMenuTitleBar = moreMenuTitleBar;
    this.moreOsVersionText = moreOsVersionText;
    this.morePrivacyAndLegal = morePrivacyAndLegal;
    this.morePrivacySecurityContainer = morePrivacySecurityContainer;
    this.morePrivacySecurityNewBadge = morePrivacySecurityNewBadge;
    this.morePrivacySecurityTitle = morePrivacySecurityTitle;
    this.moreProductsServicesContainer = moreProductsServicesContainer;
    this.moreProductsServicesTextView = moreProductsServicesTextView;
    this.moreProfileSettingsContainer = moreProfileSettingsContainer;
    this.moreSavedApplicationsContainer = moreSavedApplicationsContainer;
    this.moreSignOut = moreSignOut;
    this.onboardingDialog = onboardingDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, then adds the root to
   * parent itself; passing parent to the inflater still lets it build the root's layout params
   * from parent. parent may be null only when attachToParent is false, since addView is then
   * called on it.
   */
  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing, the root is already
      // inside parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView, not rootView itself. Each found view is cast to
   * its field's type through the generic return, so a view with the right ID but another class
   * throws ClassCastException at that step instead of being reported as missing.
   */
  @NonNull
  public static MoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is the only path to a binding: each failed check breaks out past the
    // return. Falling out of the block therefore always means id names the missing view, and no
    // lookup after the first missing one ever runs.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      // The order of these lookups decides which ID is reported: if several views are missing,
      // only the earliest in this sequence appears in the message.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.more_app_version_text;
      CanvasTextView moreAppVersionText = ViewBindings.findChildViewById(rootView, id);
      if (moreAppVersionText == null) {
        break missingId;
      }

      id = R.ViewIds.more_contact_us_container;
      LinearLayout moreContactUsContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContactUsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.more_device_model_text;
      CanvasTextView moreDeviceModelText = ViewBindings.findChildViewById(rootView, id);
      if (moreDeviceModelText == null) {
        break missingId;
      }

      id = R.ViewIds.more_fragment_scrollview;
      NestedScrollView moreFragmentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentScrollview == null) {
        break missingId;
      }

      id = R.ViewIds.more_get_to_know_the_app_badge;
      StatusBadge moreGetToKnowTheAppBadge = ViewBindings.findChildViewById(rootView, id);
      if (moreGetToKnowTheAppBadge == null) {
        break missingId;
      }

      id = R.ViewIds.more_get_to_know_the_app_container;
      LinearLayout moreGetToKnowTheAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreGetToKnowTheAppContainer == null) {
        break missingId;
      }

      id = R.ViewIds.more_get_to_know_the_app_text_view;
      CanvasTextView moreGetToKnowTheAppTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreGetToKnowTheAppTextView == null) {
        break missingId;
      }

      id = R.ViewIds.more_itrade_badge;
      StatusBadge moreItradeBadge = ViewBindings.findChildViewById(rootView, id);
      if (moreItradeBadge == null) {
        break missingId;
      }

      id = R.ViewIds.more_itrade_container;
      LinearLayout moreItradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreItradeContainer == null) {
        break missingId;
      }

      id = R.ViewIds.more_menu_title_bar;
      TitleBarComponent moreMenuTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.more_os_version_text;
      CanvasTextView moreOsVersionText = ViewBindings.findChildViewById(rootView, id);
      if (moreOsVersionText == null) {
        break missingId;
      }

      id = R.ViewIds.more_privacy_and_legal;
      LinearLayout morePrivacyAndLegal = ViewBindings.findChildViewById(rootView, id);
      if (morePrivacyAndLegal == null) {
        break missingId;
      }

      id = R.ViewIds.more_privacy_security_container;
      LinearLayout morePrivacySecurityContainer = ViewBindings.findChildViewById(rootView, id);
      if (morePrivacySecurityContainer == null) {
        break missingId;
      }

      id = R.ViewIds.more_privacy_security_new_badge;
      StatusBadge morePrivacySecurityNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (morePrivacySecurityNewBadge == null) {
        break missingId;
      }

      id = R.ViewIds.more_privacy_security_title;
      CanvasTextView morePrivacySecurityTitle = ViewBindings.findChildViewById(rootView, id);
      if (morePrivacySecurityTitle == null) {
        break missingId;
      }

      id = R.ViewIds.more_products_services_container;
      LinearLayout moreProductsServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreProductsServicesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.more_products_services_text_view;
      CanvasTextView moreProductsServicesTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreProductsServicesTextView == null) {
        break missingId;
      }

      id = R.ViewIds.more_profile_settings_container;
      LinearLayout moreProfileSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreProfileSettingsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.more_saved_applications_container;
      LinearLayout moreSavedApplicationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreSavedApplicationsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.more_sign_out;
      CanvasButton moreSignOut = ViewBindings.findChildViewById(rootView, id);
      if (moreSignOut == null) {
        break missingId;
      }

      id = R.ViewIds.onboarding_dialog;
      CanvasTextView onboardingDialog = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDialog == null) {
        break missingId;
      }

      // The cast of rootView happens only after all 22 lookups succeed, so a root of another type
      // that has every ID fails with ClassCastException rather than the missing-view exception.
      return new MoreBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          moreAppVersionText, moreContactUsContainer, moreDeviceModelText, moreFragmentScrollview,
          moreGetToKnowTheAppBadge, moreGetToKnowTheAppContainer, moreGetToKnowTheAppTextView,
          moreItradeBadge, moreItradeContainer, moreMenuTitleBar, moreOsVersionText,
          morePrivacyAndLegal, morePrivacySecurityContainer, morePrivacySecurityNewBadge,
          morePrivacySecurityTitle, moreProductsServicesContainer, moreProductsServicesTextView,
          moreProfileSettingsContainer, moreSavedApplicationsContainer, moreSignOut,
          onboardingDialog);
    }
    // Turns the numeric ID into its resource name. For example, if the first three lookups succeed
    // and more_device_model_text is absent, id still holds that constant and the message ends with
    // a name of the form package:id/more_device_model_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses an unchecked exception, so callers need not handle it, and a layout lacking a required
    // view fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
