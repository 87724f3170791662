/*
 * Lists the calls StatementsPresenter makes to render the statements screen: lists, month items,
 * PDF bytes, messages, error, alert, empty, no-network and loading states.
 */
package com.mivaria.nova.details.statements;

import androidx.annotation.DrawableRes;

import app.summary2.StatementSummary;
import app.ui2.BaseView;

import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccount;

import modalerror.ErrorEntry;

import java.util.List;

interface StatementsView extends BaseView {

    void showStatementAccounts(List<StatementAccount> accountsList, String account);

    void showYears(List<String> years);

    void showStatementItems(List<StatementSummary> items);

    void openPdf(byte[] pdfBytes);

    void showMessage(boolean eligibility, String text);

    void showErrorView(String title, String description, @DrawableRes int image);

    /**
     * novaCode may be empty and errorEntry null when the presenter shows a generic alert.
     */
    void showAlert(String novaCode, ErrorEntry errorEntry);

    void hideLoading();

    void showLoading();

    void clearStatementsList();

    void showNoNetwork();

    void hideStatements();

    void showEmptyState();
}
