/*
 * Binds the username-and-cards layout, exposing its title bar, app bar, tip, divider, sign-in
 * text, list and toolbar as typed final fields. inflate creates the layout and passes its root to
 * bind. bind looks up the seven children in sequence and constructs the binding only when all of
 * them exist. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mivaria.banking.R;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class UsernameAndCardsBinding implements ViewBinding {
    /**
     * getRoot returns this field typed as ConstraintLayout, so callers get the root without
     * casting.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleBarComponent titleBar;

    @NonNull
    public final AppBarLayout usernameAppBarLayout;

    @NonNull
    public final BuddyTip cardsBuddyTip;

    @NonNull
    public final View cardsDivider;

    @NonNull
    public final CanvasTextView newSignInButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameters are positional and must follow the order bind passes them in. divider is a plain
     * View, so any view could be passed in its place without a compile error.
     */
    private UsernameAndCardsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBarComponent titleBar,
            @NonNull AppBarLayout usernameAppBarLayout, @NonNull BuddyTip cardsBuddyTip,
            @NonNull View cardsDivider, @NonNull CanvasTextView newSignInButton,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.usernameAppBarLayout = usernameAppBarLayout;
        this.cardsBuddyTip = cardsBuddyTip;
        this.cardsDivider = cardsDivider;
        this.newSignInButton = newSignInButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UsernameAndCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning the parent, so bind receives the layout's own
        // root. The parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.fragment_username_and_cards, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UsernameAndCardsBinding bind(@NonNull View rootView) {
        // titleBar is looked up under andre_title_bar, so its field name and its ID differ. id
        // tracks the current lookup so the exception below can name whichever view was missing.
        int id = R.ViewIds.andre_title_bar;
        TitleBarComponent titleBar = (TitleBarComponent) ViewBindings.findChildViewById(rootView, R.ViewIds.andre_title_bar);
        if (titleBar != null) {
            id = R.ViewIds.username_app_bar_layout;
            AppBarLayout usernameAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.username_app_bar_layout);
            if (usernameAppBarLayout != null) {
                id = R.ViewIds.username_cards_buddy_tip;
                BuddyTip cardsBuddyTip = (BuddyTip) ViewBindings.findChildViewById(rootView, R.ViewIds.username_cards_buddy_tip);
                if (cardsBuddyTip != null) {
                    id = R.ViewIds.username_cards_divider;
                    View cardsDivider = ViewBindings.findChildViewById(rootView, R.ViewIds.username_cards_divider);
                    if (cardsDivider != null) {
                        id = R.ViewIds.username_cards_new_sign_in_button;
                        CanvasTextView newSignInButton = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.username_cards_new_sign_in_button);
                        if (newSignInButton != null) {
                            id = R.ViewIds.username_cards_recyclerview;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.ViewIds.username_cards_recyclerview);
                            if (recyclerView != null) {
                                id = R.ViewIds.username_cards_tool_bar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.ViewIds.username_cards_tool_bar);
                                if (toolbar != null) {
                                    // Reached only once all seven lookups succeed. The cast fails
                                    // with ClassCastException if the root is not a
                                    // ConstraintLayout.
                                    return new UsernameAndCardsBinding((ConstraintLayout) rootView, titleBar, usernameAppBarLayout, cardsBuddyTip, cardsDivider, newSignInButton, recyclerView, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if username_cards_recyclerview is absent, id was last set to that ID before the
        // failed lookup, and the message names that resource in full.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
