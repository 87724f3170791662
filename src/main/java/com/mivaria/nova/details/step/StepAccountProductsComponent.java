/*
 * Holds a titled list of product balance rows and fades it into view. addProductRow appends one
 * BalanceView per call. From the product's status, it gives the row either a click that forwards
 * to the StepFragment.DialogListener or a display-only state. setupProductCount writes the title
 * with the count, and reveal replays the fade.
 */
package com.mivaria.nova.details.step;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.accounts.ProductAccount;

import app.details.factory.BalanceView;

import app.fonts.AppFonts;

import app.text.SpannableBuilder;

import com.mivaria.banking.R;

import app.ui.binding.StepAccountProductsBinding;

public class StepAccountProductsComponent extends FrameLayout {

    private StepAccountProductsBinding binding;

    public StepAccountProductsComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout and attaches it to this view, so binding's views become children of the
     * component.
     */
    public StepAccountProductsComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = StepAccountProductsBinding.inflate(inflater, this, true);
    }

    /**
     * Fades the container to full opacity over 250 ms after a 125 ms delay.
     */
    private void animateIn() {
        binding.container
                .animate()
                .alpha(1)
                .setDuration(250)
                .setStartDelay(125)
                .start();
    }

    /**
     * The view argument is unused; the click only forwards to the listener.
     */
    private static void handleProductClick(StepFragment.DialogListener listener, ProductAccount product, View v) {
        listener.onItemSelected(product);
    }

    private static void handleSummaryClick(StepFragment.DialogListener listener, View v) {
        listener.showNotAvailableDialog();
    }

    private static void handleDetailsClick(StepFragment.DialogListener listener, View v) {
        listener.showUnavailableDialog();
    }

    private void hideContent() {
        binding.container.setAlpha(0);
    }

    /**
     * Alpha is set to 0 first so the fade always starts from invisible, even when the content was
     * already showing.
     */
    public void reveal() {
        hideContent();
        animateIn();
    }

    /**
     * Checks run in this order and the first match wins. Available or view-only rows open the
     * product and show a spinner, SUMMARYONLY opens the not-available dialog, UNAVAILABLE and
     * INDEFAULT rows get no click, and any other status opens the unavailable dialog. Rows are
     * appended in call order.
     */
    public void addProductRow(ProductAccount product, String type, String productBalance, String description, String availableBalance, String productStatus, StepFragment.DialogListener listener, boolean bold) {
        BalanceView balanceView = new BalanceView(getContext());
        balanceView.setDetails(type, productBalance, description, availableBalance, productStatus, bold);
        if (product.isAvailableOrViewOnly()) {
            balanceView.setOnClickListener(view -> handleProductClick(listener, product, view));
            balanceView.showSpinner();
        } else if (product.hasStatus("SUMMARYONLY")) {
            balanceView.setOnClickListener(view -> handleSummaryClick(listener, view));
        } else if (product.hasStatus("UNAVAILABLE")) {
            balanceView.showUnavailable();
        } else if (product.hasStatus("INDEFAULT")) {
            balanceView.showDefaultBalance();
        } else {
            balanceView.setOnClickListener(view -> {
                handleDetailsClick(listener, view);
            });
        }
        binding.childAccountContainer.addView(balanceView);
    }

    /**
     * The title text uses the regular font. The count, written as a decimal string into its own
     * resource, uses the default font. Both share the HighEmphasis colour.
     */
    public void setupProductCount(int count) {
        SpannableBuilder sb = new SpannableBuilder(getContext());
        AppFonts.Companion fontFactory = AppFonts.Companion;
        sb.appendResourceWithSpans(R.string.step_account_products_title, sb.createTypefaceSpan(fontFactory.getRegularFont(getContext())), new ForegroundColorSpan(getResources().getColor(R.color.HighEmphasis)));
        sb.appendTextWithSpans(getContext().getString(R.string.step_account_product_count_with_parenthesis, Integer.toString(count)), sb.createTypefaceSpan(fontFactory.getDefaultFont(getContext())), new ForegroundColorSpan(getResources().getColor(R.color.HighEmphasis)));
        this.binding.title.setText(sb);
    }
}
