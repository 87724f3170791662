/*
 * Holds the eight required child views of the prepayment tooltip layout, five text views, a button
 * and two inner LinearLayouts, as final fields. inflate creates the layout and passes its root to
 * bind, or a caller binds an existing root itself. bind finds each view by ID and builds the
 * binding only when all are present; otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PrepaymentTooltipBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView prepaymentRemainingAllowance;

  @NonNull
  public final CanvasTextView prepaymentRemainingAllowanceLabel;

  @NonNull
  public final LinearLayout prepaymentRemainingAllowanceLayout;

  @NonNull
  public final CanvasTextView prepaymentTitle;

  @NonNull
  public final CanvasButton prepaymentTooltipClose;

  @NonNull
  public final LinearLayout prepaymentYearToDateContributionLayout;

  @NonNull
  public final CanvasTextView prepaymentYtdContribution;

  @NonNull
  public final CanvasTextView prepaymentYtdContributionLabel;

  /**
   * Private, so every instance comes from bind with all eight views already checked for null.
   */
  private PrepaymentTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasTextView prepaymentRemainingAllowance,
      @NonNull CanvasTextView prepaymentRemainingAllowanceLabel,
      @NonNull LinearLayout prepaymentRemainingAllowanceLayout,
      @NonNull CanvasTextView prepaymentTitle, @NonNull CanvasButton prepaymentTooltipClose,
      @NonNull LinearLayout prepaymentYearToDateContributionLayout,
      @NonNull CanvasTextView prepaymentYtdContribution,
      @NonNull CanvasTextView prepaymentYtdContributionLabel) {
    this.rootView = rootView;
    this.prepaymentRemainingAllowance = prepaymentRemainingAllowance;
    this.prepaymentRemainingAllowanceLabel = prepaymentRemainingAllowanceLabel;
    this.prepaymentRemainingAllowanceLayout = prepaymentRemainingAllowanceLayout;
    this.prepaymentTitle = prepaymentTitle;
    this.prepaymentTooltipClose = prepaymentTooltipClose;
    this.prepaymentYearToDateContributionLayout = prepaymentYearToDateContributionLayout;
    this.prepaymentYtdContribution = prepaymentYtdContribution;
    this.prepaymentYtdContributionLabel = prepaymentYtdContributionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaymentTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the tooltip's own root, which bind
    // needs; the parent only provides layout parameters, and attaching is done by addView below. A
    // null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_prepayment_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaymentTooltipBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labeled block leaves id at the
    // first ID not found. The order is fixed: if the close button and the year-to-date label are
    // both absent, the close button's ID is the one reported.
    missingId: {
      id = R.id.prepayment_remaining_allowance;
      CanvasTextView prepaymentRemainingAllowance = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentRemainingAllowance == null) {
        break missingId;
      }

      id = R.id.prepayment_remaining_allowance_label;
      CanvasTextView prepaymentRemainingAllowanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentRemainingAllowanceLabel == null) {
        break missingId;
      }

      id = R.id.prepayment_remaining_allowance_layout;
      LinearLayout prepaymentRemainingAllowanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentRemainingAllowanceLayout == null) {
        break missingId;
      }

      id = R.id.prepayment_title;
      CanvasTextView prepaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentTitle == null) {
        break missingId;
      }

      id = R.id.prepayment_tooltip_close;
      CanvasButton prepaymentTooltipClose = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentTooltipClose == null) {
        break missingId;
      }

      id = R.id.prepayment_year_to_date_contribution_layout;
      LinearLayout prepaymentYearToDateContributionLayout = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentYearToDateContributionLayout == null) {
        break missingId;
      }

      id = R.id.prepayment_ytd_contribution;
      CanvasTextView prepaymentYtdContribution = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentYtdContribution == null) {
        break missingId;
      }

      id = R.id.prepayment_ytd_contribution_label;
      CanvasTextView prepaymentYtdContributionLabel = ViewBindings.findChildViewById(rootView, id);
      if (prepaymentYtdContributionLabel == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise this cast throws a
      // ClassCastException after all lookups succeed.
      return new PrepaymentTooltipBinding((LinearLayout) rootView, prepaymentRemainingAllowance,
          prepaymentRemainingAllowanceLabel, prepaymentRemainingAllowanceLayout, prepaymentTitle,
          prepaymentTooltipClose, prepaymentYearToDateContributionLayout, prepaymentYtdContribution,
          prepaymentYtdContributionLabel);
    }
    // getResourceName converts the numeric id into the readable resource name that the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
