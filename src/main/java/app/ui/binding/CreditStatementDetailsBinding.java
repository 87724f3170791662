package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.ui.DetailsExpandableComponent;
import com.mivaria.nova.ui.components.ShimmerComponent;

/**
 * @generated from view_credit_statement_details.xml
 */
public final class CreditStatementDetailsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CanvasTextView autopayStatus;

  @NonNull
  public final ShimmerComponent autopayStatusShimmer;

  @NonNull
  public final FlexboxLayout flexboxContainer;

  @NonNull
  public final CanvasTextView statementDetailsAmount;

  @NonNull
  public final CanvasTextView statementDetailsBalanceTitle;

  @NonNull
  public final ConstraintLayout statementDetailsContainer;

  @NonNull
  public final CanvasTextView statementDetailsDueDate;

  @NonNull
  public final LinearLayout statementDetailsDueDateContainer;

  @NonNull
  public final CanvasTextView statementDetailsDueTitle;

  @NonNull
  public final CreditStatementDetailsBinding2 statementDetailsExpanded;

  @NonNull
  public final DetailsExpandableComponent statementDetailsMoreButton;

  @NonNull
  public final CanvasTextView statementDetailsTitle;

  @NonNull
  public final LinearLayout statementDetailsTitleContainer;

  @NonNull
  public final ImageView statementDetailsTitleTooltip;

  private CreditStatementDetailsBinding(@NonNull LinearLayout root,
      @NonNull CanvasTextView autopayStatus, @NonNull ShimmerComponent autopayStatusShimmer,
      @NonNull FlexboxLayout flexboxContainer, @NonNull CanvasTextView statementDetailsAmount,
      @NonNull CanvasTextView statementDetailsBalanceTitle,
      @NonNull ConstraintLayout statementDetailsContainer,
      @NonNull CanvasTextView statementDetailsDueDate,
      @NonNull LinearLayout statementDetailsDueDateContainer,
      @NonNull CanvasTextView statementDetailsDueTitle,
      @NonNull CreditStatementDetailsBinding2 statementDetailsExpanded,
      @NonNull DetailsExpandableComponent statementDetailsMoreButton,
      @NonNull CanvasTextView statementDetailsTitle,
      @NonNull LinearLayout statementDetailsTitleContainer,
      @NonNull ImageView statementDetailsTitleTooltip) {
    this.root = root;
    this.autopayStatus = autopayStatus;
    this.autopayStatusShimmer = autopayStatusShimmer;
    this.flexboxContainer = flexboxContainer;
    this.statementDetailsAmount = statementDetailsAmount;
    this.statementDetailsBalanceTitle = statementDetailsBalanceTitle;
    this.statementDetailsContainer = statementDetailsContainer;
    this.statementDetailsDueDate = statementDetailsDueDate;
    this.statementDetailsDueDateContainer = statementDetailsDueDateContainer;
    this.statementDetailsDueTitle = statementDetailsDueTitle;
    this.statementDetailsExpanded = statementDetailsExpanded;
    this.statementDetailsMoreButton = statementDetailsMoreButton;
    this.statementDetailsTitle = statementDetailsTitle;
    this.statementDetailsTitleContainer = statementDetailsTitleContainer;
    this.statementDetailsTitleTooltip = statementDetailsTitleTooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreditStatementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_credit_statement_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditStatementDetailsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.autopay_status;
      CanvasTextView autopayStatus = ViewBindings.findChildViewById(rootView, id);
      if (autopayStatus == null) {
        break missingId;
      }

      id = R.id.autopay_status_shimmer;
      ShimmerComponent autopayStatusShimmer = ViewBindings.findChildViewById(rootView, id);
      if (autopayStatusShimmer == null) {
        break missingId;
      }

      id = R.id.flexbox_container;
      FlexboxLayout flexboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexboxContainer == null) {
        break missingId;
      }

      id = R.id.statement_details_amount;
      CanvasTextView statementDetailsAmount = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsAmount == null) {
        break missingId;
      }

      id = R.id.statement_details_balance_title;
      CanvasTextView statementDetailsBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsBalanceTitle == null) {
        break missingId;
      }

      id = R.id.statement_details_container;
      ConstraintLayout statementDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsContainer == null) {
        break missingId;
      }

      id = R.id.statement_details_due_date;
      CanvasTextView statementDetailsDueDate = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsDueDate == null) {
        break missingId;
      }

      id = R.id.statement_details_due_date_container;
      LinearLayout statementDetailsDueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsDueDateContainer == null) {
        break missingId;
      }

      id = R.id.statement_details_due_title;
      CanvasTextView statementDetailsDueTitle = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsDueTitle == null) {
        break missingId;
      }

      id = R.id.statement_details_expanded_container;
      View statementDetailsExpanded = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsExpanded == null) {
        break missingId;
      }
      CreditStatementDetailsBinding2 statementDetailsExpandedBinding = CreditStatementDetailsBinding2.bind(statementDetailsExpanded);

      id = R.id.statement_details_more_button;
      DetailsExpandableComponent statementDetailsMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsMoreButton == null) {
        break missingId;
      }

      id = R.id.statement_details_title;
      CanvasTextView statementDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsTitle == null) {
        break missingId;
      }

      id = R.id.statement_details_title_container;
      LinearLayout statementDetailsTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsTitleContainer == null) {
        break missingId;
      }

      id = R.id.statement_details_title_tooltip;
      ImageView statementDetailsTitleTooltip = ViewBindings.findChildViewById(rootView, id);
      if (statementDetailsTitleTooltip == null) {
        break missingId;
      }

      return new CreditStatementDetailsBinding((LinearLayout) rootView, autopayStatus,
          autopayStatusShimmer, flexboxContainer, statementDetailsAmount,
          statementDetailsBalanceTitle, statementDetailsContainer, statementDetailsDueDate,
          statementDetailsDueDateContainer, statementDetailsDueTitle, statementDetailsExpandedBinding, statementDetailsMoreButton,
          statementDetailsTitle, statementDetailsTitleContainer, statementDetailsTitleTooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
