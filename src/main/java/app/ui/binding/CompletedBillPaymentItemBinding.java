/*
 * Binds the completed bill payment item layout, whose views are inflated straight into a
 * caller-supplied parent, so that parent serves as the binding root. inflate adds the layout's
 * views to the parent and then passes the parent to bind. bind resolves six child views by ID in a
 * fixed order and returns them as typed fields. Any missing view stops the chain and raises a
 * NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View binding for the view_completed_bill_payment_item layout, which is inflated into its parent.
 */
public final class CompletedBillPaymentItemBinding implements ViewBinding {

    /**
     * Holds the parent given to bind rather than a root of the layout itself, so it is a plain
     * View and no cast is made.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Space completedBillItemBottomSpace;

    @NonNull
    public final CanvasTextView completedBillPaymentAmount;

    @NonNull
    public final ImageView completedBillPaymentChevron;

    @NonNull
    public final CanvasTextView completedBillPaymentDate;

    @NonNull
    public final CanvasTextView completedBillPaymentPayeeDetail;

    /**
     * Last of the six lookups in bind; the binding is created only once this one also resolves.
     */
    @NonNull
    public final CanvasTextView completedBillPaymentReversedBadge;

    private CompletedBillPaymentItemBinding(@NonNull View rootView,
                                            @NonNull Space completedBillItemBottomSpace,
                                            @NonNull CanvasTextView completedBillPaymentAmount,
                                            @NonNull ImageView completedBillPaymentChevron,
                                            @NonNull CanvasTextView completedBillPaymentDate,
                                            @NonNull CanvasTextView completedBillPaymentPayeeDetail,
                                            @NonNull CanvasTextView completedBillPaymentReversedBadge) {

        this.rootView = rootView;
        this.completedBillItemBottomSpace = completedBillItemBottomSpace;
        this.completedBillPaymentAmount = completedBillPaymentAmount;
        this.completedBillPaymentChevron = completedBillPaymentChevron;
        this.completedBillPaymentDate = completedBillPaymentDate;
        this.completedBillPaymentPayeeDetail = completedBillPaymentPayeeDetail;
        this.completedBillPaymentReversedBadge = completedBillPaymentReversedBadge;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CompletedBillPaymentItemBinding bind(@NonNull View rootView) {
        // Lookups run in field order (bottom space, amount, chevron, date, payee detail, reversed
        // badge) and stop at the first null, leaving id on that ID; e.g. if the date is absent, id
        // ends as completed_bill_payment_date and the last two are never searched.
        int id;
        id = R.id.completed_bill_item_bottom_space;
        Space completedBillItemBottomSpace = ViewBindings.findChildViewById(rootView, id);
        if (completedBillItemBottomSpace != null) {
            id = R.id.completed_bill_payment_amount;
            CanvasTextView completedBillPaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (completedBillPaymentAmount != null) {
                id = R.id.completed_bill_payment_chevron;
                ImageView completedBillPaymentChevron = ViewBindings.findChildViewById(rootView, id);
                if (completedBillPaymentChevron != null) {
                    id = R.id.completed_bill_payment_date;
                    CanvasTextView completedBillPaymentDate = ViewBindings.findChildViewById(rootView, id);
                    if (completedBillPaymentDate != null) {
                        id = R.id.completed_bill_payment_payee_detail;
                        CanvasTextView completedBillPaymentPayeeDetail = ViewBindings.findChildViewById(rootView, id);
                        if (completedBillPaymentPayeeDetail != null) {
                            id = R.id.completed_bill_payment_reversed_badge;
                            CanvasTextView completedBillPaymentReversedBadge = ViewBindings.findChildViewById(rootView, id);
                            if (completedBillPaymentReversedBadge != null) {
                                return new CompletedBillPaymentItemBinding(rootView,
                                        completedBillItemBottomSpace,
                                        completedBillPaymentAmount,
                                        completedBillPaymentChevron,
                                        completedBillPaymentDate,
                                        completedBillPaymentPayeeDetail,
                                        completedBillPaymentReversedBadge);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID into its package:type/entry name for the message; it throws
        // Resources.NotFoundException instead if the resources do not know the ID.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static CompletedBillPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {

        // The @NonNull annotation is not enforced at runtime, so this check makes a null parent
        // fail with the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind is given parent
        // rather than the return value and searches its children for the IDs; each call adds
        // another copy of the views to parent.
        inflater.inflate(R.layout.view_completed_bill_payment_item, parent);
        return bind(parent);
    }
}
