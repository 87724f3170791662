/*
 * Binds the recipient selector layout. inflate creates the view tree, and bind finds seventeen
 * child views by ID beneath the root and stores them, together with the root cast to LinearLayout,
 * in final fields. Lookups run in a fixed order and stop at the first ID that is absent, which is
 * reported by its resource name in a NullPointerException. A binding is therefore only built when
 * every field can be set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.inputs.Search;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;
import com.mivaria.nova.transfers.emt.ui.RecipientNameComponent;

/**
 * Custom View Binding class for view_emt_recipient_selector.xml layout.
 */
public final class EmtRecipientSelectorBinding implements ViewBinding {
    /**
     * Root of the tree handed to bind; it must be a LinearLayout, or the cast made when the
     * binding is constructed throws ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Container for the empty search result state; its title text is looked up separately and held
     * in the next field.
     */
    @NonNull
    public final LinearLayout emptySearchResultMessage;

    @NonNull
    public final CanvasTextView emptySearchResultMessageTitle;

    /**
     * Filled from the emt_recipient_account_name_component ID, so this field name and its ID do
     * not match word for word.
     */
    @NonNull
    public final RecipientNameComponent recipientAccountNameComponent;

    @NonNull
    public final RelativeLayout interacAddNewContact;

    @NonNull
    public final ImageView interacAddNewContactIcon;

    @NonNull
    public final CanvasTextView interacContactsTitle;

    /**
     * Typed as a plain View, so bind stores whatever view carries this ID without casting it.
     */
    @NonNull
    public final View interacDivider;

    /**
     * Search is a component type; the cast in bind throws ClassCastException if this ID sits on a
     * different kind of view.
     */
    @NonNull
    public final Search recipientSearchComponent;

    @NonNull
    public final ImageView selectorChevron;

    /**
     * A FrameLayout holding the divider, separate from selectorDividerLine, which bind looks up
     * under its own ID as a plain View.
     */
    @NonNull
    public final FrameLayout  selectorDivider;

    @NonNull
    public final View selectorDividerLine;

    @NonNull
    public final CanvasTextView selectorErrorMsg;

    @NonNull
    public final CanvasTextView selectorHint;

    @NonNull
    public final LinearLayout selectorList;

    @NonNull
    public final RelativeLayout selectorMainContainer;

    /**
     * Found under the emt_recipient_selector_message_component ID and cast to
     * AccountSelectorMessageComponent in bind.
     */
    @NonNull
    public final AccountSelectorMessageComponent selectorMessageComponent;

    @NonNull
    public final CanvasTextView selectorTitle;

    /**
     * Private, so instances come only from bind, which passes a value for each argument only after
     * checking that every lookup succeeded.
     */
    private EmtRecipientSelectorBinding(@NonNull LinearLayout root,
                                        @NonNull LinearLayout emptySearchResultMessage,
                                        @NonNull CanvasTextView emptySearchResultMessageTitle,
                                        @NonNull RecipientNameComponent recipientAccountNameComponent,
                                        @NonNull RelativeLayout interacAddNewContact,
                                        @NonNull ImageView interacAddNewContactIcon,
                                        @NonNull CanvasTextView interacContactsTitle,
                                        @NonNull View interacDivider,
                                        @NonNull Search recipientSearchComponent,
                                        @NonNull ImageView selectorChevron,
                                        @NonNull FrameLayout selectorDivider,
                                        @NonNull View selectorDividerLine,
                                        @NonNull CanvasTextView selectorErrorMsg,
                                        @NonNull CanvasTextView selectorHint,
                                        @NonNull LinearLayout selectorList,
                                        @NonNull RelativeLayout selectorMainContainer,
                                        @NonNull AccountSelectorMessageComponent selectorMessageComponent,
                                        @NonNull CanvasTextView selectorTitle) {
        this.root = root;
        this.emptySearchResultMessage = emptySearchResultMessage;
        this.emptySearchResultMessageTitle = emptySearchResultMessageTitle;
        this.recipientAccountNameComponent = recipientAccountNameComponent;
        this.interacAddNewContact = interacAddNewContact;
        this.interacAddNewContactIcon = interacAddNewContactIcon;
        this.interacContactsTitle = interacContactsTitle;
        this.interacDivider = interacDivider;
        this.recipientSearchComponent = recipientSearchComponent;
        this.selectorChevron = selectorChevron;
        this.selectorDivider = selectorDivider;
        this.selectorDividerLine = selectorDividerLine;
        this.selectorErrorMsg = selectorErrorMsg;
        this.selectorHint = selectorHint;
        this.selectorList = selectorList;
        this.selectorMainContainer = selectorMainContainer;
        this.selectorMessageComponent = selectorMessageComponent;
        this.selectorTitle = selectorTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmtRecipientSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while asking for no attachment lets the parent supply layout params
        // for the new root; attachment is decided below.
        View root = inflater.inflate(R.layout.view_emt_recipient_selector, parent, false);

        // The root is added to the parent only after it is fully inflated, and only when the
        // caller asks for it.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind treats the root the same whether or not it was attached, since its lookups search
        // only beneath the root view.
        return bind(root);
    }

