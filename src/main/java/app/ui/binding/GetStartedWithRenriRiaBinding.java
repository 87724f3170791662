/*
 * Binds the fragment_get_started_with_info_alerts_organic layout, whose root is a
 * ConstraintLayout, to typed fields. inflate builds the layout and hands its root to bind. bind
 * finds seven views by id and wraps one of them in a nested GetStartedLayoutBaseBinding. It throws
 * a NullPointerException naming the first id it cannot find. Only a complete set of views reaches
 * the private constructor, so every field of a returned object is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class GetStartedWithRenriRiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton getStartedPositiveButton;

  @NonNull
  public final NestedScrollView getStartedScroll;

  @NonNull
  public final TitleBarComponent getStartedTitleBar;

  /**
   * Holds a nested binding over the view found under id info_alerts_content rather than the view
   * itself; that layout's own views are reached through this object.
   */
  @NonNull
  public final GetStartedLayoutBaseBinding renriRiaContent;

  @NonNull
  public final ImageView renriRiaLogo;

  @NonNull
  public final OfflineComponent manageRenriRiaOfflineComponent;

  @NonNull
  public final NestedScrollView manageRenriRiaOfflineScroll;

  /**
   * Called only from bind. getStartedScroll and manageRenriRiaOfflineScroll share the
   * NestedScrollView type, so swapping them in a call would still compile.
   */
  private GetStartedWithRenriRiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton getStartedPositiveButton, @NonNull NestedScrollView getStartedScroll,
      @NonNull TitleBarComponent getStartedTitleBar,
      @NonNull GetStartedLayoutBaseBinding renriRiaContent, @NonNull ImageView renriRiaLogo,
      @NonNull OfflineComponent manageRenriRiaOfflineComponent,
      @NonNull NestedScrollView manageRenriRiaOfflineScroll) {
    this.rootView = rootView;
    this.getStartedPositiveButton = getStartedPositiveButton;
    this.getStartedScroll = getStartedScroll;
    this.getStartedTitleBar = getStartedTitleBar;
    this.renriRiaContent = renriRiaContent;
    this.renriRiaLogo = renriRiaLogo;
    this.manageRenriRiaOfflineComponent = manageRenriRiaOfflineComponent;
    this.manageRenriRiaOfflineScroll = manageRenriRiaOfflineScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetStartedWithRenriRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than parent, which is
    // what bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_get_started_with_info_alerts_organic, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetStartedWithRenriRiaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Breaking from this block jumps past the return to the throw, leaving id set to the lookup
    // that failed.
    missingId: {
      id = R.ViewIds.get_started_positive_button;
      CanvasButton getStartedPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedPositiveButton == null) {
        break missingId;
      }

      id = R.ViewIds.get_started_scroll;
      NestedScrollView getStartedScroll = ViewBindings.findChildViewById(rootView, id);
      if (getStartedScroll == null) {
        break missingId;
      }

      id = R.ViewIds.get_started_title_bar;
      TitleBarComponent getStartedTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (getStartedTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.info_alerts_content;
      // Looked up as a plain View because it is turned into a binding object below rather than
      // stored directly.
      View renriRiaContent = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaContent == null) {
        break missingId;
      }
      // This nested bind runs before the logo and offline views are checked, so anything it throws
      // surfaces first even if later ids are also missing.
      GetStartedLayoutBaseBinding binding_renriRiaContent = GetStartedLayoutBaseBinding.bind(renriRiaContent);

      id = R.ViewIds.info_alerts_logo;
      ImageView renriRiaLogo = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaLogo == null) {
        break missingId;
      }

      id = R.ViewIds.manage_info_alerts_offline_component;
      OfflineComponent manageRenriRiaOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.manage_info_alerts_offline_scroll;
      NestedScrollView manageRenriRiaOfflineScroll = ViewBindings.findChildViewById(rootView, id);
      if (manageRenriRiaOfflineScroll == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new GetStartedWithRenriRiaBinding((ConstraintLayout) rootView,
          getStartedPositiveButton, getStartedScroll, getStartedTitleBar,
          binding_renriRiaContent, renriRiaLogo, manageRenriRiaOfflineComponent,
          manageRenriRiaOfflineScroll);
    }
    // getResourceName gives the failing id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
