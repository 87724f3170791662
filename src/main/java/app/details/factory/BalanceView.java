/*
 * Shows one account row inside a FrameLayout, made of a styled name line, a balance line and a
 * divider, all held in a binding inflated at construction. setDetails fills every part at once. It
 * picks the text and spoken descriptions by whether reference and balance are null. showSpinner,
 * showDefaultBalance and showUnavailable each change one child afterwards, so calling setDetails
 * after either balance method replaces the balance text that method set.
 */
package app.details.factory;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.contacts.support.TextBuilderExtensionsKt;
import app.fonts.AppFonts;
import app.format.AccountNumberFormatter;
import app.text.SpannableBuilder;
import app.ui.binding.StepAccountProductChildBinding;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;

public class BalanceView extends FrameLayout {
    /**
     * Assigned once by the three-argument constructor, which the other two reach by chaining, so
     * every method can rely on it being non-null.
     */
    private StepAccountProductChildBinding binding;

    public BalanceView(Context context) {
        this(context, null);
    }

    public BalanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true puts the row's views directly inside this FrameLayout,
        // so no addView call is needed.
        binding = StepAccountProductChildBinding.inflate(LayoutInflater.from(getContext()),this,true);
    }

    public void showSpinner() {
        // Only makes the action arrow visible; nothing in this class hides it again.
        binding.stepAccountProductChildActionArrow.setVisibility(VISIBLE);
    }

    /**
     * The name line is built as one SpannableBuilder: the title in the default font, then the
     * reference part only when reference is non-null. For example, title "Savings" with a null
     * reference gives just "Savings" and no content description on the name. This method never
     * changes the balance view's visibility, unlike the two show methods below.
     */
    public void setDetails(String title, String reference,String balance, String currency, String accessibilityIdentifier,boolean hideDivider) {
        SpannableBuilder spanBuilder = new SpannableBuilder(getContext());
        AppFonts.Companion companion = AppFonts.Companion;
        spanBuilder.appendTextWithSpan(title, spanBuilder.createTypefaceSpan(companion.getDefaultFont(getContext())));
        // Looked up on every call, even when reference is null and the formatter goes unused.
        AccountNumberFormatter accountNumberFormatter = BankingApplication.from(getContext()).getMainComponent().getCache();
        // With a null reference, no space or tinted text is appended, and the name's content
        // description is cleared so the shown text is spoken.
        if(reference != null)
        {
            spanBuilder.appendString(R.string.unicode_space);
            spanBuilder.appendTextWithSpans(
                    reference,
                    spanBuilder.createTypefaceSpan(companion.getDefaultFont(getContext())),
                    new ForegroundColorSpan(getResources().getColor(R.color.MediumEmphasis))
            );
            // The spoken name pairs the title with the reference passed through spaceEveryChar,
            // not with the reference as displayed.
            binding.stepAccountProductChildName.setContentDescription(getResources().getString(R.string.details_account_title_description,
                    title, accountNumberFormatter.spaceEveryChar(reference)));
        }
        else
        {
            binding.stepAccountProductChildName.setContentDescription(null);
        }
        binding.stepAccountProductChildName.setText(spanBuilder);
        if (balance != null) {
            binding.stepAccountProductChildBalance.setText(TextBuilderExtensionsKt.formatCurrency(balance,getContext(),currency));
            // The description template is filled with accessibilityIdentifier, not with the
            // balance or the formatted amount.
            binding.stepAccountProductChildBalance.setContentDescription(getContext().getString(R.string.talkback_home_balance_template, accessibilityIdentifier));
        } else {
            binding.stepAccountProductChildBalance.setText(R.string.common_amount_unavailable);
            // Uses the same template as the non-null branch, with the talkback unavailable string
            // in place of the identifier, so both cases are announced in one form.
            binding.stepAccountProductChildBalance.setContentDescription(getContext().getString(R.string.talkback_home_balance_template, getContext().getString(R.string.common_talkback_unavailable)));
        }

        // Show the divider unless the caller asks to hide it
        if(hideDivider) {
            binding.horizontalDivider.setVisibility(GONE);
        } else {
            binding.horizontalDivider.setVisibility(VISIBLE);
        }
    }

    public void showDefaultBalance() {
        // Forced visible so the default text appears even if the view was hidden; the balance
        // content description set by setDetails stays as it was.
        binding.stepAccountProductChildBalance.setVisibility(VISIBLE);
        binding.stepAccountProductChildBalance.setText(getContext().getString(R.string.summary_balance_in_default));
    }

    /**
     * Shows the same unavailable text that setDetails shows on screen for a null balance.
     */
    public void showUnavailable() {
        binding.stepAccountProductChildBalance.setVisibility(VISIBLE);
        binding.stepAccountProductChildBalance.setText(getContext().getString(R.string.common_amount_unavailable));
    }
}
