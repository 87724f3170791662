/*
 * Gives typed references to the five required views of a header layout whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind, and callers with an
 * existing tree call bind directly. bind checks the views in order, throws naming the first one
 * absent, and otherwise builds the binding through the private constructor with the root cast to
 * ConstraintLayout.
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

public final class TransactionDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView amountView;

  @NonNull
  public final CanvasTextView descriptionView;

  @NonNull
  public final CanvasTextView descriptionLinesView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CanvasTextView pointsView;

  /**
   * Only bind constructs instances, after all five lookups have returned non-null views. The
   * constructor just stores them.
   */
  private TransactionDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView amountView, @NonNull CanvasTextView descriptionView,
      @NonNull CanvasTextView descriptionLinesView, @NonNull ImageView imageView,
      @NonNull CanvasTextView pointsView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.descriptionView = descriptionView;
    this.descriptionLinesView = descriptionLinesView;
    this.imageView = imageView;
    this.pointsView = pointsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the returned view is this layout's root and not parent. The
   * root is added to parent afterwards only when attachToParent is true, in which case parent must
   * not be null.
   */
  @NonNull
  public static TransactionDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transaction_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so when a null result breaks out of the block, the exception
   * below names exactly that view. Later views are not checked once one is missing.
   */
  @NonNull
  public static TransactionDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_amount;
      CanvasTextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.header_description;
      CanvasTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.header_description_lines;
      CanvasTextView descriptionLinesView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLinesView == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.header_points;
      CanvasTextView pointsView = ViewBindings.findChildViewById(rootView, id);
      if (pointsView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It is reached only after every
      // child lookup has succeeded.
      return new TransactionDetailsHeaderBinding((ConstraintLayout) rootView, amountView,
          descriptionView, descriptionLinesView, imageView, pointsView);
    }
    // Converts the failing numeric ID into its resource name, for example one ending in
    // id/header_points, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
