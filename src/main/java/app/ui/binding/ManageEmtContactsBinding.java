/*
 * Holds typed references to the six required views of the manage-contacts layout under a
 * RelativeLayout root. inflate creates the tree from the layout and delegates to bind. bind
 * resolves each child by ID in a fixed order and either returns a fully populated binding or
 * throws. The toolbar, offline, list, header-shadow and both shimmer views are all required, so a
 * layout variant that drops any of them cannot be bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ManageEmtContactsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TitleBarComponent fragmentEmtManageContactsToolbar;

    @NonNull
    public final OfflineComponent manageEmtOfflineComponent;

    @NonNull
    public final RecyclerView manageEmtRecyclerView;

    @NonNull
    public final View shadowHeader;

    @NonNull
    public final LinearLayout shimmerContainer;

    @NonNull
    public final ShimmerFrameLayout shimmerRoot;

    private ManageEmtContactsBinding(@NonNull RelativeLayout rootView,
            @NonNull TitleBarComponent fragmentEmtManageContactsToolbar,
            @NonNull OfflineComponent manageEmtOfflineComponent,
            @NonNull RecyclerView manageEmtRecyclerView, @NonNull View shadowHeader,
            @NonNull LinearLayout shimmerContainer, @NonNull ShimmerFrameLayout shimmerRoot) {
        this.rootView = rootView;
        this.fragmentEmtManageContactsToolbar = fragmentEmtManageContactsToolbar;
        this.manageEmtOfflineComponent = manageEmtOfflineComponent;
        this.manageEmtRecyclerView = manageEmtRecyclerView;
        this.shadowHeader = shadowHeader;
        this.shimmerContainer = shimmerContainer;
        this.shimmerRoot = shimmerRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManageEmtContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, while parent still shapes the root's layout
        // params. The explicit addView then attaches only on request, and calling with
        // attachToParent true and a null parent throws there.
        View root = inflater.inflate(R.layout.fragment_emt_manage_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManageEmtContactsBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the error path below, with id still
        // set to that lookup's ID.
        missingId: {
            id = R.ResourceIds.fragment_emt_manage_contacts_toolbar;
            // The cast to the field's type is implicit in the generic return. A view of another
            // class under this ID throws ClassCastException, not the missing-view error.
            TitleBarComponent fragmentEmtManageContactsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (fragmentEmtManageContactsToolbar == null) {
                break missingId;
            }

            id = R.ResourceIds.manage_emt_offline_component;
            OfflineComponent manageEmtOfflineComponent = ViewBindings.findChildViewById(rootView, id);
            if (manageEmtOfflineComponent == null) {
                break missingId;
            }

            id = R.ResourceIds.manage_emt_recycler_view;
            RecyclerView manageEmtRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (manageEmtRecyclerView == null) {
                break missingId;
            }

            id = R.ResourceIds.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            id = R.ResourceIds.shimmer_container;
            LinearLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            id = R.ResourceIds.shimmer_root;
            ShimmerFrameLayout shimmerRoot = ViewBindings.findChildViewById(rootView, id);
            if (shimmerRoot == null) {
                break missingId;
            }

            // The root itself is never looked up, only cast, so a layout whose root is not a
            // RelativeLayout fails here after every child was found.
            return new ManageEmtContactsBinding((RelativeLayout) rootView,
                    fragmentEmtManageContactsToolbar, manageEmtOfflineComponent,
                    manageEmtRecyclerView, shadowHeader, shimmerContainer, shimmerRoot);
        }
        // For example, if shimmer_container is absent, the toolbar, offline, recycler and shadow
        // lookups succeed and the fifth breaks. The message then carries that ID's resource name,
        // and shimmer_root is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
