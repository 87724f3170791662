/*
 * Binds one plan option row: a divider line, an info icon, a plan title, the total cost and a
 * selection radio button, with the row's root also exposed as itemLayout. inflate builds the row
 * from its layout resource, adds it to parent if asked, and calls bind. bind resolves the five
 * children by id in order and either throws naming the first missing one or builds the instance.
 * With attachToParent false the row is left unattached, for callers that add it themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

@SuppressWarnings("ConstantConditions")
public final class SlicePlanSelectItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so a view of any class under this id satisfies the lookup; only its
     * presence is checked.
     */
    @NonNull
    public final View dividerLine;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final CanvasTextView planTitle;
    @NonNull
    public final CanvasTextView totalCost;
    @NonNull
    public final CanvasRadioButton selectButton;
    /**
     * The same object as rootView, so getRoot() and itemLayout can be used interchangeably.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    private SlicePlanSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
        @NonNull ImageView infoIcon,
        @NonNull CanvasTextView planTitle, @NonNull CanvasTextView totalCost,
        @NonNull CanvasRadioButton selectButton,
        @NonNull ConstraintLayout itemLayout) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.infoIcon = infoIcon;
        this.planTitle = planTitle;
        this.totalCost = totalCost;
        this.selectButton = selectButton;
        this.itemLayout = itemLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlicePlanSelectItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the exception.
        int id;
        missingId:
        {
            id = R.ViewIds.slice_plan_option_item_divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.ViewIds.slice_plan_option_item_info_icon;
            // The view found under this id must be an ImageView; a view of another class throws
            // ClassCastException here instead of breaking out of the block.
            ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.ViewIds.slice_plan_option_item_plantitle;
            CanvasTextView planTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (planTitle == null) {
                break missingId;
            }

            id = R.ViewIds.slice_plan_option_item_total_cost;
            CanvasTextView totalCost = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (totalCost == null) {
                break missingId;
            }

            id = R.ViewIds.slice_select_plan_item_button;
            CanvasRadioButton selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }

            // Needs no lookup, since it is the root itself. The cast requires the row's root to be
            // a ConstraintLayout.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            // Example: in a row whose layout holds everything but the radio button, four lookups
            // pass, id becomes slice_select_plan_item_button, and the block breaks before reaching
            // this return.
            return new SlicePlanSelectItemBinding((ConstraintLayout) rootView,
                dividerLine, infoIcon,
                planTitle, totalCost,
                selectButton, itemLayout
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SlicePlanSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies only layout params here. addView below runs only for a true
        // attachToParent and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_slice_select_plan_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
