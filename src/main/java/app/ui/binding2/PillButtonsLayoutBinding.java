/*
 * Binds a layout whose root is a FrameLayout containing eight required children of button, flexbox
 * and text types. inflate builds the tree detached, optionally adds it to a parent, then calls
 * bind. bind searches for the children in a fixed order and either returns a binding holding all
 * of them or throws a NullPointerException naming the first absent id. The root is cast to
 * FrameLayout only once every child has been found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.google.android.flexbox.FlexboxLayout;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.canvascore.buttons.TextButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PillButtonsLayoutBinding implements ViewBinding {

    /**
     * Held only for getRoot; it is the view that was passed to bind.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final PillButton pillButton;

    @NonNull
    public final CanvasButton firstButton;

    @NonNull
    public final CanvasButton secondButton;

    @NonNull
    public final TextButton textButton;

    @NonNull
    public final FlexboxLayout flexLayout1;

    @NonNull
    public final FlexboxLayout flexLayout2;

    @NonNull
    public final CanvasTextView textView1;

    @NonNull
    public final CanvasTextView textView2;

    private PillButtonsLayoutBinding(
        @NonNull FrameLayout frameLayout,
        @NonNull PillButton pillButton,
        @NonNull CanvasButton firstButton,
        @NonNull CanvasButton secondButton,
        @NonNull TextButton textButton,
        @NonNull FlexboxLayout flexLayout1,
        @NonNull FlexboxLayout flexLayout2,
        @NonNull CanvasTextView textView1,
        @NonNull CanvasTextView textView2
    ) {
        this.rootLayout = frameLayout;
        this.pillButton = pillButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.textButton = textButton;
        this.flexLayout1 = flexLayout1;
        this.flexLayout2 = flexLayout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    public static PillButtonsLayoutBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so at the throw it names the child whose lookup
        // returned null; e.g. with pillButton, both canvas buttons and textButton present but
        // flexLayout1 absent, the nested checks stop there and id equals ViewIds.flexLayout1.
        int id = ViewIds.pillButton;
        PillButton pillButton = (PillButton) ViewBindings.findChildViewById(view, id);
        if (pillButton != null) {
            id = ViewIds.firstButton;
            CanvasButton firstButton = (CanvasButton) ViewBindings.findChildViewById(view, id);
            if (firstButton != null) {
                id = ViewIds.secondButton;
                CanvasButton secondButton = (CanvasButton) ViewBindings.findChildViewById(view, id);
                if (secondButton != null) {
                    id = ViewIds.textButton;
                    TextButton textButton = (TextButton) ViewBindings.findChildViewById(view, id);
                    if (textButton != null) {
                        id = ViewIds.flexLayout1;
                        FlexboxLayout flexLayout1 = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
                        if (flexLayout1 != null) {
                            id = ViewIds.flexLayout2;
                            FlexboxLayout flexLayout2 = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
                            if (flexLayout2 != null) {
                                // textView1 is found by ViewIds.pillButtonsTextView, while
                                // textView2 uses ViewIds.textView, the same id
                                // ItemImageTextBinding uses for its text view.
                                id = ViewIds.pillButtonsTextView;
                                CanvasTextView textView1 = (CanvasTextView) ViewBindings.findChildViewById(view, id);
                                if (textView1 != null) {
                                    id = ViewIds.textView;
                                    CanvasTextView textView2 = (CanvasTextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        // The root is cast here, after all lookups, so a root that
                                        // is not a FrameLayout throws ClassCastException only when
                                        // every child exists.
                                        return new PillButtonsLayoutBinding(
                                            (FrameLayout) view,
                                            pillButton,
                                            firstButton,
                                            secondButton,
                                            textButton,
                                            flexLayout1,
                                            flexLayout2,
                                            textView1,
                                            textView2
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here; getResourceName maps the id to its resource name for the
        // message and throws Resources.NotFoundException if the id has none.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PillButtonsLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params. When attachToParent is true
        // the view is added explicitly, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(BindingIds.pillButtonsLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a missing child throws after the view has been
        // added to viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
