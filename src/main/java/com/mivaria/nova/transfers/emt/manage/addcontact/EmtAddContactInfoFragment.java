/*
 * Hosts the add-contact form screen and acts as AddContactInfoView for AddContactPresenter. On
 * view creation it wires error targets, observers, focus-lost validators and the debounced
 * continue button, loads any prefill data from FlowRegistry, then calls presenter.initialize. The
 * notify-by spinner's selection, tracked in contactMethod, decides which inputs are visible and
 * which presenter submit variant runs. Dictionary-driven field errors arrive through the
 * presenter's errorDispatcher and are routed to inputs via errorViewMap. On success it stores the
 * entered data in FlowRegistry and navigates to the confirm step.
 */
package com.mivaria.nova.transfers.emt.manage.addcontact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog2.CanvasDialogsKt;
import app.contacts.DebouncedClickListener;
import app.model.EmtAddContactData;
import app.model.NotificationMethod;
import app.ui.binding.AddContactInformationBinding;
import app.dialog.InfoDialogFragment;
import app.validation2.ValidationErrorCode;
import app.callback.StringConsumer;
import app.navigation3.FlowRegistry;
import app.ui2.BaseViewModelFragment;
import app.ui2.CurrencyDataEvent;
import app.navigator.destination.NavigationTarget;
import app.di.pricing.FormValidator;

import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;
import com.mivaria.nova.transfers.emt.manage.addcontact.ui.ContactPhoneInputComponent;

import emt.contact.EmtAddContactInfoFragmentArgs;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

import modalerror.ErrorEntry;
import modalerror.ModalError;

