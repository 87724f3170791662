/*
 * Binds the views of the layout it inflates (a title bar, a title text, a description text and a
 * scroll container) to typed fields, so callers read them without repeated lookups. inflate builds
 * the layout and passes its root to bind. bind finds each required child in a fixed order and
 * wraps the title bar subtree in its own AuthTitleBarBinding. It constructs the binding only when
 * every child is found; the first missing child ends the search with a NullPointerException naming
 * that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class AppNotSupportedBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CanvasTextView announcementDescription;

  @NonNull
  public final CanvasTextView announcementTitle;

  /**
   * A nested binding rather than a view: its getRoot gives the title bar view, and its fields give
   * the two logo images.
   */
  @NonNull
  public final AuthTitleBarBinding authTitleBar;

  @NonNull
  public final ScrollView scrollContainer;

  private AppNotSupportedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView announcementDescription,
      @NonNull CanvasTextView announcementTitle, @NonNull AuthTitleBarBinding authTitleBar,
      @NonNull ScrollView scrollContainer) {
    this.root = rootView;
    this.announcementDescription = announcementDescription;
    this.announcementTitle = announcementTitle;
    this.authTitleBar = authTitleBar;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppNotSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the tree bind must search; the parent only supplies matching layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_app_not_supported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppNotSupportedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.annoucement_description;
      CanvasTextView announcementDescription = ViewBindings.findChildViewById(rootView, id);
      if (announcementDescription == null) {
        break missingId;
      }

      id = R.ViewIds.annoucement_title;
      CanvasTextView announcementTitle = ViewBindings.findChildViewById(rootView, id);
      if (announcementTitle == null) {
        break missingId;
      }

      id = R.ViewIds.auth_title_bar;
      View authTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (authTitleBar == null) {
        break missingId;
      }
      // The nested bind runs before the scroll container is checked, so a view missing inside the
      // title bar is reported by that bind's own exception first.
      AuthTitleBarBinding binding_authTitleBar = AuthTitleBarBinding.bind(authTitleBar);

      id = R.ViewIds.root_scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all four children are found.
      return new AppNotSupportedBinding((ConstraintLayout) rootView, announcementDescription,
          announcementTitle, binding_authTitleBar, scrollContainer);
    }
    // Reached only through a break, so id holds the lookup that failed; e.g. with the description
    // present but the title missing, the message names the annoucement_title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
