/*
 * Wraps a single LinearChart inside a FrameLayout root. inflate creates the tree and passes it to
 * bind, which resolves the one child id or throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.chart.LinearChart;

/**
 * Binds the views of the view_clickable_chart layout.
 */
public final class ViewClickableChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearChart linearChart;

  private ViewClickableChartBinding(@NonNull FrameLayout rootView,
      @NonNull LinearChart linearChart) {
    this.rootView = rootView;
    this.linearChart = linearChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClickableChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. A true attachToParent needs a
    // non-null parent for the explicit addView.
    View root = inflater.inflate(R.layout.view_clickable_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClickableChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With a single lookup, the only way to reach the throw is a missing linear_chart id beneath
    // rootView.
    missingId: {
      id = R.ViewIds.linear_chart;
      LinearChart linearChart = ViewBindings.findChildViewById(rootView, id);
      if (linearChart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ViewClickableChartBinding((FrameLayout) rootView, linearChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
