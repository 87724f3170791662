/*
 * Holds typed references to the views of the fragment_autopay_ofi_setup_details layout, so callers
 * can use them without doing their own lookups. Instances are created only through bind. bind
 * looks up twenty-three child views in a fixed order under a given root and passes them to the
 * private constructor. inflate first builds the layout and then hands its root to bind. The root
 * must be a ConstraintLayout and every listed view must exist with its declared type; otherwise
 * binding throws rather than returning a partly filled object. All fields are final, so one
 * binding always reflects the single view tree it was built from.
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
import com.mivaria.canvascore.inputs.EditTextHelper;
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class FragmentAutopayOfiSetupDetailsBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, exposed only through getRoot. bind casts the incoming
   * view to ConstraintLayout after all lookups succeed, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id account_number_confirmation_error_view. The field name drops the view suffix,
   * so search the layout by that id, not by this name.
   */
  @NonNull
  public final InputErrorView accountNumberConfirmationError;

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

  /**
   * Bound to the id autopay_button_title_text.
   */
  @NonNull
  public final CanvasTextView autopayButtonTitle;

  @NonNull
  public final NestedScrollView autopayContentScrollView;

  @NonNull
  public final GenericFullPageErrorComponent autopayErrorComponent;

  @NonNull
  public final OfflineComponent autopayOfflineComponent;

  /**
   * Bound to the id autopay_ofi_details_title_text.
   */
  @NonNull
  public final CanvasTextView autopayOfiDetailsTitle;

  @NonNull
  public final CanvasTextView autopayOfiFindThisText;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final NavigationButton continueButton;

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
   * Declared as plain View, so bind accepts any view class under the id shadow_header.
   */
  @NonNull
  public final View shadowHeader;

  @NonNull
  public final InputErrorView transitNumberErrorView;

  @NonNull
  public final EditTextHelper transitNumberInput;

  @NonNull
  public final CanvasTextView transitNumberLabel;

  private FragmentAutopayOfiSetupDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputErrorView accountNumberConfirmationError,
      @NonNull EditTextHelper accountNumberConfirmationInput,
      @NonNull CanvasTextView accountNumberConfirmationLabel,
      @NonNull InputErrorView accountNumberErrorView, @NonNull EditTextHelper accountNumberInput,
      @NonNull CanvasTextView accountNumberLabel, @NonNull CanvasTextView autopayButtonTitle,
      @NonNull NestedScrollView autopayContentScrollView,
      @NonNull GenericFullPageErrorComponent autopayErrorComponent,
      @NonNull OfflineComponent autopayOfflineComponent,
      @NonNull CanvasTextView autopayOfiDetailsTitle, @NonNull CanvasTextView autopayOfiFindThisText,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull NavigationButton continueButton, @NonNull CanvasCardView fragmentAutopayFromToCard,
      @NonNull InputErrorView institutionNumberErrorView,
      @NonNull EditTextHelper institutionNumberInput,
      @NonNull CanvasTextView institutionNumberLabel,
      @NonNull TitleBarComponent setupAutopayDetailsToolbar, @NonNull View shadowHeader,
      @NonNull InputErrorView transitNumberErrorView, @NonNull EditTextHelper transitNumberInput,
      @NonNull CanvasTextView transitNumberLabel) {
    this.rootView = rootView;
    this.accountNumberConfirmationError = accountNumberConfirmationError;
    this.accountNumberConfirmationInput = accountNumberConfirmationInput;
    this.accountNumberConfirmationLabel = accountNumberConfirmationLabel;
    this.accountNumberErrorView = accountNumberErrorView;
    this.accountNumberInput = accountNumberInput;
    this.accountNumberLabel = accountNumberLabel;
    this.autopayButtonTitle = autopayButtonTitle;
    this.autopayContentScrollView = autopayContentScrollView;
    this.autopayErrorComponent = autopayErrorComponent;
    this.autopayOfflineComponent = autopayOfflineComponent;
    this.autopayOfiDetailsTitle = autopayOfiDetailsTitle;
    this.autopayOfiFindThisText = autopayOfiFindThisText;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.continueButton = continueButton;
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
   * Returns the ConstraintLayout that was passed to bind, which is the tree every field was found
   * under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with parent supplied but attachToRoot false. The parent's layout
   * parameters still apply to the root, and inflate returns the root itself rather than the
   * parent. The root is then added to parent by hand. When attachToParent is true, parent must be
   * non-null, since addView is called on it. With a null parent, the root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentAutopayOfiSetupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_autopay_ofi_setup_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each result is cast to the local's declared type at
   * assignment. A view of the wrong class therefore fails with ClassCastException, not with the
   * missing-view error below. Only the first absent view is reported, even when several are
   * missing.
   */
  @NonNull
  public static FragmentAutopayOfiSetupDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return. Control reaches the throw below only
    // after a failed lookup, and at that point id still holds the id of the lookup that failed.
    missingId: {
      id = R.ViewIds.account_number_confirmation_error_view;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. If rootView is not a ViewGroup, every lookup returns null, so the first id is the
      // one reported.
      InputErrorView accountNumberConfirmationError = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberConfirmationError == null) {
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

      id = R.ViewIds.autopay_button_title_text;
      CanvasTextView autopayButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (autopayButtonTitle == null) {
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

      id = R.ViewIds.autopay_offline_component;
      OfflineComponent autopayOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (autopayOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_ofi_details_title_text;
      CanvasTextView autopayOfiDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (autopayOfiDetailsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_ofi_find_this_text;
      CanvasTextView autopayOfiFindThisText = ViewBindings.findChildViewById(rootView, id);
      if (autopayOfiFindThisText == null) {
        break missingId;
      }

      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.continue_button;
      NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      // All twenty-three lookups succeeded at this point. The root is cast only now, so a wrong
      // root type shows up as ClassCastException after a full scan.
      return new FragmentAutopayOfiSetupDetailsBinding((ConstraintLayout) rootView,
          accountNumberConfirmationError, accountNumberConfirmationInput,
          accountNumberConfirmationLabel, accountNumberErrorView, accountNumberInput,
          accountNumberLabel, autopayButtonTitle, autopayContentScrollView, autopayErrorComponent,
          autopayOfflineComponent, autopayOfiDetailsTitle, autopayOfiFindThisText,
          contentBlockingSpinner, continueButton, fragmentAutopayFromToCard,
          institutionNumberErrorView, institutionNumberInput, institutionNumberLabel,
          setupAutopayDetailsToolbar, shadowHeader, transitNumberErrorView, transitNumberInput,
          transitNumberLabel);
    }
    // Example: if the layout lacks transit_number_input, the first twenty-one lookups pass and id
    // holds that input's id. getResourceName then turns the number into its resource name for the
    // message. An id unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null to keep its @NonNull return promise, so a broken
    // layout fails at bind time rather than at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
