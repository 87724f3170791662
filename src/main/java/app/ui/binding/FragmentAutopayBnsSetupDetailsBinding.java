/*
 * Gives a screen typed, ready references to fourteen child views of the autopay setup details
 * layout, plus its ConstraintLayout root. inflate builds the view tree from the layout resource
 * and passes it to bind. bind looks up each child by ID in a fixed order and stops at the first
 * one it cannot find. On success it stores every reference once in final fields. On failure it
 * throws a NullPointerException that names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.credit.autopay.ui.AutopayAmountSelectorComponent;
import com.mivaria.nova.details.credit.autopay.ui.AutopayInfoComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * The constructor is private, so instances come only from bind, and inflate itself ends by calling
 * bind.
 */
public final class FragmentAutopayBnsSetupDetailsBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to ConstraintLayout, and is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView buttonTitle;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final NavigationButton continueButton;

  @NonNull
  public final CanvasTextView detailsTitle;

  @NonNull
  public final GenericFullPageErrorComponent errorComponent;

  @NonNull
  public final AutopayInfoComponent infoComponent;

  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final ContentBlockingSpinner spinner;

  @NonNull
  public final AutopayAmountSelectorComponent amountSelector;

  @NonNull
  public final GenericAccountSelectorComponent fromAccountSelector;

  @NonNull
  public final CanvasCardView fromToCard;

  @NonNull
  public final View fromToDivider;

  @NonNull
  public final TitleBarComponent toolbar;

  @NonNull
  public final View shadowHeader;

  /**
   * Only stores references; bind has already rejected any null lookup before calling this, so no
   * field here can be null.
   */
  private FragmentAutopayBnsSetupDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView buttonTitle, @NonNull NestedScrollView contentScrollView,
      @NonNull NavigationButton continueButton, @NonNull CanvasTextView detailsTitle,
      @NonNull GenericFullPageErrorComponent errorComponent,
      @NonNull AutopayInfoComponent infoComponent, @NonNull OfflineComponent offlineComponent,
      @NonNull ContentBlockingSpinner spinner,
      @NonNull AutopayAmountSelectorComponent amountSelector,
      @NonNull GenericAccountSelectorComponent fromAccountSelector,
      @NonNull CanvasCardView fromToCard, @NonNull View fromToDivider,
      @NonNull TitleBarComponent toolbar, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.contentScrollView = contentScrollView;
    this.continueButton = continueButton;
    this.detailsTitle = detailsTitle;
    this.errorComponent = errorComponent;
    this.infoComponent = infoComponent;
    this.offlineComponent = offlineComponent;
    this.spinner = spinner;
    this.amountSelector = amountSelector;
    this.fromAccountSelector = fromAccountSelector;
    this.fromToCard = fromToCard;
    this.fromToDivider = fromToDivider;
    this.toolbar = toolbar;
    this.shadowHeader = shadowHeader;
  }

  /**
   * Returns the top view of the layout, which the host attaches or returns as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentAutopayBnsSetupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // attaching, and makes it return the layout's own top view rather than parent, which bind
    // needs as its root.
    View root = inflater.inflate(R.layout.fragment_autopay_bns_setup_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first absent view. For example, if buttonTitle and contentScrollView are
   * found but the continue button is not, id still holds R.id.autopay_continue_button when the
   * block is left, so the message names that ID even if later views are missing too.
   */
  @NonNull
  public static FragmentAutopayBnsSetupDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives a break and can be
    // turned into a resource name.
    int id;
    // Each step assigns id before its lookup; reversing that order would make the error name the
    // previous, successfully found view.
    missingId: {
      id = R.id.autopay_button_title_text;
      CanvasTextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.autopay_content_scroll_view;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.autopay_continue_button;
      NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.autopay_details_title_text;
      CanvasTextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.autopay_error_component;
      GenericFullPageErrorComponent errorComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorComponent == null) {
        break missingId;
      }

      id = R.id.autopay_info_component;
      AutopayInfoComponent infoComponent = ViewBindings.findChildViewById(rootView, id);
      if (infoComponent == null) {
        break missingId;
      }

      id = R.id.autopay_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.fragment_autopay_amount_selector_component;
      AutopayAmountSelectorComponent amountSelector = ViewBindings.findChildViewById(rootView, id);
      if (amountSelector == null) {
        break missingId;
      }

      id = R.id.fragment_autopay_from_account_selector_component;
      GenericAccountSelectorComponent fromAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountSelector == null) {
        break missingId;
      }

      id = R.id.fragment_autopay_from_to_card;
      CanvasCardView fromToCard = ViewBindings.findChildViewById(rootView, id);
      if (fromToCard == null) {
        break missingId;
      }

      id = R.id.fragment_autopay_from_to_divider_line;
      View fromToDivider = ViewBindings.findChildViewById(rootView, id);
      if (fromToDivider == null) {
        break missingId;
      }

      id = R.id.setup_autopay_details_toolbar;
      TitleBarComponent toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout;
      // that case never reaches the missing-view message.
      return new FragmentAutopayBnsSetupDetailsBinding((ConstraintLayout) rootView, buttonTitle,
          contentScrollView, continueButton, detailsTitle, errorComponent, infoComponent,
          offlineComponent, spinner, amountSelector, fromAccountSelector, fromToCard, fromToDivider,
          toolbar, shadowHeader);
    }
    // getResourceName returns the ID in package:type/entry form, which makes the failing view
    // readable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
