package emt.request;

import java.util.List;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.model.Place;
import app.transactions2.Account;
import app.transactions2.Recipient;
import app.transactions2.TransferDetailsResponse3;
import app.ui2.ErrorDialogView;
import modalerror.ErrorEntry;
import modalerror.ModalError;

/**
 * The request money screen as EmtTransferPresenter drives it: the form, its messages, the
 * accounts and contacts lists, the submit progress and the receipt.
 */
public interface EmtRequestView extends ErrorDialogView {
    void clearAccountSelection();
    void clearFormFields();
    void closeScreen();
    void hideProgressIndicator();
    void hideTransferProgress();
    void openBusinessFlow();
    void openRetailFlow();
    void refreshForm();
    void resetForm();
    void setRegistrationPromptVisible(boolean visible);
    void setSpinnerVisible(boolean visible);
    void showAccountMessage(@StringRes int message);
    void showAccountText(String text);
    void showAccountsFor(List<Account> accounts, @Nullable String selectedAccountId);
    void showAmount(@Nullable String amount);
    void showAmountLimitMessage(String message);
    void showAmountMessage(@StringRes int message);
    void showBuddyTipText(CharSequence tip, String description);
    void showContactMessage(@StringRes int message);
    void showEmtErrorDialog(@StringRes int message, @Nullable ErrorEntry errorEntry);
    void showErrorDialog(@StringRes int title, @StringRes int message, @DrawableRes int image);
    void showErrorMessage(@StringRes int message, @Nullable ErrorEntry errorEntry);
    void showLegacyRequestScreen();
    void showModalError(ModalError error);
    void showNewRequestScreen();
    void showNoAccountInfoView();
    void showNoAccountsMessage();
    void showPlaceDetails(Place place, String transferType);
    void showReceipt(TransferDetailsResponse3 receipt);
    void showRecipientList(List<Recipient> recipients);
    void showResultScreen();
    void showResultsFor(List<Recipient> recipients, String prompt, String transferType);
    void showSubmittingView();
    void showSuccessPrompt();
}
