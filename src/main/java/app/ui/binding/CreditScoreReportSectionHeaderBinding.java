/*
 * Binds the view_credit_score_report_section_header_v1 layout, a ConstraintLayout root holding a
 * title and two shadow views, to typed fields. inflate creates the tree and passes its root to
 * bind. bind resolves the bottom shadow, title and top shadow in that order and returns only when
 * all three exist; otherwise it throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class CreditScoreReportSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomShadowHeader;

    @NonNull
    public final CanvasTextView creditScoreReportSectionHeaderTitle;

    @NonNull
    public final View topShadowHeader;

    private CreditScoreReportSectionHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View bottomShadowHeader,
            @NonNull CanvasTextView creditScoreReportSectionHeaderTitle,
            @NonNull View topShadowHeader
    ) {
        this.rootView = rootView;
        this.bottomShadowHeader = bottomShadowHeader;
        this.creditScoreReportSectionHeaderTitle = creditScoreReportSectionHeaderTitle;
        this.topShadowHeader = topShadowHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditScoreReportSectionHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Only the v1 header layout is inflated here; bind accepts any root that has the three
        // ids.
        int layout = R.layout.view_credit_score_report_section_header_v1;
        // Inflating with attach false returns the inflated root rather than parent, which is what
        // bind must receive.
        View itemView = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since the view is added by
            // hand.
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static CreditScoreReportSectionHeaderBinding bind(@NonNull View parent) {
        // Tracks the id being looked up so the failure path knows which view was absent.
        int idx;
        findIdMissing: {
        idx = R.id.bottom_shadow_header;
        View bottomShadowHeader = ViewBindings.findChildViewById(parent, R.id.bottom_shadow_header);
        // If the bottom shadow is missing, idx is R.id.bottom_shadow_header and the title and top
        // shadow are never searched.
        if (bottomShadowHeader == null) break findIdMissing;
        idx = R.id.credit_score_report_section_header_title;
        CanvasTextView creditScoreReportSectionHeaderTitle = ViewBindings.findChildViewById(parent, R.id.credit_score_report_section_header_title);
        if (creditScoreReportSectionHeaderTitle == null) break findIdMissing;
        idx = R.id.top_shadow_header;
        View topShadowHeader = ViewBindings.findChildViewById(parent, R.id.top_shadow_header);
        if (topShadowHeader == null) break findIdMissing;
        // The cast requires the bound root to be a ConstraintLayout; another root type fails here
        // with a ClassCastException rather than a missing-id error.
        return new CreditScoreReportSectionHeaderBinding((ConstraintLayout) parent, bottomShadowHeader, creditScoreReportSectionHeaderTitle, topShadowHeader);
        }
        String resourceName = parent.getResources().getResourceName(idx);
        // For example, a missing title gives a message ending in
        // id/credit_score_report_section_header_title.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
