/*
 * Holds typed references to the views of one scheduled-transfer row: a date block with day and
 * month texts, a name, an amount, a frequency icon and label, a badge and a chevron, all under a
 * ConstraintLayout root. inflate builds the row from a layout resource and passes it to bind. bind
 * resolves nine child ids in order and throws a NullPointerException naming the first one it
 * cannot find. Only when every lookup succeeds does bind cast the root and call the private
 * constructor, so a returned instance has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * ViewBinding for the view_transfers_payments_item layout.
 */
public final class TransferPaymentsItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under its own id. transferDate and transferMonth are looked up separately, and nothing
     * here checks that they sit inside this layout.
     */
    @NonNull
    public final LinearLayout dateLayout;

    @NonNull
    public final ImageView frequencyIcon;

    @NonNull
    public final CanvasTextView frequencyType;

    @NonNull
    public final CanvasTextView reversibleBadge;

    @NonNull
    public final CanvasTextView amount;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final CanvasTextView scheduleItemName;

    @NonNull
    public final CanvasTextView transferDate;

    @NonNull
    public final CanvasTextView transferMonth;

    /**
     * Eight of the ten parameters are CanvasTextView or ImageView, so a positional mix-up between
     * same-typed arguments still compiles.
     */
    private TransferPaymentsItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout dateLayout,
            @NonNull ImageView frequencyIcon,
            @NonNull CanvasTextView frequencyType,
            @NonNull CanvasTextView reversibleBadge,
            @NonNull CanvasTextView amount,
            @NonNull ImageView chevron,
            @NonNull CanvasTextView scheduleItemName,
            @NonNull CanvasTextView transferDate,
            @NonNull CanvasTextView transferMonth
    ) {
        this.rootLayout = rootLayout;
        this.dateLayout = dateLayout;
        this.frequencyIcon = frequencyIcon;
        this.frequencyType = frequencyType;
        this.reversibleBadge = reversibleBadge;
        this.amount = amount;
        this.chevron = chevron;
        this.scheduleItemName = scheduleItemName;
        this.transferDate = transferDate;
        this.transferMonth = transferMonth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TransferPaymentsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root, not parent, because attaching happens in the next step. When
        // attachToParent is true, parent must be non-null since addView is called on it.
        android.view.View root = inflater.inflate(R.layout.view_transfers_payments_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every call performs all nine lookups and returns a new holder, even for a view that was
     * bound before.
     */
    @NonNull
    public static TransferPaymentsItemBinding bind(@NonNull View view) {
        int id;
        // id is reused for each lookup so the exception text always names the id whose search just
        // failed.
        id = R.id.transfers_payments_date_layout;
        LinearLayout dateLayout = ViewBindings.findChildViewById(view, id);
        if (dateLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The ids mix pending_schedule_item and schedule_item prefixes while the fields are named
        // by role. The constructor call below pairs them by position.
        id = R.id.transfers_payments_pending_schedule_item_frequency_icon;
        ImageView frequencyIcon = ViewBindings.findChildViewById(view, id);
        if (frequencyIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.transfers_payments_pending_schedule_item_frequency_type;
        CanvasTextView frequencyType = ViewBindings.findChildViewById(view, id);
        if (frequencyType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.transfers_payments_pending_schedule_item_reversible_badge;
        CanvasTextView reversibleBadge = ViewBindings.findChildViewById(view, id);
        if (reversibleBadge == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // As with the other lookups, a view with this id but a different class throws
        // ClassCastException at this assignment, not a NullPointerException.
        id = R.id.transfers_payments_schedule_item_amount;
        CanvasTextView amount = ViewBindings.findChildViewById(view, id);
        if (amount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.transfers_payments_schedule_item_chevron;
        ImageView chevron = ViewBindings.findChildViewById(view, id);
        if (chevron == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.transfers_payments_schedule_item_name;
        CanvasTextView scheduleItemName = ViewBindings.findChildViewById(view, id);
        if (scheduleItemName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.transfers_payments_transfer_date;
        CanvasTextView transferDate = ViewBindings.findChildViewById(view, id);
        if (transferDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.transfers_payments_transfer_month;
        CanvasTextView transferMonth = ViewBindings.findChildViewById(view, id);
        if (transferMonth == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException if the root is not a ConstraintLayout. The argument
        // order must match the constructor exactly.
        return new TransferPaymentsItemBinding(
            (ConstraintLayout)view,
            dateLayout,
            frequencyIcon,
            frequencyType,
            reversibleBadge,
            amount,
            chevron,
            scheduleItemName,
            transferDate,
            transferMonth
        );
    }
}
