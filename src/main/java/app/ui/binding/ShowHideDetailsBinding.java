/*
 * Binds the show/hide details layout: a ConstraintLayout root with a chevron image and a text
 * view. inflate builds the layout and hands its root to bind. bind looks up both children by ID
 * and reuses the root itself as container, so container and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View binding for a "Show/Hide details" component,
 * with a chevron view and a text.
 */
public final class ShowHideDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Never looked up by ID, so this field can never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CanvasTextView showHideDetailsText;

  private ShowHideDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull ConstraintLayout container,
      @NonNull CanvasTextView showHideDetailsText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.container = container;
    this.showHideDetailsText = showHideDetailsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowHideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params. The root is
    // attached only in the branch below, where parent must be non-null.
    View root = inflater.inflate(R.layout.view_slice_show_hide_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowHideDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two IDs are checked, the chevron first and then the text, so a missing chevron is the
      // one reported when both are absent.
      ImageView chevron = ViewBindings.findChildViewById(rootView, R.ViewIds.chevron);
      if (chevron == null) {
        id = R.ViewIds.chevron;
        break missingId;
      }
      // The root layout itself is also exposed as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;
      // Runs after the container cast. A root that is not a ConstraintLayout therefore fails with
      // ClassCastException before this lookup, even if the chevron was found.
      CanvasTextView showHideDetailsText = ViewBindings.findChildViewById(rootView, R.ViewIds.show_hide_details_text);
      if (showHideDetailsText == null) {
        id = R.ViewIds.show_hide_details_text;
        break missingId;
      }
      return new ShowHideDetailsBinding((ConstraintLayout) rootView, chevron, container,
          showHideDetailsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
