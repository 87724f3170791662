/*
 * Builds typed access to the fragment_mfa_landing layout, whose root is a RelativeLayout holding
 * three annoucement views, a scroll container and an auth title bar. inflate creates the tree and
 * delegates to bind, or bind can take an existing tree. bind looks up each id in order and throws
 * an exception naming the first one that is absent. The auth title bar is the exception among
 * these views: it is wrapped by AuthTitleBarBinding.bind, and this class stores that nested
 * binding instead of the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MfaLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CanvasTextView annoucementDescription;

  @NonNull
  public final CanvasButton annoucementSetupQuestion;

  @NonNull
  public final CanvasTextView annoucementTitle;

  /**
   * Holds a nested binding built from the view found under auth_title_bar, so the title bar's own
   * parts are reached through this field.
   */
  @NonNull
  public final AuthTitleBarBinding authTitleBar;

  @NonNull
  public final ScrollView rootScrollContainer;

  /**
   * The two CanvasTextView parameters, annoucementDescription and annoucementTitle, would compile
   * if swapped, so keep their order matched with bind's call.
   */
  private MfaLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull CanvasTextView annoucementDescription,
      @NonNull CanvasButton annoucementSetupQuestion, @NonNull CanvasTextView annoucementTitle,
      @NonNull AuthTitleBarBinding authTitleBar, @NonNull ScrollView rootScrollContainer) {
    this.rootView = rootView;
    this.annoucementDescription = annoucementDescription;
    this.annoucementSetupQuestion = annoucementSetupQuestion;
    this.annoucementTitle = annoucementTitle;
    this.authTitleBar = authTitleBar;
    this.rootScrollContainer = rootScrollContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, which differs from the ConstraintLayout roots used
    // elsewhere in this package.
    return rootView;
  }

  @NonNull
  public static MfaLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. If attachToParent is true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mfa_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaLandingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.annoucement_description;
      CanvasTextView annoucementDescription = ViewBindings.findChildViewById(rootView, id);
      if (annoucementDescription == null) {
        break missingId;
      }

      id = R.id.annoucement_setup_question;
      CanvasButton annoucementSetupQuestion = ViewBindings.findChildViewById(rootView, id);
      if (annoucementSetupQuestion == null) {
        break missingId;
      }

      id = R.id.annoucement_title;
      CanvasTextView annoucementTitle = ViewBindings.findChildViewById(rootView, id);
      if (annoucementTitle == null) {
        break missingId;
      }

      id = R.id.auth_title_bar;
      // This lookup is typed as plain View because the view is only passed on to the nested bind.
      View authTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (authTitleBar == null) {
        break missingId;
      }
      // The nested binding is built before root_scroll_container is checked. Any exception it
      // throws therefore comes before a missing scroll container could be reported.
      AuthTitleBarBinding binding_authTitleBar = AuthTitleBarBinding.bind(authTitleBar);

      id = R.id.root_scroll_container;
      ScrollView rootScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another top-level type throws
      // ClassCastException here.
      return new MfaLandingBinding((RelativeLayout) rootView, annoucementDescription,
          annoucementSetupQuestion, annoucementTitle, binding_authTitleBar, rootScrollContainer);
    }
    // Reached only through a break, so id names the first missing view of this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
