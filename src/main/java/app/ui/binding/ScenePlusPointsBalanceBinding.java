/*
 * Binds the points balance layout, giving typed access to its account title and its points balance
 * text. inflate creates the view from its layout resource and calls bind. bind finds both texts by
 * id and throws naming the first one absent; otherwise it wraps them with the root. The root
 * ConstraintLayout is exposed twice, through getRoot and through constraintRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

@SuppressWarnings("ConstantConditions")
public final class ScenePlusPointsBalanceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CanvasTextView accountPointsBalance;
    @NonNull
    public final CanvasTextView accountTitle;
    /**
     * This is the same object as rootView; bind takes both from one view, so a change made through
     * either affects the same layout.
     */
    @NonNull
    public final ConstraintLayout constraintRoot;

    private ScenePlusPointsBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull
    CanvasTextView accountPointsBalance,
        @NonNull CanvasTextView accountTitle,
        @NonNull ConstraintLayout constraintRoot) {
        this.rootView = rootView;
        this.accountPointsBalance = accountPointsBalance;
        this.accountTitle = accountTitle;
        this.constraintRoot = constraintRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScenePlusPointsBalanceBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the exception.
        int id;
        // Only two children are looked up. If both are missing, id still holds
        // account_points_balance when the block breaks, so only that id is named.
        missingId:
        {
            id = R.ViewIds.account_points_balance;
            CanvasTextView accountPointsBalance = ViewBindings.findChildViewById(rootView, id);
            if (accountPointsBalance == null) {
                break missingId;
            }

            id = R.ViewIds.account_title;
            CanvasTextView accountTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountTitle == null) {
                break missingId;
            }

            // Needs no lookup or null check because it is the root passed in. The cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

            return new ScenePlusPointsBalanceBinding((ConstraintLayout) rootView,
                accountPointsBalance,
                accountTitle, constraintRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScenePlusPointsBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent only when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_scene_plus_points_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
