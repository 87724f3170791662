/*
 * Wraps a teaser layout whose root is a LinearLayout, and exposes that one root both through
 * getRoot() and as the teaser field. Callers either use inflate, which hands the new root to bind,
 * or pass an existing root straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaria.banking.R;

public final class BudgetPieChartTeaserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout teaser;

  private BudgetPieChartTeaserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout teaser) {
    this.rootView = rootView;
    this.teaser = teaser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudgetPieChartTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than the parent,
    // which bind needs. If attachToParent is true, parent must not be null, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.view_budget_pie_chart_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BudgetPieChartTeaserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout teaser = (LinearLayout) rootView;

    return new BudgetPieChartTeaserBinding((LinearLayout) rootView, teaser);
  }
}
