/*
 * Binds the autopay landing page layout to typed references for its offline component, blocking
 * spinner and title bar. inflate builds the view from its layout resource and passes it to bind.
 * bind looks up each required child by id in a fixed order and stops with a NullPointerException
 * at the first one it cannot find. Only when all three are found does it build the instance, which
 * then just holds the root and the three children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class AutopayLandingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final TitleBarComponent titleBar;

  private AutopayLandingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull OfflineComponent offlineComponent,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull TitleBarComponent titleBar) {
    this.rootView = rootView;
    this.offlineComponent = offlineComponent;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is offline component, spinner, title bar. If both the spinner and the title
   * bar are absent, the block breaks while id still holds content_blocking_spinner, so only the
   * spinner is named. The layout's root must be a ConstraintLayout, or the cast below throws
   * ClassCastException even when every child was found.
   */
  @NonNull
  public static AutopayLandingPageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.ViewIds.autopay_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_autopay_toolbar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new AutopayLandingPageBinding((ConstraintLayout) rootView, offlineComponent,
          contentBlockingSpinner, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AutopayLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. A true attachToParent then adds it here, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_autopay_landingpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
