/*
 * Binds the fragment_dmm_consent layout into six typed references plus the root, and one of those
 * references is itself a nested binding for an included sub-layout. inflate creates the tree and
 * passes it to bind. bind finds each child by id, wraps the included block with
 * ConsentBinding.bind, and only then builds the instance, so a constructed binding has every
 * reference set. A missing view ends in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;

public final class FragmentDmmConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final OfflineComponent consentOfflineComponent;

  /**
   * Holds the binding of the included block rather than a bare view, and that block's inner views
   * are reached through this nested object.
   */
  @NonNull
  public final ConsentBinding contentBlock;

  @NonNull
  public final CanvasButton getStartedButton;

  @NonNull
  public final CanvasButton notNowButton;

  @NonNull
  public final ImageView onBoardingScotiaLogo;

  private FragmentDmmConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull OfflineComponent consentOfflineComponent, @NonNull ConsentBinding contentBlock,
      @NonNull CanvasButton getStartedButton, @NonNull CanvasButton notNowButton,
      @NonNull ImageView onBoardingScotiaLogo) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.consentOfflineComponent = consentOfflineComponent;
    this.contentBlock = contentBlock;
    this.getStartedButton = getStartedButton;
    this.notNowButton = notNowButton;
    this.onBoardingScotiaLogo = onBoardingScotiaLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params for the root unless attachToParent is true. In that case
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentDmmConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dmm_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmmConsentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in 'id' for the error below.
    int id;
    missingId: {
      // The id is consent_content_blocking_spinner while the field is contentBlockingSpinner.
      // Renaming the id in the layout has to be mirrored here.
      id = R.ViewIds.consent_content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.consent_offline_component;
      OfflineComponent consentOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (consentOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.content_block;
      // Looked up as a plain View because it is the root of an included layout. The typed wrapper
      // is built from it on the next step.
      View contentBlock = ViewBindings.findChildViewById(rootView, id);
      if (contentBlock == null) {
        break missingId;
      }
      // Any failure thrown by ConsentBinding.bind surfaces here, before get_started_button and the
      // later ids are checked.
      ConsentBinding binding_contentBlock = ConsentBinding.bind(contentBlock);

      id = R.ViewIds.get_started_button;
      CanvasButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.ViewIds.not_now_button;
      CanvasButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.ViewIds.on_boarding_scotia_logo;
      ImageView onBoardingScotiaLogo = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingScotiaLogo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
      return new FragmentDmmConsentBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          consentOfflineComponent, binding_contentBlock, getStartedButton, notNowButton,
          onBoardingScotiaLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
