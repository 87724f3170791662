/*
 * Binds the slice plan options info panel, a ConstraintLayout with a title, three LinearLayout
 * containers, and text views for original purchase, total cost and total fee, the last two of
 * which also have separate labels. inflate builds the panel from its layout, adds it to parent
 * only when attachToParent is true, and passes the new root to bind. bind looks up nine children
 * by ID in a fixed order. The first missing one stops the sequence and raises a
 * NullPointerException naming it; a complete set is stored through the private constructor, with
 * the root cast to ConstraintLayout.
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
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * @see R.layout#view_slice_plan_options_info_component
 */
public final class SlicePlanOptionsInfoComponentBinding implements ViewBinding {

    /**
     * Value text of the original purchase row; unlike the cost and fee rows, this row has no
     * separate label field.
     */
    @NonNull
    public final CanvasTextView originalPurchase;

    @NonNull
    public final LinearLayout originalPurchaseContainer;

    /**
     * Bound to the view_slice_plan_options_info_component_title ID; the field name adds the word
     * plan.
     */
    @NonNull
    public final CanvasTextView planTitle;

    @NonNull
    public final CanvasTextView totalCost;

    @NonNull
    public final LinearLayout totalCostContainer;

    @NonNull
    public final CanvasTextView totalCostLabel;

    @NonNull
    public final CanvasTextView totalFee;

    @NonNull
    public final LinearLayout totalFeeContainer;

    @NonNull
    public final CanvasTextView totalFeeLabel;

    /**
     * Typed as ConstraintLayout because bind casts the given root to that type.
     */
    @NonNull
    private final ConstraintLayout root;

    private SlicePlanOptionsInfoComponentBinding(@NonNull ConstraintLayout root,
            @NonNull CanvasTextView originalPurchase, @NonNull LinearLayout originalPurchaseContainer,
            @NonNull CanvasTextView planTitle, @NonNull CanvasTextView totalCost,
            @NonNull LinearLayout totalCostContainer, @NonNull CanvasTextView totalCostLabel,
            @NonNull CanvasTextView totalFee, @NonNull LinearLayout totalFeeContainer,
            @NonNull CanvasTextView totalFeeLabel) {
        this.root = root;
        this.originalPurchase = originalPurchase;
        this.originalPurchaseContainer = originalPurchaseContainer;
        this.planTitle = planTitle;
        this.totalCost = totalCost;
        this.totalCostContainer = totalCostContainer;
        this.totalCostLabel = totalCostLabel;
        this.totalFee = totalFee;
        this.totalFeeContainer = totalFeeContainer;
        this.totalFeeLabel = totalFeeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SlicePlanOptionsInfoComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater use parent's layout params
        // for the root; attaching, if wanted, follows explicitly.
        View root = inflater.inflate(R.layout.view_slice_plan_options_info_component, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlicePlanOptionsInfoComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Every ID here carries the view_slice_plan_options_info_component_ prefix, which the
            // field names drop, and the suffix picks the field; for example, _total_fee_label
            // feeds totalFeeLabel.
            id = R.id.view_slice_plan_options_info_component_original_purchase;
            CanvasTextView originalPurchase = ViewBindings.findChildViewById(rootView, id);
            if (originalPurchase == null) {
                break missingId;
            }

            id = R.id.view_slice_plan_options_info_component_original_purchase_container;
            LinearLayout originalPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
            if (originalPurchaseContainer == null) {
                break missingId;
            }

            id = R.id.view_slice_plan_options_info_component_title;
            CanvasTextView planTitle = ViewBindings.findChildViewById(rootView, id);
            if (planTitle == null) {
                break missingId;
            }

            id = R.id.view_slice_plan_options_info_component_total_cost;
            CanvasTextView totalCost = ViewBindings.findChildViewById(rootView, id);
            if (totalCost == null) {
                break missingId;
            }

            id = R.id.view_slice_plan_options_info_component_total_cost_container;
            LinearLayout totalCostContainer = ViewBindings.findChildViewById(rootView, id);
            if (totalCostContainer == null) {
                break missingId;
            }

            id = R.id.view_slice_plan_options_info_component_total_cost_label;
            CanvasTextView totalCostLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalCostLabel == null) {
                break missingId;
            }

            id = R.id.view_slice_plan_options_info_component_total_fee;
            CanvasTextView totalFee = ViewBindings.findChildViewById(rootView, id);
            if (totalFee == null) {
                break missingId;
            }

            id = R.id.view_slice_plan_options_info_component_total_fee_container;
            LinearLayout totalFeeContainer = ViewBindings.findChildViewById(rootView, id);
            if (totalFeeContainer == null) {
                break missingId;
            }

            id = R.id.view_slice_plan_options_info_component_total_fee_label;
            CanvasTextView totalFeeLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalFeeLabel == null) {
                break missingId;
            }

            // All nine lookups have succeeded by this point, but a root that is not a
            // ConstraintLayout still throws ClassCastException here.
            return new SlicePlanOptionsInfoComponentBinding((ConstraintLayout) rootView, originalPurchase,
                    originalPurchaseContainer, planTitle, totalCost, totalCostContainer, totalCostLabel, totalFee,
                    totalFeeContainer, totalFeeLabel);
        }
        // Example: if the original purchase, title and total cost views are found but the total
        // cost container is absent, id holds that container's ID, the lookups for the label and
        // fee views never run, and the message names only the container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
