/*
 * Lists the callbacks that drive a history screen's pending and posted lists, spinners, counts,
 * empty and error states, cheque images and EMT items from outside. TransactionHistoryFragment
 * implements every method by forwarding to its pending or posted component, and the interface also
 * brings in ErrorDialogView.
 */
package com.mivaria.nova.details.history;

import androidx.annotation.NonNull;

import app.ui2.ErrorDialogView;
import cheque.image.ChequeImageDetailUIModel;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;
import app.data2.SavingsAccountAnalytics;
import app.history.TypedItem;
import app.model.EmtRemittanceDataUiModel;
import app.screens.ChequingAnalytics;

import java.util.List;

public interface TransactionHistoryView extends ErrorDialogView {

    void updateEmtItem(EmtRemittanceDataUiModel emtRemittanceDataUiModel, String status);

    void clearPostedTransactions();

    void clearTransactionList();

    void updateChequeImage(ChequeImageDetailUIModel chequeImageDetailUiModel);

    void showPendingError(String pendingError);

    void clearPendingTransactions();

    /**
     * The message must not be null, as stated by the annotation; the fragment shows it as the
     * pending list's unavailable state.
     */
    void showPendingMessage(@NonNull String message);
    
    void showPendingEmptyState(@NonNull String message);

    void hidePostedTransactions();

    void addPostedTransactions(List<TypedItem> list);

    void showPostedError(String message);

    void updatePostedRange(String firstDisplayedDate, String lastDisplayedDate);

    void hidePostedSpinner();

    void showPostedLoading();

    void showPendingLoading();

    void showPostedEmpty();

    void showPendingEmpty(@NonNull String message);

    void addPendingTransactions(List<TypedItem> list);

    void hideSpinner();

    void onSpinnerHidden();

    void setPendingTransactions(List<TypedItem> list);

    /**
     * The fragment passes these arguments unchanged to the posted component, together with both
     * analytics objects.
     */
    void showPostedWithFilter(List<TypedItem> list, AccountCategory accountCategory,
                              String searchTerm, boolean hasCheckImage, ChequingAnalytics analytics,
                              SavingsAccountAnalytics savingsAccountAnalytics);

    /**
     * The fragment uses the count to show the pending list's more button, and
     * hidePendingTransactions hides that button again.
     */
    void showPendingCount(int remainingCount);

    void hidePendingTransactions();
}
