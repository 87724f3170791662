/*
 * Confirmation screen for adding an EMT contact. onViewCreated fills the name, legal name, email,
 * phone and notification method from EmtAddContactData held in FlowRegistry, and they are filled
 * again when a contact arrives under the "emtContactImportSuccess" result. The confirm button
 * sends an AddContactInfo to the EmtAddContactViewModel held in presenter. The edit button, shown
 * only for imported contacts, sends an EmtRecipient to its confirmDetails. The EmtAddContactView
 * methods here show loading, errors, the TorviDex block, pin verification and the contact detail
 * screen. A "PinVerified" result pops back and publishes an "emtContactAdded" result. Imported
 * contacts show a placeholder for a missing email or phone, and the placeholder is turned back
 * into an empty string before sending.
 */
package com.mivaria.nova.transfers.emt.manage.addcontact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.PinVerificationFlow;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import contacts.EmtContact;
import contacts.EmtRecipient;

import app.ui.binding.AddContactConfirmationBinding;

import app.navigator.destination.NavigationTarget;

import app.dialog.InfoDialogFragment;

import emt.contact2.EmtEditContactDetailsDirections;

import emt.contact.EmtAddContact;
import emt.contact.EmtAddContactView;
import emt.contact.EmtAddContactViewModel;

import app.event.EventBus;
import app.event.EventType;
import app.event.TrackedEvent;

import app.ui.feedback.SnackBarMessage;
import app.ui.feedback.SnackBarType;

import app.fonts.AppFonts;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;

import app.contacts.DebouncedClickListener;

import modalerror.ErrorEntry;

import app.model.EmtAddContactData;
import app.model.NotificationMethod;

import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;

import app.pin.verification.PinVerifyDirections;

import app.di.pricing.EmtDirectionsFactory;

import app.requests.AddContactInfo;

import app.text.SpannableBuilder;

import app.ui2.BaseViewModelFragment;

public class EmtAddContactConfirmationFragment extends BaseViewModelFragment<EmtAddContactViewModel, AddContactConfirmationBinding> implements EmtAddContactView {
    /**
     * Set from the ownership type of the flow data or of an imported contact; null when neither
     * has supplied it.
     */
    @Nullable
    private String contactId;
    /**
     * Read from FlowRegistry in onViewCreated. When null, the prefill and showTorviDexInfo are
     * skipped.
     */
    private EmtAddContactData contactDetails;
    /**
     * Labels from the notify-by drop-down array. Indexes 0, 1 and 2 are read as email, SMS and
     * both, so the array needs at least three entries and must be loaded before any mapping runs.
     */
    private String[] notifyOptions;
    /**
     * Dictionary error passed in the arguments; it is shown once in onViewCreated and then
     * cleared.
     */
    private NovaErrorFromDictionaryException pendingError;
    /**
     * The notification method sent with the contact; starts as the value resolved from the email
     * string in onViewCreated.
     */
    private String notifyMethod;

    /**
     * Update notify by view.
     * @param notifyBy the notify by
     */
    private void updateNotifyByView(String notifyBy) {
        int otherVisibility;
        getBinding().contactMethodGroup.setVisibility(View.VISIBLE);
        // The channel that is not chosen stays visible only for imported contacts, whose missing
        // channel shows the placeholder text.
        if (isImportedContact()) {
            otherVisibility = View.VISIBLE;
        } else {
            otherVisibility = View.GONE;
        }
        // Each branch accepts a drop-down label or a NotificationMethod type, ignoring case.
        // Example: the SMS type for a non-imported contact shows the phone group, hides email and
        // sets the label to notifyOptions[1]. Input that matches nothing, null included, changes
        // neither group nor the label.
        if (this.notifyOptions[0].equalsIgnoreCase(notifyBy) || NotificationMethod.EMAIL.getType().equalsIgnoreCase(notifyBy)) {
            getBinding().emailGroup.setVisibility(View.VISIBLE);
            getBinding().phoneNumberGroup.setVisibility(otherVisibility);
            getBinding().addContactNotifyMethodText.setText(this.notifyOptions[0]);
        } else if (this.notifyOptions[1].equalsIgnoreCase(notifyBy) || NotificationMethod.SMS.getType().equalsIgnoreCase(notifyBy)) {
            getBinding().phoneNumberGroup.setVisibility(View.VISIBLE);
            getBinding().emailGroup.setVisibility(otherVisibility);
            getBinding().addContactNotifyMethodText.setText(this.notifyOptions[1]);
        } else if (this.notifyOptions[2].equalsIgnoreCase(notifyBy) || NotificationMethod.EMAIL_SMS.getType().equalsIgnoreCase(notifyBy)) {
            getBinding().emailGroup.setVisibility(View.VISIBLE);
            getBinding().phoneNumberGroup.setVisibility(View.VISIBLE);
            getBinding().addContactNotifyMethodText.setText(this.notifyOptions[2]);
        }
    }

