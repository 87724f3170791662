/*
 * Holds typed references to the five child views of the account product layout, whose views are
 * inflated straight into a caller-supplied parent rather than under a root of their own. inflate
 * adds the layout's views to that parent and then passes the parent to bind, so the parent becomes
 * the binding's root. bind looks each view up beneath the root in a fixed order. It either builds
 * the binding with all five views or throws, naming the first ID it could not find, so a binding
 * is never built with a field left empty.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.product.AccountProductCurrencyComponent;

/**
 * A view binding for the {@link R.layout#view_account_product} layout.
 * Use the {@link #inflate(LayoutInflater, ViewGroup)} method to create a new instance.
 */
public final class AccountProductBinding implements ViewBinding {

    /**
     * Either the view given to bind or, through inflate, the parent the layout was inflated into,
     * so getRoot may return a container that also holds views outside this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView balanceList;

    @NonNull
    public final LinearLayout cardInfoContainer;

    @NonNull
    public final AccountProductCurrencyComponent unavailableBalance;

    @NonNull
    public final CanvasTextView fundAccountText;

    @NonNull
    public final CanvasTextView cardNameAndNumberText;

    private AccountProductBinding(
            @NonNull View rootView,
            @NonNull RecyclerView balanceList,
            @NonNull LinearLayout cardInfoContainer,
            @NonNull AccountProductCurrencyComponent unavailableBalance,
            @NonNull CanvasTextView fundAccountText,
            @NonNull CanvasTextView cardNameAndNumberText
    ) {
        this.rootView = rootView;
        this.balanceList = balanceList;
        this.cardInfoContainer = cardInfoContainer;
        this.unavailableBalance = unavailableBalance;
        this.fundAccountText = fundAccountText;
        this.cardNameAndNumberText = cardNameAndNumberText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountProductBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being searched, so when a lookup fails and the block is
        // left, the exception below names exactly that missing view.
        int id;
        // Any break skips the return and falls through to the throw; because lookups run in order,
        // a missing info container means the balance list was already found and the unavailable
        // balance and later views are never searched.
        missingId: {
            id = R.ViewIds.account_card_balance_list;
            RecyclerView balanceList = ViewBindings.findChildViewById(rootView, id);
            if (balanceList == null) {
                break missingId;
            }

            id = R.ViewIds.account_card_info_container;
            LinearLayout cardInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardInfoContainer == null) {
                break missingId;
            }

            id = R.ViewIds.account_card_unavailable_balance;
            AccountProductCurrencyComponent unavailableBalance = ViewBindings.findChildViewById(rootView, id);
            if (unavailableBalance == null) {
                break missingId;
            }

            id = R.ViewIds.account_fund_account_text;
            CanvasTextView fundAccountText = ViewBindings.findChildViewById(rootView, id);
            if (fundAccountText == null) {
                break missingId;
            }

            id = R.ViewIds.account_type_card_name_and_number_text;
            CanvasTextView cardNameAndNumberText = ViewBindings.findChildViewById(rootView, id);
            if (cardNameAndNumberText == null) {
                break missingId;
            }

            return new AccountProductBinding(rootView, balanceList, cardInfoContainer, unavailableBalance, fundAccountText, cardNameAndNumberText);
        }

        // getResourceName turns the numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static AccountProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
        // explicitly; without a parent there is nothing to inflate into or bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null root, so the layout's views become
        // children of parent and the returned view is not needed.
        inflater.inflate(R.layout.view_account_product, parent);
        return bind(parent);
    }

}
