/*
 * Shared base for expandable linked-account cards. It inflates the card layout into itself,
 * renders the parent account's name, number, balances and spoken descriptions, and manages the
 * expand and collapse toggle of the child-account container. Subclasses supply the presenter
 * through getPresenter and set context and listener in their own bind; several methods here read
 * those fields. Tapping the view-more text flips childAccountContainer between shown and hidden,
 * rewrites the toggle text and notifies the presenter. It then recomputes the toggle's touch
 * target after layout. Subclasses add the child rows; showLoadingIndicator removes them.
 */
package com.mivaria.nova.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.contacts.DebouncedClickListener;
import app.fonts.AppFonts;
import app.format.CurrencyFormatter;
import app.payment.Amount;
import app.text.SpannableBuilder;
import app.ui.binding.LinkedAccountProductBinding;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;

import java.util.List;

public abstract class BaseAccountCardView<T extends ProductPresenter> extends LinearLayout implements ProductView2 {

    protected LinkedAccountProductBinding binding;
    protected T presenter;
    /**
     * Set by subclasses in bind, not here. Methods that build text from it, such as showMoreCount
     * and showDateValue, need bind to have run.
     */
    protected Context context;
    /**
     * Receiver for row and card taps; subclasses assign it in bind.
     */
    protected AccountAdapter.AccountListener listener;

    public BaseAccountCardView(@NonNull Context context) {
        super(context);
        initBinding(context);
        initLayout();
    }

    /**
     * Fills the parent's width, wraps content height, stacks children vertically and keeps the
     * background transparent.
     */
    private void initLayout() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setBackgroundColor(Color.TRANSPARENT);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Inflates the layout with this view as parent and wraps the toggle's click handler in
     * DebouncedClickListener. It then takes the presenter from the subclass.
     */
    private void initBinding(Context context) {
        binding = LinkedAccountProductBinding.inflate(LayoutInflater.from(context), this);
        binding.viewMoreText.setOnClickListener(new DebouncedClickListener(this::onToggleClick));

        presenter = getPresenter();
    }

    protected abstract T getPresenter();

    /**
     * Balance rows call this, so tapping a row acts like tapping the whole card and runs whatever
     * click handler the card has.
     */
    private void onItemClick(View view) {
        performClick();
    }

    private void onToggleClick(View v) {
        toggleExpanded();
    }

    /**
     * The container's current visibility is the state. When the rows are shown, it hides them
     * behind a view-more label carrying the current row count (three child rows give a label
     * ending in 3) and calls presenter.clearState. Otherwise it reveals the rows with a view-less
     * label and calls presenter.showLoading. The focus event lets accessibility services announce
     * the changed card.
     */
    private void toggleExpanded() {
        if (binding.childAccountContainer.getVisibility() == View.VISIBLE) {
            showMoreCount(binding.childAccountContainer.getChildCount());
            presenter.clearState();
        } else {
            collapse();
            presenter.showLoading();
        }
        binding.linkedAccountContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    // Grows the view-more touch target to a 48dp square around the text.
    private void expandTouchArea() {
        Rect parentRect = new Rect();
        binding.viewMoreText.getHitRect(parentRect);
        // Half the shortfall is added on each side. For example, a 144px target around text
        // measuring 100px by 40px gives 22px per side horizontally and 52px vertically. Integer
        // division drops an odd pixel, and text larger than the target gives a negative value that
        // shrinks the rect.
        int widthIncrease = (getResources().getDimensionPixelSize(com.zenrivik.R.dimen.margin_48) - binding.viewMoreText.getMeasuredWidth()) / 2;
        parentRect.left -= widthIncrease;
        parentRect.right += widthIncrease;
        int heightIncrease = (getResources().getDimensionPixelSize(com.zenrivik.R.dimen.margin_48) - binding.viewMoreText.getMeasuredHeight()) / 2;
        parentRect.top -= heightIncrease;
        parentRect.bottom += heightIncrease;
        // The delegate is installed on this card, so touches inside the enlarged rect are routed
        // to viewMoreText. Each call replaces the previous delegate.
        setTouchDelegate(new TouchDelegate(parentRect, binding.viewMoreText));
    }

    private void hideViewMore() {
        binding.viewMoreText.setVisibility(GONE);
    }

    /**
     * Removes every child row before the presenter adds new ones, so a repeated bind does not
     * stack duplicates. It also hides the toggle until a count is shown.
     */
    @Override
    public void showLoadingIndicator() {
        binding.childAccountContainer.removeAllViews();
        hideViewMore();
    }

    /**
     * Leaves the card collapsed. The toggle reads the view-more text followed by the count in the
     * regular font, and the child container is hidden in every case.
     */
    protected void showMoreCount(int count) {
        SpannableBuilder spannableBuilder = new SpannableBuilder(context);
        spannableBuilder.appendText(getContext().getString(R.string.mpsa_account_card_view_more));
        spannableBuilder.appendTextWithSpan(
                getContext().getString(R.string.mpsa_account_card_view_more_number, String.valueOf(count)),
                spannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(context)));
        binding.viewMoreText.setText(spannableBuilder);
        binding.viewMoreText.setContentDescription(getContext().getString(R.string.mpsa_account_card_view_more_accessibility));

        // With a count of zero there is nothing to expand, so the toggle is hidden entirely.
        binding.viewMoreText.setVisibility(count == 0 ? GONE : VISIBLE);
        binding.childAccountContainer.setVisibility(GONE);
        scheduleTouchAreaUpdate();
    }

