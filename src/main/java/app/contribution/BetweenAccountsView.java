/*
 * Declares the calls a between-accounts transfer screen must accept: loading and progress
 * indicators, account and option lists, confirmation, result and success display, and navigation
 * back or dismissal, with error dialogs inherited from ErrorDialogView.
 */
package app.contribution;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferRequest;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import java.util.List;

import app.di.factory.ErrorDialogView;

public interface BetweenAccountsView extends ErrorDialogView {
    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showAccounts(List<BeneficiaryInfo> accounts);

    /**
     * Takes an Android string resource id rather than text, unlike showMessage, which takes a
     * ready string.
     */
    void showErrorRes(@StringRes int messageResId);

    /**
     * limits may be null, so implementations must handle a missing limits list as well as an empty
     * one.
     */
    void showOptions(List<TransferSummary> recents, @Nullable List<String> limits);

    void showTitle();

    void showDialog();

    void showRetry();

    void showDisclaimer();

    void clearSelection();

    void showProgress(int progress);

    void showSubmittingTransfer();

    void showMessage(String message);

    void showMessageRes(@StringRes int messageResId);

    /**
     * Only feeAmount is marked nullable; the currency code, balance and target account are passed
     * as non-null strings.
     */
    void showConfirmation(String currencyCode,
                          String availableBalance, @Nullable String feeAmount, String toAccount);

    void showTransferError();

    void showAccountName(String accountName);

    void showTransferResult(TransferRequest result);

    void showSuccess();

    void navigateBack();

    void dismiss();
}
