/*
 * Binds a savings manage action row whose root is a LinearLayout holding an image, a title, a
 * description and the inner LinearLayout that groups title and subtitle. inflate creates the row,
 * attaches it to parent only on request, and passes the new root to bind. bind finds each of the
 * four children by ID in field order and throws a NullPointerException naming the first ID not
 * found; the root is cast to LinearLayout when the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * @see R.layout#view_savings_manage_action_component
 */
public final class SavingsManageActionComponentBinding implements ViewBinding {

    @NonNull
    public final CanvasTextView actionDescription;

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final CanvasTextView actionTitle;

    @NonNull
    public final LinearLayout titleSubtitleLayout;

    @NonNull
    private final LinearLayout root;

    private SavingsManageActionComponentBinding(@NonNull LinearLayout root,
            @NonNull CanvasTextView actionDescription, @NonNull ImageView actionImage,
            @NonNull CanvasTextView actionTitle, @NonNull LinearLayout titleSubtitleLayout) {
        this.root = root;
        this.actionDescription = actionDescription;
        this.actionImage = actionImage;
        this.actionTitle = actionTitle;
        this.titleSubtitleLayout = titleSubtitleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SavingsManageActionComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets parent supply the layout params; when
        // attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.view_savings_manage_action_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavingsManageActionComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Three of the IDs use a manage_action_ prefix, so manage_action_title feeds
            // actionTitle, for example, while title_subtitle_layout keeps its full name.
            id = R.id.manage_action_description;
            CanvasTextView actionDescription = ViewBindings.findChildViewById(rootView, id);
            if (actionDescription == null) {
                break missingId;
            }

            id = R.id.manage_action_image;
            ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
            if (actionImage == null) {
                break missingId;
            }

            id = R.id.manage_action_title;
            CanvasTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
            if (actionTitle == null) {
                break missingId;
            }

            id = R.id.title_subtitle_layout;
            LinearLayout titleSubtitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleSubtitleLayout == null) {
                break missingId;
            }

            return new SavingsManageActionComponentBinding((LinearLayout) rootView, actionDescription, actionImage,
                    actionTitle, titleSubtitleLayout);
        }
        // Example: if manage_action_image is missing, id still holds it, so the message names
        // manage_action_image even though the description was already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
