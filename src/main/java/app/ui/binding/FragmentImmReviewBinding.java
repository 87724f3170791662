/*
 * Connects the views of R.layout.fragment_imm_review to typed fields so callers can reach each one
 * without looking it up by id again. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up each required id in a fixed order and constructs the binding only
 * after every lookup has found a view. The first id with no matching view ends the lookups and is
 * reported in a NullPointerException that carries its resource name. Once built, the binding does
 * not change: every field is final and refers to a view inside the tree returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Instances exist only through bind, so a caller holding one can use any public field without a
 * null check; the whole layout must contain every listed id, including views that are usually
 * hidden.
 */
public final class FragmentImmReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bankAccountContainer;

  @NonNull
  public final ConstraintLayout bankNameContainer;

  @NonNull
  public final ConstraintLayout bankRoutingContainer;

  @NonNull
  public final AppCompatImageView fragmentImmIcon;

  @NonNull
  public final CanvasTextView fragmentImmReviewAccount;

  @NonNull
  public final CanvasTextView fragmentImmReviewAccountTitle;

  @NonNull
  public final CanvasTextView fragmentImmReviewBankName;

  @NonNull
  public final CanvasTextView fragmentImmReviewBankTitle;

  @NonNull
  public final CanvasTextView fragmentImmReviewExchangeRateValue;

  @NonNull
  public final CanvasTextView fragmentImmReviewFeeTitle;

  @NonNull
  public final CanvasTextView fragmentImmReviewFeeValue;

  @NonNull
  public final GenericAccountNameComponent fragmentImmReviewFromAccount;

  @NonNull
  public final CanvasTextView fragmentImmReviewFromAmount;

  @NonNull
  public final CanvasTextView fragmentImmReviewFromTitle;

  @NonNull
  public final CanvasTextView fragmentImmReviewPurpose;

  @NonNull
  public final CanvasTextView fragmentImmReviewReceiveAmount;

  @NonNull
  public final CanvasTextView fragmentImmReviewReceiveTitle;

  @NonNull
  public final CanvasTextView fragmentImmReviewRoutingCode;

  @NonNull
  public final CanvasTextView fragmentImmReviewRoutingCodeTitle;

  @NonNull
  public final CanvasTextView fragmentImmReviewSendAmount;

  /**
   * Declared as plain View, so any view class placed under this id satisfies the lookup and only
   * View methods are available without a cast.
   */
  @NonNull
  public final View fragmentImmReviewSendDivider;

  @NonNull
  public final CanvasTextView fragmentImmReviewSendTitle;

  @NonNull
  public final SlideToCompleteButton fragmentImmReviewSlider;

  @NonNull
  public final CanvasTextView fragmentImmReviewToLocation;

  @NonNull
  public final CanvasTextView fragmentImmReviewToName;

  @NonNull
  public final CanvasTextView fragmentImmReviewToTitle;

  @NonNull
  public final TitleBarComponent fragmentImmReviewToolbar;

  @NonNull
  public final CanvasTextView fragmentImmReviewTotalAmountValue;

  @NonNull
  public final NestedScrollView fragmentImmScrollview;

  /**
   * Required like every other field, so the layout must always include the error view and the
   * spinner below, even when they are hidden.
   */
  @NonNull
  public final GenericFullPageErrorComponent fullpageError;

  @NonNull
  public final ContentBlockingSpinner immContentBlockingSpinner;

  /**
   * Plain View for the same reason as the divider: the lookup accepts any view class under this
   * id.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * Private so that only bind can create a binding, after all its lookups have succeeded. Most
   * parameters share the type CanvasTextView, so swapping two arguments here or in the call inside
   * bind would still compile but would wire the wrong views to the fields; the order of the
   * arguments must stay in step with the call.
   */
  private FragmentImmReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bankAccountContainer, @NonNull ConstraintLayout bankNameContainer,
      @NonNull ConstraintLayout bankRoutingContainer, @NonNull AppCompatImageView fragmentImmIcon,
      @NonNull CanvasTextView fragmentImmReviewAccount,
      @NonNull CanvasTextView fragmentImmReviewAccountTitle,
      @NonNull CanvasTextView fragmentImmReviewBankName,
      @NonNull CanvasTextView fragmentImmReviewBankTitle,
      @NonNull CanvasTextView fragmentImmReviewExchangeRateValue,
      @NonNull CanvasTextView fragmentImmReviewFeeTitle,
      @NonNull CanvasTextView fragmentImmReviewFeeValue,
      @NonNull GenericAccountNameComponent fragmentImmReviewFromAccount,
      @NonNull CanvasTextView fragmentImmReviewFromAmount,
      @NonNull CanvasTextView fragmentImmReviewFromTitle,
      @NonNull CanvasTextView fragmentImmReviewPurpose,
      @NonNull CanvasTextView fragmentImmReviewReceiveAmount,
      @NonNull CanvasTextView fragmentImmReviewReceiveTitle,
      @NonNull CanvasTextView fragmentImmReviewRoutingCode,
      @NonNull CanvasTextView fragmentImmReviewRoutingCodeTitle,
      @NonNull CanvasTextView fragmentImmReviewSendAmount, @NonNull View fragmentImmReviewSendDivider,
      @NonNull CanvasTextView fragmentImmReviewSendTitle,
      @NonNull SlideToCompleteButton fragmentImmReviewSlider,
      @NonNull CanvasTextView fragmentImmReviewToLocation,
      @NonNull CanvasTextView fragmentImmReviewToName,
      @NonNull CanvasTextView fragmentImmReviewToTitle,
      @NonNull TitleBarComponent fragmentImmReviewToolbar,
      @NonNull CanvasTextView fragmentImmReviewTotalAmountValue,
      @NonNull NestedScrollView fragmentImmScrollview,
      @NonNull GenericFullPageErrorComponent fullpageError,
      @NonNull ContentBlockingSpinner immContentBlockingSpinner, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.bankAccountContainer = bankAccountContainer;
    this.bankNameContainer = bankNameContainer;
    this.bankRoutingContainer = bankRoutingContainer;
    this.fragmentImmIcon = fragmentImmIcon;
    this.fragmentImmReviewAccount = fragmentImmReviewAccount;
    this.fragmentImmReviewAccountTitle = fragmentImmReviewAccountTitle;
    this.fragmentImmReviewBankName = fragmentImmReviewBankName;
    this.fragmentImmReviewBankTitle = fragmentImmReviewBankTitle;
    this.fragmentImmReviewExchangeRateValue = fragmentImmReviewExchangeRateValue;
    this.fragmentImmReviewFeeTitle = fragmentImmReviewFeeTitle;
    this.fragmentImmReviewFeeValue = fragmentImmReviewFeeValue;
    this.fragmentImmReviewFromAccount = fragmentImmReviewFromAccount;
    this.fragmentImmReviewFromAmount = fragmentImmReviewFromAmount;
    this.fragmentImmReviewFromTitle = fragmentImmReviewFromTitle;
    this.fragmentImmReviewPurpose = fragmentImmReviewPurpose;
    this.fragmentImmReviewReceiveAmount = fragmentImmReviewReceiveAmount;
    this.fragmentImmReviewReceiveTitle = fragmentImmReviewReceiveTitle;
    this.fragmentImmReviewRoutingCode = fragmentImmReviewRoutingCode;
    this.fragmentImmReviewRoutingCodeTitle = fragmentImmReviewRoutingCodeTitle;
    this.fragmentImmReviewSendAmount = fragmentImmReviewSendAmount;
    this.fragmentImmReviewSendDivider = fragmentImmReviewSendDivider;
    this.fragmentImmReviewSendTitle = fragmentImmReviewSendTitle;
    this.fragmentImmReviewSlider = fragmentImmReviewSlider;
    this.fragmentImmReviewToLocation = fragmentImmReviewToLocation;
    this.fragmentImmReviewToName = fragmentImmReviewToName;
    this.fragmentImmReviewToTitle = fragmentImmReviewToTitle;
    this.fragmentImmReviewToolbar = fragmentImmReviewToolbar;
    this.fragmentImmReviewTotalAmountValue = fragmentImmReviewTotalAmountValue;
    this.fragmentImmScrollview = fragmentImmScrollview;
    this.fullpageError = fullpageError;
    this.immContentBlockingSpinner = immContentBlockingSpinner;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImmReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater compute layout parameters
    // from the parent without adding the view to it, so the returned root is the inflated layout
    // itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_imm_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so a layout edit that removes or
    // renames an id surfaces here at inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentImmReviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value from the last failed lookup is still visible
    // after a break, where it names the missing view.
    int id;
    // Each lookup either continues or breaks out of this block; the only normal exit is the return
    // at its end, so reaching the code after the block always means a required view was missing.
    missingId: {
      // Assigned before the lookup so that, on a break, id holds the id that failed. For example,
      // if bank_name_container is absent, id keeps that value, the later lookups are skipped, and
      // the exception names bank_name_container.
      id = R.ViewIds.bank_account_container;
      // The result type is inferred from the local variable, so a view of a different class under
      // this id fails with a ClassCastException instead of the missing-view error.
      ConstraintLayout bankAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountContainer == null) {
        break missingId;
      }

      id = R.ViewIds.bank_name_container;
      ConstraintLayout bankNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankNameContainer == null) {
        break missingId;
      }

      id = R.ViewIds.bank_routing_container;
      ConstraintLayout bankRoutingContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankRoutingContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_icon;
      AppCompatImageView fragmentImmIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmIcon == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_account;
      CanvasTextView fragmentImmReviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewAccount == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_account_title;
      CanvasTextView fragmentImmReviewAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewAccountTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_bank_name;
      CanvasTextView fragmentImmReviewBankName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewBankName == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_bank_title;
      CanvasTextView fragmentImmReviewBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewBankTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_exchange_rate_value;
      CanvasTextView fragmentImmReviewExchangeRateValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewExchangeRateValue == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_fee_title;
      CanvasTextView fragmentImmReviewFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewFeeTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_fee_value;
      CanvasTextView fragmentImmReviewFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewFeeValue == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_from_account;
      // Same lookup as the text views but typed as GenericAccountNameComponent; the layout must
      // declare that component under this id.
      GenericAccountNameComponent fragmentImmReviewFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewFromAccount == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_from_amount;
      CanvasTextView fragmentImmReviewFromAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewFromAmount == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_from_title;
      CanvasTextView fragmentImmReviewFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewFromTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_purpose;
      CanvasTextView fragmentImmReviewPurpose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewPurpose == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_receive_amount;
      CanvasTextView fragmentImmReviewReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewReceiveAmount == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_receive_title;
      CanvasTextView fragmentImmReviewReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewReceiveTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_routing_code;
      CanvasTextView fragmentImmReviewRoutingCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewRoutingCode == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_routing_code_title;
      CanvasTextView fragmentImmReviewRoutingCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewRoutingCodeTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_send_amount;
      CanvasTextView fragmentImmReviewSendAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewSendAmount == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_send_divider;
      View fragmentImmReviewSendDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewSendDivider == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_send_title;
      CanvasTextView fragmentImmReviewSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewSendTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_slider;
      // The slider is looked up like any other view; its behavior is set up by whoever holds the
      // binding, not here.
      SlideToCompleteButton fragmentImmReviewSlider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewSlider == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_to_location;
      CanvasTextView fragmentImmReviewToLocation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewToLocation == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_to_name;
      CanvasTextView fragmentImmReviewToName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewToName == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_to_title;
      CanvasTextView fragmentImmReviewToTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewToTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_toolbar;
      TitleBarComponent fragmentImmReviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_review_total_amount_value;
      CanvasTextView fragmentImmReviewTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmReviewTotalAmountValue == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_imm_scrollview;
      NestedScrollView fragmentImmScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentImmScrollview == null) {
        break missingId;
      }

      id = R.ViewIds.fullpage_error;
      GenericFullPageErrorComponent fullpageError = ViewBindings.findChildViewById(rootView, id);
      if (fullpageError == null) {
        break missingId;
      }

      id = R.ViewIds.imm_content_blocking_spinner;
      // Checked in the same fixed order as the rest, so if several ids are missing, only the first
      // one in this sequence appears in the exception.
      ContentBlockingSpinner immContentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (immContentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded. The cast of rootView throws ClassCastException
      // if the root is not a ConstraintLayout, even when every child was found.
      return new FragmentImmReviewBinding((ConstraintLayout) rootView, bankAccountContainer,
          bankNameContainer, bankRoutingContainer, fragmentImmIcon, fragmentImmReviewAccount,
          fragmentImmReviewAccountTitle, fragmentImmReviewBankName, fragmentImmReviewBankTitle,
          fragmentImmReviewExchangeRateValue, fragmentImmReviewFeeTitle, fragmentImmReviewFeeValue,
          fragmentImmReviewFromAccount, fragmentImmReviewFromAmount, fragmentImmReviewFromTitle,
          fragmentImmReviewPurpose, fragmentImmReviewReceiveAmount, fragmentImmReviewReceiveTitle,
          fragmentImmReviewRoutingCode, fragmentImmReviewRoutingCodeTitle, fragmentImmReviewSendAmount,
          fragmentImmReviewSendDivider, fragmentImmReviewSendTitle, fragmentImmReviewSlider,
          fragmentImmReviewToLocation, fragmentImmReviewToName, fragmentImmReviewToTitle,
          fragmentImmReviewToolbar, fragmentImmReviewTotalAmountValue, fragmentImmScrollview,
          fullpageError, immContentBlockingSpinner, shadowHeader);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the layout id and not a raw integer. If the id is not a known resource, the call itself
    // throws.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message by appending the resource name to a fixed prefix and throws immediately.
    // No partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
