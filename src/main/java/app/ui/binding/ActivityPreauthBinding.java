/*
 * Binds the activity_preauth layout, whose root is a FrameLayout, to typed references for a
 * content-blocking spinner, a snackbar and a fragment container. inflate builds the view tree and
 * hands its root to bind, or bind can be called on a root that already exists. bind looks up the
 * three child ids in a fixed order and either returns a binding with every field set or throws,
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.snackbar.NovaSnackBar;

public final class ActivityPreauthBinding implements ViewBinding {
    /**
     * Private so callers go through getRoot; it refers to the same FrameLayout as the public
     * frameLayout field.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final NovaSnackBar customPreauthSnackbar;

    @NonNull
    public final FragmentContainerView hostContainer;

    @NonNull
    public final FrameLayout frameLayout;

    private ActivityPreauthBinding(
            @NonNull FrameLayout rootView,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull NovaSnackBar customPreauthSnackbar,
            @NonNull FragmentContainerView hostContainer,
            @NonNull FrameLayout frameLayout
    ) {
        this.rootView = rootView;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.customPreauthSnackbar = customPreauthSnackbar;
        this.hostContainer = hostContainer;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreauthBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container from which to build layout parameters
        // for the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreauthBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        int layout = R.layout.activity_preauth;
        // The inflater is always told not to attach, so it returns the layout's own root, which
        // bind needs; a non-null parent still supplies layout parameters.
        View itemView = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            // Attaching is done here by hand, so parent must be non-null whenever attachToParent
            // is true.
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static ActivityPreauthBinding bind(@NonNull View parent) {
        // idx is set before each lookup, so after a break it still holds the id whose lookup
        // returned null.
        int idx;
        findIdMissing: {
        idx = R.id.content_blocking_spinner;
        ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(parent, R.id.content_blocking_spinner);
        // A null result jumps past the rest of the block to the throw below; later lookups are
        // skipped.
        if (contentBlockingSpinner == null) break findIdMissing;
        idx = R.id.custom_preauth_snackbar;
        NovaSnackBar customPreauthSnackbar = ViewBindings.findChildViewById(parent, R.id.custom_preauth_snackbar);
        if (customPreauthSnackbar == null) break findIdMissing;
        idx = R.id.host_container;
        FragmentContainerView hostContainer = ViewBindings.findChildViewById(parent, R.id.host_container);
        if (hostContainer == null) break findIdMissing;
        // The root itself is exposed as frameLayout, and this cast requires parent to be a
        // FrameLayout.
        FrameLayout frameLayout = (FrameLayout) parent;
        return new ActivityPreauthBinding((FrameLayout) parent, contentBlockingSpinner, customPreauthSnackbar, hostContainer, frameLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message is
        // readable in a crash log.
        String resourceName = parent.getResources().getResourceName(idx);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
