/*
 * Binds a status header made of a merchant name, a remaining-payments text, a status text and a
 * status image under a ConstraintLayout root. inflate creates the header from its layout,
 * optionally appends it to a parent and hands the root to bind. bind finds the four children by id
 * in order, throws a NullPointerException naming the first missing one, and casts the root.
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

public final class SliceDetailsStatusHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView merchantName;

  /**
   * Bound from number_of_payments_remaining, an id that differs from the field name.
   */
  @NonNull
  public final CanvasTextView paymentsRemaining;

  /**
   * Typed as CanvasTextView, so the status is shown as text rather than through a badge view type.
   */
  @NonNull
  public final CanvasTextView statusBadge;

  @NonNull
  public final ImageView statusImage;

  private SliceDetailsStatusHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView merchantName, @NonNull CanvasTextView paymentsRemaining,
      @NonNull CanvasTextView statusBadge, @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.merchantName = merchantName;
    this.paymentsRemaining = paymentsRemaining;
    this.statusBadge = statusBadge;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent because the root is added with parent.addView.
   */
  @NonNull
  public static SliceDetailsStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the header root rather than the parent.
    View root = inflater.inflate(R.layout.view_slice_details_status_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceDetailsStatusHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still naming the missing view, e.g. a header without
    // status_image reports status_image.
    missingId: {
      id = R.id.merchant_name;
      CanvasTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.number_of_payments_remaining;
      CanvasTextView paymentsRemaining = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRemaining == null) {
        break missingId;
      }

      id = R.id.status_badge;
      CanvasTextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // The root is cast only after all four children were found, so a wrong root type fails with
      // a ClassCastException.
      return new SliceDetailsStatusHeaderBinding((ConstraintLayout) rootView, merchantName,
          paymentsRemaining, statusBadge, statusImage);
    }
    // Resolves the failed id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
