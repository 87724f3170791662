/*
 * Screen contract a presenter uses to fill a request's confirmation: reference number, account,
 * balance, amount, email, name, and optional message and invoice fields. The screen is left
 * through navigateToHome or onDone.
 */
package emt.request;

import app.ui2.BaseView;

/**
 * The sent request's confirmation (EmtRequestConfirmationFragment), filled by
 * TransferDetailsPresenter from the request's details.
 */
public interface DetailsView extends BaseView {
    void showReferenceNumber(String referenceNumber);

    void showAccountBalance(String accountBalance);

    void showAccount(String accountName, String accountNumber);

    void showAmount(String amount);

    void showEmail(String email);

    /**
     * Optional fields come as show and hide pairs, and each call picks one of them.
     */
    void setMessage(String message);

    void hideMessage();

    void setName(String name);

    void showAmountDivider();

    void showInvoiceNumber(String invoiceNumber);

    void hideInvoiceNumber();

    void showInvoiceDate(String invoiceDate);

    void hideInvoiceDate();

    void navigateToHome();

    void onDone();
}
