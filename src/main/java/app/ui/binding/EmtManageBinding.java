/*
 * Binds a FrameLayout-rooted layout to its spinner, back-to-top button, offline component and
 * list. inflate creates the tree, then bind resolves each child by id in a fixed order and throws
 * on the first one missing, naming it in the message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;

public final class EmtManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final FloatingActionButton backToTopButton;

  @NonNull
  public final OfflineComponent manageOfflineComponent;

  @NonNull
  public final RecyclerView recyclerView;

  private EmtManageBinding(@NonNull FrameLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull FloatingActionButton backToTopButton,
      @NonNull OfflineComponent manageOfflineComponent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.backToTopButton = backToTopButton;
    this.manageOfflineComponent = manageOfflineComponent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated FrameLayout itself, which bind later casts;
    // passing true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_emt_manage, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmtManageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. For example, if only the recycler view is absent, the three earlier lookups succeed
    // and the message names the recycler view's id.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.emt_back_to_top_arrow;
      FloatingActionButton backToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (backToTopButton == null) {
        break missingId;
      }

      id = R.ViewIds.emt_manage_offline_component;
      OfflineComponent manageOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (manageOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.emt_manage_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast fails with
      // ClassCastException if the root is not a FrameLayout.
      return new EmtManageBinding((FrameLayout) rootView, contentBlockingSpinner, backToTopButton,
          manageOfflineComponent, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
