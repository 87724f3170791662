/*
 * Gathers typed references to the views of a web page screen: its title bar, navigation buttons,
 * progress indicators, the WebView and an error layout. inflate builds the view tree and passes
 * its root to bind, which looks up the children in a fixed order and stops at the first one that
 * is missing. The error layout is not kept as a plain view but wrapped in its own
 * ConnectionErrorBinding, so its inner views are reached through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;

/**
 * View Binding for fragment_base_webview.xml
 */
public final class BaseWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBarContainer;

  @NonNull
  public final ImageView closeButton;

  /**
   * Nested binding built from the error layout view found in bind, so that layout's child views
   * are reached through this object rather than by further lookups.
   */
  @NonNull
  public final ConnectionErrorBinding errorLayout;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final ImageView goForward;

  @NonNull
  public final ContentBlockingSpinner loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final WebView webView;

  /**
   * Parameters are positional and shadowHeader comes last, after webView, unlike the field order;
   * bind passes its arguments in this same order.
   */
  private BaseWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBarContainer, @NonNull ImageView closeButton,
      @NonNull ConnectionErrorBinding errorLayout, @NonNull ImageView goBack,
      @NonNull ImageView goForward, @NonNull ContentBlockingSpinner loading,
      @NonNull ProgressBar progressBar, @NonNull CanvasTextView title,
      @NonNull RelativeLayout titleBar, @NonNull WebView webView, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.closeButton = closeButton;
    this.errorLayout = errorLayout;
    this.goBack = goBack;
    this.goForward = goForward;
    this.loading = loading;
    this.progressBar = progressBar;
    this.shadowHeader = shadowHeader;
    this.title = title;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out of this block leaves it holding the ID
    // of the first missing view, which the code after the block reports.
    missingId: {
      id = R.id.base_bottombar_container;
      LinearLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      id = R.id.base_close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.base_error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapped as soon as its view is found, so the nested binding is created before the
      // remaining children are looked up.
      ConnectionErrorBinding binding_errorLayout = ConnectionErrorBinding.bind(errorLayout);

      id = R.id.base_go_back;
      ImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.base_go_forward;
      ImageView goForward = ViewBindings.findChildViewById(rootView, id);
      if (goForward == null) {
        break missingId;
      }

      id = R.id.base_loading;
      ContentBlockingSpinner loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.base_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.base_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.base_titlebar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.base_webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new BaseWebviewBinding((ConstraintLayout) rootView, bottomBarContainer, closeButton,
          binding_errorLayout, goBack, goForward, loading, progressBar, title, titleBar, webView,
          shadowHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout parameters but leaves
    // adding the view to attachToParent. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return BaseWebviewBinding.bind(root);
  }
}
