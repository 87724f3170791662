/*
 * Fills a linked-account card with child-account rows and sends their taps to the adapter's
 * listener. bind stores the context and listener, fetches a ChildAccountPresenter from the
 * application's extensions, attaches this view and hands the presenter the account. The presenter
 * then calls the show methods. Each of those builds an AccountSummaryComponent, may wire a click
 * handler, and appends the row to childAccountContainer. Rows accumulate until
 * showLoadingIndicator in the base class clears them. The click handlers dereference listener, so
 * bind must run before any row is tapped.
 */
package com.mivaria.nova.product;

import android.content.Context;
import android.view.View;

import app.account.AccountSummary;
import app.account.ProductAccount;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;

public class AccountSummaryCardView extends BaseAccountCardView<ChildAccountPresenter> implements ChildAccountView {

    public AccountSummaryCardView(Context context) {
        super(context);
    }

    /**
     * Builds a row with only a name and a description; hint and type go in as null.
     */
    private AccountSummaryComponent createAccountRow(String name, String description) {
        AccountSummaryComponent view = new AccountSummaryComponent(getContext());
        view.setAccountDetails(name, description, null, null);
        return view;
    }

    /**
     * Passes all four text values straight through. A call with null for the last three gives the
     * same content as createAccountRow with a null description.
     */
    private AccountSummaryComponent createFullRow(String number, String description, String hint, String type) {
        AccountSummaryComponent view = new AccountSummaryComponent(getContext());
        view.setAccountDetails(number, description, hint, type);
        return view;
    }

    /**
     * Returns the field that bind assigns. The base constructor also calls this while building the
     * view, before bind has run.
     */
    @Override
    protected ChildAccountPresenter getPresenter() {
        return presenter;
    }

    /**
     * These five handlers ignore the tapped view and each forward to one listener callback.
     * onRefreshTap, onRetryClick and onSecondaryClick call onDismiss; onAddClick and onLinkClick
     * call onRefresh.
     */
    private void onRefreshTap(View view) {
        listener.onDismiss();
    }

    private void onAddClick(View view) {
        listener.onRefresh();
    }

    private void onLinkClick(View view) {
        listener.onRefresh();
    }

    private void onRetryClick(View view) {
        listener.onDismiss();
    }

    private void onSecondaryClick(View view) {
        listener.onDismiss();
    }

    /**
     * Unavailable row showing just a title. No click handler is attached, so this class does
     * nothing when it is tapped.
     */
    @Override
    public void showPlaceholderView(String title) {
        AccountSummaryComponent accountView = createAccountRow(title, null);
        accountView.showUnavailable();
        binding.childAccountContainer.addView(accountView);
    }

    @Override
    public void showSummaryAccountView(String title, String linkMoreText, String accountNumber, String button) {
        View linkedAccountView = createFullRow(title, linkMoreText, accountNumber, button);
        linkedAccountView.setOnClickListener(this::onAddClick);
        binding.childAccountContainer.addView(linkedAccountView);
    }

    @Override
    public void showDetailsView(String number, String description, String hint, String type) {
        View accountView = createFullRow(number, description, hint, type);
        accountView.setOnClickListener(this::onSecondaryClick);
        binding.childAccountContainer.addView(accountView);
    }

    @Override
    public void showDefaultCardView(String title) {
        AccountSummaryComponent accountView = createAccountRow(title, null);
        accountView.showDefaultBalance();
        binding.childAccountContainer.addView(accountView);
    }

    /**
     * Reports the summary with its reward type and a null third argument, unlike onNamedItemClick,
     * which passes a number.
     */
    private void onProductClick(final AccountSummary summary, View view) {
        listener.onActionSelected(summary, summary.getRewardType(), null);
    }

    @Override
    public void showDetailedSummaryView(String title, String description, AccountSummary summary) {
        View accountView = createAccountRow(title, description);
        accountView.setOnClickListener(v -> onProductClick(summary, v));
        binding.childAccountContainer.addView(accountView);
    }

    private void onNamedItemClick(final AccountSummary summary, final String number, View view) {
        listener.onActionSelected(summary, summary.getRewardType(), number);
    }

    /**
     * The captured statementType becomes the third argument to onActionSelected when this row is
     * tapped, so each row reports its own value.
     */
    @Override
    public void showAccountDetails(String title, String linkMoreText, String accountNumber, String button, final AccountSummary summary, final String statementType) {
        View accountView = createFullRow(title, linkMoreText, accountNumber, button);
        accountView.setOnClickListener(v -> onNamedItemClick(summary, statementType, v));
        binding.childAccountContainer.addView(accountView);
    }

    @Override
    public void showBalanceView(String title, String description) {
        View accountView = createAccountRow(title, description);
        accountView.setOnClickListener(this::onRetryClick);
        binding.childAccountContainer.addView(accountView);
    }

    @Override
    public void showDefaultHiddenView(String title) {
        AccountSummaryComponent accountView = createFullRow(title, null, null, null);
        accountView.showDefaultBalance();
        binding.childAccountContainer.addView(accountView);
    }

    @Override
    public void showUnavailableView(String title) {
        AccountSummaryComponent accountView = createFullRow(title, null, null, null);
        accountView.showUnavailable();
        binding.childAccountContainer.addView(accountView);
    }

    private void onAccountDetailsClick(ProductAccount account, View view) {
        listener.onActionSelected(account, account.getRewardType(), account.getAccountNumber());
    }

    /**
     * Sets the handler on the parent container instead of adding a row. It and hideAccount replace
     * each other's handler, so whichever runs last decides what a tap on the parent does.
     */
    @Override
    public void showItem(ProductAccount account) {
        binding.parentAccountContainer.setOnClickListener(v -> onAccountDetailsClick(account, v));
    }

    @Override
    public void showDateValue(String title, String value) {
        // Prefixes the title with a label formatted from two string resources before the base
        // class styles it. It reads the context field, so it depends on bind having stored it.
        super.showDateValue(context.getString(R.string.account_name_format, context.getString(R.string.account_type_step), title), value);
    }

    @Override
    public void showSummaryAmountView(String number, String description) {
        View accountView = createAccountRow(number, description);
        accountView.setOnClickListener(this::onLinkClick);
        binding.childAccountContainer.addView(accountView);
    }

    /**
     * Context and listener are stored first, so they are in place for any show call the presenter
     * makes from its bind.
     */
    public void bind(Context context, ProductAccount account, AccountAdapter.AccountListener listener) {
        this.context = context;
        this.listener = listener;
        // A presenter is looked up on each bind. attachView comes before bind, so show calls made
        // during bind reach this view.
        presenter = BankingApplication.from(getContext()).getExtensions().get(ChildAccountPresenter.class);
        presenter.attachView(this);
        presenter.bind(account);
    }

    /**
     * A tap on the parent container then calls listener.onDismiss through onRefreshTap.
     */
    @Override
    public void hideAccount() {
        binding.parentAccountContainer.setOnClickListener(this::onRefreshTap);
    }
}
