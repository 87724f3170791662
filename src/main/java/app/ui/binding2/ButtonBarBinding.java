/*
 * Holds typed references to the four required children of the button bar layout, an icon, a label
 * and two text buttons, under a RelativeLayout root. Callers either use inflate, which creates the
 * view and then calls bind, or pass an already inflated view to bind directly. bind looks up each
 * child in a fixed order and stops at the first one that is absent, so a binding object only
 * exists with every field set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.mivaria.canvascore.buttons.TextButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ButtonBarBinding
implements ViewBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final CanvasTextView label;
    @NonNull
    public final TextButton primaryButton;
    @NonNull
    public final TextButton secondaryButton;
    @NonNull
    private final RelativeLayout rootView;

    private ButtonBarBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull CanvasTextView canvasTextView, @NonNull TextButton textButton, @NonNull TextButton textButton2) {
        this.rootView = relativeLayout;
        this.icon = appCompatImageView;
        this.label = canvasTextView;
        this.primaryButton = textButton;
        this.secondaryButton = textButton2;
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View view) {
        int n;
        // n is reassigned on every lookup, so when a lookup returns null it still holds the ID
        // just searched, and the exception below names exactly that missing view. For example, if
        // barIcon and barLabel are found but primaryButton is not, the message ends with the
        // resource name of primaryButton, and secondaryButton is never looked up.
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, n = ViewIds.barIcon);
        if (appCompatImageView != null) {
            CanvasTextView canvasTextView = (CanvasTextView)ViewBindings.findChildViewById(view, n = ViewIds.barLabel);
            if (canvasTextView != null) {
                TextButton textButton = (TextButton)ViewBindings.findChildViewById(view, n = ViewIds.primaryButton);
                if (textButton != null) {
                    TextButton textButton2;
                    TextButton textButton3 = textButton2 = (TextButton)ViewBindings.findChildViewById(view, n = ViewIds.secondaryButton);
                    if (textButton2 != null) {
                        // The cast requires the view passed to bind to be a RelativeLayout; any
                        // other root type throws ClassCastException here, after all four children
                        // were found.
                        return new ButtonBarBinding((RelativeLayout)view, appCompatImageView, canvasTextView, textButton, textButton3);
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
    public static ButtonBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // Inflating with attachToRoot false still lets the parent supply layout parameters; the
        // view is added by hand only when bl is true, and in that case viewGroup must not be null.
        View view = layoutInflater.inflate(BindingIds.buttonBar, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ButtonBarBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
