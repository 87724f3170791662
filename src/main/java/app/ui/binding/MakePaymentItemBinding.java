/*
 * Binds a payment list item whose root is a RelativeLayout that holds a single title view. inflate
 * builds the layout, optionally attaches it to a parent and calls bind. bind takes the root as the
 * item layout and looks up only the title, throwing a NullPointerException that names the title id
 * if the title is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MakePaymentItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final CanvasTextView itemTitle;

    @NonNull
    public static MakePaymentItemBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            // The item layout is the root itself, cast rather than looked up, so itemLayout and
            // getRoot return the same object. A root that is not a RelativeLayout throws
            // ClassCastException here before any lookup.
            RelativeLayout itemLayout = (RelativeLayout) root;
            // This is the only lookup, so it is the only id the error path can ever report.
            id = ViewIds.make_payment_item_title;
            CanvasTextView itemTitle = ViewBindings.findChildViewById(root, id);
            if (itemTitle == null) {
                break missingId;
            }

            return new MakePaymentItemBinding((RelativeLayout) root, itemLayout, itemTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MakePaymentItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only provides layout parameters.
        android.view.View root = inflater.inflate(R.layout.view_make_payment_item_component, parent,
                false);
        // The attachToParent flag set to true requires a non-null parent for this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private MakePaymentItemBinding(@NonNull RelativeLayout rootView,
                                   @NonNull RelativeLayout itemLayout, @NonNull CanvasTextView itemTitle) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
