/*
 * Binds a bar chart row: a month title, inflow and outflow progress bars, the layout holding the
 * bars, and a container field. inflate creates the layout's root, optionally attaches it, and
 * passes it to bind. bind looks up four children in order and throws with the first missing id.
 * The container field is not looked up at all, because it is the root itself, cast to
 * ConstraintLayout. The root therefore appears in the binding twice, as getRoot and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding for view_horizontal_double_bar_chart that allows direct references to
 * its child views by id.
 */
public final class HorizontalDoubleBarChartBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object that the public container field refers
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView monthTitle;

  /**
   * Refers to the root layout; the constructor receives the same view for both this field and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar inflowBar;

  @NonNull
  public final ProgressBar outflowBar;

  @NonNull
  public final LinearLayout progressBarContainer;

  private HorizontalDoubleBarChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView monthTitle, @NonNull ConstraintLayout container,
      @NonNull ProgressBar inflowBar, @NonNull ProgressBar outflowBar,
      @NonNull LinearLayout progressBarContainer) {
    this.rootView = rootView;
    this.monthTitle = monthTitle;
    this.container = container;
    this.inflowBar = inflowBar;
    this.outflowBar = outflowBar;
    this.progressBarContainer = progressBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalDoubleBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.view_horizontal_double_bar_chart, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalDoubleBarChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The title is checked before the root is cast, so a missing title is reported even when the
      // root has the wrong type.
      id = R.ViewIds.month_title;
      CanvasTextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      // The root layout itself doubles as the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Because the container step performs no lookup, id still holds the title's id until this
      // assignment, and a failed bar lookup reports its own id.
      id = R.ViewIds.teaser_inflow_bar;
      ProgressBar inflowBar = ViewBindings.findChildViewById(rootView, id);
      if (inflowBar == null) {
        break missingId;
      }

      id = R.ViewIds.teaser_outflow_bar;
      ProgressBar outflowBar = ViewBindings.findChildViewById(rootView, id);
      if (outflowBar == null) {
        break missingId;
      }

      id = R.ViewIds.teaser_progress_bar_container;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      // This repeats the container's cast; a root of another type would already have thrown
      // ClassCastException at that earlier cast.
      return new HorizontalDoubleBarChartBinding((ConstraintLayout) rootView, monthTitle, container,
          inflowBar, outflowBar, progressBarContainer);
    }
    // Reached only through a break from one of the four lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
