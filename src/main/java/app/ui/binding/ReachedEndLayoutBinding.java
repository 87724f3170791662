/*
 * Binds an end-of-list footer made of a back-to-top text and an end text. inflate adds the
 * layout's contents directly into the parent and binds that parent as the root. bind looks up both
 * texts in order and throws a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ReachedEndLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CanvasTextView backToTopText;
    @NonNull
    public final CanvasTextView endText;

    @NonNull
    public static ReachedEndLayoutBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            // Checked before list_end_text, so when both are missing only this id is reported.
            id = ViewIds.list_end_back_to_top_text;
            CanvasTextView backToTopText = ViewBindings.findChildViewById(root, id);
            if (backToTopText == null) {
                break missingId;
            }

            id = ViewIds.list_end_text;
            CanvasTextView endText = ViewBindings.findChildViewById(root, id);
            if (endText == null) {
                break missingId;
            }

            return new ReachedEndLayoutBinding(root, backToTopText, endText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ReachedEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        // Rejects a null parent explicitly with the message "parent", because the annotation does
        // not enforce it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated content to parent, and the result is discarded because bind uses
        // parent directly.
        inflater.inflate(R.layout.view_reached_end_layout, parent);
        return bind(parent);
    }

    private ReachedEndLayoutBinding(@NonNull View rootView, @NonNull CanvasTextView backToTopText,
                                    @NonNull CanvasTextView endText) {
        this.rootView = rootView;
        this.backToTopText = backToTopText;
        this.endText = endText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
