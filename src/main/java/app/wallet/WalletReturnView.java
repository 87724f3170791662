/*
 * View driven by WalletReturnPresenter: a card summary, a return button label from a string
 * resource, and an activation-failed state.
 */
package app.wallet;

import androidx.annotation.StringRes;

import app.ui2.BaseView;

public interface WalletReturnView extends BaseView {

    void showCardSummary();

    void setReturnButtonText(@StringRes final int resId);

    void showActivationFailed();
}
