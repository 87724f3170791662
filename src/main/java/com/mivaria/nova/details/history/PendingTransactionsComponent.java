/*
 * Card that shows pending transactions inside a ViewFlipper, where child 0 is the history card and
 * child 1 is a full-page error. setData stores the list and flags and calls populate, which hands
 * loading to the PendingHistoryCallback; the view is then filled through public methods such as
 * showHistory, showTotal, showMoreButton, showEmptyMessage, showExcessive or showUnavailable. The
 * adapter exists only after showHistory, so updateList, showPendingItems and expanding the list
 * depend on it. Expansion state lives in the MoreTransactionsButton tag, and onMoreClicked toggles
 * it, refreshes the list and relabels the button.
 */
package com.mivaria.nova.details.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.AppFonts;
import app.history.Transaction;
import app.history.TypedItem;
import app.searchhelp.AccountInfoType;
import app.text.SpannableBuilder;
import app.ui.binding.PendingTransactionHistoryBinding;
import app.ui.binding.PendingTransactionsBinding;
import app.ui.util.ContextUtilsKt;

import com.mivaria.banking.R;
import com.mivaria.nova.details.history.adapter.TransactionListItems;

import java.util.List;

public class PendingTransactionsComponent extends ViewFlipper implements MoreTransactionsButton.MoreCallback {
    private TransactionListItems adapter;
    private PendingTransactionsBinding binding;
    private List<Transaction> transactions;
    private PendingHistoryCallback pendingCallback;
    /**
     * Set by showFullPageError; populate clears it before loading and checks it again afterwards.
     */
    private boolean hasError;
    private String accountId;
    private boolean sortDescending;
    private boolean groupByDate;
    private String contentDescription;

    /**
     * Supplies loading, display-item building, more-count formatting and navigation for this view.
     */
    public interface PendingHistoryCallback {
        void onExpanded(int count);
        void onCollapsed();
        void loadPending(List<Transaction> transactions, String accountId, boolean sortDescending, boolean groupByDate);
        int formatMoreCount(int remainingCount);
        List<TypedItem> buildDisplayItems(List<Transaction> items, int maxItems);
        void navigateTo(AccountInfoType type);
    }

    public PendingTransactionsComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Does nothing until setData has supplied a non-null list and account id, so the call from
     * initView does nothing at construction. pendingCallback must be set by then, because it is
     * used without a check. The three card parts are made transparent so that animateIn can fade
     * them in.
     */
    private void populate() {
        if (binding.viewFlipper != null && transactions != null && accountId != null) {
            // Cleared so that the flag is true afterwards only if showFullPageError is called
            // during loadPending.
            hasError = false;
            pendingCallback.loadPending(transactions, accountId, sortDescending, groupByDate);
            binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton.setMoreCallback(this);
            // This resets the flipper to the card even if loadPending already switched to the
            // error page, which is why the flag is checked again below.
            binding.viewFlipper.setDisplayedChild(0);
            binding.layoutViewPendingTransactionHistoryCardV2.historyTitle.setAlpha(0f);
            binding.layoutViewPendingTransactionHistoryCardV2.totalAmount.setAlpha(0f);
            binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryFlipper.setAlpha(0f);
            animateIn();
            if (this.hasError) {
                showFullPageError();
            }
        }
    }

    private void initView(Context context) {
        binding = PendingTransactionsBinding.inflate(LayoutInflater.from(context), this, true);
        populate();
    }

    private void onExcessiveClicked(View view) {
        showExcessiveError();
    }

    private void onPendingClicked(View view) {
        pendingCallback.navigateTo(AccountInfoType.PENDING_TRANSACTIONS);
    }

    /**
     * The tag is flipped first, so showMoreButton at the end labels the button for the new state:
     * after collapsing it shows the more text with the count from formatMoreCount, and after
     * expanding it shows the less text. Expanding reports the adapter's current item count, so
     * showHistory must already have created the adapter.
     */
    @Override
    public void onMoreClicked() {
        if (binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton.isExpanded()) {
            binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton.collapse();
            // Rebuilds the adapter rows from the full stored list.
            updateList(transactions);
            if (pendingCallback != null) {
                pendingCallback.onCollapsed();
            }
        } else {
            binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton.expand();
            pendingCallback.onExpanded(adapter.getItemCount());
            binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryList.setVisibility(View.VISIBLE);
        }

        if (pendingCallback != null) {
            int count = transactions.size();
            showMoreButton(pendingCallback.formatMoreCount(count));
        }
    }

