/*
 * Gives typed, final references to the root and six descendants of the fragment_bills layout, so
 * callers can use them without their own lookups. inflate builds the view tree and passes it to
 * bind. bind locates every required child by ID and only then calls the private constructor, so a
 * binding either has all six views or is never created. Each field is set once, so the binding
 * describes the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.transfers.emt.manage.contacts.ui.OpenNewAccountComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

@SuppressWarnings("ALL")
public final class BillsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to RelativeLayout only after all child lookups
   * succeed, so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OpenNewAccountComponent billsOpenNewAccountComponent;

  @NonNull
  public final TitleBarComponent billsParentHomeTitleBar;

  @NonNull
  public final TabLayout billsParentTabLayout;

  @NonNull
  public final ViewPager billsParentViewPager;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final View shadowHeader;

  private BillsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull OpenNewAccountComponent billsOpenNewAccountComponent,
      @NonNull TitleBarComponent billsParentHomeTitleBar,
      @NonNull TabLayout billsParentTabLayout, @NonNull ViewPager billsParentViewPager,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.billsOpenNewAccountComponent = billsOpenNewAccountComponent;
    this.billsParentHomeTitleBar = billsParentHomeTitleBar;
    this.billsParentTabLayout = billsParentTabLayout;
    this.billsParentViewPager = billsParentViewPager;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout parameters from it, while false keeps the
    // view detached. Attaching happens below only when asked, and then parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block works as a jump target: a failed lookup breaks out with id still set to
    // the ID just searched. Success returns from inside, so reaching the code after the block
    // always means failure.
    missingId: {
      // Lookups follow the alphabetical order of the IDs, which decides what is reported: if both
      // bills_parent_tab_layout and shadow_header are absent, the message names the tab layout.
      id = ViewIds.bills_open_new_account_component;
      OpenNewAccountComponent billsOpenNewAccountComponent = ViewBindings.findChildViewById(rootView, id);
      if (billsOpenNewAccountComponent == null) {
        break missingId;
      }

      id = ViewIds.bills_parent_home_title_bar;
      TitleBarComponent billsParentHomeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (billsParentHomeTitleBar == null) {
        break missingId;
      }

      id = ViewIds.bills_parent_tab_layout;
      TabLayout billsParentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (billsParentTabLayout == null) {
        break missingId;
      }

      id = ViewIds.bills_parent_view_pager;
      ViewPager billsParentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (billsParentViewPager == null) {
        break missingId;
      }

      id = ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      return new BillsFragmentBinding((RelativeLayout) rootView, billsOpenNewAccountComponent,
          billsParentHomeTitleBar, billsParentTabLayout, billsParentViewPager,
          contentBlockingSpinner, shadowHeader);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
