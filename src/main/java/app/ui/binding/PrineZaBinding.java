/*
 * Binds the views of R.layout.fragment_fraud_agreement to 31 typed public fields plus the root.
 * inflate builds the tree and passes its root to bind. bind looks up each required child by ID and
 * stops at the first absent one with a NullPointerException naming that ID; otherwise it hands all
 * views to the private constructor. Since bind is the only caller of that constructor, every
 * instance has all fields set. The fields are final, so an instance stays tied to the one view
 * tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class PrineZaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout antiVirusContainer;

  @NonNull
  public final CanvasCardView buddyTip;

  /**
   * Found under icon_buddy_tip, one of two IDs without the fraud_agreement_ prefix, and looked up
   * near the end of bind rather than beside buddyTip.
   */
  @NonNull
  public final ImageView buddyTipIcon;

  @NonNull
  public final CanvasCheckBox checkbox;

  @NonNull
  public final CanvasTextView checkboxText;

  @NonNull
  public final CanvasTextView contentDescription;

  @NonNull
  public final CanvasTextView contentDescriptionFraudVictim;

  @NonNull
  public final CanvasTextView contentDescriptionHotline;

  @NonNull
  public final CanvasTextView contentDescriptionReportFraud;

  @NonNull
  public final CanvasTextView contentDescriptionTermsAndConditions;

  @NonNull
  public final CanvasTextView contentHeader;

  @NonNull
  public final CanvasTextView contentTitle;

  @NonNull
  public final NavigationButton continueButton;

  /**
   * Typed as plain View, so bind accepts a view of any class under fraud_agreement_divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout donationCharityContainer;

  @NonNull
  public final LinearLayout emergencySituationContainer;

  @NonNull
  public final LinearLayout fraudHotlineContainer;

  @NonNull
  public final LinearLayout immigrationMatterContainer;

  @NonNull
  public final LinearLayout jobOpportunityContainer;

  @NonNull
  public final LinearLayout loanFeeContainer;

  @NonNull
  public final LinearLayout lotteryPrizeWinningsContainer;

  @NonNull
  public final LinearLayout mysteryShoppingContainer;

  @NonNull
  public final LinearLayout onlinePurchaseContainer;

  @NonNull
  public final LinearLayout payTaxesContainer;

  @NonNull
  public final LinearLayout rentalPropertyContainer;

  @NonNull
  public final LinearLayout reportFraudContainer;

  /**
   * Also a plain View, found under shadow_header, the second ID without the fraud_agreement_
   * prefix and the last one bind checks.
   */
  @NonNull
  public final View shadowHeader;

  @NonNull
  public final LinearLayout telemarketingCallContainer;

  @NonNull
  public final NestedScrollView termsScrollContainer;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final ImageView titleIcon;

  /**
   * Parameters are positional and many share a type: there are fourteen LinearLayout containers
   * and eight CanvasTextView texts. Swapping two same-typed arguments in bind still compiles but
   * binds the wrong views to the fields. The order here is the one the call at the end of bind
   * must follow, not the order of the lookups.
   */
  private PrineZaBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout antiVirusContainer, @NonNull CanvasCardView buddyTip,
      @NonNull ImageView buddyTipIcon, @NonNull CanvasCheckBox checkbox,
      @NonNull CanvasTextView checkboxText, @NonNull CanvasTextView contentDescription,
      @NonNull CanvasTextView contentDescriptionFraudVictim,
      @NonNull CanvasTextView contentDescriptionHotline,
      @NonNull CanvasTextView contentDescriptionReportFraud,
      @NonNull CanvasTextView contentDescriptionTermsAndConditions,
      @NonNull CanvasTextView contentHeader, @NonNull CanvasTextView contentTitle,
      @NonNull NavigationButton continueButton, @NonNull View divider,
      @NonNull LinearLayout donationCharityContainer,
      @NonNull LinearLayout emergencySituationContainer,
      @NonNull LinearLayout fraudHotlineContainer,
      @NonNull LinearLayout immigrationMatterContainer,
      @NonNull LinearLayout jobOpportunityContainer, @NonNull LinearLayout loanFeeContainer,
      @NonNull LinearLayout lotteryPrizeWinningsContainer,
      @NonNull LinearLayout mysteryShoppingContainer,
      @NonNull LinearLayout onlinePurchaseContainer, @NonNull LinearLayout payTaxesContainer,
      @NonNull LinearLayout rentalPropertyContainer, @NonNull LinearLayout reportFraudContainer,
      @NonNull View shadowHeader, @NonNull LinearLayout telemarketingCallContainer,
      @NonNull NestedScrollView termsScrollContainer, @NonNull TitleBarComponent titleBar,
      @NonNull ImageView titleIcon) {
    // Only stores references; bind has already rejected every null, so nothing is checked here.
    this.root = root;
    this.antiVirusContainer = antiVirusContainer;
    this.buddyTip = buddyTip;
    this.buddyTipIcon = buddyTipIcon;
    this.checkbox = checkbox;
    this.checkboxText = checkboxText;
    this.contentDescription = contentDescription;
    this.contentDescriptionFraudVictim = contentDescriptionFraudVictim;
    this.contentDescriptionHotline = contentDescriptionHotline;
    this.contentDescriptionReportFraud = contentDescriptionReportFraud;
    this.contentDescriptionTermsAndConditions = contentDescriptionTermsAndConditions;
    this.contentHeader = contentHeader;
    this.contentTitle = contentTitle;
    this.continueButton = continueButton;
    this.divider = divider;
    this.donationCharityContainer = donationCharityContainer;
    this.emergencySituationContainer = emergencySituationContainer;
    this.fraudHotlineContainer = fraudHotlineContainer;
    this.immigrationMatterContainer = immigrationMatterContainer;
    this.jobOpportunityContainer = jobOpportunityContainer;
    this.loanFeeContainer = loanFeeContainer;
    this.lotteryPrizeWinningsContainer = lotteryPrizeWinningsContainer;
    this.mysteryShoppingContainer = mysteryShoppingContainer;
    this.onlinePurchaseContainer = onlinePurchaseContainer;
    this.payTaxesContainer = payTaxesContainer;
    this.rentalPropertyContainer = rentalPropertyContainer;
    this.reportFraudContainer = reportFraudContainer;
    this.shadowHeader = shadowHeader;
    this.telemarketingCallContainer = telemarketingCallContainer;
    this.termsScrollContainer = termsScrollContainer;
    this.titleBar = titleBar;
    this.titleIcon = titleIcon;
  }

  /**
   * Returns the view passed to bind, already typed as ConstraintLayout, so callers need no cast to
   * use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrineZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the inflated layout itself; had it attached,
    // it would return parent instead. The view is added by hand afterwards, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fraud_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree goes through the same checks as an externally inflated view, so a missing ID fails
    // the same way on both paths.
    return bind(root);
  }

  @NonNull
  public static PrineZaBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can be reported
    // after the block.
    int id;
    // Each step sets id, searches rootView's children, and breaks out on null. A complete pass
    // reaches the return inside the block, so the code after the block runs only for a missing
    // view.
    missingId: {
      id = R.ViewIds.fraud_agreement_anti_virus_container;
      // findChildViewById is generic, so its result is cast to the local's declared type. A view
      // of another class under this ID throws ClassCastException instead of taking the missing-ID
      // path.
      LinearLayout antiVirusContainer = ViewBindings.findChildViewById(rootView, id);
      if (antiVirusContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_buddy_tip;
      CanvasCardView buddyTip = ViewBindings.findChildViewById(rootView, id);
      if (buddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_checkbox;
      CanvasCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_checkbox_text;
      CanvasTextView checkboxText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxText == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_content_description;
      CanvasTextView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_content_description_fraud_victim;
      CanvasTextView contentDescriptionFraudVictim = ViewBindings.findChildViewById(rootView, id);
      if (contentDescriptionFraudVictim == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_content_description_hotline;
      CanvasTextView contentDescriptionHotline = ViewBindings.findChildViewById(rootView, id);
      if (contentDescriptionHotline == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_content_description_report_fraud;
      CanvasTextView contentDescriptionReportFraud = ViewBindings.findChildViewById(rootView, id);
      if (contentDescriptionReportFraud == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_content_description_terms_and_conditions;
      CanvasTextView contentDescriptionTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (contentDescriptionTermsAndConditions == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_content_header;
      CanvasTextView contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_content_title;
      CanvasTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_continue_button;
      // The view under this ID must be a NavigationButton; a plain button here would fail the cast
      // rather than count as missing.
      NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_donation_charity_container;
      LinearLayout donationCharityContainer = ViewBindings.findChildViewById(rootView, id);
      if (donationCharityContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_emergency_situation_container;
      LinearLayout emergencySituationContainer = ViewBindings.findChildViewById(rootView, id);
      if (emergencySituationContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_fraud_hotline_container;
      LinearLayout fraudHotlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (fraudHotlineContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_immigration_matter_container;
      LinearLayout immigrationMatterContainer = ViewBindings.findChildViewById(rootView, id);
      if (immigrationMatterContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_job_opportunity_container;
      LinearLayout jobOpportunityContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobOpportunityContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_loan_fee_container;
      LinearLayout loanFeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (loanFeeContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_lottery_prize_winnings_container;
      LinearLayout lotteryPrizeWinningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeWinningsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_mystery_shopping_container;
      LinearLayout mysteryShoppingContainer = ViewBindings.findChildViewById(rootView, id);
      if (mysteryShoppingContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_online_purchase_container;
      LinearLayout onlinePurchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (onlinePurchaseContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_pay_taxes_container;
      LinearLayout payTaxesContainer = ViewBindings.findChildViewById(rootView, id);
      if (payTaxesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_rental_property_container;
      LinearLayout rentalPropertyContainer = ViewBindings.findChildViewById(rootView, id);
      if (rentalPropertyContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_report_fraud_container;
      LinearLayout reportFraudContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportFraudContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_telemarketing_call_container;
      LinearLayout telemarketingCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (telemarketingCallContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_terms_scroll_container;
      // Must be a NestedScrollView for the same cast reason; if the scrolling container's type
      // changes, this local and the field must change with it.
      NestedScrollView termsScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsScrollContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.ViewIds.fraud_agreement_title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // These last two IDs lack the fraud_agreement_ prefix. Checks run in this fixed order, so
      // when several views are absent, only the first one in this sequence is reported. For
      // example, if both fraud_agreement_title_icon and shadow_header are missing, the message
      // names the title icon.
      id = R.ViewIds.icon_buddy_tip;
      ImageView buddyTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (buddyTipIcon == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order above: buddyTipIcon goes
      // right after buddyTip, and shadowHeader sits between reportFraudContainer and
      // telemarketingCallContainer. The cast also fails with ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new PrineZaBinding((ConstraintLayout) rootView, antiVirusContainer, buddyTip,
          buddyTipIcon, checkbox, checkboxText, contentDescription, contentDescriptionFraudVictim,
          contentDescriptionHotline, contentDescriptionReportFraud,
          contentDescriptionTermsAndConditions, contentHeader, contentTitle, continueButton, divider,
          donationCharityContainer, emergencySituationContainer, fraudHotlineContainer,
          immigrationMatterContainer, jobOpportunityContainer, loanFeeContainer,
          lotteryPrizeWinningsContainer, mysteryShoppingContainer, onlinePurchaseContainer,
          payTaxesContainer, rentalPropertyContainer, reportFraudContainer, shadowHeader,
          telemarketingCallContainer, termsScrollContainer, titleBar, titleIcon);
    }
    // Reached only through a break, with id still holding the ID that was not found.
    // getResourceName turns it into the package:type/entry form for the message, and itself throws
    // Resources.NotFoundException if rootView's resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout lacks a required view, so no partial binding is returned; the exception carries
    // the resolved name to point at the missing element.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
