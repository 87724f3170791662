/*
 * Binds a LinearLayout root that holds an account selector, a divider view and a payee selector.
 * bind finds the three children by id, throws if any is missing, and casts the root. There is no
 * inflate method, so the layout must be inflated elsewhere before bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.bills.makepayment.ui.PayeeSelectorComponent;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;

public final class MakePaymentSelectorsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GenericAccountSelectorComponent accountSelector;

    /**
     * Any View type is accepted here, since the divider is looked up without a narrower type.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final PayeeSelectorComponent payeeSelector;

    private MakePaymentSelectorsBinding(@NonNull LinearLayout rootView,
            @NonNull GenericAccountSelectorComponent accountSelector, @NonNull View divider,
            @NonNull PayeeSelectorComponent payeeSelector) {
        this.rootView = rootView;
        this.accountSelector = accountSelector;
        this.divider = divider;
        this.payeeSelector = payeeSelector;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MakePaymentSelectorsBinding bind(@NonNull View view) {
        // The three lookups run in order; the first that returns null throws with the resource
        // name of its id.
        int id = R.id.make_payment_from_account_selector;
        GenericAccountSelectorComponent accountSelector = ViewBindings.findChildViewById(view, id);
        if (accountSelector == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.make_payment_from_payee_account_divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.make_payment_payee_account_selector;
        PayeeSelectorComponent payeeSelector = ViewBindings.findChildViewById(view, id);
        if (payeeSelector == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Throws ClassCastException if the root passed in is not a LinearLayout.
        return new MakePaymentSelectorsBinding((LinearLayout) view, accountSelector, divider,
                payeeSelector);
    }
}
