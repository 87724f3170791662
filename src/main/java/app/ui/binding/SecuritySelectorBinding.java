/*
 * Binds the views of a layout whose children are inflated straight into a caller-supplied parent.
 * inflate adds the layout's views to that parent and then runs bind on the parent itself, which
 * becomes the binding's root. bind looks up nine child views in a fixed order and throws on the
 * first one missing. There is no detached inflate and no attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Built only by bind through the private constructor, so every field holds a view found by id.
 */
public final class SecuritySelectorBinding implements ViewBinding {
    @NonNull

    public final FrameLayout dividerItem;
    @NonNull

    public final View dividerItemLine;
    @NonNull

    public final FrameLayout dividerTitle;
    @NonNull

    public final View dividerTitleLine;
    @NonNull

    public final CanvasTextView hintText;
    @NonNull

    public final LinearLayout inlineErrorContainer;
    @NonNull

    public final CanvasEditText inputField;
    @NonNull

    public final RelativeLayout mainContainer;
    @NonNull

    public final CanvasTextView titleText;
    /**
     * Typed as plain View because bind accepts any view and never casts it; after inflate this is
     * the parent ViewGroup, not a view from the layout.
     */
    @NonNull
    private final View rootView;

    /**
     * The two View, two FrameLayout and two CanvasTextView parameters pair up by type, so argument
     * order in bind alone decides which divider or text view each id lands in.
     */
    private SecuritySelectorBinding(@NonNull View view, @NonNull FrameLayout frameLayout, @NonNull View view2, @NonNull FrameLayout frameLayout2, @NonNull View view3, @NonNull CanvasTextView canvasTextView, @NonNull LinearLayout linearLayout, @NonNull CanvasEditText canvasEditText, @NonNull RelativeLayout relativeLayout, @NonNull CanvasTextView canvasTextView2) {
        this.rootView = view;
        this.dividerItem = frameLayout;
        this.dividerItemLine = view2;
        this.dividerTitle = frameLayout2;
        this.dividerTitleLine = view3;
        this.hintText = canvasTextView;
        this.inlineErrorContainer = linearLayout;
        this.inputField = canvasEditText;
        this.mainContainer = relativeLayout;
        this.titleText = canvasTextView2;
    }

    /**
     * i carries the id of the lookup in progress, so the thrown message names the first missing
     * id. For example, with all but the title text present, it reports
     * security_selector_title_text.
     */
    @NonNull

    public static SecuritySelectorBinding bind(@NonNull View view) {
        int i = R.id.security_selector_divider_item;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.security_selector_divider_item_line;
            View findChildViewById = ViewBindings.findChildViewById(view, i);
            if (findChildViewById != null) {
                i = R.id.security_selector_divider_title;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout2 != null) {
                    i = R.id.security_selector_divider_title_line;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById2 != null) {
                        i = R.id.security_selector_hint_text;
                        CanvasTextView canvasTextView = (CanvasTextView) ViewBindings.findChildViewById(view, i);
                        if (canvasTextView != null) {
                            i = R.id.security_selector_inline_error_container;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = R.id.security_selector_input_field;
                                CanvasEditText canvasEditText = (CanvasEditText) ViewBindings.findChildViewById(view, i);
                                if (canvasEditText != null) {
                                    i = R.id.security_selector_main_container;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                    if (relativeLayout != null) {
                                        i = R.id.security_selector_title_text;
                                        CanvasTextView canvasTextView2 = (CanvasTextView) ViewBindings.findChildViewById(view, i);
                                        if (canvasTextView2 != null) {
                                            // view is not cast, so any View whose descendants hold
                                            // all nine ids binds successfully, including a parent
                                            // that holds these views among others.
                                            return new SecuritySelectorBinding(view, frameLayout, findChildViewById, frameLayout2, findChildViewById2, canvasTextView, linearLayout, canvasEditText, relativeLayout, canvasTextView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull

    public static SecuritySelectorBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches to viewGroup because a parent is given, so the
            // layout's views become its children. bind then searches viewGroup, not a returned
            // subtree.
            layoutInflater.inflate(R.layout.view_security_selector, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
