/*
 * Drives the account statements screen. It checks connectivity and starts two parallel
 * StatementsRepository requests: the statements of one account and the list of entitled accounts.
 * It then turns their results and errors into StatementsView calls. Requests subscribe on the IO
 * scheduler and deliver on the main thread, and every view update goes through runOnView. The
 * statements response is saved to JsonCache, and each later year selection rebuilds its month list
 * from that cached response. As a result, showYearStatements only shows what the last saved
 * response holds. PDF downloads follow the same request pattern and hand the raw bytes to the
 * view.
 */
package com.mivaria.nova.details.statements;

import android.annotation.SuppressLint;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.errors6.ErrorDictionary;
import app.format.IsoDateFormat;
import app.network.ConnectivityChecker;
import app.scheduler.AppSchedulers;
import app.storage.JsonCache;
import app.summary2.StatementSummary;
import app.di.statements.StatementsAnalytics;
import app.ui2.BasePresenter;
import app.util.ResourceStringProvider;

import com.mivaria.banking.R;
import com.mivaria.nova.details.statements.network.StatementsRepository;
import com.mivaria.nova.sharedmodels.models.details.statements.EntitledAccountsResponse;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementsEntitledAccountsResponseException;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementsResponseException;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementDeliveryType;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementEntry;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementYear;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementsResponse;

import app.log.Logger2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.scheduler.MainThreadScheduler;

import static com.mivaria.nova.sharedmodels.models.details.statements.StatementDeliveryType.PAPERLESS;

public class StatementsPresenter extends BasePresenter<StatementsView> {

    /**
     * Receives only tracking calls: the goTo* methods below record analytics events and change no
     * screen.
     */
    private StatementsAnalytics navigator;
    private ConnectivityChecker networkChecker;
    private StatementsRepository repository;
    private JsonCache cache;
    /**
     * Serves two lookups: getErrorEntry for an error code, and getContentWithFallback for the
     * keyed mortgage texts.
     */
    private ErrorDictionary stringProvider;
    private IsoDateFormat dateParser;
    private ResourceStringProvider resources;

    public StatementsPresenter(StatementsRepository repository, ConnectivityChecker connectivity, JsonCache jsonCache, IsoDateFormat dateFormat, ErrorDictionary errorDictionary,
                               StatementsAnalytics statementsAnalytics, ResourceStringProvider resourceStringProvider) {

        this.repository = repository;
        this.networkChecker = connectivity;
        this.cache = jsonCache;
        this.dateParser = dateFormat;
        this.stringProvider = errorDictionary;
        this.navigator = statementsAnalytics;
        this.resources = resourceStringProvider;
    }


    public void goToStatementsHome() {
        navigator.trackProductSelectorArrow();
    }

    public void goToStatementsDetail() {
        navigator.trackPdfStatementView();
    }

    /**
     * Shows the loading state and starts both requests at once, so the order in which accounts and
     * statements reach the view is not fixed. fetchStatements repeats the connectivity check and
     * makes its own loading call. When offline, only the no-network view is shown and nothing is
     * requested.
     */
    @SuppressLint("CheckResult")
    public void loadAccounts(final String accountKey, final boolean isEligibleForMortages) {
        if (networkChecker.isConnected()) {
            runOnView(this::startLoading);
            fetchStatements(accountKey, isEligibleForMortages);
            // A successful response only shows the accounts; the loading state is hidden either at
            // the end of handleStatementsResponse or by onEntitledAccountsError.
            repository.fetchEntitledAccounts()
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(entitledAccountsResponse -> onAccountsResponse(accountKey, entitledAccountsResponse), this::onEntitledAccountsError);
        } else {
            runOnView(this::showNoNetworkError);
        }
    }

    public void goToPdfViewer() {
        navigator.trackAccountStatements();
    }

    /**
     * isEligibleForMortages is carried through to handleStatementsResponse, where it picks the
     * mortgage or the generic texts and image.
     */
    @SuppressLint("CheckResult")
    public void fetchStatements(String accountKey, boolean isEligibleForMortages) {
        if(networkChecker.isConnected()){
            runOnView(this::startLoadingStatements);
            repository.fetchStatements(accountKey)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(entitledResponse -> onStatementsLoaded(isEligibleForMortages, entitledResponse), this::onStatementsError);
        } else {
            runOnView(this::showNoNetworkStatements);
        }
    }

    public void goToStatementsSettings() {
        navigator.trackStatementsError();
    }

    public void goToStatementAccount(String account) {
        navigator.trackStatementsYear(account);
    }

