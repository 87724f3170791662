/*
 * View callbacks extending ErrorDialogView for showing progress, retry, content, an empty state,
 * an error, or a list of Payee items.
 */
package app.payee2;

import app.ui2.ErrorDialogView;

import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee;

import java.util.List;

public interface PayeeListView extends ErrorDialogView
{
    void showProgress();

    void hideProgress();

    void showRetry();

    void showContent();

    void showEmptyView();

    void hideEmptyView();

    void showPayees(List<Payee> payees);

    void showError();
}
