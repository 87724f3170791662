/*
 * Binds the views of the fragment_manage_day_to_day_account layout to typed fields in the same way
 * as ImmAddContactReviewBinding. inflate creates the tree and passes its root to bind, which finds
 * 22 required children by id and either returns a fully populated binding or throws with the name
 * of the first id it could not find. The views are seven SavingsManageActionComponent actions,
 * seven separator Views, two LinearLayout containers, a RecyclerView for account details, and
 * header pieces: account image, name text, shadow, title bar and spinner. The binding only holds
 * references to these views; it never shows, hides or configures any of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.details.savings.ui.SavingsManageActionComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Exposes the root through ViewBinding's getRoot and every other view as a public final field.
 */
public final class ManageDayToDayAccountBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root to that type before
   * constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as LinearLayout rather than View, so its layout methods are available to callers
   * without a cast.
   */
  @NonNull
  public final LinearLayout actionsContainer;

  /**
   * Typed only as View, like the other separators and shadowHeader, so callers get generic View
   * methods such as visibility changes and nothing subclass-specific.
   */
  @NonNull
  public final View accountDetailsSeparator;

  /**
   * Found and stored as-is; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView accountDetailsList;

  @NonNull
  public final AppCompatImageView accountImage;

  @NonNull
  public final CanvasTextView accountNameText;

  /**
   * One of seven SavingsManageActionComponent fields; each is bound to an id ending in
   * account_action.
   */
  @NonNull
  public final SavingsManageActionComponent changeAccountTypeAction;

  @NonNull
  public final View changeAccountTypeOverdraftSeparator;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final SavingsManageActionComponent documentDeliveryAction;

  /**
   * Bound to document_delivery_info_alerts_separator; the field and id names differ, so match by
   * id when tracing this view into the layout.
   */
  @NonNull
  public final View documentDeliveryRenriRiaSeparator;

  @NonNull
  public final SavingsManageActionComponent increaseOverdraftLimitAction;

  /**
   * Bound to info_alerts_account_action, not to an id containing its field name.
   */
  @NonNull
  public final SavingsManageActionComponent renriRiaAction;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final SavingsManageActionComponent odpAction;

  @NonNull
  public final View odpDocumentDeliverySeparator;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final View transferAndPaymentsOverdraftSeparator;

  @NonNull
  public final SavingsManageActionComponent transfersAndPaymentsAction;

  /**
   * Bound to transfers_and_payments_info_alerts_separator, so, as with the other separators,
   * search by id rather than by field name.
   */
  @NonNull
  public final View transfersAndPaymentsRenriRiaSeparator;

  @NonNull
  public final SavingsManageActionComponent viewAllStatementsAction;

  @NonNull
  public final View viewAllStatementsAccountNameSeparator;

  @NonNull
  public final LinearLayout viewAllStatementsContainer;

  /**
   * Private, so only bind creates instances, and only after every argument has passed its null
   * check; arguments are in the same order as the field declarations.
   */
  private ManageDayToDayAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull View accountDetailsSeparator,
      @NonNull RecyclerView accountDetailsList, @NonNull AppCompatImageView accountImage,
      @NonNull CanvasTextView accountNameText,
      @NonNull SavingsManageActionComponent changeAccountTypeAction,
      @NonNull View changeAccountTypeOverdraftSeparator,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull SavingsManageActionComponent documentDeliveryAction,
      @NonNull View documentDeliveryRenriRiaSeparator,
      @NonNull SavingsManageActionComponent increaseOverdraftLimitAction,
      @NonNull SavingsManageActionComponent renriRiaAction,
      @NonNull TitleBarComponent titleBar, @NonNull SavingsManageActionComponent odpAction,
      @NonNull View odpDocumentDeliverySeparator, @NonNull View shadowHeader,
      @NonNull View transferAndPaymentsOverdraftSeparator,
      @NonNull SavingsManageActionComponent transfersAndPaymentsAction,
      @NonNull View transfersAndPaymentsRenriRiaSeparator,
      @NonNull SavingsManageActionComponent viewAllStatementsAction,
      @NonNull View viewAllStatementsAccountNameSeparator,
      @NonNull LinearLayout viewAllStatementsContainer) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.accountDetailsSeparator = accountDetailsSeparator;
    this.accountDetailsList = accountDetailsList;
    this.accountImage = accountImage;
    this.accountNameText = accountNameText;
    this.changeAccountTypeAction = changeAccountTypeAction;
    this.changeAccountTypeOverdraftSeparator = changeAccountTypeOverdraftSeparator;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.documentDeliveryAction = documentDeliveryAction;
    this.documentDeliveryRenriRiaSeparator = documentDeliveryRenriRiaSeparator;
    this.increaseOverdraftLimitAction = increaseOverdraftLimitAction;
    this.renriRiaAction = renriRiaAction;
    this.titleBar = titleBar;
    this.odpAction = odpAction;
    this.odpDocumentDeliverySeparator = odpDocumentDeliverySeparator;
    this.shadowHeader = shadowHeader;
    this.transferAndPaymentsOverdraftSeparator = transferAndPaymentsOverdraftSeparator;
    this.transfersAndPaymentsAction = transfersAndPaymentsAction;
    this.transfersAndPaymentsRenriRiaSeparator = transfersAndPaymentsRenriRiaSeparator;
    this.viewAllStatementsAction = viewAllStatementsAction;
    this.viewAllStatementsAccountNameSeparator = viewAllStatementsAccountNameSeparator;
    this.viewAllStatementsContainer = viewAllStatementsContainer;
  }

  /**
   * Returns the same ConstraintLayout that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ManageDayToDayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent,
    // while keeping the inflated root, not parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.fragment_manage_day_to_day_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ViewBindings.findChildViewById call searches below rootView, not rootView itself, and its
   * result is cast to the local's type, so a view of the wrong class under a matching id throws
   * ClassCastException rather than being treated as missing.
   */
  @NonNull
  public static ManageDayToDayAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups follow the alphabetical order of the id names, which is why titleBar, found under
    // manage_account_title_bar, sits between renriRiaAction and odpAction. If several views are
    // missing, the one checked first is reported.
    missingId: {
      id = ViewIds.account_actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // Declared as View, so any view class under this id passes the implicit cast; only its
      // absence fails the check.
      id = ViewIds.account_actions_container_account_details_seperator;
      View accountDetailsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsSeparator == null) {
        break missingId;
      }

      id = ViewIds.account_details_list;
      RecyclerView accountDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsList == null) {
        break missingId;
      }

      // Example: a layout lacking only account_image passes the first three checks, sets id to
      // account_image here, breaks out, and the exception message names that id.
      id = ViewIds.account_image;
      AppCompatImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = ViewIds.account_info_account_name_text;
      CanvasTextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = ViewIds.change_account_type_account_action;
      SavingsManageActionComponent changeAccountTypeAction = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountTypeAction == null) {
        break missingId;
      }

      id = ViewIds.change_account_type_overdraft_limit_separator;
      View changeAccountTypeOverdraftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountTypeOverdraftSeparator == null) {
        break missingId;
      }

      // Same content_blocking_spinner id as in ImmAddContactReviewBinding, so each of the two
      // layouts must declare its own view under that id for its bind to succeed.
      id = ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.document_delivery_account_action;
      SavingsManageActionComponent documentDeliveryAction = ViewBindings.findChildViewById(rootView, id);
      if (documentDeliveryAction == null) {
        break missingId;
      }

      id = ViewIds.document_delivery_info_alerts_separator;
      View documentDeliveryRenriRiaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (documentDeliveryRenriRiaSeparator == null) {
        break missingId;
      }

      id = ViewIds.increase_overdraft_limit_account_action;
      SavingsManageActionComponent increaseOverdraftLimitAction = ViewBindings.findChildViewById(rootView, id);
      if (increaseOverdraftLimitAction == null) {
        break missingId;
      }

      id = ViewIds.info_alerts_account_action;
      SavingsManageActionComponent renriRiaAction = ViewBindings.findChildViewById(rootView, id);
      if (renriRiaAction == null) {
        break missingId;
      }

      id = ViewIds.manage_account_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.odp_account_action;
      SavingsManageActionComponent odpAction = ViewBindings.findChildViewById(rootView, id);
      if (odpAction == null) {
        break missingId;
      }

      id = ViewIds.odp_document_delivery_separator;
      View odpDocumentDeliverySeparator = ViewBindings.findChildViewById(rootView, id);
      if (odpDocumentDeliverySeparator == null) {
        break missingId;
      }

      id = ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = ViewIds.transfer_and_payments_overdraft_limit_separator;
      View transferAndPaymentsOverdraftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (transferAndPaymentsOverdraftSeparator == null) {
        break missingId;
      }

      id = ViewIds.transfers_and_payments_account_action;
      SavingsManageActionComponent transfersAndPaymentsAction = ViewBindings.findChildViewById(rootView, id);
      if (transfersAndPaymentsAction == null) {
        break missingId;
      }

      id = ViewIds.transfers_and_payments_info_alerts_separator;
      View transfersAndPaymentsRenriRiaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (transfersAndPaymentsRenriRiaSeparator == null) {
        break missingId;
      }

      id = ViewIds.view_all_statements_account_action;
      SavingsManageActionComponent viewAllStatementsAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatementsAction == null) {
        break missingId;
      }

      id = ViewIds.view_all_statements_account_name_separator;
      View viewAllStatementsAccountNameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatementsAccountNameSeparator == null) {
        break missingId;
      }

      id = ViewIds.view_all_statements_container;
      LinearLayout viewAllStatementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatementsContainer == null) {
        break missingId;
      }

      // Reached only after all 22 lookups returned non-null views; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ManageDayToDayAccountBinding((ConstraintLayout) rootView, actionsContainer,
          accountDetailsSeparator, accountDetailsList, accountImage, accountNameText,
          changeAccountTypeAction, changeAccountTypeOverdraftSeparator, contentBlockingSpinner,
          documentDeliveryAction, documentDeliveryRenriRiaSeparator, increaseOverdraftLimitAction,
          renriRiaAction, titleBar, odpAction, odpDocumentDeliverySeparator, shadowHeader,
          transferAndPaymentsOverdraftSeparator, transfersAndPaymentsAction,
          transfersAndPaymentsRenriRiaSeparator, viewAllStatementsAction,
          viewAllStatementsAccountNameSeparator, viewAllStatementsContainer);
    }
    // Resolves the numeric id to its package:id/entry name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here exposes a mismatch between layout and binding when the screen is built, before
    // any field can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
