/*
 * inflate hands its view to bind, and bind also serves a view inflated elsewhere. bind looks up
 * image, title and description in that order and returns a binding only when all three exist;
 * otherwise it throws, naming the first missing id. The fields are final and set once in the
 * constructor, so a binding never holds a null view.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View binding of view_reward_category: one reward category card (image, title, description) of
 * the Scene+ landing's earn-and-redeem carousel.
 */
public final class RewardCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasTextView description;

  private RewardCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull CanvasTextView title, @NonNull CanvasTextView description) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters; with attachToParent true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_reward_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardCategoryBinding bind(@NonNull View rootView) {
    // id always holds the lookup under way, so the message at the end names the first view that
    // was not found.
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.description;
        CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
          // The cast requires the layout's root to be a LinearLayout; any other root type throws
          // ClassCastException here.
          return new RewardCategoryBinding((LinearLayout) rootView, image, title, description);
        }
      }
    }
    // getResourceName gives the full name of the missing id (package, type and entry), which goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
