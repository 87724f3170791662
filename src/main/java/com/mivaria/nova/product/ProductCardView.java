/*
 * A card for accounts that have child accounts, driven by a ProductListPresenter. init stores the
 * context and listener, fetches the presenter from the application's extensions, attaches this
 * view and binds the account. The presenter then calls back through ProductListView to add child
 * summary rows and set click handlers. showItem makes the parent and linked containers report the
 * account through onActionSelected, while hideAccount makes both dismiss instead.
 */
package com.mivaria.nova.product;

import android.content.Context;
import android.view.View;

import app.account.ProductAccount;

import com.mivaria.nova.BankingApplication;

public class ProductCardView extends BaseAccountCardView<ProductListPresenter> implements ProductListView {

    public ProductCardView(Context context) {
        super(context);
    }

    private void onSecondaryClick(View v) {
        listener.onDismiss();
    }

    private void onSecondaryAccountClick(ProductAccount account, View v) {
        // Ownership is null and the account number goes in the productType slot. The primary
        // handler does the same.
        listener.onActionSelected(account, null, account.getAccountNumber());
    }

    private void onPrimaryAccountClick(ProductAccount account, View v) {
        listener.onActionSelected(account, null, account.getAccountNumber());
    }

    private void onPrimaryClick(View v) {
        listener.onDismiss();
    }

    @Override
    public void hideAccount() {
        binding.parentAccountContainer.setOnClickListener(this::onPrimaryClick);
        binding.linkedAccountContainer.setOnClickListener(this::onSecondaryClick);
    }

    @Override
    public void showAccountHeader(int moreAccounts, String productName, String balance, String currency) {
        // Adds a new summary row with no second name and then updates the more-accounts count.
        AccountSummaryComponent sb = new AccountSummaryComponent(getContext());
        sb.setAccountDetails(productName, null, balance, currency);
        binding.childAccountContainer.addView(sb);
        showMoreCount(moreAccounts);
    }

    @Override
    public void showAccountSummary(int moreAccounts, String productName) {
        AccountSummaryComponent sb = new AccountSummaryComponent(getContext());
        // Shows only the product name, with no balance or currency.
        sb.setAccountDetails(productName, null, null, null);
        binding.childAccountContainer.addView(sb);
        showMoreCount(moreAccounts);
    }

    @Override
    public void showItem(ProductAccount account) {
        binding.parentAccountContainer.setOnClickListener((View v) -> onPrimaryAccountClick(account, v));
        binding.linkedAccountContainer.setOnClickListener((View v) -> onSecondaryAccountClick(account, v));
    }

    /**
     * The listener is set before bind because the click handlers use it. attach must come before
     * bind so the presenter has this view to call.
     */
    public void init(Context context, ProductAccount account, AccountAdapter.AccountListener listener) {
        this.context = context;
        this.listener = listener;
        presenter = BankingApplication.from(getContext()).getExtensions().get(ProductListPresenter.class);
        presenter.attach(this);
        presenter.bind(account);
    }

    @Override
    protected ProductListPresenter getPresenter() {
        return presenter;
    }
}
