/*
 * Renders a two-option currency choice with an exchange-rate summary and an inline error message.
 * Tapping either radio button reveals the summary, starts placeholder shimmers and reports the
 * chosen currency through OnCurrencySelectedListener. The caller then answers with
 * setExchangeRate, which stops the shimmers and fills in the rate text, or with accept/showError.
 * The binding is created in the constructor, and every other method depends on it. reset returns
 * the view to its unselected, hidden state, and setSelectorEnabled controls whether the buttons
 * can be used or reached by accessibility services.
 */
package com.mivaria.nova.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.ExchangeRate;

import app.ui.binding.CurrencySelectorBinding;
import app.callback.StringConsumer;
import app.format.CurrencyFormatter;
import app.payment.Currency;

public class CurrencySelectorComponent extends FrameLayout implements StringConsumer {

    /**
     * Inflated views; set once in initViews before any other method can run.
     */
    private CurrencySelectorBinding binding;
    /**
     * Receives the selected currency on each button tap; while it is null, taps only update the
     * UI.
     */
    private OnCurrencySelectedListener currencyListener;

    public CurrencySelectorComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Builds the rate line from a string resource with four arguments: a formatted amount of one,
     * the USD name, the rate formatted in the quote currency with four decimals requested, and the
     * CAD name.
     */
    private void showExchangeRate(ExchangeRate exchangeRate) {
        CurrencyFormatter currencyFormatter = BankingApplication.from(getContext()).getMainComponent().getStateStore();

        String oneUsdEquals = currencyFormatter.formatDefault(1.0);
        String usdCurrency = Currency.USD.name();
        String formattedRate = currencyFormatter.formatWithDecimals(
                exchangeRate.getRate(),
                exchangeRate.getQuote().getCurrencyCode(),
                4
        );

        binding.exchangeRate.setText(getContext().getString(
                R.string.rdc_currency_selector_exchange_rate, oneUsdEquals, usdCurrency,
                formattedRate, Currency.CAD.name()));

        // The amount line is only written when the quote carries an amount; otherwise it keeps
        // whatever text it showed before.
        if (exchangeRate.getQuote().getAmount() != null) {
            String canadianFormattedAmount = currencyFormatter.formatDefault(
                    Double.valueOf(exchangeRate.getQuote().getAmount().doubleValue()));
            String quoteCurrencyCode = exchangeRate.getQuote().getCurrencyCode();
            binding.exchangeAmount.setText(getContext().getString(
                    R.string.rdc_currency_selector_exchange_amount, canadianFormattedAmount, quoteCurrencyCode));
        }
    }

    private void onExchangeClick(View view) {
        getExchangeRate();
        clearError();
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        binding = CurrencySelectorBinding.inflate(LayoutInflater.from(context), this, true);
        // Check changes only restyle the buttons; the rate request comes from the click listeners
        // below.
        binding.radioGroup.setOnCheckedChangeListener(this::onCheckedChanged);
        // A RadioButton updates its checked state before calling its click listener, so
        // getCurrency already returns the tapped option in onExchangeClick. Tapping an already
        // checked button still fires the listener and requests the rate again.
        binding.usdRadioButton.setOnClickListener(this::onExchangeClick);
        binding.cadRadioButton.setOnClickListener(this::onExchangeClick);
    }

    /**
     * The summary area and shimmers are shown before the listener runs, so a rate delivered
     * synchronously through setExchangeRate still stops the shimmers afterwards.
     */
    private void getExchangeRate() {
        binding.exchangeRateSummaryContainer.setVisibility(VISIBLE);

        showShimmer();

        if (currencyListener != null) {
            currencyListener.onCurrencySelected(getCurrency());
        }
    }

