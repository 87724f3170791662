/*
 * Binds the fragment_household_webview layout: a title bar, a loading spinner, a WebView and an
 * included error section. inflate creates the tree and may attach it, then bind looks up each
 * child in order. bind either builds the binding or throws with the first missing id. The error
 * section is wrapped in its own ConnectionErrorBinding, so callers reach its inner views through
 * baseErrorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class HouseholdWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. Its root is the child found by the
   * base_error_layout id.
   */
  @NonNull
  public final ConnectionErrorBinding baseErrorLayout;

  @NonNull
  public final ContentBlockingSpinner baseLoading;

  @NonNull
  public final WebView baseWebview;

  @NonNull
  public final TitleBarComponent titleHeader;

  private HouseholdWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectionErrorBinding baseErrorLayout,
      @NonNull ContentBlockingSpinner baseLoading, @NonNull WebView baseWebview,
      @NonNull TitleBarComponent titleHeader) {
    this.rootView = rootView;
    this.baseErrorLayout = baseErrorLayout;
    this.baseLoading = baseLoading;
    this.baseWebview = baseWebview;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseholdWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself, so bind gets this layout's root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_household_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseholdWebviewBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error.
    int id;
    // Lookups run in the order error section, spinner, WebView, title bar, and the first absent
    // one is the id that gets reported.
    missingId: {
      id = R.ViewIds.base_error_layout;
      View baseErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseErrorLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its lookup and before the other three checks. If a
      // later check fails, it is discarded along with the rest.
      ConnectionErrorBinding binding_baseErrorLayout = ConnectionErrorBinding.bind(baseErrorLayout);

      id = R.ViewIds.base_loading;
      ContentBlockingSpinner baseLoading = ViewBindings.findChildViewById(rootView, id);
      if (baseLoading == null) {
        break missingId;
      }

      id = R.ViewIds.base_webview;
      WebView baseWebview = ViewBindings.findChildViewById(rootView, id);
      if (baseWebview == null) {
        break missingId;
      }

      id = R.ViewIds.title_header;
      TitleBarComponent titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw view found for base_error_layout.
      return new HouseholdWebviewBinding((ConstraintLayout) rootView, binding_baseErrorLayout,
          baseLoading, baseWebview, titleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
