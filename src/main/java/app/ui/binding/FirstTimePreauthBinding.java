/*
 * Wraps a relative-layout screen made of a header container, three images, a scroll view and a
 * view stub, with a public final field for each. inflate builds the layout without attaching it,
 * optionally adds it to parent, and passes the result to bind. bind resolves all six children in a
 * fixed order and either returns a fully populated binding or throws, naming the first missing ID.
 * No state is kept beyond the references taken at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

public final class FirstTimePreauthBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ScrollView contentScroll;

    /**
     * This is the stub as found at bind time; a ViewStub removes itself from its parent when it
     * inflates, so this reference does not point to the content it inflates.
     */
    @NonNull
    public final ViewStub firstTimeContentStub;

    @NonNull
    public final RelativeLayout firstTimeHeaderContainer;

    @NonNull
    public final ImageView helpCenter;

    @NonNull
    public final ImageView scotiaLogo;

    @NonNull
    public final ImageView visual;

    private FirstTimePreauthBinding(@NonNull RelativeLayout rootView,
                                    @NonNull ScrollView contentScroll, @NonNull ViewStub firstTimeContentStub,
                                    @NonNull RelativeLayout firstTimeHeaderContainer,
                                    @NonNull ImageView helpCenter, @NonNull ImageView scotiaLogo,
                                    @NonNull ImageView visual) {
        this.rootView = rootView;
        this.contentScroll = contentScroll;
        this.firstTimeContentStub = firstTimeContentStub;
        this.firstTimeHeaderContainer = firstTimeHeaderContainer;
        this.helpCenter = helpCenter;
        this.scotiaLogo = scotiaLogo;
        this.visual = visual;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FirstTimePreauthBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the inflated root, which is what bind
        // expects to receive.
        View root = inflater.inflate(R.layout.base_first_time_preauth, parent, false);
        if (attachToParent) {
            // parent is nullable, but this call needs it to be non-null whenever attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FirstTimePreauthBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.first_time_content_scroll;
            ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.first_time_content_stub;
            // The stub is looked up like any other child, so bind expects it still in place, that
            // is, called before the stub has inflated and removed itself.
            ViewStub firstTimeContentStub = ViewBindings.findChildViewById(rootView, id);
            if (firstTimeContentStub == null) {
                break missingId;
            }

            id = R.id.first_time_header_container;
            RelativeLayout firstTimeHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstTimeHeaderContainer == null) {
                break missingId;
            }

            id = R.id.first_time_help_center;
            ImageView helpCenter = ViewBindings.findChildViewById(rootView, id);
            if (helpCenter == null) {
                break missingId;
            }

            id = R.id.first_time_scotia_logo;
            ImageView scotiaLogo = ViewBindings.findChildViewById(rootView, id);
            if (scotiaLogo == null) {
                break missingId;
            }

            id = R.id.first_time_visual;
            ImageView visual = ViewBindings.findChildViewById(rootView, id);
            if (visual == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a RelativeLayout throws
            // ClassCastException here instead of the missing-view exception.
            return new FirstTimePreauthBinding((RelativeLayout) rootView, contentScroll,
                    firstTimeContentStub, firstTimeHeaderContainer, helpCenter,
                    scotiaLogo, visual);
        }
        // id still holds the ID whose lookup failed, because each assignment precedes its check
        // and the break skips every later one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