    /**
     * Shows the child rows and switches the toggle to its view-less text and description. The
     * toggle's own visibility is left unchanged.
     */
    protected void collapse() {
        binding.viewMoreText.setText(getContext().getString(R.string.mpsa_account_card_view_less));
        binding.viewMoreText.setContentDescription(getContext().getString(R.string.mpsa_account_card_view_less_accessibility));

        binding.childAccountContainer.setVisibility(VISIBLE);
        scheduleTouchAreaUpdate();
    }

    /**
     * Posted to the view's message queue, so the touch rect is computed from the measurements
     * taken after the text change is laid out.
     */
    private void scheduleTouchAreaUpdate() {
        post(this::expandTouchArea);
    }

    /**
     * Spoken description for the parent container: name, space, formatted account-number phrase,
     * comma, space, then the amount value and currency joined by a space.
     */
    @Override
    public void showPayeeWithDetails(String name, String number, Amount amount) {
        String amountValue = amount.getValue()
                + context.getString(R.string.unicode_space)
                + amount.getCurrency();
        binding.parentAccountContainer.setContentDescription(name
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.talkback_home_account_number_template, number)
                + getContext().getString(R.string.unicode_comma)
                + getContext().getString(R.string.unicode_space)
                + amountValue
        );
    }

    /**
     * Same description shape as showPayeeWithDetails, but it ends in the unavailable phrase
     * instead of an amount.
     */
    @Override
    public void showAmountValue(String name, String number) {
        binding.parentAccountContainer.setContentDescription(name
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.talkback_home_account_number_template, number)
                + getContext().getString(R.string.unicode_comma)
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.common_talkback_unavailable)
        );
    }

    /**
     * Shows the amount slot with the default-balance text and leaves its content description as it
     * was.
     */
    @Override
    public void showNoAccountMessage() {
        binding.amountUnavailable.setVisibility(VISIBLE);
        binding.amountUnavailable.setValue(getContext().getString(R.string.summary_balance_in_default));
    }

    @Override
    public void showEmptyState() {
        binding.amountUnavailable.setVisibility(VISIBLE);
        binding.amountUnavailable.setValue(getContext().getString(R.string.common_amount_unavailable));
        binding.amountUnavailable.setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
    }

    /**
     * Renders the name in the regular font, a space, then the number coloured MediumEmphasis over
     * its full length. number must be non-null because its length bounds the span.
     */
    @Override
    public void showDateValue(String name, String number) {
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
        binding.nameAndNumberText.setText(spannableBuilder);
        binding.nameAndNumberText.setPadding(binding.nameAndNumberText.getCompoundPaddingLeft(),
                binding.nameAndNumberText.getCompoundPaddingTop(),
                binding.nameAndNumberText.getCompoundPaddingRight(),
                binding.nameAndNumberText.getCompoundPaddingBottom());
    }

    /**
     * Hides the amount slot that showNoAccountMessage and showEmptyState reveal.
     */
    @Override
    public void showUnavailable() {
        binding.amountUnavailable.setVisibility(GONE);
    }

    @Override
    public void showBalance(String name, String number) {
        binding.parentAccountContainer.setContentDescription(name
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.talkback_home_account_number_template, number)
                + getContext().getString(R.string.unicode_comma)
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.summary_balance_in_default)
        );
    }

    /**
     * Each call creates a fresh adapter and layout manager for balanceList. Row taps go to
     * onItemClick.
     */
    @Override
    public void showPayees(List<Amount> balances) {
        final CurrencyFormatter currencyFormatter = BankingApplication.from(getContext()).getMainComponent().getStateStore();
        binding.balanceList.setAdapter(new BalanceListAdapter(balances, currencyFormatter, this::onItemClick));
        binding.balanceList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Takes the card and both containers out of accessibility traversal and exposes only the name
     * text and the balance list, so each gets focus on its own. The name text announces the
     * multiple-currencies phrase instead of a single amount.
     */
    @Override
    public void showMultiplePayees(String name, String number, List<Amount> balances) {
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.parentAccountContainer.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.linkedAccountContainer.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.nameAndNumberText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.balanceList.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.nameAndNumberText.setContentDescription(name
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.talkback_home_account_number_template, number)
                + getContext().getString(R.string.unicode_comma)
                + getContext().getString(R.string.unicode_space)
                + getContext().getString(R.string.summary_multiple_currencies_content_description)
        );
    }
}
