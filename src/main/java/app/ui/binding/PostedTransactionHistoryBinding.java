/*
 * Collects the views of the posted transaction history section, whose root is a RelativeLayout: a
 * title row with a tooltip, a ViewFlipper, a RecyclerView list, and two included layouts wrapped
 * in their own bindings. Only bind is offered, so the layout is inflated elsewhere and its root
 * passed in. bind resolves the two included views first, binding each through its own bind method
 * right after it is found, and then the five plain views. The first ID not found ends the lookups
 * with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PostedTransactionHistoryBinding implements ViewBinding {

    /**
     * Binding for the included view with ID layout_view_no_recent_activity, not the view itself.
     */
    @NonNull
    public final GenericErrorBinding noRecentActivity;

    /**
     * Binding for the included view with ID layout_view_transactions_buddy_tip, not the view
     * itself.
     */
    @NonNull
    public final TransactionBuddyTipBinding transactionsBuddyTip;

    @NonNull
    public final ViewFlipper historyFlipper;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final CanvasTextView historyTitle;

    @NonNull
    public final RelativeLayout titleContainer;

    @NonNull
    public final ImageView titleTooltip;

    @NonNull
    private final RelativeLayout root;

    private PostedTransactionHistoryBinding(@NonNull RelativeLayout root,
            @NonNull GenericErrorBinding noRecentActivity,
            @NonNull TransactionBuddyTipBinding transactionsBuddyTip, @NonNull ViewFlipper historyFlipper,
            @NonNull RecyclerView historyList, @NonNull CanvasTextView historyTitle,
            @NonNull RelativeLayout titleContainer, @NonNull ImageView titleTooltip) {
        this.root = root;
        this.noRecentActivity = noRecentActivity;
        this.transactionsBuddyTip = transactionsBuddyTip;
        this.historyFlipper = historyFlipper;
        this.historyList = historyList;
        this.historyTitle = historyTitle;
        this.titleContainer = titleContainer;
        this.titleTooltip = titleTooltip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PostedTransactionHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_view_no_recent_activity;
            View noRecentActivity = ViewBindings.findChildViewById(rootView, id);
            if (noRecentActivity == null) {
                break missingId;
            }
            // Runs only after the null check and before the remaining lookups, so this nested
            // binding is already built even if a later required view turns out to be missing and
            // the whole call throws.
            GenericErrorBinding binding_noRecentActivity = GenericErrorBinding.bind(noRecentActivity);

            id = R.id.layout_view_transactions_buddy_tip;
            View transactionsBuddyTip = ViewBindings.findChildViewById(rootView, id);
            if (transactionsBuddyTip == null) {
                break missingId;
            }
            TransactionBuddyTipBinding binding_transactionsBuddyTip = TransactionBuddyTipBinding.bind(
                    transactionsBuddyTip);

            id = R.id.posted_transaction_history_flipper;
            ViewFlipper historyFlipper = ViewBindings.findChildViewById(rootView, id);
            if (historyFlipper == null) {
                break missingId;
            }

            id = R.id.posted_transaction_history_list;
            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.posted_transaction_history_title;
            CanvasTextView historyTitle = ViewBindings.findChildViewById(rootView, id);
            if (historyTitle == null) {
                break missingId;
            }

            id = R.id.posted_transaction_title_container;
            RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.posted_transaction_title_tooltip;
            ImageView titleTooltip = ViewBindings.findChildViewById(rootView, id);
            if (titleTooltip == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout, after all seven
            // lookups have passed.
            return new PostedTransactionHistoryBinding((RelativeLayout) rootView, binding_noRecentActivity,
                    binding_transactionsBuddyTip, historyFlipper, historyList, historyTitle, titleContainer,
                    titleTooltip);
        }
        // Example: with both included views present but posted_transaction_history_list absent,
        // both nested bindings have already been built, id holds the list's ID, and the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
