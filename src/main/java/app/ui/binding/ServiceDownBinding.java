/*
 * Holds the four required views of the view_service_down layout, rooted in a ConstraintLayout, in
 * final fields. inflate builds the layout detached, adds it to parent when attachToParent is true,
 * and binds the new root. bind fails with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ServiceDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton serviceDownButton;

  @NonNull
  public final CanvasTextView serviceDownDescription;

  @NonNull
  public final AppCompatImageView serviceDownImage;

  @NonNull
  public final CanvasTextView serviceDownTitle;

  private ServiceDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton serviceDownButton, @NonNull CanvasTextView serviceDownDescription,
      @NonNull AppCompatImageView serviceDownImage, @NonNull CanvasTextView serviceDownTitle) {
    this.rootView = rootView;
    this.serviceDownButton = serviceDownButton;
    this.serviceDownDescription = serviceDownDescription;
    this.serviceDownImage = serviceDownImage;
    this.serviceDownTitle = serviceDownTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ServiceDownBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, description, image, title; if the image is missing, id
    // holds R.id.service_down_image when the break lands after the block.
    missingId: {
      id = R.id.service_down_button;
      CanvasButton serviceDownButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownButton == null) {
        break missingId;
      }

      id = R.id.service_down_description;
      CanvasTextView serviceDownDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownDescription == null) {
        break missingId;
      }

      id = R.id.service_down_image;
      AppCompatImageView serviceDownImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownImage == null) {
        break missingId;
      }

      id = R.id.service_down_title;
      CanvasTextView serviceDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceDownTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four views are found; any other root
      // type throws ClassCastException here.
      return new ServiceDownBinding((ConstraintLayout) rootView, serviceDownButton,
          serviceDownDescription, serviceDownImage, serviceDownTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ServiceDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back unattached; the flag below decides
    // whether parent gains it, and parent must be non-null when it does.
    View root = inflater.inflate(R.layout.view_service_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
