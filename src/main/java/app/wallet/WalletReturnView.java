package app.wallet;

import androidx.annotation.StringRes;

import app.ui2.BaseView;

/**
 * View that shows the return button and loading state.
 */
public interface WalletReturnView extends BaseView {

    void showLoading();

    /**
     * Takes a string resource id, not literal text.
     */
    void setReturnButtonText(@StringRes final int resId);

    void hideLoading();
}
