/*
 * Wraps a LinearLayout root holding one required BuddyTip child. Only bind is offered, so callers
 * must supply a view tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.BuddyTip;

public final class TransactionBuddyTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BuddyTip transactionBuddyTip;

    private TransactionBuddyTipBinding(@NonNull LinearLayout rootView,
            @NonNull BuddyTip transactionBuddyTip) {
        this.rootView = rootView;
        this.transactionBuddyTip = transactionBuddyTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionBuddyTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, a break here always means the tip view is absent, and id names
            // it for the message below.
            id = R.ResourceIds.transaction_buddy_tip;
            BuddyTip transactionBuddyTip = ViewBindings.findChildViewById(rootView, id);
            if (transactionBuddyTip == null) {
                break missingId;
            }

            // The cast requires the supplied root to be a LinearLayout, or it throws
            // ClassCastException after the tip was found.
            return new TransactionBuddyTipBinding((LinearLayout) rootView, transactionBuddyTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
