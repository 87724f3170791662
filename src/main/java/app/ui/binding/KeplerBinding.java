/*
 * Binds a web-content screen layout to typed references under a ConstraintLayout root: a WebView,
 * a title bar, a blocking spinner, an offline component, an error Group and a nested binding for a
 * connection-error view. inflate builds the tree from fragment_kepler and hands it to bind. bind
 * resolves six children in a fixed order, wraps the connection-error view in its own binding, and
 * then constructs the instance. The first id that cannot be found stops bind with a
 * NullPointerException, so no partially filled binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * ViewBinding for {@link R.layout#fragment_kepler}
 */
public final class KeplerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view with the connection_error id rather than that view
   * itself.
   */
  @NonNull
  public final ConnectionErrorBinding connectionError;

  @NonNull
  public final ContentBlockingSpinner spinner;

  /**
   * An androidx ConstraintLayout Group, which sets the visibility of the views it references
   * together; it is found by kepler_error_layout.
   */
  @NonNull
  public final Group errorLayout;

  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final WebView webView;

  private KeplerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectionErrorBinding connectionError, @NonNull ContentBlockingSpinner spinner,
      @NonNull Group errorLayout, @NonNull OfflineComponent offlineComponent,
      @NonNull TitleBarComponent titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.connectionError = connectionError;
    this.spinner = spinner;
    this.errorLayout = errorLayout;
    this.offlineComponent = offlineComponent;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeplerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kepler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeplerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.connection_error;
      View connectionError = ViewBindings.findChildViewById(rootView, id);
      if (connectionError == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the spinner lookup, so the
      // nested binding is built even when a later lookup then fails and it is discarded.
      ConnectionErrorBinding binding_connectionError = ConnectionErrorBinding.bind(connectionError);

      id = ResourceIds.kepler_content_blocking_spinner;
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ResourceIds.kepler_error_layout;
      Group errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = ResourceIds.kepler_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = ResourceIds.kepler_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.kepler_webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and is reached only after all six lookups
      // succeed.
      return new KeplerBinding((ConstraintLayout) rootView, binding_connectionError, spinner,
          errorLayout, offlineComponent, titleBar, webView);
    }
    // id still holds the last value assigned before the break; for example, if both the spinner
    // and the WebView are missing, the message names kepler_content_blocking_spinner, because that
    // lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
