/*
 * Binds an input form under a ConstraintLayout root that nests a second ConstraintLayout, an
 * EditTextHelper, a FlexboxLayout, three ImageViews, an InputErrorView and two CanvasTextViews.
 * bind looks up the nine children one after another and aborts with a NullPointerException that
 * names the first absent ID. It builds the binding only when every lookup succeeds. inflate
 * creates the inputForm layout, attaches it when asked, and then calls bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.google.android.flexbox.FlexboxLayout;
import com.mivaria.canvascore.inputs.EditTextHelper;
import com.mivaria.canvascore.inputs.InputErrorView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class InputFormBinding
implements ViewBinding {
    /**
     * contentLayout is a child found by ID and is a different view from the root; the root itself
     * is reachable only through getRoot.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditTextHelper input;
    @NonNull
    public final FlexboxLayout flexLayout;
    /**
     * The icon fields are numbered by position: firstIcon is startIcon, secondIcon is middleIcon
     * and thirdIcon is trailingIcon.
     */
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final InputErrorView errorView;
    /**
     * titleText is filled from labelText and subtitleText from captionText.
     */
    @NonNull
    public final CanvasTextView titleText;
    @NonNull
    public final CanvasTextView subtitleText;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The first two parameters are both ConstraintLayouts: the first becomes rootView and the
     * second contentLayout, so swapping them at the call site would still compile but would
     * exchange the two fields.
     */
    private InputFormBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull EditTextHelper editTextHelper, @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull InputErrorView inputErrorView, @NonNull CanvasTextView canvasTextView, @NonNull CanvasTextView canvasTextView2) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.input = editTextHelper;
        this.flexLayout = flexboxLayout;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.errorView = inputErrorView;
        this.titleText = canvasTextView;
        this.subtitleText = canvasTextView2;
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View view) {
        int n;
        // Each lookup writes its ID into n before the result is tested, so n always holds the ID
        // of the view that came back null. For example, if contentLayout through trailingIcon are
        // present but inputError is not, the message names inputError, and the two text views are
        // never searched.
        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, n = ViewIds.contentLayout);
        if (constraintLayout != null) {
            EditTextHelper editTextHelper = (EditTextHelper)ViewBindings.findChildViewById(view, n = ViewIds.inputEditTextHelper);
            if (editTextHelper != null) {
                FlexboxLayout flexboxLayout = (FlexboxLayout)ViewBindings.findChildViewById(view, n = ViewIds.inputFlexbox);
                if (flexboxLayout != null) {
                    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n = ViewIds.startIcon);
                    if (imageView != null) {
                        ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, n = ViewIds.middleIcon);
                        if (imageView2 != null) {
                            ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, n = ViewIds.trailingIcon);
                            if (imageView3 != null) {
                                InputErrorView inputErrorView = (InputErrorView)ViewBindings.findChildViewById(view, n = ViewIds.inputError);
                                if (inputErrorView != null) {
                                    CanvasTextView canvasTextView = (CanvasTextView)ViewBindings.findChildViewById(view, n = ViewIds.labelText);
                                    if (canvasTextView != null) {
                                        CanvasTextView canvasTextView2;
                                        CanvasTextView canvasTextView3 = canvasTextView2 = (CanvasTextView)ViewBindings.findChildViewById(view, n = ViewIds.captionText);
                                        if (canvasTextView2 != null) {
                                            // The root cast runs last, after every child was
                                            // found, so a root that is not a ConstraintLayout
                                            // surfaces here as ClassCastException instead of a
                                            // missing-view message.
                                            return new InputFormBinding((ConstraintLayout)view, constraintLayout, editTextHelper, flexboxLayout, imageView, imageView2, imageView3, inputErrorView, canvasTextView, canvasTextView3);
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
                String string = view.getResources().getResourceName(n);
                throw new NullPointerException("Missing required view with ID: ".concat(string));
            }
            String string = view.getResources().getResourceName(n);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
        // Reached when contentLayout itself is missing; n then holds contentLayout.
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // The parent is passed only for layout parameters; with attachToRoot false, the view is
        // added to viewGroup only when bl is true, and viewGroup must then be non-null.
        View view = layoutInflater.inflate(BindingIds.inputForm, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return InputFormBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the outer ConstraintLayout that bind received, not contentLayout.
        return this.rootView;
    }
}