import app.payments.model.ImportedContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmtAddContactInfoFragment extends BaseViewModelFragment<AddContactPresenter, AddContactInformationBinding> implements AddContactInfoView {

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Keys are validation code values and values are the input components that display the
     * matching error text. Both name codes map to the name input and both mobile codes map to the
     * phone input.
     */
    private final Map<String, StringConsumer> errorViewMap = new HashMap<>();
    /**
     * Set only from FlowRegistry prefill data; when none exists they stay null, and prefillForm
     * hides the email and phone inputs.
     */
    @Nullable private String contactId;
    @Nullable private String contactName;
    @Nullable private String contactEmail;
    @Nullable private String contactPhone;
    private String contactMethod;
    /**
     * Loaded from a resource array in onViewCreated. Indexes 0, 1 and 2 are matched against the
     * email, SMS and email-and-SMS methods, so the array needs at least three entries.
     */
    String[] notifyOptions;

    @Override
    protected Class<AddContactPresenter> getPresenterClass() {
        return AddContactPresenter.class;
    }

    @Override
    public void showContacts(List<ImportedContact> contacts) { }

    private void onSubmitClicked(View v) {
        submitContact();
    }

    private Unit moveFocusToEmail() {
        return getBinding().contactEmailInputComponent.showKeyboard();
    }

    /**
     * Field errors whose code has no registered input are dropped silently.
     */
    private void showFieldError(CurrencyDataEvent event) {
        String key = event.getErrorCode();
        String value = event.getErrorMessage();
        StringConsumer errorField = errorViewMap.getOrDefault(key, null);
        if (errorField != null) {
            errorField.accept(value);
        }
    }

    private void handleDialogEvent(ModalError modalError) {
        CanvasDialogsKt.showErrorDialogInFragment(this, modalError);
    }

    /**
     * The dismiss event is answered with the generic error display.
     */
    private void onComplete(Void unused) {
        showGenericError();
    }

    /**
     * Must run before observeViewModel so field errors that arrive find their target inputs.
     */
    private void registerErrorViews() {
        errorViewMap.put(ValidationErrorCode.EMS_VALIDATION_NAME_MISSING.getValue(), getBinding().contactNameInputComponent);
        errorViewMap.put(ValidationErrorCode.EMI_VALIDATION_NAME_MAX_CHARS_EXCEED.getValue(), getBinding().contactNameInputComponent);

        errorViewMap.put(ValidationErrorCode.EMS_VALIDATION_EMAIL_MISSING.getValue(), getBinding().contactEmailInputComponent);

        errorViewMap.put(ValidationErrorCode.EMS_VALIDATION_CONTACT_METHOD_MISSING.getValue(), getBinding().notifyComponent);

        errorViewMap.put(ValidationErrorCode.EMS_VALIDATION_MOBILE_NUMBER_MISSING.getValue(), getBinding().contactPhoneInputComponent);
        errorViewMap.put(ValidationErrorCode.EMS_VALIDATION_MOBILE_NUMBER_INVALID.getValue(), getBinding().contactPhoneInputComponent);
    }

    private void observeViewModel() {
        presenter.errorDispatcher.getFieldError().observe(getViewLifecycleOwner(), this::showFieldError);
        presenter.errorDispatcher.getDialogError().observe(getViewLifecycleOwner(), this::handleDialogEvent);
        presenter.errorDispatcher.getDismissEvent().observe(getViewLifecycleOwner(), this::onComplete);
    }

    private void setupTitleBar() {
        getBinding().addContactsTitleBar.setTitleBarTextRes(R.string.add_contact_titlebar_text);
        getBinding().addContactsTitleBar.initialize();
    }

    /**
     * Shows the passed text as the phone input's error and, when the input already holds text,
     * moves the cursor to its end.
     */
    private void fillPhoneNumber(String errorMessage) {
        ContactPhoneInputComponent view = getBinding().contactPhoneInputComponent;
        view.showError(errorMessage);

        if (view.getText() != null && !view.getText().toString().isEmpty()) {
            view.setSelection(view.getText().toString().length());
        }
    }

    /**
     * Handles each spinner emission and the prefill call. A null selection falls back to the email
     * type, so the email-only layout is applied.
     */
    private void onContactMethodChanged(CharSequence selectViewText) {
        //Selected value of the notify-by spinner, defaults to email
        contactMethod = ( selectViewText != null ) ? selectViewText.toString()
                : NotificationMethod.EMAIL.getType();

        int changeVisibilityType = -1;
        // A method matches either its localized label at the fixed index or the NotificationMethod
        // type, ignoring case. For example, "sms" matches the second branch even when the label
        // differs.
        if (notifyOptions[0].equals(contactMethod) || NotificationMethod.EMAIL.getType().equalsIgnoreCase(contactMethod)) {
            getBinding().contactEmailInputComponent.setVisibility(View.VISIBLE);
            getBinding().contactPhoneInputComponent.setVisibility(View.GONE);
            changeVisibilityType = 0;
        } else if (notifyOptions[1].equals(contactMethod)
                || NotificationMethod.SMS.getType().equalsIgnoreCase(contactMethod)) {
            getBinding().contactEmailInputComponent.setVisibility(View.GONE);
            getBinding().contactPhoneInputComponent.setVisibility(View.VISIBLE);
            changeVisibilityType = 1;
        } else if (notifyOptions[2].equals(contactMethod)
                || NotificationMethod.EMAIL_SMS.getType().equalsIgnoreCase(contactMethod)) {
            getBinding().contactEmailInputComponent.setVisibility(View.VISIBLE);
            getBinding().contactPhoneInputComponent.setVisibility(View.VISIBLE);
            changeVisibilityType = 2;
        }
        // When nothing matches, both visibility and the spinner position stay as they were.
        if (changeVisibilityType != -1) {
            getBinding().notifyComponent.setItemByPosition(changeVisibilityType);
        }
    }

    /**
     * Validates only while resumed, so focus changes during pause or teardown do not trigger
     * presenter checks. It returns Unit for the Kotlin callback.
     */
    private Unit validateEmailOnFocusLost() {
        if (isResumed()) {
            presenter.checkEmailOnBlur(getBinding().contactEmailInputComponent.getText().toString());
        }

        return Unit.INSTANCE;
    }

    private Unit validateNameOnFocusLost() {
        if (isResumed()) {
            presenter.checkNameOnBlur(getBinding().contactNameInputComponent.getText().toString());
        }

        return Unit.INSTANCE;
    }

    private Unit validatePhoneOnFocusLost() {
        if (isResumed()) {
            // The raw phone number is validated, not the formatted display text.
            presenter.checkPhoneOnBlur(getBinding().contactPhoneInputComponent.getRawPhoneNumber().toString());
        }

        return Unit.INSTANCE;
    }

    /**
     * Picks the presenter variant from contactMethod, always with the override off. Any value
     * matching neither email nor SMS goes to submitEmailAndSms; a null contactMethod fails both
     * equality checks and lands there too.
     */
    protected void submitContact() {
        // Reformats the phone text before the raw number is read below, so both reflect the same
        // input.
        getBinding().contactPhoneInputComponent.setPhoneNumberWithFormatting(getBinding().contactPhoneInputComponent.getText());

        final CharSequence name = getBinding().contactNameInputComponent.getText();
        final CharSequence email = getBinding().contactEmailInputComponent.getText();
        final CharSequence phoneNumber = getBinding().contactPhoneInputComponent.getRawPhoneNumber();

        if (notifyOptions[0].equals(contactMethod) || NotificationMethod.EMAIL.getType().equalsIgnoreCase(contactMethod)) {
            presenter.submitEmailOnly(contactId, name.toString(), contactMethod, email.toString(), false);
        } else if (notifyOptions[1].equals(contactMethod) || NotificationMethod.SMS.getType().equalsIgnoreCase(contactMethod)) {
            presenter.submitSmsOnly(contactId, name.toString(), contactMethod, phoneNumber.toString(), false);
        } else {
            presenter.submitEmailAndSms(contactId, name.toString(), contactMethod, email.toString(), phoneNumber.toString(), false);
        }
    }

    @Override
    public void showNameErrors(List<FormValidator.ErrorCode> errorCodes) {
        getBinding().contactNameInputComponent.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().contactNameInputComponent.showErrors(errorCodes);
    }

    /**
     * Stores the form data in FlowRegistry, keyed by EmtAddContactData, for the confirm
     * destination. Unlike submit, the phone here is the displayed text rather than the raw number.
     */
    @Override
    public void navigateToConfirm(String legalName, Boolean torviDexStatus) {
        FlowRegistry.INSTANCE.put(
                EmtAddContactData.class,
                new EmtAddContactData(
                        contactId,
                        getBinding().contactNameInputComponent.getText().toString(),
                        getBinding().contactEmailInputComponent.getText().toString(),
                        getBinding().contactPhoneInputComponent.getText().toString(),
                        contactMethod,
                        torviDexStatus,
                        legalName)
        );

        navigate(NavigationTarget.EMT_ADD_CONTACT_CONFIRM);
    }

    @Override
    public void showContactMethodErrors(List<FormValidator.ErrorCode> errorCodes) {
        getBinding().notifyComponent.showErrorMessages(errorCodes);
    }

    @Override
    public void showPhoneErrors(List<FormValidator.ErrorCode> errorCodes) {
        getBinding().contactPhoneInputComponent.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().contactPhoneInputComponent.showErrors(errorCodes);
    }

    @Override
    public void showEmailErrors(List<FormValidator.ErrorCode> errorCodes) {
        getBinding().contactEmailInputComponent.announceForAccessibility(getString(R.string.talkback_error));
        getBinding().contactEmailInputComponent.showErrors(errorCodes);
    }

    /**
     * Inputs with no prefilled value are hidden first. The final onContactMethodChanged call then
     * sets visibility by method and overrides that hiding whenever the method matches.
     */
    @Override
    public void prefillForm() {

        getBinding().notifyComponent.setVisibility(View.VISIBLE);

        //Prefill contact name
        if (contactName != null) {
            getBinding().contactNameInputComponent.setText(contactName);
        }

        //Prefill contact email
        if (contactEmail != null && !contactEmail.isEmpty()) {
            getBinding().contactEmailInputComponent.setVisibility(View.VISIBLE);
            getBinding().contactEmailInputComponent.setText(contactEmail);
        } else {
            getBinding().contactEmailInputComponent.setVisibility(View.GONE);
        }

        //Prefill contact phone
        if (contactPhone != null && !contactPhone.isEmpty()) {
            getBinding().contactPhoneInputComponent.setVisibility(View.VISIBLE);
            getBinding().contactPhoneInputComponent.setText(contactPhone);
        } else {
            getBinding().contactPhoneInputComponent.setVisibility(View.GONE);
        }

        getBinding().contactPhoneInputComponent.bindFocusLost(this::validatePhoneOnFocusLost);

        onContactMethodChanged(contactMethod);
    }

    @Override
    public void hideLoading() {
        getBinding().contentBlockingSpinner.hide();
    }

    @Override
    public void showLoading() {
        getBinding().contentBlockingSpinner.show();
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, AddContactInformationBinding> getBindingInflater() {
        return AddContactInformationBinding::inflate;
    }

    @Override
    public void showServerError(String accountType, String name, String email, String phone, boolean remoteFeatureF24, NovaErrorFromDictionaryException novaError) {

    }

    /**
     * Each call shows a new InfoDialogFragment in the child fragment manager, tagged with the
     * dialog class's canonical name.
     */
    @Override
    public void showErrorMessage(int messageId, ErrorEntry errorEntry) {
        DialogFragment dialogFragment = new InfoDialogFragment.Builder()
                .setMessage(getString(messageId))
                .setPositiveButtonText(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .build();

        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    /**
     * Subscribes to the spinner on every start. onViewCreated has already loaded notifyOptions,
     * which onContactMethodChanged relies on.
     */
    @Override
    public void onStart() {
        super.onStart();
        disposables.add(
                getBinding()
                        .notifyComponent
                        .getSpinnerValueSubject()
                        .subscribe(this::onContactMethodChanged, Timber::e)
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear rather than dispose keeps the composite usable, so the next onStart can add a
        // fresh subscription.
        disposables.clear();
    }

    /**
     * Error targets and observers are set up first, the continue button is debounced, and
     * presenter.initialize runs last so that any prefill it triggers sees the values read from
     * FlowRegistry.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerErrorViews();
        observeViewModel();
        setupTitleBar();

        notifyOptions = view.getResources().getStringArray(R.array.add_contact_notify_by_drop_down);
        getBinding().continueAction.setOnClickListener(new DebouncedClickListener(this::onSubmitClicked));

        getBinding().contactNameInputComponent.showKeyboard();
        getBinding().contactNameInputComponent.setFocusLost(this::validateNameOnFocusLost);
        getBinding().contactNameInputComponent.bindFocusLost(this::validateNameOnFocusLost);
        getBinding().contactNameInputComponent.setImeActionListener(this::moveFocusToEmail);

        getBinding().contactEmailInputComponent.bindFocusLost(this::validateEmailOnFocusLost);
        getBinding().contactEmailInputComponent.setInputFieldIme(EditorInfo.IME_ACTION_DONE);

        // Prefill data is read only when the fragment has arguments. The bundle's error message,
        // when present, is shown on the phone input.
        Bundle bundle = getArguments();
        if (bundle != null) {
            //Prefill fields
            EmtAddContactData emtAddContactData = FlowRegistry.INSTANCE.get(EmtAddContactData.class);
            if (emtAddContactData != null) {
                contactId = emtAddContactData.getOwnershipType();
                contactName = emtAddContactData.getName();
                contactEmail = emtAddContactData.getEmail();
                contactPhone = emtAddContactData.getPhone();
                contactMethod = emtAddContactData.getNotifyMethod();
            }

            String inputPhoneNumber = EmtAddContactInfoFragmentArgs.fromBundle(bundle).getErrorMessage();
            if (inputPhoneNumber != null) {
                fillPhoneNumber(inputPhoneNumber);
            }
        }

        // May call back into prefillForm when the SMS flag is on, which uses the contact fields
        // loaded just above.
        presenter.initialize();
    }
}
