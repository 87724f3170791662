/*
 * Binds a notice card made of an icon and a text inside a CanvasCardView root. bind looks up the
 * icon and then the text, throws a NullPointerException that names the first missing id, and
 * otherwise casts the root to the card type. No inflate is provided, so callers bind a view that
 * already exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SliceInfoNoticeBinding implements ViewBinding {
    @NonNull
    private final CanvasCardView rootCard;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final CanvasTextView text;

    @NonNull
    public static SliceInfoNoticeBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            // Looked up first, so an absent icon is reported even when the text is missing too.
            id = ViewIds.slice_info_notice_component_icon;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.slice_info_notice_component_text;
            CanvasTextView text = ViewBindings.findChildViewById(root, id);
            if (text == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, and it throws ClassCastException if
            // the root is not a CanvasCardView.
            return new SliceInfoNoticeBinding((CanvasCardView) root, icon, text);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private SliceInfoNoticeBinding(@NonNull CanvasCardView rootCard, @NonNull ImageView icon,
                                   @NonNull CanvasTextView text) {
        this.rootCard = rootCard;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public CanvasCardView getRoot() {
        return rootCard;
    }

}
