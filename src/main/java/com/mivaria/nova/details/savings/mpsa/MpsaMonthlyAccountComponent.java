/*
 * Custom LinearLayout card that shows an MPSA monthly account: an upper-cased title, the account
 * name with a short account number, and the balance with an optional currency. bind fills these
 * in, hides the inner container and then fades it in. A separate call sets only the accessibility
 * description of the account name.
 */
package com.mivaria.nova.details.savings.mpsa;

import app.savings.model.MonthlyAccount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.fonts.AppFonts;
import app.text.SpannableBuilder;

import com.mivaria.banking.R;

import app.ui.binding.MpsaMonthlyAccountBinding;

public class MpsaMonthlyAccountComponent extends LinearLayout {

    /**
     * Inflated in the field initializer and attached to this layout. This runs after the super
     * constructor, so getContext() is already set.
     */
    private MpsaMonthlyAccountBinding binding = MpsaMonthlyAccountBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public MpsaMonthlyAccountComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupMainUI(MonthlyAccount account) {
        // The container is hidden here so that animateIn, which bind calls next, fades it in from
        // fully transparent.
        binding.container.setAlpha(0f);
        //Account name and number
        SpannableBuilder accountTitleSpan = new SpannableBuilder(getContext());
        accountTitleSpan.appendTextWithSpans(
                account.getAccountName(),
                accountTitleSpan.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                accountTitleSpan.createColorSpan(R.color.HighEmphasis));


        accountTitleSpan.appendTextWithSpans(
                getContext().getString(R.string.mpsa_short_account_number_holder, account.getAccountNumber()),
                accountTitleSpan.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                accountTitleSpan.createColorSpan(R.color.MediumEmphasis)
        );
        binding.accountName.setText(accountTitleSpan);

        //Available balance
        SpannableBuilder availableBalanceTitleSpan = new SpannableBuilder(getContext());
        availableBalanceTitleSpan.appendText(account.getBalance());

        // The currency is appended only when it is non-empty, after a space, at font_12; for
        // example "120.00" with "USD" becomes "120.00 USD".
        if (!account.getCurrency().isEmpty()) {
            availableBalanceTitleSpan.appendResourceWithSpan(R.string.unicode_space,
                    availableBalanceTitleSpan.createAbsoluteSizeSpan(R.dimen.font_12));
            availableBalanceTitleSpan.appendTextWithSpan(account.getCurrency(), availableBalanceTitleSpan.createAbsoluteSizeSpan(R.dimen.font_12));
        }

        binding.balance.setText(availableBalanceTitleSpan);
    }

    public void animateIn() {
        // Fades the container to full opacity over 250 ms after a 500 ms delay. It only reaches
        // full opacity from a hidden state if setupMainUI ran first.
        binding.container.animate()
                .alpha(1f)
                .setDuration(250)
                .setStartDelay(500)
                .start();
    }

    public void bind(MonthlyAccount account) {
        binding.title.setText(getContext().getString(R.string.mpsa_account_monthly_account_title).toUpperCase());
        setupMainUI(account);
        animateIn();
    }

    public void setAccountTitleDescription(String title, String amount) {
        // Sets only the account name's content description, built from the title and amount, and
        // leaves its visible text unchanged.
        String description = getContext().getString(R.string.details_account_title_description, title, amount);
        binding.accountName.setContentDescription(description);
    }
}
