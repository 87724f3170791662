package transfer;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferRequest;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import java.util.List;

import app.di.factory.ErrorDialogView;

/**
 * The transfer-within-plan screen (TransferWithinPlanFragment) as TransferWithinPlanPresenter
 * drives it: the plan, its from and to options, the beneficiaries, the amount, progress, the
 * receipt and the errors.
 */
public interface TransferWithinPlanView extends ErrorDialogView {

    void showConfirmation(@Nullable String title, @Nullable String displayMask);

    void showMessage(@Nullable String notice);

    void showRetry();

    void showAccounts(List<BeneficiaryInfo> beneficiaries);

    void showFromOptions(List<TransferSummary> accountChoices, @Nullable List<String> notices);

    void showOptions(List<TransferSummary> accountChoices, @Nullable List<String> notices);

    void showAccountName(String accountMask);

    void hideOptions();

    void showLoading();

    void showFailure();

    void showEmptyState();

    void showSuccess();

    void showDialog();

    void dismiss();

    void hideProgress();

    void clearErrors();

    void setProgress(@StringRes int res);

    void showCount(@StringRes int res);

    void setStep(@StringRes int res);

    void setVisibility(@StringRes int res);

    /**
     * The message, or the resource's text when it is null.
     */
    void showAmount(@StringRes int res, @Nullable String message);

    void showWarning();

    void hideWarning();

    void showReview();

    void showCancelled();

    void showSubmitted();

    void showSummary(TransferRequest transferRequest);

    void hideSummary();
}
