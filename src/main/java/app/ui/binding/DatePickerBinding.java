/*
 * Gives typed access to the title, input field and error views of a date-picker layout that
 * inflates directly into a caller-supplied parent. inflate rejects a null parent, attaches the
 * layout's content to it, and binds against that parent, so getRoot returns the parent instead of
 * a view created here. bind resolves the four children in a fixed order and stops at the first one
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class DatePickerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final CanvasTextView errorText;

    @NonNull
    public final CanvasTextView inputField;

    @NonNull
    public final CanvasTextView titleText;

    private DatePickerBinding(@NonNull View rootView, @NonNull LinearLayout errorLayout,
                              @NonNull CanvasTextView errorText, @NonNull CanvasTextView inputField,
                              @NonNull CanvasTextView titleText) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.inputField = inputField;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // A null parent fails fast with the message "parent"; without this check, inflate and bind
        // would be handed null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because the content is attached to parent, it becomes parent's children, and the same
        // parent is passed to bind as the root.
        inflater.inflate(R.layout.view_date_picker, parent);
        return bind(parent);
    }

    @NonNull
    public static DatePickerBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // Lookups run in this order: error layout, error text, input field, title. If both the
        // input field and the title are absent, only the input field's resource name appears in
        // the exception, because it is checked first.
        missingId: {
            id = R.ViewIds.date_picker_error_layout;
            LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.ViewIds.date_picker_error_text;
            CanvasTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.ViewIds.date_picker_input_field;
            CanvasTextView inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.ViewIds.date_picker_title_text;
            CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DatePickerBinding(rootView, errorLayout, errorText, inputField, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
