/*
 * ViewSwitcher card for posted transactions that hands loading, searching, navigation and row
 * actions to a PostedHistoryCallback, and relays lifecycle signals to a TransferListView and a
 * PanelListener. setData records the account context and product type and starts loadPosted.
 * Results come back through showRows, which builds the adapter and recycler, or through
 * showEmptyState, showError and showUnavailable, which switch the inner history flipper to child 1
 * or 2. The callbacks must be set before any method that uses them unguarded, and showRows must
 * run before appendItems.
 */
package com.mivaria.nova.details.history;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data2.SavingsAccountAnalytics;
import app.history.ChequeImage;
import app.history.Merchant;
import app.history.StatusCode;
import app.history.Transaction;
import app.history.TypedItem;
import app.model.EmtRemittanceDataUiModel;
import app.screens.ChequingAnalytics;
import app.searchhelp.AccountInfoType;
import app.text.SpannableBuilder;
import app.ui.TransferListView;
import app.ui.binding.PostedTransactionHistoryBinding;
import app.ui.binding.PostedTransactionsBinding;

import cheque.image.ChequeImageDetailUIModel;

import com.mivaria.banking.R;
import com.mivaria.nova.details.history.adapter.TransactionListItems;
import com.mivaria.nova.details.history.adapter.BaseTransactionItemView;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import java.util.Date;
import java.util.List;

import modalerror.ErrorEntry;

public class PostedTransactionsComponent extends ViewSwitcher {
    private TransactionListItems adapter;
    private PostedTransactionsBinding binding;
    private String accountId;
    private AccountCategory accountCategory;
    private TransferListView viewCallback;
    private String accountNumber;
    private MoreTransactionsCallback moreCallback;
    private PostedHistoryCallback postedCallback;
    /**
     * Compared with the last-30-days string by showEmptyState to choose between recent and period
     * wording.
     */
    private String dateRange;
    private TransactionHistoryFragment.PanelListener spinnerCallback;
    /**
     * Set from the accountNumber argument of setData and passed on by showPostedList.
     */
    private String searchTerm;
    /**
     * Chooses the carded flag in setData and, in showRows, the title visibility and the type given
     * to the adapter.
     */
    private TransactionHistoryFragment.TransactionType productType;

    /**
     * Receives the loading, search, navigation and cheque-image actions requested by this view.
     */
    public interface PostedHistoryCallback {
        void reportCount(int count, boolean yes);

        void onRowAction(Transaction transaction, AccountCategory accountCategory, String accountId);

        void navigateTo(AccountInfoType type);

        void loadPosted(List<Transaction> transfers, boolean carded, String accountId, boolean includeCleared, AccountCategory accountCategory, String maskedAccountNumber, String searchKey);

        void searchTransactions(List<Transaction> transfers, String accountId, boolean includeCleared, AccountCategory accountCategory, String accountNumber, String searchKey);

        void openAction(ChequeImageDetailUIModel data);

        void clearSelection();

        void openDocument(EmtRemittanceDataUiModel remittanceData, String notes);

        void showRetryError(String accountId);

        void reloadPosted();

        void onTransactionTapped(Transaction transaction);

        void openTransaction(Transaction.RemittanceType type, Date date, String referenceNumber, Boolean status, List<String> lines, String number, StatusCode code, String note, String status2, Merchant merchant);

        void onResultsLoaded(List<Transaction> transfers);

        void showSearchError(String accountId);

        void showGenericError(String emDash);
    }

    public PostedTransactionsComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Forwarded only when a TransferListView was passed to setData.
     */
    public void onContentLoaded() {
        if (viewCallback != null) {
            viewCallback.onContentLoaded();
        }
    }

    private void onLayoutComplete() {
        if (viewCallback != null) {
            viewCallback.onLayoutComplete();
        }
    }

    /**
     * Called from initView while adapter is still null, so at construction it only selects child
     * 0, makes the history flipper transparent and fades it in.
     */
    private void showContent() {
        if (binding.transactionTabViewSwitcher != null && binding.layoutViewPostedTransactionHistoryCard.historyFlipper != null) {
            if (adapter != null) {
                setupRecycler();
            }

            binding.transactionTabViewSwitcher.setDisplayedChild(0);
            binding.layoutViewPostedTransactionHistoryCard.historyFlipper.setAlpha(0f);
            animateIn();
        }
    }

    private void initView(Context context) {
        binding = PostedTransactionsBinding.inflate(LayoutInflater.from(context), this, true);
        showContent();
    }

