/*
 * Binds a password input under a ConstraintLayout root: a PasswordEditTextHelper, two ImageViews,
 * a LinearLayout holding the toggle, and a caption label. bind resolves the five children in order
 * and throws a NullPointerException naming the first absent ID. inflate creates the passwordInput
 * layout, attaches it when asked, and calls bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

import com.mivaria.canvascore.inputs.PasswordEditTextHelper;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PasswordInputBinding
implements ViewBinding {
    @NonNull
    public final PasswordEditTextHelper passwordField;
    /**
     * showIcon is filled from trailingIcon, the same ID that InputFormBinding binds as thirdIcon
     * and EditTextFormBinding binds as ivClear.
     */
    @NonNull
    public final ImageView showIcon;
    /**
     * hideIcon is filled from passwordToggleIcon and label from captionText, so the field names do
     * not match the IDs.
     */
    @NonNull
    public final ImageView hideIcon;
    @NonNull
    public final LinearLayout toggleContainer;
    @NonNull
    public final CanvasTextView label;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both ImageView parameters share a type, so their order alone decides which becomes showIcon
     * and which becomes hideIcon; bind passes trailingIcon first.
     */
    private PasswordInputBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PasswordEditTextHelper passwordEditTextHelper, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull CanvasTextView canvasTextView) {
        this.rootView = constraintLayout;
        this.passwordField = passwordEditTextHelper;
        this.showIcon = imageView;
        this.hideIcon = imageView2;
        this.toggleContainer = linearLayout;
        this.label = canvasTextView;
    }

    @NonNull
    public static PasswordInputBinding bind(@NonNull View view) {
        int n;
        // n is set on each lookup. For example, if passwordEditTextHelper, trailingIcon and
        // passwordToggleIcon are found but toggleContainer is not, the exception names
        // toggleContainer, and captionText is never searched.
        PasswordEditTextHelper passwordEditTextHelper = (PasswordEditTextHelper)ViewBindings.findChildViewById(view, n = ViewIds.passwordEditTextHelper);
        if (passwordEditTextHelper != null) {
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n = ViewIds.trailingIcon);
            if (imageView != null) {
                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, n = ViewIds.passwordToggleIcon);
                if (imageView2 != null) {
                    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, n = ViewIds.toggleContainer);
                    if (linearLayout != null) {
                        CanvasTextView canvasTextView;
                        CanvasTextView canvasTextView2 = canvasTextView = (CanvasTextView)ViewBindings.findChildViewById(view, n = ViewIds.captionText);
                        if (canvasTextView != null) {
                            // The root is cast only after all five children are found; a root of
                            // another type then throws ClassCastException.
                            return new PasswordInputBinding((ConstraintLayout)view, passwordEditTextHelper, imageView, imageView2, linearLayout, canvasTextView2);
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
    public static PasswordInputBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // With attachToRoot false, the parent only supplies layout parameters; the view is added
        // when bl is true, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(BindingIds.passwordInput, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return PasswordInputBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
