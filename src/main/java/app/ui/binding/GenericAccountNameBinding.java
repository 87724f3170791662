/*
 * Gives typed access to four views of the generic account name layout: a container and three text
 * views. inflate adds the layout's views straight into the given parent and then binds against
 * that parent, so getRoot returns the parent itself rather than a view created by the layout. bind
 * can also be used on its own: it looks up each required child by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * @see R.layout#view_generic_account_name
 */
public final class GenericAccountNameBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout accountDescriptionContainer;

    @NonNull
    public final CanvasTextView accountInvestmentOptionsName;

    @NonNull
    public final CanvasTextView accountNameText;

    @NonNull
    public final CanvasTextView parentAccountNameText;

    /**
     * Typed as a plain View because it is whatever view bind was given, which after inflate is the
     * caller's parent.
     */
    @NonNull
    private final View root;

    private GenericAccountNameBinding(@NonNull View root,
            @NonNull RelativeLayout accountDescriptionContainer,
            @NonNull CanvasTextView accountInvestmentOptionsName, @NonNull CanvasTextView accountNameText,
            @NonNull CanvasTextView parentAccountNameText) {
        this.root = root;
        this.accountDescriptionContainer = accountDescriptionContainer;
        this.accountInvestmentOptionsName = accountInvestmentOptionsName;
        this.accountNameText = accountNameText;
        this.parentAccountNameText = parentAccountNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static GenericAccountNameBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
        // "parent" before any inflating happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches the inflated content to
        // parent, which is why the next line binds parent rather than a returned view.
        inflater.inflate(R.layout.view_generic_account_name, parent);
        return GenericAccountNameBinding.bind(parent);
    }

    @NonNull
    public static GenericAccountNameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.account_description_container;
            RelativeLayout accountDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountDescriptionContainer == null) {
                break missingId;
            }

            id = R.id.account_investment_options_name;
            CanvasTextView accountInvestmentOptionsName = ViewBindings.findChildViewById(rootView, id);
            if (accountInvestmentOptionsName == null) {
                break missingId;
            }

            id = R.id.account_name_text;
            CanvasTextView accountNameText = ViewBindings.findChildViewById(rootView, id);
            if (accountNameText == null) {
                break missingId;
            }

            id = R.id.parent_account_name_text;
            CanvasTextView parentAccountNameText = ViewBindings.findChildViewById(rootView, id);
            if (parentAccountNameText == null) {
                break missingId;
            }

            return new GenericAccountNameBinding(rootView, accountDescriptionContainer,
                    accountInvestmentOptionsName, accountNameText, parentAccountNameText);
        }
        // Example: if only parent_account_name_text is missing, the first three lookups pass, id
        // keeps that ID after the break, and the message names parent_account_name_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
