/*
 * Holds typed references to the views of fragment_emt_manage_search, which has a LinearLayout at
 * its root. inflate inflates the layout, optionally adds it to the parent, and delegates to bind.
 * bind resolves eight required children by id before calling the private constructor. Any absent
 * child makes bind throw a NullPointerException with that view's resource name, so every public
 * field is non-null once a binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.transfers.emt.manage.search.EmtManageSearchTimedInputComponent;
import com.mivaria.nova.transfers.emt.ui.EmtSearchFilterComponent;

public final class EmtManageSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton emtBackToTopArrow;

  /**
   * Holds the OfflineComponent found under the emt_manage_offline_component id; the layout's root
   * view is rootView, which getRoot returns.
   */
  @NonNull
  public final OfflineComponent emtManageSearchRoot;

  @NonNull
  public final ContentBlockingSpinner emtManageSearchContentBlockingSpinner;

  @NonNull
  public final RecyclerView emtManageSearchRecyclerView;

  /**
   * Holds an EmtManageSearchTimedInputComponent, the view with the emt_manage_search_title_bar id.
   */
  @NonNull
  public final EmtManageSearchTimedInputComponent emtManageSearchTitleBar;

  @NonNull
  public final EmtSearchFilterComponent filterComponent;

  @NonNull
  public final FrameLayout recyclerViewRoot;

  @NonNull
  public final View shadowHeader;

  /**
   * Only bind reaches this, after all eight lookups succeed.
   */
  private EmtManageSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton emtBackToTopArrow, @NonNull OfflineComponent emtManageSearchRoot,
      @NonNull ContentBlockingSpinner emtManageSearchContentBlockingSpinner,
      @NonNull RecyclerView emtManageSearchRecyclerView,
      @NonNull EmtManageSearchTimedInputComponent emtManageSearchTitleBar,
      @NonNull EmtSearchFilterComponent filterComponent, @NonNull FrameLayout recyclerViewRoot,
      @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.emtBackToTopArrow = emtBackToTopArrow;
    this.emtManageSearchRoot = emtManageSearchRoot;
    this.emtManageSearchContentBlockingSpinner = emtManageSearchContentBlockingSpinner;
    this.emtManageSearchRecyclerView = emtManageSearchRecyclerView;
    this.emtManageSearchTitleBar = emtManageSearchTitleBar;
    this.filterComponent = filterComponent;
    this.recyclerViewRoot = recyclerViewRoot;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtManageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent supplies layout params only; addView below
    // attaches when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_emt_manage_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmtManageSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and the block breaks, id
    // still names that child; e.g. a layout lacking filter_component fails after five successful
    // lookups, and recyclerViewRoot and shadowHeader are never searched.
    missingId: {
      id = ViewIds.emt_back_to_top_arrow;
      // findChildViewById returns null rather than throwing when the id is absent, which is why
      // each result is null-checked.
      FloatingActionButton emtBackToTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (emtBackToTopArrow == null) {
        break missingId;
      }

      id = ViewIds.emt_manage_offline_component;
      OfflineComponent emtManageSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (emtManageSearchRoot == null) {
        break missingId;
      }

      id = ViewIds.emt_manage_search_content_blocking_spinner;
      ContentBlockingSpinner emtManageSearchContentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (emtManageSearchContentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.emt_manage_search_recycler_view;
      RecyclerView emtManageSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emtManageSearchRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.emt_manage_search_title_bar;
      EmtManageSearchTimedInputComponent emtManageSearchTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (emtManageSearchTitleBar == null) {
        break missingId;
      }

      id = ViewIds.filter_component;
      EmtSearchFilterComponent filterComponent = ViewBindings.findChildViewById(rootView, id);
      if (filterComponent == null) {
        break missingId;
      }

      // recyclerViewRoot is the FrameLayout under recycler_view_root, looked up separately from
      // the RecyclerView itself.
      id = ViewIds.recycler_view_root;
      FrameLayout recyclerViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRoot == null) {
        break missingId;
      }

      id = ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a view of another
      // type.
      return new EmtManageSearchBinding((LinearLayout) rootView, emtBackToTopArrow,
          emtManageSearchRoot, emtManageSearchContentBlockingSpinner, emtManageSearchRecyclerView,
          emtManageSearchTitleBar, filterComponent, recyclerViewRoot, shadowHeader);
    }
    // The id is mapped to its resource name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
