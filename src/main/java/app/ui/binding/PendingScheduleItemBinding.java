/*
 * Binds a pending schedule row whose root is a ConstraintLayout. inflate builds the row with the
 * parent's layout params, optionally adds it to the parent, and hands it to bind. bind finds nine
 * child views in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first ID it could not find. The root cast happens only after
 * every child is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Custom View Binding class for view_pending_schedule_item.xml layout.
 */
public final class PendingScheduleItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to ConstraintLayout, so another root type
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CanvasTextView amount;

    /**
     * A Space view; bind requires it like any other child, so removing it from the layout makes
     * bind throw.
     */
    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final CanvasTextView date;

    @NonNull
    public final ImageView frequencyIcon;

    @NonNull
    public final CanvasTextView frequencyType;

    @NonNull
    public final CanvasTextView name;

    /**
     * A text view, cast to CanvasTextView in bind like the other text fields.
     */
    @NonNull
    public final CanvasTextView reversibleBadge;

    /**
     * Plain View, so bind accepts any view type carrying this ID.
     */
    @NonNull
    public final View selectorDivider;

    private PendingScheduleItemBinding(@NonNull ConstraintLayout root,
                                       @NonNull CanvasTextView amount,
                                       @NonNull Space bottomSpace,
                                       @NonNull ImageView chevron,
                                       @NonNull CanvasTextView date,
                                       @NonNull ImageView frequencyIcon,
                                       @NonNull CanvasTextView frequencyType,
                                       @NonNull CanvasTextView name,
                                       @NonNull CanvasTextView reversibleBadge,
                                       @NonNull View selectorDivider) {
        this.root = root;
        this.amount = amount;
        this.bottomSpace = bottomSpace;
        this.chevron = chevron;
        this.date = date;
        this.frequencyIcon = frequencyIcon;
        this.frequencyType = frequencyType;
        this.name = name;
        this.reversibleBadge = reversibleBadge;
        this.selectorDivider = selectorDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PendingScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while asking for no attachment gives the root the parent's layout
        // params without adding it yet.
        View root = inflater.inflate(R.layout.view_pending_schedule_item, parent, false);
        // The row is added to the parent only after inflation and only when the caller asks.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works the same whether or not the row was attached, since it searches only beneath
        // the row.
        return bind(root);
    }

    @NonNull
    public static PendingScheduleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.pending_schedule_item_amount;
            CanvasTextView amount = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = ViewIds.pending_schedule_item_bottom_space;
            // Space is cast like the other typed views, so this throws ClassCastException if the
            // ID sits on another view class.
            Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = ViewIds.pending_schedule_item_chevron;
            ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = ViewIds.pending_schedule_item_date;
            CanvasTextView date = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = ViewIds.pending_schedule_item_frequency_icon;
            ImageView frequencyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (frequencyIcon == null) {
                break missingId;
            }

            id = ViewIds.pending_schedule_item_frequency_type;
            CanvasTextView frequencyType = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (frequencyType == null) {
                break missingId;
            }

            id = ViewIds.pending_schedule_item_name;
            CanvasTextView name = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = ViewIds.pending_schedule_item_reversible_badge;
            CanvasTextView reversibleBadge = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
            if (reversibleBadge == null) {
                break missingId;
            }

            id = ViewIds.pending_schedule_item_selector_divider;
            // No cast here because the field is a plain View.
            View selectorDivider = ViewBindings.findChildViewById(rootView, id);
            if (selectorDivider == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null; the root cast to
            // ConstraintLayout comes last, so a missing child is reported before a wrong root
            // type.
            return new PendingScheduleItemBinding((ConstraintLayout) rootView, amount, bottomSpace,
                    chevron, date, frequencyIcon, frequencyType, name, reversibleBadge, selectorDivider);
        }
        // Builds the exception message from the full resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
