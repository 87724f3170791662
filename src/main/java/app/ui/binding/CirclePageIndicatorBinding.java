/*
 * Collects the three indicator images of the circle page indicator layout into one typed object.
 * inflate places the layout's views directly into a required parent and binds that parent, so the
 * parent is the root. bind finds the first, second and third indicator in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

/**
 * A view binding for the {@link R.layout#view_circle_page_indicator} layout.
 * Use the {@link #inflate(LayoutInflater, ViewGroup)} method to create a new instance.
 */
public final class CirclePageIndicatorBinding implements ViewBinding {

    /**
     * The parent the indicators were inflated into, or the view given to bind; no view of this
     * layout itself is the root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView firstIndicator;

    @NonNull
    public final ImageView secondIndicator;

    @NonNull
    public final ImageView thirdIndicator;

    private CirclePageIndicatorBinding(
            @NonNull View rootView,
            @NonNull ImageView firstIndicator,
            @NonNull ImageView secondIndicator,
            @NonNull ImageView thirdIndicator
    ) {
        this.rootView = rootView;
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        this.thirdIndicator = thirdIndicator;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CirclePageIndicatorBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run first to third; a missing second indicator, for example, breaks out with id
        // still set to circle_page_indicator_second, and that name is what the exception reports.
        missingId: {
            id = R.ViewIds.circle_page_indicator_first;
            ImageView firstIndicator = ViewBindings.findChildViewById(rootView, id);
            if (firstIndicator == null) {
                break missingId;
            }

            id = R.ViewIds.circle_page_indicator_second;
            ImageView secondIndicator = ViewBindings.findChildViewById(rootView, id);
            if (secondIndicator == null) {
                break missingId;
            }

            id = R.ViewIds.circle_page_indicator_third;
            ImageView thirdIndicator = ViewBindings.findChildViewById(rootView, id);
            if (thirdIndicator == null) {
                break missingId;
            }

            return new CirclePageIndicatorBinding(rootView, firstIndicator, secondIndicator, thirdIndicator);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CirclePageIndicatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A parent is required because the layout's views are added straight into it, and it is
        // the view later handed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_circle_page_indicator, parent);
        // bind receives parent rather than a new view, because the layout contributes no single
        // root of its own.
        return bind(parent);
    }

}
