/*
 * Binds a layout whose FrameLayout root holds a web view, title bar, spinner, error layout, shadow
 * view and an included error section, to typed final fields. inflate builds the tree and passes
 * its root to bind, which checks the six children in order and throws on the first one absent. The
 * included section is wrapped in a GenericContactErrorBinding as soon as its view is found, so
 * callers get that nested binding rather than a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class SearchAndHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding made from the view under generic_error; that view is not kept as a
   * field of its own here.
   */
  @NonNull
  public final GenericContactErrorBinding genericError;

  @NonNull
  public final ContentBlockingSpinner searchAndHelpContentBlockingSpinner;

  @NonNull
  public final LinearLayout searchAndHelpErrorLayout;

  @NonNull
  public final TitleBarComponent searchAndHelpTitleBar;

  @NonNull
  public final WebView searchAndHelpWebview;

  @NonNull
  public final View shadowHeader;

  private SearchAndHelpBinding(@NonNull FrameLayout rootView,
      @NonNull GenericContactErrorBinding genericError,
      @NonNull ContentBlockingSpinner searchAndHelpContentBlockingSpinner,
      @NonNull LinearLayout searchAndHelpErrorLayout,
      @NonNull TitleBarComponent searchAndHelpTitleBar, @NonNull WebView searchAndHelpWebview,
      @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.genericError = genericError;
    this.searchAndHelpContentBlockingSpinner = searchAndHelpContentBlockingSpinner;
    this.searchAndHelpErrorLayout = searchAndHelpErrorLayout;
    this.searchAndHelpTitleBar = searchAndHelpTitleBar;
    this.searchAndHelpWebview = searchAndHelpWebview;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAndHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_and_help, parent, false);
    // When attachToParent is true, parent must be non-null or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAndHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.generic_error;
      // Found as a plain View with no cast, since it is handed straight to the nested binding;
      // only its presence is checked here.
      View genericError = ViewBindings.findChildViewById(rootView, id);
      if (genericError == null) {
        break missingId;
      }
      // Built before the other five lookups run, so the nested binding is created even when a
      // later child turns out missing and bind throws.
      GenericContactErrorBinding binding_genericError = GenericContactErrorBinding.bind(genericError);

      id = R.id.search_and_help_content_blocking_spinner;
      ContentBlockingSpinner searchAndHelpContentBlockingSpinner = 
          (ContentBlockingSpinner) ViewBindings.findChildViewById(rootView, id);
      if (searchAndHelpContentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.search_and_help_error_layout;
      LinearLayout searchAndHelpErrorLayout = 
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchAndHelpErrorLayout == null) {
        break missingId;
      }

      id = R.id.search_and_help_title_bar;
      TitleBarComponent searchAndHelpTitleBar = 
          (TitleBarComponent) ViewBindings.findChildViewById(rootView, id);
      if (searchAndHelpTitleBar == null) {
        break missingId;
      }

      id = R.id.search_and_help_webview;
      WebView searchAndHelpWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (searchAndHelpWebview == null) {
        break missingId;
      }

      // shadow_header is also used by another binding in this package; the lookup searches only
      // under this root, so the two do not clash.
      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of the wrong class is found only once
      // every child is present.
      return new SearchAndHelpBinding((FrameLayout) rootView, binding_genericError,
          searchAndHelpContentBlockingSpinner, searchAndHelpErrorLayout, searchAndHelpTitleBar,
          searchAndHelpWebview, shadowHeader);
    }
    // If only the web view is missing, id holds R.id.search_and_help_webview here and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
