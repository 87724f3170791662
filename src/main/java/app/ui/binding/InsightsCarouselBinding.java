/*
 * Binds a carousel layout to typed fields: a light bulb image, a title, a count text, left and
 * right chevron images and a horizontal carousel recycler view. inflate builds the layout,
 * attaches it only when asked and passes the root to bind. bind finds the six children by id and
 * returns an instance exposing them. The first child not found stops binding with a
 * NullPointerException naming its id. Once built, the binding keeps no state beyond these view
 * references.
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
import com.mivaria.nova.teasers.carousel.HorizontalCarouselRecyclerView;

public final class InsightsCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView insightsLightBulb;

  @NonNull
  public final HorizontalCarouselRecyclerView insightsList;

  @NonNull
  public final CanvasTextView insightsTitle;

  @NonNull
  public final ImageView leftChevron;

  @NonNull
  public final CanvasTextView numberOfInsights;

  @NonNull
  public final ImageView rightChevron;

  private InsightsCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView insightsLightBulb,
      @NonNull HorizontalCarouselRecyclerView insightsList,
      @NonNull CanvasTextView insightsTitle, @NonNull ImageView leftChevron,
      @NonNull CanvasTextView numberOfInsights, @NonNull ImageView rightChevron) {
    this.rootView = rootView;
    this.insightsLightBulb = insightsLightBulb;
    this.insightsList = insightsList;
    this.insightsTitle = insightsTitle;
    this.leftChevron = leftChevron;
    this.numberOfInsights = numberOfInsights;
    this.rightChevron = rightChevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout parameters from the parent without attaching.
    // The single optional addView below does the attaching.
    View root = inflater.inflate(R.layout.view_carousel_component, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The order is light bulb, list, title, left chevron, count text, right chevron. If both
    // chevrons are missing, only left_chevron is reported, since the break happens before the
    // right one is tried.
    missingId: {
      id = R.id.insights_light_bulb;
      ImageView insightsLightBulb = ViewBindings.findChildViewById(rootView, id);
      if (insightsLightBulb == null) {
        break missingId;
      }

      id = R.id.insights_list;
      HorizontalCarouselRecyclerView insightsList = ViewBindings.findChildViewById(rootView, id);
      if (insightsList == null) {
        break missingId;
      }

      id = R.id.insights_title;
      CanvasTextView insightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (insightsTitle == null) {
        break missingId;
      }

      id = R.id.left_chevron;
      ImageView leftChevron = ViewBindings.findChildViewById(rootView, id);
      if (leftChevron == null) {
        break missingId;
      }

      id = R.id.number_of_insights;
      CanvasTextView numberOfInsights = ViewBindings.findChildViewById(rootView, id);
      if (numberOfInsights == null) {
        break missingId;
      }

      id = R.id.right_chevron;
      ImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new InsightsCarouselBinding((ConstraintLayout) rootView, insightsLightBulb,
          insightsList, insightsTitle, leftChevron, numberOfInsights, rightChevron);
    }
    // id holds the id of the lookup that broke out. With a missing count text, for instance, the
    // message ends with the number_of_insights resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
