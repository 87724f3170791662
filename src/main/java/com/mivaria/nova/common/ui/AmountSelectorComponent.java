/*
 * Custom layout for typing a money amount that switches between a formatted read-only display
 * field and an editable input field. Tapping the view opens input mode and the soft keyboard.
 * Input is finished by the IME Go action, by the field's keyboard-close hook, or on Android 13 and
 * later by an inset check on each layout pass. Finishing re-parses the text, writes it back
 * formatted, returns to the display field and fires the completed callback. The input text is the
 * only stored amount, so getAmount parses it again on every call.
 */
package com.mivaria.nova.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.ui.binding.AmountSelectorBinding;
import app.callback.StringConsumer;
import app.fonts.AppFonts;
import app.format.CurrencyFormatter;
import app.contacts.KeyboardUtils;
import app.util.LocaleExtensionsKt;
import app.log.Logger2;
import app.payment.Currency;
import app.text.SpannableBuilder;
import app.views3.CanvasEditTextExtensionsKt;
import app.views3.CanvasUtilsKt;

import com.mivaria.nova.BankingApplication;
import com.zenrivik.R;

import java.text.NumberFormat;
import java.util.Locale;

public class AmountSelectorComponent extends ConstraintLayout implements StringConsumer {

    /**
     * Upper bound enforced by the watcher that limitMaxAmount adds when configure is told to limit
     * input.
     */
    private static final Double MAX_AMOUNT = 999999.99;
    private static final Float DEFAULT_RATIO = 0.15f;
    /**
     * Taken from the application's main component in init; used by parseAmount to read amounts and
     * by setAmount to format them for the display field.
     */
    private CurrencyFormatter amountFormatter;
    /**
     * Locale used to render the typed number as currency text before amountFormatter reads it
     * back.
     */
    private Locale locale;
    private AmountSelectorBinding binding;
    /**
     * Set when the keyboard is seen opening while this view has focus, so that only the closing of
     * that keyboard completes input.
     */
    private boolean keyboardVisible = false;
    /**
     * Held so that the exact listener registered in init can be removed in onDetachedFromWindow.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    @Nullable
    private Currency currency;
    /**
     * Kept for the error content description built in showError.
     */
    private String hint;
    @Nullable
    private Callback inputCompletedListener;
    @Nullable
    private Callback inputRequestedListener; // listener that gets invoked only when one starts to enter input

    public AmountSelectorComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(@NonNull Context context) {
        amountFormatter = BankingApplication.from(context).getMainComponent().getStateStore();
        locale = LocaleExtensionsKt.toCanadianLocale(Locale.getDefault());
        // Inflated with this view as parent; this must come before every binding access below.
        binding = AmountSelectorBinding.inflate(LayoutInflater.from(context), this);

        binding.getRoot().setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        binding.getRoot().setFocusable(true);
        Resources resources = getResources();
        binding.getRoot().setPadding(resources.getDimensionPixelSize(R.dimen.margin_24), resources.getDimensionPixelSize(R.dimen.margin_18),
                resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.margin_28), resources.getDimensionPixelSize(R.dimen.margin_12));
        // A click anywhere on the component, not only on the input field, opens input mode unless
        // the component is disabled.
        setOnClickListener(this::onClick);

