/*
 * Callbacks the biometric registration presenter uses to update its warning dialog.
 */
package app.biometrics.ui;

import app.ui2.BaseView;

public interface BiometricWarningView extends BaseView {

    void showFingerprintWarning();

    void onWarningDismissed();

    void hideProgress();

    void showProgress();

    void showError(String s);

    void showFaceWarning();
}