    /**
     * Notification method.
     * @param notifyBy the notify by
     * @return the notification method
     */
    private String resolveNotifyBy(String notifyBy) {
        // Uses the same tests in the same order as updateNotifyByView and returns the matching
        // type. Anything unmatched, null included, becomes the EMAIL type.
        if (this.notifyOptions[0].equalsIgnoreCase(notifyBy) || NotificationMethod.EMAIL.getType().equalsIgnoreCase(notifyBy)) {
            return NotificationMethod.EMAIL.getType();
        }
        if (this.notifyOptions[1].equalsIgnoreCase(notifyBy) || NotificationMethod.SMS.getType().equalsIgnoreCase(notifyBy)) {
            return NotificationMethod.SMS.getType();
        }
        if (this.notifyOptions[2].equalsIgnoreCase(notifyBy) || NotificationMethod.EMAIL_SMS.getType().equalsIgnoreCase(notifyBy)) {
            return NotificationMethod.EMAIL_SMS.getType();
        }
        return NotificationMethod.EMAIL.getType();
    }

    /**
     * read inputs email and phone number
     */
    private Pair<String, String> readContactInputs() {
        String email = getBinding().addContactEmailText.getText().toString();
        // The placeholder is compared ignoring case and sent as an empty string, so it never
        // reaches the presenter as a real email or phone.
        if (email.equalsIgnoreCase(getString(R.string.emt_import_contact_no_text))) {
            email = "";
        }
        String phone = getBinding().addContactPhoneNumberText.getText().toString();
        return new Pair<>(email, phone.equalsIgnoreCase(getString(R.string.emt_import_contact_no_text)) ? "" : phone);
    }

    /**
     * replace a missing email or phone of an imported contact with the no-text placeholder
     */
    private Pair<String, String> normalizeContactFields(String email, String phone) {
        // Only imported contacts get the placeholder; for other contacts a null or empty value
        // passes through unchanged. Example: an imported contact with an email and an empty phone
        // shows the email and the placeholder, and readContactInputs later reads the phone back as
        // "".
        if ((email == null || email.isEmpty()) && isImportedContact()) {
            email = getString(R.string.emt_import_contact_no_text);
        }
        if ((phone == null || phone.isEmpty()) && isImportedContact()) {
            phone = getString(R.string.emt_import_contact_no_text);
        }
        return new Pair<>(email, phone);
    }

    private boolean isFromPayees() {
        // Both flags are re-read from the fragment arguments on every call; this one reports the
        // isFromSend argument.
        return EmtDirectionsFactory.INSTANCE.toOwnershipArgs(getArguments()).isFromSend();
    }

    private boolean isImportedContact() {
        return EmtDirectionsFactory.INSTANCE.toOwnershipArgs(getArguments()).isImportedContact();
    }

    private void onContactImported(Object contact) {
        // Values under the import result key are cast to EmtContact, so any other type fails here.
        populateContact((EmtContact) contact);
    }

    /**
     * Pin Verification
     */
    private void onPinVerified(Object pinVerified) {
        // The result value is cast to the new contact's id, and the display name comes from the
        // presenter. The result is cleared after handling so the stored value is not acted on
        // again.
        showContactAdded(presenter.getDisplayName(), (String) pinVerified);
        NavResults.clearResult(this, "PinVerified");
    }

    /**
     * confirm contact
     */
    private void onConfirmClicked(View view) {
        submitContact();
    }

    /**
     * update the imported contact
     */
    private void onEditClicked(View view) {
        submitContactUpdate();
    }

