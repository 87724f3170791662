/*
 * Binds the fragment_possible_now_web layout, whose root is a RelativeLayout holding a WebView, a
 * title bar, a loading spinner, offline and error views, a header shadow, and an included
 * connection-error layout. inflate attaches only on request and then defers to bind. bind finds
 * each child by id in order and throws for the first one missing. The included layout is bound on
 * its own, by handing its root to ConnectionErrorBinding, so its views are reached through that
 * nested binding and not through fields here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class PossibleNowWebBinding implements ViewBinding {

  /**
   * Typed as RelativeLayout through getRoot; bind casts the root to this type without a prior
   * check.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * A nested binding rather than a view, built from the view found at layout_connection_error; its
   * fields reach into that included subtree.
   */
  @NonNull
  public final ConnectionErrorBinding connectionError;

  @NonNull
  public final ContentBlockingSpinner possibleNowContentBlockingSpinner;

  @NonNull
  public final LinearLayout possibleNowErrorLayout;

  @NonNull
  public final OfflineComponent possibleNowOfflineComponent;

  @NonNull
  public final TitleBarComponent possibleNowTitleBar;

  @NonNull
  public final WebView possibleNowWebView;

  @NonNull
  public final View shadowHeader;

  private PossibleNowWebBinding(@NonNull RelativeLayout rootView,
      @NonNull ConnectionErrorBinding connectionError,
      @NonNull ContentBlockingSpinner possibleNowContentBlockingSpinner,
      @NonNull LinearLayout possibleNowErrorLayout,
      @NonNull OfflineComponent possibleNowOfflineComponent,
      @NonNull TitleBarComponent possibleNowTitleBar, @NonNull WebView possibleNowWebView,
      @NonNull View shadowHeader) {
    this.root = rootView;
    this.connectionError = connectionError;
    this.possibleNowContentBlockingSpinner = possibleNowContentBlockingSpinner;
    this.possibleNowErrorLayout = possibleNowErrorLayout;
    this.possibleNowOfflineComponent = possibleNowOfflineComponent;
    this.possibleNowTitleBar = possibleNowTitleBar;
    this.possibleNowWebView = possibleNowWebView;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PossibleNowWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; parent, if given, only shapes the
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_possible_now_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PossibleNowWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This id belongs to the include's root view, so the lookup yields the root of the included
      // layout.
      id = R.id.layout_connection_error;
      View layoutConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectionError == null) {
        break missingId;
      }
      // The nested bind runs before id moves on, and anything it throws passes straight out of
      // this method, because only null lookups here break to the labelled exit.
      ConnectionErrorBinding connectionError = ConnectionErrorBinding.bind(layoutConnectionError);

      id = R.id.possible_now_content_blocking_spinner;
      ContentBlockingSpinner possibleNowContentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (possibleNowContentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.possible_now_error_layout;
      LinearLayout possibleNowErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (possibleNowErrorLayout == null) {
        break missingId;
      }

      id = R.id.possible_now_offline_component;
      OfflineComponent possibleNowOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (possibleNowOfflineComponent == null) {
        break missingId;
      }

      id = R.id.possible_now_title_bar;
      TitleBarComponent possibleNowTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (possibleNowTitleBar == null) {
        break missingId;
      }

      id = R.id.possible_now_webview;
      WebView possibleNowWebView = ViewBindings.findChildViewById(rootView, id);
      if (possibleNowWebView == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException, separate from the
      // missing-view path.
      return new PossibleNowWebBinding((RelativeLayout) rootView, connectionError,
          possibleNowContentBlockingSpinner, possibleNowErrorLayout, possibleNowOfflineComponent,
          possibleNowTitleBar, possibleNowWebView, shadowHeader);
    }
    // Reached only through a break, so id is the child that could not be found, reported under its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
