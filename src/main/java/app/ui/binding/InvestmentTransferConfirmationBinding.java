/*
 * Binds the investment transfer confirmation layout, whose root is a CanvasCardView, to 27 typed
 * child fields. inflate inflates the layout detached from parent, adds it only when attachToParent
 * is true, and passes the new root to bind. bind looks up each child in alphabetical ID order and
 * keeps the ID of the current lookup in id. It then either builds the binding through the private
 * constructor with all 27 views or throws a NullPointerException naming the first ID it could not
 * find. The instance only holds references and changes no view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;

public final class InvestmentTransferConfirmationBinding implements ViewBinding {
  /**
   * Kept as CanvasCardView so getRoot can return the card type; bind supplies it by casting the
   * view it was given.
   */
  @NonNull
  private final CanvasCardView rootView;

  @NonNull
  public final ImageView accumulatedInterestImage;

  @NonNull
  public final CanvasTextView accumulatedInterestText;

  /**
   * datesContainer is looked up by its own ID; bind does not check that the submitted-date and
   * transfer-date containers sit inside it, only that each exists somewhere under the root.
   */
  @NonNull
  public final LinearLayout datesContainer;

  /**
   * The accumulated-interest container is required separately from the image and text fields, so
   * removing any of the three from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout investmentTransferAccumulatedInterestContainer;

  @NonNull
  public final LinearLayout investmentTransferAmountContainer;

  /**
   * The amount text sits beside its own container field, and both IDs must be present.
   */
  @NonNull
  public final CanvasTextView investmentTransferConfirmationAmount;

  @NonNull
  public final LinearLayout investmentTransferConfirmationBeneficiaryContainer;

  /**
   * Typed as plain View, so this is the one child whose lookup accepts any view class; only its
   * presence is checked.
   */
  @NonNull
  public final View investmentTransferConfirmationBeneficiaryDivider;

  @NonNull
  public final CanvasTextView investmentTransferConfirmationBeneficiaryName;

  @NonNull
  public final LinearLayout investmentTransferConfirmationBottomContainer;

  @NonNull
  public final CanvasTextView investmentTransferConfirmationFromAccountBalance;

  /**
   * The from-account and to-account name fields share the GenericAccountNameComponent type, so the
   * lookup's implicit cast succeeds for either ID and only the IDs tell them apart.
   */
  @NonNull
  public final GenericAccountNameComponent investmentTransferConfirmationFromAccountName;

  /**
   * There are three separate BuddyTip fields, one each for the from, to and general warning IDs.
   * bind requires all three whatever their visibility.
   */
  @NonNull
  public final BuddyTip investmentTransferConfirmationFromWarningBuddyTip;

  @NonNull
  public final CanvasButton investmentTransferConfirmationMakeAnotherTransfer;

  /**
   * A second CanvasCardView found beneath the root card; the search covers descendants only, so
   * the root itself never matches this ID.
   */
  @NonNull
  public final CanvasCardView investmentTransferConfirmationReferenceNumberCardView;

  @NonNull
  public final CanvasTextView investmentTransferConfirmationReferenceNumberText;

  /**
   * The two CanvasButton fields only expose the buttons; bind attaches no listeners to them.
   */
  @NonNull
  public final CanvasButton investmentTransferConfirmationReturnToAccount;

  @NonNull
  public final CanvasTextView investmentTransferConfirmationTitle;

  @NonNull
  public final CanvasTextView investmentTransferConfirmationToAccountBalance;

  @NonNull
  public final GenericAccountNameComponent investmentTransferConfirmationToAccountName;

  @NonNull
  public final BuddyTip investmentTransferConfirmationToWarningBuddyTip;

  @NonNull
  public final LinearLayout investmentTransferConfirmationTopContainer;

  @NonNull
  public final BuddyTip investmentTransferConfirmationWarningBuddyTip;

  /**
   * The submitted and transfer dates each have a text view and a container, and all four are
   * required.
   */
  @NonNull
  public final CanvasTextView investmentTransferSubmittedDate;

  @NonNull
  public final LinearLayout investmentTransferSubmittedDateContainer;

  @NonNull
  public final CanvasTextView investmentTransferTransferDate;

  @NonNull
  public final LinearLayout investmentTransferTransferDateContainer;

  /**
   * Twenty-eight positional parameters, many sharing a type such as CanvasTextView or
   * LinearLayout. Their order must match the order bind passes, since swapping two arguments of
   * the same type still compiles.
   */
  private InvestmentTransferConfirmationBinding(@NonNull CanvasCardView rootView,
      @NonNull ImageView accumulatedInterestImage,
      @NonNull CanvasTextView accumulatedInterestText, @NonNull LinearLayout datesContainer,
      @NonNull LinearLayout investmentTransferAccumulatedInterestContainer,
      @NonNull LinearLayout investmentTransferAmountContainer,
      @NonNull CanvasTextView investmentTransferConfirmationAmount,
      @NonNull LinearLayout investmentTransferConfirmationBeneficiaryContainer,
      @NonNull View investmentTransferConfirmationBeneficiaryDivider,
      @NonNull CanvasTextView investmentTransferConfirmationBeneficiaryName,
      @NonNull LinearLayout investmentTransferConfirmationBottomContainer,
      @NonNull CanvasTextView investmentTransferConfirmationFromAccountBalance,
      @NonNull GenericAccountNameComponent investmentTransferConfirmationFromAccountName,
      @NonNull BuddyTip investmentTransferConfirmationFromWarningBuddyTip,
      @NonNull CanvasButton investmentTransferConfirmationMakeAnotherTransfer,
      @NonNull CanvasCardView investmentTransferConfirmationReferenceNumberCardView,
      @NonNull CanvasTextView investmentTransferConfirmationReferenceNumberText,
      @NonNull CanvasButton investmentTransferConfirmationReturnToAccount,
      @NonNull CanvasTextView investmentTransferConfirmationTitle,
      @NonNull CanvasTextView investmentTransferConfirmationToAccountBalance,
      @NonNull GenericAccountNameComponent investmentTransferConfirmationToAccountName,
      @NonNull BuddyTip investmentTransferConfirmationToWarningBuddyTip,
      @NonNull LinearLayout investmentTransferConfirmationTopContainer,
      @NonNull BuddyTip investmentTransferConfirmationWarningBuddyTip,
      @NonNull CanvasTextView investmentTransferSubmittedDate,
      @NonNull LinearLayout investmentTransferSubmittedDateContainer,
      @NonNull CanvasTextView investmentTransferTransferDate,
      @NonNull LinearLayout investmentTransferTransferDateContainer) {
    // Plain reference assignments; nothing here touches view state, so building the binding leaves
    // the layout as inflated.
    this.rootView = rootView;
    this.accumulatedInterestImage = accumulatedInterestImage;
    this.accumulatedInterestText = accumulatedInterestText;
    this.datesContainer = datesContainer;
    this.investmentTransferAccumulatedInterestContainer = investmentTransferAccumulatedInterestContainer;
    this.investmentTransferAmountContainer = investmentTransferAmountContainer;
    this.investmentTransferConfirmationAmount = investmentTransferConfirmationAmount;
    this.investmentTransferConfirmationBeneficiaryContainer = investmentTransferConfirmationBeneficiaryContainer;
    this.investmentTransferConfirmationBeneficiaryDivider = investmentTransferConfirmationBeneficiaryDivider;
    this.investmentTransferConfirmationBeneficiaryName = investmentTransferConfirmationBeneficiaryName;
    this.investmentTransferConfirmationBottomContainer = investmentTransferConfirmationBottomContainer;
    this.investmentTransferConfirmationFromAccountBalance = investmentTransferConfirmationFromAccountBalance;
    this.investmentTransferConfirmationFromAccountName = investmentTransferConfirmationFromAccountName;
    this.investmentTransferConfirmationFromWarningBuddyTip = investmentTransferConfirmationFromWarningBuddyTip;
    this.investmentTransferConfirmationMakeAnotherTransfer = investmentTransferConfirmationMakeAnotherTransfer;
    this.investmentTransferConfirmationReferenceNumberCardView = investmentTransferConfirmationReferenceNumberCardView;
    this.investmentTransferConfirmationReferenceNumberText = investmentTransferConfirmationReferenceNumberText;
    this.investmentTransferConfirmationReturnToAccount = investmentTransferConfirmationReturnToAccount;
    this.investmentTransferConfirmationTitle = investmentTransferConfirmationTitle;
    this.investmentTransferConfirmationToAccountBalance = investmentTransferConfirmationToAccountBalance;
    this.investmentTransferConfirmationToAccountName = investmentTransferConfirmationToAccountName;
    this.investmentTransferConfirmationToWarningBuddyTip = investmentTransferConfirmationToWarningBuddyTip;
    this.investmentTransferConfirmationTopContainer = investmentTransferConfirmationTopContainer;
    this.investmentTransferConfirmationWarningBuddyTip = investmentTransferConfirmationWarningBuddyTip;
    this.investmentTransferSubmittedDate = investmentTransferSubmittedDate;
    this.investmentTransferSubmittedDateContainer = investmentTransferSubmittedDateContainer;
    this.investmentTransferTransferDate = investmentTransferTransferDate;
    this.investmentTransferTransferDateContainer = investmentTransferTransferDateContainer;
  }

  /**
   * The return type narrows ViewBinding's View to CanvasCardView, so callers can use card methods
   * without casting.
   */
  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestmentTransferConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout parameters here; whether to attach
    // is decided by the flag below.
    View root = inflater.inflate(R.layout.view_investment_transfer_confirmation, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // with false, the returned root stays detached until the caller adds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the newly inflated card, not parent, so lookups are confined to this layout's
    // own views.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided it is a CanvasCardView containing all 27
   * IDs.
   */
  @NonNull
  public static InvestmentTransferConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // IDs are checked in alphabetical order, which decides what is reported when several are
      // missing. With dates_container and investment_transfer_confirmation_title both absent, the
      // search stops at dates_container and the title is never checked.
      id = R.ViewIds.accumulated_interest_image;
      // findChildViewById is generic, so its result is cast to the variable's type; a view with
      // this ID but another class throws ClassCastException instead of reaching the null check.
      ImageView accumulatedInterestImage = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedInterestImage == null) {
        break missingId;
      }

      id = R.ViewIds.accumulated_interest_text;
      CanvasTextView accumulatedInterestText = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedInterestText == null) {
        break missingId;
      }

      id = R.ViewIds.dates_container;
      LinearLayout datesContainer = ViewBindings.findChildViewById(rootView, id);
      if (datesContainer == null) {
        break missingId;
      }

      // From here on every ID shares the investment_transfer prefix. The confirmation IDs sort
      // before the submitted and transfer ones, which is why the four date lookups come last.
      id = R.ViewIds.investment_transfer_accumulated_interest_container;
      LinearLayout investmentTransferAccumulatedInterestContainer = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferAccumulatedInterestContainer == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_amount_container;
      LinearLayout investmentTransferAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferAmountContainer == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_amount;
      CanvasTextView investmentTransferConfirmationAmount = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationAmount == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_beneficiary_container;
      LinearLayout investmentTransferConfirmationBeneficiaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationBeneficiaryContainer == null) {
        break missingId;
      }

      // A missing divider stops the search here, so the beneficiary name below is neither looked
      // up nor reported.
      id = R.ViewIds.investment_transfer_confirmation_beneficiary_divider;
      View investmentTransferConfirmationBeneficiaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationBeneficiaryDivider == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_beneficiary_name;
      CanvasTextView investmentTransferConfirmationBeneficiaryName = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationBeneficiaryName == null) {
        break missingId;
      }

      // The bottom and top containers are both required LinearLayouts; bind does not check how
      // they relate to each other.
      id = R.ViewIds.investment_transfer_confirmation_bottom_container;
      LinearLayout investmentTransferConfirmationBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationBottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_from_account_balance;
      CanvasTextView investmentTransferConfirmationFromAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationFromAccountBalance == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_from_account_name;
      GenericAccountNameComponent investmentTransferConfirmationFromAccountName = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationFromAccountName == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_from_warning_buddy_tip;
      BuddyTip investmentTransferConfirmationFromWarningBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationFromWarningBuddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_make_another_transfer;
      CanvasButton investmentTransferConfirmationMakeAnotherTransfer = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationMakeAnotherTransfer == null) {
        break missingId;
      }

      // The nested card is searched like any other child. Its own descendants, such as the
      // reference number text, are also reachable, because the search covers every depth under the
      // root.
      id = R.ViewIds.investment_transfer_confirmation_reference_number_card_view;
      CanvasCardView investmentTransferConfirmationReferenceNumberCardView = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationReferenceNumberCardView == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_reference_number_text;
      CanvasTextView investmentTransferConfirmationReferenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationReferenceNumberText == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_return_to_account;
      CanvasButton investmentTransferConfirmationReturnToAccount = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationReturnToAccount == null) {
        break missingId;
      }

      // The title is a CanvasTextView like eight other fields here, so only its ID distinguishes
      // it.
      id = R.ViewIds.investment_transfer_confirmation_title;
      CanvasTextView investmentTransferConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationTitle == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_to_account_balance;
      CanvasTextView investmentTransferConfirmationToAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationToAccountBalance == null) {
        break missingId;
      }

      // The to-account name reuses the from-account type, so a layout that swapped these two IDs
      // would still bind, with each field pointing at the other view.
      id = R.ViewIds.investment_transfer_confirmation_to_account_name;
      GenericAccountNameComponent investmentTransferConfirmationToAccountName = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationToAccountName == null) {
        break missingId;
      }

      // _to_warning_buddy_tip sorts before _top_container because the underscore comes before p,
      // which fixes their order here.
      id = R.ViewIds.investment_transfer_confirmation_to_warning_buddy_tip;
      BuddyTip investmentTransferConfirmationToWarningBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationToWarningBuddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_top_container;
      LinearLayout investmentTransferConfirmationTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationTopContainer == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_confirmation_warning_buddy_tip;
      BuddyTip investmentTransferConfirmationWarningBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferConfirmationWarningBuddyTip == null) {
        break missingId;
      }

      // The last four lookups cover the dates; a layout missing only one of them still fails,
      // naming that one.
      id = R.ViewIds.investment_transfer_submitted_date;
      CanvasTextView investmentTransferSubmittedDate = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferSubmittedDate == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_submitted_date_container;
      LinearLayout investmentTransferSubmittedDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferSubmittedDateContainer == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_transfer_date;
      CanvasTextView investmentTransferTransferDate = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferTransferDate == null) {
        break missingId;
      }

      id = R.ViewIds.investment_transfer_transfer_date_container;
      LinearLayout investmentTransferTransferDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (investmentTransferTransferDateContainer == null) {
        break missingId;
      }

      // The root is cast only after all 27 children were found, so a non-card root with every
      // child present throws ClassCastException here rather than the missing-view error.
      return new InvestmentTransferConfirmationBinding((CanvasCardView) rootView,
          accumulatedInterestImage, accumulatedInterestText, datesContainer,
          investmentTransferAccumulatedInterestContainer, investmentTransferAmountContainer,
          investmentTransferConfirmationAmount, investmentTransferConfirmationBeneficiaryContainer,
          investmentTransferConfirmationBeneficiaryDivider, investmentTransferConfirmationBeneficiaryName,
          investmentTransferConfirmationBottomContainer, investmentTransferConfirmationFromAccountBalance,
          investmentTransferConfirmationFromAccountName, investmentTransferConfirmationFromWarningBuddyTip,
          investmentTransferConfirmationMakeAnotherTransfer, investmentTransferConfirmationReferenceNumberCardView,
          investmentTransferConfirmationReferenceNumberText, investmentTransferConfirmationReturnToAccount,
          investmentTransferConfirmationTitle, investmentTransferConfirmationToAccountBalance,
          investmentTransferConfirmationToAccountName, investmentTransferConfirmationToWarningBuddyTip,
          investmentTransferConfirmationTopContainer, investmentTransferConfirmationWarningBuddyTip,
          investmentTransferSubmittedDate, investmentTransferSubmittedDateContainer,
          investmentTransferTransferDate, investmentTransferTransferDateContainer);
    }
    // id holds the ID of the failed lookup because each step assigns it before searching.
    // getResourceName turns it into package:type/entry form, giving for example a message ending
    // in :id/dates_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
