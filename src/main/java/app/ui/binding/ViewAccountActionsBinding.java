/*
 * Binds a row of four account actions, each a QuickActionButtonV2 inside its own LinearLayout
 * container, under a LinearLayout root. inflate creates the layout and hands the root to bind.
 * bind finds all eight children in a fixed order and builds the binding only if each exists.
 * Otherwise it throws a NullPointerException naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.QuickActionButtonV2;

public final class ViewAccountActionsBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, and getRoot returns it with that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QuickActionButtonV2 firstActionButton;

    @NonNull
    public final LinearLayout firstActionContainer;

    @NonNull
    public final QuickActionButtonV2 fourthActionButton;

    @NonNull
    public final LinearLayout fourthActionContainer;

    @NonNull
    public final QuickActionButtonV2 secondActionButton;

    @NonNull
    public final LinearLayout secondActionContainer;

    @NonNull
    public final QuickActionButtonV2 thirdActionButton;

    @NonNull
    public final LinearLayout thirdActionContainer;

    /**
     * Parameters run first, fourth, second, third, matching bind's lookup order rather than
     * numeric order. All four buttons share one type and all four containers share another, so
     * passing them in a different order would compile but attach callers to the wrong slot.
     */
    private ViewAccountActionsBinding(@NonNull LinearLayout rootView,
            @NonNull QuickActionButtonV2 firstActionButton,
            @NonNull LinearLayout firstActionContainer,
            @NonNull QuickActionButtonV2 fourthActionButton,
            @NonNull LinearLayout fourthActionContainer,
            @NonNull QuickActionButtonV2 secondActionButton,
            @NonNull LinearLayout secondActionContainer,
            @NonNull QuickActionButtonV2 thirdActionButton,
            @NonNull LinearLayout thirdActionContainer) {
        this.rootView = rootView;
        this.firstActionButton = firstActionButton;
        this.firstActionContainer = firstActionContainer;
        this.fourthActionButton = fourthActionButton;
        this.fourthActionContainer = fourthActionContainer;
        this.secondActionButton = secondActionButton;
        this.secondActionContainer = secondActionContainer;
        this.thirdActionButton = thirdActionButton;
        this.thirdActionContainer = thirdActionContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAccountActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return this layout's root instead of the parent, which keeps
        // bind searching the right tree. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.view_account_actions_base, parent, false);
        // attachToParent true assumes a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAccountActionsBinding bind(@NonNull View rootView) {
        // Lookups follow the same first, fourth, second, third order as the constructor, and each
        // button is checked before its container. id is reassigned before every lookup so a
        // failure reports the view being sought at that moment.
        int id = R.ViewIds.first_account_action_button;
        QuickActionButtonV2 firstActionButton = (QuickActionButtonV2) ViewBindings.findChildViewById(rootView, R.ViewIds.first_account_action_button);
        if (firstActionButton != null) {
            id = R.ViewIds.first_account_action_container;
            LinearLayout firstActionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.first_account_action_container);
            if (firstActionContainer != null) {
                id = R.ViewIds.fourth_account_action_button;
                QuickActionButtonV2 fourthActionButton = (QuickActionButtonV2) ViewBindings.findChildViewById(rootView, R.ViewIds.fourth_account_action_button);
                if (fourthActionButton != null) {
                    id = R.ViewIds.fourth_account_action_container;
                    LinearLayout fourthActionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.fourth_account_action_container);
                    if (fourthActionContainer != null) {
                        id = R.ViewIds.second_account_action_button;
                        QuickActionButtonV2 secondActionButton = (QuickActionButtonV2) ViewBindings.findChildViewById(rootView, R.ViewIds.second_account_action_button);
                        if (secondActionButton != null) {
                            id = R.ViewIds.second_account_action_container;
                            LinearLayout secondActionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.second_account_action_container);
                            if (secondActionContainer != null) {
                                id = R.ViewIds.third_account_action_button;
                                QuickActionButtonV2 thirdActionButton = (QuickActionButtonV2) ViewBindings.findChildViewById(rootView, R.ViewIds.third_account_action_button);
                                if (thirdActionButton != null) {
                                    id = R.ViewIds.third_account_action_container;
                                    LinearLayout thirdActionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.third_account_action_container);
                                    if (thirdActionContainer != null) {
                                        // Every one of the eight lookups has returned a view by
                                        // this point. Casting the root throws ClassCastException
                                        // if it is not a LinearLayout.
                                        return new ViewAccountActionsBinding((LinearLayout) rootView, firstActionButton, firstActionContainer, fourthActionButton, fourthActionContainer, secondActionButton, secondActionContainer, thirdActionButton, thirdActionContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if fourth_account_action_container is missing but the first button and
        // container and the fourth button are present, id holds fourth_account_action_container.
        // The message then ends with that resource's full name, and the second and third pairs are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
