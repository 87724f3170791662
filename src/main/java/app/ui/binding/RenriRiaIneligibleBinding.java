/*
 * Binds the fragment_info_alerts_ineligible layout, rooted in a LinearLayout, to four typed child
 * fields. inflate creates the tree and defers to bind. bind looks up each id in order and builds
 * the binding only when all four are present; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Conforms to a view binding class for R.layout.fragment_info_alerts_ineligible.
 */
public final class RenriRiaIneligibleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The field names do not follow the ids. This field comes from
     * info_alerts_ineligible_error_component, the title bar and image come from the matching
     * info_alerts_ineligible ids, and shadowLayout comes from shadow_header. Search by id, not by
     * field name, when editing the layout.
     */
    @NonNull
    public final ServiceDownComponent renriRiaIneligibleErrorComponent;
    @NonNull
    public final TitleBarComponent renriRiaIneligibleTitleBar;
    @NonNull
    public final AppCompatImageView renriRiaIneligibleTopLeftImage;
    @NonNull
    public final View shadowLayout;

    private RenriRiaIneligibleBinding(
        @NonNull LinearLayout rootView,
        @NonNull ServiceDownComponent renriRiaIneligibleErrorComponent,
        @NonNull TitleBarComponent renriRiaIneligibleTitleBar,
        @NonNull AppCompatImageView renriRiaIneligibleTopLeftImage,
        @NonNull View shadowLayout) {
        this.rootView = rootView;
        this.renriRiaIneligibleErrorComponent = renriRiaIneligibleErrorComponent;
        this.renriRiaIneligibleTitleBar = renriRiaIneligibleTitleBar;
        this.renriRiaIneligibleTopLeftImage = renriRiaIneligibleTopLeftImage;
        this.shadowLayout = shadowLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RenriRiaIneligibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the root to parent only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_info_alerts_ineligible, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RenriRiaIneligibleBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.ResourceIds.info_alerts_ineligible_error_component;
            ServiceDownComponent renriRiaIneligibleErrorComponent = ViewBindings.findChildViewById(rootView, id);
            if (renriRiaIneligibleErrorComponent == null) {
                break missingId;
            }

            id = R.ResourceIds.info_alerts_ineligible_title_bar;
            TitleBarComponent renriRiaIneligibleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (renriRiaIneligibleTitleBar == null) {
                break missingId;
            }

            id = R.ResourceIds.info_alerts_ineligible_top_left_image;
            AppCompatImageView renriRiaIneligibleTopLeftImage = ViewBindings.findChildViewById(rootView, id);
            if (renriRiaIneligibleTopLeftImage == null) {
                break missingId;
            }

            // shadow_header is the last lookup, so it is reported only when the three earlier ids
            // were all found.
            id = R.ResourceIds.shadow_header;
            View shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all four lookups, so a differently
            // rooted layout fails with ClassCastException instead of a missing-view message.
            return new RenriRiaIneligibleBinding((LinearLayout) rootView, renriRiaIneligibleErrorComponent,
                    renriRiaIneligibleTitleBar, renriRiaIneligibleTopLeftImage,
                    shadowLayout);
        }
        // Reached only through a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
