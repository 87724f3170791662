/*
 * Binds an ImageView and a TextSwitcher under a RelativeLayout root and exposes the root a second
 * time as container. inflate creates the textSwitcherItem layout, attaches it when asked, and
 * passes it to bind. bind throws a NullPointerException naming switcherImage or textSwitcher,
 * whichever is absent first.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

public final class TextSwitcherBinding
implements ViewBinding {
    /**
     * container and the private rootView hold the same RelativeLayout, because bind passes the
     * root for both.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextSwitcher switcher;
    @NonNull
    private final RelativeLayout rootView;

    private TextSwitcherBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull TextSwitcher textSwitcher) {
        this.rootView = relativeLayout;
        this.image = imageView;
        this.container = relativeLayout2;
        this.switcher = textSwitcher;
    }

    @NonNull
    public static TextSwitcherBinding bind(@NonNull View view) {
        int n;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n = ViewIds.switcherImage);
        if (imageView != null) {
            // The root is cast between the two lookups, so a root that is not a RelativeLayout
            // fails with ClassCastException once switcherImage is found, before textSwitcher is
            // searched.
            RelativeLayout relativeLayout = (RelativeLayout)view;
            TextSwitcher textSwitcher = (TextSwitcher)ViewBindings.findChildViewById(view, n = ViewIds.textSwitcher);
            if (textSwitcher != null) {
                return new TextSwitcherBinding(relativeLayout, imageView, relativeLayout, textSwitcher);
            }
            String string = view.getResources().getResourceName(n);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @NonNull
    public static TextSwitcherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // The parent supplies layout parameters only; the view is added when bl is true, which
        // requires viewGroup to be non-null.
        View view = layoutInflater.inflate(BindingIds.textSwitcherItem, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return TextSwitcherBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
