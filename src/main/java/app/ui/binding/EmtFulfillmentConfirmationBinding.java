/*
 * Binds the views of the fragment_emt_fulfillment_confirmation layout to typed final fields, so
 * callers reach the twenty-six required children without their own lookups. inflate builds the
 * tree from the layout and delegates to bind, and bind can also be called on a tree inflated
 * elsewhere. bind searches for each child by id, in the same order as the fields, and builds the
 * object only after every lookup returns a view. The first absent id ends the search and becomes
 * the message of a NullPointerException. After construction the binding only hands out these
 * references and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.CustomCardView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * ViewBinding for the fragment_emt_fulfillment_confirmation layout
 */

public final class EmtFulfillmentConfirmationBinding implements ViewBinding {

    /**
     * Held privately and exposed through getRoot; it is the same view passed to bind, cast to
     * RelativeLayout, so the layout root must be that type.
     */
    @NonNull private final RelativeLayout rootView;

    /**
     * The one field whose id, emt_confirmation_date, does not begin with emt_fulfill; the field
     * name follows that id as it stands.
     */
    @NonNull public final CanvasTextView emtConfirmationDate;

    @NonNull public final GenericAccountNameComponent emtFulfillConfirmationAccount;

    @NonNull public final CanvasTextView emtFulfillConfirmationAccountBalance;

    /**
     * The divider fields are bound as plain View, so only View methods such as setVisibility are
     * available on them without a cast.
     */
    @NonNull public final View emtFulfillConfirmationAccountDivider;

    @NonNull public final CanvasTextView emtFulfillConfirmationAccountTitle;

    @NonNull public final CanvasTextView emtFulfillConfirmationAmount;

    @NonNull public final LinearLayout emtFulfillConfirmationAmountContainer;

    @NonNull public final View emtFulfillConfirmationAmountDateDivider;

    @NonNull public final View emtFulfillConfirmationBalanceDateDivider;

    @NonNull public final LinearLayout emtFulfillConfirmationDateContainer;

    /**
     * Typed as ImageView, so image-setting calls can be made on it directly.
     */
    @NonNull public final ImageView emtFulfillConfirmationIcon;

    @NonNull public final CanvasTextView emtFulfillConfirmationMessage;

    @NonNull public final CanvasTextView emtFulfillConfirmationMessageTitle;

    @NonNull public final View emtFulfillConfirmationRecipientDivider;

    @NonNull public final CanvasTextView emtFulfillConfirmationReferenceNumber;

    /**
     * The reference number text and its card are bound as separate fields, so the card can be
     * changed independently of the text view.
     */
    @NonNull public final CustomCardView emtFulfillConfirmationReferenceNumberCard;

    /**
     * Both action buttons are CanvasButton; nothing in this class sets listeners, so click
     * handling is attached by the caller.
     */
    @NonNull public final CanvasButton emtFulfillConfirmationReturnToHome;

    @NonNull public final CanvasButton emtFulfillConfirmationSendAnother;

    @NonNull public final CanvasTextView emtFulfillConfirmationTitle;

    @NonNull public final CanvasTextView emtFulfillRecipientEmail;

    @NonNull public final CanvasTextView emtFulfillRecipientLegalName;

    @NonNull public final CanvasTextView emtFulfillRecipientName;

    @NonNull public final CanvasTextView emtFulfillRecipientTitle;

    /**
     * Typed as NestedScrollView, so scroll position can be read or set through this field.
     */
    @NonNull public final NestedScrollView emtFulfillScroll;

    /**
     * shadowHeader and titleBar use the same ids as in CancelPendingBinding; each binding searches
     * only within its own root, so the shared names do not collide.
     */
    @NonNull public final View shadowHeader;

    @NonNull public final TitleBarComponent titleBar;

