/*
 * Renders a single product account card and routes taps on it. bind stores context and listener,
 * fetches an AccountPresenter from the application's extensions, attaches this view and binds it
 * with the account plus the result of AppInfoKt.isItradePackageInstalled. The presenter then
 * drives the ProductView calls here. The balance area shows either the balance list or the
 * unavailableBalance slot. Each set-listener method replaces the card's single click handler, so
 * only the last one called takes effect. Several methods read the context field, so bind must run
 * before them.
 */
package com.mivaria.nova.product;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import accessibility.DescriptionClickDelegate;

import app.account.ProductAccount;
import app.contacts.support.AppInfoKt;
import app.fonts.AppFonts;
import app.format.CurrencyFormatter;
import app.fundaccount.FundAccountFragmentUiModel;
import app.payment.Amount;
import app.text.SpannableBuilder;
import app.ui.binding.AccountProductBinding;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;

import java.util.List;

public class ProductCardView2 extends LinearLayout implements ProductView {

    private AccountProductBinding binding;
    /**
     * Assigned in bind and kept apart from getContext(). The title, amount description and
     * fund-account delegate read it.
     */
    private Context context;
    private AccountAdapter.AccountListener listener;
    private AccountPresenter presenter;

    public ProductCardView2(Context context) {
        super(context);
        initBinding(context);
        initLayout();
    }

