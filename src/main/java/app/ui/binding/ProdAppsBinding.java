/*
 * Binds a layout with a LinearLayout root that holds a title bar, a header shadow, a loading
 * progress bar, a web view, a content layout and an included connection-error section. inflate
 * inflates without attaching, optionally adds the root to the parent and hands it to bind. bind
 * checks each ID in turn, wraps the error section in its own ConnectionErrorBinding, and throws
 * naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ProdAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; the root of that binding is the view found at
   * layout_connection_error.
   */
  @NonNull
  public final ConnectionErrorBinding layoutConnectionError;

  @NonNull
  public final LinearLayout prodappsLayout;

  @NonNull
  public final ProgressBar prodappsLoading;

  @NonNull
  public final TitleBarComponent prodappsTitleBar;

  @NonNull
  public final WebView prodappsWebView;

  @NonNull
  public final View shadowHeader;

  private ProdAppsBinding(@NonNull LinearLayout rootView,
      @NonNull ConnectionErrorBinding layoutConnectionError,
      @NonNull LinearLayout prodappsLayout, @NonNull ProgressBar prodappsLoading,
      @NonNull TitleBarComponent prodappsTitleBar, @NonNull WebView prodappsWebView,
      @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.layoutConnectionError = layoutConnectionError;
    this.prodappsLayout = prodappsLayout;
    this.prodappsLoading = prodappsLoading;
    this.prodappsTitleBar = prodappsTitleBar;
    this.prodappsWebView = prodappsWebView;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProdAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root for bind. With attachToParent
    // true, a non-null parent is then needed for addView.
    View root = inflater.inflate(R.layout.fragment_prodapps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.layout_connection_error;
      View layoutConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectionError == null) {
        break missingId;
      }
      // The nested bind runs before prodapps_layout is looked up, so any exception it raises
      // surfaces ahead of missing IDs later in this layout.
      ConnectionErrorBinding binding_layoutConnectionError = ConnectionErrorBinding.bind(layoutConnectionError);

      id = R.ViewIds.prodapps_layout;
      LinearLayout prodappsLayout = ViewBindings.findChildViewById(rootView, id);
      if (prodappsLayout == null) {
        break missingId;
      }

      id = R.ViewIds.prodapps_loading;
      ProgressBar prodappsLoading = ViewBindings.findChildViewById(rootView, id);
      if (prodappsLoading == null) {
        break missingId;
      }

      id = R.ViewIds.prodapps_title_bar;
      TitleBarComponent prodappsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (prodappsTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.prodapps_webview;
      // Typed as WebView, so another view class at prodapps_webview fails the cast with
      // ClassCastException instead of producing the missing-ID message.
      WebView prodappsWebView = ViewBindings.findChildViewById(rootView, id);
      if (prodappsWebView == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast comes last, so a root that is
      // not a LinearLayout throws only once every ID was found.
      return new ProdAppsBinding((LinearLayout) rootView, binding_layoutConnectionError,
          prodappsLayout, prodappsLoading, prodappsTitleBar, prodappsWebView, shadowHeader);
    }
    // id still holds the ID whose lookup returned null, so the message names that view. An
    // exception thrown inside the nested bind is not caught here and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