    /**
     * Private, so bind is the only source of instances; it stores each argument unchanged and
     * performs no checks, relying on bind having rejected every null.
     */
    private EmtFulfillmentConfirmationBinding(@NonNull RelativeLayout rootView,
        @NonNull CanvasTextView emtConfirmationDate,
        @NonNull GenericAccountNameComponent emtFulfillConfirmationAccount,
        @NonNull CanvasTextView emtFulfillConfirmationAccountBalance,
        @NonNull View emtFulfillConfirmationAccountDivider,
        @NonNull CanvasTextView emtFulfillConfirmationAccountTitle,
        @NonNull CanvasTextView emtFulfillConfirmationAmount,
        @NonNull LinearLayout emtFulfillConfirmationAmountContainer,
        @NonNull View emtFulfillConfirmationAmountDateDivider,
        @NonNull View emtFulfillConfirmationBalanceDateDivider,
        @NonNull LinearLayout emtFulfillConfirmationDateContainer,
        @NonNull ImageView emtFulfillConfirmationIcon,
        @NonNull CanvasTextView emtFulfillConfirmationMessage,
        @NonNull CanvasTextView emtFulfillConfirmationMessageTitle,
        @NonNull View emtFulfillConfirmationRecipientDivider,
        @NonNull CanvasTextView emtFulfillConfirmationReferenceNumber,
        @NonNull CustomCardView emtFulfillConfirmationReferenceNumberCard,
        @NonNull CanvasButton emtFulfillConfirmationReturnToHome,
        @NonNull CanvasButton emtFulfillConfirmationSendAnother,
        @NonNull CanvasTextView emtFulfillConfirmationTitle,
        @NonNull CanvasTextView emtFulfillRecipientEmail,
        @NonNull CanvasTextView emtFulfillRecipientLegalName,
        @NonNull CanvasTextView emtFulfillRecipientName,
        @NonNull CanvasTextView emtFulfillRecipientTitle,
        @NonNull NestedScrollView emtFulfillScroll, @NonNull View shadowHeader,
        @NonNull TitleBarComponent titleBar) {
        this.rootView = rootView;
        this.emtConfirmationDate = emtConfirmationDate;
        this.emtFulfillConfirmationAccount = emtFulfillConfirmationAccount;
        this.emtFulfillConfirmationAccountBalance = emtFulfillConfirmationAccountBalance;
        this.emtFulfillConfirmationAccountDivider = emtFulfillConfirmationAccountDivider;
        this.emtFulfillConfirmationAccountTitle = emtFulfillConfirmationAccountTitle;
        this.emtFulfillConfirmationAmount = emtFulfillConfirmationAmount;
        this.emtFulfillConfirmationAmountContainer = emtFulfillConfirmationAmountContainer;
        this.emtFulfillConfirmationAmountDateDivider = emtFulfillConfirmationAmountDateDivider;
        this.emtFulfillConfirmationBalanceDateDivider = emtFulfillConfirmationBalanceDateDivider;
        this.emtFulfillConfirmationDateContainer = emtFulfillConfirmationDateContainer;
        this.emtFulfillConfirmationIcon = emtFulfillConfirmationIcon;
        this.emtFulfillConfirmationMessage = emtFulfillConfirmationMessage;
        this.emtFulfillConfirmationMessageTitle = emtFulfillConfirmationMessageTitle;
        this.emtFulfillConfirmationRecipientDivider = emtFulfillConfirmationRecipientDivider;
        this.emtFulfillConfirmationReferenceNumber = emtFulfillConfirmationReferenceNumber;
        this.emtFulfillConfirmationReferenceNumberCard = emtFulfillConfirmationReferenceNumberCard;
        this.emtFulfillConfirmationReturnToHome = emtFulfillConfirmationReturnToHome;
        this.emtFulfillConfirmationSendAnother = emtFulfillConfirmationSendAnother;
        this.emtFulfillConfirmationTitle = emtFulfillConfirmationTitle;
        this.emtFulfillRecipientEmail = emtFulfillRecipientEmail;
        this.emtFulfillRecipientLegalName = emtFulfillRecipientLegalName;
        this.emtFulfillRecipientName = emtFulfillRecipientName;
        this.emtFulfillRecipientTitle = emtFulfillRecipientTitle;
        this.emtFulfillScroll = emtFulfillScroll;
        this.shadowHeader = shadowHeader;
        this.titleBar = titleBar;
    }

