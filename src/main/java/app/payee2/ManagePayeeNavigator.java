/*
 * Extends ErrorDialogView with error-message, back-navigation and loading-hide callbacks.
 */
package app.payee2;

import app.ui2.ErrorDialogView;

public interface ManagePayeeNavigator extends ErrorDialogView {

    void showErrorMessage(String string);

    void navigateBack();

    void hideLoading();
}
