/*
 * Display calls for the decline screen; both error methods take the int the presenter reads from
 * BaseEmtException.getMessageRes.
 */
package com.mivaria.nova.transfers.emt.receive;

import app.ui2.BaseView;

import app.di.pricing.FormValidator;

import app.transactions2.IncomingTransferResponse;

import java.util.List;

interface EmtReceiveRequestView extends BaseView {

    void showRequestResult(IncomingTransferResponse response);

    void showRequestDetails(IncomingTransferResponse requestTransaction);

    void showErrorMessage(int message);

    void showErrorCode(int error);

    void showValidationErrors(List<FormValidator.ErrorCode> error);

    void showLoading();

    void hideLoading();
}
