/*
 * Holds typed references to the views of the fragment_manage_account layout, whose root is a
 * ConstraintLayout. Callers either use inflate, which inflates the layout and passes its root to
 * bind, or call bind directly on a view that is already inflated. bind looks up nineteen child
 * views by id and stops at the first one that is absent, throwing a NullPointerException that
 * names that id. Only when every lookup succeeds does it call the private constructor, so every
 * field of a returned object is non-null. The fields are final, so they keep referring to the
 * views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.mivaria.nova.details.ui.HorizontalAccountInfoRowComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class FragmentManageAccountBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned by getRoot with its ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final CanvasTextView actionsSettingsTitle;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final CanvasTextView cardName;

  @NonNull
  public final CanvasTextView cardNumber;

  @NonNull
  public final LinearLayout cardNumberContainer;

  @NonNull
  public final ImageView cardNumberMask;

  @NonNull
  public final CanvasTextView cardNumberTitle;

  @NonNull
  public final HorizontalAccountInfoRowComponent cardNumberV1;

  @NonNull
  public final HorizontalAccountInfoRowComponent creditLimit;

  @NonNull
  public final HorizontalAccountInfoRowComponent creditReport;

  @NonNull
  public final View sectionDetailsDivider;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final CanvasButton viewAllStatementsButton;

  /**
   * Found under id manage_credit_account_details_container, so renaming that id in the layout
   * breaks the lookup for this field.
   */
  @NonNull
  public final CanvasCardView viewAllStatementsCreditHistory;

  /**
   * Found under id manage_credit_view_all_statements_account_action.
   */
  @NonNull
  public final SavingsManageActionComponent viewAllStatementsV1;

  /**
   * Found under id manage_credit_view_all_statements_container.
   */
  @NonNull
  public final FrameLayout viewAllStatementsV2Container;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The argument order differs from the lookup order in bind, and several parameters share a type.
   * A swapped pair of CanvasTextView, HorizontalAccountInfoRowComponent or View arguments would
   * still compile but would bind fields to the wrong views.
   */
  private FragmentManageAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull CanvasTextView actionsSettingsTitle,
      @NonNull ImageView cardImage,
      @NonNull CanvasTextView cardName, @NonNull CanvasTextView cardNumber,
      @NonNull LinearLayout cardNumberContainer, @NonNull ImageView cardNumberMask,
      @NonNull CanvasTextView cardNumberTitle,
      @NonNull HorizontalAccountInfoRowComponent cardNumberV1,
      @NonNull HorizontalAccountInfoRowComponent creditLimit,
      @NonNull HorizontalAccountInfoRowComponent creditReport, @NonNull View sectionDetailsDivider,
      @NonNull View sectionDivider, @NonNull View shadowHeader,
      @NonNull TitleBarComponent titleBar, @NonNull CanvasButton viewAllStatementsButton,
      @NonNull CanvasCardView viewAllStatementsCreditHistory,
      @NonNull SavingsManageActionComponent viewAllStatementsV1,
      @NonNull FrameLayout viewAllStatementsV2Container) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.actionsSettingsTitle = actionsSettingsTitle;
    this.cardImage = cardImage;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardNumberContainer = cardNumberContainer;
    this.cardNumberMask = cardNumberMask;
    this.cardNumberTitle = cardNumberTitle;
    this.cardNumberV1 = cardNumberV1;
    this.creditLimit = creditLimit;
    this.creditReport = creditReport;
    this.sectionDetailsDivider = sectionDetailsDivider;
    this.sectionDivider = sectionDivider;
    this.shadowHeader = shadowHeader;
    this.titleBar = titleBar;
    this.viewAllStatementsButton = viewAllStatementsButton;
    this.viewAllStatementsCreditHistory = viewAllStatementsCreditHistory;
    this.viewAllStatementsV1 = viewAllStatementsV1;
    this.viewAllStatementsV2Container = viewAllStatementsV2Container;
  }

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root. With true, LayoutInflater would
    // return parent instead and bind would search the wrong view. Giving parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_manage_account, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break out of this labeled block skips the return and lands at the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      // Lookups run in alphabetical order of id name, which decides which id is reported when
      // several are missing. For example, if both the title bar and the shadow header are absent,
      // only manage_account_title_bar is named.
      id = R.ViewIds.manage_account_actions_container;
      // A view with this id but of a different class makes the assignment throw ClassCastException
      // rather than reaching the null check.
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_actions_settings_title;
      CanvasTextView actionsSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionsSettingsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_card_name;
      CanvasTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_card_number;
      CanvasTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_card_number_container;
      LinearLayout cardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_card_number_mask;
      ImageView cardNumberMask = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberMask == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_card_number_title;
      CanvasTextView cardNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTitle == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_card_number_v1;
      // cardNumberV1, creditLimit and creditReport share one type, so only their ids tell them
      // apart.
      HorizontalAccountInfoRowComponent cardNumberV1 = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberV1 == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_credit_limit;
      HorizontalAccountInfoRowComponent creditLimit = ViewBindings.findChildViewById(rootView, id);
      if (creditLimit == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_credit_report;
      HorizontalAccountInfoRowComponent creditReport = ViewBindings.findChildViewById(rootView, id);
      if (creditReport == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.ViewIds.manage_account_view_all_statements_button;
      CanvasButton viewAllStatementsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatementsButton == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_account_details_container;
      CanvasCardView viewAllStatementsCreditHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatementsCreditHistory == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_view_all_statements_account_action;
      SavingsManageActionComponent viewAllStatementsV1 = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatementsV1 == null) {
        break missingId;
      }

      id = R.ViewIds.manage_credit_view_all_statements_container;
      FrameLayout viewAllStatementsV2Container = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatementsV2Container == null) {
        break missingId;
      }

      id = R.ViewIds.section_details_divider;
      // Typed as plain View, so a view of any class with this id is accepted.
      View sectionDetailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDetailsDivider == null) {
        break missingId;
      }

      id = R.ViewIds.section_divider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentManageAccountBinding((ConstraintLayout) rootView, actionsContainer,
          actionsSettingsTitle, cardImage, cardName, cardNumber,
          cardNumberContainer, cardNumberMask, cardNumberTitle, cardNumberV1, creditLimit,
          creditReport, sectionDetailsDivider, sectionDivider, shadowHeader, titleBar,
          viewAllStatementsButton, viewAllStatementsCreditHistory, viewAllStatementsV1,
          viewAllStatementsV2Container);
    }
    // getResourceName turns the failing id into its full resource name for the message. An id
    // unknown to these Resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
