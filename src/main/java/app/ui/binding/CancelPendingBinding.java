/*
 * Binds the views of the fragment_cancel_pending layout to typed final fields, so callers skip
 * repeated lookups. inflate builds the view tree and hands its root to bind, and bind can also be
 * called directly on a tree inflated elsewhere. bind looks up each of the eight required children
 * by id in a fixed order. It constructs the binding only when every child is found, and otherwise
 * it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * ViewBinding for the fragment_cancel_pending layout
 */

public final class CancelPendingBinding implements ViewBinding {

    /**
     * bind casts the view it receives to RelativeLayout, so a layout whose root is another type
     * fails there with a ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final CanvasTextView cancelPendingAmount;

    @NonNull public final LinearLayout cancelPendingAmountContainer;

    @NonNull public final CanvasTextView cancelPendingAmountTitle;

    @NonNull public final GenericAccountSelectorComponent cancelPendingFromAccountSelector;

    @NonNull public final SlideToCompleteButton cancelPendingSlider;

    @NonNull public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull public final View shadowHeader;

    @NonNull public final TitleBarComponent titleBar;

    private CancelPendingBinding(@NonNull RelativeLayout rootView, @NonNull CanvasTextView cancelPendingAmount, @NonNull LinearLayout cancelPendingAmountContainer, @NonNull CanvasTextView cancelPendingAmountTitle, @NonNull GenericAccountSelectorComponent cancelPendingFromAccountSelector, @NonNull SlideToCompleteButton cancelPendingSlider, @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull View shadowHeader, @NonNull TitleBarComponent titleBar) {
        this.rootView = rootView;
        this.cancelPendingAmount = cancelPendingAmount;
        this.cancelPendingAmountContainer = cancelPendingAmountContainer;
        this.cancelPendingAmountTitle = cancelPendingAmountTitle;
        this.cancelPendingFromAccountSelector = cancelPendingFromAccountSelector;
        this.cancelPendingSlider = cancelPendingSlider;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.shadowHeader = shadowHeader;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the inflater returns the
        // layout's own root rather than the parent; the parent, if given, still supplies layout
        // params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_cancel_pending, parent, false);
        // When attachToParent is true the parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return CancelPendingBinding.bind(root);
    }

    @NonNull
    public static CancelPendingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so a break leaves id holding the first view
        // not found; for example, if the slider is absent, the four lookups before it succeed, id
        // is cancel_pending_slider, and control jumps straight to the throw.
        missingId: {
            id = R.id.cancel_pending_amount;
            // The generic result is cast to the declared type on assignment, so a view with this
            // id but a different class throws ClassCastException here instead of yielding null.
            CanvasTextView cancelPendingAmount = ViewBindings.findChildViewById(rootView, id);
            if (cancelPendingAmount == null) {
                break missingId;
            }

            id = R.id.cancel_pending_amount_container;
            LinearLayout cancelPendingAmountContainer = ViewBindings.findChildViewById(rootView, id);
            if (cancelPendingAmountContainer == null) {
                break missingId;
            }

            id = R.id.cancel_pending_amount_title;
            CanvasTextView cancelPendingAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (cancelPendingAmountTitle == null) {
                break missingId;
            }

            id = R.id.cancel_pending_from_account_selector;
            GenericAccountSelectorComponent cancelPendingFromAccountSelector = ViewBindings.findChildViewById(rootView, id);
            if (cancelPendingFromAccountSelector == null) {
                break missingId;
            }

            id = R.id.cancel_pending_slider;
            SlideToCompleteButton cancelPendingSlider = ViewBindings.findChildViewById(rootView, id);
            if (cancelPendingSlider == null) {
                break missingId;
            }

            id = R.id.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = R.id.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new CancelPendingBinding((RelativeLayout) rootView, cancelPendingAmount, cancelPendingAmountContainer, cancelPendingAmountTitle, cancelPendingFromAccountSelector, cancelPendingSlider, contentBlockingSpinner, shadowHeader, titleBar);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // the local may share the label's name because Java keeps labels and variables in separate
        // namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
