/*
 * Declares the callbacks a transfer screen must implement, on top of those inherited from
 * ErrorDialogView. It holds no state or logic; every method is abstract, so each implementation
 * decides how loaders, form fields, confirmation, fee, limit and result views appear. Some calls
 * overlap, such as disableSubmit and setSubmitEnabled, or setLoading and the separate show and
 * hide progress calls, so an implementation should keep them consistent with each other.
 */
package app.di.transfer;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.di.pricing.FormValidator;
import app.function.Function0;
import app.model.EmtTransferData;
import app.transactions2.Account;
import app.transactions2.Recipient;
import app.transactions2.SelectedRecipient;
import app.transactions2.ServiceFee;
import app.ui2.ErrorDialogView;

import java.util.List;

import modalerror.ErrorEntry;

public interface TransferView extends ErrorDialogView {

    void hideLoader();

    void showRetryPrompt();

    /**
     * accountNumber may be null, so implementations must handle a missing number.
     */
    void showAccountNumber(@Nullable String accountNumber);

    void showSourceAccounts(List<FormValidator.ErrorCode> accounts);

    /**
     * preferredAccount and tilLimitString may each be null independently. The accounts list
     * carries no nullability annotation.
     */
    void showAccountChoices(List<Recipient> accounts, @Nullable Recipient preferredAccount, @Nullable String tilLimitString);

    void showForm();

    void clearForm();

    void showEmptyState();

    void showDestinationAccounts(List<FormValidator.ErrorCode> accounts);

    void showReference(String format);

    void showConfirmation();

    void hideConfirmation();

    void showSuccess();

    void showError(String message);

    void showFee(EmtTransferData emtTransferData);

    void showLimit(SelectedRecipient selectedRecipient);

    void disableSubmit();

    void showRecipients(List<FormValidator.ErrorCode> recipients);

    void showLoadingIndicator();

    void showStatus(ServiceFee serviceFee);

    void resetAmount();

    void setSubmitEnabled(boolean state);

    void showDate();

    void showAccount(Recipient recipient);

    void hideKeyboard();

    void showWarning(ErrorEntry warningResponse);

    void showFrequency();

    void showHistory(List<Account> accounts, String encryptedRoutingName);

    void showMessage(@StringRes int regexResource, ErrorEntry warningResponse);

    void showTitle(@StringRes int modeResource);

    void showToast(@StringRes int messageResource);

    void showDone();

    /**
     * Overloads the no-argument showDate. The signature does not constrain the ranges of month and
     * day, so the implementation decides, for example, whether month is zero-based.
     */
    void showDate(int year, int month, int day);

    void finishScreen();

    void showPinPrompt();

    void showBalance();

    void showSnackbar(@StringRes int verifyMessage);

    void clearErrors();

    void showAmount(double minimumAmount);

    void showProgress();

    void showLoadingDialog();

    void hideProgress();

    void setLoading(boolean state);

    void showEmpty();

    void requestFocus();

    void showSuccessAnimation();

    void showHint(String message);

    void showSwitchLabel(String text);

    void showTimeout();

    void showVersion();

    void showTransfer(Function0 transferLabel);

    void showNote(String note);

    void hideError();

    void showRetry();

    /**
     * The two flags are independent, so both, either or neither toggle can be on.
     */
    void setToggles(boolean federal, boolean provincial);

    void bindAmountListeners();

    void showErrorMessage(@StringRes int message, ErrorEntry errorEntry);

    void useDetails(@StringRes int message);

    void showFeeWarning(String fee);

    void showReceiveError();

    void navigateToRegistration(boolean registrationFlag);

    void showLoadingProgress();
}
