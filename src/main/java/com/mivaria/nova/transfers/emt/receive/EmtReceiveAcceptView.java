/*
 * Lists the display calls EmtReceiveAcceptPresenter makes; showErrorDictionary, which it also
 * calls, comes through ErrorDialogView.
 */
package com.mivaria.nova.transfers.emt.receive;

import app.transactions2.Account;
import app.transactions2.ReceiveTransferResponse;

import androidx.annotation.StringRes;

import app.ui2.ErrorDialogView;

import app.model.Transaction;

import app.di.pricing.FormValidator;

import modalerror.ErrorEntry;

import java.util.List;

interface EmtReceiveAcceptView extends ErrorDialogView {

    void showFormError();

    void showValidationErrors(List<FormValidator.ErrorCode> errorCodes);

    /**
     * Takes a string resource and the dictionary entry that getErrorEntry returned for the same
     * error.
     */
    void showErrorMessage(@StringRes int errorCode, ErrorEntry errorEntry);

    void showErrorDialog(int errorCode, ErrorEntry errorEntry);

    /**
     * The parameter name stands as it is; the presenter passes the account-selector error string
     * here.
     */
    void showAccountSelectorTitle(@StringRes int emt_error_account_selector_empty);

    /**
     * defaultAccount is passed straight from AccountsResponse.getDefaultAccount.
     */
    void showAccounts(List<Account> accounts, String defaultAccount);

    void showSecurityQuestion(String type);

    void showSelectedAccount(Transaction accountId);

    void showAcceptResult(ReceiveTransferResponse response);

    void showSecurityErrors(List<FormValidator.ErrorCode> errorCodes);

    void showAccountError();

    void hideLoading();

    void showProgress();

    void showAccountSelector();

    void showNoAccountsMessage();

    void showSecurityPrompt();

    void showDepositFailed();

}
