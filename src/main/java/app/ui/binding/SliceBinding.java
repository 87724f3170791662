/*
 * Binds a tabbed screen layout to its title bar, a full-page error view, a TabLayout and a
 * ViewPager. inflate builds the layout against the parent and passes the layout root to bind. bind
 * looks up the four children in a fixed order and builds the binding only when all are present.
 * The first missing child ends the search with a NullPointerException naming its resource.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class SliceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under the fragment_slice_toolbar id, so the field name and the id differ.
   */
  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private SliceBinding(@NonNull ConstraintLayout root, @NonNull TitleBarComponent titleBar,
      @NonNull GenericFullPageErrorComponent fullPageError, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.titleBar = titleBar;
    this.fullPageError = fullPageError;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SliceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the layout root so bind searches it; parent supplies only layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.fragment_slice_toolbar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.ViewIds.fullpage_error;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = R.ViewIds.tab_layout;
      // TabLayout and ViewPager are found separately, and nothing in this binding links them, so
      // any pairing is left to the caller.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all four children are found.
      return new SliceBinding((ConstraintLayout) rootView, titleBar, fullPageError, tabLayout,
          viewPager);
    }
    // id names the lookup that broke out; e.g. a missing tab_layout leaves id at tab_layout even
    // if view_pager is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
