/*
 * Display calls that EmtFulfillmentPresenter makes on its screen. Every value arrives as a String,
 * and the presenter formats it first where needed.
 */
package com.mivaria.nova.transfers.emt.fulfillment;

import app.ui2.BaseView;

 interface EmtFulfillmentView extends BaseView {
    void showRecipientDetails(String status, String category, String channel);
    void hideSummaryDetails();
    void showFormattedAmount(String amount);
    void showExpiryDate(String expiry);
    void showTitle(String title);
    void showRecipientMessage(String message);
    void showNoContacts();
    void showDateLabel(String date);
    void showAmountWithNote(String amount, String note);
    void hideProgress();
}
