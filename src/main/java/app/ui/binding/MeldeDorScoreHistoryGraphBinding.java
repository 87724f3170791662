/*
 * Gives a credit score history graph typed references to its chart, a title, and two label and
 * value pairs under a ConstraintLayout root. inflate builds the tree from a layout resource and
 * calls bind. bind checks the six IDs in order and throws a NullPointerException naming the first
 * one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.chart.ClickableLinearChart;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class MeldeDorScoreHistoryGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableLinearChart creditHistoryChart;

  @NonNull
  public final CanvasTextView firstScoreLabel;

  @NonNull
  public final CanvasTextView firstScoreValue;

  @NonNull
  public final CanvasTextView secondScoreLabel;

  @NonNull
  public final CanvasTextView secondScoreValue;

  @NonNull
  public final CanvasTextView title;

  /**
   * Stores references that bind has already checked for null.
   */
  private MeldeDorScoreHistoryGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableLinearChart creditHistoryChart,
      @NonNull CanvasTextView firstScoreLabel,
      @NonNull CanvasTextView firstScoreValue,
      @NonNull CanvasTextView secondScoreLabel,
      @NonNull CanvasTextView secondScoreValue,
      @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.creditHistoryChart = creditHistoryChart;
    this.firstScoreLabel = firstScoreLabel;
    this.firstScoreValue = firstScoreValue;
    this.secondScoreLabel = secondScoreLabel;
    this.secondScoreValue = secondScoreValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeldeDorScoreHistoryGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource named here differs from the class name; bind expects that layout's IDs.
    // False keeps the inflater from attaching, so root is the layout's own top view.
    View root = inflater.inflate(R.layout.view_trans_union_credit_score_history_graph, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first. For example, if the chart and first label are found but the first
   * value is not, the exception names that value's ID and stops there.
   */
  @NonNull
  public static MeldeDorScoreHistoryGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trans_union_credit_history_chart;
      ClickableLinearChart creditHistoryChart = ViewBindings.findChildViewById(rootView, id);
      if (creditHistoryChart == null) {
        break missingId;
      }

      id = R.id.trans_union_score_history_first_score_label;
      CanvasTextView firstScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstScoreLabel == null) {
        break missingId;
      }

      id = R.id.trans_union_score_history_first_score_value;
      CanvasTextView firstScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (firstScoreValue == null) {
        break missingId;
      }

      id = R.id.trans_union_score_history_second_score_label;
      CanvasTextView secondScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondScoreLabel == null) {
        break missingId;
      }

      id = R.id.trans_union_score_history_second_score_value;
      CanvasTextView secondScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (secondScoreValue == null) {
        break missingId;
      }

      id = R.id.trans_union_score_history_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a ConstraintLayout.
      return new MeldeDorScoreHistoryGraphBinding((ConstraintLayout) rootView, creditHistoryChart,
          firstScoreLabel, firstScoreValue, secondScoreLabel, secondScoreValue, title);
    }
    // Turns the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
