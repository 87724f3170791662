/*
 * Holds typed references to the views of the fragment_access_agreement layout. inflate builds the
 * view tree and hands it to bind, which finds each required child by id and passes them all to the
 * private constructor. bind can also be called on its own for a view that is already inflated. A
 * missing child stops construction with a NullPointerException naming the absent id, so a binding
 * never has a null field. getRoot returns the ConstraintLayout at the top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class AccessAgreementBinding implements ViewBinding {
  /**
   * The top view of the inflated tree; bind casts it to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton accessAgreementAcceptButton;

  @NonNull
  public final ConstraintLayout accessAgreementButtonContainer;

  @NonNull
  public final CanvasButton accessAgreementDeclineButton;

  @NonNull
  public final CanvasCardView accessAgreementTipContainer;

  @NonNull
  public final CanvasTextView accessAgreementTipDesc;

  @NonNull
  public final ImageView accessAgreementTipLightbulb;

  @NonNull
  public final Space accessAgreementTipSpace;

  @NonNull
  public final TitleBarComponent accessAgreementTitleBar;

  @NonNull
  public final WebView accessAgreementWebview;

  @NonNull
  public final View topShadow;

  private AccessAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton accessAgreementAcceptButton,
      @NonNull ConstraintLayout accessAgreementButtonContainer,
      @NonNull CanvasButton accessAgreementDeclineButton,
      @NonNull CanvasCardView accessAgreementTipContainer,
      @NonNull CanvasTextView accessAgreementTipDesc, @NonNull ImageView accessAgreementTipLightbulb,
      @NonNull Space accessAgreementTipSpace, @NonNull TitleBarComponent accessAgreementTitleBar,
      @NonNull WebView accessAgreementWebview, @NonNull View topShadow) {
    this.rootView = rootView;
    this.accessAgreementAcceptButton = accessAgreementAcceptButton;
    this.accessAgreementButtonContainer = accessAgreementButtonContainer;
    this.accessAgreementDeclineButton = accessAgreementDeclineButton;
    this.accessAgreementTipContainer = accessAgreementTipContainer;
    this.accessAgreementTipDesc = accessAgreementTipDesc;
    this.accessAgreementTipLightbulb = accessAgreementTipLightbulb;
    this.accessAgreementTipSpace = accessAgreementTipSpace;
    this.accessAgreementTitleBar = accessAgreementTitleBar;
    this.accessAgreementWebview = accessAgreementWebview;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent supplies layout params but does not
    // receive the view; it is added below only when asked, before binding.
    View root = inflater.inflate(R.layout.fragment_access_agreement, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessAgreementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups run in a fixed order, and the first null one jumps past the constructor call to the
    // throw below; e.g. without a tip description the search stops after four successful lookups,
    // and the remaining five are never tried.
    missingId: {
      id = ViewIds.access_agreement_accept_button;
      // findChildViewById returns null when no child view carries the id, which the break turns
      // into the error below.
      CanvasButton accessAgreementAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (accessAgreementAcceptButton == null) {
        break missingId;
      }

      id = ViewIds.access_agreement_button_container;
      ConstraintLayout accessAgreementButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessAgreementButtonContainer == null) {
        break missingId;
      }

      id = ViewIds.access_agreement_decline_button;
      CanvasButton accessAgreementDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (accessAgreementDeclineButton == null) {
        break missingId;
      }

      id = ViewIds.access_agreement_tip_container;
      CanvasCardView accessAgreementTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessAgreementTipContainer == null) {
        break missingId;
      }

      id = ViewIds.access_agreement_tip_desc;
      CanvasTextView accessAgreementTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (accessAgreementTipDesc == null) {
        break missingId;
      }

      id = ViewIds.access_agreement_tip_lightbulb;
      ImageView accessAgreementTipLightbulb = ViewBindings.findChildViewById(rootView, id);
      if (accessAgreementTipLightbulb == null) {
        break missingId;
      }

      id = ViewIds.access_agreement_tip_space;
      Space accessAgreementTipSpace = ViewBindings.findChildViewById(rootView, id);
      if (accessAgreementTipSpace == null) {
        break missingId;
      }

      id = ViewIds.access_agreement_title_bar;
      TitleBarComponent accessAgreementTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (accessAgreementTitleBar == null) {
        break missingId;
      }

      id = ViewIds.access_agreement_webview;
      WebView accessAgreementWebview = ViewBindings.findChildViewById(rootView, id);
      if (accessAgreementWebview == null) {
        break missingId;
      }

      id = ViewIds.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast throws
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      return new AccessAgreementBinding((ConstraintLayout) rootView, accessAgreementAcceptButton,
          accessAgreementButtonContainer, accessAgreementDeclineButton, accessAgreementTipContainer,
          accessAgreementTipDesc, accessAgreementTipLightbulb, accessAgreementTipSpace,
          accessAgreementTitleBar, accessAgreementWebview, topShadow);
    }
    // The id is turned into its resource name for the message, so the exception names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
