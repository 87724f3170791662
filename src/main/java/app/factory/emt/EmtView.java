/*
 * Display contract for EMT screens, extending BaseView. It has calls to fill in contact and
 * transfer details, report errors, toggle loading and success states, clear the fields and dismiss
 * the screen.
 */
package app.factory.emt;

import androidx.annotation.StringRes;

import app.ui2.BaseView;

public interface EmtView extends BaseView {

    void clearFields();

    void showDetails(String firstName, String lastName, String email, String phone);

    void showName(String name);

    void showAmount(String amount);

    void showAccount(String accountType);

    void showDate(String date);

    void showReference(String referenceNumber);

    void showTitleRes(@StringRes int titleRes);

    void showMessage(String message);

    void showErrorRes(@StringRes int errorRes);

    void showError(String error);

    void showEmpty();

    void showRetry();

    void showLoading();

    void hideLoading();

    void showSuccess();

    void dismiss();
}
