/*
 * Binds the views of the fragment_prospect_customer layout: two inner ConstraintLayouts, a
 * back-to-sign-in button, a title, two images, a shadow header, a title bar component and a
 * WebView. inflate creates the layout detached, adds it to parent when attachToParent is set, and
 * hands the root to bind; bind may also be used on a root inflated elsewhere. bind resolves the
 * nine children in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException whose message carries that view's resource name. The private constructor
 * sets every field once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ProspectCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both this and defaultLayout are required children. bind does not choose between them; it fails
   * unless both are present.
   */
  @NonNull
  public final ConstraintLayout constellationLayout;

  @NonNull
  public final ConstraintLayout defaultLayout;

  @NonNull
  public final CanvasButton backToSignInButton;

  @NonNull
  public final CanvasTextView prospectCustomerTitle;

  @NonNull
  public final ImageView accountsImage;

  @NonNull
  public final ImageView logoImage;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View shadowHeader;

  @NonNull
  public final TitleBarComponent welcomeTitleBar;

  @NonNull
  public final WebView welcomeWebView;

  private ProspectCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constellationLayout, @NonNull ConstraintLayout defaultLayout,
      @NonNull CanvasButton backToSignInButton, @NonNull CanvasTextView prospectCustomerTitle,
      @NonNull ImageView accountsImage, @NonNull ImageView logoImage,
      @NonNull View shadowHeader, @NonNull TitleBarComponent welcomeTitleBar,
      @NonNull WebView welcomeWebView) {
    this.rootView = rootView;
    this.constellationLayout = constellationLayout;
    this.defaultLayout = defaultLayout;
    this.backToSignInButton = backToSignInButton;
    this.prospectCustomerTitle = prospectCustomerTitle;
    this.accountsImage = accountsImage;
    this.logoImage = logoImage;
    this.shadowHeader = shadowHeader;
    this.welcomeTitleBar = welcomeTitleBar;
    this.welcomeWebView = welcomeWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProspectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater does not add the view; the add below does it instead, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_prospect_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProspectCustomerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The nine lookups follow the order in which the fields are declared. If, say, only the web
    // view is missing, the eight earlier lookups succeed and the message ends with
    // welcome_web_view.
    missingId: {
      id = R.id.constellation_layout;
      ConstraintLayout constellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (constellationLayout == null) {
        break missingId;
      }

      id = R.id.default_layout;
      ConstraintLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.prospect_customer_back_to_sign_in_button;
      CanvasButton backToSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (backToSignInButton == null) {
        break missingId;
      }

      id = R.id.prospect_customer_title;
      CanvasTextView prospectCustomerTitle = ViewBindings.findChildViewById(rootView, id);
      if (prospectCustomerTitle == null) {
        break missingId;
      }

      // The field names here differ from the resource ids, so match views by the id used in this
      // method, not by field name, when editing the layout.
      id = R.id.scotiabank_accounts;
      ImageView accountsImage = ViewBindings.findChildViewById(rootView, id);
      if (accountsImage == null) {
        break missingId;
      }

      id = R.id.scotiabank_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.id.welcome_title_bar;
      TitleBarComponent welcomeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleBar == null) {
        break missingId;
      }

      id = R.id.welcome_web_view;
      WebView welcomeWebView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWebView == null) {
        break missingId;
      }

      return new ProspectCustomerBinding((ConstraintLayout) rootView, constellationLayout,
          defaultLayout, backToSignInButton, prospectCustomerTitle, accountsImage,
          logoImage, shadowHeader, welcomeTitleBar, welcomeWebView);
    }
    // getResourceName yields the package-qualified name, of the form package:id/entry, which is
    // appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
