/*
 * Binds the cancelable slice plan details layout, which has a ConstraintLayout root, to typed
 * references for twenty-four views inside it: five plain divider views, fifteen text views, a
 * LinearLayout, a ConstraintLayout, a show/hide details component and a button. inflate creates
 * the tree and passes it to bind. bind resolves every child by ID in the same order as the
 * constructor's parameters, and the constructor only copies the references into final fields. Any
 * absent ID stops the chain and produces a NullPointerException that names it, so a returned
 * binding never holds a null field. Instances share no state, and each is tied to the single tree
 * given to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.credit.slice.ui.SliceShowHideDetailsComponent;

/**
 * Holds the twenty-four child references and the root of one inflated tree. Instances come only
 * from bind, because the constructor is private.
 */
public final class SlicePlanDetailsCancelableBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five divider fields are typed as plain View. Callers get only View methods, such as
   * visibility, unless they cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerLineAboveEnrollment;

  @NonNull
  public final View dividerLineBelowEnrollment;

  @NonNull
  public final View dividerLineHorizontal2;

  @NonNull
  public final View dividerLineHorizontal3;

  @NonNull
  public final CanvasTextView sliceCancellationDateLabel;

  /**
   * Bound alongside the individual cancellation date text views. The layout and each of those
   * views must all be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout sliceCancellationDateLayout;

  @NonNull
  public final CanvasTextView sliceCreditCardLabel;

  @NonNull
  public final CanvasTextView sliceCreditCardValue;

  @NonNull
  public final CanvasTextView sliceDetailsAmountAndCardCharged;

  @NonNull
  public final CanvasTextView sliceDetailsCancellationDateText;

  /**
   * A component from another package, found by ID like the platform views. findChildViewById casts
   * its result without checking, so a view of a different class under this ID fails with a
   * ClassCastException when it is assigned.
   */
  @NonNull
  public final SliceShowHideDetailsComponent sliceDetailsCommonShowHideComponent;

  @NonNull
  public final CanvasTextView sliceEnrollmentDateLabel;

  @NonNull
  public final CanvasTextView sliceEnrollmentDateText;

  /**
   * The only button in the binding. Click handling is left to the caller, because bind attaches no
   * listeners.
   */
  @NonNull
  public final CanvasButton sliceGoToMyPlansButton;

  @NonNull
  public final CanvasTextView sliceOutstandingInstallmentLabel;

  @NonNull
  public final CanvasTextView sliceOutstandingInstallmentText;

  @NonNull
  public final CanvasTextView sliceRefNumberLabel;

  @NonNull
  public final CanvasTextView sliceReferenceNumberText;

  @NonNull
  public final CanvasTextView sliceRemainingFeeLabel;

  @NonNull
  public final CanvasTextView sliceRemainingFeeText;

  @NonNull
  public final CanvasTextView sliceRemainingPaymentLabel;

  @NonNull
  public final CanvasTextView sliceRemainingPaymentText;

  /**
   * A second grouping container, typed as ConstraintLayout, distinct from the root. It is found by
   * ID, not taken from getRoot.
   */
  @NonNull
  public final ConstraintLayout sliceRemainingPaymentsLayout;

  /**
   * The parameters follow the same order as the lookups in bind. Adding a view means adding a
   * field, a parameter, an assignment and a lookup, keeping all four in step.
   */
  private SlicePlanDetailsCancelableBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View dividerLineAboveEnrollment,
      @NonNull View dividerLineBelowEnrollment, @NonNull View dividerLineHorizontal2,
      @NonNull View dividerLineHorizontal3, @NonNull CanvasTextView sliceCancellationDateLabel,
      @NonNull LinearLayout sliceCancellationDateLayout,
      @NonNull CanvasTextView sliceCreditCardLabel, @NonNull CanvasTextView sliceCreditCardValue,
      @NonNull CanvasTextView sliceDetailsAmountAndCardCharged,
      @NonNull CanvasTextView sliceDetailsCancellationDateText,
      @NonNull SliceShowHideDetailsComponent sliceDetailsCommonShowHideComponent,
      @NonNull CanvasTextView sliceEnrollmentDateLabel,
      @NonNull CanvasTextView sliceEnrollmentDateText, @NonNull CanvasButton sliceGoToMyPlansButton,
      @NonNull CanvasTextView sliceOutstandingInstallmentLabel,
      @NonNull CanvasTextView sliceOutstandingInstallmentText,
      @NonNull CanvasTextView sliceRefNumberLabel,
      @NonNull CanvasTextView sliceReferenceNumberText,
      @NonNull CanvasTextView sliceRemainingFeeLabel,
      @NonNull CanvasTextView sliceRemainingFeeText,
      @NonNull CanvasTextView sliceRemainingPaymentLabel,
      @NonNull CanvasTextView sliceRemainingPaymentText,
      @NonNull ConstraintLayout sliceRemainingPaymentsLayout) {
    // Plain reference copies with no checks. Non-null values are guaranteed by bind, the only
    // caller.
    this.rootView = rootView;
    this.divider = divider;
    this.dividerLineAboveEnrollment = dividerLineAboveEnrollment;
    this.dividerLineBelowEnrollment = dividerLineBelowEnrollment;
    this.dividerLineHorizontal2 = dividerLineHorizontal2;
    this.dividerLineHorizontal3 = dividerLineHorizontal3;
    this.sliceCancellationDateLabel = sliceCancellationDateLabel;
    this.sliceCancellationDateLayout = sliceCancellationDateLayout;
    this.sliceCreditCardLabel = sliceCreditCardLabel;
    this.sliceCreditCardValue = sliceCreditCardValue;
    this.sliceDetailsAmountAndCardCharged = sliceDetailsAmountAndCardCharged;
    this.sliceDetailsCancellationDateText = sliceDetailsCancellationDateText;
    this.sliceDetailsCommonShowHideComponent = sliceDetailsCommonShowHideComponent;
    this.sliceEnrollmentDateLabel = sliceEnrollmentDateLabel;
    this.sliceEnrollmentDateText = sliceEnrollmentDateText;
    this.sliceGoToMyPlansButton = sliceGoToMyPlansButton;
    this.sliceOutstandingInstallmentLabel = sliceOutstandingInstallmentLabel;
    this.sliceOutstandingInstallmentText = sliceOutstandingInstallmentText;
    this.sliceRefNumberLabel = sliceRefNumberLabel;
    this.sliceReferenceNumberText = sliceReferenceNumberText;
    this.sliceRemainingFeeLabel = sliceRemainingFeeLabel;
    this.sliceRemainingFeeText = sliceRemainingFeeText;
    this.sliceRemainingPaymentLabel = sliceRemainingPaymentLabel;
    this.sliceRemainingPaymentText = sliceRemainingPaymentText;
    this.sliceRemainingPaymentsLayout = sliceRemainingPaymentsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction. It is the same view that was passed to bind.
    return rootView;
  }

  /**
   * There is only this three-argument form, so callers always pass a parent, which may be null,
   * and the attach flag.
   */
  @NonNull
  public static SlicePlanDetailsCancelableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout's own root, which bind casts,
    // while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.slice_plan_details_cancelable_common_layout, parent, false);
    // addView is called directly on the parent, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlicePlanDetailsCancelableBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so at any break it holds the ID of the view that was not
    // found.
    int id;
    // Twenty-four lookups guarded by one label. Example: if slice_remaining_fee_text is absent,
    // the twenty earlier lookups have succeeded, id holds slice_remaining_fee_text, and the last
    // three are skipped.
    missingId: {
      id = ResourceIds.divider;
      // findChildViewById searches only the descendants of rootView, so the root itself cannot
      // satisfy any of these IDs.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.divider_line_above_enrollment;
      View dividerLineAboveEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineAboveEnrollment == null) {
        break missingId;
      }

      id = ResourceIds.divider_line_below_enrollment;
      View dividerLineBelowEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineBelowEnrollment == null) {
        break missingId;
      }

      // The IDs with numeric suffixes fill dividerLineHorizontal2 and dividerLineHorizontal3, so
      // the field names follow the IDs.
      id = ResourceIds.divider_line_horizontal_2;
      View dividerLineHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineHorizontal2 == null) {
        break missingId;
      }

      id = ResourceIds.divider_line_horizontal_3;
      View dividerLineHorizontal3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineHorizontal3 == null) {
        break missingId;
      }

      id = ResourceIds.slice_cancellation_date_label;
      CanvasTextView sliceCancellationDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliceCancellationDateLabel == null) {
        break missingId;
      }

      id = ResourceIds.slice_cancellation_date_layout;
      LinearLayout sliceCancellationDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliceCancellationDateLayout == null) {
        break missingId;
      }

      id = ResourceIds.slice_credit_card_label;
      CanvasTextView sliceCreditCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliceCreditCardLabel == null) {
        break missingId;
      }

      id = ResourceIds.slice_credit_card_value;
      CanvasTextView sliceCreditCardValue = ViewBindings.findChildViewById(rootView, id);
      if (sliceCreditCardValue == null) {
        break missingId;
      }

      id = ResourceIds.slice_details_amount_and_card_charged;
      CanvasTextView sliceDetailsAmountAndCardCharged = ViewBindings.findChildViewById(rootView, id);
      if (sliceDetailsAmountAndCardCharged == null) {
        break missingId;
      }

      id = ResourceIds.slice_details_cancellation_date_text;
      CanvasTextView sliceDetailsCancellationDateText = ViewBindings.findChildViewById(rootView, id);
      if (sliceDetailsCancellationDateText == null) {
        break missingId;
      }

      id = ResourceIds.slice_details_common_show_hide_component;
      // This custom component type must match the view found under this ID, or the assignment
      // throws a ClassCastException instead of the missing-view error.
      SliceShowHideDetailsComponent sliceDetailsCommonShowHideComponent = ViewBindings.findChildViewById(rootView, id);
      if (sliceDetailsCommonShowHideComponent == null) {
        break missingId;
      }

      id = ResourceIds.slice_enrollment_date_label;
      CanvasTextView sliceEnrollmentDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliceEnrollmentDateLabel == null) {
        break missingId;
      }

      id = ResourceIds.slice_enrollment_date_text;
      CanvasTextView sliceEnrollmentDateText = ViewBindings.findChildViewById(rootView, id);
      if (sliceEnrollmentDateText == null) {
        break missingId;
      }

      id = ResourceIds.slice_go_to_my_plans_button;
      // A missing button stops binding just as a missing text view does, because every view here
      // is required.
      CanvasButton sliceGoToMyPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (sliceGoToMyPlansButton == null) {
        break missingId;
      }

      id = ResourceIds.slice_outstanding_installment_label;
      CanvasTextView sliceOutstandingInstallmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliceOutstandingInstallmentLabel == null) {
        break missingId;
      }

      id = ResourceIds.slice_outstanding_installment_text;
      CanvasTextView sliceOutstandingInstallmentText = ViewBindings.findChildViewById(rootView, id);
      if (sliceOutstandingInstallmentText == null) {
        break missingId;
      }

      id = ResourceIds.slice_ref_number_label;
      CanvasTextView sliceRefNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliceRefNumberLabel == null) {
        break missingId;
      }

      id = ResourceIds.slice_reference_number_text;
      CanvasTextView sliceReferenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (sliceReferenceNumberText == null) {
        break missingId;
      }

      id = ResourceIds.slice_remaining_fee_label;
      CanvasTextView sliceRemainingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliceRemainingFeeLabel == null) {
        break missingId;
      }

      id = ResourceIds.slice_remaining_fee_text;
      CanvasTextView sliceRemainingFeeText = ViewBindings.findChildViewById(rootView, id);
      if (sliceRemainingFeeText == null) {
        break missingId;
      }

      id = ResourceIds.slice_remaining_payment_label;
      CanvasTextView sliceRemainingPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (sliceRemainingPaymentLabel == null) {
        break missingId;
      }

      id = ResourceIds.slice_remaining_payment_text;
      CanvasTextView sliceRemainingPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (sliceRemainingPaymentText == null) {
        break missingId;
      }

      id = ResourceIds.slice_remaining_payments_layout;
      // The final lookup. Only after it succeeds does control reach the constructor call.
      ConstraintLayout sliceRemainingPaymentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliceRemainingPaymentsLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs after all the lookups, so a wrong root
      // type is reported only once every child has been found.
      return new SlicePlanDetailsCancelableBinding((ConstraintLayout) rootView, divider,
          dividerLineAboveEnrollment, dividerLineBelowEnrollment, dividerLineHorizontal2,
          dividerLineHorizontal3, sliceCancellationDateLabel, sliceCancellationDateLayout,
          sliceCreditCardLabel, sliceCreditCardValue, sliceDetailsAmountAndCardCharged,
          sliceDetailsCancellationDateText, sliceDetailsCommonShowHideComponent,
          sliceEnrollmentDateLabel, sliceEnrollmentDateText, sliceGoToMyPlansButton,
          sliceOutstandingInstallmentLabel, sliceOutstandingInstallmentText, sliceRefNumberLabel,
          sliceReferenceNumberText, sliceRemainingFeeLabel, sliceRemainingFeeText,
          sliceRemainingPaymentLabel, sliceRemainingPaymentText, sliceRemainingPaymentsLayout);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
