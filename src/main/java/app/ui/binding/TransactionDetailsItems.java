/*
 * Binds a dialog layout whose LinearLayout root contains an action button row, an icon, negative
 * and positive buttons, a primary and a secondary message and a title. inflate builds the root
 * detached, adds it to parent on request, and passes it to bind. bind looks up seven children in
 * order, but it does not search for dialogLayout: that field is the root itself, so dialogLayout
 * and getRoot() are one object. A missing child stops bind with a NullPointerException naming its
 * ID.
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
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding for the {@link R.layout#dialog_base} layout.
 * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} method to create a new instance.
 */
public final class TransactionDetailsItems implements ViewBinding {

    /**
     * Same object as dialogLayout; both come from the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actionButtonsLayout;

    /**
     * Held as a plain View, so any widget type with the dialog_icon ID is accepted.
     */
    @NonNull
    public final View dialogIcon;

    /**
     * Not found by ID but assigned from the root in bind, so changes made through it also affect
     * getRoot().
     */
    @NonNull
    public final LinearLayout dialogLayout;

    /**
     * negativeButton and positiveButton share the CanvasButton type; only their IDs,
     * dialog_negative_button and dialog_positive_button, keep them apart.
     */
    @NonNull
    public final CanvasButton negativeButton;

    @NonNull
    public final CanvasButton positiveButton;

    /**
     * The three CanvasTextView fields come from dialog_primary_message, dialog_secondary_message
     * and dialog_title; swapping constructor arguments among them would still compile.
     */
    @NonNull
    public final CanvasTextView primaryMessage;

    @NonNull
    public final CanvasTextView secondaryMessage;

    @NonNull
    public final CanvasTextView dialogTitle;

    private TransactionDetailsItems(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout actionButtonsLayout,
            @NonNull View dialogIcon,
            @NonNull LinearLayout dialogLayout,
            @NonNull CanvasButton negativeButton,
            @NonNull CanvasButton positiveButton,
            @NonNull CanvasTextView primaryMessage,
            @NonNull CanvasTextView secondaryMessage,
            @NonNull CanvasTextView dialogTitle
    ) {
        this.rootView = rootView;
        this.actionButtonsLayout = actionButtonsLayout;
        this.dialogIcon = dialogIcon;
        this.dialogLayout = dialogLayout;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.primaryMessage = primaryMessage;
        this.secondaryMessage = secondaryMessage;
        this.dialogTitle = dialogTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionDetailsItems bind(@NonNull View rootView) {
        // id holds the ID last searched; if dialog_secondary_message is missing, for example, the
        // four lookups before it succeeded, dialog_title is skipped, and the message names
        // dialog_secondary_message.
        int id;
        missingId: {
            id = R.ViewIds.action_buttons_layout;
            LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionButtonsLayout == null) {
                break missingId;
            }

            id = R.ViewIds.dialog_icon;
            View dialogIcon = ViewBindings.findChildViewById(rootView, id);
            if (dialogIcon == null) {
                break missingId;
            }

            // The root is taken as dialogLayout without a lookup; a root that is not a
            // LinearLayout throws ClassCastException here, before the buttons are searched.
            LinearLayout dialogLayout = (LinearLayout) rootView;

            id = R.ViewIds.dialog_negative_button;
            CanvasButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.ViewIds.dialog_positive_button;
            CanvasButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.ViewIds.dialog_primary_message;
            CanvasTextView primaryMessage = ViewBindings.findChildViewById(rootView, id);
            if (primaryMessage == null) {
                break missingId;
            }

            id = R.ViewIds.dialog_secondary_message;
            CanvasTextView secondaryMessage = ViewBindings.findChildViewById(rootView, id);
            if (secondaryMessage == null) {
                break missingId;
            }

            id = R.ViewIds.dialog_title;
            CanvasTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // rootView is cast again for the root field, giving the same reference as
            // dialogLayout.
            return new TransactionDetailsItems((LinearLayout) rootView, actionButtonsLayout, dialogIcon, dialogLayout, negativeButton, positiveButton, primaryMessage, secondaryMessage, dialogTitle);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TransactionDetailsItems inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the dialog's root instead of parent; parent,
        // when given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_base, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
