/*
 * Loads transactions for the whole of one calendar year, groups them by day, and pushes each state
 * to the view. Both load methods turn a year into a range from January 1 to December 31 and call
 * fetchTransactions. fetchTransactions checks connectivity, then subscribes on the IO scheduler
 * and observes on the main thread. A success builds header-and-row items and tracks analytics by
 * subtype, and a failure shows the error state. Every view call goes through runOnView.
 */
package com.mivaria.nova.details.savings.mpsa.transactions;

import android.annotation.SuppressLint;
import android.view.View;

import app.savings.details.BankAccountDetailsAnalytics;

import app.ui2.BasePresenter;

import com.mivaria.nova.details.history.adapter.TransactionListItems;
import com.mivaria.nova.details.savings.network.MpsaDetailsRepository;

import app.format.DayDateFormat;
import app.format.IsoDateFormat;

import app.history.HistoryResponse;
import app.history.Transaction;
import app.history.TypedItem;

import app.log.Logger2;

import app.scheduler.MainThreadScheduler;

import app.network.ConnectivityChecker;

import io.reactivex.functions.Consumer;

import app.scheduler.AppSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class MpsaTransactionsPresenter extends BasePresenter<MpsaTransactionsView> {

    private MpsaDetailsRepository repository;
    private final IsoDateFormat apiDateFormat;
    private ConnectivityChecker connectivity;
    private DayDateFormat groupDateFormat;
    /**
     * Receives the product name and one tracking call per successful load.
     */
    private final BankAccountDetailsAnalytics layoutController;

    public MpsaTransactionsPresenter(MpsaDetailsRepository repository, IsoDateFormat apiDateFormat, ConnectivityChecker connectivity, DayDateFormat groupDateFormat, BankAccountDetailsAnalytics layoutController) {
        this.repository = repository;
        this.apiDateFormat = apiDateFormat;
        this.connectivity = connectivity;
        this.groupDateFormat = groupDateFormat;
        this.layoutController = layoutController;
    }

    public void setFilterOptions(List<String> period, String productName) {
        layoutController.setProductName(productName);
        runOnView(() -> showFilters(period));
    }

    @SuppressLint("CheckResult")
    private void fetchTransactions(String accountKey, String selectedStartDate, String selectedEndDate, String transactionSubType) {
        // When offline, no request is made; the view shows the error and hides progress.
        if (connectivity.isConnected()) {
            runOnView(this::showProgress);

            // Results arrive on the main thread, so the handlers below can update the view
            // directly.
            repository.getTransactions(accountKey, selectedStartDate, selectedEndDate, transactionSubType)
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(createResultHandler(transactionSubType), this::handleError);
        } else {
            runOnView(this::showOfflineError);
            runOnView(this::hideProgressOffline);
        }
    }

    /**
     * endCalendar holds January 1 and supplies startDate, while calendar holds December 31. For
     * year 2023 this gives 2023-01-01 to 2023-12-31, each keeping the current time of day, in
     * apiDateFormat.
     */
    public void loadYearTransactions(String accountKey, int year, String transactionSubType) {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, year);
        endCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        endCalendar.set(Calendar.DAY_OF_MONTH, 1);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);

        String startDate = apiDateFormat.format(endCalendar.getTime());
        String endDate = apiDateFormat.format(calendar.getTime());

        fetchTransactions(accountKey, startDate, endDate, transactionSubType);
    }

    /**
     * Same range as loadYearTransactions, for the current year and with an empty subtype.
     */
    public void loadAllTransactions(String accountKey) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);

        String startDate = apiDateFormat.format(startCalendar.getTime());
        String endDate = apiDateFormat.format(calendar.getTime());

        String transactionSubType = "";
        fetchTransactions(accountKey, startDate, endDate, transactionSubType);
    }

    private void onFilterRequested() {
        // Reached from the end-of-list item's click via onRetryClicked. The fragment passes it on
        // to its parent.
        view.onRefreshRequested();
    }

    private void onRetryClicked(View v) {
        runOnView(this::onFilterRequested);
    }

    private void showFilters(List period) {
        view.showFilterOptions(period);
    }

    private void hideProgress() {
        view.hideProgress();
    }

    private void showProgress() {
        view.showProgress();
    }

    private void showContent() {
        view.showContent();
    }

    private void showEmptyState() {
        view.showEmptyState();
    }

    private void showErrorState() {
        view.showError();
    }

    private void showTransactionList(List items) {
        view.showTransactions(items);
    }

    private Consumer<? super HistoryResponse> createResultHandler(String transactionSubType) {
        return result -> handleTransactions(transactionSubType, result);
    }

    private void handleTransactions(String transactionSubType, HistoryResponse result) throws Exception {
        // A null response, missing data or missing history, or an empty history, all lead to the
        // empty state.
        if (result == null || result.getData() == null || result.getData().getHistory() == null || result.getData().getHistory().isEmpty()) {
            runOnView(this::showEmptyState);
        } else {
            List<TypedItem> items = buildItems(result.getData().getHistory());
            runOnView(() -> showTransactionList(items));
        }

        // Tracking runs on every success, including empty ones. An empty subtype counts as all
        // transactions.
        if (transactionSubType.isEmpty()) {
            layoutController.trackAllTransactionsClick();
        } else {
            layoutController.trackInterestTransactionsClick();
        }
        // Content is shown and progress hidden on both branches.
        runOnView(this::showContent);
        runOnView(this::hideProgress);
    }

    private void handleError(Throwable error) throws Exception {
        // The error is logged before the error state is shown.
        Logger2.e(error);
        runOnView(this::showErrorState);
        runOnView(this::hideProgressAfterError);
    }

    private void hideProgressAfterError() {
        view.hideProgress();
    }

    private void showOfflineError() {
        view.showError();
    }

    private void hideProgressOffline() {
        view.hideProgress();
    }

    /**
     * LinkedHashMap keeps day keys in the order first met, and rows sharing a formatted day join
     * one group even when not adjacent. For example, days A, B, A give A:[t1, t3], then B:[t2].
     */
    private LinkedHashMap<String, List<Transaction>> groupByDate(List<Transaction> serverTransactions) {
        LinkedHashMap<String, List<Transaction>> transactionMap = new LinkedHashMap<>();
        for (Transaction transactionItem : serverTransactions) {
            String itemDate = groupDateFormat.format(transactionItem.getDate());

            if (transactionMap.containsKey(itemDate)) {
                transactionMap.get(itemDate).add(transactionItem);
            } else {
                ArrayList<Transaction> transactions = new ArrayList<>();
                transactions.add(transactionItem);
                transactionMap.put(itemDate, transactions);
            }
        }
        return transactionMap;
    }

    /**
     * Emits one date header followed by that day's transactions, for each day, then a single
     * ReachedEndItem. An empty input yields only the end item.
     */
    List<TypedItem> buildItems(List<Transaction> transactions) {
        ArrayList items = new ArrayList<>();
        LinkedHashMap<String, List<Transaction>> groupTransactions = groupByDate(transactions);

        for (String date : groupTransactions.keySet()) {
            TransactionListItems.DateHeaderItem dateHeaderItem = new TransactionListItems.DateHeaderItem();
            dateHeaderItem.setText(date);
            items.add(dateHeaderItem);
            items.addAll(groupTransactions.get(date));
        }
        items.add(new TransactionListItems.ReachedEndItem(this::onRetryClicked));
        return items;
    }
}
