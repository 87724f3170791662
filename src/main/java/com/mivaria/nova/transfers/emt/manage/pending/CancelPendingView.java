/*
 * Lists the callbacks EmtPendingPresenter uses to drive the cancel screen: the spinner for account
 * loading, the overlay for cancellation, error dialogs, slider reset and error state, and
 * navigation to the confirmation screen.
 */
package com.mivaria.nova.transfers.emt.manage.pending;

import app.transactions2.Account;
import app.ui2.BaseView;

import androidx.annotation.StringRes;

import modalerror.ErrorEntry;

import java.util.List;

interface CancelPendingView extends BaseView {

    void resetSlider();

    void showConfirmation(String amount, String accountNumber, String nickName, String accountBalance, String cancelPendingAmount, String fromAccountName);

    void hideSpinner();

    void showSpinner();

    void showErrorDialog(@StringRes int messageResourceId, ErrorEntry dictionaryErrorEntry);

    void setAccounts(List<Account> accounts, String accountKey);

    void announceMessage(int message);

    void setAmount(String amount);

    void hideProgress();

    void showProgress();

    void showDepositError();
}
