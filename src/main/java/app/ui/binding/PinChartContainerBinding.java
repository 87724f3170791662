/*
 * Wraps a layout whose root is a LinearLayout with no required children, and exposes that root
 * both through getRoot and as the container field. inflate builds the layout detached and
 * optionally attaches it. bind only checks and casts the root, so no ID lookup can fail here.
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

public final class PinChartContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    private PinChartContainerBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinChartContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pin_chart_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinChartContainerBinding bind(@NonNull View rootView) {
        // Checked explicitly because NonNull is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container and rootView are the same object; the cast throws ClassCastException for a
        // root of another class.
        LinearLayout container = (LinearLayout) rootView;

        return new PinChartContainerBinding((LinearLayout) rootView, container);
    }
}
