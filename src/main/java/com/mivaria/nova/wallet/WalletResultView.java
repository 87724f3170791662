/*
 * The view contract the result presenter drives: a message by string resource, the success screen,
 * and closing.
 */
package com.mivaria.nova.wallet;

import androidx.annotation.StringRes;

import app.ui2.BaseView;

interface WalletResultView extends BaseView {
    void showMessage(@StringRes int stringId);
    void showSuccessScreen();
    void finishView();
}
