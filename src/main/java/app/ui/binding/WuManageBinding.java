/*
 * Binds the manage screen's three views: a content-blocking spinner, an offline component and a
 * recycler view, all inside a FrameLayout root. inflate creates the layout's root unattached,
 * optionally adds it to the parent, and passes it to bind. bind finds the views in that order and
 * throws, naming the first missing id. Otherwise it returns a binding built with the root cast to
 * FrameLayout.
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

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;

/**
 * A view binding for fragment_wu_manage that allows direct references to
 * its child views by id.
 */
public final class WuManageBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as FrameLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentBlockingSpinner spinner;

  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final RecyclerView recyclerView;

  private WuManageBinding(@NonNull FrameLayout rootView, @NonNull ContentBlockingSpinner spinner,
      @NonNull OfflineComponent offlineComponent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.offlineComponent = offlineComponent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WuManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which is what bind needs;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_wu_manage, parent, false);
    // When true, parent must be non-null, since the root is added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WuManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The spinner is checked first, so it is the one reported if several views are missing.
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.ViewIds.manage_wu_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.manage_wu_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other root
      // type.
      return new WuManageBinding((FrameLayout) rootView, spinner, offlineComponent, recyclerView);
    }
    // id still holds the lookup that broke out of the block, and getResourceName turns it into a
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
