/*
 * Binds the views of a field layout with a title, a selected item, a chevron image, an error
 * component and a divider. inflate inflates detached, optionally adds the tree to a parent, then
 * calls bind. bind finds the five children by id in a fixed order and passes them to the private
 * constructor, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.ui.InputErrorComponent;

public final class WuContactListFieldBinding implements ViewBinding {
    @NonNull

    public final ImageView chevron;
    @NonNull

    public final View divider;
    @NonNull

    public final InputErrorComponent errorMessage;
    @NonNull

    public final CanvasTextView selectedItem;
    @NonNull

    public final CanvasTextView title;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * selectedItem and title are both CanvasTextView, and only the argument order in bind
     * separates them. Reordering compiles but swaps which text view each field refers to.
     */
    private WuContactListFieldBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull InputErrorComponent inputErrorComponent, @NonNull CanvasTextView canvasTextView, @NonNull CanvasTextView canvasTextView2, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.divider = view;
        this.errorMessage = inputErrorComponent;
        this.selectedItem = canvasTextView;
        this.title = canvasTextView2;
        this.chevron = imageView;
    }

    /**
     * The lookup order is divider, error message, selected item, title, chevron, and i follows it.
     * A layout lacking only the chevron therefore reports wu_contact_list_title_chevron.
     */
    @NonNull

    public static WuContactListFieldBinding bind(@NonNull View view) {
        int i = R.id.wu_contact_list_divider;
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.wu_contact_list_error_message;
            InputErrorComponent inputErrorComponent = (InputErrorComponent) ViewBindings.findChildViewById(view, i);
            if (inputErrorComponent != null) {
                i = R.id.wu_contact_list_selected_item;
                CanvasTextView canvasTextView = (CanvasTextView) ViewBindings.findChildViewById(view, i);
                if (canvasTextView != null) {
                    i = R.id.wu_contact_list_title;
                    CanvasTextView canvasTextView2 = (CanvasTextView) ViewBindings.findChildViewById(view, i);
                    if (canvasTextView2 != null) {
                        i = R.id.wu_contact_list_title_chevron;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            // The root must be a ConstraintLayout for this cast to succeed;
                            // otherwise a ClassCastException is thrown instead of the missing-view
                            // exception.
                            return new WuContactListFieldBinding((ConstraintLayout) view, findChildViewById, inputErrorComponent, canvasTextView, canvasTextView2, imageView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull

    public static WuContactListFieldBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if any, only provides layout params. attachToParent controls attaching, and attachToParent true with a
        // null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.view_wu_list_field, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Any addView has already happened before bind, so a failed lookup leaves the view
        // attached to viewGroup.
        return bind(inflate);
    }

    /**
     * Returns the same ConstraintLayout that bind received, typed narrowly for callers.
     */
    @Override
    @NonNull

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
