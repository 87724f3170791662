/*
 * Drives the bill payments screen: pending bills, plus completed payment history split into 30, 60
 * and 90 day windows. loadPayments starts two independent requests on the io scheduler and
 * observes their results on the main thread. Pending bills go to onPaymentsResponse, which picks a
 * view state by count. History goes to onPaymentsLoaded, which sorts it newest first, stores the
 * three windows in fields and shows the 90 day one. selectTab then reuses those stored windows
 * without reloading. View updates are handed to post, and the tracking methods only forward to
 * BillsAnalyticsEvents.
 */
package app.billpayments;

import android.annotation.SuppressLint;

import app.bills.provider.BillsRepository;
import app.config3.FeatureFlags;
import app.factories.presenter.PendingBillsUiModel;
import app.factories.presenter.PendingPaymentsUiModel;
import app.format.IsoDateFormat;
import app.session4.SessionState;
import app.log.Logger2;
import app.scheduler.AppSchedulers;
import app.scheduler.MainThreadScheduler;
import app.ui2.BasePresenter;

import billpayment.BillPaymentAdapter;

import paymenthistory.CompletedBillPaymentUiModel;
import paymenthistory.CompletedPaymentHistoryUiModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ScheduledPaymentsPresenter extends BasePresenter<ScheduledPaymentsView> {

    private BillsRepository paymentService;
    private IsoDateFormat dateFormat;
    private BillsAnalyticsEvents navigator;
    private FeatureFlags featureToggles;
    private final SessionState entitlements;

    /**
     * Holds the latest full history, sorted newest first once loaded; showAllPayments passes it on
     * unfiltered.
     */
    private List<CompletedBillPaymentUiModel> payments = new ArrayList<>();

    /**
     * Reused by every history load to read the current time.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Each window is a newest-first prefix of payments, so the 30 day list is contained in the 60
     * day list, which is contained in the 90 day list. All three stay empty until history arrives,
     * so an earlier selectTab shows the empty state.
     */
    private List<CompletedBillPaymentUiModel> last30DaysPayments = new ArrayList<>();
    private List<CompletedBillPaymentUiModel> last60DaysPayments = new ArrayList<>();
    private List<CompletedBillPaymentUiModel> last90DaysPayments = new ArrayList<>();

    public ScheduledPaymentsPresenter(BillsRepository paymentService, BillsAnalyticsEvents navigator, IsoDateFormat dateFormat, FeatureFlags featureToggles, SessionState entitlements) {
        this.paymentService = paymentService;
        this.navigator = navigator;
        this.dateFormat = dateFormat;
        this.featureToggles = featureToggles;
        this.entitlements = entitlements;
    }

    public void navigateBack() {
        navigator.trackManageBills();
    }

    public void navigateToScreen(String screen) {
        navigator.trackSearchHistory(screen);
    }

    public void trackScheduledPayments() {
        navigator.trackSwitchBills();
    }

    // Payments are sorted newest first, so collecting stops at the first one older than the limit.
    private List<CompletedBillPaymentUiModel> filterSince(long since, List<CompletedBillPaymentUiModel> payments)
            throws ParseException {
        List<CompletedBillPaymentUiModel> result = new ArrayList<>();
        // The limit is inclusive. A date that fails to parse throws out of the whole filter, and
        // an empty input gives an empty result.
        for (int i = 0; i < payments.size()
                && dateFormat.parse(payments.get(i).getProcessingDate()).getTime() >= since; i++) {
            result.add(payments.get(i));
        }
        return result;
    }

    private void onPaymentsError(Throwable error) {
        Logger2.e(error);
        // A history failure still posts the summary before the error message.
        post(this::showSummary);
        post(this::showErrorMessage);
    }

    private void onPaymentsLoaded(CompletedPaymentHistoryUiModel completedPayments) {
        // A filtered-out code adds a notice, but the payments in the response are still applied
        // and shown.
        if ("TRANSACTIONS_FILTERED_OUT".equals(completedPayments.getErrorCode())) {
            post(this::showFilteredOutNotice);
        }
        // showPaymentCount calls view.showSummary.
        post(this::showPaymentCount);

        applyPayments(completedPayments.getCompletedBillPaymentUiModels());

        // The 90 day window is shown whichever tab is selected, which matches tab 0.
        showPaymentsGroup(last90DaysPayments);
    }

    private void applyPayments(List<CompletedBillPaymentUiModel> payments) {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The l suffixes keep the arithmetic in long. Ninety days is 7,776,000,000 ms, past the
        // int limit of 2,147,483,647; thirty days is 2,592,000,000 ms. Days are fixed 24-hour
        // spans, not calendar days.
        long last30Days = calendar.getTimeInMillis() - 30l * 24l * 60l * 60l * 1000l;
        long last60Days = calendar.getTimeInMillis() - 60l * 24l * 60l * 60l * 1000l;
        long last90Days = calendar.getTimeInMillis() - 90l * 24l * 60l * 60l * 1000l;

        this.payments = payments;
        // Sorts the caller's list in place, newest first; this.payments refers to that same list
        // object.
        Collections.sort(payments, this::compareByDate);

        // If a parse fails partway, windows already assigned keep their new contents and the rest
        // keep what they held before. The 60 day scan reaches further back than the 30 day one, so
        // it can fail where the 30 day scan succeeded.
        try {
            last30DaysPayments = filterSince(last30Days, this.payments);
            last60DaysPayments = filterSince(last60Days, this.payments);
            last90DaysPayments = filterSince(last90Days, this.payments);
        } catch (ParseException error) {
            Logger2.e(error);
        }
    }

    private void reloadPayments() {
        post(this::showLoadingState);
    }

    private boolean isReversibleBadgeEnabled() {
        return featureToggles.isReversibleBadgeEnabled();
    }

    @SuppressLint("CheckResult")
    public void loadPayments() {
        // Loading is shown and hidden straight away, before either request returns.
        post(this::showLoading);
        post(this::hideLoading);

        // A null or empty permission list skips the check.
        if (entitlements.getPermissions() != null && !entitlements.getPermissions().isEmpty()) {
            if (entitlements.getPermissions().contains("ACCESS_PROD_APP")) {
                post(this::showProdAccessNotice);
            }
        }

        // The returned subscriptions are not kept, which is what the CheckResult suppression
        // covers. Neither response waits for the other, so they can arrive in either order.
        paymentService.getPendingBill()
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(this::onPaymentsResponse, this::onResponseError);

        // The footer and header are posted without waiting for any response.
        post(this::showFooter);
        post(this::showHeader);

        paymentService.getPaymentHistory()
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(this::onPaymentsLoaded, this::onPaymentsError);
    }

    /**
     * A pending-bills failure is logged and posts the loading state and the error message; the
     * history request is unaffected.
     */
    private void onResponseError(Throwable error) throws Exception {
        Logger2.e(error);
        reloadPayments();
        post(this::showErrorMessage);
    }

    private void onPaymentsResponse(PendingPaymentsUiModel response) throws Exception {
        List<PendingBillsUiModel> bills = response.getPendingBillsUiModels();

        post(this::clearNotice);
        // Three or more bills post the upcoming list, one or two post the short list, and none
        // posts the no-upcoming state; for example, 2 bills go to showFewPayments. The notice is
        // cleared first, and the error-code check below runs whatever the count.
        if (bills.size() > 2) {
            post(() -> showUpcomingPayments(bills));
        } else if (!bills.isEmpty()) {
            post(() -> showFewPayments(bills));
        } else {
            onEmptyPayments();
        }
        String errCode = response.getErrorCode();
        // Either code posts the filtered notice; any other code, including null, posts nothing.
        if ("PAYMENT-1632".equals(errCode) || "TRANSACTIONS_FILTERED_OUT".equals(errCode)) {
            post(this::showFilteredNotice);
        }
    }

    public void selectTab(int position) {
        // Tab 0 maps to 90 days, tab 1 to 60, and any other value, negatives included, to 30.
        if (position == 0) {
            showPaymentsGroup(last90DaysPayments);
        } else if (position == 1) {
            showPaymentsGroup(last60DaysPayments);
        } else {
            showPaymentsGroup(last30DaysPayments);
        }
    }

    public void onScreenShown() {
        navigator.trackManagePayees();
        post(this::showPaymentsScreen);
    }

    public void onShowAll() {
        post(this::showAllPayments);
    }

    void showPaymentsGroup(List<CompletedBillPaymentUiModel> payments) {
        // Each payment is followed by a divider, the last one included. So 3 payments give 6
        // items, while the count passed to the view stays 3.
        if (!payments.isEmpty()) {
            List<BillPaymentAdapter.BillPaymentItem> paymentItems = new ArrayList<>();

            for (CompletedBillPaymentUiModel payment : payments) {
                paymentItems.add(new BillPaymentAdapter.BillPaymentItem.CompletedBillPaymentItem(payment,
                        this::onPaymentSelected));
                paymentItems.add(new BillPaymentAdapter.BillPaymentItem.DividerItem());
            }

            post(() -> showPaymentItems(paymentItems, payments));
        } else {
            post(this::showEmptyState);
        }
    }

    private void onPaymentSelected(CompletedBillPaymentUiModel payment) {
        post(() -> openPayment(payment));
    }

    private void openPayment(CompletedBillPaymentUiModel payment) {
        view.showPaymentDetails(payment);
    }

    /**
     * Later dates sort first because date2 is compared with date1; a date that fails to parse
     * makes the pair compare as equal.
     */
    private int compareByDate(CompletedBillPaymentUiModel o1, CompletedBillPaymentUiModel o2) {
        try {
            Long date1 = dateFormat.parse(o1.getProcessingDate()).getTime();
            Long date2 = dateFormat.parse(o2.getProcessingDate()).getTime();
            return date2.compareTo(date1);
        } catch (ParseException error) {
            Logger2.e(error);
        }
        return 0;
    }

    public void onEmptyPayments() {
        post(this::showNoUpcoming);
    }

    /**
     * Public entry points that post pending lists straight to the view; onPreviewLoaded needs at
     * least two bills.
     */
    public void onUpcomingLoaded(List<PendingBillsUiModel> upcoming) {
        post(() -> showPaymentList(upcoming));
    }

    public void onPreviewLoaded(List<PendingBillsUiModel> upcoming) {
        post(() -> showPreview(upcoming));
    }

    private void showLoading() {
        view.showLoadingIndicator();
    }

    private void showFooter() {
        view.showFooter();
    }

    private void showSummary() {
        view.showSummary();
    }

    private void showErrorMessage() {
        view.showErrorMessage();
    }

    private void showFilteredOutNotice() {
        view.showFilteredNotice();
    }

    private void showPaymentCount() {
        view.showSummary();
    }

    private void showLoadingState() {
        view.showLoadingState();
    }

    private void hideLoading() {
        view.hideLoadingIndicator();
    }

    private void showEmptyState() {
        view.showEmptyState();
    }

    private void showPaymentsScreen() {
        view.showPaymentsScreen();
    }

    /**
     * Passes the full sorted history, not any of the windows.
     */
    private void showAllPayments() {
        view.showAllPayments(payments);
    }

    private void showHeader() {
        view.showHeader();
    }

    private void showFilteredNotice() {
        view.showFilteredNotice();
    }

    private void showUpcomingPayments(List list) {
        view.showUpcoming(list);
    }

    private void showFewPayments(List list) {
        view.showFewPayments(list, isReversibleBadgeEnabled());
    }

    private void showPaymentItems(List list, List list1) {
        view.showPaymentItems(list, list1.size());
    }

    private void showProdAccessNotice() {
        view.showProdAccessNotice();
    }

    private void clearNotice() {
        view.clearNotice();
    }

    private void showNoUpcoming() {
        view.showNoUpcoming();
    }

    private void showPaymentList(List pendingBills) {
        view.showPaymentList(pendingBills, isReversibleBadgeEnabled());
    }

    private void showPreview(List pendingBills) {
        // Shows the first two bills and how many remain; for example, 5 bills give 2 shown and 3
        // remaining. Fewer than two bills make subList throw IndexOutOfBoundsException.
        view.showPreview(pendingBills.subList(0, 2), pendingBills.size() - 2, isReversibleBadgeEnabled());
    }
}
