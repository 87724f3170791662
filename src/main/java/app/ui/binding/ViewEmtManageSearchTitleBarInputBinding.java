/*
 * Binds a search title bar: left and right images, a text input and a divider, all inside a
 * LinearLayout root. inflate creates the layout unattached, optionally adds it to the parent, and
 * passes it to bind. bind looks up the required ids in order and reuses the root as the content
 * container. It then builds the binding or throws, naming the first missing id.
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
import com.mivaria.canvascore.inputs.CanvasEditText;

public final class ViewEmtManageSearchTitleBarInputBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final View datePickerDivider;

    /**
     * Refers to the same object as root, so changes made through either field affect the same
     * layout.
     */
    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ImageView titleBarLeftImage;

    @NonNull
    public final ImageView titleBarRightImage;

    @NonNull
    public final CanvasEditText titleInput;

    private ViewEmtManageSearchTitleBarInputBinding(@NonNull LinearLayout rootView,
            @NonNull View datePickerDivider, @NonNull LinearLayout contentContainer,
            @NonNull ImageView titleBarLeftImage, @NonNull ImageView titleBarRightImage,
            @NonNull CanvasEditText titleInput) {
        this.root = rootView;
        this.datePickerDivider = datePickerDivider;
        this.contentContainer = contentContainer;
        this.titleBarLeftImage = titleBarLeftImage;
        this.titleBarRightImage = titleBarRightImage;
        this.titleInput = titleInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewEmtManageSearchTitleBarInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false. attachToParent then
        // adds the view, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_emt_manage_search_title_bar_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmtManageSearchTitleBarInputBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that a break leaves the failing id here for the message.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId:
        {
            id = R.id.date_picker_divider;
            View datePickerDivider = ViewBindings.findChildViewById(rootView, id);
            if (datePickerDivider == null) {
                break missingId;
            }

            // The root itself serves as the content container.
            LinearLayout contentContainer = (LinearLayout) rootView;

            id = R.id.title_bar_left_image;
            ImageView titleBarLeftImage = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLeftImage == null) {
                break missingId;
            }

            id = R.id.title_bar_right_image;
            ImageView titleBarRightImage = ViewBindings.findChildViewById(rootView, id);
            if (titleBarRightImage == null) {
                break missingId;
            }

            id = R.id.title_input;
            CanvasEditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }

            // Both this cast and the earlier content container cast require a LinearLayout root.
            // The earlier one runs only after the divider lookup succeeds, so a missing divider is
            // reported even when the root is of another type.
            return new ViewEmtManageSearchTitleBarInputBinding((LinearLayout) rootView,
                    datePickerDivider, contentContainer, titleBarLeftImage, titleBarRightImage,
                    titleInput);
        }
        // Reached only when a lookup breaks out. No id is checked for the content container, since
        // it is the root itself and cannot be missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
