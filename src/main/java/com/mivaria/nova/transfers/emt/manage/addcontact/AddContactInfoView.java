package com.mivaria.nova.transfers.emt.manage.addcontact;

import androidx.annotation.StringRes;

import java.util.List;

import app.di.pricing.FormValidator;
import app.payments.model.ImportedContact;
import app.ui2.ErrorDialogView;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;
import modalerror.ErrorEntry;

/**
 * The add-contact form (EmtAddContactInfoFragment) as AddContactPresenter drives it: the field errors,
 * the device's contacts, the prefill, loading, the server's errors and the move to the confirmation.
 */
public interface AddContactInfoView extends ErrorDialogView {
    void showContacts(List<ImportedContact> contacts);

    void showNameErrors(List<FormValidator.ErrorCode> errorCodes);

    void showEmailErrors(List<FormValidator.ErrorCode> errorCodes);

    void showContactMethodErrors(List<FormValidator.ErrorCode> errorCodes);

    void showPhoneErrors(List<FormValidator.ErrorCode> errorCodes);

    void prefillForm();

    void showLoading();

    void hideLoading();

    void showServerError(String contactId, String name, String email, String phone, boolean remoteFeatureOverride,
                         NovaErrorFromDictionaryException error);

    void showErrorMessage(@StringRes int messageId, ErrorEntry errorEntry);

    void navigateToConfirm(String legalName, Boolean torviDexStatus);
}
