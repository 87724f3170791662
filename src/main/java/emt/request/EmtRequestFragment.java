/*
 * Drives a money-request form that has a source account selector, a recipient selector, an amount
 * field, a message field, optional invoice fields and a slide-to-submit control. The presenter
 * loads the data and calls back through the EmtRequestView methods to fill, enable, validate and
 * reset the views. The private stage field records which selector is expanded and decides how a
 * back press is handled. Results from other screens arrive through NavResults observers and
 * trigger a submit or a form reset. The ownership type is read again from the argument bundle each
 * time it is needed and is passed along with most presenter and navigation calls.
 */
package emt.request;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.callback.StringConsumer;
import app.contacts.KeyboardUtils;
import app.contacts3.ImportContactSelectorDirections;
import app.deeplink2.MoneyTransferParameters;
import app.dialog.InfoDialogFragment;
import app.dialog2.CanvasDialogsKt;
import app.ui.util.ContextUtilsKt;
import app.di.pricing.EmtDirectionsFactory;
import app.di.pricing.FormValidator;
import app.di4.BackPressHandler;
import app.fonts.AppFonts;
import app.model.EmtAddContactData;
import app.model.Place;
import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;
import app.navigator.destination.NavigationTarget;
import app.text.SpannableBuilder;
import app.transactions2.Account;
import app.transactions2.Recipient;
import app.transactions2.TransferDetailsResponse3;
import app.ui.binding.EmtRequestBinding;
import app.ui2.BaseFragment;
import app.ui2.CurrencyDataEvent;
import app.validation2.ValidationErrorCode;
import policy.InfoDialog;
import emt.contact.EmtAddContact;
import kotlin.jvm.functions.Function3;
import app.log.Logger2;
import modalerror.ErrorEntry;
import modalerror.ModalError;
import kotlin.Unit;

import com.google.gson.Gson;
import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.nova.navigator.params.EmtRegisterFlow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Fragment side of the presenter/view pair: presenter events flow in through the view interface
 * and LiveData, and user actions flow back out as presenter calls.
 */
public class EmtRequestFragment extends BaseFragment<EmtTransferPresenter, EmtRequestBinding> implements EmtRequestView, BackPressHandler {

    /**
     * Tracks which part of the form is currently expanded; onBackPressed consumes a press only in
     * the two selection stages.
     */
    private RequestStage stage;
    /**
     * Start time passed to presenter.checkSessionTimeout on every resume; it is set when the
     * fragment is built and replaced whenever startTimer runs.
     */
    private long timerStart;
    /**
     * Maps a validation error code string to the view that should show that error; it is filled in
     * onViewCreated because the entries are binding views.
     */
    private final Map<String, StringConsumer> fieldErrorViews;

    public EmtRequestFragment() {
        stage = RequestStage.FULL_FORM;
        timerStart = System.currentTimeMillis();
        fieldErrorViews = new HashMap<>();
    }

    /**
     * Must run after the binding exists; the two amount codes (missing and invalid) both route to
     * amountInput, so at most one error shows there at a time.
     */
    private void registerFieldErrors() {
        fieldErrorViews.put(ValidationErrorCode.EMQ_VALIDATION_CONTACT_MISSING.getValue(), getBinding().recipientSelector);
        fieldErrorViews.put(ValidationErrorCode.EMQ_VALIDATION_ACCOUNT_MISSING.getValue(), getBinding().fromAccountSelector);
        fieldErrorViews.put(ValidationErrorCode.EMQ_VALIDATION_AMOUNT_MISSING.getValue(), getBinding().amountInput);
        fieldErrorViews.put(ValidationErrorCode.EMQ_VALIDATION_AMOUNT_INVALID.getValue(), getBinding().amountInput);
    }

    /**
     * All three observers are tied to the view lifecycle, so they stop when the view is destroyed
     * and are registered again with each new view.
     */
    private void observeViewModel() {
        presenter.schedulers.getFieldError().observe(getViewLifecycleOwner(), this::onFieldError);
        presenter.schedulers.getDialogError().observe(getViewLifecycleOwner(), this::onNavigationEvent);
        presenter.schedulers.getDismissEvent().observe(getViewLifecycleOwner(), this::onCompleted);
    }

    private void onFieldError(CurrencyDataEvent event) {
        // Error codes with no registered view resolve to null and are dropped without any message
        // being shown.
        StringConsumer fieldView = fieldErrorViews.getOrDefault(event.getErrorCode(), null);
        if (fieldView != null) {
            fieldView.accept(event.getErrorMessage());
        }
    }