    /**
     * Rebuilds the month items for selectedYear from the cached response. An empty result leaves
     * the view unchanged; this happens with no cached response, no matching year, or only
     * unparsable dates. statementAccount is treated as an account type, so the message follows
     * isMortgageAccount.
     */
    public void showYearStatements(String selectedYear, String statementAccount) {
        final List<StatementSummary> statementItems = buildStatementItems(selectedYear);
        if (statementItems != null && !statementItems.isEmpty()) {
            runOnView(() -> showStatementItems(statementItems));
            runOnView(() -> showAccountMessage(statementAccount));
        }
    }

    /**
     * Accounts are shown only when the response holds at least one, and only then is the account
     * statements event recorded through goToPdfViewer.
     */
    void loadStatementsForAccountKey(EntitledAccountsResponse entitledResponse, String accountKey) {
        if (entitledResponse != null && !entitledResponse.getAccounts().isEmpty()) {
            runOnView(() -> showAccountStatements(entitledResponse, accountKey));
            goToPdfViewer();
        }
    }

    @SuppressLint("CheckResult")
    public void downloadStatementPdf(@NonNull String accountKey, @NonNull String statementId) {
        if (accountKey != null && !accountKey.isEmpty() && statementId != null && !statementId.isEmpty()) {
            runOnView(this::showLoadingState);
            repository.fetchPdfStatement(accountKey, statementId)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(
                            this::handlePdfResponse,
                            this::handleLoadError
                    );
        } else {
            runOnView(this::showGenericError);
        }
    }

    /**
     * Exact, case-sensitive match: "Mortgage" and "STEP" give true, while "mortgage" or null give
     * false because the literal is the receiver.
     */
    boolean isMortgageAccount(String statementsAccountType) {
        return "Mortgage".equals(statementsAccountType) || "STEP".equals(statementsAccountType);
    }

    /**
     * Only the mortgage flag selects the mortgage image; every other case uses the generic
     * under-construction image.
     */
    @DrawableRes
    private int getErrorImage(boolean isEligibleForMortages) {
        if (isEligibleForMortages) {
            return R.drawable.ic_mortgage_no_statements;
        }
        return R.drawable.visual_under_construction;
    }

    /**
     * Mortgage texts are fetched from the error dictionary by content key, with a string resource
     * passed alongside; other cases read a plain string resource.
     */
    private String getStatementsMessage(boolean isEligibleForMortages) {

        if (isEligibleForMortages) {
            return stringProvider.getContentWithFallback("mortgage.statements.description",R.string.statement_mortgage_message);
        }
        return resources.getString(R.string.please_try_again_later);
    }

    private String getErrorTitle(boolean isEligibleForMortages) {

        if (isEligibleForMortages) {
            return stringProvider.getContentWithFallback("mortgage.nostatements.title",R.string.statement_mortgage_error_title);
        }
        return resources.getString(R.string.statements_error_title);
    }
    private void startLoading() {
        view.showLoading();
    }

    private void onAccountsResponse(String accountKey, EntitledAccountsResponse entitledResponse) throws Exception {
        loadStatementsForAccountKey(entitledResponse,accountKey);
    }

    /**
     * Logs the failure, hides loading, then shows an alert. A
     * StatementsEntitledAccountsResponseException carries the first code the repository extracted,
     * or "" when the HTTP error had none. Any other failure, such as an I/O error passed through
     * unchanged, gets an alert with an empty code and a null entry.
     */
    private void onEntitledAccountsError(Throwable throwable) throws Exception {
        Logger2.e(throwable);
        runOnView(this::stopLoading);
        if (throwable instanceof StatementsEntitledAccountsResponseException) {
            String novaCode = ((StatementsEntitledAccountsResponseException) throwable).getErrorMessage();
            runOnView(() -> showEntitlementError(novaCode));
        } else {
            runOnView(this::showEntitlementGenericError);
        }
    }

    private void stopLoading() {
        view.hideLoading();
    }

    /**
     * Pairs the code with its dictionary entry; the generic variant instead passes "" and null.
     */
    private void showEntitlementError(final String novaCode) {
        view.showAlert(novaCode, stringProvider.getErrorEntry(novaCode));
    }

    private void showEntitlementGenericError() {
        view.showAlert("", null);
    }

    private void showNoNetworkError() {
        view.showNoNetwork();
    }

