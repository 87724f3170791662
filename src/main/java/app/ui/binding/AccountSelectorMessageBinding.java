/*
 * Binds the account selector message layout, a ConstraintLayout root holding an icon and a text
 * view, to typed fields. inflate builds the layout without attaching it, optionally adds it to the
 * parent, and then passes the root to bind. bind looks up both children by ID and either returns a
 * binding or throws a NullPointerException naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View binding for the view_account_selector_message layout.
 */
public final class AccountSelectorMessageBinding implements ViewBinding {

    /**
     * Set from the view passed to bind, which casts it to ConstraintLayout only after both
     * children are found; a root of any other type then fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView accountSelectorMessageIcon;

    @NonNull
    public final CanvasTextView accountSelectorMessageText;

    private AccountSelectorMessageBinding(@NonNull ConstraintLayout constraintLayout,
                                   @NonNull ImageView accountSelectorMessageIcon,
                                   @NonNull CanvasTextView accountSelectorMessageText) {

        this.rootView = constraintLayout;
        this.accountSelectorMessageIcon = accountSelectorMessageIcon;
        this.accountSelectorMessageText = accountSelectorMessageText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountSelectorMessageBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so a null result leaves it on that ID for
        // the error below; e.g. with the icon present and the text absent, the message names
        // account_selector_message_text.
        int id;
        id = R.id.account_selector_message_icon;
        ImageView accountSelectorMessageIcon = ViewBindings.findChildViewById(rootView, id);
        if (accountSelectorMessageIcon != null) {
            id = R.id.account_selector_message_text;
            CanvasTextView accountSelectorMessageText = ViewBindings.findChildViewById(rootView, id);
            if (accountSelectorMessageText != null) {
                return new AccountSelectorMessageBinding((ConstraintLayout) rootView,
                        accountSelectorMessageIcon,
                        accountSelectorMessageText);
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @NonNull
    public static AccountSelectorMessageBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {

        // With attachToParent false, parent only supplies layout params for the root; attaching is
        // left to addView below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_account_selector_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
