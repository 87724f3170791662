/*
 * Binds a screen with a LinearLayout root holding a title bar, a full-page error component, a
 * shadow header, a tab layout and a view pager. inflate creates the root detached, adds it to
 * parent if asked, and passes it to bind. bind finds the title bar first and then the rest,
 * following the constructor's parameter order rather than the order the fields are declared in.
 * Any missing ID ends the search and is reported by name.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * A view binding for the {@link R.layout#fragment_western_union} layout.
 * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} method to create a new instance.
 */
public final class TorbeTiaBinding implements ViewBinding {

    /**
     * The layout's own LinearLayout root, returned by getRoot with that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are declared in a different order from the constructor's parameters, which put
     * titleBar right after rootView; only the constructor order matters when binding.
     */
    @NonNull
    public final GenericFullPageErrorComponent fullPageError;

    @NonNull
    public final View shadowHeader;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Looked up by fragment_wu_toolbar, the first lookup in bind, so a layout missing it reports
     * that ID before any other is checked.
     */
    @NonNull
    public final TitleBarComponent titleBar;

    @NonNull
    public final ViewPager viewPager;

    private TorbeTiaBinding(
            @NonNull LinearLayout rootView,
            @NonNull TitleBarComponent titleBar,
            @NonNull GenericFullPageErrorComponent fullPageError,
            @NonNull View shadowHeader,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager
    ) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.fullPageError = fullPageError;
        this.shadowHeader = shadowHeader;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TorbeTiaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If both the title bar and the view pager are missing, only fragment_wu_toolbar is
            // named, since the first failure ends the search.
            id = R.ViewIds.fragment_wu_toolbar;
            TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.ViewIds.fullpage_error;
            GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
            if (fullPageError == null) {
                break missingId;
            }

            // The lookup only requires some view with this ID under this root, of any type,
            // because the field is a plain View.
            id = R.ViewIds.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            id = R.ViewIds.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.ViewIds.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all five lookups, so a missing child is reported
            // ahead of a root of the wrong type.
            return new TorbeTiaBinding((LinearLayout) rootView, titleBar, fullPageError, shadowHeader, tabLayout, viewPager);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TorbeTiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than parent, and the
        // layout root is what bind must receive.
        View root = inflater.inflate(R.layout.fragment_western_union, parent, false);
        // When true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
