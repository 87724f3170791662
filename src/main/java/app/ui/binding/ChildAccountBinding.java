/*
 * Holds typed references to the views of one child-account row so callers can reach the balance
 * component and the name text without repeated lookups. inflate builds the view tree and passes
 * its root to bind. bind resolves each required child by id and either returns a binding or
 * throws, naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.product.AccountProductCurrencyComponent;

public final class ChildAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountProductCurrencyComponent accountBalance;

    @NonNull
    public final CanvasTextView accountName;

    /**
     * Refers to the same object as the root, because bind passes the root cast to ConstraintLayout
     * for both arguments.
     */
    @NonNull
    public final ConstraintLayout container;

    private ChildAccountBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AccountProductCurrencyComponent accountBalance,
                                @NonNull ConstraintLayout container,
                                @NonNull CanvasTextView accountName) {
        this.rootView = rootView;
        this.accountBalance = accountBalance;
        this.container = container;
        this.accountName = accountName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChildAccountBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the inflater apply the parent's
        // layout params while the caller's flag decides attachment. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_child_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildAccountBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // id is reassigned before each lookup, so the code after the block names the view that was
        // actually absent. A full pass returns from inside the block and never reaches the throw.
        missingId: {
            id = R.ViewIds.child_account_balance;
            AccountProductCurrencyComponent accountBalance = ViewBindings.findChildViewById(rootView, id);
            if (accountBalance == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with a ClassCastException instead
            // of the missing-view message.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.ViewIds.child_account_name;
            CanvasTextView accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            return new ChildAccountBinding((ConstraintLayout) rootView, accountBalance, container,
                    accountName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