    private void initLayout() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setBackgroundColor(Color.TRANSPARENT);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Inflates with this view as parent. Unlike the linked-account base class, no toggle is wired
     * here.
     */
    private void initBinding(Context context) {
        binding = AccountProductBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * A balance row tap is replayed as a tap on the card, so it reaches whichever click handler is
     * set at that moment.
     */
    private void onListItemClick(View view) {
        performClick();
    }

    /**
     * Name in the regular font, a space, then the number coloured MediumEmphasis over its whole
     * length. number must be non-null because its length bounds the span.
     */
    @Override
    public void showAccountTitle(String name, String number) {
        SpannableBuilder spannableBuilder = new SpannableBuilder(context);
        spannableBuilder.appendTextWithSpan(
                name,
                spannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(context)));
        spannableBuilder.appendText(" ");
        SpannableString ss = new SpannableString(number);
        ss.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.MediumEmphasis)),
                0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.append(ss);
        binding.cardNameAndNumberText.setText(spannableBuilder);
        binding.cardNameAndNumberText.setPadding(binding.cardNameAndNumberText.getCompoundPaddingLeft(),
                binding.cardNameAndNumberText.getCompoundPaddingTop(),
                binding.cardNameAndNumberText.getCompoundPaddingRight(),
                binding.cardNameAndNumberText.getCompoundPaddingBottom());
    }

    /**
     * Swaps the balance list for the unavailable slot showing unavailable text. showDefaultBalance
     * does the same with default-balance text, and hideBalance hides both.
     */
    @Override
    public void showAmountUnavailable() {
        binding.balanceList.setVisibility(GONE);
        binding.unavailableBalance.setVisibility(VISIBLE);
        binding.unavailableBalance.setValue(getContext().getString(R.string.common_amount_unavailable));
    }

    /**
     * Notifies the presenter with the display name first, then passes the full model to the
     * listener.
     */
    private void onFundAccountClick(FundAccountFragmentUiModel fundAccount, View view) {
        presenter.openFundAccount(fundAccount.getDisplayName());
        listener.onFundAccountSelected(fundAccount);
    }

    /**
     * Reports the account, its reward type and its account number. Like the next three handlers,
     * it does nothing while listener is null, for example before bind.
     */
    private void onDetailsClick(ProductAccount domain, View view) {
        if (listener != null) {
            listener.onActionSelected(domain, domain.getRewardType(), domain.getAccountNumber());
        }
    }

    private void onAccountClick(ProductAccount domain, View view) {
        if (listener != null) {
            listener.onAccountSelected(domain);
        }
    }

    /**
     * onActionClick forwards to onRefresh and onExpandClick to onDismiss, each only when a
     * listener is set.
     */
    private void onActionClick(View view) {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void onExpandClick(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void setExpandListener() {
        setOnClickListener(this::onExpandClick);
    }

    @Override
    public void showDefaultBalance() {
        binding.balanceList.setVisibility(GONE);
        binding.unavailableBalance.setVisibility(VISIBLE);
        binding.unavailableBalance.setValue(getContext().getString(R.string.summary_balance_in_default));
    }

    @Override
    public void setAmountDescription(String accountTitle, String accountNumber, Amount amount) {
        // Sets the card's spoken description: title, space, formatted account-number phrase,
        // comma, space, then the amount value, a space and the currency.
        setContentDescription(accountTitle
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.talkback_home_account_number_template, accountNumber)
                + getContext().getString(R.string.unicode_comma)
                + getContext().getString(R.string.unicode_space)
                + amount.getValue()
                + context.getString(R.string.unicode_space)
                + amount.getCurrency()
        );
    }

    @Override
    public void setAccountList(List<Amount> balances) {
        // A new adapter and layout manager are built on each call, and the currency formatter
        // comes from the main component.
        final CurrencyFormatter currencyFormatter = BankingApplication.from(getContext()).getMainComponent().getStateStore();
        binding.balanceList.setAdapter(new BalanceListAdapter(balances, currencyFormatter, this::onListItemClick));
        binding.balanceList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void hideBalance() {
        binding.balanceList.setVisibility(GONE);
        binding.unavailableBalance.setVisibility(GONE);
    }

    /**
     * Same description shape as setAmountDescription, but it ends in the default-balance phrase.
     */
    @Override
    public void setBalanceDescription(String accountTitle, String accountNumber) {
        setContentDescription(accountTitle
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.talkback_home_account_number_template, accountNumber)
                + getContext().getString(R.string.unicode_comma)
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.summary_balance_in_default)
        );
    }

    /**
     * Same shape again, but it ends in the unavailable phrase.
     */
    @Override
    public void setUnavailableDescription(String accountTitle, String accountNumber) {
        setContentDescription(accountTitle
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.talkback_home_account_number_template, accountNumber)
                + getContext().getString(R.string.unicode_comma)
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.common_talkback_unavailable)
        );
    }

    /**
     * Context and listener are stored before presenter.bind, so any view call the presenter makes
     * during bind finds them.
     */
    public void bind(Context context, ProductAccount domain, AccountAdapter.AccountListener listener) {
        this.context = context;
        this.listener = listener;

        presenter = BankingApplication.from(getContext()).getExtensions().get(AccountPresenter.class);
        presenter.attachView(this);
        presenter.bind(domain, AppInfoKt.isItradePackageInstalled(context));
    }

    /**
     * Shows the message below the card info. It then resets that container's padding to side and
     * top margins resolved as pixel offsets, with no bottom padding.
     */
    @Override
    public void showMessage(@StringRes int messageRes) {
        binding.fundAccountText.setText(messageRes);
        binding.fundAccountText.setVisibility(VISIBLE);
        binding.cardInfoContainer.setPadding(
                getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18),
                getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_12),
                getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18),
                0
        );
    }

    /**
     * This and the next two setters each install the card's only OnClickListener and replace the
     * one set before.
     */
    @Override
    public void setAccountClickListener(ProductAccount domain) {
        setOnClickListener(v -> onAccountClick(domain, v));
    }

    @Override
    public void setAccountDetailsListener(ProductAccount domain) {
        setOnClickListener(v -> onDetailsClick(domain, v));
    }

    @Override
    public void setActionClickListener() {
        setOnClickListener(this::onActionClick);
    }

    @Override
    public void showMultipleCurrencies(String name, String number, List<Amount> balances) {
        // Takes the card and its info container out of accessibility traversal, so the name text
        // gets focus alone and announces the multiple-currencies phrase.
        binding.cardInfoContainer.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.cardNameAndNumberText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.cardNameAndNumberText.setContentDescription(name
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.talkback_home_account_number_template, number)
                + getContext().getString(R.string.unicode_comma)
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.summary_multiple_currencies_content_description)
        );
    }

    @Override
    public void setFundAccountClickListener(FundAccountFragmentUiModel fundAccount) {
        // Wires the fund text's own click, then reworks accessibility. The card and info container
        // are excluded, while the name text, balance list and fund text get
        // DescriptionClickDelegate hints, so each announces its action separately.
        binding.fundAccountText.setOnClickListener(v -> onFundAccountClick(fundAccount, v));
        binding.cardInfoContainer.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.cardNameAndNumberText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.cardNameAndNumberText.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.account_selector_hint)));
        binding.balanceList.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.account_selector_hint)));
        binding.fundAccountText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.fundAccountText.setAccessibilityDelegate(new DescriptionClickDelegate(context.getString(R.string.account_fund_account)));
    }
}