    @NonNull
    public static EmtRecipientSelectorBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump past the constructor call to the shared
        // error path below, with id still holding the ID that was not found.
        missingId:
        {
            // Lookups run top to bottom, so when several views are absent the first one in this
            // order is the one reported.
            id = ViewIds.empty_search_result_message;
            LinearLayout emptySearchResultMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptySearchResultMessage == null) {
                break missingId;
            }

            id = ViewIds.empty_search_result_message_title;
            CanvasTextView emptySearchResultMessageTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptySearchResultMessageTitle == null) {
                break missingId;
            }

            // This ID fills recipientAccountNameComponent; the field drops the emt prefix that the
            // ID carries.
            id = ViewIds.emt_recipient_account_name_component;
            RecipientNameComponent recipientAccountNameComponent = (RecipientNameComponent) ViewBindings.findChildViewById(rootView, id);
            if (recipientAccountNameComponent == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_interac_add_new_contact;
            RelativeLayout interacAddNewContact = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (interacAddNewContact == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_interac_add_new_contact_icon;
            ImageView interacAddNewContactIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (interacAddNewContactIcon == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_interac_contacts_title;
            CanvasTextView interacContactsTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (interacContactsTitle == null) {
                break missingId;
            }

            // No cast is needed because the field is a plain View, so any view type with this ID
            // is accepted.
            id = ViewIds.emt_recipient_interac_divider;
            View interacDivider = ViewBindings.findChildViewById(rootView, id);
            if (interacDivider == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_search_component;
            // Search is cast like the other component types; the cast throws ClassCastException if
            // the found view is of another class.
            Search recipientSearchComponent = (Search) ViewBindings.findChildViewById(rootView, id);
            if (recipientSearchComponent == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_selector_chevron;
            ImageView selectorChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectorChevron == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_selector_divider;
            // The divider is cast to FrameLayout here, while its line below is kept as an uncast
            // View.
            FrameLayout selectorDivider = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectorDivider == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_selector_divider_line;
            // Looked up as a plain View, like interacDivider earlier.
            View selectorDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (selectorDividerLine == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_selector_error_msg;
            CanvasTextView selectorErrorMsg = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectorErrorMsg == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_selector_hint;
            CanvasTextView selectorHint = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectorHint == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_selector_list;
            LinearLayout selectorList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectorList == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_selector_main_container;
            RelativeLayout selectorMainContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectorMainContainer == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_selector_message_component;
            // The cast to AccountSelectorMessageComponent throws ClassCastException if a view of
            // another class carries this ID.
            AccountSelectorMessageComponent selectorMessageComponent = (AccountSelectorMessageComponent) ViewBindings.findChildViewById(rootView, id);
            if (selectorMessageComponent == null) {
                break missingId;
            }

            id = ViewIds.emt_recipient_selector_title;
            CanvasTextView selectorTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectorTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null; the root is cast to
            // LinearLayout last, so a missing child is reported before a wrong root type would be.
            return new EmtRecipientSelectorBinding((LinearLayout) rootView,
                    emptySearchResultMessage,
                    emptySearchResultMessageTitle,
                    recipientAccountNameComponent,
                    interacAddNewContact,
                    interacAddNewContactIcon,
                    interacContactsTitle,
                    interacDivider,
                    recipientSearchComponent,
                    selectorChevron,
                    selectorDivider,
                    selectorDividerLine,
                    selectorErrorMsg,
                    selectorHint,
                    selectorList,
                    selectorMainContainer,
                    selectorMessageComponent,
                    selectorTitle);
        }

        // If, for example, the search component lookup failed, id still holds
        // emt_recipient_search_component, and this builds the message from its full resource name
        // of the form package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
