/*
 * Declares the calls that drive the request-money screen, on top of the error-dialog calls it
 * inherits. Much of the form state comes in pairs the caller switches between: enable or disable
 * inputs, show or hide loading, and show or hide the invoice fields. Field errors arrive as string
 * resource ids. The accounts and recipients lists come with nullable keys alongside them. Results
 * leave the screen through the navigation calls or through showSubmitSuccess with the transfer
 * details response.
 */
package emt.request;

import java.util.List;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.di.pricing.FormValidator;
import app.model.Place;
import app.text.SpannableBuilder;
import app.transactions2.Account;
import app.transactions2.Recipient;
import app.transactions2.TransferDetailsResponse3;
import app.ui2.ErrorDialogView;
import modalerror.ErrorEntry;
import modalerror.ModalError;

/**
 * The request money screen (EmtRequestFragment) as EmtTransferPresenter drives it: the form, its
 * field errors and dialogs, the accounts and contacts lists, the submit progress and the receipt.
 */
public interface EmtRequestView extends ErrorDialogView {
    void clearAccountSelection();
    void clearRecipient();
    void closeScreen();
    void disableInputs();
    void enableInputs();
    void focusFirstInvalidField();
    void hideInvoiceFields();
    void hideLoading();
    void navigateToAddContact();
    void navigateToConfirm(Place place, String emtType);
    void navigateToRegister(boolean isStoredPayee);
    void onSubmitUnsuccessful();
    void refreshContacts(boolean showLoading);
    void requestContactsPermission();
    void resetSlider();
    void setAccounts(List<Account> accounts, @Nullable String key);
    /**
     * Takes a raw double, so formatting the amount for display is left to the screen.
     */
    void setAmount(double amount);
    void setAmountError(@StringRes int error);
    void setFieldError(@StringRes int error);
    void setRecipientError(@StringRes int error);
    void setRecipients(List<Recipient> list, @Nullable String accountKey, String selectedKey);
    void setupAmountField();
    void showAccountName(String accountLabel);
    void showCallUsDialog(@StringRes int error, @Nullable ErrorEntry errorEntry);
    /** The full-page error: title, message and image. */
    void showDate(@StringRes int year, @StringRes int month, @DrawableRes int day);
    void showEmptyAccountError();
    void showErrorDialog(String errorMessage);
    void showErrorDialogWithCallback(@StringRes int errorMessage, @Nullable ErrorEntry errorCallback);
    void showInvoiceFields();
    void showLoading();
    /**
     * Receives the validator's error codes rather than text, so the screen decides which
     * suggestion goes with each code.
     */
    void showMessageSuggestions(List<FormValidator.ErrorCode> errors);
    void showModalError(ModalError error);
    void showRecipient(SpannableBuilder recipientName, String recipientEmail);
    void showSubmitSuccess(TransferDetailsResponse3 transferDetailsResponse);
    void startTimer();
}
