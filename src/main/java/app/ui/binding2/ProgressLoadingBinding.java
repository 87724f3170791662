/*
 * Binds a loading screen under a RelativeLayout root: an icon, a ProgressBar, three
 * CanvasTextViews and a plain divider View. bind resolves the six children in order and throws a
 * NullPointerException naming the first absent ID. The root serves both as rootView and as the
 * container field. inflate creates the progressLoading layout, attaches it when asked, and calls
 * bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.mivaria.canvascore.views.CanvasTextView;

public final class ProgressLoadingBinding
implements ViewBinding {
    /**
     * viewForeground holds the child with ID divider and is typed only as View, because bind does
     * not cast it.
     */
    @NonNull
    public final View viewForeground;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RelativeLayout container;
    /**
     * The text fields are filled by position: tvHint from loadingTitle, tvMiddle from
     * loadingSubtitle and tvDone from loadingFooter, so the order of the three CanvasTextView
     * arguments decides which ID each field holds.
     */
    @NonNull
    public final CanvasTextView tvDone;
    @NonNull
    public final CanvasTextView tvHint;
    @NonNull
    public final CanvasTextView tvMiddle;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The first and fourth parameters receive the same RelativeLayout from bind, so container and
     * getRoot return one and the same object.
     */
    private ProgressLoadingBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout2, @NonNull CanvasTextView canvasTextView, @NonNull CanvasTextView canvasTextView2, @NonNull CanvasTextView canvasTextView3, @NonNull View view) {
        this.rootView = relativeLayout;
        this.icon = imageView;
        this.progress = progressBar;
        this.container = relativeLayout2;
        this.tvHint = canvasTextView;
        this.tvMiddle = canvasTextView2;
        this.tvDone = canvasTextView3;
        this.viewForeground = view;
    }

    @NonNull
    public static ProgressLoadingBinding bind(@NonNull View view) {
        int n;
        // Each lookup stores its ID in n first, so a null result leaves n naming that view. For
        // example, a layout with the icon and ProgressBar but no loadingTitle produces a message
        // ending in the resource name of loadingTitle.
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n = ViewIds.loadingIcon);
        if (imageView != null) {
            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, n = ViewIds.progressBar);
            if (progressBar != null) {
                // The root is cast after the icon and ProgressBar are found but before the text
                // views, so a root that is not a RelativeLayout throws ClassCastException whenever
                // those two are present, even if later children are missing.
                RelativeLayout relativeLayout = (RelativeLayout)view;
                CanvasTextView canvasTextView = (CanvasTextView)ViewBindings.findChildViewById(view, n = ViewIds.loadingTitle);
                if (canvasTextView != null) {
                    CanvasTextView canvasTextView2 = (CanvasTextView)ViewBindings.findChildViewById(view, n = ViewIds.loadingSubtitle);
                    if (canvasTextView2 != null) {
                        CanvasTextView canvasTextView3 = (CanvasTextView)ViewBindings.findChildViewById(view, n = ViewIds.loadingFooter);
                        if (canvasTextView3 != null) {
                            View view2;
                            View view3 = view2 = ViewBindings.findChildViewById(view, n = ViewIds.divider);
                            if (view2 != null) {
                                return new ProgressLoadingBinding(relativeLayout, imageView, progressBar, relativeLayout, canvasTextView, canvasTextView2, canvasTextView3, view3);
                            }
                            String string = view.getResources().getResourceName(n);
                            throw new NullPointerException("Missing required view with ID: ".concat(string));
                        }
                        String string = view.getResources().getResourceName(n);
                        throw new NullPointerException("Missing required view with ID: ".concat(string));
                    }
                    String string = view.getResources().getResourceName(n);
                    throw new NullPointerException("Missing required view with ID: ".concat(string));
                }
                String string = view.getResources().getResourceName(n);
                throw new NullPointerException("Missing required view with ID: ".concat(string));
            }
            String string = view.getResources().getResourceName(n);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @NonNull
    public static ProgressLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // With attachToRoot false, the parent only supplies layout parameters; the view joins
        // viewGroup only when bl is true, which requires viewGroup to be non-null.
        View view = layoutInflater.inflate(BindingIds.progressLoading, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ProgressLoadingBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