    /**
     * Same split as onEntitledAccountsError, applied to statement failures: typed exceptions show
     * their code, and anything else shows the generic alert.
     */
    private void onStatementsError(Throwable throwable) throws Exception {

        runOnView(this::stopLoadingStatements);

        if (throwable instanceof StatementsResponseException) {
            String novaCode = ((StatementsResponseException) throwable).getErrorMessage();
            runOnView(() -> showStatementsErrorText(novaCode));
        } else {
            runOnView(this::showStatementsGenericError);
        }
    }

    private void stopLoadingStatements(){
        view.hideLoading();
    }

    private void showStatementsErrorText(String novaCode) {
        view.showAlert(novaCode, stringProvider.getErrorEntry(novaCode));
    }

    private void showNoNetworkStatements() {
        view.showNoNetwork();
    }

    private void showStatementsGenericError() {
        view.showAlert("", null);
    }

    private void startLoadingStatements(){
        view.showLoading();
    }
    private void onStatementsLoaded(boolean isEligibleForMortages, StatementsResponse response) throws Exception {
        handleStatementsResponse(response, isEligibleForMortages);
    }

    private void showAccountStatements(EntitledAccountsResponse entitledResponse, String accountKey) {
        view.showStatementAccounts(entitledResponse.getAccounts(), accountKey);
    }

    private void stopLoadingPdf() {
        view.hideLoading();
    }

    private void showPdfGenericError() {
        view.showErrorView(resources.getString(R.string.statements_error_title),
                resources.getString(R.string.please_try_again_later),
                R.drawable.visual_under_construction);
    }

    private void finishPdfLoading() {
        view.hideLoading();
    }

    private void openPdfBytes(byte[] pdfBytes) {
        view.openPdf(pdfBytes);
    }

    /**
     * Every PDF failure ends in the same generic error view. This includes the HttpException the
     * repository raises for a non-2xx response, after it is mapped to StatementsResponseException.
     */
    private void handleLoadError(Throwable throwable) throws Exception {
        Logger2.e(throwable);
        runOnView(this::stopLoadingPdf);
        runOnView(this::showPdfGenericError);
    }

    /**
     * Loading is hidden before the body is read, so a null body ends with no PDF and no error
     * shown. body.bytes() reads the whole PDF into memory before it is handed to openPdf.
     */
    private void handlePdfResponse(@NonNull Response<ResponseBody> response) throws Exception {
        runOnView(this::finishPdfLoading);
        final ResponseBody body = response.body();
        if (body != null) {
            final byte[] pdfBytes = body.bytes();
            runOnView(() -> openPdfBytes(pdfBytes));
        }
    }

    /**
     * Chooses one view layout from the delivery type, the isRkoChangeable flag (held in
     * paperless), the statement list and the year list. Whatever branch runs, loading is hidden at
     * the end.
     */
    private void handleStatementsResponse(StatementsResponse response, boolean isMortgageAccount) {

        // The response is saved before anything is shown because buildStatementItems, here and on
        // later year selections, reads the statements from the cache, not from this argument.
        cache.saveDefault(StatementsResponse.class, response);
        final StatementsResponse response1 = cache.loadDefault(StatementsResponse.class);
        final StatementDeliveryType statementDeliveryType = response1.getRkoStatus();
        final boolean paperless = response1.isRkoChangeable();
        final List<StatementYear> years = response1.getAvailableStatements();
        final List<String> accountYears = response1.getAvailableYears();


        // Runs for PAPERLESS when both lists are non-empty, or for any other type, including a
        // null one, when isRkoChangeable is false and both lists are non-empty. The first listed
        // year is preselected. Example: a non-PAPERLESS type with isRkoChangeable true and one
        // year skips this branch and reaches the fourth branch instead.
        if ((PAPERLESS.equals(statementDeliveryType) && !years.isEmpty()&& !accountYears.isEmpty())
            || !PAPERLESS.equals(statementDeliveryType) && !paperless && !years.isEmpty() && !accountYears.isEmpty()) {
            runOnView(this::clearStatements);
            runOnView(() -> showAccountYears(accountYears));
            runOnView(() -> showStatementsOfYear(accountYears.get(0)));
            runOnView(() -> showStatementsMessageForState(isMortgageAccount));
        }

        // PAPERLESS but no statements
        else if (PAPERLESS.equals(statementDeliveryType) && years.isEmpty()) {
            runOnView(() -> showMortgageError(isMortgageAccount));
        }
        // not PAPERLESS and nothing on file
        else if (!PAPERLESS.equals(statementDeliveryType) && paperless && years.isEmpty()) {
            runOnView(this::showPaperlessEmpty);
        }
        // there are statements
        else if (!PAPERLESS.equals(statementDeliveryType) && paperless && !years.isEmpty() && !accountYears.isEmpty()) {
            runOnView(this::hideStatementsList);
            runOnView(() -> showYearsList(accountYears));
            runOnView(() -> showStatementsForMonth(accountYears.get(0)));
            runOnView(() -> showStatementsMessage(isMortgageAccount));
            runOnView(this::clearStatementsList);
        }

        // no statements, show the error view
        else if (!PAPERLESS.equals(statementDeliveryType) && !paperless && years.isEmpty()) {
            runOnView(() -> showStatementsError(isMortgageAccount));
        }

        // When no branch matched, this is the only view update. Example: statement years present
        // but the year list empty.
        runOnView(this::hideLoadingState);
    }

