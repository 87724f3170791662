/*
 * Binds a bottom sheet layout whose root is a ConstraintLayout holding a required RecyclerView.
 * inflate creates the layout without attaching it, optionally adds it to parent, and binds the new
 * root. bind can also be called on a layout inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

public final class PointsOverviewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pointsOverviewRecyclerView;

  private PointsOverviewBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pointsOverviewRecyclerView) {
    this.rootView = rootView;
    this.pointsOverviewRecyclerView = pointsOverviewRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsOverviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, which may be null, only supplies layout parameters. The
    // returned view is the layout's own root, unlike the inflate methods in this package that bind
    // the parent itself.
    View root = inflater.inflate(R.layout.view_points_overview_bottom_sheet, parent, false);
    // Adding the view is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsOverviewBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.scene_plus_points_overview_recycler_view;
      RecyclerView pointsOverviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pointsOverviewRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after the RecyclerView is found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new PointsOverviewBottomSheetBinding((ConstraintLayout) rootView,
          pointsOverviewRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