    /**
     * Staggered fade: the title reaches full alpha at 50 ms, while the list flipper and the total
     * wait 50 ms and finish at 100 ms. It expects populate to have set their alpha to 0 first.
     */
    public void animateIn() {
        //simple fade-in
        binding.layoutViewPendingTransactionHistoryCardV2.historyTitle.animate().alpha(1f).setDuration(50).start();
        binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryFlipper.animate().alpha(1f).setStartDelay(50).setDuration(50).start();
        binding.layoutViewPendingTransactionHistoryCardV2.totalAmount.animate().alpha(1f).setStartDelay(50).setDuration(50).start();
    }

    public void hideMoreButton() {
        if (binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton != null) {
            binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton.setVisibility(GONE);
        }
    }

    public void hideExcessiveTip() {
        binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionBuddyTip.setVisibility(View.GONE);
    }

    /**
     * All values are stored before populate, which needs a non-null list and account id. Calling
     * this again reloads the data and replays the fade-in.
     */
    public void setData(List<Transaction> transactions, String accountId, String contentDescription, boolean sortDescending, boolean groupByDate) {
        this.transactions = transactions;
        this.accountId = accountId;
        this.sortDescending = sortDescending;
        this.groupByDate = groupByDate;
        this.contentDescription = contentDescription;
        populate();
    }

    public void showExcessiveError() {
        ContextUtilsKt.dialResource(getContext(), R.string.pending_transactions_excessive_number);
    }

    /**
     * Fills the error view and switches the outer flipper to child 1. The flag lets populate
     * restore this page after populate's own switch back to child 0.
     */
    public void showFullPageError() {
        hasError = true;
        binding.fullPageError.setTitle(getContext().getString(R.string.error_full_page_title));
        binding.fullPageError.setMessage(getContext().getString(R.string.error_generic_failed_request_message));
        binding.fullPageError.setBottomIconDrawable(getResources().getDrawable(R.drawable.ic_under_construction_service_unavailable));
        if (binding.viewFlipper != null) {
            binding.viewFlipper.setDisplayedChild(1);
        }
    }

    /**
     * Does nothing unless all three history views exist. Otherwise it shows child 0 of the inner
     * flipper (child 1 is the empty message) and replaces the adapter with a new one over the
     * given items, which drops any rows added earlier through showPendingItems.
     */
    public void showHistory(List<TypedItem> items) {
        PendingTransactionHistoryBinding card = binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper;
        if (card.pendingTransactionHistoryFlipper != null && card.pendingTransactionHistoryList != null && card.pendingTransactionHistoryMoreButton != null) {
            card.pendingTransactionHistoryFlipper.setDisplayedChild(0);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            card.pendingTransactionHistoryList.setLayoutManager(layoutManager);

            adapter = new TransactionListItems(items, TransactionHistoryFragment.TransactionType.CARDED_CREDIT, false, null, null, null, null, null, getContext());
            card.pendingTransactionHistoryList.setAdapter(adapter);

            // New rows fade to full alpha over 50 ms, and the default add animation still runs
            // through super.
            card.pendingTransactionHistoryList.setItemAnimator(new DefaultItemAnimator() {
                @Override
                public boolean animateAdd(RecyclerView.ViewHolder holder) {
                    holder.itemView.animate().alpha(1).setDuration(50).start();
                    return super.animateAdd(holder);
                }
            });
        }
    }

    /**
     * An empty message falls back to the generic pending-unavailable string. The total is set to
     * the common unavailable text, which showTotal recognises and renders in the default font.
     */
    public void showUnavailable(@NonNull String errorMessage) {
        SpannableBuilder builder = new SpannableBuilder(getContext());
        if (!errorMessage.isEmpty()) {
            builder.appendText(errorMessage);
        } else {
            builder.appendString(R.string.transaction_history_pending_unavailable);
        }
        binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionBuddyTip.setDescription(builder);
        binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionBuddyTip.setBuddyTipIcon(R.drawable.icon_info);
        binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionBuddyTip.setVisibility(VISIBLE);
        showTotal(getContext().getString(R.string.common_unavailable));
    }

