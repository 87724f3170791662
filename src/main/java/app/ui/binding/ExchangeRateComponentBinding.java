/*
 * Maps the exchange-rate component's view tree onto typed, final fields. Callers either pass an
 * existing root to bind, or call inflate, which builds the layout, optionally adds it to a parent
 * and then calls bind. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find. It then throws a NullPointerException that names that id's resource.
 * When every lookup succeeds, bind passes all the views to the private constructor, and getRoot
 * returns the root as a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;
import com.mivaria.nova.ui.components.ShimmerComponent;

/**
 * Every view reference is final and set once, so adding a view takes four matching edits: a field,
 * a lookup in bind, a constructor parameter and an assignment. The constructor call in bind is
 * positional, and many arguments share the type CanvasTextView, so swapping two of them still
 * compiles but wires the wrong views.
 */
public final class ExchangeRateComponentBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the same object that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from divider_line_horizontal, which is separate from the ids behind theyReceiveDivider
     * and youSendDivider.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final CanvasTextView exchangeRateTitle;
    @NonNull
    public final CanvasTextView exchangeRateValue;
    @NonNull
    public final CanvasTextView feesTitle;
    @NonNull
    public final CanvasTextView feesValue;
    /**
     * Editable field; theyReceiveAmountDisplay is a separate text view under its own id, and bind
     * requires both to be present.
     */
    @NonNull
    public final CanvasEditText theyReceiveAmount;
    @NonNull
    public final CanvasTextView theyReceiveAmountDisplay;
    @NonNull
    public final CanvasTextView theyReceiveTitle;
    @NonNull
    public final CanvasTextView totalTitle;
    @NonNull
    public final CanvasTextView totalValue;
    @NonNull
    public final CanvasEditText youSendAmount;
    @NonNull
    public final CanvasTextView youSendAmountDisplay;
    @NonNull
    public final CanvasTextView youSendTitle;
    @NonNull
    public final AccountSelectorMessageComponent errorComponent;
    @NonNull
    public final ShimmerComponent exchangeRateShimmer;
    /**
     * FrameLayout looked up under its own id, independently of exchangeRateShimmer, so both must
     * exist for bind to succeed.
     */
    @NonNull
    public final FrameLayout exchangeRateShimmerLayout;
    @NonNull
    public final ShimmerComponent feesShimmer;
    @NonNull
    public final ImageView receiveCurrencyFlag;
    @NonNull
    public final ImageView sendCurrencyFlag;
    @NonNull
    public final View theyReceiveDivider;
    @NonNull
    public final ShimmerComponent theyReceiveShimmer;
    @NonNull
    public final ShimmerComponent totalShimmer;
    /**
     * A ConstraintLayout helper, yet bind still demands it like any visible child.
     */
    @NonNull
    public final Guideline verticalGuideline;
    @NonNull
    public final View youSendDivider;
    @NonNull
    public final ShimmerComponent youSendShimmer;

    /**
     * Fails fast: the first absent view ends the lookups, and views later in the order are never
     * checked.
     */
    @NonNull
    public static ExchangeRateComponentBinding bind(@NonNull View root) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed, for the error message.
        int id;
        // A break from this block skips the return and falls through to the error path, so that
        // path runs only when some lookup returned null.
        missingId:
        {
            id = ViewIds.divider_line_horizontal;
            // findChildViewById searches the descendants of root but not root itself, and it
            // returns null when root is not a ViewGroup. For such a root this first lookup fails
            // and the error names divider_line_horizontal.
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_exchange_rate_title;
            CanvasTextView exchangeRateTitle = ViewBindings.findChildViewById(root, id);
            if (exchangeRateTitle == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_exchange_rate_value;
            CanvasTextView exchangeRateValue = ViewBindings.findChildViewById(root, id);
            if (exchangeRateValue == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_fees_title;
            CanvasTextView feesTitle = ViewBindings.findChildViewById(root, id);
            if (feesTitle == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_fees_value;
            CanvasTextView feesValue = ViewBindings.findChildViewById(root, id);
            if (feesValue == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_they_receive_amount;
            // The generic result is cast at this assignment, so a view with the right id but
            // another class throws ClassCastException instead of taking the missing-id path.
            CanvasEditText theyReceiveAmount = ViewBindings.findChildViewById(root, id);
            if (theyReceiveAmount == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_they_receive_amount_display_field;
            CanvasTextView theyReceiveAmountDisplay = ViewBindings.findChildViewById(root, id);
            if (theyReceiveAmountDisplay == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_they_receive_title;
            CanvasTextView theyReceiveTitle = ViewBindings.findChildViewById(root, id);
            if (theyReceiveTitle == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_total_title;
            CanvasTextView totalTitle = ViewBindings.findChildViewById(root, id);
            if (totalTitle == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_total_value;
            CanvasTextView totalValue = ViewBindings.findChildViewById(root, id);
            if (totalValue == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_you_send_amount;
            CanvasEditText youSendAmount = ViewBindings.findChildViewById(root, id);
            if (youSendAmount == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_you_send_amount_display_field;
            CanvasTextView youSendAmountDisplay = ViewBindings.findChildViewById(root, id);
            if (youSendAmountDisplay == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_component_you_send_title;
            CanvasTextView youSendTitle = ViewBindings.findChildViewById(root, id);
            if (youSendTitle == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_error_component;
            AccountSelectorMessageComponent errorComponent = ViewBindings.findChildViewById(root, id);
            if (errorComponent == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_shimmer_component;
            ShimmerComponent exchangeRateShimmer = ViewBindings.findChildViewById(root, id);
            if (exchangeRateShimmer == null) {
                break missingId;
            }

            id = ViewIds.exchange_rate_shimmer_layout;
            FrameLayout exchangeRateShimmerLayout = ViewBindings.findChildViewById(root, id);
            if (exchangeRateShimmerLayout == null) {
                break missingId;
            }

            id = ViewIds.fees_shimmer_component;
            ShimmerComponent feesShimmer = ViewBindings.findChildViewById(root, id);
            if (feesShimmer == null) {
                break missingId;
            }

            id = ViewIds.receive_currency_flag;
            ImageView receiveCurrencyFlag = ViewBindings.findChildViewById(root, id);
            if (receiveCurrencyFlag == null) {
                break missingId;
            }

            id = ViewIds.send_currency_flag;
            ImageView sendCurrencyFlag = ViewBindings.findChildViewById(root, id);
            if (sendCurrencyFlag == null) {
                break missingId;
            }

            id = ViewIds.they_receive_edit_divider_line_horizontal;
            View theyReceiveDivider = ViewBindings.findChildViewById(root, id);
            if (theyReceiveDivider == null) {
                break missingId;
            }

            id = ViewIds.they_receive_shimmer_component;
            ShimmerComponent theyReceiveShimmer = ViewBindings.findChildViewById(root, id);
            if (theyReceiveShimmer == null) {
                break missingId;
            }

            id = ViewIds.total_shimmer_component;
            ShimmerComponent totalShimmer = ViewBindings.findChildViewById(root, id);
            if (totalShimmer == null) {
                break missingId;
            }

            id = ViewIds.vertical_guideline;
            Guideline verticalGuideline = ViewBindings.findChildViewById(root, id);
            if (verticalGuideline == null) {
                break missingId;
            }

            id = ViewIds.you_send_edit_divider_line_horizontal;
            View youSendDivider = ViewBindings.findChildViewById(root, id);
            if (youSendDivider == null) {
                break missingId;
            }

            id = ViewIds.you_send_shimmer_component;
            ShimmerComponent youSendShimmer = ViewBindings.findChildViewById(root, id);
            if (youSendShimmer == null) {
                break missingId;
            }

            // Casting root throws ClassCastException if the layout's root is not a
            // ConstraintLayout, even though every child was found.
            return new ExchangeRateComponentBinding((ConstraintLayout) root, divider,
                    exchangeRateTitle, exchangeRateValue, feesTitle, feesValue, theyReceiveAmount,
                    theyReceiveAmountDisplay, theyReceiveTitle, totalTitle, totalValue, youSendAmount,
                    youSendAmountDisplay, youSendTitle, errorComponent, exchangeRateShimmer,
                    exchangeRateShimmerLayout, feesShimmer, receiveCurrencyFlag, sendCurrencyFlag,
                    theyReceiveDivider, theyReceiveShimmer, totalShimmer, verticalGuideline,
                    youSendDivider, youSendShimmer);
        }
        // Example: if divider, exchangeRateTitle and exchangeRateValue are found but feesTitle is
        // null, id still holds exchange_rate_component_fees_title, so its full resource name goes
        // into the message.
        String missingId = root.getResources().getResourceName(id);
        // Unchecked, so it propagates to the caller of bind or inflate unless they catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The attachToParent flag set to true needs a non-null parent, because the attach step calls
     * addView on it.
     */
    @NonNull
    public static ExchangeRateComponentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with attachToRoot false means a non-null parent only supplies layout
        // parameters; the returned view is the layout's own root, not parent.
        android.view.View root = inflater.inflate(R.layout.view_exchange_rate_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the optional addView, so if a view is missing the new root stays attached to
        // parent when the exception propagates.
        return bind(root);
    }

    /**
     * Private, so bind is the only way to get an instance, and every instance has passed all null
     * checks.
     */
    private ExchangeRateComponentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                         @NonNull CanvasTextView exchangeRateTitle, @NonNull CanvasTextView exchangeRateValue,
                                         @NonNull CanvasTextView feesTitle, @NonNull CanvasTextView feesValue,
                                         @NonNull CanvasEditText theyReceiveAmount, @NonNull CanvasTextView theyReceiveAmountDisplay,
                                         @NonNull CanvasTextView theyReceiveTitle, @NonNull CanvasTextView totalTitle,
                                         @NonNull CanvasTextView totalValue, @NonNull CanvasEditText youSendAmount,
                                         @NonNull CanvasTextView youSendAmountDisplay, @NonNull CanvasTextView youSendTitle,
                                         @NonNull AccountSelectorMessageComponent errorComponent, @NonNull ShimmerComponent exchangeRateShimmer,
                                         @NonNull FrameLayout exchangeRateShimmerLayout, @NonNull ShimmerComponent feesShimmer,
                                         @NonNull ImageView receiveCurrencyFlag, @NonNull ImageView sendCurrencyFlag,
                                         @NonNull View theyReceiveDivider, @NonNull ShimmerComponent theyReceiveShimmer,
                                         @NonNull ShimmerComponent totalShimmer, @NonNull Guideline verticalGuideline,
                                         @NonNull View youSendDivider, @NonNull ShimmerComponent youSendShimmer) {
        this.rootView = rootView;
        this.divider = divider;
        this.exchangeRateTitle = exchangeRateTitle;
        this.exchangeRateValue = exchangeRateValue;
        this.feesTitle = feesTitle;
        this.feesValue = feesValue;
        this.theyReceiveAmount = theyReceiveAmount;
        this.theyReceiveAmountDisplay = theyReceiveAmountDisplay;
        this.theyReceiveTitle = theyReceiveTitle;
        this.totalTitle = totalTitle;
        this.totalValue = totalValue;
        this.youSendAmount = youSendAmount;
        this.youSendAmountDisplay = youSendAmountDisplay;
        this.youSendTitle = youSendTitle;
        this.errorComponent = errorComponent;
        this.exchangeRateShimmer = exchangeRateShimmer;
        this.exchangeRateShimmerLayout = exchangeRateShimmerLayout;
        this.feesShimmer = feesShimmer;
        this.receiveCurrencyFlag = receiveCurrencyFlag;
        this.sendCurrencyFlag = sendCurrencyFlag;
        this.theyReceiveDivider = theyReceiveDivider;
        this.theyReceiveShimmer = theyReceiveShimmer;
        this.totalShimmer = totalShimmer;
        this.verticalGuideline = verticalGuideline;
        this.youSendDivider = youSendDivider;
        this.youSendShimmer = youSendShimmer;
    }

    /**
     * Covariant return type, so callers get the ConstraintLayout without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
