/*
 * Lists the display, dialog and navigation calls a presenter can make on a bills screen, in
 * addition to those inherited from ErrorDialogView.
 */
package app.billpayments;

import androidx.annotation.StringRes;

import app.factories.presenter.PendingBillsUiModel;
import app.text.SpannableBuilder;
import app.ui2.ErrorDialogView;

public interface PaymentsContractView extends ErrorDialogView {
    void showAlert(String title, String message);

    void dismissTooltip();

    void hideProgress();

    void navigateBack();

    void openPaymentUrl(String url);

    void refreshList();

    void showBillName(String billName);

    void showConfirmation(String title, String message, String details, boolean enabled);

    void showDetails(String title, String description);

    void showEmptyState();

    void showErrorDialog(@StringRes int titleRes, String message, String positiveText, String negativeText);

    void showErrorMessage(@StringRes int messageRes);

    void showInfo(@StringRes int messageRes);

    void showMessage(String message);

    void showPayment(PendingBillsUiModel pendingBillsUiModel);

    void showProgress();

    void showSnackbar(@StringRes int messageRes);

    void showSuccess();

    void showTitle(String title);

    void showTitledMessage(@StringRes int titleRes, @StringRes int messageRes, String argument);

    void showToast(String title, String message);

    void showTooltips(SpannableBuilder first, SpannableBuilder second);
}
