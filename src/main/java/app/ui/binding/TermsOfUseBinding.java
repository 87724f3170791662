/*
 * Binds the terms of use screen: a WebView, title bar, top shadow, profile icon and
 * NestedScrollView under a ConstraintLayout root. inflate creates the layout detached, adds it to
 * parent when requested and passes the root to bind. bind looks up the five ids in a fixed order
 * and returns the holder only if every one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class TermsOfUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView termsWebView;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final View topShadow;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final NestedScrollView scrollView;

  private TermsOfUseBinding(@NonNull ConstraintLayout rootView, @NonNull WebView termsWebView,
      @NonNull TitleBarComponent titleBar, @NonNull View topShadow,
      @NonNull ImageView profileIcon, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.termsWebView = termsWebView;
    this.titleBar = titleBar;
    this.topShadow = topShadow;
    this.profileIcon = profileIcon;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root, not parent. parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_trans_union_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsOfUseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.terms_webview;
      WebView termsWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (termsWebView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarComponent titleBar = (TitleBarComponent) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      // topShadow is kept as a plain View, so it needs no cast and any view class with this id
      // satisfies it.
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.trans_union_profile_icon;
      ImageView profileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      // The scroll container's id is looked up last, so it is reported only when the four earlier
      // views are all present.
      id = R.id.meldedor_fragment_scroll;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // element has another type.
      return new TermsOfUseBinding((ConstraintLayout) rootView, termsWebView, titleBar, topShadow,
          profileIcon, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
