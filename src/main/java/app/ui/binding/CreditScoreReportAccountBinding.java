/*
 * Binds the credit score report account layout, whose root is a FrameLayout, to typed references
 * for seven views inside it: a ConstraintLayout holder, a tooltip image, three text views, a
 * divider and a Guideline. inflate creates the tree, using the parent only for layout params,
 * optionally adds it to the parent, and then defers to bind. bind resolves the children by ID one
 * after another. It either builds the binding or reports the first absent ID through a
 * NullPointerException. No state is shared between instances; each binding refers only to the tree
 * it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.canvascore.views.CanvasTextView;

public final class CreditScoreReportAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout found by ID among the root's descendants. Unlike the root, it is not
   * reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout accountViewHolder;

  @NonNull
  public final ImageView creditScoreReportAccountTooltip;

  @NonNull
  public final CanvasTextView creditScoreReportCurrentBalanceAmount;

  @NonNull
  public final CanvasTextView creditScoreReportLimitCondition;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View creditScoreReportViewAllDivider;

  @NonNull
  public final CanvasTextView creditScoreReportViewAllText;

  /**
   * Found by ID like the other children rather than taken from the root. bind fails if the layout
   * lacks it, even though it is a layout helper.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Private, and called only from bind once all seven lookups have returned non-null views.
   */
  private CreditScoreReportAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout accountViewHolder,
      @NonNull ImageView creditScoreReportAccountTooltip,
      @NonNull CanvasTextView creditScoreReportCurrentBalanceAmount,
      @NonNull CanvasTextView creditScoreReportLimitCondition,
      @NonNull View creditScoreReportViewAllDivider,
      @NonNull CanvasTextView creditScoreReportViewAllText, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.accountViewHolder = accountViewHolder;
    this.creditScoreReportAccountTooltip = creditScoreReportAccountTooltip;
    this.creditScoreReportCurrentBalanceAmount = creditScoreReportCurrentBalanceAmount;
    this.creditScoreReportLimitCondition = creditScoreReportLimitCondition;
    this.creditScoreReportViewAllDivider = creditScoreReportViewAllDivider;
    this.creditScoreReportViewAllText = creditScoreReportViewAllText;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditScoreReportAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the inflated root is returned rather than the parent, while
    // the parent's type still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_credit_score_report_account_v1, parent, false);
    // addView is called directly on the parent, so attachToParent set to true with a null parent
    // cannot succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditScoreReportAccountBinding bind(@NonNull View rootView) {
    // Written before each lookup, so the error path can report which ID was current when the chain
    // stopped.
    int id;
    // A break skips all remaining lookups. Example: if the tooltip is missing, the holder has
    // already been found, id equals credit_score_report_account_tooltip, and the five later
    // lookups never run.
    missingId: {
      id = ResourceIds.account_view_holder;
      ConstraintLayout accountViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (accountViewHolder == null) {
        break missingId;
      }

      id = ResourceIds.credit_score_report_account_tooltip;
      ImageView creditScoreReportAccountTooltip = ViewBindings.findChildViewById(rootView, id);
      if (creditScoreReportAccountTooltip == null) {
        break missingId;
      }

      id = ResourceIds.credit_score_report_current_balance_amount;
      CanvasTextView creditScoreReportCurrentBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (creditScoreReportCurrentBalanceAmount == null) {
        break missingId;
      }

      id = ResourceIds.credit_score_report_limit_condition;
      CanvasTextView creditScoreReportLimitCondition = ViewBindings.findChildViewById(rootView, id);
      if (creditScoreReportLimitCondition == null) {
        break missingId;
      }

      id = ResourceIds.credit_score_report_view_all_divider;
      View creditScoreReportViewAllDivider = ViewBindings.findChildViewById(rootView, id);
      if (creditScoreReportViewAllDivider == null) {
        break missingId;
      }

      id = ResourceIds.credit_score_report_view_all_text;
      CanvasTextView creditScoreReportViewAllText = ViewBindings.findChildViewById(rootView, id);
      if (creditScoreReportViewAllText == null) {
        break missingId;
      }

      id = ResourceIds.guideline;
      // findChildViewById casts its result to the declared type without checking it, so a view of
      // another class under this ID throws a ClassCastException at this assignment.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed. The check happens only after all
      // the child lookups.
      return new CreditScoreReportAccountBinding((FrameLayout) rootView, accountViewHolder,
          creditScoreReportAccountTooltip, creditScoreReportCurrentBalanceAmount,
          creditScoreReportLimitCondition, creditScoreReportViewAllDivider,
          creditScoreReportViewAllText, guideline);
    }
    // getResourceName converts the last ID that was tried into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
