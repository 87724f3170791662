/*
 * Wraps a transfer-details layout whose root is a ConstraintLayout and exposes five required child
 * views: a spinner, a title bar, a full-page error component, a shadow view and a details list.
 * inflate builds the tree from the layout resource and hands it to bind. bind checks each id in a
 * fixed order and returns the binding only when every view is found; otherwise it throws a
 * NullPointerException naming the first absent id.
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
import com.mivaria.banking.R.ViewIds;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.details.common.info.DetailsRecyclerView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class WireTransferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final GenericFullPageErrorComponent fullPageError;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final DetailsRecyclerView transferDetailsList;

  /**
   * Private, so every instance is produced by bind with all five views already checked for null.
   */
  private WireTransferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull TitleBarComponent titleBar,
      @NonNull GenericFullPageErrorComponent fullPageError, @NonNull View shadowHeader,
      @NonNull DetailsRecyclerView transferDetailsList) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.titleBar = titleBar;
    this.fullPageError = fullPageError;
    this.shadowHeader = shadowHeader;
    this.transferDetailsList = transferDetailsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root that bind received and cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static WireTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent, while parent, when non-null,
    // still supplies layout params. The root joins parent only if requested.
    View root = inflater.inflate(R.layout.fragment_wire_transfer_details, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true cannot be attached here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WireTransferDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Example: if only the shadow view is missing, the spinner, title bar and error component
    // lookups succeed, and id holds the shadow view's id at the throw.
    missingId: {
      id = ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.fragment_wire_transfer_details_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.full_page_error_component;
      GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
      if (fullPageError == null) {
        break missingId;
      }

      id = ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = ViewIds.wire_transfer_details_list;
      // A view of another class under this id makes the assignment throw ClassCastException rather
      // than the missing-view error.
      DetailsRecyclerView transferDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (transferDetailsList == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new WireTransferDetailsBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          titleBar, fullPageError, shadowHeader, transferDetailsList);
    }
    // getResourceName converts the numeric id into its full resource name for the message, and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
