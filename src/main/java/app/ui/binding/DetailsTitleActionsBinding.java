/*
 * Binds a constraint-layout row that holds an icon and a text view, either by inflating its layout
 * through inflate or by wrapping an existing view through bind. Both required children are
 * resolved once in bind, which throws with the resource name of the first one missing. Later code
 * can therefore use the two public fields without null checks.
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

public final class DetailsTitleActionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView detailsTitleActionsIcon;

    @NonNull
    public final CanvasTextView detailsTitleActionsText;

    private DetailsTitleActionsBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView detailsTitleActionsIcon,
                                       @NonNull CanvasTextView detailsTitleActionsText) {
        this.rootView = rootView;
        this.detailsTitleActionsIcon = detailsTitleActionsIcon;
        this.detailsTitleActionsText = detailsTitleActionsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsTitleActionsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the call return the inflated view itself rather than parent; parent
        // only supplies layout parameters here.
        View root = inflater.inflate(R.layout.view_details_title_actions, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps the returned root the inflated layout; a null parent with
            // attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsTitleActionsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.details_title_actions_icon;
            // The lookup searches below rootView, not rootView itself, and returns null rather
            // than throwing when nothing matches.
            ImageView detailsTitleActionsIcon = ViewBindings.findChildViewById(rootView, id);
            if (detailsTitleActionsIcon == null) {
                break missingId;
            }

            id = R.id.details_title_actions_text;
            CanvasTextView detailsTitleActionsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsTitleActionsText == null) {
                break missingId;
            }

            return new DetailsTitleActionsBinding((ConstraintLayout) rootView,
                    detailsTitleActionsIcon, detailsTitleActionsText);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // shows which child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
