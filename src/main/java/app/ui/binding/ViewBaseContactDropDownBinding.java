/*
 * Binds the view_base_contact_drop_down layout, a ConstraintLayout with a Spinner, a text input, a
 * title, a chevron icon and an error container, to typed fields. inflate creates the views and
 * hands the root to bind; bind also works on a root built elsewhere. bind resolves five ids in a
 * fixed order and returns a complete binding, or throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ViewBaseContactDropDownBinding implements ViewBinding {
    /**
     * The ConstraintLayout root, exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A platform Spinner; bind returns it under R.id.contact_spinner.
     */
    @NonNull
    public final Spinner contactSpinner;

    /**
     * A LinearLayout that bind requires even if it holds no error views yet.
     */
    @NonNull
    public final LinearLayout contactSpinnerErrorContainer;

    /**
     * The editable input kept alongside the spinner; both are separate required views.
     */
    @NonNull
    public final CanvasEditText contactSpinnerInput;

    @NonNull
    public final CanvasTextView contactSpinnerTitle;

    @NonNull
    public final ImageView iconChevron;

    private ViewBaseContactDropDownBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Spinner contactSpinner,
            @NonNull LinearLayout contactSpinnerErrorContainer,
            @NonNull CanvasEditText contactSpinnerInput,
            @NonNull CanvasTextView contactSpinnerTitle,
            @NonNull ImageView iconChevron
    ) {
        this.rootView = rootView;
        this.contactSpinner = contactSpinner;
        this.contactSpinnerErrorContainer = contactSpinnerErrorContainer;
        this.contactSpinnerInput = contactSpinnerInput;
        this.contactSpinnerTitle = contactSpinnerTitle;
        this.iconChevron = iconChevron;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBaseContactDropDownBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The drop-down layout that supplies the five ids bind needs.
        int layout = R.layout.view_base_contact_drop_down;
        // The inflater does not attach, so it returns the layout's root for bind, while parent, if
        // given, sets layout parameters.
        View itemView = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            // Attachment is manual, so attachToParent true needs a non-null parent.
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static ViewBaseContactDropDownBinding bind(@NonNull View parent) {
        // Set before each lookup so a failure can report the exact id.
        int idx;
        findIdMissing: {
        idx = R.id.contact_spinner;
        Spinner contactSpinner = ViewBindings.findChildViewById(parent, R.id.contact_spinner);
        if (contactSpinner == null) break findIdMissing;
        idx = R.id.contact_spinner_error_container;
        LinearLayout contactSpinnerErrorContainer = ViewBindings.findChildViewById(parent, R.id.contact_spinner_error_container);
        // If the error container is absent, idx is R.id.contact_spinner_error_container and the
        // input, title and chevron are not searched.
        if (contactSpinnerErrorContainer == null) break findIdMissing;
        idx = R.id.contact_spinner_input;
        CanvasEditText contactSpinnerInput = ViewBindings.findChildViewById(parent, R.id.contact_spinner_input);
        if (contactSpinnerInput == null) break findIdMissing;
        idx = R.id.contact_spinner_title;
        CanvasTextView contactSpinnerTitle = ViewBindings.findChildViewById(parent, R.id.contact_spinner_title);
        if (contactSpinnerTitle == null) break findIdMissing;
        idx = R.id.icon_chevron;
        ImageView iconChevron = ViewBindings.findChildViewById(parent, R.id.icon_chevron);
        if (iconChevron == null) break findIdMissing;
        // The root must be a ConstraintLayout for this cast to succeed.
        return new ViewBaseContactDropDownBinding((ConstraintLayout) parent, contactSpinner, contactSpinnerErrorContainer, contactSpinnerInput, contactSpinnerTitle, iconChevron);
        }
        String resourceName = parent.getResources().getResourceName(idx);
        // Reports the missing id by resource name, for example one ending in id/icon_chevron.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
