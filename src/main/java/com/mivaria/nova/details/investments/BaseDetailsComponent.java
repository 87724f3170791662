/*
 * Base card for one investment holding. It inflates the investments details layout into itself and
 * takes a currency formatter and two date helpers from the application's main screen component. It
 * gives subclasses protected helpers that set a styled, upper-cased title and a formatted amount.
 * Subclasses such as the GIC and mutual fund cards call setTitle and bindAmount, then append their
 * own rows to itemContainer. Inflation and the formatter lookups both happen in the constructor,
 * so every protected field is assigned before any subclass bind method can run.
 */
package com.mivaria.nova.details.investments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.text.SpannableBuilder;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.details.ui.DetailsTitleActionsComponent;

import app.ui.binding.DetailsTitleActionsBinding;
import app.ui.binding.InvestmentsDetailsBinding;

import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;

import app.components.core.ScreenComponent;

import app.payment.Amount;
import app.payment.Currency;

import app.fonts.AppFonts;

public class BaseDetailsComponent extends LinearLayout {

    //format tools
    protected CurrencyFormatter amountFormatter;
    protected LocalizedDateFormat dateFormatter;
    protected IsoDateFormat dateParser;

    private InvestmentsDetailsBinding binding;
    private DetailsTitleActionsBinding secondaryBinding;

    public BaseDetailsComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        // Inflated with attachToRoot true, so the investments details layout becomes this view's
        // child; itemContainer and titleActions below point into it.
        binding = InvestmentsDetailsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        secondaryBinding = DetailsTitleActionsBinding.inflate(LayoutInflater.from(getContext()), this, false);
        itemContainer = binding.layout;
        titleActions = binding.investmentsDetailsTitleActions;
        ScreenComponent component = BankingApplication.from(getContext()).getMainComponent();
        amountFormatter = component.getStateStore();
        dateFormatter = component.getSecurityPolicy();
        dateParser = component.getTracker();
    }

    /**
     * Assigned in initialize from the inflated binding; subclasses append their detail rows to
     * itemContainer.
     */
    protected LinearLayout itemContainer;
    protected DetailsTitleActionsComponent titleActions;

    /**
     * Moves accessibility focus to the title text. The view is looked up by id under
     * binding.layout, so that id must exist in the inflated layout, otherwise findViewById returns
     * null.
     */
    public void performTitleAction() {
        View v = binding.layout.findViewById(R.id.details_title_actions_text);
        v.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * GONE rather than INVISIBLE, so the balance row also gives up its space in the layout.
     */
    public void hideAmount() {
        binding.investmentsDetailsBalance.setVisibility(View.GONE);
    }

    /**
     * Appends the formatted value and, when showCurrency is true, a space and a smaller
     * regular-font currency label. The CAD label is used when the amount's currency equals
     * Currency.CAD's text, and the USD label for every other currency; e.g. "CAD" gives value,
     * space, CAD label, and "USD" gives the USD label.
     */
    protected void bindAmount(Amount amount, boolean showCurrency) {

        SpannableBuilder sb = new SpannableBuilder(getContext())
            .appendText(amountFormatter.formatDefault(amount.getValue()));

        if (showCurrency) {
            String currency = getContext().getString(amount.getCurrency().equals(Currency.CAD.toString()) ?
                R.string.cad_currency : R.string.usd_currency);

            sb.appendText(getContext().getString(R.string.unicode_space))
                    .appendTextWithSpans(currency, sb.createTypefaceSpan(
                            AppFonts.Companion.getRegularFont(getContext())),
                            sb.createAbsoluteSizeSpan(com.zenrivik.R.dimen.font_14));
        }
        binding.investmentsDetailsBalance.setValue(sb);
    }

    /**
     * Upper-cases the title and styles it with the medium font, the 14 size dimension and the
     * medium-emphasis color before handing it to the title/actions view.
     */
    protected void setTitle(final String title) {
        SpannableBuilder sb = new SpannableBuilder(getContext());
        sb.appendTextWithSpans(title.toUpperCase(), sb.createTypefaceSpan(
                AppFonts.Companion.getMediumFont(getContext())), sb.createAbsoluteSizeSpan(
                    com.zenrivik.R.dimen.font_14), sb.createColorSpan(R.color.MediumEmphasis));

        binding.investmentsDetailsTitleActions.setTitle(sb);
    }
}
