/*
 * Binds the my-balances layout, whose views are merged into a parent supplied by the caller, so
 * the parent is the binding's root. inflate puts the layout's children into parent and runs bind
 * on it. bind looks up nine views by id in a fixed order: the owed and owned containers with their
 * root containers and titles, a combined title, a title and a tooltip image. The first missing id
 * stops the lookups and is reported by resource name; otherwise all nine land in final public
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class HomeMyBalancesBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because it holds whatever view bind was given.
     * After inflate, that view is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout amountOwed;

    @NonNull
    public final LinearLayout amountOwedRoot;

    @NonNull
    public final CanvasTextView amountOwedTitle;

    @NonNull
    public final LinearLayout amountOwned;

    @NonNull
    public final LinearLayout amountOwnedRoot;

    @NonNull
    public final CanvasTextView amountOwnedTitle;

    @NonNull
    public final CanvasTextView comboTitle;

    @NonNull
    public final CanvasTextView title;

    @NonNull
    public final AppCompatImageView tooltip;

    private HomeMyBalancesBinding(@NonNull View rootView, @NonNull LinearLayout amountOwed,
            @NonNull LinearLayout amountOwedRoot, @NonNull CanvasTextView amountOwedTitle,
            @NonNull LinearLayout amountOwned, @NonNull LinearLayout amountOwnedRoot,
            @NonNull CanvasTextView amountOwnedTitle, @NonNull CanvasTextView comboTitle,
            @NonNull CanvasTextView title, @NonNull AppCompatImageView tooltip) {
        this.rootView = rootView;
        this.amountOwed = amountOwed;
        this.amountOwedRoot = amountOwedRoot;
        this.amountOwedTitle = amountOwedTitle;
        this.amountOwned = amountOwned;
        this.amountOwnedRoot = amountOwnedRoot;
        this.amountOwnedTitle = amountOwnedTitle;
        this.comboTitle = comboTitle;
        this.title = title;
        this.tooltip = tooltip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMyBalancesBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This explicit check turns a null parent into a NullPointerException naming the
        // parameter, before any inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // There is no attachToParent flag here. The two-argument inflate always attaches to a
        // non-null parent, which the check above ensures.
        inflater.inflate(R.layout.view_home_my_balances, parent);
        return bind(parent);
    }

    @NonNull
    public static HomeMyBalancesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // When several views are missing, the error names only the first in this order. For
            // example, if both the owed container and the tooltip are absent, the message names
            // my_balances_amount_owed.
            id = R.id.my_balances_amount_owed;
            LinearLayout amountOwed = ViewBindings.findChildViewById(rootView, id);
            if (amountOwed == null) {
                break missingId;
            }

            id = R.id.my_balances_amount_owed_root;
            LinearLayout amountOwedRoot = ViewBindings.findChildViewById(rootView, id);
            if (amountOwedRoot == null) {
                break missingId;
            }

            id = R.id.my_balances_amount_owed_title;
            CanvasTextView amountOwedTitle = ViewBindings.findChildViewById(rootView, id);
            if (amountOwedTitle == null) {
                break missingId;
            }

            // The owned group is looked up separately from the owed group, and all three views of
            // each group must exist for bind to succeed.
            id = R.id.my_balances_amount_owned;
            LinearLayout amountOwned = ViewBindings.findChildViewById(rootView, id);
            if (amountOwned == null) {
                break missingId;
            }

            id = R.id.my_balances_amount_owned_root;
            LinearLayout amountOwnedRoot = ViewBindings.findChildViewById(rootView, id);
            if (amountOwnedRoot == null) {
                break missingId;
            }

            id = R.id.my_balances_amount_owned_title;
            CanvasTextView amountOwnedTitle = ViewBindings.findChildViewById(rootView, id);
            if (amountOwnedTitle == null) {
                break missingId;
            }

            id = R.id.my_balances_combo_title;
            CanvasTextView comboTitle = ViewBindings.findChildViewById(rootView, id);
            if (comboTitle == null) {
                break missingId;
            }

            id = R.id.my_balances_title;
            CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.my_balances_tooltip;
            AppCompatImageView tooltip = ViewBindings.findChildViewById(rootView, id);
            if (tooltip == null) {
                break missingId;
            }

            // rootView is passed on without a cast, so unlike layouts with a typed root, bind
            // accepts any view type here.
            return new HomeMyBalancesBinding(rootView, amountOwed, amountOwedRoot, amountOwedTitle,
                    amountOwned, amountOwnedRoot, amountOwnedTitle, comboTitle, title, tooltip);
        }
        // id still holds the last id tried, which is the one that failed. Its resource name makes
        // the exception message identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
