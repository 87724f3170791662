/*
 * Display calls EmtReceiveConfirmPresenter drives; every value arrives already formatted as a
 * String.
 */
package com.mivaria.nova.transfers.emt.receive;

import app.ui2.BaseView;

interface EmtReceiveConfirmView extends BaseView {

    void showMessage(String memo);

    void setMessage(String memo);

    void hideLoading();

    void showFee(String fee);

    void showRecipientDetails(String senderName, String senderEmail);

    void showAmount(String amount);

    void showDate(String date);

    void showRecipient(String senderName);
}
