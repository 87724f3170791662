/*
 * Display calls that EmtSendFulfillmentPresenter makes on its screen: detail rows, account list,
 * loading, receipt, registration and error states. Optional rows have hide counterparts that the
 * presenter calls when the value is missing.
 */
package com.mivaria.nova.transfers.emt.fulfillment;

import app.transactions2.Account;

import model.AutopayStatus;

import app.payment.Amount;

import androidx.annotation.Nullable;

import app.ui2.BaseView;

import java.util.List;

interface EmtSendFulfillmentView extends BaseView {
   /**
    * allowed is true only when the ownership is both enabled and active for the user's eligibility
    * response.
    */
   void showRegistrationError(boolean allowed, String ownershipType);
   void showRecipientNote(String req, String transactionKey);
   void showExchangeRate(String text);
   void showFastPath();
   void showFeeLabel(String text);
   void showRecipientMessage(String message);
   void showAmountRow(String amount);
   void hideRecipientName();
   void showTransferReceipt(String name, Amount amount);
   void showRecipientName(String name);
   /**
    * key and nonce come from the limits response; ownershipType is read from SessionState and may
    * be null.
    */
   void showAccountList(String key, String nonce, List<Account> accounts, String defaultAccount, @Nullable String ownershipType);
   void showLoadingState();
   void showGenericErrorDialog();
   void showEmptyAccounts();
   void showTotal(String total);
   void showSlowPath();
   void hideNotices();
   void hideDateDetails();
   void showTransferSummary(AutopayStatus summary);
   void hideSummaryDetails();

}
