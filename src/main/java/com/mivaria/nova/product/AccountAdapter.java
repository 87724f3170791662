/*
 * Feeds a RecyclerView with product accounts and picks one of three card views for each row.
 * getItemViewType chooses the type from the account itself, onCreateViewHolder builds the matching
 * view and holder for that type, and onBindViewHolder casts the holder back and hands the view the
 * context, the account and the shared listener. The three numbers used in those methods must stay
 * in step, because each cast depends on the holder class built for the same type.
 */
package com.mivaria.nova.product;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountProfile;
import app.account.ProductAccount;
import app.fundaccount.FundAccountFragmentUiModel;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed in, not copied, so replaceItems clears and refills the caller's own list
     * object.
     */
    private List<ProductAccount> items;
    private Context context;
    private AccountListener listener;

    public AccountAdapter(Context context, List<ProductAccount> items, AccountListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Clears the held list, copies newItems into it and redraws every row. newItems must be a
     * different list from the held one, because the held list is emptied before the copy. A list
     * that cannot be modified fails at clear.
     */
    public void replaceItems(List<ProductAccount> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    // View types: 0 summary card, 1 card with child accounts, 2 dual account card
    @Override
    public int getItemViewType(int position) {
        // An empty list or a position past the end falls back to the summary type, so no
        // out-of-range get is attempted.
        if (items.isEmpty() || position >= items.size()) {
            return 0;
        }
        ProductAccount acct = items.get(position);
        // For example, an account with two child accounts and isDayToDayMpsa true gets 2. The same
        // account with the flag false gets 1, and an account with no child accounts gets 0.
        // getChildAccounts must not return null.
        if (!acct.getChildAccounts().isEmpty()) {
            if (acct.isDayToDayMpsa()) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each branch casts to the holder class that onCreateViewHolder built for the same type.
        // Types 0 and 1 use bind, while type 2 uses init. The transition name ties each card to
        // its row, so row 3 gets "3_accountCard".
        if (viewHolder.getItemViewType() == 0) {
            SummaryViewHolder holder = (SummaryViewHolder) viewHolder;
            holder.summaryView.bind(context, items.get(position), listener);
            ViewCompat.setTransitionName(holder.summaryView, position + "_accountCard");
        } else if (viewHolder.getItemViewType() == 1) {
            DetailViewHolder holder = (DetailViewHolder) viewHolder;
            holder.detailView.bind(context, items.get(position), listener);
            ViewCompat.setTransitionName(holder.detailView, position + "_accountCard");
        } else if (viewHolder.getItemViewType() == 2) {
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            holder.productView.init(context, items.get(position), listener);
            ViewCompat.setTransitionName(holder.productView, position + "_accountCard");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int holder) {
        if (holder == 0) {
            ProductCardView2 summaryView = new ProductCardView2(context);
            return new SummaryViewHolder(summaryView);
        }
        if (holder == 1) {
            AccountSummaryCardView detailView = new AccountSummaryCardView(context);
            return new DetailViewHolder(detailView);
        }

        if (holder == 2) {
            ProductCardView productCardView = new ProductCardView(context);
            return new ProductViewHolder(productCardView);
        }
        // Any type other than 0, 1 or 2 is rejected.
        throw new IllegalArgumentException("Invalid viewType: " + holder);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ProductCardView productView;

        public ProductViewHolder(ProductCardView detailView) {
            super(detailView);
            productView = detailView;
        }
    }

    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public final AccountSummaryCardView detailView;

        public DetailViewHolder(AccountSummaryCardView detailView) {
            super(detailView);
            this.detailView = detailView;
        }
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final ProductCardView2 summaryView;

        public SummaryViewHolder(ProductCardView2 summaryView) {
            super(summaryView);
            this.summaryView = summaryView;
        }
    }

    /**
     * Callbacks the cards raise. The adapter passes one instance to every row.
     */
    public interface AccountListener {
        void onAccountSelected(ProductAccount account);
        void onActionSelected(AccountProfile account, String ownership, String productType);
        void onRefresh();
        void onFundAccountSelected(FundAccountFragmentUiModel fundingDetails);
        void onDismiss();
    }
}
