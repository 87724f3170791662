/*
 * Holds references to the five child views of the fragment_imm layout under a LinearLayout root: a
 * title bar, a full-page error component, a header shadow view, a tab layout and a view pager.
 * inflate builds the layout and passes its root to bind, which looks each child up by id and
 * either returns a complete binding or throws naming the first id it could not find.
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

public final class ImmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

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

  private ImmBinding(@NonNull LinearLayout root, @NonNull TitleBarComponent titleBar,
      @NonNull GenericFullPageErrorComponent fullpageError, @NonNull View shadowHeader,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.root = root;
    this.titleBar = titleBar;
    this.fullpageError = fullpageError;
    this.shadowHeader = shadowHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout's own LinearLayout; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_imm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // titleBar is bound to R.id.fragment_imm_toolbar, not to a title_bar id, so look for that id
      // when editing the layout.
      id = R.id.fragment_imm_toolbar;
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

      // The cast comes after all five lookups, so a root that is not a LinearLayout raises
      // ClassCastException only when every child was found.
      return new ImmBinding((LinearLayout) rootView, titleBar, fullpageError, shadowHeader,
          tabLayout, viewPager);
    }
    // Example: without view_pager in the layout, the first four lookups pass and the message names
    // the id ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
