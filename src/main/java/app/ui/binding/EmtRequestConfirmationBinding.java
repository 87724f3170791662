/*
 * Gives typed, non-null access to the 31 child views of the fragment_emt_request_confirmation
 * layout plus its ConstraintLayout root. Callers either use inflate, which builds the view tree
 * and hands it to bind, or call bind directly on a tree inflated elsewhere. bind resolves every id
 * before the private constructor runs, so an instance exists only when all 31 views were found.
 * Otherwise it throws a NullPointerException naming the first absent id. Every field is final and
 * set once, so a binding keeps pointing at the views of the tree it was given, even if that tree
 * changes later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Conforms to a view binding class for R.layout.fragment_emt_request_confirmation.
 */
public final class EmtRequestConfirmationBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind casts the incoming view to ConstraintLayout,
     * so a layout whose top-level element is another class fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Two reference-number containers are bound from separate ids: this LinearLayout from
     * emt_confirmation_reference_number_container, and the CanvasCardView referenceNumberContainer
     * from reference_number_container. Renaming one of them in the layout does not affect the
     * other.
     */
    @NonNull
    public final LinearLayout emtConfirmationReferenceNumberContainer;
    @NonNull
    public final CanvasTextView emtConfirmationReferenceNumberText;
    @NonNull
    public final ConstraintLayout emtRequestAccountContainer;
    @NonNull
    public final CanvasTextView emtRequestAccountTitle;
    @NonNull
    public final ConstraintLayout emtRequestAmountContainer;
    @NonNull
    public final CanvasTextView emtRequestAmountTitle;
    @NonNull
    public final GenericAccountNameComponent emtRequestConfirmationAccount;
    @NonNull
    public final CanvasTextView emtRequestConfirmationAccountBalance;
    /**
     * Divider fields are typed as plain View, so the layout may declare any view class for them.
     * Every other field needs a view of its declared class or a subclass, or the lookup in bind
     * fails with a cast error.
     */
    @NonNull
    public final View emtRequestConfirmationAccountDivider;
    @NonNull
    public final CanvasTextView emtRequestConfirmationAmount;
    @NonNull
    public final View emtRequestConfirmationAmountDivider;
    @NonNull
    public final ImageView emtRequestConfirmationIcon;
    @NonNull
    public final CanvasTextView emtRequestConfirmationInvoiceDate;
    @NonNull
    public final View emtRequestConfirmationInvoiceDateDivider;
    @NonNull
    public final CanvasTextView emtRequestConfirmationInvoiceDateTitle;
    @NonNull
    public final CanvasTextView emtRequestConfirmationInvoiceNumber;
    @NonNull
    public final View emtRequestConfirmationInvoiceNumberDivider;
    @NonNull
    public final CanvasTextView emtRequestConfirmationInvoiceNumberTitle;
    @NonNull
    public final CanvasTextView emtRequestConfirmationMessage;
    @NonNull
    public final CanvasTextView emtRequestConfirmationMessageTitle;
    @NonNull
    public final View emtRequestConfirmationNameDivider;
    @NonNull
    public final CanvasButton emtRequestConfirmationReturnToHomeButton;
    @NonNull
    public final CanvasButton emtRequestConfirmationSendAnotherTransferButton;
    @NonNull
    public final CanvasTextView emtRequestConfirmationTitle;
    @NonNull
    public final TitleBarComponent emtRequestConfirmationTitleBar;
    @NonNull
    public final CanvasTextView emtRequestEmail;
    @NonNull
    public final ConstraintLayout emtRequestMessageContainer;
    @NonNull
    public final CanvasTextView emtRequestName;
    @NonNull
    public final ConstraintLayout emtRequestNameContainer;
    @NonNull
    public final CanvasTextView emtRequestNameTitle;
    @NonNull
    public final CanvasCardView referenceNumberContainer;

    /**
     * Private, so an instance can only come from bind, directly or through inflate, and bind has
     * already checked every argument for null. The parameter order must match the argument order
     * of the call in bind. Many parameters share CanvasTextView or View, so a swapped pair still
     * compiles and silently attaches views to the wrong fields.
     */
    private EmtRequestConfirmationBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout emtConfirmationReferenceNumberContainer,
        @NonNull CanvasTextView emtConfirmationReferenceNumberText,
        @NonNull ConstraintLayout emtRequestAccountContainer,
        @NonNull CanvasTextView emtRequestAccountTitle,
        @NonNull ConstraintLayout emtRequestAmountContainer,
        @NonNull CanvasTextView emtRequestAmountTitle,
        @NonNull GenericAccountNameComponent emtRequestConfirmationAccount,
        @NonNull CanvasTextView emtRequestConfirmationAccountBalance,
        @NonNull View emtRequestConfirmationAccountDivider,
        @NonNull CanvasTextView emtRequestConfirmationAmount,
        @NonNull View emtRequestConfirmationAmountDivider,
        @NonNull ImageView emtRequestConfirmationIcon,
        @NonNull CanvasTextView emtRequestConfirmationInvoiceDate,
        @NonNull View emtRequestConfirmationInvoiceDateDivider,
        @NonNull CanvasTextView emtRequestConfirmationInvoiceDateTitle,
        @NonNull CanvasTextView emtRequestConfirmationInvoiceNumber,
        @NonNull View emtRequestConfirmationInvoiceNumberDivider,
        @NonNull CanvasTextView emtRequestConfirmationInvoiceNumberTitle,
        @NonNull CanvasTextView emtRequestConfirmationMessage,
        @NonNull CanvasTextView emtRequestConfirmationMessageTitle,
        @NonNull View emtRequestConfirmationNameDivider,
        @NonNull CanvasButton emtRequestConfirmationReturnToHomeButton,
        @NonNull CanvasButton emtRequestConfirmationSendAnotherTransferButton,
        @NonNull CanvasTextView emtRequestConfirmationTitle,
        @NonNull TitleBarComponent emtRequestConfirmationTitleBar,
        @NonNull CanvasTextView emtRequestEmail,
        @NonNull ConstraintLayout emtRequestMessageContainer,
        @NonNull CanvasTextView emtRequestName,
        @NonNull ConstraintLayout emtRequestNameContainer,
        @NonNull CanvasTextView emtRequestNameTitle,
        @NonNull CanvasCardView referenceNumberContainer) {
        // Each assignment stores one argument in the field of the same name; nothing is validated
        // here because bind has already found every view.
        this.rootView = rootView;
        this.emtConfirmationReferenceNumberContainer = emtConfirmationReferenceNumberContainer;
        this.emtConfirmationReferenceNumberText = emtConfirmationReferenceNumberText;
        this.emtRequestAccountContainer = emtRequestAccountContainer;
        this.emtRequestAccountTitle = emtRequestAccountTitle;
        this.emtRequestAmountContainer = emtRequestAmountContainer;
        this.emtRequestAmountTitle = emtRequestAmountTitle;
        this.emtRequestConfirmationAccount = emtRequestConfirmationAccount;
        this.emtRequestConfirmationAccountBalance = emtRequestConfirmationAccountBalance;
        this.emtRequestConfirmationAccountDivider = emtRequestConfirmationAccountDivider;
        this.emtRequestConfirmationAmount = emtRequestConfirmationAmount;
        this.emtRequestConfirmationAmountDivider = emtRequestConfirmationAmountDivider;
        this.emtRequestConfirmationIcon = emtRequestConfirmationIcon;
        this.emtRequestConfirmationInvoiceDate = emtRequestConfirmationInvoiceDate;
        this.emtRequestConfirmationInvoiceDateDivider = emtRequestConfirmationInvoiceDateDivider;
        this.emtRequestConfirmationInvoiceDateTitle = emtRequestConfirmationInvoiceDateTitle;
        this.emtRequestConfirmationInvoiceNumber = emtRequestConfirmationInvoiceNumber;
        this.emtRequestConfirmationInvoiceNumberDivider = emtRequestConfirmationInvoiceNumberDivider;
        this.emtRequestConfirmationInvoiceNumberTitle = emtRequestConfirmationInvoiceNumberTitle;
        this.emtRequestConfirmationMessage = emtRequestConfirmationMessage;
        this.emtRequestConfirmationMessageTitle = emtRequestConfirmationMessageTitle;
        this.emtRequestConfirmationNameDivider = emtRequestConfirmationNameDivider;
        this.emtRequestConfirmationReturnToHomeButton = emtRequestConfirmationReturnToHomeButton;
        this.emtRequestConfirmationSendAnotherTransferButton = emtRequestConfirmationSendAnotherTransferButton;
        this.emtRequestConfirmationTitle = emtRequestConfirmationTitle;
        this.emtRequestConfirmationTitleBar = emtRequestConfirmationTitleBar;
        this.emtRequestEmail = emtRequestEmail;
        this.emtRequestMessageContainer = emtRequestMessageContainer;
        this.emtRequestName = emtRequestName;
        this.emtRequestNameContainer = emtRequestNameContainer;
        this.emtRequestNameTitle = emtRequestNameTitle;
        this.referenceNumberContainer = referenceNumberContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the very view that was passed to bind, so the tree a caller attaches to the
        // screen is the one the fields point into.
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root by hand when attachToParent is true. Passing
     * true with a null parent reaches parent.addView and fails with a NullPointerException, so a
     * parent is required whenever attachToParent is true.
     */
    @NonNull
    public static EmtRequestConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root rather than the
        // parent, which is the view bind must receive. A non-null parent only supplies the layout
        // parameters for that root.
        View root = inflater.inflate(R.layout.fragment_emt_request_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child still throws even though the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any tree holding these ids, for example one inflated by a fragment itself. The
     * lookups run in a fixed order, so if both emt_request_email and emt_request_name are absent,
     * emt_request_email is reported because its lookup comes first.
     */
    @NonNull
    public static EmtRequestConfirmationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed, and control falls through to the exception below. The only normal exit is the
        // return at the end. The label shares its name with the String declared after the block,
        // which compiles because labels and variables are in separate namespaces.
        missingId: {
            id = R.ResourceIds.emt_confirmation_reference_number_container;
            // findChildViewById is generic in its return type, so this assignment casts to the
            // declared class. A view that has this id but an unrelated class throws
            // ClassCastException here instead of being reported as missing.
            LinearLayout emtConfirmationReferenceNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (emtConfirmationReferenceNumberContainer == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_confirmation_reference_number_text;
            CanvasTextView emtConfirmationReferenceNumberText = ViewBindings.findChildViewById(rootView, id);
            if (emtConfirmationReferenceNumberText == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_account_container;
            ConstraintLayout emtRequestAccountContainer = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestAccountContainer == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_account_title;
            CanvasTextView emtRequestAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestAccountTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_amount_container;
            ConstraintLayout emtRequestAmountContainer = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestAmountContainer == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_amount_title;
            CanvasTextView emtRequestAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestAmountTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_account;
            GenericAccountNameComponent emtRequestConfirmationAccount = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationAccount == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_account_balance;
            CanvasTextView emtRequestConfirmationAccountBalance = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationAccountBalance == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_account_divider;
            View emtRequestConfirmationAccountDivider = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationAccountDivider == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_amount;
            CanvasTextView emtRequestConfirmationAmount = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationAmount == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_amount_divider;
            View emtRequestConfirmationAmountDivider = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationAmountDivider == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_icon;
            ImageView emtRequestConfirmationIcon = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationIcon == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_invoice_date;
            CanvasTextView emtRequestConfirmationInvoiceDate = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationInvoiceDate == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_invoice_date_divider;
            View emtRequestConfirmationInvoiceDateDivider = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationInvoiceDateDivider == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_invoice_date_title;
            CanvasTextView emtRequestConfirmationInvoiceDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationInvoiceDateTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_invoice_number;
            CanvasTextView emtRequestConfirmationInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationInvoiceNumber == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_invoice_number_divider;
            View emtRequestConfirmationInvoiceNumberDivider = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationInvoiceNumberDivider == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_invoice_number_title;
            CanvasTextView emtRequestConfirmationInvoiceNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationInvoiceNumberTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_message;
            CanvasTextView emtRequestConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationMessage == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_message_title;
            CanvasTextView emtRequestConfirmationMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationMessageTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_name_divider;
            View emtRequestConfirmationNameDivider = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationNameDivider == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_return_to_home_button;
            CanvasButton emtRequestConfirmationReturnToHomeButton = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationReturnToHomeButton == null) {
                break missingId;
            }

            // Both buttons are only found here. bind attaches no click listeners, so callers must
            // wire their behaviour after binding.
            id = R.ResourceIds.emt_request_confirmation_send_another_transfer_button;
            CanvasButton emtRequestConfirmationSendAnotherTransferButton = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationSendAnotherTransferButton == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_title;
            CanvasTextView emtRequestConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationTitle == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_confirmation_title_bar;
            TitleBarComponent emtRequestConfirmationTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestConfirmationTitleBar == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_email;
            CanvasTextView emtRequestEmail = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestEmail == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_message_container;
            ConstraintLayout emtRequestMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestMessageContainer == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_name;
            CanvasTextView emtRequestName = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestName == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_name_container;
            ConstraintLayout emtRequestNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestNameContainer == null) {
                break missingId;
            }

            id = R.ResourceIds.emt_request_name_title;
            CanvasTextView emtRequestNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtRequestNameTitle == null) {
                break missingId;
            }

            // Last lookup. Control reaches the constructor only when it succeeds, so any field
            // added later needs its own lookup-and-break step before the return.
            id = R.ResourceIds.reference_number_container;
            CanvasCardView referenceNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (referenceNumberContainer == null) {
                break missingId;
            }

            // The root has not been checked against ConstraintLayout before this point. A root of
            // another class therefore throws ClassCastException only after all 31 lookups have
            // passed.
            return new EmtRequestConfirmationBinding((ConstraintLayout) rootView, emtConfirmationReferenceNumberContainer,
                    emtConfirmationReferenceNumberText, emtRequestAccountContainer,
                    emtRequestAccountTitle, emtRequestAmountContainer,
                    emtRequestAmountTitle, emtRequestConfirmationAccount,
                    emtRequestConfirmationAccountBalance, emtRequestConfirmationAccountDivider,
                    emtRequestConfirmationAmount, emtRequestConfirmationAmountDivider,
                    emtRequestConfirmationIcon, emtRequestConfirmationInvoiceDate,
                    emtRequestConfirmationInvoiceDateDivider, emtRequestConfirmationInvoiceDateTitle,
                    emtRequestConfirmationInvoiceNumber, emtRequestConfirmationInvoiceNumberDivider,
                    emtRequestConfirmationInvoiceNumberTitle, emtRequestConfirmationMessage,
                    emtRequestConfirmationMessageTitle, emtRequestConfirmationNameDivider,
                    emtRequestConfirmationReturnToHomeButton, emtRequestConfirmationSendAnotherTransferButton,
                    emtRequestConfirmationTitle, emtRequestConfirmationTitleBar,
                    emtRequestEmail, emtRequestMessageContainer,
                    emtRequestName, emtRequestNameContainer,
                    emtRequestNameTitle, referenceNumberContainer);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so a missing title bar is reported by its
        // emt_request_confirmation_title_bar entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that full resource name, which is enough to
        // locate the absent view in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
