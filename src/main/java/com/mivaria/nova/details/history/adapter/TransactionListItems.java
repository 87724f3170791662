/*
 * Adapts a mixed list of date headers, transactions and a trailing "reached end" item for a
 * RecyclerView, using each item's getType to choose the row: 0 for a header, 1 for a transaction,
 * 2 for the end item. onCreateViewHolder picks the transaction row subclass from the
 * carded-account flag and transaction type. It also stores the feature flags that onBindViewHolder
 * and isEmtEligible read later, so binding depends on a holder having been created first.
 * Listeners passed to the constructor are attached to rows during binding, and credit rows become
 * tappable only for eligible account types.
 */
package com.mivaria.nova.details.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.common.ui.ReachedEndComponent;
import com.mivaria.nova.details.history.TransactionHistoryFragment;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import java.text.ParseException;
import java.util.List;

import app.components.core.ScreenComponent;
import app.config3.FeatureFlags;
import app.core.CoreComponentKt;
import app.format.DayDateFormat;
import app.history.Transaction;
import app.history.TypedItem;

import app.log.Logger2;

public class TransactionListItems extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean cardedAccount;
    private AccountCategory accountCategory;
    private TransactionHistoryFragment.TransactionType transactionType;
    private BaseTransactionItemView.ChequeClickListener chequeClickListener;
    private BaseTransactionItemView.EmtTransactionClickListener emtClickListener;
    private BaseTransactionItemView.TransactionClickListener transactionClickListener;
    private String accountType;
    private FeatureFlags featureFlags;
    private ScreenComponent screenComponent;
    /**
     * The list passed to the constructor is stored as is, and addItems extends it in place, so it
     * must be modifiable.
     */
    private List<TypedItem> items;

    public TransactionListItems(
            List<TypedItem> items,
            TransactionHistoryFragment.TransactionType transactionType,
            boolean cardedAccount,
            AccountCategory accountCategory,
            String accountType,
            BaseTransactionItemView.ChequeClickListener chequeClickListener,
            BaseTransactionItemView.EmtTransactionClickListener emtClickListener,
            BaseTransactionItemView.TransactionClickListener transactionClickListener,
            Context context) {
        this.items = items;
        this.transactionType = transactionType;
        this.cardedAccount = cardedAccount;
        this.accountCategory = accountCategory;
        this.accountType = accountType;
        this.chequeClickListener = chequeClickListener;
        this.emtClickListener = emtClickListener;
        this.transactionClickListener = transactionClickListener;
        this.screenComponent = BankingApplication.from(context).getMainComponent();
    }

    public void addItems(List<TypedItem> items) {
        // A page whose first item is already present is ignored, which stops the same page from
        // being appended twice. An empty page is ignored too.
        if (items.size() > 0 && !this.items.contains(items.get(0))) {
            int size = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(size, items.size());
            notifyItemChanged(size - 1); // This is in order to get rid of the "Reached End" item first
        }
    }

    public void replaceItems(List<TypedItem> items) {
        int size = this.items.size();
        // Only the argument's size is used. The current list is cut to that many leading entries.
        // For example, 30 current items and 20 given keep entries 0–19 and report 10 removed from
        // position 20.
        this.items = this.items.subList(0, items.size());
        if (size > items.size()) {
            notifyItemRangeRemoved(items.size(), size - items.size());
            notifyItemChanged(items.size() - 1);  // This is in order to get rid of the "Reached End" item first
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int i) {
        // Out-of-range positions yield -1, which onCreateViewHolder rejects with an exception.
        return i < items.size() ? items.get(i).getType() : -1;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                DateHeaderViewHolder dateHeaderViewHolder = (DateHeaderViewHolder) holder;
                if (items.get(position) instanceof DateHeaderItem) {
                    DayDateFormat dateFmt = screenComponent.getSession();
                    String date = ((DateHeaderItem) items.get(position)).getText();
                    try {
                        // The text is set before parsing, so the header still shows the date if
                        // parsing fails. Only the spoken long form is skipped, and the error is
                        // logged.
                        dateHeaderViewHolder.dateText.setText(date);
                        dateHeaderViewHolder.dateText.setContentDescription(dateFmt.formatLong(dateFmt.parse(date)));
                    } catch (ParseException e) {
                        Logger2.e(e);
                    }
                }
                break;
            case 1:
                TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
                if (transactionViewHolder.item instanceof ChequeTransactionItemView) {
                    ChequeTransactionItemView chequeTransactionItemView = (ChequeTransactionItemView) transactionViewHolder.item;
                    // The merchant logo flag is forced off for accounts whose type is "mpsa" or
                    // whose category is MPSA, whichever check matches first.
                    boolean showMerchantLogo = featureFlags.isMerchantLogoEnabled();
                    if (accountType != null && accountType.equals("mpsa")) {
                        showMerchantLogo = false;
                    } else if (accountCategory != null && accountCategory == AccountCategory.MPSA) {
                        showMerchantLogo = false;
                    }
                    chequeTransactionItemView.bind((Transaction) items.get(position), showMerchantLogo, accountType);
                    // Listeners are attached after bind. The row reads them only when tapped, so
                    // this order still works.
                    chequeTransactionItemView.setOnChequeClickListener(chequeClickListener);
                    chequeTransactionItemView.setOnEmtTransactionClickListener(emtClickListener);
                } else {
                    // Non-cheque rows get the enhanced-transactions flag instead of the merchant
                    // logo flag.
                    transactionViewHolder.item.bind((Transaction) items.get(position), featureFlags.isEnhancedTransactionsEnabled(), accountType);
                    // Only credit rows for eligible accounts get a click listener and a chevron.
                    // The listener captures this bind's position.
                    if (transactionViewHolder.item instanceof CreditTransactionItemView && isEmtEligible()) {
                        transactionViewHolder.item.setOnClickListener(view -> onTransactionClicked(position, view));
                        transactionViewHolder.item.showChevron();
                    }
                }
                break;
            case 2:
                View.OnClickListener clickListener = ((ReachedEndItem) items.get(position)).getListener();
                ((ReachedEndViewHolder) holder).setClickListener(clickListener);
                break;
        }
    }

    private boolean isEmtEligible() {
        // Requires an account type, a transaction listener and the transaction-details flag.
        // "Visa", "Amex" and "Visa LOC" always qualify, while "Mastercard" and
        // "ScotiaLineOfCredit" also need the enhanced-transactions flag, because && binds tighter
        // than ||.
        if (accountType != null && transactionClickListener != null && featureFlags.isTransactionDetailsEnabled()) {
            return accountType.equals("Visa") || accountType.equals("Amex") || accountType.equals("Visa LOC")
                    || featureFlags.isEnhancedTransactionsEnabled() && (accountType.equals("Mastercard") || accountType.equals("ScotiaLineOfCredit"));
        }
        return false;
    }

    private void onTransactionClicked(int position, View view) {
        transactionClickListener.onTransactionClick(((Transaction) items.get(position)), accountCategory, accountType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The flags are fetched on each holder creation and stored in the field that
        // onBindViewHolder reads.
        FeatureFlags featureFlags = CoreComponentKt.getApplicationCoreComponent(viewGroup.getContext()).getFeatureResolver();
        this.featureFlags = featureFlags;
        RecyclerView.ViewHolder holder;
        if (i == 1) {
            BaseTransactionItemView transactionItemView;
            // A non-carded account always gets the debit row. A carded account gets a credit row
            // with or without merchant names for the two credit types, and the cheque row for any
            // other type.
            if (!cardedAccount)
                transactionItemView = new DebitTransactionItemView(viewGroup.getContext(), featureFlags);
            else if (TransactionHistoryFragment.TransactionType.CARDED_CREDIT.equals(transactionType))
                transactionItemView = new CreditTransactionItemView(viewGroup.getContext(), true, featureFlags);
            else if (TransactionHistoryFragment.TransactionType.NON_CARDED_CREDIT.equals(transactionType))
                transactionItemView = new CreditTransactionItemView(viewGroup.getContext(), false, featureFlags);
            else
                transactionItemView = new ChequeTransactionItemView(viewGroup.getContext(), featureFlags);
            holder = new TransactionViewHolder(transactionItemView);
        } else if (i == 0)
            holder = new DateHeaderViewHolder(
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_transaction_history_item_v2_date_header, viewGroup, false));
        else if (i == 2) {
            View reachedEndItem = new ReachedEndComponent(viewGroup.getContext());
            reachedEndItem.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ReachedEndViewHolder(reachedEndItem);
        } else
            throw new IllegalArgumentException("Invalid viewType: " + i);
        return holder;
    }

    /**
     * Header entry of type 0. Its text is shown as is and also parsed as a date for the spoken
     * content description.
     */
    public static class DateHeaderItem implements TypedItem {
        private String text;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public int getType() {
            return 0;
        }
    }

    /**
     * Holds the row as its base type, so binding can call bind and showChevron without knowing the
     * subclass.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final BaseTransactionItemView item;

        TransactionViewHolder(BaseTransactionItemView item) {
            super(item);
            this.item = item;
        }
    }

    public static class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;

        DateHeaderViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.transaction_history_item_date);
        }
    }

    public static class ReachedEndViewHolder extends RecyclerView.ViewHolder {
        private View view;

        ReachedEndViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void setClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Trailing item of type 2. It carries the click listener that onBindViewHolder attaches to the
     * reached-end row.
     */
    public static class ReachedEndItem implements TypedItem {
        private View.OnClickListener listener;

        public ReachedEndItem(View.OnClickListener listener) {
            this.listener = listener;
        }

        public View.OnClickListener getListener() {
            return listener;
        }

        @Override
        public int getType() {
            return 2;
        }
    }

}
