package withdrawal.nav;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferRequest;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import java.util.List;

import app.di.factory.ErrorDialogView;

/**
 * The withdrawal screen (MakeAWithdrawalFragment) as MakeWithdrawalPresenter drives it: the form's
 * accounts and amount, its progress, the receipt and the errors.
 */
public interface WithdrawalView extends ErrorDialogView {

    void showAccounts(List<TransferSummary> accounts, @Nullable List<String> notices);

    void clearAccountsLoading();

    void showSummary(String summary);

    void showFooterText(String text);

    void showProgressSpinner();

    void hideProgressSpinner();

    void showRetryState();

    void hideRetryState();

    void showLoading();

    void dismissLoading();

    void showSliderLoading();

    void showSubmitFailure();

    void showAmountFieldError(@StringRes int errorRes);

    /**
     * The message, or the resource's text when it is null.
     */
    void showAmountError(@StringRes int errorRes, @Nullable String errorMessage);

    void showAccountError(@StringRes int errorMessage);

    void showGenericErrorDialog();

    void showTransferComplete(TransferRequest transferRequest);

    void advanceToNext();

    void clearReceipt();
}
