/*
 * Wraps a score-history layout whose root is a ConstraintLayout and exposes its ten required child
 * views as final fields: a spinner, a title bar, a shadow view, a chart, an icon and five text
 * views. inflate builds the view tree from the layout resource and hands it to bind. bind resolves
 * each id in a fixed order and either builds the binding or throws a NullPointerException that
 * names the first id it could not find. Because of this, every field of a returned binding is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.chart.ClickableLinearChart;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class MeldeDorCreditScoreHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final TitleBarComponent titleBar;

  @NonNull
  public final View topShadow;

  @NonNull
  public final ClickableLinearChart meldeDorChart;

  @NonNull
  public final CanvasTextView scoreFirstLabel;

  @NonNull
  public final CanvasTextView scoreFirstValue;

  @NonNull
  public final AppCompatImageView scoreIcon;

  @NonNull
  public final CanvasTextView scoreSecondLabel;

  @NonNull
  public final CanvasTextView scoreSecondValue;

  @NonNull
  public final CanvasTextView scoreTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private MeldeDorCreditScoreHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull TitleBarComponent titleBar,
      @NonNull View topShadow, @NonNull ClickableLinearChart meldeDorChart,
      @NonNull CanvasTextView scoreFirstLabel, @NonNull CanvasTextView scoreFirstValue,
      @NonNull AppCompatImageView scoreIcon, @NonNull CanvasTextView scoreSecondLabel,
      @NonNull CanvasTextView scoreSecondValue, @NonNull CanvasTextView scoreTitle) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.titleBar = titleBar;
    this.topShadow = topShadow;
    this.meldeDorChart = meldeDorChart;
    this.scoreFirstLabel = scoreFirstLabel;
    this.scoreFirstValue = scoreFirstValue;
    this.scoreIcon = scoreIcon;
    this.scoreSecondLabel = scoreSecondLabel;
    this.scoreSecondValue = scoreSecondValue;
    this.scoreTitle = scoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which bind cast to ConstraintLayout, so the layout root
    // must be of that type.
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that the inflater returns the layout's own root rather
   * than parent. A non-null parent still supplies the layout params. The root is then added to
   * parent only on request, and then bound.
   */
  @NonNull
  public static MeldeDorCreditScoreHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trans_union_credit_score_history, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeldeDorCreditScoreHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Each step assigns id before it searches. If the chart is absent, for example, the first
    // three lookups succeed and id still holds the chart's id when control reaches the throw.
    missingId: {
      id = ViewIds.credit_history_content_blocking_spinner;
      // findChildViewById returns null when no view below rootView carries the id. Lookups stop at
      // the first null, so later ids are never searched.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = ViewIds.trans_union_credit_history_chart;
      ClickableLinearChart meldeDorChart = ViewBindings.findChildViewById(rootView, id);
      if (meldeDorChart == null) {
        break missingId;
      }

      id = ViewIds.trans_union_score_history_first_score_label;
      CanvasTextView scoreFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreFirstLabel == null) {
        break missingId;
      }

      id = ViewIds.trans_union_score_history_first_score_value;
      CanvasTextView scoreFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreFirstValue == null) {
        break missingId;
      }

      id = ViewIds.trans_union_score_history_icon;
      AppCompatImageView scoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoreIcon == null) {
        break missingId;
      }

      id = ViewIds.trans_union_score_history_second_score_label;
      CanvasTextView scoreSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreSecondLabel == null) {
        break missingId;
      }

      id = ViewIds.trans_union_score_history_second_score_value;
      CanvasTextView scoreSecondValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreSecondValue == null) {
        break missingId;
      }

      id = ViewIds.trans_union_score_history_title;
      CanvasTextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. rootView must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new MeldeDorCreditScoreHistoryBinding((ConstraintLayout) rootView,
          contentBlockingSpinner, titleBar, topShadow, meldeDorChart, scoreFirstLabel,
          scoreFirstValue, scoreIcon, scoreSecondLabel, scoreSecondValue, scoreTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
