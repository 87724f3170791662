/*
 * Collects the three detail items and the title of a mortgage payment-details section into one
 * object, bound to a ConstraintLayout root supplied by the caller. Only bind is offered. It
 * resolves next payment, payment date, title and frequency in that order. A single absent child
 * stops the process with an exception naming it, so a partly bound object is never returned.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.ui.DetailsItemComponent;

public final class MortgagePaymentDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DetailsItemComponent mortgagesNextPayment;

    @NonNull
    public final DetailsItemComponent mortgagesPaymentDate;

    @NonNull
    public final CanvasTextView mortgagesPaymentDetailsTitle;

    @NonNull
    public final DetailsItemComponent mortgagesPaymentFrequency;

    private MortgagePaymentDetailsBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull DetailsItemComponent mortgagesNextPayment,
                                          @NonNull DetailsItemComponent mortgagesPaymentDate,
                                          @NonNull CanvasTextView mortgagesPaymentDetailsTitle,
                                          @NonNull DetailsItemComponent mortgagesPaymentFrequency) {
        this.rootView = rootView;
        this.mortgagesNextPayment = mortgagesNextPayment;
        this.mortgagesPaymentDate = mortgagesPaymentDate;
        this.mortgagesPaymentDetailsTitle = mortgagesPaymentDetailsTitle;
        this.mortgagesPaymentFrequency = mortgagesPaymentFrequency;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MortgagePaymentDetailsBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // For example, if payment date and frequency are both absent, the block exits after the
        // second lookup with id holding the payment-date id, and frequency is never searched for.
        missingId: {
            id = R.ViewIds.mortgages_next_payment;
            DetailsItemComponent mortgagesNextPayment = ViewBindings.findChildViewById(rootView, id);
            if (mortgagesNextPayment == null) {
                break missingId;
            }

            id = R.ViewIds.mortgages_payment_date;
            DetailsItemComponent mortgagesPaymentDate = ViewBindings.findChildViewById(rootView, id);
            if (mortgagesPaymentDate == null) {
                break missingId;
            }

            id = R.ViewIds.mortgages_payment_details_title;
            CanvasTextView mortgagesPaymentDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (mortgagesPaymentDetailsTitle == null) {
                break missingId;
            }

            id = R.ViewIds.mortgages_payment_frequency;
            DetailsItemComponent mortgagesPaymentFrequency = ViewBindings.findChildViewById(rootView, id);
            if (mortgagesPaymentFrequency == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found. A non-ConstraintLayout root
            // that also lacks a child therefore reports the missing id, not a ClassCastException.
            return new MortgagePaymentDetailsBinding((ConstraintLayout) rootView,
                    mortgagesNextPayment, mortgagesPaymentDate, mortgagesPaymentDetailsTitle,
                    mortgagesPaymentFrequency);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // The exception type is NullPointerException even though the cause is a missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
