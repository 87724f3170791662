/*
 * Binds the views of a credit statement details layout. There is no inflate method, so the layout
 * must be inflated elsewhere before bind is called. bind looks up nine required children by id and
 * throws on the first missing one. It also casts the root itself and stores it both as the root
 * and as expandedContainer. Field names differ from the local and resource names in places, so the
 * constructor maps them, for example paymentsViewAll into viewAllPayments and viewStatementButton
 * into latestStatementLink.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.nova.details.ui.DetailsItemComponent;

/**
 * Fields are final and set once from bind, so the binding cannot later be pointed at a different
 * view tree.
 */
public final class CreditStatementDetailsBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the credit_statement_details_last_payment id; the constructor parameter for it
     * is called lastPayment.
     */
    @NonNull
    public final DetailsItemComponent lastPaymentAmount;

    @NonNull
    public final DetailsItemComponent lastPaymentDate;

    /**
     * Filled from the credit_statement_details_min_payment id through the minPayment parameter.
     */
    @NonNull
    public final DetailsItemComponent minimumPayment;

    @NonNull
    public final DetailsItemComponent overduePayment;

    @NonNull
    public final DetailsItemComponent overlimitPayment;

    /**
     * Filled from the credit_statement_details_payments_view_all id through the paymentsViewAll
     * parameter.
     */
    @NonNull
    public final DetailsItemComponent viewAllPayments;

    @NonNull
    public final DetailsItemComponent totalPaymentDue;

    /**
     * Holds the very same object as rootView, because bind passes the root cast to
     * ConstraintLayout for both; changes made through one are seen through the other.
     */
    @NonNull
    public final ConstraintLayout expandedContainer;

    /**
     * Filled from the credit_statement_details_view_statement id through the viewStatementButton
     * parameter.
     */
    @NonNull
    public final CanvasButton latestStatementLink;

    @NonNull
    public final View viewMoreDivider;

    /**
     * Parameter names follow the locals in bind rather than the public field names, so the
     * assignments below are where each view is matched to its field.
     */
    private CreditStatementDetailsBinding2(@NonNull ConstraintLayout rootView,
            @NonNull DetailsItemComponent lastPayment,
            @NonNull DetailsItemComponent lastPaymentDate,
            @NonNull DetailsItemComponent minPayment,
            @NonNull DetailsItemComponent overduePayment,
            @NonNull DetailsItemComponent overlimitPayment,
            @NonNull DetailsItemComponent paymentsViewAll,
            @NonNull DetailsItemComponent totalPaymentDue,
            @NonNull ConstraintLayout layout,
            @NonNull CanvasButton viewStatementButton, @NonNull View viewMoreDivider) {
        this.rootView = rootView;
        this.lastPaymentAmount = lastPayment;
        this.lastPaymentDate = lastPaymentDate;
        this.minimumPayment = minPayment;
        this.overduePayment = overduePayment;
        this.overlimitPayment = overlimitPayment;
        this.viewAllPayments = paymentsViewAll;
        this.totalPaymentDue = totalPaymentDue;
        this.expandedContainer = layout;
        this.latestStatementLink = viewStatementButton;
        this.viewMoreDivider = viewMoreDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditStatementDetailsBinding2 bind(@NonNull View view) {
        // Lookups run in a fixed order and each reuses id, so the exception text names the first
        // resource not found under the root's descendants. For example, a layout lacking
        // credit_statement_details_min_payment fails on the third lookup, after the first two
        // succeed.
        int id = R.id.credit_statement_details_last_payment;
        DetailsItemComponent lastPayment = ViewBindings.findChildViewById(view, id);
        if (lastPayment == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.credit_statement_details_last_payment_date;
        DetailsItemComponent lastPaymentDate = ViewBindings.findChildViewById(view, id);
        if (lastPaymentDate == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.credit_statement_details_min_payment;
        DetailsItemComponent minPayment = ViewBindings.findChildViewById(view, id);
        if (minPayment == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.credit_statement_details_overdue_payment;
        DetailsItemComponent overduePayment = ViewBindings.findChildViewById(view, id);
        if (overduePayment == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.credit_statement_details_overlimit_payment;
        DetailsItemComponent overlimitPayment = ViewBindings.findChildViewById(view, id);
        if (overlimitPayment == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.credit_statement_details_payments_view_all;
        DetailsItemComponent paymentsViewAll = ViewBindings.findChildViewById(view, id);
        if (paymentsViewAll == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.credit_statement_details_total_payment_due;
        DetailsItemComponent totalPaymentDue = ViewBindings.findChildViewById(view, id);
        if (totalPaymentDue == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // No lookup is needed for this container because it is the root. The cast throws
        // ClassCastException if the view is not a ConstraintLayout, before the remaining two
        // lookups run.
        ConstraintLayout layout = (ConstraintLayout) view;
        id = R.id.credit_statement_details_view_statement;
        CanvasButton viewStatementButton = ViewBindings.findChildViewById(view, id);
        if (viewStatementButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.credit_statement_details_viewmore_divider;
        View viewMoreDivider = ViewBindings.findChildViewById(view, id);
        if (viewMoreDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast a second time here for the rootView argument; both casts give the same
        // reference already held in layout.
        return new CreditStatementDetailsBinding2((ConstraintLayout) view, lastPayment, lastPaymentDate, minPayment, overduePayment, overlimitPayment, paymentsViewAll, totalPaymentDue, layout, viewStatementButton, viewMoreDivider);
    }
}
