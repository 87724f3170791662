/*
 * Wraps the children of one inflated layout, whose root is a LinearLayout, in typed public final
 * fields, one of which is a nested connection-error binding. inflate builds the view tree and
 * always ends by passing its root to bind, while bind can also be called on a tree inflated
 * elsewhere. bind checks seven required children in a fixed order. It either returns an instance
 * with every field set or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * The constructor is private, so bind is the only way to get an instance and its checks cannot be
 * skipped.
 */
public final class HomeWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object rather than a View: bind passes the found child to
   * ConnectionErrorBinding.bind and stores the result.
   */
  @NonNull
  public final ConnectionErrorBinding connectionError;

  @NonNull
  public final ImageView homeCloseButton;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ProgressBar homeLoading;

  @NonNull
  public final CanvasTextView homeTitle;

  @NonNull
  public final WebView homeWebView;

  @NonNull
  public final View shadowHeader;

  private HomeWebBinding(@NonNull LinearLayout rootView,
      @NonNull ConnectionErrorBinding connectionError,
      @NonNull ImageView homeCloseButton, @NonNull LinearLayout homeLayout,
      @NonNull ProgressBar homeLoading, @NonNull CanvasTextView homeTitle,
      @NonNull WebView homeWebView, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.connectionError = connectionError;
    this.homeCloseButton = homeCloseButton;
    this.homeLayout = homeLayout;
    this.homeLoading = homeLoading;
    this.homeTitle = homeTitle;
    this.homeWebView = homeWebView;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view given to bind, narrowed from ViewBinding's View to the LinearLayout
    // it was cast to.
    return rootView;
  }

  @NonNull
  public static HomeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout's own root
    // rather than parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_scotiahome, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWebBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // failed lookup.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.ViewIds.connection_error;
      View connectionError = ViewBindings.findChildViewById(rootView, id);
      if (connectionError == null) {
        break missingId;
      }
      // The connection-error view is wrapped as soon as it is found, before the remaining six
      // lookups run.
      ConnectionErrorBinding binding_connectionError = ConnectionErrorBinding.bind(connectionError);

      id = R.ViewIds.scotiahome_close_button;
      ImageView homeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (homeCloseButton == null) {
        break missingId;
      }

      id = R.ViewIds.scotiahome_layout;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.ViewIds.scotiahome_loading;
      ProgressBar homeLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeLoading == null) {
        break missingId;
      }

      id = R.ViewIds.scotiahome_title;
      CanvasTextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.ViewIds.scotiahome_webview;
      WebView homeWebView = ViewBindings.findChildViewById(rootView, id);
      if (homeWebView == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new HomeWebBinding((LinearLayout) rootView, binding_connectionError,
          homeCloseButton, homeLayout, homeLoading, homeTitle,
          homeWebView, shadowHeader);
    }
    // For example, if the title view is absent, the first four lookups succeed and id still holds
    // the title's id, which is resolved to its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
