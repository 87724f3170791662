/*
 * Wraps a layout whose root is itself the selector LinearLayout, so binding needs no child lookups
 * and cannot fail on a missing id. inflate creates the view with parent's layout params and
 * attaches it only when asked. bind casts the root and stores it twice.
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

public final class DynamicQuestionSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same instance as the root view, so getRoot and selector return one object.
     */
    @NonNull
    public final LinearLayout selector;

    private DynamicQuestionSelectorBinding(@NonNull LinearLayout rootView,
                                           @NonNull LinearLayout selector) {
        this.rootView = rootView;
        this.selector = selector;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DynamicQuestionSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dynamic_question_selector, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DynamicQuestionSelectorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout; no id is checked for this
        // view.
        LinearLayout selector = (LinearLayout) rootView;

        return new DynamicQuestionSelectorBinding((LinearLayout) rootView, selector);
    }
}
