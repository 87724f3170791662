/*
 * A collapsible picker for choosing a transfer recipient. Tapping the header expands it, showing a
 * search field, an add-contact row and one radio row per recipient; typing filters those rows, and
 * tapping a row selects it and collapses the picker again. The `selectedRecipient` field holds the
 * current choice: row clicks, `selectRecipientById` and `setRecipients` write it, and `reset`
 * clears it. Callers are told about events through the listener interfaces. Error and info
 * messages are shown in place, and accessibility state is updated along the way.
 */
package com.mivaria.nova.transfers.emt.ui;

import app.ui.ContactItemMapperKtKt;

import app.transactions2.Recipient;
import app.transactions2.SelectedRecipient;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import accessibility.DescriptionClickDelegate;

import attrs.Styleable;
import app.callback.StringConsumer;
import app.contacts.DebouncedClickListener;
import app.contacts.support.TextBuilderExtensionsKt;
import app.contacts2.ContactOptionsCard;
import app.dialog.BottomSheetDialogFactory;
import app.fonts.AppFonts;
import app.format.PhoneNumberFormatter;
import app.text.SpannableBuilder;
import app.ui.binding.EmtRecipientSelectorBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.ui.components.transfers.emt.RecipientAccountItemRadioView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class RecipientSelectorComponent extends FrameLayout implements StringConsumer {
    private EmtRecipientSelectorBinding binding;

    /**
     * Accessibility description for the collapsed header when nothing is selected; `collapse`
     * chooses between this and the valid message below.
     */
    private String invalidIndexMessage;
    private String validIndexMessage;

    /**
     * True between `expand` and `collapse`; `toggle` reads it to decide which one to run.
     */
    private boolean expanded;

    @Nullable
    private RecipientSelectedListener recipientListener;
    @Nullable
    private AddContactListener addContactListener;

    private VoidCallback expandListener;
    private VoidCallback collapseListener;
    private VoidCallback errorListener;
    private VoidCallback searchInteractedListener;

    /**
     * Full unfiltered list from `setRecipients`; filtering builds new lists from it and never
     * changes it.
     */
    private List<Recipient> recipients;

    private Recipient selectedRecipient;

    private SelectedRecipient torviDexInfo;

    private PhoneNumberFormatter phoneNumberFormatter;

    /**
     * Initializes the component
     *
     * @param context the context
     * @param attrs   the attribute set
     */
    public RecipientSelectorComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);

        // Reads the first attribute of the styleable, defaulting to 0, and recycles the array
        // right after the read. A value of 1 hides the divider line; any other value leaves it as
        // laid out.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.recipientSelector, 0, 0);
        int inputStyle = typedArray.getInt(0, 0);
        typedArray.recycle();

        if (inputStyle == 1) {
            View dividerLine = findViewById(R.id.emt_recipient_selector_divider_line);
            if (dividerLine != null) {
                dividerLine.setVisibility(GONE);
            }
        }
    }

    /**
     * Rebuilds the rows from scratch on every call, so expanding, filtering and `setRecipients`
     * all create fresh views, with click handlers bound to the given list.
     */
    private void showRecipients(List<Recipient> recipients) {
        binding.selectorList.removeAllViews();
        binding.selectorList.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The lambda uses the list passed in, so after filtering the announced row count
                // is the filtered size. Layout is one column, not hierarchical, with single
                // selection mode.
                info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(recipients == null ? 0 : recipients.size(), 1, false, 1));
            }
        });

        if (recipients != null) {
            for (Recipient recipient : recipients) {
                final RecipientAccountItemRadioView view = new RecipientAccountItemRadioView(getContext());

                final String contentDescription = getContext().getString(R.string.emt_accessibility_select_recipient, recipient.getLabel());
                view.setAccessibilityDelegate(new DescriptionClickDelegate(contentDescription));

                // Matched by reference, so a row is only marked selected when `selectedRecipient`
                // is the same object held in this list, not an equal copy.
                if (selectedRecipient == recipient) {
                    view.setSelected(true);
                    showSelectedRecipient(recipient);
                }
                view.bind(ContactItemMapperKtKt.toContactItem(recipient, phoneNumberFormatter));
                view.setOnClickListener(v -> onRecipientClicked(view, recipient, v));
                binding.selectorList.addView(view);
            }

            // Builds the header as title, space and the count in parentheses, for example "(3)"
            // for three rows, then italicizes the company name wherever it appears in that text.
            SpannableBuilder sb = new SpannableBuilder(getContext());
            sb.appendString(R.string.emt_recipient_interac_contacts_title);
            sb.appendString(R.string.unicode_space);
            sb.appendString(R.string.left_parentheses);
            sb.appendText(String.valueOf(recipients.size()));
            sb.appendString(R.string.right_parentheses);
            binding.interacContactsTitle.setText(TextBuilderExtensionsKt.italicizeSubstring(sb, getContext().getString(R.string.emt_interac_company_name)));

        }
    }

    /**
     * Clicks are restored before the rows are rebuilt, because a row click turns them off during
     * the selection delay.
     */
    private void expand() {
        enableChildClicks();

        binding.recipientSearchComponent.setVisibility(VISIBLE);
        binding.interacAddNewContact.setVisibility(VISIBLE);
        binding.selectorList.setVisibility(VISIBLE);
        binding.selectorTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.HighEmphasis));
        binding.selectorDivider.setVisibility(GONE);
        binding.selectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue);
        expanded = true;

        // The contacts divider and title appear only when an expand listener is set, while
        // `collapse` always hides them.
        if (expandListener != null) {
            binding.interacDivider.setVisibility(VISIBLE);
            binding.interacContactsTitle.setVisibility(VISIBLE);
            expandListener.run();
        }

        showRecipients(recipients);
    }

    private void showPlaceholder() {
        binding.selectorTitle.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
        binding.selectorTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.HighEmphasis));
        binding.selectorHint.setVisibility(VISIBLE);
        binding.recipientAccountNameComponent.setVisibility(GONE);
    }

    /**
     * With a description, that text becomes the contact information and the hint is shown as a
     * phone number if it is non-empty. Without one, the hint itself becomes the contact
     * information and no phone number is shown.
     */
    private void showSelectedRecipient(final Recipient recipient) {
        binding.selectorHint.setVisibility(GONE);
        binding.emptySearchResultMessage.setVisibility(GONE);
        binding.selectorTitle.setTypeface(AppFonts.Companion.getMediumFont(getContext()));
        binding.selectorTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.MediumEmphasis));

        binding.recipientAccountNameComponent.setName(recipient.getLabel());

        if (recipient.getDescription() != null) {
            binding.recipientAccountNameComponent.setContactInformation(recipient.getDescription());
            setPhoneNumber(recipient);
        } else {
            binding.recipientAccountNameComponent.setContactInformation(recipient.getHint());
            binding.recipientAccountNameComponent.hidePhoneNumber();
        }

        binding.recipientAccountNameComponent.setVisibility(VISIBLE);
    }

    /**
     * Case-insensitive substring match on label or description, skipping null or empty fields. For
     * example, query "LE" matches the label "Lee" and also a description "Apple Street".
     */
    private boolean matchesQuery(final Recipient recipient, final String query) {
        return (recipient.getLabel() != null && !recipient.getLabel().isEmpty() && recipient.getLabel().toLowerCase().contains(query.toLowerCase()))
                || (recipient.getDescription() != null && !recipient.getDescription().isEmpty() && recipient.getDescription().toLowerCase().contains(query.toLowerCase()));
    }

    private void deselectAll() {
        for (int i = 0; i < binding.selectorList.getChildCount(); i++) {
            ((RecipientAccountItemRadioView) binding.selectorList.getChildAt(i)).setSelected(false);
        }
    }

    private void disableChildClicks() {
        for (int i = 0; i < binding.selectorList.getChildCount(); i++) {
            binding.selectorList.getChildAt(i).setClickable(false);
        }
    }

    private void enableChildClicks() {
        for (int i = 0; i < binding.selectorList.getChildCount(); i++) {
            binding.selectorList.getChildAt(i).setClickable(true);
        }
    }

    /**
     * An empty or null query restores the full list and the add-contact row. Any other query
     * notifies the search listener on each call, then shows only the matches.
     */
    private void filterRecipients(final String query) {
        if (query == null || query.isEmpty()) {
            showRecipients(recipients);
            binding.interacAddNewContact.setVisibility(VISIBLE);
        } else {
            if (searchInteractedListener != null) {
                searchInteractedListener.run();
            }
            final List<Recipient> filteredList = new ArrayList<>();
            for (Recipient recipient : recipients) {
                if (matchesQuery(recipient, query))
                    filteredList.add(recipient);
            }

            // For recipients "Dana" and "Lee" with query "zz", no row matches, so the no-results
            // message is shown with the query in it and an empty list is drawn.
            if (filteredList.size() < 1) {
                binding.emptySearchResultMessage.setVisibility(VISIBLE);
                binding.emptySearchResultMessageTitle.setText(getContext().getString(R.string.emt_review_contact_name_no_results, query));
            } else {
                binding.emptySearchResultMessage.setVisibility(GONE);
            }

            // Rebuilding with the filtered list also updates the header count, so query "le" over
            // "Dana" and "Lee" shows "(1)".
            showRecipients(filteredList);
        }
    }

    private boolean hasSelectedRecipient() {
        return selectedRecipient != null;
    }

    /**
     * Inflates the layout into this view and starts collapsed with no selection shown. It also
     * wires the header, add-contact row and search input to their handlers and loads the phone
     * number formatter from the application component.
     */
    private void initViews(final Context context) {
        binding = EmtRecipientSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        binding.interacAddNewContact.setVisibility(GONE);
        binding.selectorList.setVisibility(GONE);
        binding.recipientAccountNameComponent.setVisibility(GONE);
        binding.emptySearchResultMessage.setVisibility(GONE);

        binding.selectorHint.setText(context.getString(R.string.emt_recipient_selector_hint));

        hideError();

        invalidIndexMessage = getContext().getString(R.string.emt_recipient_selector_accessibility_invalid_index);
        validIndexMessage = getContext().getString(R.string.emt_recipient_selector_accessibility_valid_index);

        binding.interacAddNewContact.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.emt_accessibility_add_contact)));

        // Header taps go through a debounced listener, so rapid repeated taps do not flip the
        // picker open and shut again.
        binding.selectorMainContainer.setOnClickListener(new DebouncedClickListener(v -> onHeaderClicked(v)));
        binding.interacAddNewContact.setOnClickListener(this::onAddNewContactClicked);
        binding.recipientSearchComponent.setHint(getContext().getString(R.string.search_contacts));
        binding.recipientSearchComponent.setOnInputListener(this::onSearchInput);
        binding.recipientSearchComponent.refreshColors();
        binding.recipientSearchComponent.setClearButtonContentDescription(context.getString(R.string.clear));

        phoneNumberFormatter = BankingApplication.from(getContext()).getMainComponent().getValidator();
    }

    //CHECKSTYLE:OFF UnusedMethod
    private void onHeaderClicked(final View view) {
        toggle();
    }

    private void setPhoneNumber(final Recipient recipient) {
        if (recipient.getHint() != null && !recipient.getHint().isEmpty()) {
            binding.recipientAccountNameComponent.setContactPhoneNumber(recipient.getHint());
        } else {
            binding.recipientAccountNameComponent.hidePhoneNumber();
        }
    }

    /**
     * The add-contact row reports (false, true) to the listener, unlike the dialog's manual and
     * import choices, and clears every row's radio state.
     */
    private void onAddNewContactClicked(final View view) {
        if (addContactListener != null) {
            addContactListener.onResult(false, true);
        }
        deselectAll();
    }

    /**
     * Returns `Unit` so it can serve as the search component's input callback.
     */
    private Unit onSearchInput(String query) {
        filterRecipients(query);
        return Unit.INSTANCE;
    }

    //CHECKSTYLE:ON UnusedMethod

    private void finishSelection(Recipient recipient) {
        // Order matters here: the chosen recipient is shown and reported before the list
        // collapses. Focus then returns to the header, whose description `collapse` has already
        // switched to the valid message.
        if (binding.selectorMainContainer != null) {
            showSelectedRecipient(recipient);
            if (recipientListener != null) {
                recipientListener.onRecipientSelected(getSelectedRecipient());
            }
            collapse();
            requestAccessibilityFocus();
        }
    }

    //CHECKSTYLE:OFF UnusedMethod
    private void onRecipientClicked(final RecipientAccountItemRadioView view, final Recipient recipient, final View parent) {
        deselectAll();
        view.setSelected(true);
        selectedRecipient = recipient;

        disableChildClicks();

        postDelayed(() -> finishSelection(recipient), 300L);
    }
    //CHECKSTYLE:ON UnusedMethod

    private static Unit dismissDialog(BottomSheetDialog bottomSheetDialog) {
        bottomSheetDialog.dismiss();
        return null;
    }

    /**
     * Dismisses first, then reports (true, false) for a manually added contact.
     */
    private Unit onManualAddClicked(BottomSheetDialog bottomSheetDialog) {
        bottomSheetDialog.dismiss();
        if (addContactListener != null) {
            addContactListener.onResult(true, false);
        }

        return null;
    }

    /**
     * Reports (false, false) for an import and then dismisses the sheet.
     */
    private Unit onImportClicked(BottomSheetDialog bottomSheetDialog) {
        if (addContactListener != null) {
            addContactListener.onResult(false, false);
        }
        bottomSheetDialog.dismiss();
        return null;
    }

    @VisibleForTesting
    public void toggle() {
        // A disabled component ignores header taps and test calls alike.
        if (!isEnabled()) {
            return;
        }

        if (expanded) {
            collapse();
            requestAccessibilityFocus();
        } else {
            // Any shown error is hidden on opening; `expand` also resets the title colour that
            // `showError` turned red.
            hideError();
            expand();
        }
    }

    public void clearRecipientListener() {
        recipientListener = null;
    }

    public void sendFocusEvent() {
        binding.selectorMainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Clears the selection together with its stored extra info, so the getters return null
     * afterwards. The header goes back to the hint and the picker collapses.
     */
    public void reset() {
        selectedRecipient = null;
        torviDexInfo = null;
        showPlaceholder();
        deselectAll();
        collapse();
        hideError();
    }

    /**
     * Scans the whole list without stopping, so if several recipients share the key, the last one
     * wins. When no key matches, `selectedRecipient` keeps its earlier value: that value is
     * returned and reported to the listener, or null is returned if nothing was selected.
     */
    public Recipient selectRecipientById(final String id) {
        for (final Recipient recipient : recipients) {
            if (recipient.getKey().equals(id)) {
                selectedRecipient = recipient;
            }
        }

        if (selectedRecipient == null) {
            return null;
        }

        if (recipientListener != null) {
            recipientListener.onRecipientSelected(selectedRecipient);
        }

        return selectedRecipient;
    }

    public void setRecipients(final List<Recipient> recipients, final String preSelectedRecipientId) {
        // The list is stored and the pre-selection applied before the rows are built, so the
        // pre-selected row is drawn already checked.
        collapse();

        this.recipients = recipients;
        if (!TextUtils.isEmpty(preSelectedRecipientId))
            selectRecipientById(preSelectedRecipientId);

        showRecipients(recipients);
    }

    public void showAddContactDialog() {
        final BottomSheetDialog bottomSheetDialog = BottomSheetDialogFactory.INSTANCE.create(getContext());
        final ContactOptionsCard contactOptionsCard = new ContactOptionsCard(getContext());
        // The content view must be set first, because the card only has the sheet's container as
        // its parent after that; the container is then made transparent.
        bottomSheetDialog.setContentView(contactOptionsCard);
        ((View) contactOptionsCard.getParent()).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        contactOptionsCard.setCloseOnClick(() -> dismissDialog(bottomSheetDialog));
        contactOptionsCard.setAddContactManualOnClick(() -> onManualAddClicked(bottomSheetDialog));
        contactOptionsCard.setImportContactOnClick(() -> onImportClicked(bottomSheetDialog));

        bottomSheetDialog.show();
    }

    public void showMessage(final CharSequence message) {
        binding.selectorMessageComponent.setVisibility(VISIBLE);
        binding.selectorMessageComponent.setMessage(message);
        binding.selectorMessageComponent.setMessageTextColor(R.color.MediumEmphasis);
        binding.selectorMessageComponent.setMessageIcon(R.drawable.icon_info);
    }

    /**
     * Re-shows the message left in place by an earlier `showMessage` after `hideMessage`, but only
     * when its text is non-empty.
     */
    public void showMessageIfPresent() {
        if (binding.selectorMessageComponent.getMessageText() != null
                && !binding.selectorMessageComponent.getMessageText().toString().isEmpty()) {
            binding.selectorMessageComponent.setVisibility(VISIBLE);
        }
    }

    /**
     * Turns the title and chevron red and announces the text. `hideError` hides only the text; the
     * colours return on the next expand or collapse.
     */
    public void showError(final String errorMessage) {
        binding.selectorErrorMsg.setText(errorMessage);
        binding.selectorErrorMsg.setVisibility(VISIBLE);
        binding.selectorTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.ErrorMessaging));
        binding.selectorChevron.setImageResource(R.drawable.icon_chevron_down_error_red);
        announceForAccessibility(errorMessage);
    }

    public void hideError() {
        binding.selectorErrorMsg.setVisibility(GONE);
    }

    @Override
    public void accept(@Nullable final String errorMessage) {
        if (getContext() != null) {
            announceForAccessibility(getContext().getResources().getString(R.string.talkback_error));
        }

        if (errorMessage != null) {
            showError(errorMessage);
        }
    }

    public SelectedRecipient getTorviDexInfoForSelectedRecipient() {
        return torviDexInfo;
    }

    public Recipient getSelectedRecipient() {
        return hasSelectedRecipient() ? selectedRecipient : null;
    }

    /**
     * Always runs the collapse listener and resets the header's accessibility description from the
     * current selection, so call it after changing `selectedRecipient`.
     */
    public void collapse() {
        binding.recipientSearchComponent.setVisibility(GONE);
        binding.interacAddNewContact.setVisibility(GONE);
        binding.selectorList.setVisibility(GONE);
        binding.selectorDivider.setVisibility(VISIBLE);
        binding.selectorChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue);
        expanded = false;
        binding.interacDivider.setVisibility(GONE);
        binding.interacContactsTitle.setVisibility(GONE);
        binding.emptySearchResultMessage.setVisibility(GONE);

        if (collapseListener != null) {
            collapseListener.run();
        }

        binding.selectorMainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(selectedRecipient != null ? validIndexMessage : invalidIndexMessage));

        // Drops search focus so the keyboard field does not stay active while hidden.
        binding.recipientSearchComponent.clearFocus();
    }

    public void hideMessage() {
        binding.selectorMessageComponent.setVisibility(GONE);
    }

    @VisibleForTesting
    //CHECKSTYLE:OFF UnusedMethod
    public boolean isErrorShown() {
        return binding.selectorErrorMsg.getVisibility() == VISIBLE;
    }
    //CHECKSTYLE:ON

    public void setTorviDexInfoForSelectedRecipient(SelectedRecipient torviDexInfo) {
        this.torviDexInfo = torviDexInfo;
    }

    public void setOnAddNewContactListener(final AddContactListener listener) {
        addContactListener = listener;
    }

    public void setOnCollapseListener(final VoidCallback listener) {
        collapseListener = listener;
    }

    public void setOnErrorListener(final VoidCallback listener) {
        errorListener = listener;
    }

    public void setOnExpandListener(final VoidCallback listener) {
        expandListener = listener;
    }

    public void setOnRecipientSelectedListener(final RecipientSelectedListener listener) {
        recipientListener = listener;
    }

    public void setOnSearchInteractedListener(final VoidCallback listener) {
        searchInteractedListener = listener;
    }

    public void setRecipientTitle(final String recipientTitle) {
        binding.selectorTitle.setText(recipientTitle);
    }

    /**
     * The two flags distinguish manual entry (true, false), dialog import (false, false) and the
     * add-contact row (false, true).
     */
    public interface AddContactListener {
        void onResult(Boolean isManual, Boolean isDefault);
    }

    public interface VoidCallback {
        void run();
    }

    @FunctionalInterface
    public interface RecipientSelectedListener {
        void onRecipientSelected(Recipient recipient);
    }
}
