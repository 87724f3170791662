/*
 * Binds a nested account item: a parent account name component, a view button, a container and a
 * list for child account selectors. Its layout is inflated directly into a parent, which then
 * serves as the root, so inflate requires a parent and returns bind(parent). bind checks four ids
 * in a fixed order. It either returns a binding holding all of them or throws for the first one
 * that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;

public final class ViewDepositNestedAccountItemBinding implements ViewBinding {

    /**
     * Whatever parent the layout was merged into, exposed unchanged by getRoot.
     */
    @NonNull
    private final View root;

    @NonNull
    public final LinearLayout childAccountSelectorList;

    @NonNull
    public final RelativeLayout nestedAccountContainer;

    @NonNull
    public final GenericAccountNameComponent rdcAccountParentNameContainer;

    @NonNull
    public final CanvasTextView rdcAccountViewButton;

    private ViewDepositNestedAccountItemBinding(@NonNull View rootView,
            @NonNull LinearLayout childAccountSelectorList,
            @NonNull RelativeLayout nestedAccountContainer,
            @NonNull GenericAccountNameComponent rdcAccountParentNameContainer,
            @NonNull CanvasTextView rdcAccountViewButton) {
        this.root = rootView;
        this.childAccountSelectorList = childAccountSelectorList;
        this.nestedAccountContainer = nestedAccountContainer;
        this.rdcAccountParentNameContainer = rdcAccountParentNameContainer;
        this.rdcAccountViewButton = rdcAccountViewButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // The layout's children are inflated straight into the parent, which becomes the root.
    @NonNull
    public static ViewDepositNestedAccountItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A runtime guard on top of the annotation, which Java does not enforce; a null parent
        // fails here with the message "parent" rather than somewhere inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Omitting attachToRoot with a non-null root attaches the inflated children to parent
        // right away.
        inflater.inflate(R.layout.view_deposit_nested_account_item, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewDepositNestedAccountItemBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it holds exactly the id whose view was
        // not found.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId:
        {
            id = R.id.child_account_selector_list;
            LinearLayout childAccountSelectorList = ViewBindings.findChildViewById(rootView, id);
            if (childAccountSelectorList == null) {
                break missingId;
            }

            id = R.id.nested_account_container;
            RelativeLayout nestedAccountContainer = ViewBindings.findChildViewById(rootView, id);
            if (nestedAccountContainer == null) {
                break missingId;
            }

            id = R.id.rdc_account_parent_name_container;
            // The generic lookup result is cast to the declared component type at this assignment,
            // so a view of another class with this id throws ClassCastException instead of
            // reaching the null check.
            GenericAccountNameComponent rdcAccountParentNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (rdcAccountParentNameContainer == null) {
                break missingId;
            }

            id = R.id.rdc_account_view_button;
            CanvasTextView rdcAccountViewButton = ViewBindings.findChildViewById(rootView, id);
            if (rdcAccountViewButton == null) {
                break missingId;
            }

            // rootView is passed uncast, since the merged root may be any View.
            return new ViewDepositNestedAccountItemBinding(rootView, childAccountSelectorList,
                    nestedAccountContainer, rdcAccountParentNameContainer, rdcAccountViewButton);
        }
        // For instance, if both nested_account_container and rdc_account_view_button are absent,
        // only nested_account_container is reported, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
