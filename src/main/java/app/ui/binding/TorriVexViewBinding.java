/*
 * Binds the fourteen required children of the fragment_statement_payments_view layout under a
 * ConstraintLayout root. They include a content blocking spinner, a title bar, balance and due
 * text, a ViewFlipper, two card containers, an offline component and two NestedScrollViews. Two
 * children are wrapped in nested bindings, NoRecentActivityLargeBinding and TorriVexListBinding,
 * which are built from the found views before the outer object exists. inflate creates the layout
 * detached, adds it to parent when asked, and calls bind; bind can also be given an existing root,
 * and the first child it cannot find ends binding with a NullPointerException naming that
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class TorriVexViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final TitleBarComponent torriVexTitleBar;

  @NonNull
  public final CanvasTextView torriVexBalance;

  @NonNull
  public final CanvasCardView torriVexBalanceContainer;

  @NonNull
  public final OfflineComponent torriVexComponent;

  @NonNull
  public final CanvasTextView torriVexDue;

  @NonNull
  public final ViewFlipper torriVexFlipper;

  @NonNull
  public final CanvasCardView torriVexListContainer;

  @NonNull
  public final CanvasTextView torriVexTitle;

  /**
   * Declared as a plain View, so the lookup accepts a view of any type with this id.
   */
  @NonNull
  public final View torriVexTitleBarShadowHeader;

  /**
   * Holds a nested binding rather than a view. NoRecentActivityLargeBinding.bind builds it from
   * the view found under id statements_no_recent_activity_view.
   */
  @NonNull
  public final NoRecentActivityLargeBinding statementsNoRecentActivity;

  @NonNull
  public final NestedScrollView statementsOfflineScroll;

  /**
   * Holds a nested binding that TorriVexListBinding.bind makes from the view with id
   * statements_payments_list.
   */
  @NonNull
  public final TorriVexListBinding statementsPaymentsList;

  @NonNull
  public final NestedScrollView statementsScrollView;

  private TorriVexViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull TitleBarComponent torriVexTitleBar,
      @NonNull CanvasTextView torriVexBalance,
      @NonNull CanvasCardView torriVexBalanceContainer,
      @NonNull OfflineComponent torriVexComponent,
      @NonNull CanvasTextView torriVexDue,
      @NonNull ViewFlipper torriVexFlipper,
      @NonNull CanvasCardView torriVexListContainer,
      @NonNull CanvasTextView torriVexTitle,
      @NonNull View torriVexTitleBarShadowHeader,
      @NonNull NoRecentActivityLargeBinding statementsNoRecentActivity,
      @NonNull NestedScrollView statementsOfflineScroll,
      @NonNull TorriVexListBinding statementsPaymentsList,
      @NonNull NestedScrollView statementsScrollView) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.torriVexTitleBar = torriVexTitleBar;
    this.torriVexBalance = torriVexBalance;
    this.torriVexBalanceContainer = torriVexBalanceContainer;
    this.torriVexComponent = torriVexComponent;
    this.torriVexDue = torriVexDue;
    this.torriVexFlipper = torriVexFlipper;
    this.torriVexListContainer = torriVexListContainer;
    this.torriVexTitle = torriVexTitle;
    this.torriVexTitleBarShadowHeader = torriVexTitleBarShadowHeader;
    this.statementsNoRecentActivity = statementsNoRecentActivity;
    this.statementsOfflineScroll = statementsOfflineScroll;
    this.statementsPaymentsList = statementsPaymentsList;
    this.statementsScrollView = statementsScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorriVexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name. Because attach is false, the code below does
    // the adding, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_statement_payments_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorriVexViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The fourteen lookups run in a fixed order. For example, if statement_payments_flipper and
    // statements_scroll_view are both absent, the first six lookups succeed and the message names
    // statement_payments_flipper.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      // From here on the field names use torriVex while the ids use statement_payment(s). When
      // editing the layout, match fields by the id used in this method.
      id = R.id.statement_payment_title_bar;
      TitleBarComponent torriVexTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (torriVexTitleBar == null) {
        break missingId;
      }

      id = R.id.statement_payments_balance;
      CanvasTextView torriVexBalance = ViewBindings.findChildViewById(rootView, id);
      if (torriVexBalance == null) {
        break missingId;
      }

      id = R.id.statement_payments_balance_container;
      CanvasCardView torriVexBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (torriVexBalanceContainer == null) {
        break missingId;
      }

      id = R.id.statement_payments_component;
      OfflineComponent torriVexComponent = ViewBindings.findChildViewById(rootView, id);
      if (torriVexComponent == null) {
        break missingId;
      }

      id = R.id.statement_payments_due;
      CanvasTextView torriVexDue = ViewBindings.findChildViewById(rootView, id);
      if (torriVexDue == null) {
        break missingId;
      }

      id = R.id.statement_payments_flipper;
      ViewFlipper torriVexFlipper = ViewBindings.findChildViewById(rootView, id);
      if (torriVexFlipper == null) {
        break missingId;
      }

      id = R.id.statement_payments_list_container;
      CanvasCardView torriVexListContainer = ViewBindings.findChildViewById(rootView, id);
      if (torriVexListContainer == null) {
        break missingId;
      }

      id = R.id.statement_payments_title;
      CanvasTextView torriVexTitle = ViewBindings.findChildViewById(rootView, id);
      if (torriVexTitle == null) {
        break missingId;
      }

      id = R.id.statement_payments_title_bar_shadow_header;
      View torriVexTitleBarShadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (torriVexTitleBarShadowHeader == null) {
        break missingId;
      }

      id = R.id.statements_no_recent_activity_view;
      // Found as a plain View so that it can be handed to the nested binding's bind below.
      View statementsNoRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (statementsNoRecentActivity == null) {
        break missingId;
      }
      // This runs before the later lookups, so anything this nested bind throws is raised before
      // statements_offline_scroll and the ids after it are checked.
      NoRecentActivityLargeBinding binding_statementsNoRecentActivity = NoRecentActivityLargeBinding.bind(statementsNoRecentActivity);

      id = R.id.statements_offline_scroll;
      NestedScrollView statementsOfflineScroll = ViewBindings.findChildViewById(rootView, id);
      if (statementsOfflineScroll == null) {
        break missingId;
      }

      id = R.id.statements_payments_list;
      View statementsPaymentsList = ViewBindings.findChildViewById(rootView, id);
      if (statementsPaymentsList == null) {
        break missingId;
      }
      // This follows the same pattern as the nested binding above: the raw view is null-checked
      // first and then wrapped, and only the wrapper is stored.
      TorriVexListBinding binding_statementsPaymentsList = TorriVexListBinding.bind(statementsPaymentsList);

      id = R.id.statements_scroll_view;
      NestedScrollView statementsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (statementsScrollView == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter list. Several parameters
      // share a type, so swapping two of them would still compile.
      return new TorriVexViewBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          torriVexTitleBar, torriVexBalance, torriVexBalanceContainer,
          torriVexComponent, torriVexDue, torriVexFlipper,
          torriVexListContainer, torriVexTitle,
          torriVexTitleBarShadowHeader, binding_statementsNoRecentActivity,
          statementsOfflineScroll, binding_statementsPaymentsList, statementsScrollView);
    }
    // id holds whichever lookup broke out, so the error names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
