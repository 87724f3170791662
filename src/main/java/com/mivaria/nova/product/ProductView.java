/*
 * Contract a single product card implements, so a presenter can set its title, balance display,
 * spoken descriptions, message and tap behaviour.
 */
package com.mivaria.nova.product;

import app.account.ProductAccount;
import app.fundaccount.FundAccountFragmentUiModel;
import app.payment.Amount;
import app.ui2.BaseView;

import androidx.annotation.StringRes;

import java.util.List;

interface ProductView extends BaseView {

    void showAccountTitle(String name, String number);

    void showAmountUnavailable();

    /**
     * The set-listener methods choose what a tap on the card does. In ProductCardView2, a later
     * call replaces an earlier one.
     */
    void setExpandListener();

    void setFundAccountClickListener(FundAccountFragmentUiModel fundAccount);

    void setAccountClickListener(ProductAccount account);

    void setAccountDetailsListener(ProductAccount account);

    void setActionClickListener();

    void setBalanceDescription(String name, String number);

    void setUnavailableDescription(String name, String number);

    void setAmountDescription(String name, String number, Amount amount);

    void showDefaultBalance();

    void setAccountList(List<Amount> balances);

    void showMultipleCurrencies(String name, String number, List<Amount> balances);

    /**
     * Takes a string resource id, not text; ProductCardView2 shows it in the fund-account text.
     */
    void showMessage(@StringRes int messageRes);

    void hideBalance();
}
