/*
 * Display contract for a loan account screen, extending ManageAccountView, covering the title,
 * account name, payment figures, repayment plan and schedule sections, spinner, offline, error and
 * empty states, plus a manage action.
 */
package app.loan;

import accountdetails2.ManageAccountView;

import androidx.annotation.StringRes;

import app.model3.DetailsModel;

import modalerror.ErrorEntry;

public interface LoanView extends ManageAccountView {
    void showTitleRes(@StringRes int res);

    void showAccountName(String accountName);

    void showOffline();

    void hideSpinner();

    void showError(ErrorEntry errorDetails);

    /**
     * All three values arrive as strings, so the caller must format them before this call.
     */
    void showPaymentInfo(String loanType, String remainingBalance, String paymentAmount);

    void showRepaymentPlan(DetailsModel repaymentPlan);

    void showSchedule(DetailsModel section);

    void showContent();

    void clearForm();

    void showLoanSummary(String label, String title, String subtitle);

    void showLoanDetails(String label, String title, String subtitle);

    void showTermUnavailable();

    void showEmptyState();

    void showManageAction(String accountNumber);

    void onResume();

    void showPaymentDate(String paymentDate);

    void refresh();
}
