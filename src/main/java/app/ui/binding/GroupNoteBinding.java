/*
 * Binds the group note layout, a ConstraintLayout root holding one text view. inflate builds the
 * layout against an optional parent, adds it when asked, and passes the new root to bind, which
 * finds the text view by id and wraps both views in the binding.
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
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Holds view bindings for the group note view of the details screen
 */
public final class GroupNoteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CanvasTextView noteText;

    private GroupNoteBinding(@NonNull ConstraintLayout rootView,
                             @NonNull CanvasTextView noteText) {
        this.rootView = rootView;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With only one child to find, the check is inline rather than a labelled block. A missing
     * txt_group_note throws NullPointerException carrying that id's resource name, and a root that
     * is not a ConstraintLayout throws ClassCastException at the cast.
     */
    @NonNull
    public static GroupNoteBinding bind(@NonNull View rootView) {
        int id = R.id.txt_group_note;
        CanvasTextView noteText = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
        if (noteText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new GroupNoteBinding((ConstraintLayout) rootView, noteText);
    }

    /**
     * The root is inflated against parent without attaching it, so bind receives the root itself.
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static GroupNoteBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_details_group_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
