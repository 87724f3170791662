/*
 * Wraps a layout whose root LinearLayout is itself the container callers work with; there are no
 * child lookups, so bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaria.banking.R;

/**
 * Custom View Binding class for view_horizontal_double_bar_chart_container.xml layout.
 */
public final class HorizontalDoubleBarChartContainerBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    /**
     * Refers to the same object as root, because bind passes the one LinearLayout for both.
     */
    @NonNull public final LinearLayout container;

    private HorizontalDoubleBarChartContainerBinding(@NonNull LinearLayout root,
                                                     @NonNull LinearLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HorizontalDoubleBarChartContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_horizontal_double_bar_chart_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalDoubleBarChartContainerBinding bind(@NonNull View rootView) {
        // Casting null does not fail in Java, so without this check a null root would be stored in
        // both fields; it is rejected here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        LinearLayout linearLayout = (LinearLayout) rootView;
        return new HorizontalDoubleBarChartContainerBinding(linearLayout, linearLayout);
    }
}
