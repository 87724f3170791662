/*
 * Holds the views of a single-line details item: a ConstraintLayout root with a field text, a
 * value text and a Guideline. inflate builds the view_details_single_line_item layout and passes
 * the root to bind. bind finds the three children by id and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SingleLineDetailsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Guideline is a View in the tree, so it is found and required like the text views even
     * though it draws nothing.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final CanvasTextView fieldText;

    @NonNull
    public final CanvasTextView valueText;

    private SingleLineDetailsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline,
            @NonNull CanvasTextView fieldText,
            @NonNull CanvasTextView valueText) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.fieldText = fieldText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleLineDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only for layout params; attaching is
        // done by addView below when requested.
        View root = inflater.inflate(R.layout.view_details_single_line_item, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleLineDetailsItemBinding bind(@NonNull View view) {
        // The search covers only this root's descendants, so a view with the same guideline id
        // outside this tree is not picked up.
        int id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.view_details_single_line_field;
        CanvasTextView fieldText = ViewBindings.findChildViewById(view, id);
        if (fieldText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.view_details_single_line_value;
        CanvasTextView valueText = ViewBindings.findChildViewById(view, id);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new SingleLineDetailsItemBinding((ConstraintLayout) view, guideline, fieldText,
                valueText);
    }
}
