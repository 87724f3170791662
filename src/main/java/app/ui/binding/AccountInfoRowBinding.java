/*
 * Binds the six child views of the account info row layout to typed fields, so callers can reach
 * them without repeated lookups. inflate puts the layout's contents straight into the given parent
 * and then runs bind on that parent, so the parent becomes the binding's root. bind looks up each
 * id in a fixed order and stops at the first view that is absent. It then throws a
 * NullPointerException that names that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * ViewBinding implementation for {@link R.layout#view_account_info_row}
 */
public final class AccountInfoRowBinding implements ViewBinding {
    @NonNull
    private final android.view.View root;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final CanvasTextView cta;

    @NonNull
    public final ImageView mask;

    @NonNull
    public final CanvasTextView text;

    @NonNull
    public final CanvasTextView title;

    @NonNull
    public final ImageView tooltip;

    private AccountInfoRowBinding(@NonNull android.view.View root, @NonNull ImageView chevron,
            @NonNull CanvasTextView cta, @NonNull ImageView mask, @NonNull CanvasTextView text,
            @NonNull CanvasTextView title, @NonNull ImageView tooltip) {
        this.root = root;
        this.chevron = chevron;
        this.cta = cta;
        this.mask = mask;
        this.text = text;
        this.title = title;
        this.tooltip = tooltip;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return root;
    }

    @NonNull
    public static AccountInfoRowBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the layout's views are inflated into it and then searched
        // under it. A null parent fails here with a named message instead of failing later inside
        // the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent and returns parent, so
        // the next bind must search parent itself.
        inflater.inflate(R.layout.view_account_info_row, parent);
        return bind(parent);
    }

    @NonNull
    public static AccountInfoRowBinding bind(@NonNull android.view.View rootView) {
        int id;
        // id always holds the last id tried, so after a break it names the view that was not
        // found. Java keeps labels and variables in separate namespaces, so the later String
        // missingId does not clash with this label.
        missingId: {
            id = ViewIds.account_info_row_chevron;
            // findChildViewById searches below rootView, not rootView itself, so an id placed on
            // the root view would not be found.
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = ViewIds.account_info_row_cta;
            CanvasTextView cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }

            id = ViewIds.account_info_row_mask;
            ImageView mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = ViewIds.account_info_row_text;
            CanvasTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = ViewIds.account_info_row_title;
            CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.account_info_row_tooltip;
            ImageView tooltip = ViewBindings.findChildViewById(rootView, id);
            if (tooltip == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null, which keeps the @NonNull
            // promise on every field.
            return new AccountInfoRowBinding(rootView, chevron, cta, mask, text, title, tooltip);
        }
        // Example: if chevron and cta are found but mask is not, id is still
        // account_info_row_mask. getResourceName turns it into its package:type/entry name for the
        // message, and tooltip, text and title are never queried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
