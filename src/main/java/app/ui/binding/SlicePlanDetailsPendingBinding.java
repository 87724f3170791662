/*
 * Binds the slice_plan_details_pending layout, a LinearLayout of text views for card, enrollment
 * date, original purchase, reference number, total cost and total fee, to typed fields. inflate
 * creates the tree and passes its root to bind, or bind can wrap a root that already exists. bind
 * resolves eight ids in a fixed order and returns a complete binding, or throws for the first one
 * missing. Field names drop the slice_ prefix that the ids carry.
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

public final class SlicePlanDetailsPendingBinding implements ViewBinding {
    /**
     * The LinearLayout root returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.slice_pending_credit_card_text; searches for the field name alone will not
     * find the id.
     */
    @NonNull
    public final CanvasTextView pendingCreditCardText;

    @NonNull
    public final CanvasTextView pendingEnrollmentDateText;

    @NonNull
    public final CanvasTextView pendingOriginalPurchaseText;

    @NonNull
    public final CanvasTextView pendingReferenceNumberText;

    /**
     * The cost and fee amounts each have a separate label view, and bind requires both the label
     * and the text.
     */
    @NonNull
    public final CanvasTextView pendingTotalCostLabel;

    @NonNull
    public final CanvasTextView pendingTotalCostText;

    @NonNull
    public final CanvasTextView pendingTotalFeeLabel;

    @NonNull
    public final CanvasTextView pendingTotalFeeText;

    private SlicePlanDetailsPendingBinding(
            @NonNull LinearLayout rootView,
            @NonNull CanvasTextView pendingCreditCardText,
            @NonNull CanvasTextView pendingEnrollmentDateText,
            @NonNull CanvasTextView pendingOriginalPurchaseText,
            @NonNull CanvasTextView pendingReferenceNumberText,
            @NonNull CanvasTextView pendingTotalCostLabel,
            @NonNull CanvasTextView pendingTotalCostText,
            @NonNull CanvasTextView pendingTotalFeeLabel,
            @NonNull CanvasTextView pendingTotalFeeText
    ) {
        this.rootView = rootView;
        this.pendingCreditCardText = pendingCreditCardText;
        this.pendingEnrollmentDateText = pendingEnrollmentDateText;
        this.pendingOriginalPurchaseText = pendingOriginalPurchaseText;
        this.pendingReferenceNumberText = pendingReferenceNumberText;
        this.pendingTotalCostLabel = pendingTotalCostLabel;
        this.pendingTotalCostText = pendingTotalCostText;
        this.pendingTotalFeeLabel = pendingTotalFeeLabel;
        this.pendingTotalFeeText = pendingTotalFeeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlicePlanDetailsPendingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout whose eight slice_pending ids bind expects.
        int layout = R.layout.slice_plan_details_pending;
        // Attach is false so the inflated root is returned; attaching to parent here would return
        // parent instead and bind would receive the wrong root.
        View itemView = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            // Added by hand, so parent must be non-null when attachToParent is true.
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static SlicePlanDetailsPendingBinding bind(@NonNull View parent) {
        // idx is overwritten before each of the eight lookups; only its last value matters, and
        // only on failure.
        int idx;
        findIdMissing: {
        idx = R.id.slice_pending_credit_card_text;
        CanvasTextView pendingCreditCardText = ViewBindings.findChildViewById(parent, R.id.slice_pending_credit_card_text);
        // Each null check breaks out immediately, so later ids are not searched once one is
        // missing.
        if (pendingCreditCardText == null) break findIdMissing;
        idx = R.id.slice_pending_enrollment_date_text;
        CanvasTextView pendingEnrollmentDateText = ViewBindings.findChildViewById(parent, R.id.slice_pending_enrollment_date_text);
        if (pendingEnrollmentDateText == null) break findIdMissing;
        idx = R.id.slice_pending_original_purchase_text;
        CanvasTextView pendingOriginalPurchaseText = ViewBindings.findChildViewById(parent, R.id.slice_pending_original_purchase_text);
        if (pendingOriginalPurchaseText == null) break findIdMissing;
        idx = R.id.slice_pending_reference_number_text;
        CanvasTextView pendingReferenceNumberText = ViewBindings.findChildViewById(parent, R.id.slice_pending_reference_number_text);
        if (pendingReferenceNumberText == null) break findIdMissing;
        idx = R.id.slice_pending_total_cost_label;
        CanvasTextView pendingTotalCostLabel = ViewBindings.findChildViewById(parent, R.id.slice_pending_total_cost_label);
        if (pendingTotalCostLabel == null) break findIdMissing;
        idx = R.id.slice_pending_total_cost_text;
        CanvasTextView pendingTotalCostText = ViewBindings.findChildViewById(parent, R.id.slice_pending_total_cost_text);
        // If every view through the total cost text exists but the fee label does not, idx becomes
        // R.id.slice_pending_total_fee_label and the fee text is never looked up.
        if (pendingTotalCostText == null) break findIdMissing;
        idx = R.id.slice_pending_total_fee_label;
        CanvasTextView pendingTotalFeeLabel = ViewBindings.findChildViewById(parent, R.id.slice_pending_total_fee_label);
        if (pendingTotalFeeLabel == null) break findIdMissing;
        idx = R.id.slice_pending_total_fee_text;
        CanvasTextView pendingTotalFeeText = ViewBindings.findChildViewById(parent, R.id.slice_pending_total_fee_text);
        if (pendingTotalFeeText == null) break findIdMissing;
        // The cast requires parent to be a LinearLayout; any other root type fails here.
        return new SlicePlanDetailsPendingBinding((LinearLayout) parent, pendingCreditCardText, pendingEnrollmentDateText, pendingOriginalPurchaseText, pendingReferenceNumberText, pendingTotalCostLabel, pendingTotalCostText, pendingTotalFeeLabel, pendingTotalFeeText);
        }
        String resourceName = parent.getResources().getResourceName(idx);
        // The message carries the id's resource name, for example one ending in
        // id/slice_pending_total_fee_text.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
