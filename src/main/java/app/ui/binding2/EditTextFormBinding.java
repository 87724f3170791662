/*
 * Binds an input form laid out in a ConstraintLayout: an EditTextHelper, a FlexboxLayout, three
 * ImageViews and three CanvasTextViews. bind resolves the eight children one at a time in a fixed
 * order. It either builds the binding with every field set or throws a NullPointerException naming
 * the first ID that was absent. inflate creates the view from the editTextForm layout, attaches it
 * if asked, and delegates to bind.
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
import com.mivaria.canvascore.views.CanvasTextView;

public final class EditTextFormBinding
implements ViewBinding {
    @NonNull
    public final CanvasTextView tvSubtitle;
    @NonNull
    public final FlexboxLayout flexLayout;
    @NonNull
    public final EditTextHelper etInput;
    @NonNull
    public final CanvasTextView tvDisplayText;
    /**
     * ivIcon comes from leftIcon and ivRightDrawable from rightIcon; both are required, so a
     * layout variant without either one cannot be bound.
     */
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivRightDrawable;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final CanvasTextView tvTitle;
    /**
     * Kept private; callers reach it only through getRoot, which narrows the ViewBinding return
     * type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters run helper, flexbox, left, right and clear icon, then title, display text, subtitle.
     * Swapping two same-typed arguments still compiles but mislabels the fields.
     */
    private EditTextFormBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EditTextHelper editTextHelper, @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull CanvasTextView canvasTextView, @NonNull CanvasTextView canvasTextView2, @NonNull CanvasTextView canvasTextView3) {
        this.rootView = constraintLayout;
        this.etInput = editTextHelper;
        this.flexLayout = flexboxLayout;
        this.ivIcon = imageView;
        this.ivRightDrawable = imageView2;
        this.ivClear = imageView3;
        this.tvTitle = canvasTextView;
        this.tvDisplayText = canvasTextView2;
        this.tvSubtitle = canvasTextView3;
    }

    @NonNull
    public static EditTextFormBinding bind(@NonNull View view) {
        int n;
        // Each lookup assigns its ID to n before the null test, so n always names the view that
        // was just missing. For example, with editTextHelper, formFlexbox and leftIcon present but
        // rightIcon absent, the message carries the resource name of rightIcon, and the remaining
        // four IDs are never searched.
        EditTextHelper editTextHelper = (EditTextHelper)ViewBindings.findChildViewById(view, n = ViewIds.editTextHelper);
        if (editTextHelper != null) {
            FlexboxLayout flexboxLayout = (FlexboxLayout)ViewBindings.findChildViewById(view, n = ViewIds.formFlexbox);
            if (flexboxLayout != null) {
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n = ViewIds.leftIcon);
                if (imageView != null) {
                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, n = ViewIds.rightIcon);
                    if (imageView2 != null) {
                        // trailingIcon is stored as ivClear.
                        ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, n = ViewIds.trailingIcon);
                        if (imageView3 != null) {
                            // Field names differ from IDs: headerText becomes tvTitle, labelText
                            // becomes tvDisplayText, and captionText becomes tvSubtitle.
                            CanvasTextView canvasTextView = (CanvasTextView)ViewBindings.findChildViewById(view, n = ViewIds.headerText);
                            if (canvasTextView != null) {
                                CanvasTextView canvasTextView2 = (CanvasTextView)ViewBindings.findChildViewById(view, n = ViewIds.labelText);
                                if (canvasTextView2 != null) {
                                    CanvasTextView canvasTextView3 = (CanvasTextView)ViewBindings.findChildViewById(view, n = ViewIds.captionText);
                                    if (canvasTextView3 != null) {
                                        // The root cast happens only after all eight children are
                                        // found; a root that is not a ConstraintLayout then fails
                                        // with ClassCastException rather than with the
                                        // missing-view message.
                                        return new EditTextFormBinding((ConstraintLayout)view, editTextHelper, flexboxLayout, imageView, imageView2, imageView3, canvasTextView, canvasTextView2, canvasTextView3);
                                    }
                                    // getResourceName turns the integer ID into its full
                                    // package:type/entry name for the message; an ID it cannot
                                    // resolve would raise Resources.NotFoundException instead.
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

    @NonNull
    public static EditTextFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // Passing viewGroup while attachToRoot is false lets the parent supply layout parameters
        // without adding the view; it is added afterwards only when bl is true, so viewGroup may
        // be null only when bl is false.
        View view = layoutInflater.inflate(BindingIds.editTextForm, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return EditTextFormBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