    /**
     * Returns the root typed as RelativeLayout, narrowing the View return type declared by the
     * ViewBinding interface.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmtFulfillmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's root; the parent,
        // when non-null, still supplies layout params for it.
        View root = inflater.inflate(R.layout.fragment_emt_fulfillment_confirmation, parent, false);
        // With attachToParent true, a null parent causes a NullPointerException at addView, so
        // callers passing true must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the binding is built on the same view that was added to
        // the parent.
        return EmtFulfillmentConfirmationBinding.bind(root);
    }

    @NonNull
    public static EmtFulfillmentConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return to the error path with a
        // single break; id is assigned before each search so it always names the view being looked
        // for.
        missingId: {
            id = R.id.emt_confirmation_date;
            // The generic result is cast to the declared type on assignment, so a view with this
            // id but a different class fails here with ClassCastException rather than returning
            // null.
            CanvasTextView emtConfirmationDate = ViewBindings.findChildViewById(rootView, id);
            if (emtConfirmationDate == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_account;
            GenericAccountNameComponent emtFulfillConfirmationAccount = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationAccount == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_account_balance;
            CanvasTextView emtFulfillConfirmationAccountBalance = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationAccountBalance == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_account_divider;
            View emtFulfillConfirmationAccountDivider = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationAccountDivider == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_account_title;
            CanvasTextView emtFulfillConfirmationAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationAccountTitle == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_amount;
            CanvasTextView emtFulfillConfirmationAmount = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationAmount == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_amount_container;
            LinearLayout emtFulfillConfirmationAmountContainer = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationAmountContainer == null) {
                break missingId;
            }

            // The two date dividers and the date container are looked up after the amount views; a
            // layout missing several of them reports only the first in this order.
            id = R.id.emt_fulfill_confirmation_amount_date_divider;
            View emtFulfillConfirmationAmountDateDivider = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationAmountDateDivider == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_balance_date_divider;
            View emtFulfillConfirmationBalanceDateDivider = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationBalanceDateDivider == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_date_container;
            LinearLayout emtFulfillConfirmationDateContainer = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationDateContainer == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_icon;
            ImageView emtFulfillConfirmationIcon = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationIcon == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_message;
            CanvasTextView emtFulfillConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationMessage == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_message_title;
            CanvasTextView emtFulfillConfirmationMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationMessageTitle == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_recipient_divider;
            View emtFulfillConfirmationRecipientDivider = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationRecipientDivider == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_reference_number;
            CanvasTextView emtFulfillConfirmationReferenceNumber = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationReferenceNumber == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_reference_number_card;
            CustomCardView emtFulfillConfirmationReferenceNumberCard = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationReferenceNumberCard == null) {
                break missingId;
            }

            // A missing button still throws rather than yielding a binding with a null field,
            // keeping the @NonNull promise on every public field.
            id = R.id.emt_fulfill_confirmation_return_to_home;
            CanvasButton emtFulfillConfirmationReturnToHome = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationReturnToHome == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_send_another;
            CanvasButton emtFulfillConfirmationSendAnother = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationSendAnother == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_confirmation_title;
            CanvasTextView emtFulfillConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillConfirmationTitle == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_recipient_email;
            CanvasTextView emtFulfillRecipientEmail = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillRecipientEmail == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_recipient_legal_name;
            CanvasTextView emtFulfillRecipientLegalName = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillRecipientLegalName == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_recipient_name;
            CanvasTextView emtFulfillRecipientName = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillRecipientName == null) {
                break missingId;
            }

            id = R.id.emt_fulfill_recipient_title;
            CanvasTextView emtFulfillRecipientTitle = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillRecipientTitle == null) {
                break missingId;
            }

            // Trace: if only the scroll view were absent, the twenty-three lookups before it
            // succeed, id becomes emt_fulfill_scroll, the null check breaks out, and shadowHeader
            // and titleBar are never searched.
            id = R.id.emt_fulfill_scroll;
            NestedScrollView emtFulfillScroll = ViewBindings.findChildViewById(rootView, id);
            if (emtFulfillScroll == null) {
                break missingId;
            }

            id = R.id.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups succeeded; argument order matches the
            // constructor's parameters, so reordering either one means changing both.
            return new EmtFulfillmentConfirmationBinding((RelativeLayout) rootView, emtConfirmationDate, emtFulfillConfirmationAccount, emtFulfillConfirmationAccountBalance, emtFulfillConfirmationAccountDivider, emtFulfillConfirmationAccountTitle, emtFulfillConfirmationAmount, emtFulfillConfirmationAmountContainer, emtFulfillConfirmationAmountDateDivider, emtFulfillConfirmationBalanceDateDivider, emtFulfillConfirmationDateContainer, emtFulfillConfirmationIcon, emtFulfillConfirmationMessage, emtFulfillConfirmationMessageTitle, emtFulfillConfirmationRecipientDivider, emtFulfillConfirmationReferenceNumber, emtFulfillConfirmationReferenceNumberCard, emtFulfillConfirmationReturnToHome, emtFulfillConfirmationSendAnother, emtFulfillConfirmationTitle, emtFulfillRecipientEmail, emtFulfillRecipientLegalName, emtFulfillRecipientName, emtFulfillRecipientTitle, emtFulfillScroll, shadowHeader, titleBar);
        }
        // Converts the stored id to its package:type/entry name; the local can share the label's
        // name because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended, so in the trace above
        // the message ends in id/emt_fulfill_scroll.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
