/*
 * Binds a bottom sheet layout whose ConstraintLayout root holds a manual-entry title, an import
 * title, a divider and a cancel button. inflate creates the layout unattached, optionally adds it
 * to the given parent, and passes the root to bind. bind checks the four ids in order and either
 * builds the binding or throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ViewAddContactSelectorBottomSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CanvasTextView manualTitle;

    @NonNull
    public final CanvasButton cancelButton;

    /**
     * Typed as a plain View, so any view class may carry this id without breaking the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final CanvasTextView importTitle;

    private ViewAddContactSelectorBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull CanvasTextView manualTitle, @NonNull CanvasButton cancelButton,
            @NonNull View divider, @NonNull CanvasTextView importTitle) {
        this.root = rootView;
        this.manualTitle = manualTitle;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.importTitle = importTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewAddContactSelectorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params from it. A
        // true attachToParent needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.view_add_contact_selector_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddContactSelectorBottomSheetBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw after the block reports the id that failed.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId:
        {
            id = R.id.add_contact_manual_title;
            CanvasTextView manualTitle = ViewBindings.findChildViewById(rootView, id);
            if (manualTitle == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            CanvasButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.import_contact_title;
            CanvasTextView importTitle = ViewBindings.findChildViewById(rootView, id);
            if (importTitle == null) {
                break missingId;
            }

            // Needs the inflated root to be a ConstraintLayout, otherwise the cast throws
            // ClassCastException.
            return new ViewAddContactSelectorBottomSheetBinding((ConstraintLayout) rootView,
                    manualTitle, cancelButton, divider, importTitle);
        }
        // Reached only by a break. With cancel_button missing, the message ends with the full
        // resource name of that id, and the later divider and import title ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
