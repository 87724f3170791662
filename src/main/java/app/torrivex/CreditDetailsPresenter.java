/*
 * Loads a credit account's statement payment transactions and turns them into list rows for a
 * TorriVexView. load checks connectivity first, then runs the service call on the IO scheduler and
 * delivers the result or the error on the main thread. A success sets the title and subtitle,
 * hides progress and shows either the row list or the empty state. A failure hides progress and
 * shows an error dialog. buildItems converts each Transaction into an Options row with a formatted
 * amount, a formatted date and an active flag.
 */
package app.torrivex;

import android.annotation.SuppressLint;

import app.ui2.BasePresenter;

import app.scheduler.AppSchedulers;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.format.DayDateFormat;
import app.history.AccountResponse;
import app.history.Transaction;
import app.network.ConnectivityChecker;
import app.offers.Options;
import app.scheduler.MainThreadScheduler;

import com.mivaria.nova.details.credit.network.CreditDetailsResponseException;
import com.mivaria.nova.details.credit.network.CreditDetailsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads credit statement payment transactions and drives TorriVexView. Each view call
 * goes through withView.
 */
public class CreditDetailsPresenter extends BasePresenter<TorriVexView> {


    /**
     * Source of the payment transactions; its call returns an Rx stream that load subscribes to.
     */
    private CreditDetailsService repository;
    /**
     * Formats each transaction amount into the row label.
     */
    private CurrencyFormatter formatterHelper;
    /**
     * Formats each transaction date into the row name.
     */
    private DayDateFormat currencyFormat;
    /**
     * Gates load: when isConnected is false, no request is made.
     */
    private ConnectivityChecker featureFlags;
    /**
     * Maps a server error message to the entry passed alongside it to the dialog.
     */
    private ErrorDictionary analytics;


    public CreditDetailsPresenter(CreditDetailsService repository,
                                  CurrencyFormatter formatterHelper,
                                  DayDateFormat currencyFormat,
                                  ConnectivityChecker featureFlags,
                                  ErrorDictionary analytics
                                  ) {

        this.repository = repository;
        this.formatterHelper = formatterHelper;
        this.currencyFormat = currencyFormat;
        this.featureFlags = featureFlags;
        this.analytics = analytics;
    }

    /**
     * The Disposable returned by subscribe is not kept, so the lint check on ignored results is
     * suppressed; the request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void load(String accountId,String title,String currencyCode) {
        if (featureFlags.isConnected()) {
            // Calls view.showProgress before the request starts; handleResponse or handleFailure
            // later hides it.
            withView(this::clearError);
            repository
                    .getCreditStatementPaymentTransactions(accountId)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(response -> this.loadDetails(title,currencyCode,response), this::handleFailure);
        } else {
            // When offline, only view.hideDialog is called; no progress, request or error dialog
            // follows.
            withView(this::showSignIn);
        }
    }

    /**
     * Success consumer for the subscription. It runs on the main thread because of observeOn, and
     * declares Exception to fit the Rx consumer signature.
     */
    private void loadDetails(String title,String currencyCode,AccountResponse creditDetailsResponse) throws Exception {
        withView(() -> showTitle(title));
        withView(() -> showSubtitle(currencyCode));
        handleResponse(creditDetailsResponse);
    }

    /**
     * Each view helper below dereferences view directly, and every call to these helpers in this
     * class goes through withView.
     */
    private void clearError() {
        view.showProgress();
    }

    private void showTitle(String label) {
        view.showMessage(label);
    }
    private void showSubtitle(String currencyCode) {
        view.showTitle(currencyCode);
    }
    private void showSignIn() {
        view.hideDialog();
    }

    /**
     * Error consumer. Progress is hidden first, so the dialog never appears over a spinner. Only a
     * CreditDetailsResponseException carries a server message; any other Throwable gets the
     * generic dialog.
     */
    private void handleFailure(Throwable error) throws Exception {
        withView(this::showLoading);
        if (error instanceof CreditDetailsResponseException) {
            String message = ((CreditDetailsResponseException) error).getErrorMessage();
            withView(() -> showError(message));
        } else {
            withView(this::showGenericError);
        }
    }

    private void showLoading() {
        view.hideProgress();
    }

    private void showError(String message) {
        view.showDialog(message, analytics.getErrorEntry(message));
    }


    private void showGenericError() {
        // Generic dialog: an empty message and a null error entry, with no ErrorDictionary lookup.
        view.showDialog("", null);
    }

    private void handleResponse(AccountResponse response) {
        withView(this::hideLoading);

        // Null records and an empty item list both end in showEmptyState, through different
        // helpers.
        if (response.getRecords() != null) {
            List<Options> items =
                    buildItems(
                            response.getRecords().getHistory(),
                            response.getRecords().getPending()
                    );

            if (!items.isEmpty()) {
                withView(() -> showItems(items));
            } else {
                withView(this::showEmpty);
            }
        } else {
            withView(this::showNoData);
        }
    }

    private void showItems(List items) {
        view.showPaymentList(items);
    }

    private void showEmpty() {
        view.showEmptyState();
    }

    private void showNoData() {
        view.showEmptyState();
    }
    private void hideLoading() {
        view.hideProgress();
    }

    /**
     * Rows from active (pending) come first and are flagged active, then rows from nonActive
     * (history) follow, flagged inactive. For example, 2 pending and 3 history transactions give 5
     * rows, and only the first 2 are active.
     */
    private List<Options> buildItems(
            List<Transaction> nonActive,
            List<Transaction> active

    ) {
        List<Options> items = new ArrayList<>();

        for (Transaction s : active) {
            items.add(new Options.OptionsBuilder()
                    .withLabel(formatterHelper.formatDefault(s.getAmount().getValue()))
                    .withName(currencyFormat.format(s.getDate()))
                    .withToken(s.getDescription())
                    .withActive(true)
                    .build());
        }

        for (Transaction s : nonActive) {
            items.add(new Options.OptionsBuilder()
                    .withLabel(formatterHelper.formatDefault(s.getAmount().getValue()))
                    .withName(currencyFormat.format(s.getDate()))
                    .withToken(s.getDescription())
                    .withActive(false)
                    .build());
        }

        return items;
    }
}
