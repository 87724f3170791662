/*
 * Collects nine child views of a completed plan details layout under a LinearLayout root: seven
 * text views, an expandable LinearLayout and a show-hide component. inflate builds the layout and
 * passes its root to bind. bind searches each id in declaration order and returns a holder only
 * when all nine are found. The first missing id becomes a NullPointerException with its resource
 * name, so holders cannot contain null fields. The root is cast last, after every lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.credit.slice.ui.SliceShowHideDetailsComponent;

public final class SlicePlanDetailsCompletedBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the view passed to bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CanvasTextView creditCardText;

  @NonNull
  public final CanvasTextView enrollmentDateText;

  @NonNull
  public final LinearLayout expandDetails;

  @NonNull
  public final CanvasTextView originalPurchaseText;

  @NonNull
  public final CanvasTextView referenceNumberText;

  @NonNull
  public final SliceShowHideDetailsComponent showHideDetailsComponent;

  @NonNull
  public final CanvasTextView totalCostText;

  @NonNull
  public final CanvasTextView totalFeeLabel;

  @NonNull
  public final CanvasTextView totalFeeText;

  private SlicePlanDetailsCompletedBinding(@NonNull LinearLayout root,
      @NonNull CanvasTextView creditCardText, @NonNull CanvasTextView enrollmentDateText,
      @NonNull LinearLayout expandDetails, @NonNull CanvasTextView originalPurchaseText,
      @NonNull CanvasTextView referenceNumberText,
      @NonNull SliceShowHideDetailsComponent showHideDetailsComponent,
      @NonNull CanvasTextView totalCostText, @NonNull CanvasTextView totalFeeLabel,
      @NonNull CanvasTextView totalFeeText) {
    this.root = root;
    this.creditCardText = creditCardText;
    this.enrollmentDateText = enrollmentDateText;
    this.expandDetails = expandDetails;
    this.originalPurchaseText = originalPurchaseText;
    this.referenceNumberText = referenceNumberText;
    this.showHideDetailsComponent = showHideDetailsComponent;
    this.totalCostText = totalCostText;
    this.totalFeeLabel = totalFeeLabel;
    this.totalFeeText = totalFeeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SlicePlanDetailsCompletedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findChildViewById, so the code after the block can read
    // which id failed. For example, a layout lacking only the fee label and fee text reports
    // slice_completed_total_fee_label, the earlier of the two.
    missingId: {
      id = R.id.slice_completed_credit_card_text;
      CanvasTextView creditCardText = ViewBindings.findChildViewById(rootView, id);
      if (creditCardText == null) {
        break missingId;
      }

      id = R.id.slice_completed_enrollment_date_text;
      CanvasTextView enrollmentDateText = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentDateText == null) {
        break missingId;
      }

      id = R.id.slice_completed_expand_details;
      LinearLayout expandDetails = ViewBindings.findChildViewById(rootView, id);
      if (expandDetails == null) {
        break missingId;
      }

      id = R.id.slice_completed_original_purchase_text;
      CanvasTextView originalPurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (originalPurchaseText == null) {
        break missingId;
      }

      id = R.id.slice_completed_reference_number_text;
      CanvasTextView referenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberText == null) {
        break missingId;
      }

      id = R.id.slice_completed_show_hide_details_component;
      // The generic result is assigned to a SliceShowHideDetailsComponent variable, so a view with
      // this id that is not that class or a subclass fails here with ClassCastException, not with
      // the missing-id message.
      SliceShowHideDetailsComponent showHideDetailsComponent = ViewBindings.findChildViewById(rootView, id);
      if (showHideDetailsComponent == null) {
        break missingId;
      }

      id = R.id.slice_completed_total_cost_text;
      CanvasTextView totalCostText = ViewBindings.findChildViewById(rootView, id);
      if (totalCostText == null) {
        break missingId;
      }

      id = R.id.slice_completed_total_fee_label;
      CanvasTextView totalFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeLabel == null) {
        break missingId;
      }

      id = R.id.slice_completed_total_fee_text;
      CanvasTextView totalFeeText = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeText == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-id error.
      return new SlicePlanDetailsCompletedBinding((LinearLayout) rootView, creditCardText,
          enrollmentDateText, expandDetails, originalPurchaseText, referenceNumberText,
          showHideDetailsComponent, totalCostText, totalFeeLabel, totalFeeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SlicePlanDetailsCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the caller decides. parent only supplies layout params here,
    // and addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slice_plan_details_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
