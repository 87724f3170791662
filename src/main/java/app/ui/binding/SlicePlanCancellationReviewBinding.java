/*
 * Holds typed references to the views of the fragment_slice_plan_cancellation_review layout. These
 * include text labels and values, a slider button, a spinner, and the error, offline and toolbar
 * components. inflate creates the layout and hands its root to bind; bind can also be called on an
 * existing tree. bind checks twenty required children one after another, and builds the binding
 * only if every one is found. Otherwise it throws with the name of the first missing ID. Because
 * of this, every public field of an instance is non-null.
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
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class SlicePlanCancellationReviewBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. A root of a different class makes bind
   * throw a ClassCastException even when all children are present.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * Declared as plain View, like divider2 and shadowHeader, so any view class carrying this ID is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final GenericFullPageErrorComponent fullpageError;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final AppCompatImageView sliceCancelPlanImage;

  @NonNull
  public final CanvasTextView sliceCancelPlanTitle;

  @NonNull
  public final CanvasTextView sliceDetailsAmountAndCardCancel;

  @NonNull
  public final OfflineComponent sliceOfflineComponent;

  @NonNull
  public final CanvasTextView sliceOutstandingInstallmentLabel;

  @NonNull
  public final CanvasTextView sliceOutstandingInstallmentText;

  @NonNull
  public final CanvasTextView slicePlanCancelDetails;

  @NonNull
  public final SlideToCompleteButton slicePlanCancelSlider;

  @NonNull
  public final CanvasTextView sliceRemainingFeeLabel;

  @NonNull
  public final CanvasTextView sliceRemainingFeeText;

  @NonNull
  public final CanvasTextView sliceRemainingPaymentLabel;

  @NonNull
  public final CanvasTextView sliceRemainingPaymentText;

  /**
   * A ConstraintLayout nested below the root and distinct from rootView. bind finds it like any
   * other child.
   */
  @NonNull
  public final ConstraintLayout sliceRemainingPaymentsLayout;

  @NonNull
  public final TitleBarComponent sliceToolbar;

  /**
   * Called only from bind. Eleven of the parameters share the type CanvasTextView, so the order of
   * arguments in bind's return must match this list exactly. Swapping two of them would still
   * compile but would attach the wrong text view to a field.
   */
  private SlicePlanCancellationReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull View divider,
      @NonNull View divider2, @NonNull GenericFullPageErrorComponent fullpageError,
      @NonNull NestedScrollView scrollView, @NonNull View shadowHeader,
      @NonNull AppCompatImageView sliceCancelPlanImage,
      @NonNull CanvasTextView sliceCancelPlanTitle,
      @NonNull CanvasTextView sliceDetailsAmountAndCardCancel,
      @NonNull OfflineComponent sliceOfflineComponent,
      @NonNull CanvasTextView sliceOutstandingInstallmentLabel,
      @NonNull CanvasTextView sliceOutstandingInstallmentText,
      @NonNull CanvasTextView slicePlanCancelDetails,
      @NonNull SlideToCompleteButton slicePlanCancelSlider,
      @NonNull CanvasTextView sliceRemainingFeeLabel, @NonNull CanvasTextView sliceRemainingFeeText,
      @NonNull CanvasTextView sliceRemainingPaymentLabel,
      @NonNull CanvasTextView sliceRemainingPaymentText,
      @NonNull ConstraintLayout sliceRemainingPaymentsLayout,
      @NonNull TitleBarComponent sliceToolbar) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.divider = divider;
    this.divider2 = divider2;
    this.fullpageError = fullpageError;
    this.scrollView = scrollView;
    this.shadowHeader = shadowHeader;
    this.sliceCancelPlanImage = sliceCancelPlanImage;
    this.sliceCancelPlanTitle = sliceCancelPlanTitle;
    this.sliceDetailsAmountAndCardCancel = sliceDetailsAmountAndCardCancel;
    this.sliceOfflineComponent = sliceOfflineComponent;
    this.sliceOutstandingInstallmentLabel = sliceOutstandingInstallmentLabel;
    this.sliceOutstandingInstallmentText = sliceOutstandingInstallmentText;
    this.slicePlanCancelDetails = slicePlanCancelDetails;
    this.slicePlanCancelSlider = slicePlanCancelSlider;
    this.sliceRemainingFeeLabel = sliceRemainingFeeLabel;
    this.sliceRemainingFeeText = sliceRemainingFeeText;
    this.sliceRemainingPaymentLabel = sliceRemainingPaymentLabel;
    this.sliceRemainingPaymentText = sliceRemainingPaymentText;
    this.sliceRemainingPaymentsLayout = sliceRemainingPaymentsLayout;
    this.sliceToolbar = sliceToolbar;
  }

  /**
   * Returns the view passed to bind. It is never the parent supplied to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must not be null, since the inflated view is added to it
   * with parent.addView.
   */
  @NonNull
  public static SlicePlanCancellationReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout parameters taken from parent, while
    // returning the layout's root itself. That root is what bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_slice_plan_cancellation_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run through ViewBindings.findChildViewById, which searches below rootView. If a view
   * with a listed ID has a different class than its variable, the assignment throws
   * ClassCastException rather than reaching the missing-ID path.
   */
  @NonNull
  public static SlicePlanCancellationReviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block before the return, with id holding the last ID tried. Example:
    // if slice_plan_cancel_slider and slice_toolbar are both absent, the slider is checked
    // earlier, so its ID ends up in the message.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fullpage_error;
      GenericFullPageErrorComponent fullpageError = ViewBindings.findChildViewById(rootView, id);
      if (fullpageError == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.id.slice_cancel_plan_image;
      AppCompatImageView sliceCancelPlanImage = ViewBindings.findChildViewById(rootView, id);
      if (sliceCancelPlanImage == null) {
        break missingId;
      }

      id = R.id.slice_cancel_plan_title;
      CanvasTextView sliceCancelPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliceCancelPlanTitle == null) {
        break missingId;
      }

      id = R.id.slice_details_amount_and_card_cancel;
      CanvasTextView sliceDetailsAmountAndCardCancel = ViewBindings.findChildViewById(rootView, id);
      if (sliceDetailsAmountAndCardCancel == null) {
        break missingId;
      }

      id = R.id.slice_offline_component;
      OfflineComponent sliceOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (sliceOfflineComponent == null) {
        break missingId;
      }

      id = R.id.slice_outstanding_installment_label;
      CanvasTextView sliceOutstandingInstallmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliceOutstandingInstallmentLabel == null) {
        break missingId;
      }

      id = R.id.slice_outstanding_installment_text;
      CanvasTextView sliceOutstandingInstallmentText = ViewBindings.findChildViewById(rootView, id);
      if (sliceOutstandingInstallmentText == null) {
        break missingId;
      }

      id = R.id.slice_plan_cancel_details;
      CanvasTextView slicePlanCancelDetails = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanCancelDetails == null) {
        break missingId;
      }

      // The slider is checked before the fee and payment fields. When it is missing, none of the
      // lookups after it run.
      id = R.id.slice_plan_cancel_slider;
      SlideToCompleteButton slicePlanCancelSlider = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanCancelSlider == null) {
        break missingId;
      }

      id = R.id.slice_remaining_fee_label;
      CanvasTextView sliceRemainingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliceRemainingFeeLabel == null) {
        break missingId;
      }

      id = R.id.slice_remaining_fee_text;
      CanvasTextView sliceRemainingFeeText = ViewBindings.findChildViewById(rootView, id);
      if (sliceRemainingFeeText == null) {
        break missingId;
      }

      id = R.id.slice_remaining_payment_label;
      CanvasTextView sliceRemainingPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliceRemainingPaymentLabel == null) {
        break missingId;
      }

      id = R.id.slice_remaining_payment_text;
      CanvasTextView sliceRemainingPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (sliceRemainingPaymentText == null) {
        break missingId;
      }

      id = R.id.slice_remaining_payments_layout;
      ConstraintLayout sliceRemainingPaymentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliceRemainingPaymentsLayout == null) {
        break missingId;
      }

      id = R.id.slice_toolbar;
      TitleBarComponent sliceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sliceToolbar == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have returned non-null views.
      return new SlicePlanCancellationReviewBinding((ConstraintLayout) rootView,
          contentBlockingSpinner, divider, divider2, fullpageError, scrollView, shadowHeader,
          sliceCancelPlanImage, sliceCancelPlanTitle, sliceDetailsAmountAndCardCancel,
          sliceOfflineComponent, sliceOutstandingInstallmentLabel, sliceOutstandingInstallmentText,
          slicePlanCancelDetails, slicePlanCancelSlider, sliceRemainingFeeLabel,
          sliceRemainingFeeText, sliceRemainingPaymentLabel, sliceRemainingPaymentText,
          sliceRemainingPaymentsLayout, sliceToolbar);
    }
    // getResourceName maps the numeric ID to its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
