/*
 * Holds typed references to the four views of the fragment_transfer_between_accounts layout: a
 * shadow header, a tab layout, a title bar and a view pager. inflate builds the layout and passes
 * its root to bind. bind looks up each child, returns a binding only when all four exist, and
 * otherwise throws with the missing ID's resource name.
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
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class TransferBetweenAccountsBinding implements ViewBinding {
  /**
   * The root passed to bind is cast to LinearLayout, so any other root class fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarComponent transferBwaTitleBar;

  @NonNull
  public final ViewPager viewPager;

  private TransferBetweenAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull View shadowHeader, @NonNull TabLayout tabLayout,
      @NonNull TitleBarComponent transferBwaTitleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.shadowHeader = shadowHeader;
    this.tabLayout = tabLayout;
    this.transferBwaTitleBar = transferBwaTitleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferBetweenAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens in the next step, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transfer_between_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferBetweenAccountsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return, with id left on the failing lookup. With the views checked in this
    // order, shadow_header is reported first if it is among the missing views.
    missingId: {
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

      id = R.id.transfer_bwa_title_bar;
      TitleBarComponent transferBwaTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (transferBwaTitleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new TransferBetweenAccountsBinding((LinearLayout) rootView, shadowHeader, tabLayout,
          transferBwaTitleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