    /**
     * The first argument chooses the analytics event: chequing or savings, while any other value
     * logs nothing; it must not be null. EMT and ANR remittances always open the detail through
     * openTransaction, even when rows are not selectable. Other transactions are reported only
     * when selectable is true.
     */
    private void onTransactionSelected(String transactionType, ChequingAnalytics analytics, SavingsAccountAnalytics savingsAnalytics, boolean selectable, Transaction transaction) {
        if (transactionType.equals("chequing")) {
            analytics.viewTransactionDetails();
        } else if (transactionType.equals("savings")) {
            savingsAnalytics.openTransactionDetails();
        }
        if (transaction.getRemittanceType() == Transaction.RemittanceType.EMT || transaction.getRemittanceType() == Transaction.RemittanceType.ANR ) {
            postedCallback.openTransaction(transaction.getRemittanceType(), transaction.getDate(), transaction.getReferenceNumber(), transaction.isCredit(), transaction.getDescriptionLines(), accountNumber, transaction.getCategory(), transaction.getNotes(), transaction.getCleanDescription(), transaction.getMerchant());
        } else if (selectable) {
            postedCallback.onTransactionTapped(transaction);
        }
    }

    private void onRowActionSelected(Transaction transfer, AccountCategory category, String id) {
        postedCallback.onRowAction(transfer, category, id);
    }

    private void onOpenClicked(View view) {
        postedCallback.navigateTo(AccountInfoType.POSTED_TRANSACTIONS);
    }

    /**
     * Tapping the title and tapping the tooltip both lead to the same posted-transactions info.
     */
    private void onHelpClicked(View view) {
        postedCallback.navigateTo(AccountInfoType.POSTED_TRANSACTIONS);
    }

