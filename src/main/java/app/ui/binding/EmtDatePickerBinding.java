/*
 * Binds a date picker layout whose root is a ConstraintLayout holding a date text view and a label
 * text view. inflate creates the layout detached, optionally adds it to parent, and passes it to
 * bind. bind finds both children by id and throws with the resource name of the first one absent.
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

public final class EmtDatePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CanvasTextView datePicker;

    @NonNull
    public final CanvasTextView labelText;

    @NonNull
    public final ConstraintLayout container;

    private EmtDatePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CanvasTextView datePicker, @NonNull CanvasTextView labelText,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.labelText = labelText;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmtDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached lets parent, if present, supply layout parameters. When
        // attachToParent is true the view is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_emt_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmtDatePickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.date_picker;
            CanvasTextView datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.label_text;
            CanvasTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root is exposed twice, through getRoot() and through container, and both refer
            // to the same instance. bind assumes the given view is a ConstraintLayout; any other
            // type fails this cast with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new EmtDatePickerBinding((ConstraintLayout) rootView, datePicker, labelText,
                    container);
        }
        // Example: if date_picker is found but label_text is not, id still holds R.id.label_text
        // here, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
