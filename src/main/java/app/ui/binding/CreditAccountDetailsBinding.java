/*
 * Binds a credit-account details layout to typed, non-null references to its child views, so
 * callers can fill text, image, title bar and tip views without repeated id lookups. Callers get
 * an instance either from inflate, which inflates the layout, optionally adds it to a parent and
 * then delegates to bind, or from bind directly when the view tree already exists. bind resolves
 * 46 child views by id in a fixed order and passes them all to the private constructor, which only
 * stores them. If any lookup fails, no instance is built and a NullPointerException naming the
 * missing id is thrown. The fields never change after construction, so each instance stays tied to
 * the one view tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.home.myupdates.meldedor.creditscorereport.view.InsightsLightBulbTip;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot; because the constructor is private, instances come only from bind, either directly or
 * through inflate.
 */
public final class CreditAccountDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind casts whatever
   * view it is given to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and holds the child found under one layout id; value views like
   * this one pair with a matching Title view, and several pairs also have a Divider view.
   */
  @NonNull
  public final CanvasTextView accountCondition;

  @NonNull
  public final View accountConditionDivider;

  @NonNull
  public final CanvasTextView accountConditionTitle;

  @NonNull
  public final CanvasTextView currentBalance;

  @NonNull
  public final View currentBalanceDivider;

  @NonNull
  public final CanvasTextView currentBalanceTitle;

  @NonNull
  public final CanvasTextView headerCardNumber;

  @NonNull
  public final CanvasTextView highBalance;

  @NonNull
  public final CanvasTextView highBalanceTitle;

  /**
   * Declared as ImageView rather than CanvasTextView, so the view under credit_account_image must
   * be an ImageView, or the typed assignment in bind fails with a ClassCastException instead of
   * the missing-view message.
   */
  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final CanvasTextView latePayments;

  /**
   * The 30, 60 and 90 day values each have their own Title view, giving three value and label
   * pairs next to the single latePayments value and its divider.
   */
  @NonNull
  public final CanvasTextView latePayments30Days;

  @NonNull
  public final CanvasTextView latePayments30DaysTitle;

  @NonNull
  public final CanvasTextView latePayments60Days;

  @NonNull
  public final CanvasTextView latePayments60DaysTitle;

  @NonNull
  public final CanvasTextView latePayments90Days;

  @NonNull
  public final CanvasTextView latePayments90DaysTitle;

  @NonNull
  public final View latePaymentsDivider;

  @NonNull
  public final CanvasTextView limit;

  @NonNull
  public final View limitDivider;

  @NonNull
  public final CanvasTextView limitTitle;

  @NonNull
  public final CanvasTextView loanType;

  @NonNull
  public final View loanTypeDivider;

  @NonNull
  public final CanvasTextView loanTypeTitle;

  @NonNull
  public final CanvasTextView opened;

  @NonNull
  public final View openedDivider;

  @NonNull
  public final CanvasTextView openedTitle;

  /**
   * Shadow and divider fields are typed as plain View, so bind checks only that something exists
   * under their ids, whatever its concrete class.
   */
  @NonNull
  public final View paymentHistoryBottomShadow;

  @NonNull
  public final CanvasTextView paymentHistoryHeader;

  @NonNull
  public final View paymentHistoryTopShadow;

  @NonNull
  public final CanvasTextView poweredByMeldedor;

  @NonNull
  public final View profileBottomShadow;

  @NonNull
  public final CanvasTextView profileHeader;

  @NonNull
  public final View profileTopShadow;

  @NonNull
  public final CanvasTextView responsibility;

  @NonNull
  public final View responsibilityDivider;

  @NonNull
  public final CanvasTextView responsibilityTitle;

  @NonNull
  public final CanvasTextView term;

  @NonNull
  public final CanvasTextView termTitle;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasTextView updatedAt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final View topShadow;

  /**
   * The two InsightsLightBulbTip fields are resolved last in bind, so a layout lacking both
   * reports only the credit utilization tip's id.
   */
  @NonNull
  public final InsightsLightBulbTip meldedorCreditUtilizationTip;

  @NonNull
  public final InsightsLightBulbTip meldedorLatePaymentTip;

  private CreditAccountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView accountCondition, @NonNull View accountConditionDivider,
      @NonNull CanvasTextView accountConditionTitle, @NonNull CanvasTextView currentBalance,
      @NonNull View currentBalanceDivider, @NonNull CanvasTextView currentBalanceTitle,
      @NonNull CanvasTextView headerCardNumber, @NonNull CanvasTextView highBalance,
      @NonNull CanvasTextView highBalanceTitle, @NonNull ImageView accountImage,
      @NonNull CanvasTextView latePayments, @NonNull CanvasTextView latePayments30Days,
      @NonNull CanvasTextView latePayments30DaysTitle,
      @NonNull CanvasTextView latePayments60Days,
      @NonNull CanvasTextView latePayments60DaysTitle,
      @NonNull CanvasTextView latePayments90Days,
      @NonNull CanvasTextView latePayments90DaysTitle,
      @NonNull View latePaymentsDivider, @NonNull CanvasTextView limit,
      @NonNull View limitDivider, @NonNull CanvasTextView limitTitle,
      @NonNull CanvasTextView loanType, @NonNull View loanTypeDivider,
      @NonNull CanvasTextView loanTypeTitle, @NonNull CanvasTextView opened,
      @NonNull View openedDivider, @NonNull CanvasTextView openedTitle,
      @NonNull View paymentHistoryBottomShadow, @NonNull CanvasTextView paymentHistoryHeader,
      @NonNull View paymentHistoryTopShadow, @NonNull CanvasTextView poweredByMeldedor,
      @NonNull View profileBottomShadow, @NonNull CanvasTextView profileHeader,
      @NonNull View profileTopShadow, @NonNull CanvasTextView responsibility,
      @NonNull View responsibilityDivider, @NonNull CanvasTextView responsibilityTitle,
      @NonNull CanvasTextView term, @NonNull CanvasTextView termTitle,
      @NonNull CanvasTextView title, @NonNull CanvasTextView updatedAt,
      @NonNull ScrollView scrollView, @NonNull TitleBarComponent titleBar,
      @NonNull View topShadow, @NonNull InsightsLightBulbTip meldedorCreditUtilizationTip,
      @NonNull InsightsLightBulbTip meldedorLatePaymentTip) {
    // Arguments are positional and many share a type, so swapping two View or CanvasTextView
    // arguments in bind would still compile but wire the wrong views to these fields.
    this.rootView = rootView;
    this.accountCondition = accountCondition;
    this.accountConditionDivider = accountConditionDivider;
    this.accountConditionTitle = accountConditionTitle;
    this.currentBalance = currentBalance;
    this.currentBalanceDivider = currentBalanceDivider;
    this.currentBalanceTitle = currentBalanceTitle;
    this.headerCardNumber = headerCardNumber;
    this.highBalance = highBalance;
    this.highBalanceTitle = highBalanceTitle;
    this.accountImage = accountImage;
    this.latePayments = latePayments;
    this.latePayments30Days = latePayments30Days;
    this.latePayments30DaysTitle = latePayments30DaysTitle;
    this.latePayments60Days = latePayments60Days;
    this.latePayments60DaysTitle = latePayments60DaysTitle;
    this.latePayments90Days = latePayments90Days;
    this.latePayments90DaysTitle = latePayments90DaysTitle;
    this.latePaymentsDivider = latePaymentsDivider;
    this.limit = limit;
    this.limitDivider = limitDivider;
    this.limitTitle = limitTitle;
    this.loanType = loanType;
    this.loanTypeDivider = loanTypeDivider;
    this.loanTypeTitle = loanTypeTitle;
    this.opened = opened;
    this.openedDivider = openedDivider;
    this.openedTitle = openedTitle;
    this.paymentHistoryBottomShadow = paymentHistoryBottomShadow;
    this.paymentHistoryHeader = paymentHistoryHeader;
    this.paymentHistoryTopShadow = paymentHistoryTopShadow;
    this.poweredByMeldedor = poweredByMeldedor;
    this.profileBottomShadow = profileBottomShadow;
    this.profileHeader = profileHeader;
    this.profileTopShadow = profileTopShadow;
    this.responsibility = responsibility;
    this.responsibilityDivider = responsibilityDivider;
    this.responsibilityTitle = responsibilityTitle;
    this.term = term;
    this.termTitle = termTitle;
    this.title = title;
    this.updatedAt = updatedAt;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.topShadow = topShadow;
    this.meldedorCreditUtilizationTip = meldedorCreditUtilizationTip;
    this.meldedorLatePaymentTip = meldedorLatePaymentTip;
  }

  /**
   * Returns the same ConstraintLayout that bind received; the narrower return type spares callers
   * a cast from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called with no null
   * check; when it is false, parent may be null.
   */
  @NonNull
  public static CreditAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root itself rather than
    // the parent; passing parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_trans_union_credit_score_report_account_details_v2, parent, false);
    // Attaching by hand after inflation keeps root as the value handed to bind, which needs the
    // ConstraintLayout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as the NullPointerException from bind, after root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Works on an existing tree and performs 46 id lookups; it either returns a fully filled binding
   * or throws, never a partial one.
   */
  @NonNull
  public static CreditAccountDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; on the first missing one, leaves the block with its id.
    int id;
    // Writing id before each search is what lets the code after the block report the right view; a
    // new lookup that skipped its own id assignment would make a failure name the previous view
    // instead.
    missingId: {
      id = R.id.credit_account_condition;
      // findChildViewById looks under rootView and returns null when no view has the id, which is
      // the only condition each check tests.
      CanvasTextView accountCondition = ViewBindings.findChildViewById(rootView, id);
      if (accountCondition == null) {
        break missingId;
      }

      id = R.id.credit_account_condition_divider;
      View accountConditionDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountConditionDivider == null) {
        break missingId;
      }

      id = R.id.credit_account_condition_title;
      CanvasTextView accountConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountConditionTitle == null) {
        break missingId;
      }

      id = R.id.credit_account_current_balance;
      CanvasTextView currentBalance = ViewBindings.findChildViewById(rootView, id);
      if (currentBalance == null) {
        break missingId;
      }

      id = R.id.credit_account_current_balance_divider;
      View currentBalanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceDivider == null) {
        break missingId;
      }

      id = R.id.credit_account_current_balance_title;
      CanvasTextView currentBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceTitle == null) {
        break missingId;
      }

      id = R.id.credit_account_header_card_number;
      CanvasTextView headerCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (headerCardNumber == null) {
        break missingId;
      }

      id = R.id.credit_account_high_balance;
      CanvasTextView highBalance = ViewBindings.findChildViewById(rootView, id);
      if (highBalance == null) {
        break missingId;
      }

      id = R.id.credit_account_high_balance_title;
      CanvasTextView highBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (highBalanceTitle == null) {
        break missingId;
      }

      id = R.id.credit_account_image;
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.credit_account_late_payments;
      CanvasTextView latePayments = ViewBindings.findChildViewById(rootView, id);
      if (latePayments == null) {
        break missingId;
      }

      id = R.id.credit_account_late_payments_30_days;
      CanvasTextView latePayments30Days = ViewBindings.findChildViewById(rootView, id);
      if (latePayments30Days == null) {
        break missingId;
      }

      id = R.id.credit_account_late_payments_30_days_title;
      CanvasTextView latePayments30DaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (latePayments30DaysTitle == null) {
        break missingId;
      }

      id = R.id.credit_account_late_payments_60_days;
      CanvasTextView latePayments60Days = ViewBindings.findChildViewById(rootView, id);
      if (latePayments60Days == null) {
        break missingId;
      }

      id = R.id.credit_account_late_payments_60_days_title;
      CanvasTextView latePayments60DaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (latePayments60DaysTitle == null) {
        break missingId;
      }

      id = R.id.credit_account_late_payments_90_days;
      CanvasTextView latePayments90Days = ViewBindings.findChildViewById(rootView, id);
      if (latePayments90Days == null) {
        break missingId;
      }

      id = R.id.credit_account_late_payments_90_days_title;
      CanvasTextView latePayments90DaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (latePayments90DaysTitle == null) {
        break missingId;
      }

      id = R.id.credit_account_late_payments_divider;
      View latePaymentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (latePaymentsDivider == null) {
        break missingId;
      }

      // For example, if every view up to the late payments divider exists but credit_account_limit
      // does not, the first 18 lookups succeed, id is set to R.id.credit_account_limit on the
      // 19th, that lookup returns null, and the break carries that id to the exception.
      id = R.id.credit_account_limit;
      CanvasTextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.credit_account_limit_divider;
      View limitDivider = ViewBindings.findChildViewById(rootView, id);
      if (limitDivider == null) {
        break missingId;
      }

      id = R.id.credit_account_limit_title;
      CanvasTextView limitTitle = ViewBindings.findChildViewById(rootView, id);
      if (limitTitle == null) {
        break missingId;
      }

      id = R.id.credit_account_loan_type;
      CanvasTextView loanType = ViewBindings.findChildViewById(rootView, id);
      if (loanType == null) {
        break missingId;
      }

      id = R.id.credit_account_loan_type_divider;
      View loanTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (loanTypeDivider == null) {
        break missingId;
      }

      id = R.id.credit_account_loan_type_title;
      CanvasTextView loanTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (loanTypeTitle == null) {
        break missingId;
      }

      id = R.id.credit_account_opened;
      CanvasTextView opened = ViewBindings.findChildViewById(rootView, id);
      if (opened == null) {
        break missingId;
      }

      id = R.id.credit_account_opened_divider;
      View openedDivider = ViewBindings.findChildViewById(rootView, id);
      if (openedDivider == null) {
        break missingId;
      }

      id = R.id.credit_account_opened_title;
      CanvasTextView openedTitle = ViewBindings.findChildViewById(rootView, id);
      if (openedTitle == null) {
        break missingId;
      }

      // None of the 46 lookups is optional: a missing shadow view fails the bind just as a missing
      // text view does.
      id = R.id.credit_account_payment_history_bottom_shadow;
      View paymentHistoryBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryBottomShadow == null) {
        break missingId;
      }

      id = R.id.credit_account_payment_history_header;
      CanvasTextView paymentHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryHeader == null) {
        break missingId;
      }

      id = R.id.credit_account_payment_history_top_shadow;
      View paymentHistoryTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryTopShadow == null) {
        break missingId;
      }

      id = R.id.credit_account_powered_by_meldedor;
      CanvasTextView poweredByMeldedor = ViewBindings.findChildViewById(rootView, id);
      if (poweredByMeldedor == null) {
        break missingId;
      }

      id = R.id.credit_account_profile_bottom_shadow;
      View profileBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomShadow == null) {
        break missingId;
      }

      id = R.id.credit_account_profile_header;
      CanvasTextView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.credit_account_profile_top_shadow;
      View profileTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (profileTopShadow == null) {
        break missingId;
      }

      id = R.id.credit_account_responsibility;
      CanvasTextView responsibility = ViewBindings.findChildViewById(rootView, id);
      if (responsibility == null) {
        break missingId;
      }

      id = R.id.credit_account_responsibility_divider;
      View responsibilityDivider = ViewBindings.findChildViewById(rootView, id);
      if (responsibilityDivider == null) {
        break missingId;
      }

      id = R.id.credit_account_responsibility_title;
      CanvasTextView responsibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (responsibilityTitle == null) {
        break missingId;
      }

      // term and termTitle have no divider lookup, and neither does highBalance, so bind requires
      // no divider view for these two pairs.
      id = R.id.credit_account_term;
      CanvasTextView term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      id = R.id.credit_account_term_title;
      CanvasTextView termTitle = ViewBindings.findChildViewById(rootView, id);
      if (termTitle == null) {
        break missingId;
      }

      id = R.id.credit_account_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.credit_account_updated_at;
      CanvasTextView updatedAt = ViewBindings.findChildViewById(rootView, id);
      if (updatedAt == null) {
        break missingId;
      }

      // scrollView, titleBar and topShadow use ids without the credit_account prefix shared by the
      // lookups above, so a rename of the surrounding layout ids must keep these three as they
      // are.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The typed variable means a view of another class under title_bar fails with
      // ClassCastException, not with the missing-view message; the same holds for the two
      // InsightsLightBulbTip lookups below.
      id = R.id.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.meldedor_credit_utilization_tip;
      InsightsLightBulbTip meldedorCreditUtilizationTip = ViewBindings.findChildViewById(rootView, id);
      if (meldedorCreditUtilizationTip == null) {
        break missingId;
      }

      id = R.id.meldedor_late_payment_tip;
      InsightsLightBulbTip meldedorLatePaymentTip = ViewBindings.findChildViewById(rootView, id);
      if (meldedorLatePaymentTip == null) {
        break missingId;
      }

      // Reached only when all 46 lookups returned non-null; the cast to ConstraintLayout then
      // throws ClassCastException if rootView is another kind of view, even though every child was
      // found.
      return new CreditAccountDetailsBinding((ConstraintLayout) rootView, accountCondition,
          accountConditionDivider, accountConditionTitle, currentBalance, currentBalanceDivider,
          currentBalanceTitle, headerCardNumber, highBalance, highBalanceTitle, accountImage,
          latePayments, latePayments30Days, latePayments30DaysTitle, latePayments60Days,
          latePayments60DaysTitle, latePayments90Days, latePayments90DaysTitle,
          latePaymentsDivider, limit, limitDivider, limitTitle, loanType, loanTypeDivider,
          loanTypeTitle, opened, openedDivider, openedTitle, paymentHistoryBottomShadow,
          paymentHistoryHeader, paymentHistoryTopShadow, poweredByMeldedor, profileBottomShadow,
          profileHeader, profileTopShadow, responsibility, responsibilityDivider,
          responsibilityTitle, term, termTitle, title, updatedAt, scrollView, titleBar, topShadow,
          meldedorCreditUtilizationTip, meldedorLatePaymentTip);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name so
    // the message is readable, and it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding whose
    // @NonNull fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
