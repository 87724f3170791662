/*
 * Holds typed references to the views of the fragment_akyce_hard_stop layout: a ConstraintLayout
 * root with a get-started button, a security logo image, and title and description texts. inflate
 * builds the view tree and hands it to bind. bind looks up each child by id and returns a binding
 * holding all four, or throws naming the first id it could not find.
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
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class AkyceHardStopBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton getStartedButton;

  @NonNull
  public final ImageView securityLogo;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final CanvasTextView title;

  private AkyceHardStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton getStartedButton, @NonNull ImageView securityLogo,
      @NonNull CanvasTextView description, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.securityLogo = securityLogo;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AkyceHardStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for that
    // parent without adding the view, so attachment stays under the caller's flag below.
    View root = inflater.inflate(R.layout.fragment_akyce_hard_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AkyceHardStopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the return. id
    // still holds the last id tried, so if the button is found but the logo is not, the message
    // names iv_akyce_hard_stop_security_logo.
    missingId: {
      id = R.ViewIds.btn_akyce_hard_stop_get_started_cta;
      CanvasButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.ViewIds.iv_akyce_hard_stop_security_logo;
      ImageView securityLogo = ViewBindings.findChildViewById(rootView, id);
      if (securityLogo == null) {
        break missingId;
      }

      id = R.ViewIds.tv_akyce_hard_stop_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.ViewIds.tv_akyce_hard_stop_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only after all four children are found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new AkyceHardStopBinding((ConstraintLayout) rootView, getStartedButton, securityLogo,
          description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
