package app.renriria;

import app.ui2.BaseView;

/**
 * Callbacks the info-alerts sign-up screen implements (RenriRiaFragment). No method here carries
 * data.
 */
public interface SettingsView extends BaseView {
    void showDialog();

    void hideProgress();

    void showSuccess();

    void showWarning();

    void showContent();

    void showCancel();

    void resetState();

    void finishScreen();

    void showLoading();

    void hideError();
}
