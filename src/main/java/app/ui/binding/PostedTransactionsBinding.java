/*
 * Binds the fragment_posted_transactions layout, whose root is a ViewSwitcher, and wraps one
 * included child in its own nested binding. bind makes a single id lookup, hands the found view to
 * PostedTransactionHistoryBinding.bind, and stores the returned binding rather than the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

/**
 * Conforms to a view binding class for R.layout.fragment_posted_transactions.
 */
public final class PostedTransactionsBinding implements ViewBinding {
    @NonNull
    private final ViewSwitcher rootView;
    /**
     * Typed as a binding object, not a View; the card's view itself is not kept in a field of this
     * class.
     */
    @NonNull
    public final PostedTransactionHistoryBinding layoutViewPostedTransactionHistoryCard;
    /**
     * Refers to the same object as rootView, so this field and getRoot return the identical
     * ViewSwitcher.
     */
    @NonNull
    public final ViewSwitcher transactionTabViewSwitcher;

    private PostedTransactionsBinding(
        @NonNull ViewSwitcher rootView,
        @NonNull PostedTransactionHistoryBinding layoutViewPostedTransactionHistoryCard,
        @NonNull ViewSwitcher transactionTabViewSwitcher) {
        this.rootView = rootView;
        this.layoutViewPostedTransactionHistoryCard = layoutViewPostedTransactionHistoryCard;
        this.transactionTabViewSwitcher = transactionTabViewSwitcher;
    }

    @Override
    @NonNull
    public ViewSwitcher getRoot() {
        return rootView;
    }

    @NonNull
    public static PostedTransactionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_posted_transactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostedTransactionsBinding bind(@NonNull View rootView) {
        // The root view is itself the view switcher, so it is passed for both roles.
        int id;
        missingId: {
            id = R.ResourceIds.layout_view_posted_transaction_history_card;
            View layoutViewPostedTransactionHistoryCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutViewPostedTransactionHistoryCard == null) {
                break missingId;
            }
            // The nested bind runs only after the card was found. Anything it throws propagates
            // unchanged out of this bind.
            PostedTransactionHistoryBinding binding_layoutViewPostedTransactionHistoryCard = PostedTransactionHistoryBinding.bind(layoutViewPostedTransactionHistoryCard);

            // The root is cast here and again below. If it is not a ViewSwitcher, the
            // ClassCastException arises only after the card lookup and nested bind have succeeded.
            ViewSwitcher transactionTabViewSwitcher = (ViewSwitcher) rootView;

            return new PostedTransactionsBinding((ViewSwitcher) rootView,
                    binding_layoutViewPostedTransactionHistoryCard, transactionTabViewSwitcher);
        }
        // Only layout_view_posted_transaction_history_card can be named here, since it is the sole
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
