/*
 * A package-private view contract that ProductPresenter drives. It has one method per account
 * state (unavailable, no account, empty, payees, balance) plus the date label, and showItem and
 * hideAccount for the action area.
 */
package com.mivaria.nova.product;

import app.account.ProductAccount;
import app.payment.Amount;
import app.ui2.BaseView;

import java.util.List;

interface ProductView2 extends BaseView{

    /**
     * Gets only the first Amount; the presenter calls this when exactly one balance exists.
     */
    void showPayeeWithDetails(String label, String productName, Amount payee);

    void showDateValue(String accountDetails, String paymentDate);

    void showAmountValue(String promptText, String amount);

    void showPayees(List<Amount> balances);

    void showBalance(String accountDetails, String chequingAccount);

    void showNoAccountMessage();

    void hideAccount();

    void showEmptyState();

    void showItem(ProductAccount accountSummary);

    void showMultiplePayees(String payeeText, String payeeSubText, List<Amount> payees);

    void showUnavailable();

    void showLoadingIndicator();

}
