/*
 * Holds typed references to the nine required views of the fragment_home layout, whose root is a
 * CoordinatorLayout. inflate creates the hierarchy, optionally adds it to a parent and passes it
 * to bind, and bind can also be called directly on a root that is already inflated. bind checks
 * each id in order and either returns a fully populated instance or throws for the first view it
 * cannot find. Every field is final and assigned once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final AppBarLayout homeAppbar;

  @NonNull
  public final NestedScrollView homeFragmentScroll;

  @NonNull
  public final OfflineComponent homeOfflineComponent;

  @NonNull
  public final NestedScrollView homeOfflineScroll;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final TitleBarComponent homeToolbar;

  @NonNull
  public final ViewPager homeViewPager;

  /**
   * Declared as a CanvasTextView, so only that type's members are available through this field.
   */
  @NonNull
  public final CanvasTextView viewOffersButton;

  /**
   * Performs no checks of its own; bind, the only caller shown, passes views it has already found
   * to be non-null.
   */
  private HomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull AppBarLayout homeAppbar,
      @NonNull NestedScrollView homeFragmentScroll, @NonNull OfflineComponent homeOfflineComponent,
      @NonNull NestedScrollView homeOfflineScroll, @NonNull TabLayout homeTabLayout,
      @NonNull TitleBarComponent homeToolbar, @NonNull ViewPager homeViewPager,
      @NonNull CanvasTextView viewOffersButton) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.homeAppbar = homeAppbar;
    this.homeFragmentScroll = homeFragmentScroll;
    this.homeOfflineComponent = homeOfflineComponent;
    this.homeOfflineScroll = homeOfflineScroll;
    this.homeTabLayout = homeTabLayout;
    this.homeToolbar = homeToolbar;
    this.homeViewPager = homeViewPager;
    this.viewOffersButton = viewOffersButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving the inflater the parent with attach set to false lets it size the root with the
    // parent's layout params, while the actual add happens in the branch below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Requires a non-null parent when attachToParent is true, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends in a return, so control reaches the throw only through a break. Example: if
    // the spinner and app bar exist but home_fragment_scroll does not, id stays at
    // home_fragment_scroll and none of the later six views is looked up.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.home_appbar;
      AppBarLayout homeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (homeAppbar == null) {
        break missingId;
      }

      id = R.ViewIds.home_fragment_scroll;
      NestedScrollView homeFragmentScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentScroll == null) {
        break missingId;
      }

      id = R.ViewIds.home_offline_component;
      OfflineComponent homeOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (homeOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.home_offline_scroll;
      NestedScrollView homeOfflineScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeOfflineScroll == null) {
        break missingId;
      }

      id = R.ViewIds.home_tab_layout;
      TabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.home_toolbar;
      TitleBarComponent homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.home_view_pager;
      ViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.ViewIds.view_offers_button;
      CanvasTextView viewOffersButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOffersButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new HomeBinding((CoordinatorLayout) rootView, contentBlockingSpinner, homeAppbar,
          homeFragmentScroll, homeOfflineComponent, homeOfflineScroll, homeTabLayout, homeToolbar,
          homeViewPager, viewOffersButton);
    }
    // Resolves id to its package:id/entry name so the exception says which view was absent, for
    // example a name ending in id/home_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