        CanvasEditTextExtensionsKt.setOnEditorActionListener2(binding.inputField, this::onEditorAction);
        CanvasEditTextExtensionsKt.setOnKeyboardCloseListener2(binding.inputField, this::completeInput);
        CanvasEditTextExtensionsKt.setTransparentBackground(binding.inputField);
        // Starts in display mode, with the input field hidden and the exchange-rate rows gone.
        updateAmountDisplay();
        hideExtraRows();
        // Watch the IME insets so that input is completed when the keyboard closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The listener runs on every layout pass of the tree, so onKeyboardVisibilityChanged
            // relies on keyboardVisible to act only on transitions.
            globalLayoutListener = this::onKeyboardVisibilityChanged;
            this.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Only the Go action is consumed; returning false for the others lets the field handle them as
     * usual.
     */
    private Boolean onEditorAction(TextView v, Integer actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            completeInput();
            return true;
        }
        return false;
    }

    /**
     * Gaining focus does nothing. On focus loss the typed text is re-parsed and written back
     * formatted; displayMio true returns to the display field, while false goes through
     * showAmountDisplay, which leaves the input field visible.
     */
    private void onFocusChanged(boolean displayMio, View guiltyView, boolean focused) {
        if (!focused) {
            setAmount(getAmount());
            if (displayMio) updateAmountDisplay();
            else showAmountDisplay();
        }
    }

    /**
     * Turns the text into a double, renders it as currency text in the stored locale and lets
     * amountFormatter parse that back, so the result follows the formatter's reading of a currency
     * string. Empty text, a null parse result and an IllegalArgumentException all yield 0.
     */
    private double parseAmount(String number) {
        double amount = 0;
        if (!number.isEmpty()) {
            // Every comma becomes a dot, so "12,5" reads as 12.5, and text written by setAmount
            // under a locale whose "%.2f" output uses a comma still parses back.
            number = number.replaceAll(",", ".");
            try {
                Double amountObject = amountFormatter.parseAmount(
                        NumberFormat.getCurrencyInstance(locale).format(CanvasUtilsKt.toDoubleOrZero(number))
                );
                if (amountObject != null) {
                    amount = amountObject;
                }
            } catch (IllegalArgumentException e) {
                Logger2.e(e);
            }
        }
        return amount;
    }

    private void showKeyboard() {
        // Called through post in openInputMode, so the field already has focus and is visible when
        // the keyboard is requested.
        KeyboardUtils.showSoftInput(binding.inputField.getInputField());
    }

    private void onKeyboardVisibilityChanged() {
        int keyboard = WindowInsetsCompat.Type.ime();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getRootView());
        if (insets.isVisible(keyboard)) {
            // keyboard open
            if (!keyboardVisible && getVisibility() == VISIBLE && hasFocus()) {
                keyboardVisible = true;
            }
        } else if (keyboardVisible && getVisibility() == VISIBLE) {
            // keyboard close
            keyboardVisible = false;
            completeInput();
        }
    }

    private void onClick(View view) {
        if (!isEnabled()) return;
        openInputMode();
    }

    private void completeInput() {
        // The steps run in a fixed order: the error is cleared, the typed text is normalised
        // through setAmount, the view returns to display mode, and only then is the listener told.
        clearError();
        setAmount(getAmount());
        updateAmountDisplay();

        // Notify accessibility services that the view got focus
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        if (inputCompletedListener != null) inputCompletedListener.invoke();
    }

    public void setDefaultCurrency() {
        setCurrency(Currency.Companion.getDefaultCurrency());
    }

    public void limitMaxAmount(final double maxAmount) {
        // Each call adds another watcher; earlier ones stay attached, and each checks against its
        // own maxAmount.
        binding.inputField.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Drops the last character when the value goes over the cap. For example, with a
                // cap of 999999.99, typing a seventh 9 into "999999" gives 9999999, which is
                // trimmed back to "999999". Deleting from the Editable runs the watchers again on
                // the shorter text.
                if (parseAmount(editable.toString()) > maxAmount) {
                    editable.delete(editable.length() - 1, editable.length());
                }
                if (editable.toString().contains(".") || editable.toString().contains(",")) {
                    int decimalPosition = editable.toString().indexOf(".");
                    int commaPosition = editable.toString().indexOf(",");
                    // A third digit after the separator is cut: for "12.345" the dot is at index 2
                    // and the length 6 equals 2 + 4, so the characters from index 5 on are
                    // removed, leaving "12.34". The dot is checked first, and the comma only when
                    // the dot branch does not apply.
                    if (decimalPosition != -1 && editable.length() == decimalPosition + 4) {
                        editable.delete(decimalPosition + 3, editable.length());
                    } else if (commaPosition != -1 && editable.length() == commaPosition + 4) {
                        editable.delete(commaPosition + 3, editable.length());
                    }

                }
            }
        });
    }

    public void announceAmount() {
        // Sent from the display field so that accessibility services read the displayed amount.
        binding.displayField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public void hideExtraRows() {
        binding.exchangeRateTitle.setVisibility(GONE);
        binding.dividerLine.setVisibility(GONE);
        binding.exchangeRateValue.setVisibility(GONE);
        binding.exchangeFeesTitle.setVisibility(GONE);
        binding.exchangeFeesValue.setVisibility(GONE);
        binding.exchangeTotalTitle.setVisibility(GONE);
        binding.exchangeTotalValue.setVisibility(GONE);
    }

    public void showError(String error) {
        // A null error changes nothing and leaves any earlier error in place.
        if (error != null) {
            binding.errorText.setText(error);
            binding.errorLayout.setVisibility(VISIBLE);
            binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.ErrorMessaging));
            // The content description joins, in order, the spoken error prefix, a space, the
            // message, the title text, a period and the hint; clearError resets it to null.
            SpannableBuilder errorMessageDescription = new SpannableBuilder(getContext());
            errorMessageDescription.appendText(getContext().getString(com.mivaria.banking.R.string.talkback_error));
            errorMessageDescription.appendText(getContext().getString(com.mivaria.banking.R.string.unicode_space));
            errorMessageDescription.appendText(error);
            errorMessageDescription.appendText(binding.titleText.getText().toString());
            errorMessageDescription.appendText(getContext().getString(com.mivaria.banking.R.string.unicode_period));
            errorMessageDescription.appendText(hint);
            setContentDescription(errorMessageDescription);
        }
    }

    public void showLink(CharSequence link, ClickableSpan onClick, String linkContentDescription) {
        binding.learnMoreLayout.setVisibility(VISIBLE);
        binding.learnMoreDescription.setText(link);
        binding.learnMoreDescription.setContentDescription(linkContentDescription);
        // LinkMovementMethod is what makes the clickable spans inside the link text respond to
        // taps.
        binding.learnMoreDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void clearError() {
        binding.errorLayout.setVisibility(GONE);
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.HighEmphasis));
        setContentDescription(null);
    }

    public void showExchangeRate(@Nullable Double fees, @Nullable Double total) {
        binding.exchangeRateTitle.setVisibility(VISIBLE);
        binding.dividerLine.setVisibility(VISIBLE);
        binding.exchangeRateValue.setVisibility(VISIBLE);
        binding.exchangeFeesTitle.setVisibility(VISIBLE);
        binding.exchangeFeesValue.setVisibility(VISIBLE);
        binding.exchangeTotalTitle.setVisibility(VISIBLE);
        binding.exchangeTotalValue.setVisibility(VISIBLE);

        // The rate line is fixed to "1.00" with the CAD currency string; the fees and total rows
        // each stay visible only when a value is given.
        String currencyValue = getResources().getString(com.mivaria.banking.R.string.cad_currency);
        String rateValue = "1.00";

        binding.exchangeRateValue.setText(getResources().getString(com.mivaria.banking.R.string.exchange_rate_component_value_formatted, rateValue, currencyValue));

        if (fees != null) {
            // Double.toString is used here, so 2.5 shows as "2.5", not "2.50"; the total below
            // reuses this same format string.
            binding.exchangeFeesValue.setText(getResources().getString(com.mivaria.banking.R.string.exchange_rate_component_fees_formatted, fees.toString(), currencyValue));
        } else {
            binding.exchangeFeesTitle.setVisibility(GONE);
            binding.exchangeFeesValue.setVisibility(GONE);
        }

        if (total != null) {
            binding.exchangeTotalValue.setText(getResources().getString(com.mivaria.banking.R.string.exchange_rate_component_fees_formatted, total.toString(), currencyValue));
        } else {
            binding.exchangeTotalValue.setVisibility(GONE);
            binding.exchangeTotalTitle.setVisibility(GONE);
        }

    }

    public void showHelperText(SpannableBuilder textHelper) {
        binding.infoText.setText(textHelper);
        binding.infoLayout.setVisibility(VISIBLE);
    }

    @Override
    public void accept(@Nullable String message) {
        if (getContext() != null) {
            // The spoken error prefix is announced on every call, including a null message, which
            // shows no error.
            this.announceForAccessibility(getContext().getResources().getString(com.mivaria.banking.R.string.talkback_error));
        }
        if (message != null) {
            showError(message);
        }
    }

    public void showAmountDisplay() {
        // updateAmountDisplay restyles the fields and hides the keyboard, then the two lines after
        // it swap the visibility back, so the input field ends up shown and the display field
        // hidden.
        updateAmountDisplay();
        binding.displayField.setVisibility(GONE);
        binding.inputField.setVisibility(VISIBLE);
    }

    public void hideHelperText() {
        binding.infoLayout.setVisibility(GONE);
    }

    /**
     * Stores the hint on both fields, optionally caps input at MAX_AMOUNT with two decimals, wires
     * focus loss to onFocusChanged with the given displayMio, then resets to an empty display
     * state.
     */
    public void configure(String hint, boolean displayMio, boolean limitTo2Decimals) {
        this.hint = hint;
        binding.inputField.setHint(hint);
        binding.displayField.setText(hint);
        if (limitTo2Decimals) {
            this.limitMaxAmount(MAX_AMOUNT);
        }
        CanvasEditTextExtensionsKt.setOnFocusChangeListener2(binding.inputField, (guiltyView, focused) -> onFocusChanged(displayMio, guiltyView, focused));

        reset();

    }

    public double getAmount() {
        // No value is cached: every call parses the current input text, returning 0 for empty text
        // or a failed parse.
        return parseAmount(binding.inputField.getText().toString());
    }

    public void reset() {
        clearError();
        hideHelperText();
        binding.inputField.clearFocus();
        CanvasEditTextExtensionsKt.clearText(binding.inputField);
        // Leaves the view in display mode showing the hint, because the cleared text parses to 0.
        updateAmountDisplay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Uses the same condition as the registration in init; the null check covers a view that
        // never registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && globalLayoutListener != null) {
            this.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        super.onDetachedFromWindow();
    }

    public void updateAmountDisplay() {
        // Always hides the keyboard, and always ends with the display field shown and the input
        // field hidden.
        KeyboardUtils.hideSoftInput(binding.inputField);

        // A zero amount gets placeholder styling and the input hint as display text; any other
        // amount keeps whatever setAmount last put in the display field and swaps the emphasis of
        // the title and value.
        if (getAmount() == 0) {
            binding.titleText.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
            binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.HighEmphasis));
            binding.displayField.setTypeface(AppFonts.Companion.getDefaultFont(getContext()));
            binding.displayField.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.MediumEmphasis));

            if (CanvasEditTextExtensionsKt.getInputHint(binding.inputField) != null) {
                binding.displayField.setText(CanvasEditTextExtensionsKt.getInputHint(binding.inputField));
            }
        } else {
            binding.titleText.setTypeface(AppFonts.Companion.getDefaultFont(getContext()));
            binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.MediumEmphasis));
            binding.displayField.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
            binding.displayField.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.HighEmphasis));
        }
        binding.displayField.setVisibility(VISIBLE);
        binding.inputField.setVisibility(GONE);
    }

    public boolean isErrorShown() {
        return binding.errorLayout.getVisibility() == VISIBLE;
    }

    public void setAmount(Double amount) {
        // null or 0.0 leaves both fields untouched, so a cleared input keeps the earlier display
        // text until updateAmountDisplay shows the hint.
        if (amount != null && !amount.equals(0.0)) {
            // For 1234.5 with a non-CAD currency, the display field gets formatDefault(1234.5), a
            // space and the currency's name in the default font and medium colour, while the input
            // field gets 1234.50 with the locale's decimal separator.
            SpannableBuilder spannableHelper = new SpannableBuilder(getContext());
            spannableHelper.appendText(amountFormatter.formatDefault(amount));
            if (currency != null && currency != Currency.CAD) {
                spannableHelper.appendString(com.mivaria.banking.R.string.unicode_space);
                spannableHelper.appendTextWithSpans(
                        currency.name(),
                        spannableHelper.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                        spannableHelper.createColorSpan(com.mivaria.banking.R.color.MediumEmphasis));
            }
            binding.inputField.setText(
                    String.format(LocaleExtensionsKt.toCanadianLocale(Locale.getDefault()), "%1$.2f", amount));
            binding.displayField.setText(spannableHelper);
        }
    }

    public void setCurrency(@NonNull Currency currency) {
        this.currency = currency;
        // Only a visible display field is rebuilt now; in input mode the new suffix appears at the
        // next setAmount.
        if (binding.displayField.getVisibility() == VISIBLE) {
            setAmount(getAmount());
        }
    }

    public void setInputAmount(Double amount) {
        if (amount != null) {
            // Writes String.valueOf without formatting or refreshing the display, so 12.5 becomes
            // "12.5"; the display catches up on the next completeInput or focus loss.
            binding.inputField.setText(String.valueOf(amount));
        }
    }

    public void setOnInputCompletedListener(@Nullable Callback callback) {
        inputCompletedListener = callback;
    }

    public void setOnInputRequestedListener(@Nullable Callback callback) {
        inputRequestedListener = callback;
    }

    public void openInputMode() {
        // clear a zero amount before editing
        if (getAmount() == 0) {
            CanvasEditTextExtensionsKt.clearText(binding.inputField);
        }

        binding.displayField.setVisibility(GONE);
        binding.inputField.setVisibility(VISIBLE);
        // Focus goes to the inner edit field, then the cursor moves to the end of any text that
        // was kept.
        binding.inputField.getInputField().requestFocus();
        binding.inputField.setSelection(binding.inputField.getText().length());
        binding.inputField.post(this::showKeyboard);
        // The requested listener runs on every opening, before the title restyle below.
        if (inputRequestedListener != null) inputRequestedListener.invoke();
        // force font change
        binding.titleText.setTypeface(AppFonts.Companion.getRegularFont(getContext()));
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), com.mivaria.banking.R.color.HighEmphasis));

    }

    /**
     * No-argument hook used for both the input-completed and the input-requested events.
     */
    public interface Callback {
        void invoke();
    }
}
