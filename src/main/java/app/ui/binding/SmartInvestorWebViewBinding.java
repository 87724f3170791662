/*
 * Binds a layout whose ConstraintLayout root doubles as the content field, together with a title
 * bar, a web view and an included error section wrapped in a ConnectionErrorBinding. Callers
 * either inflate through inflate, which passes the unattached root to bind, or call bind on an
 * existing root. bind throws naming the first required ID it cannot find.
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
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class SmartInvestorWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectionErrorBinding baseErrorLayout;

  /**
   * Always the same object as rootView; bind takes it from the root instead of looking it up by
   * ID.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final WebView smartInvestorWebView;

  @NonNull
  public final TitleBarComponent smartInvestorWebViewTitleBar;

  private SmartInvestorWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectionErrorBinding baseErrorLayout, @NonNull ConstraintLayout content,
      @NonNull WebView smartInvestorWebView,
      @NonNull TitleBarComponent smartInvestorWebViewTitleBar) {
    this.rootView = rootView;
    this.baseErrorLayout = baseErrorLayout;
    this.content = content;
    this.smartInvestorWebView = smartInvestorWebView;
    this.smartInvestorWebViewTitleBar = smartInvestorWebViewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInvestorWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_smart_investor_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInvestorWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.base_error_layout;
      View baseErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseErrorLayout == null) {
        break missingId;
      }
      // The included section is wrapped in its own binding before the remaining lookups, so its
      // checks run first.
      ConnectionErrorBinding binding_baseErrorLayout = ConnectionErrorBinding.bind(baseErrorLayout);

      // This cast runs before the web view lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when later IDs are missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.ViewIds.smart_investor_web_view;
      WebView smartInvestorWebView = ViewBindings.findChildViewById(rootView, id);
      if (smartInvestorWebView == null) {
        break missingId;
      }

      id = R.ViewIds.smart_investor_web_view_title_bar;
      TitleBarComponent smartInvestorWebViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (smartInvestorWebViewTitleBar == null) {
        break missingId;
      }

      return new SmartInvestorWebViewBinding((ConstraintLayout) rootView,
          binding_baseErrorLayout, content, smartInvestorWebView, smartInvestorWebViewTitleBar);
    }
    // id is last set to the ID that failed. Only base_error_layout, smart_investor_web_view and
    // smart_investor_web_view_title_bar can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
