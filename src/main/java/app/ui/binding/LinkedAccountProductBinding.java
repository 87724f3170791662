/*
 * Binds the linked account product layout by inflating it into a caller-supplied parent and then
 * treating that parent as the binding's root. bind finds eight child views by ID under whatever
 * root it is given, stopping at the first missing ID and throwing a NullPointerException that
 * names it. Because the root is kept as a plain View, bind places no type requirement on it,
 * unlike bindings that cast their root. getRoot therefore returns the parent group, not a view
 * made from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.product.AccountProductCurrencyComponent;

/**
 * Custom View Binding class for view_linked_account_product.xml layout.
 */
public final class LinkedAccountProductBinding implements ViewBinding {
    /**
     * Plain View rather than a layout type, since after inflate it is the caller's parent group,
     * whose class is not fixed.
     */
    @NonNull
    private final View root;

    @NonNull
    public final AccountProductCurrencyComponent amountUnavailable;

    /**
     * Found by ID only; bind sets no adapter or layout manager on this list.
     */
    @NonNull
    public final RecyclerView balanceList;

    @NonNull
    public final RelativeLayout infoContainer;

    @NonNull
    public final CanvasTextView viewMoreText;

    @NonNull
    public final CanvasTextView nameAndNumberText;

    /**
     * One of three account containers bind requires; the child and linked ones are LinearLayouts,
     * and the parent one is a RelativeLayout.
     */
    @NonNull
    public final LinearLayout childAccountContainer;

    @NonNull
    public final LinearLayout linkedAccountContainer;

    @NonNull
    public final RelativeLayout parentAccountContainer;

    private LinkedAccountProductBinding(@NonNull View root,
                                        @NonNull AccountProductCurrencyComponent amountUnavailable,
                                        @NonNull RecyclerView balanceList,
                                        @NonNull RelativeLayout infoContainer,
                                        @NonNull CanvasTextView viewMoreText,
                                        @NonNull CanvasTextView nameAndNumberText,
                                        @NonNull LinearLayout childAccountContainer,
                                        @NonNull LinearLayout linkedAccountContainer,
                                        @NonNull RelativeLayout parentAccountContainer) {
        this.root = root;
        this.amountUnavailable = amountUnavailable;
        this.balanceList = balanceList;
        this.infoContainer = infoContainer;
        this.viewMoreText = viewMoreText;
        this.nameAndNumberText = nameAndNumberText;
        this.childAccountContainer = childAccountContainer;
        this.linkedAccountContainer = linkedAccountContainer;
        this.parentAccountContainer = parentAccountContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LinkedAccountProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent must be non-null because the inflated views go into it and it becomes the
        // binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches the inflated layout to parent; its return value is
            // ignored because the binding is built from parent itself.
            inflater.inflate(R.layout.view_linked_account_product, parent);
            // Binding parent rather than the inflated view makes parent the root that getRoot
            // returns.
            return bind(parent);
        }
    }

    @NonNull
    public static LinkedAccountProductBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.account_card_amount_unavailable;
            AccountProductCurrencyComponent amountUnavailable = (AccountProductCurrencyComponent) ViewBindings.findChildViewById(rootView, id);
            if (amountUnavailable == null) {
                break missingId;
            }

            id = ViewIds.account_card_balance_list;
            RecyclerView balanceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (balanceList == null) {
                break missingId;
            }

            id = ViewIds.account_card_info_container;
            RelativeLayout infoContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = ViewIds.account_card_view_more_text;
            CanvasTextView viewMoreText = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (viewMoreText == null) {
                break missingId;
            }

            id = ViewIds.account_type_card_name_and_number_text;
            CanvasTextView nameAndNumberText = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameAndNumberText == null) {
                break missingId;
            }

            id = ViewIds.child_account_container;
            LinearLayout childAccountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (childAccountContainer == null) {
                break missingId;
            }

            id = ViewIds.linked_account_container;
            LinearLayout linkedAccountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linkedAccountContainer == null) {
                break missingId;
            }

            id = ViewIds.parent_account_container;
            RelativeLayout parentAccountContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (parentAccountContainer == null) {
                break missingId;
            }

            // rootView is passed without a cast, so any View type is accepted as the root.
            return new LinkedAccountProductBinding(rootView,
                    amountUnavailable,
                    balanceList,
                    infoContainer,
                    viewMoreText,
                    nameAndNumberText,
                    childAccountContainer,
                    linkedAccountContainer,
                    parentAccountContainer);
        }

        // Builds the message from the full resource name of whichever ID was last assigned, which
        // is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
