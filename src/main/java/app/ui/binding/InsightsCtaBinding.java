/*
 * Binds an already inflated insights call-to-action view. Its constraint-layout root contains a
 * CTA container, an insights image, a lightbulb image, and a title and description for the
 * no-insights state. Only bind is offered, so the caller must inflate or obtain the view and pass
 * its root in. bind resolves the five children by ID and throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class InsightsCtaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Unlike the root, this container is a separate child found by ID beneath rootView.
     */
    @NonNull
    public final ConstraintLayout ctaContainer;

    @NonNull
    public final ImageView insightsImage;

    @NonNull
    public final CanvasTextView noInsightsDescription;

    @NonNull
    public final ImageView lightbulb;

    @NonNull
    public final CanvasTextView noInsightsTitle;

    private InsightsCtaBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout ctaContainer,
                               @NonNull ImageView insightsImage,
                               @NonNull CanvasTextView noInsightsDescription,
                               @NonNull ImageView lightbulb,
                               @NonNull CanvasTextView noInsightsTitle) {
        this.rootView = rootView;
        this.ctaContainer = ctaContainer;
        this.insightsImage = insightsImage;
        this.noInsightsDescription = noInsightsDescription;
        this.lightbulb = lightbulb;
        this.noInsightsTitle = noInsightsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no inflate method here, rootView must come from elsewhere and must be the root of the
     * expected layout, since lookups only search its descendants.
     */
    @NonNull
    public static InsightsCtaBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.cta_container;
            // A null result triggers the break; a child with this ID but another class throws
            // ClassCastException at this assignment instead.
            ConstraintLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
            if (ctaContainer == null) {
                break missingId;
            }

            id = R.id.insights_image;
            ImageView insightsImage = ViewBindings.findChildViewById(rootView, id);
            if (insightsImage == null) {
                break missingId;
            }

            id = R.id.no_insights_description;
            CanvasTextView noInsightsDescription = ViewBindings.findChildViewById(rootView, id);
            if (noInsightsDescription == null) {
                break missingId;
            }

            id = R.id.no_insights_lightbulb;
            ImageView lightbulb = ViewBindings.findChildViewById(rootView, id);
            if (lightbulb == null) {
                break missingId;
            }

            id = R.id.no_insights_title;
            CanvasTextView noInsightsTitle = ViewBindings.findChildViewById(rootView, id);
            if (noInsightsTitle == null) {
                break missingId;
            }

            // Casting rootView ties the binding to a ConstraintLayout root; the container passed
            // beside it is a different view.
            return new InsightsCtaBinding((ConstraintLayout) rootView, ctaContainer, insightsImage,
                    noInsightsDescription, lightbulb, noInsightsTitle);
        }
        // Control arrives here only by a break, so id is the last ID assigned, the one that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
