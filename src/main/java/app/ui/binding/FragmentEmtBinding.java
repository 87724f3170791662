/*
 * Binds the EMT screen layout, exposing its root frame, title bar, full-page error, header shadow,
 * tab strip and view pager. inflate creates the tree and delegates to bind. bind checks five child
 * ids in order and builds the binding only if every one resolves; otherwise it throws with the
 * resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
 * View binding for the fragment_emt layout.
 */
public final class FragmentEmtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final GenericFullPageErrorComponent fullpageError;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order matches field order; rootView and container receive the same object from bind.
   */
  private FragmentEmtBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TitleBarComponent titleBar, @NonNull GenericFullPageErrorComponent fullpageError,
      @NonNull View shadowHeader, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.titleBar = titleBar;
    this.fullpageError = fullpageError;
    this.shadowHeader = shadowHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attach is false; the view joins parent once,
    // through addView below, if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_emt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmtBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // container is the root itself rather than a child lookup, so container and getRoot() are
      // the same FrameLayout; a root of another type throws ClassCastException before any id is
      // checked.
      FrameLayout container = (FrameLayout) rootView;

      // The title bar field comes from the toolbar id, not from a title_bar id, so a rename on
      // either side must keep the two matched.
      id = R.id.fragment_emt_toolbar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.fullpage_error;
      GenericFullPageErrorComponent fullpageError = ViewBindings.findChildViewById(rootView, id);
      if (fullpageError == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentEmtBinding((FrameLayout) rootView, container, titleBar, fullpageError,
          shadowHeader, tabLayout, viewPager);
    }
    // id holds whichever lookup failed first, for example R.id.tab_layout when the title bar,
    // error and shadow were found but the tabs were not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
