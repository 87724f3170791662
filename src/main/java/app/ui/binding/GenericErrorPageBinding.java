/*
 * Binds a full-page error layout to typed fields: a title, a message, two icons and a primary and
 * a secondary button. inflate builds the layout, attaches it only on request and defers to bind.
 * bind resolves the six children by id in a fixed order. It fails with a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class GenericErrorPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomIcon;

  @NonNull
  public final CanvasButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CanvasTextView message;

  @NonNull
  public final CanvasButton secondaryButton;

  @NonNull
  public final CanvasTextView title;

  private GenericErrorPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomIcon, @NonNull CanvasButton button,
      @NonNull ImageView icon, @NonNull CanvasTextView message,
      @NonNull CanvasButton secondaryButton, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.bottomIcon = bottomIcon;
    this.button = button;
    this.icon = icon;
    this.message = message;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below. A given parent still shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.view_generic_full_page_error_component, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericErrorPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookup order is bottom icon, button, icon, message, secondary button, title. A break on
    // any of them skips the constructor and jumps to the exception below.
    missingId: {
      id = R.id.bottom_icon;
      AppCompatImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.button;
      CanvasButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Icon, message and title take their id constants from library R classes rather than the
      // app's R. The layout's views must carry those same ids for these lookups to succeed.
      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = androidx.biometric.R.id.message;
      CanvasTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      CanvasButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup succeeds. Any other root type
      // raises ClassCastException here.
      return new GenericErrorPageBinding((ConstraintLayout) rootView, bottomIcon, button, icon,
          message, secondaryButton, title);
    }
    // If, say, only the secondary button is missing, id is left at secondary_button and that
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