    /**
     * The label depends on the tag. When collapsed, the more text is followed by the count in the
     * default font; for example, a count of 3 appends the view-more-number string formatted with
     * "3". When expanded, the count is ignored and the less text is used. The button is made
     * visible in both cases.
     */
    public void showMoreButton(int count) {
        if (binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton != null) {
            if (!binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton.isExpanded()) {
                SpannableBuilder builder = new SpannableBuilder(getContext());
                builder.appendText(getContext().getString(R.string.transaction_history_more));
                builder.appendTextWithSpan(getContext().getString(R.string.mpsa_account_card_view_more_number,
                        String.valueOf(count)), builder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));

                binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton.setText(builder);
            } else {
                binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton.setText(R.string.transaction_history_less);
            }
            binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryMoreButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Switches the inner flipper to child 1 and uses the given text or, when it is empty, the
     * default no-pending description.
     */
    public void showEmptyMessage(@NonNull String emptyMessage) {
        if (binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryFlipper != null) {
            binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionHistoryFlipper.setDisplayedChild(1);
            if (!emptyMessage.isEmpty()) {
                binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.viewNoPendingRecentActivityLayout.description.setText(emptyMessage);
            } else {
                binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.viewNoPendingRecentActivityLayout.description.setText(getContext().getString(R.string.transaction_history_no_pending_transactions_description));
            }
        }
    }

    /**
     * The excessive_2 string is always appended, in emphasis colour and regular font, followed by
     * a period. If the supplied message already contains that string, everything from its first
     * occurrence onward is cut so that it is not shown twice: a message made of some prefix plus
     * that string keeps only the prefix. With no message, excessive_1 in the default font and a
     * space come first. Tapping the tip then calls showExcessiveError.
     */
    public void showExcessive(@NonNull String errorMessage) {
        SpannableBuilder builder = new SpannableBuilder(getContext());

        if (!errorMessage.isEmpty()) {
            if (errorMessage.contains(getContext().getString(R.string.pending_transactions_excessive_2))) {
                int startIndex = errorMessage.indexOf(getContext().getString(R.string.pending_transactions_excessive_2));
                String message = errorMessage.substring(0, startIndex);
                builder.appendText(message);
            } else {
                builder.appendText(errorMessage);
            }
        } else {
            builder.appendResourceWithSpan(R.string.pending_transactions_excessive_1, builder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
            builder.appendString(R.string.unicode_space);
        }

        builder.appendResourceWithSpans(R.string.pending_transactions_excessive_2, builder.createColorSpan(R.color.UiEmphasis), builder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())));

        builder.appendText(getContext().getString(R.string.unicode_period));

        binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionBuddyTip.setDescription(builder);
        binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionBuddyTip.setBuddyTipIcon(R.drawable.icon_info);
        binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionBuddyTip.setVisibility(View.VISIBLE);
        binding.layoutViewPendingTransactionHistoryCardV2.historyFlipper.pendingTransactionBuddyTip.setOnClickListener(this::onExcessiveClicked);
    }

    /**
     * Turns the title into a tap target that navigates to the pending-transactions info, with an
     * info icon on its right side. The padding is the margin_12 dimension truncated to whole
     * pixels.
     */
    public void configureExcessiveIcon() {
        binding.layoutViewPendingTransactionHistoryCardV2.historyTitle.setEnabled(true);
        binding.layoutViewPendingTransactionHistoryCardV2.historyTitle.setOnClickListener(this::onPendingClicked);
        binding.layoutViewPendingTransactionHistoryCardV2.historyTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_info_tooltip_black, 0);
        binding.layoutViewPendingTransactionHistoryCardV2.historyTitle.setCompoundDrawablePadding((int) getResources().getDimension(com.zenrivik.R.dimen.margin_12));
    }

    public void setPendingHistoryCallback(PendingHistoryCallback callback) {
        this.pendingCallback = callback;
    }

    /**
     * Starts with the amount label in high-emphasis default font, then appends totalItems. The
     * unavailable text and the amount placeholder, matched case-insensitively, keep the default
     * font, while any other amount uses the regular font. The contentDescription stored by setData
     * is applied as the accessibility text.
     */
    public void showTotal(String totalItems) {
        SpannableBuilder builder = new SpannableBuilder(getContext());
        builder.appendResourceWithSpans(R.string.credit_details_pending_amount_total,
                builder.createColorSpan(R.color.HighEmphasis),
                builder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));

        if (totalItems.equalsIgnoreCase(getContext().getString(R.string.common_unavailable)) ||
                totalItems.equalsIgnoreCase(getContext().getString(R.string.transfer_amount_placeholder))) {
            builder.appendTextWithSpans(totalItems,
                    builder.createColorSpan(R.color.HighEmphasis),
                    builder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
        } else {
            builder.appendTextWithSpans(totalItems,
                    builder.createColorSpan(R.color.HighEmphasis),
                    builder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())));
        }

        if (binding.layoutViewPendingTransactionHistoryCardV2.totalAmount != null) {
            binding.layoutViewPendingTransactionHistoryCardV2.totalAmount.setVisibility(VISIBLE);
            binding.layoutViewPendingTransactionHistoryCardV2.totalAmount.setText(builder);
            binding.layoutViewPendingTransactionHistoryCardV2.totalAmount.setContentDescription(contentDescription);
        }
    }

    /**
     * Replaces all adapter rows and passes the list size as maxItems; the adapter from showHistory
     * must exist.
     */
    public void updateList(List<Transaction> items) {
        adapter.replaceItems(pendingCallback.buildDisplayItems(items, items.size()));
    }

    /**
     * Adds to the current adapter rows instead of replacing them; showHistory must have run first.
     */
    public void showPendingItems(List<TypedItem> items) {
        adapter.addItems(items);
    }
}
