/*
 * Binds a layout built around a WebView with a close button, a title, a loading bar and an
 * included error section, giving callers typed final fields. inflate creates the view tree and
 * defers to bind. bind finds each required child by id under the root, wraps the included error
 * section in its own ConnectionErrorBinding, and throws a NullPointerException naming the first id
 * it could not find.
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

public final class RewardsWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding rather than a View, so callers reach the included section's views
   * through its fields; it is built from the view found under base_error_layout.
   */
  @NonNull
  public final ConnectionErrorBinding baseErrorLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final CanvasTextView title;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View shadowHeader;

  private RewardsWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ConnectionErrorBinding baseErrorLayout, @NonNull WebView webView,
      @NonNull ImageView closeButton, @NonNull LinearLayout layout,
      @NonNull ProgressBar loadingBar, @NonNull CanvasTextView title, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.baseErrorLayout = baseErrorLayout;
    this.webView = webView;
    this.closeButton = closeButton;
    this.layout = layout;
    this.loadingBar = loadingBar;
    this.title = title;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; attaching, when
    // asked for, is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_scotia_rewards_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The included section is found and wrapped right away, before the remaining checks, so
      // ConnectionErrorBinding.bind runs even if a later view turns out to be missing.
      id = R.id.base_error_layout;
      View baseErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseErrorLayout == null) {
        break missingId;
      }
      // Keeps the nested binding apart from the raw View baseErrorLayout, which serves only as
      // input to bind.
      ConnectionErrorBinding binding_baseErrorLayout = ConnectionErrorBinding.bind(baseErrorLayout);

      // From here on each check sets id before its lookup, so the code after the block names
      // exactly the view that returned null.
      id = R.id.scotia_rewards_webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.scotia_rewards_webview_close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.scotia_rewards_webview_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.scotia_rewards_webview_loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.scotia_rewards_webview_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RewardsWebviewBinding((LinearLayout) rootView, binding_baseErrorLayout,
              webView, closeButton, layout, loadingBar, title, shadowHeader);
    }
    // If only the close button is absent, id still holds its id when the block is left, so the
    // message names the close button's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
