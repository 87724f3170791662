/*
 * Binds the views of one list-row layout. inflate builds the row from its layout resource,
 * optionally adds it to a parent, then calls bind. bind looks up five child views by id in a fixed
 * order and hands them to the private constructor, throwing on the first one missing. The root
 * must be a RelativeLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.canvascore.views.StatusBadge;

public final class TorriVexItemBinding implements ViewBinding {
    @NonNull

    public final CanvasTextView amount;
    @NonNull

    public final CanvasTextView date;
    @NonNull

    public final View divider;
    @NonNull

    public final CanvasTextView description;
    @NonNull

    public final StatusBadge statusBadge;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * amount, date and description are all CanvasTextView, so swapping their order here or in bind
     * compiles but ties fields to the wrong ids.
     */
    private TorriVexItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull View view, @NonNull CanvasTextView canvasTextView, @NonNull CanvasTextView canvasTextView2, @NonNull CanvasTextView canvasTextView3, @NonNull StatusBadge statusBadge) {
        this.rootView = relativeLayout;
        this.divider = view;
        this.amount = canvasTextView;
        this.date = canvasTextView2;
        this.description = canvasTextView3;
        this.statusBadge = statusBadge;
    }

    /**
     * The lookups run divider, amount, date, description, badge, and i is reassigned before each.
     * The NullPointerException therefore names whichever id came back null first, e.g.
     * statement_payments_item_date when the divider and amount exist but the date does not.
     */
    @NonNull

    public static TorriVexItemBinding bind(@NonNull View view) {
        int i = R.id.horizontalDivider;
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.statement_payments_item_amount;
            CanvasTextView canvasTextView = (CanvasTextView) ViewBindings.findChildViewById(view, i);
            if (canvasTextView != null) {
                i = R.id.statement_payments_item_date;
                CanvasTextView canvasTextView2 = (CanvasTextView) ViewBindings.findChildViewById(view, i);
                if (canvasTextView2 != null) {
                    i = R.id.statement_payments_item_description;
                    CanvasTextView canvasTextView3 = (CanvasTextView) ViewBindings.findChildViewById(view, i);
                    if (canvasTextView3 != null) {
                        i = R.id.statement_payments_item_status_badge;
                        StatusBadge statusBadge = (StatusBadge) ViewBindings.findChildViewById(view, i);
                        if (statusBadge != null) {
                            // Casting view to RelativeLayout throws ClassCastException if the
                            // row's root is another layout type.
                            return new TorriVexItemBinding((RelativeLayout) view, findChildViewById, canvasTextView, canvasTextView2, canvasTextView3, statusBadge);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull

    public static TorriVexItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. Attaching is left to
        // addView when attachToParent is true, and attachToParent true with a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.view_statements_payments_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a row missing an id is already attached to the parent
        // when bind throws.
        return bind(inflate);
    }

    @Override
    @NonNull

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
