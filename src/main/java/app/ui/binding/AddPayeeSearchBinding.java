/*
 * Holds typed references to the twenty views of the add-payee search layout and to its
 * LinearLayout root, so callers reach each view without repeated lookups. inflate builds the view
 * tree from R.layout.fragment_add_payee_search, optionally attaches it to a parent, and hands it
 * to bind. bind can also be called directly on a tree that is already inflated. It resolves every
 * required id in a fixed order and constructs the binding only once all twenty are found, so an
 * instance never holds a null view. Every field is final and is set once by the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.bills.managepayee.ui.AddPayeeAccountNumberComponent;
import com.mivaria.nova.bills.managepayee.ui.AddPayeeNicknameComponent;
import com.mivaria.nova.bills.managepayee.ui.SearchPayeeComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every other view is a
 * public final field, and each one has been checked non-null in bind before the constructor runs.
 */
public final class AddPayeeSearchBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CanvasTextView addPayeeMerchantTipText;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final NestedScrollView contentRoot;

  @NonNull
  public final CanvasCardView payeeAccountInfoCard;

  @NonNull
  public final AddPayeeAccountNumberComponent payeeAccountNumber;

  @NonNull
  public final LinearLayout payeeMerchantTip;

  @NonNull
  public final FrameLayout payeeMerchantTipContainer;

  @NonNull
  public final AddPayeeNicknameComponent payeeNickname;

  @NonNull
  public final CanvasButton payeeSelectionCancelButton;

  @NonNull
  public final CanvasButton payeeSelectionContinueButton;

  @NonNull
  public final CanvasCardView searchPayeeCard;

  @NonNull
  public final SearchPayeeComponent searchPayeeComponent;

  @NonNull
  public final LinearLayout searchPayeeNoResultsRoot;

  @NonNull
  public final CanvasTextView searchPayeeNoResultsTitle;

  /**
   * The binding only stores this reference; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView searchPayeeResults;

  @NonNull
  public final LinearLayout searchPayeeResultsRoot;

  @NonNull
  public final CanvasTextView searchPayeeResultsTitle;

  @NonNull
  public final ServiceDownComponent searchPayeeServiceDownComponent;

  @NonNull
  public final TitleBarComponent searchPayeeTitleBar;

  @NonNull
  public final ProgressBar searchSpinner;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The constructor itself checks nothing and simply copies each reference into its field.
   */
  private AddPayeeSearchBinding(@NonNull LinearLayout rootLayout,
      @NonNull CanvasTextView addPayeeMerchantTipText,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull NestedScrollView contentRoot, @NonNull CanvasCardView payeeAccountInfoCard,
      @NonNull AddPayeeAccountNumberComponent payeeAccountNumber,
      @NonNull LinearLayout payeeMerchantTip,
      @NonNull FrameLayout payeeMerchantTipContainer,
      @NonNull AddPayeeNicknameComponent payeeNickname,
      @NonNull CanvasButton payeeSelectionCancelButton,
      @NonNull CanvasButton payeeSelectionContinueButton,
      @NonNull CanvasCardView searchPayeeCard,
      @NonNull SearchPayeeComponent searchPayeeComponent,
      @NonNull LinearLayout searchPayeeNoResultsRoot,
      @NonNull CanvasTextView searchPayeeNoResultsTitle, @NonNull RecyclerView searchPayeeResults,
      @NonNull LinearLayout searchPayeeResultsRoot,
      @NonNull CanvasTextView searchPayeeResultsTitle,
      @NonNull ServiceDownComponent searchPayeeServiceDownComponent,
      @NonNull TitleBarComponent searchPayeeTitleBar, @NonNull ProgressBar searchSpinner) {
    this.rootLayout = rootLayout;
    this.addPayeeMerchantTipText = addPayeeMerchantTipText;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.contentRoot = contentRoot;
    this.payeeAccountInfoCard = payeeAccountInfoCard;
    this.payeeAccountNumber = payeeAccountNumber;
    this.payeeMerchantTip = payeeMerchantTip;
    this.payeeMerchantTipContainer = payeeMerchantTipContainer;
    this.payeeNickname = payeeNickname;
    this.payeeSelectionCancelButton = payeeSelectionCancelButton;
    this.payeeSelectionContinueButton = payeeSelectionContinueButton;
    this.searchPayeeCard = searchPayeeCard;
    this.searchPayeeComponent = searchPayeeComponent;
    this.searchPayeeNoResultsRoot = searchPayeeNoResultsRoot;
    this.searchPayeeNoResultsTitle = searchPayeeNoResultsTitle;
    this.searchPayeeResults = searchPayeeResults;
    this.searchPayeeResultsRoot = searchPayeeResultsRoot;
    this.searchPayeeResultsTitle = searchPayeeResultsTitle;
    this.searchPayeeServiceDownComponent = searchPayeeServiceDownComponent;
    this.searchPayeeTitleBar = searchPayeeTitleBar;
    this.searchSpinner = searchSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was given to bind. For inflate, that is the freshly inflated layout
    // root, whether or not it was attached to a parent.
    return rootLayout;
  }

  @NonNull
  public static AddPayeeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root rather
    // than the parent. Passing parent still lets the root's layout params be generated from it.
    View root = inflater.inflate(R.layout.fragment_add_payee_search, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. The
    // view is added before bind runs, and this does not affect the lookups, which search only
    // within root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so inflate either returns a
    // complete binding or fails without returning one.
    return bind(root);
  }

  @NonNull
  public static AddPayeeSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below.
    // The block can only be left normally by returning a binding.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported. Example: if
      // payee_nickname and search_spinner are both absent, the break happens after id was set to
      // payee_nickname, so search_spinner is never reached or reported.
      id = R.id.add_payee_merchant_tip_text;
      // findChildViewById searches the children of rootView and their subtrees. It returns null
      // when no view carries the id, and the check below relies on that null.
      CanvasTextView addPayeeMerchantTipText = ViewBindings.findChildViewById(rootView, R.id.add_payee_merchant_tip_text);
      if (addPayeeMerchantTipText == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, R.id.content_blocking_spinner);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.content_root;
      NestedScrollView contentRoot = ViewBindings.findChildViewById(rootView, R.id.content_root);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.payee_account_info_card;
      CanvasCardView payeeAccountInfoCard = ViewBindings.findChildViewById(rootView, R.id.payee_account_info_card);
      if (payeeAccountInfoCard == null) {
        break missingId;
      }

      id = R.id.payee_account_number;
      AddPayeeAccountNumberComponent payeeAccountNumber = ViewBindings.findChildViewById(rootView, R.id.payee_account_number);
      if (payeeAccountNumber == null) {
        break missingId;
      }

      id = R.id.payee_merchant_tip;
      LinearLayout payeeMerchantTip = ViewBindings.findChildViewById(rootView, R.id.payee_merchant_tip);
      if (payeeMerchantTip == null) {
        break missingId;
      }

      id = R.id.payee_merchant_tip_container;
      FrameLayout payeeMerchantTipContainer = ViewBindings.findChildViewById(rootView, R.id.payee_merchant_tip_container);
      if (payeeMerchantTipContainer == null) {
        break missingId;
      }

      id = R.id.payee_nickname;
      AddPayeeNicknameComponent payeeNickname = ViewBindings.findChildViewById(rootView, R.id.payee_nickname);
      if (payeeNickname == null) {
        break missingId;
      }

      id = R.id.payee_selection_cancel_button;
      CanvasButton payeeSelectionCancelButton = ViewBindings.findChildViewById(rootView, R.id.payee_selection_cancel_button);
      if (payeeSelectionCancelButton == null) {
        break missingId;
      }

      id = R.id.payee_selection_continue_button;
      CanvasButton payeeSelectionContinueButton = ViewBindings.findChildViewById(rootView, R.id.payee_selection_continue_button);
      if (payeeSelectionContinueButton == null) {
        break missingId;
      }

      id = R.id.search_payee_card;
      CanvasCardView searchPayeeCard = ViewBindings.findChildViewById(rootView, R.id.search_payee_card);
      if (searchPayeeCard == null) {
        break missingId;
      }

      id = R.id.search_payee_component;
      SearchPayeeComponent searchPayeeComponent = ViewBindings.findChildViewById(rootView, R.id.search_payee_component);
      if (searchPayeeComponent == null) {
        break missingId;
      }

      id = R.id.search_payee_no_results_root;
      LinearLayout searchPayeeNoResultsRoot = ViewBindings.findChildViewById(rootView, R.id.search_payee_no_results_root);
      if (searchPayeeNoResultsRoot == null) {
        break missingId;
      }

      id = R.id.search_payee_no_results_title;
      CanvasTextView searchPayeeNoResultsTitle = ViewBindings.findChildViewById(rootView, R.id.search_payee_no_results_title);
      if (searchPayeeNoResultsTitle == null) {
        break missingId;
      }

      id = R.id.search_payee_results;
      RecyclerView searchPayeeResults = ViewBindings.findChildViewById(rootView, R.id.search_payee_results);
      if (searchPayeeResults == null) {
        break missingId;
      }

      id = R.id.search_payee_results_root;
      LinearLayout searchPayeeResultsRoot = ViewBindings.findChildViewById(rootView, R.id.search_payee_results_root);
      if (searchPayeeResultsRoot == null) {
        break missingId;
      }

      id = R.id.search_payee_results_title;
      CanvasTextView searchPayeeResultsTitle = ViewBindings.findChildViewById(rootView, R.id.search_payee_results_title);
      if (searchPayeeResultsTitle == null) {
        break missingId;
      }

      id = R.id.search_payee_service_down_component;
      ServiceDownComponent searchPayeeServiceDownComponent = ViewBindings.findChildViewById(rootView, R.id.search_payee_service_down_component);
      if (searchPayeeServiceDownComponent == null) {
        break missingId;
      }

      id = R.id.search_payee_title_bar;
      TitleBarComponent searchPayeeTitleBar = ViewBindings.findChildViewById(rootView, R.id.search_payee_title_bar);
      if (searchPayeeTitleBar == null) {
        break missingId;
      }

      id = R.id.search_spinner;
      ProgressBar searchSpinner = ViewBindings.findChildViewById(rootView, R.id.search_spinner);
      if (searchSpinner == null) {
        break missingId;
      }

      // The cast of rootView is checked only here. If the layout root is not a LinearLayout, this
      // throws ClassCastException even though every child view was found.
      return new AddPayeeSearchBinding((LinearLayout) rootView, addPayeeMerchantTipText,
          contentBlockingSpinner, contentRoot, payeeAccountInfoCard, payeeAccountNumber,
          payeeMerchantTip, payeeMerchantTipContainer, payeeNickname, payeeSelectionCancelButton,
          payeeSelectionContinueButton, searchPayeeCard, searchPayeeComponent,
          searchPayeeNoResultsRoot, searchPayeeNoResultsTitle, searchPayeeResults,
          searchPayeeResultsRoot, searchPayeeResultsTitle, searchPayeeServiceDownComponent,
          searchPayeeTitleBar, searchSpinner);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view surfaces to callers as a NullPointerException, and no
    // binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
