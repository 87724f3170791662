/*
 * Holds typed references to the views of the transfers and payments screen layout. inflate builds
 * fragment_transfers_and_payments and hands the root to bind. bind finds nine required children by
 * id in a fixed order, throws on the first missing one, and then casts the root to
 * ConstraintLayout. The warning views are each found from the root by their own id, not by
 * searching inside warningSection.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.transfers.transfersandpayments.TransfersPaymentsRecyclerView;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Instances come only from bind, so every field is non-null and tied to one view tree.
 */
public final class TransfersAndPaymentsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final View shadowHeader;

    @NonNull
    public final TitleBarComponent titleBar;

    /**
     * Typed as TransfersPaymentsRecyclerView, so a view with the transfers_list id of another type
     * makes bind fail with ClassCastException at the assignment.
     */
    @NonNull
    public final TransfersPaymentsRecyclerView transfersList;

    @NonNull
    public final OfflineComponent offlineComponent;

    @NonNull
    public final AppCompatImageView warningIcon;

    @NonNull
    public final CanvasTextView warningMessage;

    /**
     * Found by the warning_section id. warningIcon, warningTitle and warningMessage are looked up
     * from the root, not from this container, so any of them is found anywhere under the root.
     */
    @NonNull
    public final ConstraintLayout warningSection;

    @NonNull
    public final CanvasTextView warningTitle;

    /**
     * Parameter order matches the call at the end of bind, so reordering one requires changing
     * both.
     */
    private TransfersAndPaymentsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull View shadowHeader, @NonNull TitleBarComponent titleBar,
            @NonNull TransfersPaymentsRecyclerView transfersList,
            @NonNull OfflineComponent offlineComponent,
            @NonNull AppCompatImageView warningIcon,
            @NonNull CanvasTextView warningMessage,
            @NonNull ConstraintLayout warningSection,
            @NonNull CanvasTextView warningTitle) {
        this.rootView = rootView;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.shadowHeader = shadowHeader;
        this.titleBar = titleBar;
        this.transfersList = transfersList;
        this.offlineComponent = offlineComponent;
        this.warningIcon = warningIcon;
        this.warningMessage = warningMessage;
        this.warningSection = warningSection;
        this.warningTitle = warningTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransfersAndPaymentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params for the
        // root from parent without attaching it.
        View root = inflater.inflate(R.layout.fragment_transfers_and_payments, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, any failure in bind happens after the root was already
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static TransfersAndPaymentsBinding bind(@NonNull View view) {
        // Each lookup reuses id so the exception can name the missing resource. The order here
        // decides which absent view is reported when several are missing; for example, a layout
        // lacking both shadow_header and warning_title reports shadow_header.
        int id = R.id.content_blocking_spinner;
        ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(view, id);
        if (contentBlockingSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.shadow_header;
        View shadowHeader = ViewBindings.findChildViewById(view, id);
        if (shadowHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.transfers_and_payments_title_bar;
        TitleBarComponent titleBar = ViewBindings.findChildViewById(view, id);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.transfers_list;
        TransfersPaymentsRecyclerView transfersList = ViewBindings.findChildViewById(view, id);
        if (transfersList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.transfers_payments_offline_component;
        OfflineComponent offlineComponent = ViewBindings.findChildViewById(view, id);
        if (offlineComponent == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.warning_icon;
        AppCompatImageView warningIcon = ViewBindings.findChildViewById(view, id);
        if (warningIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.warning_message;
        CanvasTextView warningMessage = ViewBindings.findChildViewById(view, id);
        if (warningMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.warning_section;
        ConstraintLayout warningSection = ViewBindings.findChildViewById(view, id);
        if (warningSection == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.warning_title;
        CanvasTextView warningTitle = ViewBindings.findChildViewById(view, id);
        if (warningTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast last, so a wrong root type is detected only after all nine child
        // lookups succeed.
        return new TransfersAndPaymentsBinding((ConstraintLayout) view, contentBlockingSpinner,
                shadowHeader, titleBar, transfersList, offlineComponent, warningIcon,
                warningMessage, warningSection, warningTitle);
    }
}
