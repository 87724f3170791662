/*
 * Binds the three required children of a FrameLayout root: a blocking spinner, an offline
 * component and a RecyclerView. inflate loads the layout and passes the root to bind, which finds
 * each child by ID in order and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;

public final class ManageImmBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final OfflineComponent manageImmOfflineComponent;

    @NonNull
    public final RecyclerView manageImmRecyclerView;

    private ManageImmBinding(@NonNull FrameLayout rootView,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull OfflineComponent manageImmOfflineComponent,
            @NonNull RecyclerView manageImmRecyclerView) {
        this.rootView = rootView;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.manageImmOfflineComponent = manageImmOfflineComponent;
        this.manageImmRecyclerView = manageImmRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManageImmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that attachment is controlled only by the flag. When attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_imm_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManageImmBinding bind(@NonNull View rootView) {
        int id;
        // id is updated just before each search so the error path can report which lookup failed.
        missingId: {
            id = R.ResourceIds.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = R.ResourceIds.manage_imm_offline_component;
            OfflineComponent manageImmOfflineComponent = ViewBindings.findChildViewById(rootView, id);
            if (manageImmOfflineComponent == null) {
                break missingId;
            }

            id = R.ResourceIds.manage_imm_recycler_view;
            RecyclerView manageImmRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (manageImmRecyclerView == null) {
                break missingId;
            }

            // All three children were found at this point. The root must still be a FrameLayout,
            // or this cast throws ClassCastException.
            return new ManageImmBinding((FrameLayout) rootView, contentBlockingSpinner,
                    manageImmOfflineComponent, manageImmRecyclerView);
        }
        // The message is the fixed prefix followed by the resource name of the first ID that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
