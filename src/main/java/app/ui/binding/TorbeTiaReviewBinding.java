/*
 * Binds the review screen's layout to typed view references for its amount, fee, promo, recipient
 * and security rows, plus a toolbar, slider, error component and spinner. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by ID below that root, and
 * only when all are found calls the private constructor, which stores them in public final fields.
 * Every field is required. A layout lacking any of these IDs makes bind throw a
 * NullPointerException naming it, and a root that is not a ConstraintLayout fails the cast when
 * the binding is built.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Instances are immutable holders. The class never reads or changes the views; it only gives
 * callers direct access to them.
 */
public final class TorbeTiaReviewBinding implements ViewBinding {
  /**
   * The layout root, typed as ConstraintLayout because bind casts the passed view to that type
   * before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View exchangeRateDivider;

  @NonNull
  public final AppCompatImageView torbeTiaIcon;

  @NonNull
  public final CanvasTextView exchangeRateValue;

  @NonNull
  public final CanvasTextView reviewFeeValue;

  /**
   * Containers such as this one are bound alongside their own children. bind finds both directly
   * from the root, so a child's field does not depend on its container's field.
   */
  @NonNull
  public final ConstraintLayout feesContainer;

  @NonNull
  public final GenericAccountNameComponent fromAccount;

  @NonNull
  public final CanvasTextView fromAmount;

  @NonNull
  public final CanvasTextView fromTitle;

  @NonNull
  public final LinearLayout promoCodeDetails;

  @NonNull
  public final CanvasTextView promoCodeValue;

  @NonNull
  public final ConstraintLayout promoContainer;

  @NonNull
  public final CanvasTextView promoTitle;

  @NonNull
  public final CanvasTextView promoValue;

  @NonNull
  public final CanvasTextView receiveAmount;

  @NonNull
  public final CanvasTextView receiveTitle;

  @NonNull
  public final CanvasTextView securityAnswerValue;

  @NonNull
  public final CanvasTextView securityQuestionValue;

  @NonNull
  public final CanvasTextView sendAmount;

  @NonNull
  public final View sendDivider;

  @NonNull
  public final CanvasTextView sendTitle;

  @NonNull
  public final SlideToCompleteButton slider;

  @NonNull
  public final CanvasTextView toLocation;

  @NonNull
  public final CanvasTextView toName;

  @NonNull
  public final CanvasTextView toTitle;

  /**
   * Same TitleBarComponent type as the title bar in the theme settings binding; here the field is
   * named toolbar.
   */
  @NonNull
  public final TitleBarComponent toolbar;

  @NonNull
  public final ConstraintLayout totalAmountContainer;

  @NonNull
  public final CanvasTextView totalAmountValue;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout securityAnswerContainer;

  @NonNull
  public final LinearLayout securityQuestionContainer;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final View securityAnswerDivider;

