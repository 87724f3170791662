/*
 * Gives code direct references to the five required child views of the autopay details layout,
 * which sits under a ConstraintLayout root, so callers use fields instead of repeated lookups.
 * inflate builds the layout resource and hands the root to bind. bind looks up each child by ID in
 * a fixed order and either returns a filled binding or throws an exception naming the first ID it
 * could not find. The instance holds only these final references, so it stays tied to the view
 * tree it was built from.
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

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.common.info.DetailsRecyclerView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class FragmentAutopayDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the incoming view to ConstraintLayout when it constructs
   * the binding, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Autopay Details list
   */
  @NonNull
  public final DetailsRecyclerView autopayDetailsList;

  /**
   * Generic Offline Component
   */
  @NonNull
  public final OfflineComponent autopayOfflineComponent;

  /**
   * Required like every other child: bind throws if autopay_title_bar is absent rather than
   * leaving this field null.
   */
  @NonNull
  public final TitleBarComponent autopayTitleBar;

  /**
   * Content blocking spinner
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * Header shadow view
   */
  @NonNull
  public final View shadowHeader;

  private FragmentAutopayDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailsRecyclerView autopayDetailsList,
      @NonNull OfflineComponent autopayOfflineComponent,
      @NonNull TitleBarComponent autopayTitleBar,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.autopayDetailsList = autopayDetailsList;
    this.autopayOfflineComponent = autopayOfflineComponent;
    this.autopayTitleBar = autopayTitleBar;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopayDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. When a break leaves this labelled block, id still holds
    // the ID that was not found, so the message below can name it. If several views are missing,
    // only the first one in this order is reported.
    missingId: {
      id = R.ViewIds.autopay_details_list;
      DetailsRecyclerView autopayDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (autopayDetailsList == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_offline_component;
      OfflineComponent autopayOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (autopayOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.autopay_title_bar;
      TitleBarComponent autopayTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (autopayTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      return new FragmentAutopayDetailsBinding((ConstraintLayout) rootView, autopayDetailsList,
          autopayOfflineComponent, autopayTitleBar, contentBlockingSpinner, shadowHeader);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, ending for example in
    // id/shadow_header, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAutopayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent's layout params apply to the root, which
    // is then added by hand. parent must be non-null when attachToParent is true, or addView fails
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_autopay_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
