/*
 * Binds the account selector layout, a LinearLayout root holding an account name component,
 * chevron, hint, list, main container, message component, balance and title texts, and two shimmer
 * views. inflate builds it detached, optionally adds it to parent, and calls bind. bind finds all
 * ten children by id in a fixed order and throws naming the first id it cannot find. Callers use
 * the public final fields; the root is reachable only through getRoot, typed as LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.canvascore.views.Shimmer;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;

public final class ViewAccountSelectorBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout, so getRoot can return the narrower type. bind casts to it
     * only after every child lookup has succeeded.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final GenericAccountNameComponent accountNameComponent;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final CanvasTextView hint;

    @NonNull
    public final LinearLayout list;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final AccountSelectorMessageComponent messageComponent;

    @NonNull
    public final CanvasTextView selectedBalanceText;

    @NonNull
    public final CanvasTextView title;

    /**
     * Its id carries a different prefix from the other ids in this layout. bind still treats it
     * the same way: it is required, and if it is missing the usual exception is raised.
     */
    @NonNull
    public final Shimmer shimmerOne;

    @NonNull
    public final Shimmer shimmerTwo;

    /**
     * Private, so a binding exists only when bind has found every child. Each field is therefore
     * non-null for the binding's whole life.
     */
    private ViewAccountSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull GenericAccountNameComponent accountNameComponent,
            @NonNull ImageView chevron, @NonNull CanvasTextView hint,
            @NonNull LinearLayout list, @NonNull ConstraintLayout mainContainer,
            @NonNull AccountSelectorMessageComponent messageComponent,
            @NonNull CanvasTextView selectedBalanceText, @NonNull CanvasTextView title,
            @NonNull Shimmer shimmerOne, @NonNull Shimmer shimmerTwo) {
        this.root = rootView;
        this.accountNameComponent = accountNameComponent;
        this.chevron = chevron;
        this.hint = hint;
        this.list = list;
        this.mainContainer = mainContainer;
        this.messageComponent = messageComponent;
        this.selectedBalanceText = selectedBalanceText;
        this.title = title;
        this.shimmerOne = shimmerOne;
        this.shimmerTwo = shimmerTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewAccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With parent null and attachToParent false, the view is created without parent layout
        // parameters and returned unattached. With a parent and attachToParent true, it is
        // inflated against parent and then added as its last child.
        View root = inflater.inflate(R.layout.view_account_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAccountSelectorBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the view being sought. Control then
        // falls to the error path below instead of reaching the constructor call.
        missingId: {
            id = R.id.account_selector_account_name_component;
            GenericAccountNameComponent accountNameComponent = ViewBindings.findChildViewById(rootView, id);
            if (accountNameComponent == null) {
                break missingId;
            }

            id = R.id.account_selector_chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.account_selector_hint;
            CanvasTextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.account_selector_list;
            LinearLayout list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.account_selector_main_container;
            ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.account_selector_message_component;
            AccountSelectorMessageComponent messageComponent = ViewBindings.findChildViewById(rootView, id);
            if (messageComponent == null) {
                break missingId;
            }

            id = R.id.account_selector_selected_balance_text;
            CanvasTextView selectedBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (selectedBalanceText == null) {
                break missingId;
            }

            id = R.id.account_selector_title;
            CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The two shimmer lookups come last. A layout missing only these still fails, and the
            // message names transfer_from_account_selector_shimmer_one if both are absent.
            id = R.id.transfer_from_account_selector_shimmer_one;
            Shimmer shimmerOne = ViewBindings.findChildViewById(rootView, id);
            if (shimmerOne == null) {
                break missingId;
            }

            id = R.id.transfer_from_account_selector_shimmer_two;
            Shimmer shimmerTwo = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTwo == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with ClassCastException.
            return new ViewAccountSelectorBinding((LinearLayout) rootView, accountNameComponent,
                    chevron, hint, list, mainContainer, messageComponent, selectedBalanceText,
                    title, shimmerOne, shimmerTwo);
        }
        // getResourceName resolves the failing id to its full resource name, so the message shows
        // which view was missing rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
