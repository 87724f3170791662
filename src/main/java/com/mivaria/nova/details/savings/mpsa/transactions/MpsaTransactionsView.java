/*
 * Callbacks the presenter drives on its screen: filter options, the list, progress, the content,
 * empty and error states, and refresh forwarding.
 */
package com.mivaria.nova.details.savings.mpsa.transactions;

import app.ui2.BaseView;

import app.history.TypedItem;

import java.util.List;

interface MpsaTransactionsView extends BaseView {
    void showFilterOptions(List<String> transactionPeriods);

    void showTransactions(List<TypedItem> historyItems);

    void showProgress();

    void hideProgress();

    void showContent();

    void showEmptyState();

    void showError();

    void onRefreshRequested();
}
