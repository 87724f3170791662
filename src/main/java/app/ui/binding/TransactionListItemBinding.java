/*
 * Binds the four child views of a row layout. inflate creates the row detached, adds it to the
 * parent only on request and passes it to bind. bind looks up amount, description, divider and
 * title by id, then builds the binding or throws naming the first missing id.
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

/**
 * Built only via bind, so all four public fields are non-null once an instance exists.
 */
public final class TransactionListItemBinding implements ViewBinding {
    @NonNull

    public final CanvasTextView amount;
    @NonNull

    public final CanvasTextView description;
    @NonNull

    public final View divider;
    @NonNull

    public final CanvasTextView title;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Three of the five parameters are CanvasTextView, so matching bind's positional order is what
     * links amount, description and title to their own ids.
     */
    private TransactionListItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CanvasTextView canvasTextView, @NonNull CanvasTextView canvasTextView2, @NonNull View view, @NonNull CanvasTextView canvasTextView3) {
        this.rootView = constraintLayout;
        this.amount = canvasTextView;
        this.description = canvasTextView2;
        this.divider = view;
        this.title = canvasTextView3;
    }

    /**
     * i always holds the id last tried. If only transaction_list_title is absent, the nested
     * checks fall through with i equal to that id and the message names it.
     */
    @NonNull

    public static TransactionListItemBinding bind(@NonNull View view) {
        int i = R.id.transaction_list_amount;
        CanvasTextView canvasTextView = (CanvasTextView) ViewBindings.findChildViewById(view, i);
        if (canvasTextView != null) {
            i = R.id.transaction_list_description;
            CanvasTextView canvasTextView2 = (CanvasTextView) ViewBindings.findChildViewById(view, i);
            if (canvasTextView2 != null) {
                i = R.id.transaction_list_divider;
                View findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    i = R.id.transaction_list_title;
                    CanvasTextView canvasTextView3 = (CanvasTextView) ViewBindings.findChildViewById(view, i);
                    if (canvasTextView3 != null) {
                        // Casting view to ConstraintLayout throws ClassCastException if the row's
                        // root is not one.
                        return new TransactionListItemBinding((ConstraintLayout) view, canvasTextView, canvasTextView2, findChildViewById, canvasTextView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull

    public static TransactionListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The row is inflated detached and added only when attachToParent is true. Passing attachToParent true with a null
        // parent throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.view_transaction_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