  @NonNull
  public final View securityQuestionDivider;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * Private, and bind is its only caller. The long positional list mixes many CanvasTextView and
   * View parameters, so the argument order at the call in bind must match this order exactly. A
   * swap of two same-typed arguments compiles and silently binds a field to another view.
   */
  private TorbeTiaReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View exchangeRateDivider, @NonNull AppCompatImageView torbeTiaIcon,
      @NonNull CanvasTextView exchangeRateValue, @NonNull CanvasTextView reviewFeeValue,
      @NonNull ConstraintLayout feesContainer, @NonNull GenericAccountNameComponent fromAccount,
      @NonNull CanvasTextView fromAmount, @NonNull CanvasTextView fromTitle,
      @NonNull LinearLayout promoCodeDetails, @NonNull CanvasTextView promoCodeValue,
      @NonNull ConstraintLayout promoContainer, @NonNull CanvasTextView promoTitle,
      @NonNull CanvasTextView promoValue, @NonNull CanvasTextView receiveAmount,
      @NonNull CanvasTextView receiveTitle, @NonNull CanvasTextView securityAnswerValue,
      @NonNull CanvasTextView securityQuestionValue, @NonNull CanvasTextView sendAmount,
      @NonNull View sendDivider, @NonNull CanvasTextView sendTitle,
      @NonNull SlideToCompleteButton slider, @NonNull CanvasTextView toLocation,
      @NonNull CanvasTextView toName, @NonNull CanvasTextView toTitle,
      @NonNull TitleBarComponent toolbar, @NonNull ConstraintLayout totalAmountContainer,
      @NonNull CanvasTextView totalAmountValue, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout securityAnswerContainer,
      @NonNull LinearLayout securityQuestionContainer,
      @NonNull GenericFullPageErrorComponent fullPageError, @NonNull View securityAnswerDivider,
      @NonNull View securityQuestionDivider, @NonNull View shadowHeader,
      @NonNull ContentBlockingSpinner contentBlockingSpinner) {
    this.rootView = rootView;
    this.exchangeRateDivider = exchangeRateDivider;
    this.torbeTiaIcon = torbeTiaIcon;
    this.exchangeRateValue = exchangeRateValue;
    this.reviewFeeValue = reviewFeeValue;
    this.feesContainer = feesContainer;
    this.fromAccount = fromAccount;
    this.fromAmount = fromAmount;
    this.fromTitle = fromTitle;
    this.promoCodeDetails = promoCodeDetails;
    this.promoCodeValue = promoCodeValue;
    this.promoContainer = promoContainer;
    this.promoTitle = promoTitle;
    this.promoValue = promoValue;
    this.receiveAmount = receiveAmount;
    this.receiveTitle = receiveTitle;
    this.securityAnswerValue = securityAnswerValue;
    this.securityQuestionValue = securityQuestionValue;
    this.sendAmount = sendAmount;
    this.sendDivider = sendDivider;
    this.sendTitle = sendTitle;
    this.slider = slider;
    this.toLocation = toLocation;
    this.toName = toName;
    this.toTitle = toTitle;
    this.toolbar = toolbar;
    this.totalAmountContainer = totalAmountContainer;
    this.totalAmountValue = totalAmountValue;
    this.scrollView = scrollView;
    this.securityAnswerContainer = securityAnswerContainer;
    this.securityQuestionContainer = securityQuestionContainer;
    this.fullPageError = fullPageError;
    this.securityAnswerDivider = securityAnswerDivider;
    this.securityQuestionDivider = securityQuestionDivider;
    this.shadowHeader = shadowHeader;
    this.contentBlockingSpinner = contentBlockingSpinner;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout. For a binding made by inflate,
   * this is the inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the review layout and binds it. When attachToParent is true the parent must be
   * non-null, because the root is added to it with addView. When false, the caller is responsible
   * for attaching getRoot.
   */
  @NonNull
  public static TorbeTiaReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps inflate from attaching, so it returns the layout root itself, while
    // the parent, if any, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_western_union_review, parent, false);
    // addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. rootView must be the layout's ConstraintLayout root and
   * must contain every ID looked up below.
   */
  @NonNull
  public static TorbeTiaReviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends in the exception below.
    int id;
    // Lookups go in alphabetical order of ID name, and the field order follows the same sequence,
    // so the reported ID is the alphabetically first missing one. Each break leaves that ID in id
    // and skips to the throw after the block.
    missingId: {
      // findChildViewById searches below rootView, so a view with this ID is found however deeply
      // it is nested in the containers. This ID, like those from fullpage_error on, lacks the
      // prefix the middle block shares, which is why it sorts first and those sort last.
      id = R.ViewIds.exchange_rate_divider;
      View exchangeRateDivider = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateDivider == null) {
        break missingId;
      }

      // Field names do not always follow the ID. This field is torbeTiaIcon, bound from
      // fragment_western_union_icon, so search by the ID when tracing a view back to the layout.
      id = R.ViewIds.fragment_western_union_icon;
      // The local's declared type is the check on the found view. A view with this ID that is not
      // an AppCompatImageView fails with ClassCastException here rather than reaching the
      // missing-view exception.
      AppCompatImageView torbeTiaIcon = ViewBindings.findChildViewById(rootView, id);
      if (torbeTiaIcon == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_exchange_rate_value;
      CanvasTextView exchangeRateValue = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateValue == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_fee_value;
      CanvasTextView reviewFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (reviewFeeValue == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_fees_container;
      ConstraintLayout feesContainer = ViewBindings.findChildViewById(rootView, id);
      if (feesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_from_account;
      GenericAccountNameComponent fromAccount = ViewBindings.findChildViewById(rootView, id);
      if (fromAccount == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_from_amount;
      CanvasTextView fromAmount = ViewBindings.findChildViewById(rootView, id);
      if (fromAmount == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_from_title;
      CanvasTextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_promo_code_details;
      LinearLayout promoCodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDetails == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_promo_code_value;
      CanvasTextView promoCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeValue == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_promo_container;
      ConstraintLayout promoContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_promo_title;
      CanvasTextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_promo_value;
      CanvasTextView promoValue = ViewBindings.findChildViewById(rootView, id);
      if (promoValue == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_receive_amount;
      CanvasTextView receiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (receiveAmount == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_receive_title;
      CanvasTextView receiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_security_answer_value;
      CanvasTextView securityAnswerValue = ViewBindings.findChildViewById(rootView, id);
      if (securityAnswerValue == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_security_question_value;
      CanvasTextView securityQuestionValue = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionValue == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_send_amount;
      CanvasTextView sendAmount = ViewBindings.findChildViewById(rootView, id);
      if (sendAmount == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_send_divider;
      View sendDivider = ViewBindings.findChildViewById(rootView, id);
      if (sendDivider == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_send_title;
      CanvasTextView sendTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_slider;
      // Like every other lookup, this one checks only that the view exists with the right type,
      // not whether it is visible or enabled.
      SlideToCompleteButton slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_to_location;
      CanvasTextView toLocation = ViewBindings.findChildViewById(rootView, id);
      if (toLocation == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_to_name;
      CanvasTextView toName = ViewBindings.findChildViewById(rootView, id);
      if (toName == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_to_title;
      CanvasTextView toTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_toolbar;
      TitleBarComponent toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_total_amount_container;
      ConstraintLayout totalAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_review_total_amount_value;
      CanvasTextView totalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountValue == null) {
        break missingId;
      }

      // The ID spells scrollview as one word while the field is scrollView, so references in the
      // layout must use the one-word form.
      id = R.ViewIds.fragment_western_union_scrollview;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_security_answer_container;
      LinearLayout securityAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (securityAnswerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_western_union_security_question_container;
      LinearLayout securityQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionContainer == null) {
        break missingId;
      }

      // fullpage_error and the IDs after it share no prefix with the block above, and they sort
      // after it, so they come last in the lookup order.
      id = R.ViewIds.fullpage_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.ViewIds.security_answer_divider;
      View securityAnswerDivider = ViewBindings.findChildViewById(rootView, id);
      if (securityAnswerDivider == null) {
        break missingId;
      }

      id = R.ViewIds.security_question_divider;
      View securityQuestionDivider = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionDivider == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The last lookup. Its ID sorts after all others, so it is reported only when every earlier
      // view is present.
      id = R.ViewIds.western_union_review_content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded, so no argument is null. The cast of rootView is the
      // last check and throws ClassCastException for a root of any other type.
      return new TorbeTiaReviewBinding((ConstraintLayout) rootView, exchangeRateDivider,
          torbeTiaIcon, exchangeRateValue, reviewFeeValue, feesContainer, fromAccount,
          fromAmount, fromTitle, promoCodeDetails, promoCodeValue, promoContainer, promoTitle,
          promoValue, receiveAmount, receiveTitle, securityAnswerValue, securityQuestionValue,
          sendAmount, sendDivider, sendTitle, slider, toLocation, toName, toTitle, toolbar,
          totalAmountContainer, totalAmountValue, scrollView, securityAnswerContainer,
          securityQuestionContainer, fullPageError, securityAnswerDivider, securityQuestionDivider,
          shadowHeader, contentBlockingSpinner);
    }
    // getResourceName turns the failing int into its package:type/entry name. For example, the
    // message reads Missing required view with ID: <package>:id/shadow_header when that view is
    // absent and all views before it are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
