/*
 * Binds a pending-transaction card: a CanvasCardView root that holds a nested flipper section, a
 * container, a title and a total amount. bind looks up the flipper's root view and hands it to
 * PendingTransactionHistoryBinding.bind, then looks up the remaining views in order. The first
 * view it cannot find ends the lookups with a NullPointerException that names its id. No inflate
 * is provided, so callers must supply an existing root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PendingTransactionHistoryBinding2 implements ViewBinding {
    /**
     * Root typed as the card class; bind casts the passed view, so any other root class throws
     * ClassCastException.
     */
    @NonNull
    private final CanvasCardView rootCard;

    /**
     * A nested binding, not a view: it wraps the subtree found under
     * layout_view_pending_transaction_history_flipper.
     */
    @NonNull
    public final PendingTransactionHistoryBinding historyFlipper;
    @NonNull
    public final ConstraintLayout pendingTransactionContainer;
    @NonNull
    public final CanvasTextView historyTitle;
    @NonNull
    public final CanvasTextView totalAmount;

    @NonNull
    public static PendingTransactionHistoryBinding2 bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = ViewIds.layout_view_pending_transaction_history_flipper;
            // Only the nested section's root is checked here; its inner views are left to the
            // nested bind call.
            View historyFlipperView = ViewBindings.findChildViewById(root, id);
            if (historyFlipperView == null) {
                break missingId;
            }
            // Runs before the container, title and total lookups. Any exception from the nested
            // bind is not caught here, so it propagates before those views are checked.
            PendingTransactionHistoryBinding historyFlipper = PendingTransactionHistoryBinding.bind(historyFlipperView);

            id = ViewIds.pending_transaction_container;
            ConstraintLayout pendingTransactionContainer = ViewBindings.findChildViewById(root, id);
            if (pendingTransactionContainer == null) {
                break missingId;
            }

            id = ViewIds.pending_transaction_history_title;
            CanvasTextView historyTitle = ViewBindings.findChildViewById(root, id);
            if (historyTitle == null) {
                break missingId;
            }

            id = ViewIds.pending_transaction_total_amount;
            CanvasTextView totalAmount = ViewBindings.findChildViewById(root, id);
            if (totalAmount == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a missing view is reported before a wrong root
            // class would be.
            return new PendingTransactionHistoryBinding2((CanvasCardView) root, historyFlipper,
                    pendingTransactionContainer, historyTitle, totalAmount);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PendingTransactionHistoryBinding2(@NonNull CanvasCardView rootCard,
                                              @NonNull PendingTransactionHistoryBinding historyFlipper,
                                              @NonNull ConstraintLayout pendingTransactionContainer,
                                              @NonNull CanvasTextView historyTitle, @NonNull CanvasTextView totalAmount) {
        this.rootCard = rootCard;
        this.historyFlipper = historyFlipper;
        this.pendingTransactionContainer = pendingTransactionContainer;
        this.historyTitle = historyTitle;
        this.totalAmount = totalAmount;
    }

    @Override
    @NonNull
    public CanvasCardView getRoot() {
        return rootCard;
    }

}
