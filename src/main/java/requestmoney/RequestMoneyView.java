/*
 * Declares the calls that drive the send step of fulfilling a request, on top of the inherited
 * error-dialog calls. Loading and the combo-profile banner come in show and hide pairs. Errors
 * arrive as string resource ids, the dialogs also taking an ErrorEntry. A submit ends with
 * openConfirmation carrying a Booking, or showSubmitSuccess carrying the confirmation response.
 */
package requestmoney;

import androidx.annotation.StringRes;

import java.util.List;

import app.di.pricing.FormValidator;
import app.model.Booking;
import app.transactions2.Account;
import app.transactions2.TransferConfirmationResponse;
import app.ui2.ErrorDialogView;
import modalerror.ErrorEntry;

/**
 * The send step of fulfilling a money request (EmtSendFulfillmentFragment), driven by
 * EmtFulfillmentPresenter2: the requester, the amount, the accounts to pay from and the submit.
 */
public interface RequestMoneyView extends ErrorDialogView {
    void showComboProfile(String name);

    void hideComboProfile();

    void showRecipientNames(String legalName, String name);

    void showRecipientEmail(String email);

    void showAmount(String amount);

    /**
     * The selected account is passed as a string together with the list.
     */
    void showAccounts(List<Account> accounts, String selectedAccount);

    void showFulfillmentFields();

    void enableSubmit();

    void openConfirmation(Booking booking);

    void showAccountError(@StringRes int messageRes);

    void showNoAccountsDialog();

    void showCallUsDialog(@StringRes int messageRes, ErrorEntry entry);

    void showErrorDialog(@StringRes int messageRes, ErrorEntry entry);

    void hideLoading();

    void showLoading();

    void showSubmitError();

    /**
     * Gets the validator's codes, not text; clearMessageErrors removes them again.
     */
    void showMessageErrors(List<FormValidator.ErrorCode> errors);

    void clearMessageErrors();

    void showSubmitSuccess(TransferConfirmationResponse response);

    void resetSlider();

    void collapseBottomSheet();
}