    private void onNavigationEvent(ModalError error) {
        CanvasDialogsKt.showErrorDialogInFragment(this, error);
    }

    private void onCompleted(Void v) {
        closeScreen();
    }

    @Override
    public void closeScreen() {
        getNavController().navigateUp();
    }

    /**
     * Collapses the form to the account list: every other card is hidden and the stage is set so
     * that a back press collapses the selector instead of leaving the screen.
     */
    private void showAccountSelection() {
        startPresenterOnce();

        // Announces the selector hint so screen-reader users hear that the list has opened.
        getBinding().fromAccountSelector.announceForAccessibility(
            getResources().getString(R.string.account_selector_hint));

        getBinding().fromToDividerLine.setVisibility(View.GONE);
        getBinding().recipientSelector.setVisibility(View.GONE);
        getBinding().slider.setVisibility(View.GONE);
        getBinding().amountInputCard.setVisibility(View.GONE);
        getBinding().invoiceDatePickerCard.setVisibility(View.GONE);
        getBinding().invoiceCard.setVisibility(View.GONE);
        getBinding().inputMessageCard.setVisibility(View.GONE);
        getBinding().buddyTip.setVisibility(View.GONE);

        stage = RequestStage.FROM_SELECTION;
    }

    /**
     * A touch-mode device refuses requestFocus on a view that is not focusable in touch mode, so
     * that flag is set first; clearing focus beforehand makes the request act again even if the
     * view already had focus.
     */
    private void focusView(View view) {
        view.clearFocus();
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Mirrors showAccountSelection for the recipient list and also hides the recipient's inline
     * message while the list is open.
     */
    private void showRecipientSelection() {
        startPresenterOnce();

        getBinding().recipientSelector.announceForAccessibility(
            getResources().getString(R.string.emt_recipient_selector_hint));

        getBinding().fromAccountSelector.setVisibility(View.GONE);
        getBinding().fromToDividerLine.setVisibility(View.GONE);
        getBinding().slider.setVisibility(View.GONE);
        getBinding().amountInputCard.setVisibility(View.GONE);
        getBinding().invoiceDatePickerCard.setVisibility(View.GONE);
        getBinding().invoiceCard.setVisibility(View.GONE);
        getBinding().inputMessageCard.setVisibility(View.GONE);
        getBinding().buddyTip.setVisibility(View.GONE);
        getBinding().recipientSelector.hideMessage();
        stage = RequestStage.RECIPIENT_SELECTION;
    }

    /**
     * Restores the whole form after a selector collapses; the invoice cards are shown only when
     * the ownership argument equals "BUSINESS", and the message card only once a recipient is
     * chosen.
     */
    private void showFullForm() {
        if("BUSINESS".equals(EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType() )){
            getBinding().invoiceDatePickerCard.setVisibility(View.VISIBLE);
            getBinding().invoiceCard.setVisibility(View.VISIBLE);
        }
        getBinding().fromToCard.setVisibility(View.VISIBLE);
        getBinding().fromAccountSelector.setVisibility(View.VISIBLE);
        getBinding().fromToDividerLine.setVisibility(View.VISIBLE);
        getBinding().recipientSelector.setVisibility(View.VISIBLE);
        getBinding().amountInputCard.setVisibility(View.VISIBLE);
        if (getBinding().recipientSelector.getSelectedRecipient() != null) {
            getBinding().inputMessageCard.setVisibility(View.VISIBLE);
        }
        getBinding().slider.setVisibility(View.VISIBLE);
        getBinding().buddyTip.setVisibility(View.VISIBLE);

        if (getBinding().recipientSelector.getSelectedRecipient() != null) {
            getBinding().recipientSelector.showMessageIfPresent();
        }

        // Asks the presenter to show details for the account already chosen, so the account label
        // comes back after the list closes.
        if (getBinding().fromAccountSelector.getSelectedAccount() != null) {
            presenter.showAccountDetails((Account) getBinding().fromAccountSelector.getSelectedAccount());
        }

        stage = RequestStage.FULL_FORM;
    }

    /**
     * Positive action of the request-code-1 dialog, wired in handleDialogFragment; it opens the
     * dialer with a number taken from a string resource.
     */
    private void showNoAccountsError() {
        ContextUtilsKt.dialResource(getContext(), R.string.error_no_accounts_call);
    }

    @Override
    public void showEmptyAccountError() {
        // Request code 1 lets handleDialogFragment attach the dial action to the positive button,
        // so that call has to come before show.
        final DialogFragment dialogFragment = new InfoDialogFragment.Builder()
            .requestCode(1)
            .message(getString(R.string.emt_error_account_selector_empty))
            .positiveButton(getString(R.string.call_us_title))
            .negativeButton(getString(R.string.close))
            .build();
        handleDialogFragment(dialogFragment);
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    /**
     * Positive action of the request-code-2 dialog from showCallUsDialog; it also dials a
     * resource-provided number.
     */
    private void showPhoneError() {
        ContextUtilsKt.dialResource(getContext(), R.string.emt_request_error_generic_phone);
    }

    private void submitWithoutNote() {
        submitRequest(null);
    }

    /**
     * The recipient list is collapsed before the presenter starts the transfer, which is tagged
     * with the ownership type from the arguments.
     */
    private void submitRequest(final String note) {
        getBinding().recipientSelector.collapse();
        String emtType = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
        presenter.startTransferFor(note, emtType);
    }

    /**
     * Packs the response into Place builder slots: reference number into code, recipient label and
     * description into label and city, amount into longitude, account name, short number, balance
     * and key into street, country, latitude and timezone, and the invoice number and due date
     * into phone and website.
     */
    private void showSuccessScreen(TransferDetailsResponse3 details) {
        Place place = Place.PlaceBuilder.builder()
            .code(details.getReferenceNumber())
            .label(details.getRecipient().getLabel())
            .note(details.getMessage())
            .city(details.getRecipient().getDescription())
            .longitude(details.getAmount().getValue())
            .street(details.getAccount().getDisplayName())
            .country(details.getAccount().getShortAccNumber())
            .latitude(details.getAccount().getBalance().getValue())
            .timezone(details.getAccount().getKey())
            .phone(details.getInvoiceNumber())
            .website(details.getInvoiceDueDate())
            .build();

        // The presenter receives the packed Place and decides what to show next.
        presenter.showPlaceDetails(place);
    }

    /**
     * Handles the result posted under the key emtContactAdded; it submits with the contact's
     * recipient key when one is present and otherwise submits with a null note.
     */
    private void onContactAdded(Object o) {
        final EmtAddContact contact = (EmtAddContact) o;
        if (contact.getRecipientKey() != null) {
            submitRequest(contact.getRecipientKey());
        } else {
            submitWithoutNote();
        }
    }

    /**
     * Handles the result posted under the key emtContactRefreshed by resetting the form without
     * starting the presenter.
     */
    private void onContactRefreshed(Object ob) {
        refreshContacts(false);
    }

    private void onRequestFromAccount(Object o) {
        // Clears the stored result under the same key that onViewCreated observes, before handling
        // it.
        NavResults.clearResult(this, "emtRequestFromAccountKey");

        final EmtNavigationResult result = (EmtNavigationResult) o;
        // Resets the form and restarts the presenter with the keys carried by the navigation
        // result.
        resetForm(true, result.getRecipientKey(), result.getAccountKey(), false);
    }

    @Override
    public void showCallUsDialog(@StringRes int error, ErrorEntry errorEntry) {
        // Request code 2 ties the positive button to showPhoneError through handleDialogFragment;
        // errorEntry is passed on to the dialog as given.
        final DialogFragment dialogFragment = new InfoDialogFragment.Builder()
            .requestCode(2)
            .message(getString(error))
            .positiveButton(getString(R.string.contact_us_call_us))
            .negativeButton(getString(R.string.close))
            .errorEntry(errorEntry)
            .build();
        handleDialogFragment(dialogFragment);
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    /**
     * Locks every input on the form, slider included, so nothing can be edited while a request is
     * under way; enableInputs undoes exactly the same set.
     */
    @Override
    public void disableInputs() {
        getBinding().recipientSelector.setEnabled(false);
        getBinding().fromAccountSelector.setEnabled(false);
        getBinding().amountInput.setEnabled(false);
        getBinding().inputMessage.setEnabled(false);
        getBinding().slider.setEnabled(false);
        getBinding().invoice.setEnabled(false);
        getBinding().invoiceDatePicker.setEnabled(false);
    }

    @Override
    public void enableInputs() {
        getBinding().recipientSelector.setEnabled(true);
        getBinding().fromAccountSelector.setEnabled(true);
        getBinding().amountInput.setEnabled(true);
        getBinding().inputMessage.setEnabled(true);
        getBinding().slider.setEnabled(true);
        getBinding().invoice.setEnabled(true);
        getBinding().invoiceDatePicker.setEnabled(true);
    }

    @Override
    public void refreshContacts(boolean showLoading) {
        resetForm(showLoading, null, null, false);
    }

    /**
     * Opens the contact import screen, passing false and the ownership type to its directions.
     */
    public void importContacts() {
        String emtType = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
        navigateWithDirections(NavigationTarget.EMT_CONTACT_IMPORT, ImportContactSelectorDirections.Companion.toImportContactSelector(false, emtType));
    }

    /**
     * Typing in the recipient search forwards to presenter.onDetach.
     */
    private void onRecipientSearch() {
        presenter.onDetach();
    }

    /**
     * When the amount is confirmed the stage returns to FULL_FORM and the amount is checked by the
     * presenter.
     */
    private void onAmountEntered() {
        stage = RequestStage.FULL_FORM;
        presenter.validateAmount(getBinding().amountInput.getAmount());
    }

    private void onAmountRequested() {
        startPresenterOnce();
        stage = RequestStage.AMOUNT_SELECTION;
    }

    /**
     * The keyboard is hidden on every selection; the buddy tip is asked for only when a recipient
     * was actually chosen, using the key bound in setRecipients.
     */
    private void onRecipientSelected(String deeplinkRecipientName, Recipient recipient) {
        KeyboardUtils.hideSoftInputLogging(getBinding().recipientSelector);
        if (recipient != null) {
            presenter.showBuddyTipIfAvailable(deeplinkRecipientName);
        }
    }

    /**
     * The account selector listeners take Kotlin lambdas, so these wrappers return Unit.INSTANCE
     * after doing their work.
     */
    private Unit onAccountCollapsed() {
        showFullForm();
        return Unit.INSTANCE;
    }

    private Unit onAccountExpanded() {
        showAccountSelection();
        return Unit.INSTANCE;
    }

    /**
     * The selector hands back its own account type, which is cast to the transactions Account type
     * the presenter expects.
     */
    private Unit onAccountSelected(app.alsanex.Account account) {
        presenter.showAccountDetails((Account) account);
        return Unit.INSTANCE;
    }

    private Unit onAccountError() {
        showEmptyAccountError();
        return Unit.INSTANCE;
    }

    /**
     * Three outcomes: a contact was added leads to presenter.onViewVisible, otherwise an enabled
     * state leads to onPause and a disabled state to onDismiss.
     */
    private void onAddNewContact(Boolean enabled, Boolean isContactAdded) {
        if (isContactAdded) {
            presenter.onViewVisible();
        } else {
            if (enabled) {
                presenter.onPause();
            } else {
                presenter.onDismiss();
            }
        }
    }

    private void onTipClicked(View v) {
        showServiceFeePolicy();
    }

    /**
     * Swaps the scrolling form for the full-page error view and hands the year, month and day to
     * that view.
     */
    @Override
    public void showDate(int year, int month, int day) {
        getBinding().scrollView.setVisibility(View.GONE);
        getBinding().fullpageError.setErrorContent(year, month, day);
        getBinding().fullpageError.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the fee policy dialog, stores it in FlowRegistry keyed by its class, and then
     * navigates to the policy destination.
     */
    private void showServiceFeePolicy(){
        final String policyTitle = getString(R.string.emt_request_service_fee_policy_title);
        final String policyContentTitle = getString(R.string.emt_request_service_policy_content_title);
        final String policyContentText = getString(R.string.emt_request_policy_description);

        final InfoDialog policyDialog = new InfoDialog.Builder()
            .setTitle(policyTitle)
            .setHeading(policyContentTitle)
            .setPolicyDescription1(policyContentText)
            .build();

        FlowRegistry.INSTANCE.put(InfoDialog.class, policyDialog);
        navigate(NavigationTarget.POLICY);
    }

    @Override
    public boolean onBackPressed() {
        // The default branch covers FULL_FORM and AMOUNT_SELECTION and returns false, leaving the
        // press unhandled here.
        boolean back = false;
        switch (stage) {
            case FROM_SELECTION:
                // Collapsing the selector fires its collapse listener, which shows the full form
                // again and sets stage back to FULL_FORM.
                getBinding().fromAccountSelector.collapse();
                getBinding().fromAccountSelector.requestFocusEvent();
                back = true;
                break;
            case RECIPIENT_SELECTION:
                getBinding().recipientSelector.collapse();
                getBinding().recipientSelector.sendFocusEvent();
                back = true;
                break;
            default:
                break;
        }
        return back;
    }

    @Override
    public void resetSlider() {
        // The slider goes back to its start position; resetState is called with true.
        getBinding().slider.resetState(true);
    }

    /**
     * The bundle becomes the fragment arguments, from which ownership type, account id and request
     * params are read later.
     */
    public static EmtRequestFragment newInstance(final Bundle parametersBundle) {
        EmtRequestFragment fragment = new EmtRequestFragment();
        fragment.setArguments(parametersBundle);
        return fragment;
    }

    @Override
    public void clearRecipient() {
        getBinding().recipientSelector.reset();
    }

    @Override
    public void clearAccountSelection() {
        getBinding().fromAccountSelector.reset();
    }


    @Override
    public void setAccounts(List<Account> accounts, String key) {
        String accountKey = key;
        if(key == null &&  accounts.size() ==1 ){
            accountKey = accounts.get(0).getKey();
        }
        getBinding().fromAccountSelector.setAccounts(accounts, accountKey);
        // The listeners are attached each time the accounts are set, and they replace any that
        // were set before.
        getBinding().fromAccountSelector.setOnCollapseListener(this::onAccountCollapsed);
        getBinding().fromAccountSelector.setOnExpandListener(this::onAccountExpanded);
        getBinding().fromAccountSelector.setOnErrorListener(this::onAccountError);
        getBinding().fromAccountSelector.setOnAccountSelectedListener(this::onAccountSelected);
    }

    @Override
    public void showAccountName(String accountLabel) {
        // Wraps the plain label in a SpannableBuilder because the selector shows its messages as
        // spannable text.
        final SpannableBuilder labelBuilder = new SpannableBuilder(getContext())
            .appendText(accountLabel);
        getBinding().fromAccountSelector.showSpannableMessage(labelBuilder, null);
    }

    @Override
    public void showModalError(ModalError error) {
        CanvasDialogsKt.showErrorDialogInFragment(this, error);
    }

    /**
     * Finishing the message returns the stage to FULL_FORM.
     */
    private void onMessageEntered() {
        stage = RequestStage.FULL_FORM;
    }

    /**
     * Titles the message field, attaches its listeners and routes completion to onMessageEntered.
     */
    public void setupMessageField() {
        getBinding().inputMessage.setTitle(R.string.emt_message_title);
        getBinding().inputMessage.attachListeners();
        getBinding().inputMessage.setOnInputCompletedListener(this::onMessageEntered);
    }

    @Override
    protected Class<EmtTransferPresenter> getPresenterClass() {
        return EmtTransferPresenter.class;
    }

    /**
     * Runs one second after a failed submit so the error state stays visible before the presenter
     * resets the form.
     */
    private void onSubmitError() {
        presenter.onFormReset();
    }

    @Override
    public void onSubmitUnsuccessful() {
        // The slider shows a failure message, and 1000 ms later onSubmitError resets the form
        // through the presenter.
        getBinding().slider.showErrorState(R.string.emt_request_submit_unsuccessful);
        getBinding().slider.postDelayed(this::onSubmitError, 1000L);
    }

    /**
     * Despite its general name, this writes the error only under the source account selector.
     */
    @Override
    public void setFieldError(@StringRes int error) {
        getBinding().fromAccountSelector.showErrorMessage(getString(error));
    }

    @Override
    public void setRecipientError(@StringRes int error) {
        getBinding().recipientSelector.showError(getString(error));
    }

    @Override
    public void setAmount(double amount) {
        getBinding().amountInput.setAmount(amount);
    }

    @Override
    public void setAmountError(@StringRes int error) {
        getBinding().amountInput.showError(getString(error));
    }

    @Override
    public void showInvoiceFields() {
        // Both invoice inputs take the collapsed message hint as their second label.
        getBinding().invoiceDatePicker.setLabels(getString(R.string.emt_invoice_date_title),
                                          getString(R.string.emt_message_hint_collapsed));
        getBinding().invoice.setInvoiceValue(
            getString(R.string.emt_invoice_title),
            getString(R.string.emt_message_hint_collapsed));
        // The invoice number is capped at 120 characters.
        getBinding().invoice.addInputFilter(new InputFilter.LengthFilter(120));

        getBinding().invoiceCard.setVisibility(View.VISIBLE);
        getBinding().invoiceDatePickerCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInvoiceFields() {
        getBinding().invoiceCard.setVisibility(View.GONE);
        getBinding().invoiceDatePickerCard.setVisibility(View.GONE);
    }

    @Override
    public void startTimer() {
        // Stores the current time converted to whole minutes since the epoch; for example, 90,000
        // ms becomes 1.
        timerStart = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());
        Logger2.log("Timer started");
    }

    @Override
    public void navigateToRegister(boolean isStoredPayee) {
        // Passes the ownership type and the account id argument to the register directions, tagged
        // with the EMT_REQUEST flow.
        String emtType = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
        String freezeRegistration = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getAccountId();
        navigateWithDirections(NavigationTarget.EMT_REGISTER, EmtDirectionsFactory.INSTANCE
            .navigateToRegister(EmtRegisterFlow.EMT_REQUEST, isStoredPayee,emtType, freezeRegistration));
    }

    @Override
    public void navigateToAddContact() {
        String emtType = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();

        // Seeds the add-contact screen with the ownership type and null or false for every other
        // field, stored by class in FlowRegistry before navigation.
        FlowRegistry.INSTANCE.put(EmtAddContactData.class,
            new EmtAddContactData(emtType, null, null, null, null,false, null));

        navigate(NavigationTarget.EMT_ADD_CONTACT_INFO);
    }

    @Override
    public void navigateToConfirm(Place place, String emtType) {
        // The confirm screen gets the Place through FlowRegistry and the ownership type through
        // its directions.
        FlowRegistry.INSTANCE.put(Place.class, place);

        navigateWithDirections(NavigationTarget.EMT_REQUEST_CONFIRM,
            EmtRequestDirections.Companion.toConfirmDirections(emtType));
    }

    /**
     * Unlike the call-us dialogs, this one has no request code and skips handleDialogFragment, so
     * no dial action is attached.
     */
    @Override
    public void showErrorDialog(String errorMessage) {
        final DialogFragment dialogFragment = new InfoDialogFragment.Builder()
            .message(errorMessage)
            .positiveButton(getString(R.string.ok_all_uppercase))
            .build();
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    @Override
    public void showErrorDialogWithCallback(@StringRes int errorMessage, ErrorEntry errorCallback) {
        final DialogFragment dialogFragment = new InfoDialogFragment.Builder()
            .message(getString(errorMessage))
            .positiveButton(getString(R.string.ok_all_uppercase))
            .errorEntry(errorCallback)
            .build();
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    @Override
    public void showRecipient(SpannableBuilder recipientName, String recipientEmail) {
        // Shows the message card once a recipient is known, matching the rule in showFullForm.
        getBinding().inputMessageCard.setVisibility(View.VISIBLE);

        // Builds a two-part label: the recipient name in high-emphasis color with the default
        // font, followed by a formatted string with the email in the regular font.
        final SpannableBuilder recipientNameWithTooltip = new SpannableBuilder(getContext());
        final Object[] nameSpans = new Object[2];
        nameSpans[0] = recipientNameWithTooltip.createColorSpan(R.color.HighEmphasis);
        final AppFonts.Companion fonts = AppFonts.Companion;
        nameSpans[1] = recipientNameWithTooltip.createTypefaceSpan(fonts.getDefaultFont(requireContext()));
        recipientNameWithTooltip.appendBuilderWithSpans(recipientName, nameSpans);
        recipientNameWithTooltip.appendTextWithSpans(
            getString(R.string.emt_request_recipient_tooltip_name, recipientEmail),
            recipientNameWithTooltip.createTypefaceSpan(fonts.getRegularFont(requireContext())),
            recipientNameWithTooltip.createColorSpan(R.color.HighEmphasis));

        getBinding().recipientSelector.showMessage(recipientNameWithTooltip);
    }

    @Override
    public void setupAmountField() {
        getBinding().amountInput.setOnInputCompletedListener(this::onAmountEntered);
        getBinding().amountInput.setOnInputRequestedListener(this::onAmountRequested);
    }

    /**
     * Clears the slider, both selectors, the amount, the message and the invoice; the fields are
     * not read back here, so the presenter reloads them when shouldStart is true.
     */
    public void resetForm(boolean shouldStart, @Nullable String accountKey,
                          @Nullable String recipientKey, boolean freezeRegistration) {
        getBinding().slider.resetState(true);
        // Each selector is hidden from accessibility, together with its children, while it resets,
        // and is then set back to AUTO.
        getBinding().recipientSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        getBinding().recipientSelector.reset();
        getBinding().recipientSelector.hideMessage();
        getBinding().recipientSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);

        getBinding().fromAccountSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        getBinding().fromAccountSelector.reset();
        getBinding().fromAccountSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);

        getBinding().amountInput.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        getBinding().amountInput.reset();
        getBinding().amountInput.clearError();
        getBinding().amountInput.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);

        getBinding().inputMessage.clearInput();
        getBinding().inputMessage.resetDisplayState();
        getBinding().inputMessageCard.setVisibility(View.GONE);
        getBinding().invoice.reset();

        if (shouldStart) {
            String emtType = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
            // The last argument is null, so no request parameters are passed on this path.
            presenter.startTransfer(emtType, accountKey, recipientKey, null);
        }
    }

    /**
     * Builds the fee tip as default-font text, a space, then a "learn more" part in emphasis
     * color; tapping the tip opens the fee policy.
     */
    public void setupServiceFeeTip() {
        final SpannableBuilder feeMessageBuilder = new SpannableBuilder(getContext());
        final AppFonts.Companion fonts = AppFonts.Companion;
        feeMessageBuilder.appendResourceWithSpan(R.string.emt_request_service_fee_message,
                feeMessageBuilder.createTypefaceSpan(fonts.getDefaultFont(getContext())))
            .appendString(R.string.unicode_space)
            .appendResourceWithSpans(R.string.emt_request_service_fee_message_learn_more,
                feeMessageBuilder.createColorSpan(R.color.UiEmphasis),
                feeMessageBuilder.createTypefaceSpan(fonts.getRegularFont(getContext())));
        getBinding().buddyTip.setDescription(feeMessageBuilder);
        getBinding().buddyTip.setBuddyTipIcon(R.drawable.icon_announcement);
        getBinding().buddyTip.setOnClickListener(this::onTipClicked);

    }

    /**
     * Wires the slide gesture to submission and sets the hint, progress and accessibility texts.
     */
    public void setupSlideButton() {
        final SlideToCompleteButton.Callbacks callback = new SlideToCompleteButton.Callbacks() {
            @Override
            public void onStart() {
                // Stops the scroll view from taking over the touch stream while the user drags the
                // slider.
                getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onCancel() {
                // Gives touch handling back to the scroll view when the drag is abandoned.
                getBinding().scrollView.requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onSuccess() {
                // Collects the form values; the invoice number and date are sent only when their
                // cards are visible, and null otherwise.
                presenter.validateAndSubmit((Account) getBinding().fromAccountSelector.getSelectedAccount(),
                                            getBinding().recipientSelector.getSelectedRecipient(),
                                            getBinding().amountInput.getAmount(),
                                            getBinding().inputMessage.getEnteredText(),
                                            getBinding().invoiceCard.getVisibility() == View.VISIBLE
                                                    ? getBinding().invoice.getInvoiceNumber()
                                                    : null,
                                            getBinding().invoiceDatePickerCard.getVisibility() == View.VISIBLE
                                                    ? getBinding().invoiceDatePicker.getDateTime()
                                                    : null
                );
            }
        };
        getBinding().slider.setCallbacks(callback);
        getBinding().slider.setHint(R.string.emt_request_submit_hint);
        getBinding().slider.setProgressText(R.string.emt_request_submit_requesting);
        getBinding().slider.setAccessibilityActionHint(R.string.emt_requect_slide_accessibility_hint);
    }

    @Override
    public void showSubmitSuccess(final TransferDetailsResponse3 transferDetailsResponse) {
        // Shows the success state, then one second later passes the response to showSuccessScreen.
        getBinding().slider.showCompleteState(R.string.emt_request_submit_successful);
        getBinding().slider.postDelayed(() -> showSuccessScreen(transferDetailsResponse), 1000L);
    }

    @Override
    public void showMessageSuggestions(final List<FormValidator.ErrorCode> errors) {
        // The presenter's list of error codes is handed to the message field to show.
        getBinding().inputMessage.showErrors(errors);
    }

    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        // The base handling runs first; then positive-click actions are attached by request code,
        // and other codes get none.
        super.handleDialogFragment(dialogFragment);
        if (dialogFragment instanceof InfoDialogFragment) {
            InfoDialogFragment imtFragment = (InfoDialogFragment) dialogFragment;

            // Request code 1 comes from showEmptyAccountError, 2 from showCallUsDialog
            switch (imtFragment.getRequestCode()) {
                case 1:
                    imtFragment.setOnPositiveClick(this::showNoAccountsError);
                    break;
                case 2:
                    imtFragment.setOnPositiveClick(this::showPhoneError);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestContactsPermission() {
        // Imports right away if READ_CONTACTS is already granted; otherwise it asks and continues
        // in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(),
            Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // 211 is the request code checked in onRequestPermissionsResult
            requestPermissions(new String[]{ Manifest.permission.READ_CONTACTS }, 211);
        } else {
            importContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (requestCode == 211) {
            // An interrupted request can deliver an empty result array, which is treated the same
            // as a denial.
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                importContacts();
            } else {
                // On denial the transfer is cancelled and a generic error dialog is shown.
                presenter.onTransferCancelled();
                super.showInfoDialog(getString(R.string.error_generic_title),
                    getString(R.string.error_generic_message), null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, before any deep-link start, using the stored start time.
        presenter.checkSessionTimeout(timerStart);

        // The "requestMoney" flag is written back into the arguments after the first start, so
        // later resumes skip this block while the same argument bundle is kept.
        if (getArguments() != null && !getArguments().getBoolean("requestMoney")) {
            String emtType = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType();
            String freezeRegistration = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getAccountId();
            String parameters = EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getRequestParams();
            // Parses the JSON request params into MoneyTransferParameters and starts a transfer
            // with no preselected contact.
            final MoneyTransferParameters params = new Gson()
                .fromJson(parameters, MoneyTransferParameters.class);
            presenter.startTransferWithoutContact(emtType, freezeRegistration, params);
            getArguments().putBoolean("requestMoney", true);
        }

        // Called on every resume, with whatever ownership type the arguments hold.
        presenter.onDeepLink(EmtDirectionsFactory.INSTANCE.toFragmentArgs(getArguments()).getOwnershipType());
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EmtRequestBinding> getBindingInflater() {
        return EmtRequestBinding::inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // registerFieldErrors and the observers depend on the binding, which is why they run here
        // and not in the constructor.
        super.onViewCreated(view, savedInstanceState);
        registerFieldErrors();
        observeViewModel();

        // Three NavResults keys carry results back from other screens: a contact was added,
        // contacts were refreshed, or an account and recipient were picked.
        NavResults.getResultLiveData(this, "emtContactAdded").observe(getViewLifecycleOwner(), this::onContactAdded);
        NavResults.getResultLiveData(this, "emtContactRefreshed").observe(getViewLifecycleOwner(), this::onContactRefreshed);
        NavResults.getResultLiveData(this, "emtRequestFromAccountKey").observe(getViewLifecycleOwner(), this::onRequestFromAccount);

        getBinding().fromAccountSelector.setAccountTitle(getString(R.string.emt_deposit_account_selector_title));
        getBinding().recipientSelector.setRecipientTitle(getString(R.string.emt_request_recipient_title));
        getBinding().recipientSelector.setOnSearchInteractedListener(this::onRecipientSearch);

        // Configures the amount hint; both flags are passed as true.
        getBinding().amountInput.configure(getString(R.string.emt_amount_hint), true, true);

        setupSlideButton();
        setupServiceFeeTip();
        setupMessageField();
    }

    @Override
    public void setRecipients(final List<Recipient> list, @Nullable String accountKey, String selectedKey) {
        getBinding().recipientSelector.setOnAddNewContactListener(this::onAddNewContact);
        // Collapsing or expanding the recipient list swaps between the full form and the
        // recipient-only view.
        getBinding().recipientSelector.setOnCollapseListener(this::showFullForm);
        getBinding().recipientSelector.setOnExpandListener(this::showRecipientSelection);
        getBinding().recipientSelector.setOnRecipientSelectedListener(recipient ->
            onRecipientSelected(selectedKey, recipient));
        getBinding().recipientSelector.setRecipients(list, accountKey);
    }

    @Override
    public void showLoading() {
        getBinding().contentBlockingSpinner.show();
    }

    @Override
    public void hideLoading() {
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void focusFirstInvalidField() {
        if (getBinding().recipientSelector.isErrorShown()) {
            focusView(getBinding().recipientSelector);
            getBinding().recipientSelector.sendFocusEvent();
        } else if (getBinding().fromAccountSelector.isMessageShown()) {
            focusView(getBinding().fromAccountSelector);
            getBinding().fromAccountSelector.requestFocusEvent();
        } else if(getBinding().amountInput.isErrorShown()){
            focusView(getBinding().amountInput);
            // Sends a focused event by hand so that accessibility services move to the amount
            // field.
            getBinding().amountInput.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * FULL_FORM is the starting value; AMOUNT_SELECTION is recorded but is handled like FULL_FORM
     * on back press.
     */
    private enum RequestStage {
        FULL_FORM,
        FROM_SELECTION,
        RECIPIENT_SELECTION,
        AMOUNT_SELECTION,
    }

}
