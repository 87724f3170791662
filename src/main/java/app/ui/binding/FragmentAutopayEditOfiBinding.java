/*
 * Wraps the fragment_autopay_edit_ofi layout so callers reach its 23 child views through typed
 * final fields instead of repeated id lookups. inflate builds the view tree and hands its root to
 * bind, while callers that already hold an inflated tree can call bind directly. bind resolves
 * every child before the constructor runs, so an instance exists only when every view was found.
 * The first absent id aborts the whole bind with a NullPointerException naming that id. After that
 * the binding only holds fixed references, and getRoot returns the top ConstraintLayout.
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
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.inputs.EditTextHelper;
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.credit.autopay.ui.AutopayAmountSelectorComponent;
import com.mivaria.nova.details.credit.autopay.ui.AutopayInfoComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class FragmentAutopayEditOfiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The account number, its confirmation, the institution number and the transit number each come
   * as a trio of label, input and error view. Each member of a trio is looked up on its own, so
   * any single one missing fails the whole bind.
   */
  @NonNull
  public final InputErrorView accountNumberConfirmationErrorView;

  @NonNull
  public final EditTextHelper accountNumberConfirmationInput;

  @NonNull
  public final CanvasTextView accountNumberConfirmationLabel;

  @NonNull
  public final InputErrorView accountNumberErrorView;

  @NonNull
  public final EditTextHelper accountNumberInput;

  @NonNull
  public final CanvasTextView accountNumberLabel;

  @NonNull
  public final AutopayAmountSelectorComponent autopayAmountSelectorComponent;

  @NonNull
  public final CanvasButton autopayConfirmButton;

  @NonNull
  public final NestedScrollView autopayContentScrollView;

  @NonNull
  public final GenericFullPageErrorComponent autopayErrorComponent;

  @NonNull
  public final AutopayInfoComponent autopayInfoComponent;

  @NonNull
  public final OfflineComponent autopayOfflineComponent;

  @NonNull
  public final CanvasCardView autopayOfiAmountCard;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasCardView fragmentAutopayFromToCard;

  @NonNull
  public final InputErrorView institutionNumberErrorView;

  @NonNull
  public final EditTextHelper institutionNumberInput;

  @NonNull
  public final CanvasTextView institutionNumberLabel;

  @NonNull
  public final TitleBarComponent setupAutopayDetailsToolbar;

  /**
   * Held as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View shadowHeader;

  @NonNull
  public final InputErrorView transitNumberErrorView;

  @NonNull
  public final EditTextHelper transitNumberInput;

  @NonNull
  public final CanvasTextView transitNumberLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. It stores references and does no lookups of its own.
   */
  private FragmentAutopayEditOfiBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputErrorView accountNumberConfirmationErrorView,
      @NonNull EditTextHelper accountNumberConfirmationInput,
      @NonNull CanvasTextView accountNumberConfirmationLabel,
      @NonNull InputErrorView accountNumberErrorView, @NonNull EditTextHelper accountNumberInput,
      @NonNull CanvasTextView accountNumberLabel,
      @NonNull AutopayAmountSelectorComponent autopayAmountSelectorComponent,
      @NonNull CanvasButton autopayConfirmButton,
      @NonNull NestedScrollView autopayContentScrollView,
      @NonNull GenericFullPageErrorComponent autopayErrorComponent,
      @NonNull AutopayInfoComponent autopayInfoComponent,
      @NonNull OfflineComponent autopayOfflineComponent,
      @NonNull CanvasCardView autopayOfiAmountCard,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasCardView fragmentAutopayFromToCard,
      @NonNull InputErrorView institutionNumberErrorView,
      @NonNull EditTextHelper institutionNumberInput,
      @NonNull CanvasTextView institutionNumberLabel,
      @NonNull TitleBarComponent setupAutopayDetailsToolbar, @NonNull View shadowHeader,
      @NonNull InputErrorView transitNumberErrorView, @NonNull EditTextHelper transitNumberInput,
      @NonNull CanvasTextView transitNumberLabel) {
    this.rootView = rootView;
    this.accountNumberConfirmationErrorView = accountNumberConfirmationErrorView;
    this.accountNumberConfirmationInput = accountNumberConfirmationInput;
    this.accountNumberConfirmationLabel = accountNumberConfirmationLabel;
    this.accountNumberErrorView = accountNumberErrorView;
    this.accountNumberInput = accountNumberInput;
    this.accountNumberLabel = accountNumberLabel;
    this.autopayAmountSelectorComponent = autopayAmountSelectorComponent;
    this.autopayConfirmButton = autopayConfirmButton;
    this.autopayContentScrollView = autopayContentScrollView;
    this.autopayErrorComponent = autopayErrorComponent;
    this.autopayInfoComponent = autopayInfoComponent;
    this.autopayOfflineComponent = autopayOfflineComponent;
    this.autopayOfiAmountCard = autopayOfiAmountCard;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.fragmentAutopayFromToCard = fragmentAutopayFromToCard;
    this.institutionNumberErrorView = institutionNumberErrorView;
    this.institutionNumberInput = institutionNumberInput;
    this.institutionNumberLabel = institutionNumberLabel;
    this.setupAutopayDetailsToolbar = setupAutopayDetailsToolbar;
    this.shadowHeader = shadowHeader;
    this.transitNumberErrorView = transitNumberErrorView;
    this.transitNumberInput = transitNumberInput;
    this.transitNumberLabel = transitNumberLabel;
  }

  /**
   * Returns the same object on every call, the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false and then adds the root by hand. parent is still
   * passed so the inflater can build the root's layout params from it. When attachToParent is
   * true, parent must be non-null because addView is called on it. Inflating and binding happen in
   * one step, so a layout missing any required id fails here rather than on first use of a field.
   */
  @NonNull
  public static FragmentAutopayEditOfiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_autopay_edit_ofi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root, not the parent, keeps every lookup inside this layout's
    // own tree. This holds even after the root was added to a parent that holds other views.
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, one lookup per field, and that order decides which id is
   * reported when several are missing. For example, with both account_number_input and
   * transit_number_label absent, the sequence stops at account_number_input and names only that
   * one. The root must be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static FragmentAutopayEditOfiBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in 'id' for the error below.
    int id;
    // Leaving this block by break skips the return, so control can only fall to the error path
    // below. Running to the end of the block means every field was found and the method returns.
    missingId: {
      id = R.ViewIds.account_number_confirmation_error_view;
      // findChildViewById searches below the root and returns null when no view has this id. Its
      // result is assigned to the declared type without a check, so a view of another class under
      // this id fails with ClassCastException rather than returning null.
      InputErrorView accountNumberConfirmationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberConfirmationErrorView == null) {
        break missingId;
      }

      id = R.ViewIds.account_number_confirmation_input;
      EditTextHelper accountNumberConfirmationInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberConfirmationInput == null) {
        break missingId;
      }

      id = R.ViewIds.account_number_confirmation_label;
      CanvasTextView accountNumberConfirmationLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberConfirmationLabel == null) {
        break missingId;
      }

      id = R.ViewIds.account_number_error_view;
      InputErrorView accountNumberErrorView = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberErrorView == null) {
        break missingId;
      }

      id = R.ViewIds.account_number_input;
      EditTextHelper accountNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInput == null) {
        break missingId;
      }

      id = R.ViewIds.account_number_label;
      CanvasTextView accountNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLabel == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_amount_selector_component;
      AutopayAmountSelectorComponent autopayAmountSelectorComponent = ViewBindings.findChildViewById(rootView, id);
      if (autopayAmountSelectorComponent == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_confirm_button;
      CanvasButton autopayConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (autopayConfirmButton == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_content_scroll_view;
      NestedScrollView autopayContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (autopayContentScrollView == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_error_component;
      GenericFullPageErrorComponent autopayErrorComponent = ViewBindings.findChildViewById(rootView, id);
      if (autopayErrorComponent == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_info_component;
      AutopayInfoComponent autopayInfoComponent = ViewBindings.findChildViewById(rootView, id);
      if (autopayInfoComponent == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_offline_component;
      OfflineComponent autopayOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (autopayOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_ofi_amount_card;
      CanvasCardView autopayOfiAmountCard = ViewBindings.findChildViewById(rootView, id);
      if (autopayOfiAmountCard == null) {
        break missingId;
      }

      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_autopay_from_to_card;
      CanvasCardView fragmentAutopayFromToCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAutopayFromToCard == null) {
        break missingId;
      }

      id = R.ViewIds.institution_number_error_view;
      InputErrorView institutionNumberErrorView = ViewBindings.findChildViewById(rootView, id);
      if (institutionNumberErrorView == null) {
        break missingId;
      }

      id = R.ViewIds.institution_number_input;
      EditTextHelper institutionNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (institutionNumberInput == null) {
        break missingId;
      }

      id = R.ViewIds.institution_number_label;
      CanvasTextView institutionNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (institutionNumberLabel == null) {
        break missingId;
      }

      id = R.ViewIds.setup_autopay_details_toolbar;
      TitleBarComponent setupAutopayDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (setupAutopayDetailsToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.ViewIds.transit_number_error_view;
      InputErrorView transitNumberErrorView = ViewBindings.findChildViewById(rootView, id);
      if (transitNumberErrorView == null) {
        break missingId;
      }

      id = R.ViewIds.transit_number_input;
      EditTextHelper transitNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (transitNumberInput == null) {
        break missingId;
      }

      id = R.ViewIds.transit_number_label;
      CanvasTextView transitNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (transitNumberLabel == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null views, so every field of the new
      // binding is set.
      return new FragmentAutopayEditOfiBinding((ConstraintLayout) rootView,
          accountNumberConfirmationErrorView, accountNumberConfirmationInput,
          accountNumberConfirmationLabel, accountNumberErrorView, accountNumberInput,
          accountNumberLabel, autopayAmountSelectorComponent, autopayConfirmButton,
          autopayContentScrollView, autopayErrorComponent, autopayInfoComponent,
          autopayOfflineComponent, autopayOfiAmountCard, contentBlockingSpinner,
          fragmentAutopayFromToCard, institutionNumberErrorView, institutionNumberInput,
          institutionNumberLabel, setupAutopayDetailsToolbar, shadowHeader, transitNumberErrorView,
          transitNumberInput, transitNumberLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view, not that an argument was
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
