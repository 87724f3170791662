/*
 * Holds typed references to the views of the fragment_step_details_account_info layout, whose root
 * is a ConstraintLayout. inflate builds the view tree and calls bind, which finds sixteen required
 * children by id in a fixed order and passes them positionally to the private constructor. The
 * layout carries paired versions of several items, such as AccountInfoRowComponent and
 * HorizontalAccountInfoRowComponent rows for credit limit, available credit and account number,
 * and bind requires both of each pair. A missing view ends bind with a NullPointerException naming
 * its id.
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
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.savings.ui.SavingsManageActionComponent;
import com.mivaria.nova.details.ui.AccountInfoRowComponent;
import com.mivaria.nova.details.ui.HorizontalAccountInfoRowComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * View binding for {@link R.layout#fragment_step_details_account_info} layout file.
 *
 */
public final class StepAccountInfoBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from step_account_info_account_available_credit_horizontal_row_component. Field names
   * here are shortened from their ids, so match fields to the layout by the id in bind, not by the
   * field name.
   */
  @NonNull
  public final HorizontalAccountInfoRowComponent availableCreditRow;

  @NonNull
  public final HorizontalAccountInfoRowComponent creditLimitRow;

  @NonNull
  public final CanvasTextView accountDetailsHeader;

  /**
   * Found under step_account_info_account_details_header_v1. It is required alongside
   * accountDetailsHeader, so the layout must contain both.
   */
  @NonNull
  public final CanvasTextView accountDetailsHeaderV1;

  @NonNull
  public final CanvasTextView accountNameHeader;

  @NonNull
  public final CanvasTextView accountNameText;

  @NonNull
  public final AccountInfoRowComponent accountNumberRow;

  /**
   * The horizontal counterpart of accountNumberRow. It has a different component type and its own
   * id, and both must be present.
   */
  @NonNull
  public final HorizontalAccountInfoRowComponent accountNumberHorizontalRow;

  /**
   * Distinct from availableCreditRow: this is an AccountInfoRowComponent bound from
   * step_account_info_available_credit_component.
   */
  @NonNull
  public final AccountInfoRowComponent availableCredit;

  @NonNull
  public final AccountInfoRowComponent creditLimit;

  @NonNull
  public final ImageView accountInfoImage;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final SavingsManageActionComponent viewAllStatementsAction;

  @NonNull
  public final CanvasCardView viewAllStatementsContainer;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View viewAllStatementsDivider;

  @NonNull
  public final CanvasButton viewStatementsButton;

  /**
   * Takes sixteen views plus the root positionally, and many arguments share a type. Swapping two
   * CanvasTextView or row-component arguments would still compile but wire the wrong views, so the
   * call in bind must keep this exact order.
   */
  private StepAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalAccountInfoRowComponent availableCreditRow,
      @NonNull HorizontalAccountInfoRowComponent creditLimitRow,
      @NonNull CanvasTextView accountDetailsHeader,
      @NonNull CanvasTextView accountDetailsHeaderV1, @NonNull CanvasTextView accountNameHeader,
      @NonNull CanvasTextView accountNameText,
      @NonNull AccountInfoRowComponent accountNumberRow,
      @NonNull HorizontalAccountInfoRowComponent accountNumberHorizontalRow,
      @NonNull AccountInfoRowComponent availableCredit, @NonNull AccountInfoRowComponent creditLimit,
      @NonNull ImageView accountInfoImage, @NonNull TitleBarComponent titleBar,
      @NonNull SavingsManageActionComponent viewAllStatementsAction,
      @NonNull CanvasCardView viewAllStatementsContainer,
      @NonNull View viewAllStatementsDivider, @NonNull CanvasButton viewStatementsButton) {
    this.rootView = rootView;
    this.availableCreditRow = availableCreditRow;
    this.creditLimitRow = creditLimitRow;
    this.accountDetailsHeader = accountDetailsHeader;
    this.accountDetailsHeaderV1 = accountDetailsHeaderV1;
    this.accountNameHeader = accountNameHeader;
    this.accountNameText = accountNameText;
    this.accountNumberRow = accountNumberRow;
    this.accountNumberHorizontalRow = accountNumberHorizontalRow;
    this.availableCredit = availableCredit;
    this.creditLimit = creditLimit;
    this.accountInfoImage = accountInfoImage;
    this.titleBar = titleBar;
    this.viewAllStatementsAction = viewAllStatementsAction;
    this.viewAllStatementsContainer = viewAllStatementsContainer;
    this.viewAllStatementsDivider = viewAllStatementsDivider;
    this.viewStatementsButton = viewStatementsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the layout root, not the parent, comes back for bind. It
   * attaches afterwards only on request. parent must be non-null when attachToParent is true,
   * because addView is called on it directly.
   */
  @NonNull
  public static StepAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step_details_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepAccountInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor with id still naming the failed
    // lookup. With sixteen lookups in sequence, only the first absent view is reported, even if
    // later ones are absent too.
    missingId: {
      id = R.id.step_account_info_account_available_credit_horizontal_row_component;
      // findChildViewById searches only the root's descendants and casts its result to the
      // declared type. A component of the wrong class under this id therefore throws
      // ClassCastException, not the missing-view error.
      HorizontalAccountInfoRowComponent availableCreditRow = ViewBindings.findChildViewById(rootView, id);
      if (availableCreditRow == null) {
        break missingId;
      }

      id = R.id.step_account_info_account_credit_limit_horizontal_row_component;
      HorizontalAccountInfoRowComponent creditLimitRow = ViewBindings.findChildViewById(rootView, id);
      if (creditLimitRow == null) {
        break missingId;
      }

      id = R.id.step_account_info_account_details_header;
      CanvasTextView accountDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsHeader == null) {
        break missingId;
      }

      id = R.id.step_account_info_account_details_header_v1;
      CanvasTextView accountDetailsHeaderV1 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsHeaderV1 == null) {
        break missingId;
      }

      id = R.id.step_account_info_account_name_header;
      CanvasTextView accountNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountNameHeader == null) {
        break missingId;
      }

      id = R.id.step_account_info_account_name_text;
      CanvasTextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.step_account_info_account_number_component;
      AccountInfoRowComponent accountNumberRow = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberRow == null) {
        break missingId;
      }

      id = R.id.step_account_info_account_number_horizontal_row_component;
      HorizontalAccountInfoRowComponent accountNumberHorizontalRow = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberHorizontalRow == null) {
        break missingId;
      }

      id = R.id.step_account_info_available_credit_component;
      AccountInfoRowComponent availableCredit = ViewBindings.findChildViewById(rootView, id);
      if (availableCredit == null) {
        break missingId;
      }

      id = R.id.step_account_info_credit_limit_component;
      AccountInfoRowComponent creditLimit = ViewBindings.findChildViewById(rootView, id);
      if (creditLimit == null) {
        break missingId;
      }

      id = R.id.step_account_info_image;
      ImageView accountInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoImage == null) {
        break missingId;
      }

      id = R.id.step_account_info_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.step_account_info_view_all_statements_account_action;
      SavingsManageActionComponent viewAllStatementsAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatementsAction == null) {
        break missingId;
      }

      id = R.id.step_account_info_view_all_statements_container;
      CanvasCardView viewAllStatementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatementsContainer == null) {
        break missingId;
      }

      id = R.id.step_account_info_view_all_statements_divider;
      // Any view type is accepted here because the variable is declared as View.
      View viewAllStatementsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatementsDivider == null) {
        break missingId;
      }

      id = R.id.step_account_info_view_statements;
      CanvasButton viewStatementsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewStatementsButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The arguments follow the constructor's
      // parameter order, which differs from the order of the lookups above only in naming, not in
      // sequence.
      return new StepAccountInfoBinding((ConstraintLayout) rootView, availableCreditRow,
          creditLimitRow, accountDetailsHeader, accountDetailsHeaderV1, accountNameHeader,
          accountNameText, accountNumberRow, accountNumberHorizontalRow, availableCredit,
          creditLimit, accountInfoImage, titleBar, viewAllStatementsAction,
          viewAllStatementsContainer, viewAllStatementsDivider, viewStatementsButton);
    }
    // Turns the failed int id into a name of the form package:type/entry. For example, a layout
    // lacking the statements button produces a message ending in
    // id/step_account_info_view_statements.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