    private void hideStatementsList() {
        view.hideStatements();
    }

    private void showYearsList(List<String> accountYears) {
        view.showYears(accountYears);
    }

    /**
     * Takes a year, not a month, and shows every parsed entry of that year.
     */
    private void showStatementsForMonth(String year) {
        view.showStatementItems(buildStatementItems(year));
    }

    private void showStatementsMessage(boolean isMortgageAccount) {
        view.showMessage(isMortgageAccount, getStatementsMessage(isMortgageAccount));
    }

    private void clearStatementsList() {
        view.clearStatementsList();
    }

    /**
     * Makes the same view call as showMortgageError; title, text and image all follow the mortgage
     * flag.
     */
    private void showStatementsError(boolean isMortgageAccount) {
        view.showErrorView(getErrorTitle(isMortgageAccount), getStatementsMessage(isMortgageAccount), getErrorImage(isMortgageAccount));
    }

    private void showStatementsMessageForState(boolean isMortgageAccount) {
        view.showMessage(isMortgageAccount, getStatementsMessage(isMortgageAccount));
    }

    private void clearStatements() {
        view.hideStatements();
    }

    private void showAccountYears(List<String> accountYears) {
        view.showYears(accountYears);
    }

    private void showStatementsOfYear(String year) {
        view.showStatementItems(buildStatementItems(year));
    }

    private void showMortgageError(boolean isMortgageAccount) {
        view.showErrorView(getErrorTitle(isMortgageAccount), getStatementsMessage(isMortgageAccount), getErrorImage(isMortgageAccount));
    }

    private void showPaperlessEmpty() {
        view.showEmptyState();
    }

    private void hideLoadingState() {
        view.hideLoading();
    }

    private void showLoadingState() {
        view.showLoading();
    }

    private void showGenericError() {
        view.showErrorView(resources.getString(R.string.statements_error_title),
                resources.getString(R.string.please_try_again_later),
                R.drawable.visual_under_construction);
    }

    private void showAccountMessage(String statementAccount) {
        view.showMessage(isMortgageAccount(statementAccount), getStatementsMessage(isMortgageAccount(statementAccount)));
    }

    private void showStatementItems(List<StatementSummary> statements) {
        view.showStatementItems(statements);
    }

    /**
     * Keeps every cached StatementYear whose year string equals selectedYear, so duplicate years
     * all contribute. Each entry becomes a summary titled with the full month name of its date in
     * the default locale; a March date gives "March" in an English locale. Entries whose date
     * throws ParseException are logged and skipped. With no cached response the result is an empty
     * list, never null.
     */
    private List<StatementSummary> buildStatementItems(String selectedYear) {
        final StatementsResponse response = cache.loadDefault(StatementsResponse.class);
        // Created on each call, so no formatter instance is shared between calls.
        @SuppressLint("SimpleDateFormat") DateFormat outDateFormat = new SimpleDateFormat("MMMM");

        if (response != null) {
            final List<StatementYear> statements = response.getAvailableStatements();
            final List<StatementSummary> statementsList = new ArrayList<>();

            for (StatementYear year : statements) {
                if (selectedYear.equals(year.getYear())) {

                    for (StatementEntry entry : year.getStatements()) {
                        try {
                            Date date = dateParser.parse(entry.getStatementDate());

                            StatementSummary item = new StatementSummary.StatementSummaryBuilder()
                                    .setReference(entry.getStatementKey())
                                    .setDetails(entry.getInvestmentType())
                                    .setTitle(outDateFormat.format(date)).build();

                            statementsList.add(item);

                        } catch (ParseException e) {
                            Logger2.e(e);
                        }
                    }
                }
            }
            return statementsList;
        }

        return new ArrayList<>();
    }
}
