/*
 * Wraps one inflated screen layout and exposes its scroll area, title bar and shadow view as
 * typed, non-null fields. inflate turns the layout resource into a view tree and hands it to bind.
 * bind looks up each required child by id and throws a NullPointerException naming the first id it
 * cannot find. Only after every lookup succeeds does it build the immutable holder, whose
 * ConstraintLayout root is reached through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * ViewBinding for the fragment_autopay_full_page_error layout.
 */
public final class AutopayFullPageErrorBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; it is reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final TitleBarComponent toolbar;

    @NonNull
    public final View shadowHeader;

    private AutopayFullPageErrorBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull NestedScrollView contentScrollView,
            @NonNull TitleBarComponent toolbar,
            @NonNull View shadowHeader
    ) {
        this.rootLayout = rootLayout;
        this.contentScrollView = contentScrollView;
        this.toolbar = toolbar;
        this.shadowHeader = shadowHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AutopayFullPageErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout's own root rather
        // than the parent, which bind needs; the parent still supplies layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        android.view.View root = inflater.inflate(R.layout.fragment_autopay_full_page_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutopayFullPageErrorBinding bind(@NonNull View view) {
        // id is reused for every lookup, so the exception message always names the resource that
        // was just searched for.
        int id;
        id = R.id.autopay_content_scroll_view;
        // Searches only the descendants of view. The first absent id throws, and the lookups after
        // it never run.
        NestedScrollView contentScrollView = ViewBindings.findChildViewById(view, id);
        if (contentScrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.fragment_autopay_toolbar;
        TitleBarComponent toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.shadow_header;
        View shadowHeader = ViewBindings.findChildViewById(view, id);
        if (shadowHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // By this point all three children are verified non-null. The cast throws
        // ClassCastException if the bound root is not a ConstraintLayout.
        return new AutopayFullPageErrorBinding(
            (ConstraintLayout)view,
            contentScrollView,
            toolbar,
            shadowHeader
        );
    }
}
