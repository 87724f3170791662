/*
 * Wraps the inflated autopay amount selector layout and exposes each of its sixteen child views as
 * a final field, next to the LinearLayout root that getRoot returns. Callers get an instance from
 * inflate, which inflates the layout and passes the new root to bind, or they call bind directly
 * on a view that already holds the layout. bind looks up every child by resource id and casts it
 * to the expected widget type. It then either builds the binding through the private constructor
 * or throws, so a binding never exists with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Used to hold the view bindings of the autopay amount selector.
 */
public final class AutopayAmountSelectorBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; its type is LinearLayout because bind casts
     * the root it is given to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CanvasRadioButton amountAutopayMinimumRadioButton;

    @NonNull
    public final CanvasTextView amountBalanceTextSubtitle;

    @NonNull
    public final CanvasTextView amountBalanceTextTitle;

    @NonNull
    public final ConstraintLayout autopayAmountBalanceContainer;

    @NonNull
    public final CanvasRadioButton autopayAmountBalanceRadioButton;

    /**
     * Declared as a plain View, so bind does no cast for it and accepts any widget type under that
     * id.
     */
    @NonNull
    public final View autopayAmountListDivider;

    @NonNull
    public final ConstraintLayout autopayAmountMainContainer;

    @NonNull
    public final RelativeLayout autopayAmountMinimumContainer;

    @NonNull
    public final ImageView autopayAmountSelectorChevron;

    @NonNull
    public final LinearLayout autopayAmountSelectorContainer;

    @NonNull
    public final CanvasTextView autopayAmountSelectorHint;

    @NonNull
    public final CanvasTextView autopayAmountSelectorTitle;

    @NonNull
    public final CanvasTextView minimumTextSubtitle;

    @NonNull
    public final CanvasTextView minimumTextTitle;

    /**
     * bind finds this view by the id view_details_clickable_info_icon_inline, and the text below
     * by view_details_clickable_info_text_inline; the id names and the field names differ, so
     * search by id when tracing these from the layout.
     */
    @NonNull
    public final AppCompatImageView viewDetailsClickableInfoIcon;

    @NonNull
    public final CanvasTextView viewDetailsClickableInfoText;

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup has returned
     * a non-null view; the arguments map one to one onto the fields in declaration order.
     */
    private AutopayAmountSelectorBinding(@NonNull LinearLayout rootView,
                                         @NonNull CanvasRadioButton amountAutopayMinimumRadioButton,
                                         @NonNull CanvasTextView amountBalanceTextSubtitle,
                                         @NonNull CanvasTextView amountBalanceTextTitle,
                                         @NonNull ConstraintLayout autopayAmountBalanceContainer,
                                         @NonNull CanvasRadioButton autopayAmountBalanceRadioButton,
                                         @NonNull View autopayAmountListDivider,
                                         @NonNull ConstraintLayout autopayAmountMainContainer,
                                         @NonNull RelativeLayout autopayAmountMinimumContainer,
                                         @NonNull ImageView autopayAmountSelectorChevron,
                                         @NonNull LinearLayout autopayAmountSelectorContainer,
                                         @NonNull CanvasTextView autopayAmountSelectorHint,
                                         @NonNull CanvasTextView autopayAmountSelectorTitle,
                                         @NonNull CanvasTextView minimumTextSubtitle,
                                         @NonNull CanvasTextView minimumTextTitle,
                                         @NonNull AppCompatImageView viewDetailsClickableInfoIcon,
                                         @NonNull CanvasTextView viewDetailsClickableInfoText) {
        this.rootView = rootView;
        this.amountAutopayMinimumRadioButton = amountAutopayMinimumRadioButton;
        this.amountBalanceTextSubtitle = amountBalanceTextSubtitle;
        this.amountBalanceTextTitle = amountBalanceTextTitle;
        this.autopayAmountBalanceContainer = autopayAmountBalanceContainer;
        this.autopayAmountBalanceRadioButton = autopayAmountBalanceRadioButton;
        this.autopayAmountListDivider = autopayAmountListDivider;
        this.autopayAmountMainContainer = autopayAmountMainContainer;
        this.autopayAmountMinimumContainer = autopayAmountMinimumContainer;
        this.autopayAmountSelectorChevron = autopayAmountSelectorChevron;
        this.autopayAmountSelectorContainer = autopayAmountSelectorContainer;
        this.autopayAmountSelectorHint = autopayAmountSelectorHint;
        this.autopayAmountSelectorTitle = autopayAmountSelectorTitle;
        this.minimumTextSubtitle = minimumTextSubtitle;
        this.minimumTextTitle = minimumTextTitle;
        this.viewDetailsClickableInfoIcon = viewDetailsClickableInfoIcon;
        this.viewDetailsClickableInfoText = viewDetailsClickableInfoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Works on any view that already contains the layout, not only one from inflate. Each child is
     * found with ViewBindings.findChildViewById, which searches below rootView and yields null
     * when no view carries the id. A view of the wrong type under a known id fails earlier, with
     * ClassCastException from its cast.
     */
    @NonNull
    public static AutopayAmountSelectorBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Labelled block used as a single exit: any failed lookup breaks out to the shared error
        // path below instead of repeating the throw at every step.
        missingId:
        {
            // Lookups run in this order and the first missing one stops the search; if both
            // minimum text views were absent, only minimum_text_subtitle would be reported,
            // because it is checked before minimum_text_title.
            id = R.id.amount_autopay_minimum_radio_button;
            CanvasRadioButton amountAutopayMinimumRadioButton =
                    (CanvasRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (amountAutopayMinimumRadioButton == null) {
                break missingId;
            }

            id = R.id.amount_balance_text_subtitle;
            CanvasTextView amountBalanceTextSubtitle =
                    (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (amountBalanceTextSubtitle == null) {
                break missingId;
            }

            id = R.id.amount_balance_text_title;
            CanvasTextView amountBalanceTextTitle =
                    (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (amountBalanceTextTitle == null) {
                break missingId;
            }

            id = R.id.autopay_amount_balance_container;
            ConstraintLayout autopayAmountBalanceContainer =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (autopayAmountBalanceContainer == null) {
                break missingId;
            }

            id = R.id.autopay_amount_balance_radio_button;
            CanvasRadioButton autopayAmountBalanceRadioButton =
                    (CanvasRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (autopayAmountBalanceRadioButton == null) {
                break missingId;
            }

            id = R.id.autopay_amount_list_divider;
            View autopayAmountListDivider = ViewBindings.findChildViewById(rootView, id);
            if (autopayAmountListDivider == null) {
                break missingId;
            }

            id = R.id.autopay_amount_main_container;
            ConstraintLayout autopayAmountMainContainer =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (autopayAmountMainContainer == null) {
                break missingId;
            }

            id = R.id.autopay_amount_minimum_container;
            RelativeLayout autopayAmountMinimumContainer =
                    (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (autopayAmountMinimumContainer == null) {
                break missingId;
            }

            id = R.id.autopay_amount_selector_chevron;
            ImageView autopayAmountSelectorChevron =
                    (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (autopayAmountSelectorChevron == null) {
                break missingId;
            }

            id = R.id.autopay_amount_selector_container;
            LinearLayout autopayAmountSelectorContainer =
                    (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (autopayAmountSelectorContainer == null) {
                break missingId;
            }

            id = R.id.autopay_amount_selector_hint;
            CanvasTextView autopayAmountSelectorHint =
                    (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (autopayAmountSelectorHint == null) {
                break missingId;
            }

            id = R.id.autopay_amount_selector_title;
            CanvasTextView autopayAmountSelectorTitle =
                    (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (autopayAmountSelectorTitle == null) {
                break missingId;
            }

            id = R.id.minimum_text_subtitle;
            CanvasTextView minimumTextSubtitle =
                    (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (minimumTextSubtitle == null) {
                break missingId;
            }

            id = R.id.minimum_text_title;
            CanvasTextView minimumTextTitle =
                    (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (minimumTextTitle == null) {
                break missingId;
            }

            id = R.id.view_details_clickable_info_icon_inline;
            AppCompatImageView viewDetailsClickableInfoIcon =
                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewDetailsClickableInfoIcon == null) {
                break missingId;
            }

            id = R.id.view_details_clickable_info_text_inline;
            CanvasTextView viewDetailsClickableInfoText =
                    (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (viewDetailsClickableInfoText == null) {
                break missingId;
            }

            // The cast of the root throws ClassCastException if the given view is not a
            // LinearLayout, and it is only reached after all sixteen children were found.
            return new AutopayAmountSelectorBinding((LinearLayout) rootView,
                    amountAutopayMinimumRadioButton,
                    amountBalanceTextSubtitle, amountBalanceTextTitle, autopayAmountBalanceContainer,
                    autopayAmountBalanceRadioButton, autopayAmountListDivider,
                    autopayAmountMainContainer, autopayAmountMinimumContainer,
                    autopayAmountSelectorChevron, autopayAmountSelectorContainer,
                    autopayAmountSelectorHint, autopayAmountSelectorTitle, minimumTextSubtitle,
                    minimumTextTitle, viewDetailsClickableInfoIcon, viewDetailsClickableInfoText);

        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name, so a missing balance title gives a message of the form Missing required view with
        // ID: package:id/amount_balance_text_title.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means the caller never receives null from bind, in line with its non-null
        // result annotation.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates against parent without attaching, so the root gets layout params built for parent
     * while inflate still returns the root itself, which is what bind needs. When attachToParent
     * is true, parent must be non-null because addView is called on it; with false, parent may be
     * null.
     */
    @NonNull
    public static AutopayAmountSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_autopay_amount_selector, parent, false);
        // The root is added before bind runs, so if bind throws, the root stays attached to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