    /**
     * Colours both the message and the title with the error colour; clearError hides the message
     * and restores the title colour.
     */
    public void showError(String error) {
        binding.messageComponent.setMessage(error);
        binding.messageComponent.setMessageTextColor(R.color.ErrorMessaging);
        binding.messageComponent.setMessageIcon(R.drawable.icon_caution);
        binding.messageComponent.setVisibility(VISIBLE);
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.ErrorMessaging));
    }

    public void clearError() {
        binding.messageComponent.setVisibility(GONE);
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.HighEmphasis));
    }

    /**
     * A null value means no error and leaves the current message as it is.
     */
    @Override
    public void accept(@Nullable String error) {
        if (error != null) {
            showError(error);
        }
    }

    /**
     * Only the button matching the new id is restyled; both backgrounds are cleared together in
     * reset.
     */
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (id == R.id.currency_selector_usd_radio_button) {
            binding.usdRadioButton.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.currency_selector_usd_border));
            binding.usdRadioButton.setTextColor(
                    ContextCompat.getColorStateList(getContext(), R.color.currency_selector_text));
        } else if (id == R.id.currency_selector_cad_radio_button) {
            binding.cadRadioButton.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.currency_selector_cad_border));
            binding.cadRadioButton.setTextColor(
                    ContextCompat.getColorStateList(getContext(), R.color.currency_selector_text));
        }
    }

    /**
     * clearCheck fires onCheckedChanged with -1, which matches neither branch, so the explicit
     * background resets remove the selection styling. The shimmers are stopped before the summary
     * container is hidden.
     */
    public void reset() {
        binding.radioGroup.clearCheck();
        binding.usdRadioButton.setBackground(null);
        binding.cadRadioButton.setBackground(null);
        binding.exchangeRateShimmer.stop();
        binding.exchangeAmountShimmer.stop();
        clearError();
        binding.exchangeRateSummaryContainer.setVisibility(GONE);
    }

    /**
     * Both placeholder sizes come from dimension resources converted to whole pixels.
     */
    public void showShimmer() {
        Resources resources = getResources();
        binding.exchangeRateShimmer.startWithSize(
                resources.getDimensionPixelSize(R.dimen.transfer_exchange_rate_shimmer_container_width),
                resources.getDimensionPixelSize(R.dimen.transfer_exchange_rate_shimmer_container_height));
        binding.exchangeAmountShimmer.startWithSize(
                resources.getDimensionPixelSize(R.dimen.transfer_exchange_amount_shimmer_container_width),
                resources.getDimensionPixelSize(R.dimen.transfer_exchange_amount_shimmer_container_height));
    }

    @Nullable
    public Currency getCurrency() {
        // RadioGroup reports -1 when nothing is checked; any other checked id that is not the USD
        // button maps to CAD.
        if (binding.radioGroup.getCheckedRadioButtonId() == -1) {
            return null;
        } else {
            return (binding.radioGroup.getCheckedRadioButtonId() == R.id.currency_selector_usd_radio_button)
                    ? Currency.USD
                    : Currency.CAD;
        }
    }

    /**
     * The shimmers stop before the text is shown. Focus and a focused accessibility event then
     * move screen readers to the new summary.
     */
    public void setExchangeRate(ExchangeRate exchangeRate) {
        binding.exchangeRateShimmer.stop();
        binding.exchangeAmountShimmer.stop();
        showExchangeRate(exchangeRate);
        binding.exchangeRateSummaryContainer.requestFocus();
        binding.exchangeRateSummaryContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public void setOnCurrencySelectedListener(OnCurrencySelectedListener listener) {
        this.currencyListener = listener;
    }

    /**
     * Disabling also removes both buttons from focus and accessibility, and the title's content
     * description then explains why. Enabling sets that description to an empty string.
     */
    public void setSelectorEnabled(boolean isEnabled) {
        binding.cadRadioButton.setEnabled(isEnabled);
        binding.cadRadioButton.setFocusable(isEnabled);
        binding.cadRadioButton.setImportantForAccessibility(
                isEnabled ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.usdRadioButton.setEnabled(isEnabled);
        binding.usdRadioButton.setFocusable(isEnabled);
        binding.usdRadioButton.setImportantForAccessibility(
                isEnabled ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        String contentDescription = isEnabled
                ? ""
                : getContext().getString(R.string.transfer_cross_currency_selection_disabled_description);
        binding.title.setContentDescription(contentDescription);
    }

    /**
     * Called with getCurrency() after a tap, which is non-null because the tapped button is
     * checked by then.
     */
    public interface OnCurrencySelectedListener {
        void onCurrencySelected(Currency currency);
    }
}