    /**
     * populate selected contact on add contact screen
     */
    private void populateContact(EmtContact emtContact) {
        // contactId is taken from the contact's ownership type. The notify method is resolved for
        // the view and again for the stored field, so both hold a type rather than a raw label.
        this.contactId = emtContact.getOwnershipType();
        getBinding().addContactNameText.setText(emtContact.getContactName());
        getBinding().addContactLegalNameText.setText(emtContact.getLegalName());
        Pair<String, String> fields = normalizeContactFields(emtContact.getEmail(), emtContact.getPhone());
        getBinding().addContactEmailText.setText(fields.getFirst());
        getBinding().addContactPhoneNumberText.setText(fields.getSecond());
        updateNotifyByView(resolveNotifyBy(emtContact.getNotifyMethod()));
        // Runs after the legal name is set, because buildBuddyTip reads it from the view.
        presenter.onTorviDexChanged(emtContact.isTorviDexEnabled());
        this.notifyMethod = resolveNotifyBy(emtContact.getNotifyMethod());
    }

    /**
     * setup title bar
     */
    private void setupTitleBar() {
        getBinding().addContactsTitleBar.setTitleBarTextRes(R.string.add_contact_titlebar_text);
        getBinding().addContactsTitleBar.initialize();
    }

    /**
     * show success snackbar
     */
    private void showSuccessSnackbar(String displayName) {
        // A null or empty name produces no snackbar. Otherwise the name is set in the regular font
        // and the success text in the default font, and both are posted through EventBus as a
        // success-type DISPLAY_SNACKBAR event.
        if (displayName == null || displayName.isEmpty()) {
            return;
        }
        SpannableBuilder spannableBuilder = new SpannableBuilder(getContext());
        spannableBuilder.appendTextWithSpan(displayName, spannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())));
        spannableBuilder.appendResourceWithSpan(R.string.add_contact_successful_text, spannableBuilder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
        EventBus.INSTANCE.post(new TrackedEvent(EventType.DISPLAY_SNACKBAR, new SnackBarMessage(SnackBarType.TYPE_SUCCESS, spannableBuilder)));
    }

    /**
     * build buddy tip on contacts screen
     */
    private void buildBuddyTip() {
        SpannableBuilder spannableBuilder = new SpannableBuilder(getContext());
        // The legal name is read back from its text view, so it reflects whatever was set there
        // before this runs.
        String legalName = getBinding().addContactLegalNameText.getText().toString();
        spannableBuilder.appendTextWithSpan(legalName, spannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())));
        spannableBuilder.appendTextWithSpan(getString(R.string.add_contact_buddy_tip_message), spannableBuilder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
        getBinding().addContactDetailsTorviDex.setText(spannableBuilder);
    }

    /**
     * navigate to show imported contact details if edit is clicked
     */
    protected void submitContactUpdate() {
        Pair<String, String> contactInputs = readContactInputs();
        // Placeholders are stripped as in submitContact. The last EmtRecipient argument is true
        // here, while showDictionaryError passes isImportedContact().
        EmtRecipient contact = new EmtRecipient(null, this.getBinding().addContactNameText.getText().toString(), this.notifyMethod, contactInputs.getFirst(), contactInputs.getSecond(), "", this.contactId, true);
        presenter.confirmDetails(contact, isFromPayees());
    }

    /**
     * show error dialog with message
     */
    @Override
    public void showErrorResId(int errorResId) {
        DialogFragment errorMsg = new InfoDialogFragment.Builder().setMessage(getString(errorResId)).setPositiveButton(getString(R.string.ok_all_uppercase)).build();
        // Shown on the child fragment manager, tagged with the dialog's class name.
        errorMsg.show(this.getChildFragmentManager(), errorMsg.getClass().getCanonicalName());
    }

    /**
     * show the dictionary error on the contact detail screen
     */
    @Override
    public void showDictionaryError(NovaErrorFromDictionaryException error) {
        // Rebuilds the recipient from the on-screen fields without readContactInputs, so email and
        // phone go as displayed, then opens the detail screen carrying the error.
        showConfirmation(new EmtRecipient(null, this.getBinding().addContactNameText.getText().toString(), this.notifyMethod, this.getBinding().addContactEmailText.getText().toString(), this.getBinding().addContactPhoneNumberText.getText().toString(), "", this.contactId, this.isImportedContact()), isFromPayees(), error);
    }

    /**
     * activate torvidex feature
     */
    @Override
    public void showTorviDexEnabled() {
        // Builds a fresh tip and reveals the TorviDex block with the three legal-name views;
        // showTorviDexDisabled hides the same four views.
        getBinding().addContactTorviDexContainer.setVisibility(View.VISIBLE);
        buildBuddyTip();
        getBinding().addContactLegalNameText.setVisibility(View.VISIBLE);
        getBinding().addContactLegalNameTitle.setVisibility(View.VISIBLE);
        getBinding().addContactLegalNameDivider.setVisibility(View.VISIBLE);
    }

    /**
     * navigate to pin verification
     */
    @Override
    public void showRecipientKeyDialog(@NonNull String contactId, boolean isFromPayees) {
        // This screen observes a "PinVerified" result, which onPinVerified handles.
        navigateWithDirections(NavigationTarget.PIN_VERIFY, PinVerifyDirections.Companion.toPinVerify(PinVerificationFlow.EMT_ADD_CONTACT, contactId, isFromPayees));
    }

    /**
     * show uncaught error message with go back option
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        // Leaves this screen first, then opens the add-contact info destination with the error
        // message.
        getNavController().navigateUp();
        navigateWithDirections(NavigationTarget.EMT_ADD_CONTACT_INFO, AddContactDirections.Companion.toErrorDirections(errorMessage));
    }

    /**
     * navigate to the contact detail screen
     */
    @Override
    public void showConfirmation(EmtRecipient contact, boolean isFromPayees, NovaErrorFromDictionaryException dictionaryError) {
        // The contact is passed through FlowRegistry, keyed by the EmtRecipient class; only the
        // payees flag and the error go in the directions.
        FlowRegistry.instance.put(EmtRecipient.class, contact);
        navigateWithDirections(NavigationTarget.EMT_EDIT_CONTACT_DETAIL, EmtEditContactDetailsDirections.Companion.actionEmtEditContactDetails(isFromPayees, dictionaryError));
    }

    /**
     * update the notify by caption from the contact details
     */
    @Override
    public void showTorviDexInfo() {
        // Needs both the arguments and contactDetails. Unlike the onViewCreated prefill, the
        // stored notifyMethod here is always resolved to a type.
        if (getArguments() != null && contactDetails != null) {
            String notifyBy = contactDetails.getNotifyMethod();
            updateNotifyByView(notifyBy);
            this.notifyMethod = resolveNotifyBy(notifyBy);
        }
    }

    /**
     * hide buddy tip if payment deposit is disabled
     */
    @Override
    public void showTorviDexDisabled() {
        getBinding().addContactTorviDexContainer.setVisibility(View.GONE);
        getBinding().addContactLegalNameTitle.setVisibility(View.GONE);
        getBinding().addContactLegalNameText.setVisibility(View.GONE);
        getBinding().addContactLegalNameDivider.setVisibility(View.GONE);
    }

    /**
     * bring back to select contact after confirmation
     */
    @Override
    public void showContactAdded(String displayName, String contactId) {
        // After the snackbar, the add-contact info and contact import destinations are both popped
        // inclusive. The new contact's name and id are then published under "emtContactAdded".
        this.showSuccessSnackbar(displayName);
        popBackToInclusive(NavigationTarget.EMT_ADD_CONTACT_INFO, true);
        popBackToInclusive(NavigationTarget.EMT_CONTACT_IMPORT, true);
        NavResults.setResultAndUpdate(this, new EmtAddContact(displayName, contactId), "emtContactAdded", true);
    }

    /**
     * provides function for inflating the given binding type
     */
    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, AddContactConfirmationBinding> getBindingInflater() {
        return AddContactConfirmationBinding::inflate;
    }

    /**
     * show loading state while api is executing
     */
    @Override
    public void showLoading() {
        getBinding().contentBlockingSpinner.show();
    }

    /**
     * hide the loading state
     */
    @Override
    public void hideLoading() {
        getBinding().contentBlockingSpinner.hide();
    }

    /**
     * show error dialog with details.
     */
    @Override
    public void showErrorWithDetails(@StringRes int errorMessageResId, ErrorEntry errorDetails) {
        // Same dialog as showErrorResId, with the error entry details attached.
        DialogFragment errorMsg = new InfoDialogFragment.Builder().setMessage(getString(errorMessageResId)).setPositiveButton(getString(R.string.ok_all_uppercase)).setErrorEntry(errorDetails).build();
        errorMsg.show(this.getChildFragmentManager(), errorMsg.getClass().getCanonicalName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance, not in onViewCreated, so a recreated view does not
        // bring back an error that was already shown.
        this.pendingError = (NovaErrorFromDictionaryException) EmtDirectionsFactory.INSTANCE.toOwnershipArgs(getArguments()).getNovaException();
    }

    /**
     * Initializes add contact confirmation fragment view.
     * @param view the view
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitleBar();

        // Observers are tied to the view lifecycle, so they end with the view and are registered
        // again here.
        NavResults.<Object>getResultLiveData(this, "emtContactImportSuccess").observe(getViewLifecycleOwner(), this::onContactImported);
        NavResults.<Object>getResultLiveData(this, "PinVerified").observe(getViewLifecycleOwner(), this::onPinVerified);
        // The labels must be loaded before the first resolveNotifyBy call, which reads them.
        this.notifyOptions = view.getResources().getStringArray(R.array.add_contact_notify_by_drop_down);
        // Default before any prefill: the email string is resolved to a type, and EMAIL is used
        // when it matches nothing.
        this.notifyMethod = this.resolveNotifyBy(this.getString(R.string.contact_details_notify_by_email));
        this.contactDetails = FlowRegistry.instance.get(EmtAddContactData.class);
        if (contactDetails != null) {
            contactId = contactDetails.getOwnershipType();
            getBinding().addContactNameText.setText(contactDetails.getName());
            getBinding().addContactLegalNameText.setText(this.contactDetails.getLegalName());
            Pair<String, String> fields = normalizeContactFields(contactDetails.getEmail(), contactDetails.getPhone());
            getBinding().addContactEmailText.setText(fields.getFirst());
            getBinding().addContactPhoneNumberText.setText(fields.getSecond());
            // A non-null notify method from the flow data is kept as given; only null falls back
            // to the resolved default.
            String notifyBy = contactDetails.getNotifyMethod() == null ? this.resolveNotifyBy(this.getString(R.string.contact_details_notify_by_email)) : contactDetails.getNotifyMethod();
            this.notifyMethod = notifyBy;
            this.updateNotifyByView(notifyBy);
            // Called after the legal name is set, because buildBuddyTip reads it.
            presenter.onTorviDexChanged(contactDetails.isTorviDexEnabled());
        }

        // The edit button keeps the layout's visibility otherwise, and this is the only place that
        // shows it.
        if (this.isImportedContact()) {
            getBinding().editContact.setVisibility(View.VISIBLE);
        }

        // The error is shown once and then cleared, so a later onViewCreated on the same instance
        // skips it.
        if (this.pendingError != null) {
            this.showDictionaryError(this.pendingError);
            this.pendingError = null;
        }

        // Confirm leads to submitContact and edit to submitContactUpdate, each through a
        // DebouncedClickListener.
        getBinding().addContact.setOnClickListener(new DebouncedClickListener(this::onConfirmClicked));
        getBinding().editContact.setOnClickListener(new DebouncedClickListener(this::onEditClicked));
    }

    /**
     * provides class of presenter implementation
     */
    @Override
    protected Class<EmtAddContactViewModel> getPresenterClass() {
        return EmtAddContactViewModel.class;
    }

    /**
     * Get the resource for add the contact
     */
    protected void submitContact() {
        Pair<String, String> contactInputs = readContactInputs();
        // contactId is null when neither flow data nor an imported contact has set it. Email and
        // phone have the placeholder turned into empty strings.
        presenter.onAddContactInfo(new AddContactInfo(this.contactId, this.getBinding().addContactNameText.getText().toString(), this.getBinding().addContactLegalNameText.getText().toString(), contactInputs.getFirst(), contactInputs.getSecond(), this.notifyMethod, this.isImportedContact(), this.isFromPayees()));
    }

}
