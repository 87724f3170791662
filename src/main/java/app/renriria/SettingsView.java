package app.renriria;

import app.ui2.BaseView;

/**
 * Callbacks the settings screen implements. No method here carries data.
 */
public interface SettingsView extends BaseView {
    void showSettingsMenu();

    void showProgress();

    void navigateToHomepage();

    void updateNotificationDetailsUi();

    void hideProgress();

    void notifyErrorAlert();

    void showNetworkError();

    void showNotificationInfoAlert();

    void closeScreen();

    void refreshScreen();
}
