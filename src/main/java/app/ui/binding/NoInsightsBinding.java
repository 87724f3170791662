/*
 * Binds an empty-insights view made of a CTA container, two images, a title and a description.
 * There is no inflate method, so callers inflate the layout themselves and pass its root to bind.
 * bind finds the five children by id, casts the root to ConstraintLayout and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class NoInsightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctaContainer;

  @NonNull
  public final ImageView insightsImage;

  @NonNull
  public final CanvasTextView noInsightsDescription;

  @NonNull
  public final ImageView noInsightsLightbulb;

  @NonNull
  public final CanvasTextView noInsightsTitle;

  private NoInsightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctaContainer, @NonNull ImageView insightsImage,
      @NonNull CanvasTextView noInsightsDescription, @NonNull ImageView noInsightsLightbulb,
      @NonNull CanvasTextView noInsightsTitle) {
    this.rootView = rootView;
    this.ctaContainer = ctaContainer;
    this.insightsImage = insightsImage;
    this.noInsightsDescription = noInsightsDescription;
    this.noInsightsLightbulb = noInsightsLightbulb;
    this.noInsightsTitle = noInsightsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout containing all five ids; they are checked from
   * cta_container first to no_insights_title last.
   */
  @NonNull
  public static NoInsightsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup leaves the failing id in place when a break jumps to the error
    // below.
    missingId: {
      id = R.id.cta_container;
      ConstraintLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.insights_image;
      ImageView insightsImage = ViewBindings.findChildViewById(rootView, id);
      if (insightsImage == null) {
        break missingId;
      }

      id = R.id.no_insights_description;
      CanvasTextView noInsightsDescription = ViewBindings.findChildViewById(rootView, id);
      if (noInsightsDescription == null) {
        break missingId;
      }

      id = R.id.no_insights_lightbulb;
      ImageView noInsightsLightbulb = ViewBindings.findChildViewById(rootView, id);
      if (noInsightsLightbulb == null) {
        break missingId;
      }

      id = R.id.no_insights_title;
      CanvasTextView noInsightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noInsightsTitle == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a wrong root type shows up as a
      // ClassCastException, not as a missing id.
      return new NoInsightsBinding((ConstraintLayout) rootView, ctaContainer, insightsImage,
          noInsightsDescription, noInsightsLightbulb, noInsightsTitle);
    }
    // Builds the message from the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
