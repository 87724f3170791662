/*
 * Wraps a ConstraintLayout-rooted credit score layout, exposing a progress component, a rating
 * label, a RelativeLayout, an update-dates label and a title. inflate builds the layout detached
 * and hands it to bind. bind resolves the five children in field order and constructs the binding
 * only when all are non-null; otherwise it throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.home.myupdates.meldedor.CreditScoreProgressComponent;

public final class CreditScoreProgressBinding implements ViewBinding {
  /**
   * Holds the same view passed to bind, cast to ConstraintLayout, so a root of another type fails
   * the cast instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CreditScoreProgressComponent progressComponent;

  @NonNull
  public final CanvasTextView ratingText;

  @NonNull
  public final RelativeLayout ratingLayout;

  @NonNull
  public final CanvasTextView updateDates;

  @NonNull
  public final CanvasTextView yourScoreTitle;

  private CreditScoreProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CreditScoreProgressComponent progressComponent,
      @NonNull CanvasTextView ratingText, @NonNull RelativeLayout ratingLayout,
      @NonNull CanvasTextView updateDates, @NonNull CanvasTextView yourScoreTitle) {
    this.rootView = rootView;
    this.progressComponent = progressComponent;
    this.ratingText = ratingText;
    this.ratingLayout = ratingLayout;
    this.updateDates = updateDates;
    this.yourScoreTitle = yourScoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditScoreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the new root here; attaching is left to the
    // explicit addView so the caller decides.
    View root = inflater.inflate(R.layout.view_trans_union_credit_score_half_circle_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditScoreProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // A null lookup breaks to the throw below with id left at the failing id; a missing
    // score_rating_text_layout, for instance, stops the scan before trans_union_update_dates and
    // your_score_title are looked up.
    missingId: {
      id = R.id.credit_score_progress_component;
      CreditScoreProgressComponent progressComponent = ViewBindings.findChildViewById(rootView, id);
      if (progressComponent == null) {
        break missingId;
      }

      id = R.id.credit_score_rating_textview;
      CanvasTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.score_rating_text_layout;
      RelativeLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.trans_union_update_dates;
      CanvasTextView updateDates = ViewBindings.findChildViewById(rootView, id);
      if (updateDates == null) {
        break missingId;
      }

      id = R.id.your_score_title;
      CanvasTextView yourScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (yourScoreTitle == null) {
        break missingId;
      }

      return new CreditScoreProgressBinding((ConstraintLayout) rootView, progressComponent,
          ratingText, ratingLayout, updateDates, yourScoreTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
