/*
 * Binds the remote deposit confirmation layout, whose root is a LinearLayout, to nineteen typed
 * child-view fields plus that root. inflate creates the layout detached and optionally adds it to
 * a parent, then hands it to bind; bind can also be called on a view built elsewhere. bind fetches
 * each child by id in the order the fields are declared, and the first absent view ends the
 * search. The missing view's resource name is then reported in a NullPointerException. The binding
 * is built only after every view is found, so all fields are non-null once construction returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.transfers.rdc.ui.RdcBuddyTipComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * ViewBinding implementation for {@link R.layout#fragment_rdc_confirmation}
 */
public final class  RdcConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Bound from rdc_confirmation_amount; the container that shares its prefix is a separate field
     * with its own id.
     */
    @NonNull
    public final CanvasTextView amountText;

    @NonNull
    public final LinearLayout amountContainer;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final RdcBuddyTipComponent buddyTip;

    @NonNull
    public final CanvasTextView dateText;

    @NonNull
    public final LinearLayout dateContainer;

    @NonNull
    public final CanvasTextView depositAccountBalance;

    /**
     * A custom component type; findChildViewById's generic return is assigned to it unchecked, so
     * a view of another class under this id would fail with ClassCastException at the assignment
     * in bind.
     */
    @NonNull
    public final GenericAccountNameComponent depositAccountName;

    @NonNull
    public final GenericFullPageErrorComponent fullPageError;

    @NonNull
    public final CanvasButton makeAnotherDeposit;

    @NonNull
    public final LinearLayout middleContainer;

    @NonNull
    public final LinearLayout referenceNumberContainer;

    @NonNull
    public final CanvasTextView referenceNumberText;

    @NonNull
    public final CanvasButton returnHome;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final CanvasTextView titleText;

    @NonNull
    public final TitleBarComponent titleBar;

    @NonNull
    public final LinearLayout topContainer;

    /**
     * Typed as plain View and bound from shadow_header, the only id here without the
     * rdc_confirmation prefix. Callers get only View methods unless they cast.
     */
    @NonNull
    public final View shadowHeader;

    /**
     * Only bind calls this private constructor, after every lookup has succeeded, so all twenty
     * fields are set exactly once and are never null.
     */
    private RdcConfirmationBinding(@NonNull LinearLayout root, @NonNull CanvasTextView amountText,
            @NonNull LinearLayout amountContainer, @NonNull LinearLayout bottomContainer,
            @NonNull RdcBuddyTipComponent buddyTip, @NonNull CanvasTextView dateText,
            @NonNull LinearLayout dateContainer, @NonNull CanvasTextView depositAccountBalance,
            @NonNull GenericAccountNameComponent depositAccountName,
            @NonNull GenericFullPageErrorComponent fullPageError,
            @NonNull CanvasButton makeAnotherDeposit, @NonNull LinearLayout middleContainer,
            @NonNull LinearLayout referenceNumberContainer,
            @NonNull CanvasTextView referenceNumberText, @NonNull CanvasButton returnHome,
            @NonNull NestedScrollView scroll, @NonNull CanvasTextView titleText,
            @NonNull TitleBarComponent titleBar, @NonNull LinearLayout topContainer,
            @NonNull View shadowHeader) {
        this.root = root;
        this.amountText = amountText;
        this.amountContainer = amountContainer;
        this.bottomContainer = bottomContainer;
        this.buddyTip = buddyTip;
        this.dateText = dateText;
        this.dateContainer = dateContainer;
        this.depositAccountBalance = depositAccountBalance;
        this.depositAccountName = depositAccountName;
        this.fullPageError = fullPageError;
        this.makeAnotherDeposit = makeAnotherDeposit;
        this.middleContainer = middleContainer;
        this.referenceNumberContainer = referenceNumberContainer;
        this.referenceNumberText = referenceNumberText;
        this.returnHome = returnHome;
        this.scroll = scroll;
        this.titleText = titleText;
        this.titleBar = titleBar;
        this.topContainer = topContainer;
        this.shadowHeader = shadowHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RdcConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from
        // parent without adding the view. The returned value is therefore the inflated root itself
        // rather than parent.
        View root = inflater.inflate(R.layout.fragment_rdc_confirmation, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same bind path serves views inflated here and views supplied by other callers.
        return bind(root);
    }

    @NonNull
    public static RdcConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id on the first missing view. For
        // example, if the amount and amount_container views exist but bottom_container does not,
        // the message names rdc_confirmation_bottom_container and the remaining sixteen ids are
        // never queried.
        missingId: {
            id = ViewIds.rdc_confirmation_amount;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself.
            CanvasTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_amount_container;
            LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
            if (amountContainer == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_bottom_container;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_buddy_tip;
            RdcBuddyTipComponent buddyTip = ViewBindings.findChildViewById(rootView, id);
            if (buddyTip == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_date;
            CanvasTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_date_container;
            LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
            if (dateContainer == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_deposit_account_balance;
            CanvasTextView depositAccountBalance = ViewBindings.findChildViewById(rootView, id);
            if (depositAccountBalance == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_deposit_account_name;
            GenericAccountNameComponent depositAccountName = ViewBindings.findChildViewById(rootView, id);
            if (depositAccountName == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_fullpage_error;
            GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
            if (fullPageError == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_make_another_deposit;
            CanvasButton makeAnotherDeposit = ViewBindings.findChildViewById(rootView, id);
            if (makeAnotherDeposit == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_middle_container;
            LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
            if (middleContainer == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_reference_number_container;
            LinearLayout referenceNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (referenceNumberContainer == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_reference_number_text;
            CanvasTextView referenceNumberText = ViewBindings.findChildViewById(rootView, id);
            if (referenceNumberText == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_return_home;
            CanvasButton returnHome = ViewBindings.findChildViewById(rootView, id);
            if (returnHome == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_title;
            CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_title_bar;
            TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.rdc_confirmation_top_container;
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = ViewIds.shadow_header;
            // Required like every other child: the layout must contain a shadow_header view
            // somewhere under the root, or binding fails here.
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            // The cast runs only after all nineteen lookups succeed. A root of another type that
            // still holds every id would therefore pass the lookups and then throw
            // ClassCastException instead of the missing-view message.
            return new RdcConfirmationBinding((LinearLayout) rootView, amountText, amountContainer,
                    bottomContainer, buddyTip, dateText, dateContainer, depositAccountBalance,
                    depositAccountName, fullPageError, makeAnotherDeposit, middleContainer,
                    referenceNumberContainer, referenceNumberText, returnHome, scroll, titleText,
                    titleBar, topContainer, shadowHeader);
        }
        // Reached only through a break. getResourceName converts the saved int id into its
        // package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
