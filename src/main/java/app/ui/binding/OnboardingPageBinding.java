/*
 * Binds a full-page onboarding layout to typed fields: a button, a title, a description, an image
 * and a brand icon. inflate builds the layout, optionally attaches it and passes the root to bind.
 * bind resolves the five children by id in a fixed order and returns an instance holding them. The
 * first missing child stops binding with a NullPointerException naming its id.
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

public final class OnboardingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton button;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final ImageView image;

  /**
   * Declared before title but passed last to the constructor. bind fills it from the last lookup.
   */
  @NonNull
  public final ImageView brandIcon;

  @NonNull
  public final CanvasTextView title;

  /**
   * image and brandIcon are both ImageView, so swapping them in a call would still compile. bind
   * passes image fourth and brandIcon last.
   */
  private OnboardingPageBinding(@NonNull ConstraintLayout rootView, @NonNull CanvasButton button,
      @NonNull CanvasTextView description, @NonNull ImageView image,
      @NonNull CanvasTextView title, @NonNull ImageView brandIcon) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.image = image;
    this.title = title;
    this.brandIcon = brandIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching. The optional
    // addView below attaches the root once.
    View root = inflater.inflate(R.layout.view_onboarding_full_page_component, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The order is button, description, image, title, brand icon. The id from the first null
    // lookup is what the exception reports.
    missingId: {
      id = R.id.button;
      CanvasButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.onboarding_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.scotia_icon;
      ImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed. A root of another type raises
      // ClassCastException instead of the missing-view error.
      return new OnboardingPageBinding((ConstraintLayout) rootView, button, description, image,
          title, brandIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
