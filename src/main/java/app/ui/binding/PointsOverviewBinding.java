/*
 * Gives typed access to the divider and the four text views of the points overview layout. There
 * is no inflate method, so callers supply an already inflated root to bind. bind looks up each
 * child by ID and throws, naming the ID, if any child is absent. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Simple view binding that displays a points overview component.
 */
public final class PointsOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any kind of view under the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView membershipNumberText;

  @NonNull
  public final CanvasTextView membershipNumberValue;

  @NonNull
  public final CanvasTextView pointsOverviewCta;

  @NonNull
  public final CanvasTextView pointsOverviewText;

  private PointsOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CanvasTextView membershipNumberText,
      @NonNull CanvasTextView membershipNumberValue, @NonNull CanvasTextView pointsOverviewCta,
      @NonNull CanvasTextView pointsOverviewText) {
    this.rootView = rootView;
    this.divider = divider;
    this.membershipNumberText = membershipNumberText;
    this.membershipNumberValue = membershipNumberValue;
    this.pointsOverviewCta = pointsOverviewCta;
    this.pointsOverviewText = pointsOverviewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a root that was inflated elsewhere; this method does no inflation and no attaching.
   */
  @NonNull
  public static PointsOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: divider, membership number text, membership number value, CTA,
    // overview text. Only the first absent ID in that order reaches the exception.
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, R.ViewIds.divider);
      if (divider == null) {
        id = R.ViewIds.divider;
        break missingId;
      }
      CanvasTextView membershipNumberText = ViewBindings.findChildViewById(rootView, R.ViewIds.membership_number_text);
      if (membershipNumberText == null) {
        id = R.ViewIds.membership_number_text;
        break missingId;
      }
      CanvasTextView membershipNumberValue = ViewBindings.findChildViewById(rootView, R.ViewIds.membership_number_value);
      if (membershipNumberValue == null) {
        id = R.ViewIds.membership_number_value;
        break missingId;
      }
      CanvasTextView pointsOverviewCta = ViewBindings.findChildViewById(rootView, R.ViewIds.points_overview_cta);
      if (pointsOverviewCta == null) {
        id = R.ViewIds.points_overview_cta;
        break missingId;
      }
      CanvasTextView pointsOverviewText = ViewBindings.findChildViewById(rootView, R.ViewIds.points_overview_text);
      if (pointsOverviewText == null) {
        id = R.ViewIds.points_overview_text;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when all five
      // children were found.
      return new PointsOverviewBinding((ConstraintLayout) rootView, divider, membershipNumberText,
          membershipNumberValue, pointsOverviewCta, pointsOverviewText);
    }
    // Maps the recorded numeric ID back to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
