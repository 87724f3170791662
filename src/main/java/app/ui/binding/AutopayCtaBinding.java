/*
 * Holds typed references to the views of the autopay_cta_fragment layout so callers do not repeat
 * id lookups. inflate builds the view tree from that layout and hands the root to bind. bind looks
 * up seven required children by resource id and stops at the first one that is absent; it can also
 * be called alone on a view inflated elsewhere. The result keeps the root and the children in
 * final fields, so one instance stays tied to one view tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Instances are only created by bind, through the private constructor, so every field is non-null
 * once an instance exists.
 */
public final class AutopayCtaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CanvasButton ctaButton;

    @NonNull
    public final FrameLayout ctaImage;

    @NonNull
    public final CanvasTextView ctaImageTitleText;

    @NonNull
    public final OfflineComponent offlineComponent;

    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final TitleBarComponent toolbar;

    @NonNull
    public final View shadowHeader;

    /**
     * Stores the views in the order bind passes them; the first argument is the root itself, not a
     * looked-up child.
     */
    private AutopayCtaBinding(@NonNull ConstraintLayout rootView, @NonNull CanvasButton ctaButton,
            @NonNull FrameLayout ctaImage, @NonNull CanvasTextView ctaImageTitleText,
            @NonNull OfflineComponent offlineComponent,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull TitleBarComponent toolbar, @NonNull View shadowHeader) {
        this.rootView = rootView;
        this.ctaButton = ctaButton;
        this.ctaImage = ctaImage;
        this.ctaImageTitleText = ctaImageTitleText;
        this.offlineComponent = offlineComponent;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.toolbar = toolbar;
        this.shadowHeader = shadowHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that was handed to bind, which is the view a caller
        // would set as its content.
        return rootView;
    }

    @NonNull
    public static AutopayCtaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root from the parent type without adding it; attaching is done separately below.
        View root = inflater.inflate(R.layout.autopay_cta_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static AutopayCtaBinding bind(@NonNull View view) {
        // Each lookup reuses id so the exception text can name whichever resource was missing. The
        // checks run in this fixed order, and the first absent view is the one reported.
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when view is not a ViewGroup, so every check would then throw.
        int id = R.id.autopay_cta_button;
        CanvasButton ctaButton = ViewBindings.findChildViewById(view, id);
        if (ctaButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.autopay_cta_image;
        FrameLayout ctaImage = ViewBindings.findChildViewById(view, id);
        if (ctaImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.autopay_cta_image_title_text;
        CanvasTextView ctaImageTitleText = ViewBindings.findChildViewById(view, id);
        if (ctaImageTitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.autopay_offline_component;
        OfflineComponent offlineComponent = ViewBindings.findChildViewById(view, id);
        if (offlineComponent == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.content_blocking_spinner;
        ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(view, id);
        if (contentBlockingSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.fragment_autopay_toolbar;
        TitleBarComponent toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.shadow_header;
        View shadowHeader = ViewBindings.findChildViewById(view, id);
        if (shadowHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, for
        // example when bind is handed a child view instead of the layout root.
        return new AutopayCtaBinding((ConstraintLayout) view, ctaButton, ctaImage, ctaImageTitleText,
                offlineComponent, contentBlockingSpinner, toolbar, shadowHeader);
    }
}
