/*
 * Binds the hide/show transaction details layout, a ConstraintLayout root with a chevron image, a
 * second image and a title text. bind resolves the three children beneath the root and reuses the
 * root itself as the container field. It throws a NullPointerException naming the first absent ID.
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

public final class EmtHideShowTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronImageView;

  @NonNull
  public final ImageView imageView;

  /**
   * Always the same object as rootView, since bind assigns the cast root to it instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CanvasTextView titleTextView;

  private EmtHideShowTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronImageView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout container, @NonNull CanvasTextView titleTextView) {
    this.rootView = rootView;
    this.chevronImageView = chevronImageView;
    this.imageView = imageView;
    this.container = container;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtHideShowTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_emt_hide_show_transaction_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmtHideShowTransactionDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevronImageView = ViewBindings.findChildViewById(rootView, id);
      if (chevronImageView == null) {
        break missingId;
      }

      // The image and title IDs come from library R classes rather than the app's own. The lookup
      // compares only the integer value, so the layout's views must carry those same IDs.
      id = androidx.biometric.R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root doubles as the container, so no lookup or missing-ID check applies to it. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the chevron and image
      // are found but before the title is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = androidx.media.R.id.title;
      CanvasTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new EmtHideShowTransactionDetailsBinding((ConstraintLayout) rootView,
          chevronImageView, imageView, container, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
