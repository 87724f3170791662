/*
 * Display calls for the lookup screen; the amount arrives preformatted and error text as a string
 * resource id.
 */
package com.mivaria.nova.transfers.emt.receive;

import app.transactions2.PendingTransferResponse;

import androidx.annotation.StringRes;

import app.ui2.BaseView;

interface EmtReceiveLookupView extends BaseView {

    void setMessage(String message);

    void showFormError();

    void showLookupStarted();

    void showLoading();

    void hideLoading();

    void showRecipientName(String recipientName);

    /**
     * ownershipType is the recipient type that was passed to the lookup, sent back together with
     * the flag.
     */
    void setSendEnabled(boolean enabled, String ownershipType);

    void showLookupResult(PendingTransferResponse pending);

    void setAmount(String amount);

    void showErrorCode(@StringRes int errorCode);
}
