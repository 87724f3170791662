/*
 * Gives typed, final references to the views of the pending bill payment edit screen. It builds
 * them either by inflating the layout or by wrapping a root that is already inflated. inflate
 * always inflates the layout detached, adds the root to the parent itself only when asked, and
 * then hands the root to bind. bind looks up each required child by id in a fixed order and stops
 * at the first one that is absent, throwing a NullPointerException that carries that id's resource
 * name. Only bind calls the private constructor, so every instance has all seventeen references
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.nova.bills.makepayment.ui.PayeeSelectorComponent;
import com.mivaria.nova.bills.makepayment.ui.RecurringFrequencySelectorComponent;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.StartEndDatePickerComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * View binding for the {@code fragment_edit_pending_bill_payment} layout.
 */
public final class EditPendingBillPaymentBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. It is typed ConstraintLayout because bind casts
     * the root to that class, so a layout whose top-level view is some other type fails in bind
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public and final, so callers read the view directly and the reference cannot be swapped
     * after construction. Every public field here was checked non-null by bind before the
     * constructor ran.
     */
    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    /**
     * The amount, date, frequency and payee cards all share the CanvasCardView type, so only their
     * ids in bind tell them apart.
     */
    @NonNull
    public final CanvasCardView editPendingBillPaymentAmountCard;

    @NonNull
    public final AmountSelectorComponent editPendingBillPaymentAmountSelector;

    @NonNull
    public final BuddyTip editPendingBillPaymentBuddyTip;

    @NonNull
    public final CanvasCardView editPendingBillPaymentDateCard;

    @NonNull
    public final StartEndDatePickerComponent editPendingBillPaymentDatePicker;

    @NonNull
    public final CanvasCardView editPendingBillPaymentFrequencyCard;

    @NonNull
    public final RecurringFrequencySelectorComponent editPendingBillPaymentFrequencySelector;

    @NonNull
    public final GenericAccountSelectorComponent editPendingBillPaymentFromAccountSelector;

    @NonNull
    public final OfflineComponent editPendingBillPaymentOfflineComponent;

    @NonNull
    public final CanvasButton editPendingBillPaymentSaveButton;

    @NonNull
    public final NestedScrollView editPendingBillPaymentScroll;

    @NonNull
    public final TitleBarComponent editPendingBillPaymentTitlebar;

    @NonNull
    public final CanvasCardView editPendingBillPaymentToPayeeCard;

    @NonNull
    public final PayeeSelectorComponent editPendingBillPaymentToPayeeSelector;

    /**
     * Declared as plain View, so bind accepts any view class under the shadow_header id and
     * callers get only the View API. Other bindings in this package look up the same id name,
     * since R ids are shared across layouts.
     */
    @NonNull
    public final View shadowHeader;

    /**
     * Private, so instances come only from bind. It stores each argument without checks of its own
     * and relies on bind's null tests.
     */
    private EditPendingBillPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull CanvasCardView editPendingBillPaymentAmountCard,
            @NonNull AmountSelectorComponent editPendingBillPaymentAmountSelector,
            @NonNull BuddyTip editPendingBillPaymentBuddyTip,
            @NonNull CanvasCardView editPendingBillPaymentDateCard,
            @NonNull StartEndDatePickerComponent editPendingBillPaymentDatePicker,
            @NonNull CanvasCardView editPendingBillPaymentFrequencyCard,
            @NonNull RecurringFrequencySelectorComponent editPendingBillPaymentFrequencySelector,
            @NonNull GenericAccountSelectorComponent editPendingBillPaymentFromAccountSelector,
            @NonNull OfflineComponent editPendingBillPaymentOfflineComponent,
            @NonNull CanvasButton editPendingBillPaymentSaveButton,
            @NonNull NestedScrollView editPendingBillPaymentScroll,
            @NonNull TitleBarComponent editPendingBillPaymentTitlebar,
            @NonNull CanvasCardView editPendingBillPaymentToPayeeCard,
            @NonNull PayeeSelectorComponent editPendingBillPaymentToPayeeSelector,
            @NonNull View shadowHeader) {
        this.rootView = rootView;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.editPendingBillPaymentAmountCard = editPendingBillPaymentAmountCard;
        this.editPendingBillPaymentAmountSelector = editPendingBillPaymentAmountSelector;
        this.editPendingBillPaymentBuddyTip = editPendingBillPaymentBuddyTip;
        this.editPendingBillPaymentDateCard = editPendingBillPaymentDateCard;
        this.editPendingBillPaymentDatePicker = editPendingBillPaymentDatePicker;
        this.editPendingBillPaymentFrequencyCard = editPendingBillPaymentFrequencyCard;
        this.editPendingBillPaymentFrequencySelector = editPendingBillPaymentFrequencySelector;
        this.editPendingBillPaymentFromAccountSelector = editPendingBillPaymentFromAccountSelector;
        this.editPendingBillPaymentOfflineComponent = editPendingBillPaymentOfflineComponent;
        this.editPendingBillPaymentSaveButton = editPendingBillPaymentSaveButton;
        this.editPendingBillPaymentScroll = editPendingBillPaymentScroll;
        this.editPendingBillPaymentTitlebar = editPendingBillPaymentTitlebar;
        this.editPendingBillPaymentToPayeeCard = editPendingBillPaymentToPayeeCard;
        this.editPendingBillPaymentToPayeeSelector = editPendingBillPaymentToPayeeSelector;
        this.shadowHeader = shadowHeader;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
     * ConstraintLayout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static EditPendingBillPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout parameters are resolved against it. Because attach is
        // false, the inflater returns the new root itself rather than the parent, which is the
        // view bind needs.
        View root = inflater.inflate(R.layout.fragment_edit_pending_bill_payment, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, keeps one inflate call for both flag values;
            // addView places the root as the last child of parent.
            parent.addView(root);
        }
        // The lookups run against the root whether or not it was attached, so attaching does not
        // change which views are found.
        return bind(root);
    }

    @NonNull
    public static EditPendingBillPaymentBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id that failed.
        int id;
        // Labeled block: any break skips the return below and falls through to the throw, so the
        // method either returns a complete binding or throws.
        missingId: {
            id = R.id.content_blocking_spinner;
            // findChildViewById returns null when no view under the root has the id. A view that
            // has the id but is of another class fails with ClassCastException on this assignment
            // instead of being reported as missing.
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            // Ids are checked in alphabetical order of their field names, and only the first
            // failure is reported. If both the amount card and the save button are absent, the
            // message names edit_pending_bill_payment_amount_card and the save button is never
            // searched.
            id = R.id.edit_pending_bill_payment_amount_card;
            CanvasCardView editPendingBillPaymentAmountCard = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentAmountCard == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_amount_selector;
            AmountSelectorComponent editPendingBillPaymentAmountSelector = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentAmountSelector == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_buddy_tip;
            BuddyTip editPendingBillPaymentBuddyTip = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentBuddyTip == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_date_card;
            CanvasCardView editPendingBillPaymentDateCard = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentDateCard == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_date_picker;
            StartEndDatePickerComponent editPendingBillPaymentDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentDatePicker == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_frequency_card;
            CanvasCardView editPendingBillPaymentFrequencyCard = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentFrequencyCard == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_frequency_selector;
            RecurringFrequencySelectorComponent editPendingBillPaymentFrequencySelector = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentFrequencySelector == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_from_account_selector;
            GenericAccountSelectorComponent editPendingBillPaymentFromAccountSelector = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentFromAccountSelector == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_offline_component;
            OfflineComponent editPendingBillPaymentOfflineComponent = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentOfflineComponent == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_save_button;
            CanvasButton editPendingBillPaymentSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentSaveButton == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_scroll;
            NestedScrollView editPendingBillPaymentScroll = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentScroll == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_titlebar;
            TitleBarComponent editPendingBillPaymentTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentTitlebar == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_to_payee_card;
            CanvasCardView editPendingBillPaymentToPayeeCard = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentToPayeeCard == null) {
                break missingId;
            }

            id = R.id.edit_pending_bill_payment_to_payee_selector;
            PayeeSelectorComponent editPendingBillPaymentToPayeeSelector = ViewBindings.findChildViewById(rootView, id);
            if (editPendingBillPaymentToPayeeSelector == null) {
                break missingId;
            }

            id = R.id.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            // All sixteen lookups passed. The root itself is never looked up by id; it only has to
            // be a ConstraintLayout for this cast.
            return new EditPendingBillPaymentBinding((ConstraintLayout) rootView, contentBlockingSpinner, editPendingBillPaymentAmountCard, editPendingBillPaymentAmountSelector, editPendingBillPaymentBuddyTip, editPendingBillPaymentDateCard, editPendingBillPaymentDatePicker, editPendingBillPaymentFrequencyCard, editPendingBillPaymentFrequencySelector, editPendingBillPaymentFromAccountSelector, editPendingBillPaymentOfflineComponent, editPendingBillPaymentSaveButton, editPendingBillPaymentScroll, editPendingBillPaymentTitlebar, editPendingBillPaymentToPayeeCard, editPendingBillPaymentToPayeeSelector, shadowHeader);
        }
        // getResourceName gives the full name in package:type/entry form, so if only the last
        // lookup failed, the text ends in id/shadow_header.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means a layout that lacks a required view fails
        // at bind time, not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
