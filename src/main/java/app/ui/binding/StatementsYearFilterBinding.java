/*
 * Binds the statements year filter: a LinearLayout root that doubles as the container field,
 * holding a chevron image and a Spinner. inflate loads the layout and calls bind, which finds the
 * two children by ID and throws naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

public final class StatementsYearFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconChevron;

    /**
     * Points at the root itself, assigned in bind by a cast rather than a lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Spinner statementsFilterSpinner;

    private StatementsYearFilterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iconChevron, @NonNull LinearLayout container,
            @NonNull Spinner statementsFilterSpinner) {
        this.rootView = rootView;
        this.iconChevron = iconChevron;
        this.container = container;
        this.statementsFilterSpinner = statementsFilterSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatementsYearFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_statements_year_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatementsYearFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.ResourceIds.icon_chevron;
            ImageView iconChevron = ViewBindings.findChildViewById(rootView, id);
            if (iconChevron == null) {
                break missingId;
            }

            // The cast sits between the two lookups. A missing chevron is reported before a wrong
            // root type, but a wrong root type throws ClassCastException before the spinner is
            // checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.ResourceIds.statements_filter_spinner;
            Spinner statementsFilterSpinner = ViewBindings.findChildViewById(rootView, id);
            if (statementsFilterSpinner == null) {
                break missingId;
            }

            // rootView and container are the same LinearLayout.
            return new StatementsYearFilterBinding((LinearLayout) rootView, iconChevron, container,
                    statementsFilterSpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
