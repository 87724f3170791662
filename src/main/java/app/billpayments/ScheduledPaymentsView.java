/*
 * Screen contract that ScheduledPaymentsPresenter drives: loading and empty states, notices,
 * header and footer, pending bill lists, completed history items, and opening one payment's
 * details.
 */
package app.billpayments;

import app.factories.presenter.PendingBillsUiModel;
import app.ui2.BaseView;

import billpayment.BillPaymentAdapter;

import paymenthistory.CompletedBillPaymentUiModel;

import java.util.List;

public interface ScheduledPaymentsView extends BaseView {

    void showEmptyState();

    void showPaymentsScreen();

    void showLoadingState();

    void showLoadingIndicator();

    void hideLoadingIndicator();

    void showSummary();

    void showErrorMessage();

    void showFilteredNotice();

    void showFooter();

    /**
     * paymentItems interleaves payments with dividers, so paymentSize is the payment count, half
     * the list's length.
     */
    void showPaymentItems(List<BillPaymentAdapter.BillPaymentItem> paymentItems, int paymentSize);

    void showHeader();

    void showProdAccessNotice();

    void clearNotice();

    void showNoUpcoming();

    void showUpcoming(List<PendingBillsUiModel> upcoming);

    void showAllPayments(List<CompletedBillPaymentUiModel> payments);

    void showPaymentDetails(CompletedBillPaymentUiModel payment);

    void showPaymentList(List<PendingBillsUiModel> pendingBills, boolean reversibleBadgeEnabled);

    /**
     * subList holds the first two bills, and bills is how many remain beyond them.
     */
    void showPreview(List<PendingBillsUiModel> subList, int bills, boolean reversibleBadgeEnabled);

    void showFewPayments(List<PendingBillsUiModel> list, boolean reversibleBadgeEnabled);
}
