/*
 * The screen contract for the provider warning: a title, button text, a two-part warning message
 * that can be hidden, and closing.
 */
package com.mivaria.nova.wallet;

import androidx.annotation.StringRes;

import app.ui2.BaseView;

interface WalletWarningView extends BaseView {
    void closeWarning();

    void setButtonText(@StringRes int stringRes);
    void showWarningMessage(@StringRes int warningStringRes, @StringRes int timePeriodStringRes);
    void hideWarningMessage();
    void setTitle(@StringRes int stringRes);
}
