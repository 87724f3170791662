/*
 * Wraps an onboarding layout whose only required child is a FeatureOnboardingComponent under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. If that child is absent,
 * bind throws a NullPointerException naming its id. Otherwise it casts the root and builds the
 * holder.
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
import com.mivaria.nova.common.ui.FeatureOnboardingComponent;

/**
 * ViewBinding for the fragment_dmm_onboarding layout.
 */
public final class ZalroNoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FeatureOnboardingComponent onboardingComponent;

    private ZalroNoBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FeatureOnboardingComponent onboardingComponent
    ) {
        this.rootLayout = rootLayout;
        this.onboardingComponent = onboardingComponent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ZalroNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent. When attachToParent is true, parent must
        // be non-null since addView is called on it.
        android.view.View root = inflater.inflate(R.layout.fragment_dmm_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZalroNoBinding bind(@NonNull View view) {
        int id;
        id = R.id.on_boarding_component;
        // Searches only the root's descendants. A match of another class throws ClassCastException
        // at this assignment.
        FeatureOnboardingComponent onboardingComponent = ViewBindings.findChildViewById(view, id);
        if (onboardingComponent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast fails with ClassCastException if the root is not a ConstraintLayout.
        return new ZalroNoBinding(
            (ConstraintLayout)view,
            onboardingComponent
        );
    }
}
