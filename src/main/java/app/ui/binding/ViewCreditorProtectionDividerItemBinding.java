/*
 * Binds a divider item layout that has no child views to look up, so the binding holds only its
 * LinearLayout root. inflate creates the layout and bind wraps its root.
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

public final class ViewCreditorProtectionDividerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewCreditorProtectionDividerItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCreditorProtectionDividerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the divider's own root rather than the parent, so bind wraps the
        // right view.
        View root = inflater.inflate(R.layout.view_creditor_protection_divider_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCreditorProtectionDividerItemBinding bind(@NonNull View rootView) {
        // There are no children to search, so this null check is the only way bind fails apart
        // from the cast. A null root throws a NullPointerException with the message rootView, and
        // a root that is not a LinearLayout throws ClassCastException.
        if (rootView != null) {
            return new ViewCreditorProtectionDividerItemBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
