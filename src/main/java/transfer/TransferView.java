/*
 * Declares the callbacks a transfer screen receives, covering progress, account and option lists,
 * confirmation, summary, result states and errors. It extends ErrorDialogView and redeclares that
 * type's generic error dialog method.
 */
package transfer;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.di.factory.ErrorDialogView;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferRequest;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import java.util.List;

import modalerror.ErrorEntry;

public interface TransferView extends ErrorDialogView {

    void showProgress();

    void showAccounts(List<BeneficiaryInfo> list);

    void hideProgress();

    void showOptions(List<TransferSummary> list, @Nullable List<String> list2);

    void hideOptions();

    /**
     * Implementations must accept null for either string.
     */
    void showConfirmation(@Nullable String str, @Nullable String str2);

    void showFailure();

    void showSummary(TransferRequest transferRequest);

    void showMessage(@Nullable String message);

    void showRetry();

    void showTitle(@StringRes int i, String str);

    void clearErrors();

    void setStep(int i);

    void showLoading();

    void showAccountName(String accountName);

    void setProgress(int i);

    void hideErrorDialog();

    void showCount(int i);

    void hideSummary();

    void showChoices(List<TransferSummary> list, @Nullable List<String> list2);

    void showSuccess();

    void showWarning();

    void showEmptyState();

    void showDialog();

    void setVisibility(int i);

    void dismiss();

    void showSubmitted();

    void showCancelled();

    void showReview();

    @Override
    void showGenericErrorDialog(ErrorEntry errorEntry);
}
