/*
 * Gives typed access to the business and personal balance components, the title bar and the shadow
 * header of the my-balances screen, whose root is a LinearLayout. inflate creates the layout's own
 * root, optionally adds it to parent, and passes that root to bind. bind looks up the four child
 * views in order. Only once all four are found does it cast the root to LinearLayout and build the
 * binding; otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.home.myaccounts.MyBalancesComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * A view binding for the {@link R.layout#fragment_my_balances} layout.
 * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} method to create a new instance.
 */
public final class MyBalancesBinding implements ViewBinding {

    /**
     * The layout's own root, held as a LinearLayout so getRoot can return that type without a cast
     * at call sites.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both balance fields share the type MyBalancesComponent, so only the IDs looked up tell them
     * apart; swapping them in the constructor call would still compile.
     */
    @NonNull
    public final MyBalancesComponent businessBalances;

    @NonNull
    public final MyBalancesComponent personalBalances;

    @NonNull
    public final TitleBarComponent toolbar;

    @NonNull
    public final View shadowHeader;

    private MyBalancesBinding(
            @NonNull LinearLayout rootView,
            @NonNull MyBalancesComponent businessBalances,
            @NonNull MyBalancesComponent personalBalances,
            @NonNull TitleBarComponent toolbar,
            @NonNull View shadowHeader
    ) {
        this.rootView = rootView;
        this.businessBalances = businessBalances;
        this.personalBalances = personalBalances;
        this.toolbar = toolbar;
        this.shadowHeader = shadowHeader;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyBalancesBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the exception can name the first view that
        // was not found.
        int id;
        missingId: {
            id = R.ViewIds.fragment_my_balances_business;
            MyBalancesComponent businessBalances = ViewBindings.findChildViewById(rootView, id);
            if (businessBalances == null) {
                break missingId;
            }

            id = R.ViewIds.fragment_my_balances_personal;
            MyBalancesComponent personalBalances = ViewBindings.findChildViewById(rootView, id);
            if (personalBalances == null) {
                break missingId;
            }

            id = R.ViewIds.fragment_my_balances_toolbar;
            TitleBarComponent toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Typed only as View, so whatever widget carries this ID is accepted.
            id = R.ViewIds.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind was given a view that is not a
            // LinearLayout; it happens last, so a missing child is reported first.
            return new MyBalancesBinding((LinearLayout) rootView, businessBalances, personalBalances, toolbar, shadowHeader);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MyBalancesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so root is the layout's own root rather
        // than parent; parent, if given, still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_my_balances, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
