/*
 * Holds the amount, days-left text and divider of one on-hold balance row; its ConstraintLayout
 * root is exposed both through getRoot and as layout. inflate creates the row with parent's layout
 * params and optionally attaches it. bind then checks for the divider, amount and days-left views
 * in that order and throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class OnHoldBalanceItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CanvasTextView balanceAmount;

    @NonNull
    public final CanvasTextView daysLeft;

    /**
     * Typed as a plain View, so any view class carrying the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * Refers to the same object as the root, taken from the cast in bind.
     */
    @NonNull
    public final ConstraintLayout layout;

    private OnHoldBalanceItemBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull CanvasTextView balanceAmount,
                                     @NonNull CanvasTextView daysLeft, @NonNull View divider,
                                     @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.balanceAmount = balanceAmount;
        this.daysLeft = daysLeft;
        this.divider = divider;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnHoldBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.view_onhold_balance_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnHoldBalanceItemBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            // Checked first, so a row lacking every child reports the divider's id.
            id = R.ViewIds.horizontalDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.ViewIds.onhold_balance_amount;
            CanvasTextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
            if (balanceAmount == null) {
                break missingId;
            }

            id = R.ViewIds.onhold_balance_days_left;
            CanvasTextView daysLeft = ViewBindings.findChildViewById(rootView, id);
            if (daysLeft == null) {
                break missingId;
            }

            // The cast comes after all lookups, so missing children are reported before any
            // ClassCastException for a root of the wrong type.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Argument order here (amount, days left, divider, layout) differs from the lookup
            // order. The two CanvasTextView arguments share a type, so swapping them would still
            // compile but bind the wrong views.
            return new OnHoldBalanceItemBinding((ConstraintLayout) rootView, balanceAmount, daysLeft,
                    divider, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
