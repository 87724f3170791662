/*
 * Binds the vertical-bars teaser, a ConstraintLayout root with a LinearLayout bar container and an
 * amount text, to two public final fields. inflate builds view_vertical_bars_teaser and passes it
 * to bind, which requires both children and otherwise throws a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class VerticalBarsTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout barsContainer;

  @NonNull
  public final CanvasTextView amount;

  private VerticalBarsTeaserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout barsContainer, @NonNull CanvasTextView amount) {
    this.rootView = rootView;
    this.barsContainer = barsContainer;
    this.amount = amount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalBarsTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException; with false
    // the root is returned detached and the caller adds it.
    View root = inflater.inflate(R.layout.view_vertical_bars_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalBarsTeaserBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Looked up first, so when both children are missing the message names
      // teaser_vertical_bars_container.
      id = R.ViewIds.teaser_vertical_bars_container;
      LinearLayout barsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (barsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.teasers_vertical_bars_amount;
      CanvasTextView amount = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a root of another class throws
      // ClassCastException only once both children exist.
      return new VerticalBarsTeaserBinding((ConstraintLayout) rootView, barsContainer, amount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