    private void setupRecycler() {
        binding.layoutViewPostedTransactionHistoryCard.historyList.setAdapter(adapter);
        // Reports each completed (non-measuring) layout pass to the view callback
        binding.layoutViewPostedTransactionHistoryCard.historyList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                if (!state.isMeasuring()) onLayoutComplete();
            }
        });
        // Rows fade in over 250 ms, the same duration as the card fade in animateIn.
        binding.layoutViewPostedTransactionHistoryCard.historyList.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean animateAdd(RecyclerView.ViewHolder holder) {
                holder.itemView.animate().alpha(1).setDuration(250).start();
                return super.animateAdd(holder);
            }
        });
    }

    /**
     * Skipped until showRows has built an adapter. The second argument is true when accountId is
     * non-empty, and accountId must not be null here.
     */
    public void notifyCount() {
        if (adapter != null) {
            postedCallback.reportCount(adapter.getItemCount(), !accountId.isEmpty());
        }
    }

    /**
     * Needs the adapter from showRows; items are added to it, not replaced.
     */
    public void appendItems(List<TypedItem> items) {
        adapter.addItems(items);
    }

    /**
     * With no search term, a non-empty emptyMessage becomes the description and only the title
     * follows the range. Without such a message, both title and description follow the range:
     * recent wording when dateRange equals the last-30-days string, and period wording for any
     * other range. With a search term, the no-results title is formatted with that term.
     * onContentLoaded runs even when the flipper is missing.
     */
    public void showEmptyState(String searchTerm, String emptyMessage) {
        ViewAnimator animator = binding.layoutViewPostedTransactionHistoryCard.historyFlipper;
        if (animator != null) {
            binding.layoutViewPostedTransactionHistoryCard.historyFlipper.setDisplayedChild(1);
            binding.layoutViewPostedTransactionHistoryCard.titleContainer.setVisibility(GONE);
            binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityTitle.setVisibility(VISIBLE);

            if (TextUtils.isEmpty(searchTerm)) {
                if (!(emptyMessage == null || emptyMessage.isEmpty())) {
                    binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityDescription.setText(emptyMessage);
                    if (getContext().getString(R.string.last_30_days).equals(dateRange)) {
                        binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityTitle.setText(getContext().getString(R.string.no_recent_activity_subtitle));
                    } else {
                        binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityTitle.setText(getContext().getString(R.string.no_activity_subtitle));
                    }
                } else {
                    if (getContext().getString(R.string.last_30_days).equals(dateRange)) {
                        binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityTitle.setText(getContext().getString(R.string.no_recent_activity_subtitle));
                        binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityDescription.setText(R.string.transaction_history_no_posted_transactions_description);
                    } else {
                        binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityTitle.setText(getContext().getString(R.string.no_activity_subtitle));
                        binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityDescription.setText(getContext().getString(R.string.transaction_history_no_posted_transactions_period_description));
                    }
                }
            } else {
                binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityDescription.setText(R.string.transaction_search_no_results_description);
                binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityTitle.setText(getContext().getString(R.string.transaction_search_no_results_title, searchTerm));
            }
        }
        onContentLoaded();
    }

    public void onDataLoaded() {
        if (viewCallback != null) {
            viewCallback.onDataLoaded();
        }
    }

    /**
     * Shows the tooltip and makes both the title and the tooltip open the posted-transactions
     * info.
     */
    public void setupClicks() {
        binding.layoutViewPostedTransactionHistoryCard.titleTooltip.setVisibility(VISIBLE);
        binding.layoutViewPostedTransactionHistoryCard.historyTitle.setEnabled(true);
        binding.layoutViewPostedTransactionHistoryCard.historyTitle.setOnClickListener(this::onOpenClicked);
        binding.layoutViewPostedTransactionHistoryCard.titleTooltip.setOnClickListener(this::onHelpClicked);
    }

    /**
     * An ErrorEntry supplies the title and message. Without one, the title depends on whether
     * searchTerm is empty and the message is a try-again text. When trace is true, the no-activity
     * image is hidden and the generic error image is shown instead.
     */
    public void showError(String searchTerm, ErrorEntry entry, boolean trace) {
        binding.layoutViewPostedTransactionHistoryCard.historyFlipper.setDisplayedChild(1);
        binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityTitle.setText(entry != null ? entry.getTitle() : getContext().getString(TextUtils.isEmpty(searchTerm) ? R.string.invalid_input_error_title : R.string.invalid_search_input_error_title));
        binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityDescription.setText(entry != null ? entry.getMessage() : getContext().getString(R.string.please_try_again_later));
        if (trace) {
            binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.noRecentActivityImage.setVisibility(GONE);
            binding.layoutViewPostedTransactionHistoryCard.noRecentActivity.genericErrorImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Starts 250 ms after the call and takes 250 ms, so the list is fully visible at 500 ms;
     * showContent sets its alpha to 0 beforehand.
     */
    public void animateIn() {
        binding.layoutViewPostedTransactionHistoryCard.historyFlipper.animate().alpha(1f).setStartDelay(250).setDuration(250).start();
    }

    public interface MoreTransactionsCallback {
        void onMoreTransactions(String accountId);
    }

    /**
     * Requires setMoreTransactionsCallback and passes the account id last stored by setData,
     * showPostedList or showSearchResults.
     */
    public void loadMore() {
        moreCallback.onMoreTransactions(accountId);
    }

    /**
     * Only stores the context and forwards to loadPosted; nothing is drawn until the callback
     * responds. isCarded is true only for CARDED_CREDIT. postedCallback must already be set.
     */
    public void setData(List<Transaction> transfers, String accountId, String dateRange, String searchKey, boolean includeCleared, AccountCategory accountCategory, String accountNumber, String dateString, TransferListView viewCallback, TransactionHistoryFragment.TransactionType productType, String maskedAccountNumber) {
        this.accountId = accountId;
        this.dateRange = dateRange;
        this.accountCategory = accountCategory;
        this.searchTerm = accountNumber;
        this.viewCallback = viewCallback;
        this.productType = productType;
        this.accountNumber = maskedAccountNumber;

        boolean isCarded = TransactionHistoryFragment.TransactionType.CARDED_CREDIT.equals(productType);
        postedCallback.loadPosted(transfers, isCarded, searchKey, includeCleared, accountCategory, accountNumber, dateString);
    }

    /**
     * Re-runs the search over the given list with the stored category and search term, with
     * includeCleared false and no search key. Does nothing when no callback is set.
     */
    public void showPostedList(List<Transaction> retrievePostedData, String accountId, String dateRange, String maskedAccountNumber) {
        this.accountId = accountId;
        this.dateRange = dateRange;
        if (postedCallback != null) {
            postedCallback.searchTransactions(retrievePostedData, maskedAccountNumber, false, accountCategory, searchTerm, null);
        }
    }

    /**
     * accountId is stored before notifyCount, which reads it to build the reported flag.
     */
    public void showSearchResults(List<Transaction> transfers, String accountId) {
        this.accountId = accountId;
        postedCallback.onResultsLoaded(transfers);
        notifyCount();
    }

    /**
     * Skipped when the flipper or the list is missing. Each call builds a fresh adapter, so rows
     * added earlier through appendItems are dropped, and it is attached through setupRecycler. The
     * title container is shown only for carded credit.
     */
    public void showRows(List<TypedItem> items, AccountCategory accountCategory, String accountId, boolean selectable, ChequingAnalytics analytics, SavingsAccountAnalytics savingsAnalytics) {
        PostedTransactionHistoryBinding card = binding.layoutViewPostedTransactionHistoryCard;
        if (card.historyFlipper != null && card.historyList != null) {

            if (TransactionHistoryFragment.TransactionType.CARDED_CREDIT.equals(productType)) {
                binding.layoutViewPostedTransactionHistoryCard.titleContainer.setVisibility(VISIBLE);
            } else {
                binding.layoutViewPostedTransactionHistoryCard.titleContainer.setVisibility(GONE);
            }
            // Child 0 is the list; children 1 and 2 are used by the empty, error and unavailable
            // states.
            binding.layoutViewPostedTransactionHistoryCard.historyFlipper.setDisplayedChild(0);

            adapter = new TransactionListItems(items, productType, true, accountCategory, accountId, new BaseTransactionItemView.ChequeClickListener() {
                @Override
                public void onChequeClick(Transaction transfer) {
                    if (selectable) {
                            postedCallback.onTransactionTapped(transfer);
                    }
                }

                @Override
                public void onChequeImageClick(ChequeImage chequeImage, String accountId) {
                    postedCallback.clearSelection();

                    if (chequeImage != null) {
                        if (Boolean.TRUE.equals(chequeImage.getAvailable()) && Boolean.TRUE.equals(chequeImage.getFeeCharge())) {
                            postedCallback.showSearchError(accountId);
                        } else if (Boolean.TRUE.equals(chequeImage.getAvailable()) && Boolean.FALSE.equals(chequeImage.getFeeCharge())) {
                            postedCallback.showRetryError(chequeImage.getKey());
                        } else {
                            postedCallback.showGenericError(accountId);
                        }
                    }
                }
            }, item -> onTransactionSelected(accountId, analytics, savingsAnalytics, selectable, item),
                    this::onRowActionSelected, getContext());
            setupRecycler();
        }
    }

    /**
     * Optional listener; showSpinner and hideSpinner do nothing until it is set.
     */
    void setShowHideContentLoadingSpinnerCallback(TransactionHistoryFragment.PanelListener panelListener) {
        spinnerCallback = panelListener;
    }

    public void hideSpinner() {
        if (spinnerCallback != null) {
            spinnerCallback.onPanelHidden();
        }
    }

    public void showSpinner() {
        if (spinnerCallback != null) {
            spinnerCallback.onPanelShown();
        }
    }

    /**
     * Uses child 2 of the history flipper, keeps the title visible, and fills the tip with the
     * message or, when it is empty, the default posted-unavailable text. errorMessage must not be
     * null. onContentLoaded runs in every case.
     */
    public void showUnavailable(String errorMessage) {
        ViewAnimator animator = binding.layoutViewPostedTransactionHistoryCard.historyFlipper;
        if (animator != null) {
            binding.layoutViewPostedTransactionHistoryCard.historyFlipper.setDisplayedChild(2);
            binding.layoutViewPostedTransactionHistoryCard.titleContainer.setVisibility(VISIBLE);

            SpannableBuilder builder = new SpannableBuilder(getContext());
            if (!errorMessage.isEmpty()) {
                builder.appendText(errorMessage);
            } else {
                builder.appendString(R.string.transaction_history_posted_unavailable);
            }

            binding.layoutViewPostedTransactionHistoryCard.transactionsBuddyTip.transactionBuddyTip.setDescription(builder);
            binding.layoutViewPostedTransactionHistoryCard.transactionsBuddyTip.transactionBuddyTip.setBuddyTipIcon(R.drawable.icon_info);
            binding.layoutViewPostedTransactionHistoryCard.transactionsBuddyTip.transactionBuddyTip.setVisibility(VISIBLE);
        }
        onContentLoaded();
    }

    public void runAction(ChequeImageDetailUIModel data) {
        postedCallback.openAction(data);
    }

    public void openDocumentView(EmtRemittanceDataUiModel remittanceData, String notes) {
        postedCallback.openDocument(remittanceData, notes);
    }

    public void retryLoad() {
        postedCallback.reloadPosted();
    }

    public void setMoreTransactionsCallback(MoreTransactionsCallback moreTransactionsCallback) {
        this.moreCallback = moreTransactionsCallback;
    }

    public void setPostedHistoryCallback(PostedHistoryCallback postedHistoryCallback) {
        this.postedCallback = postedHistoryCallback;
    }
}
