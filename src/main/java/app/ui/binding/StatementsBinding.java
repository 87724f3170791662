/*
 * Binds six required views of a layout whose root is a LinearLayout, including a RecyclerView and
 * a StatementsYearFilterComponent, into final fields. Only bind creates an instance, so callers
 * must already hold the view tree. bind looks each id up in order and either returns a fully
 * populated binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.statements.ui.StatementsYearFilterComponent;

public final class StatementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout statementMortgageBuddyTip;

  @NonNull
  public final ImageView statementMortgageBuddyTipIcon;

  @NonNull
  public final CanvasTextView statementMortgageBuddyTipText;

  @NonNull
  public final RecyclerView statementsList;

  @NonNull
  public final CanvasTextView statementsListTitle;

  @NonNull
  public final StatementsYearFilterComponent statementsYearFilterComponent;

  /**
   * Private, so every instance comes from bind with all six views non-null.
   */
  private StatementsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout statementMortgageBuddyTip,
      @NonNull ImageView statementMortgageBuddyTipIcon,
      @NonNull CanvasTextView statementMortgageBuddyTipText, @NonNull RecyclerView statementsList,
      @NonNull CanvasTextView statementsListTitle,
      @NonNull StatementsYearFilterComponent statementsYearFilterComponent) {
    this.rootView = rootView;
    this.statementMortgageBuddyTip = statementMortgageBuddyTip;
    this.statementMortgageBuddyTipIcon = statementMortgageBuddyTipIcon;
    this.statementMortgageBuddyTipText = statementMortgageBuddyTipText;
    this.statementsList = statementsList;
    this.statementsListTitle = statementsListTitle;
    this.statementsYearFilterComponent = statementsYearFilterComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementsBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress; breaking out skips the return and leaves id on the view
    // that was not found.
    missingId: {
      // The tip container, its icon and its text are each found by their own id under the root,
      // not through the tip container field.
      id = R.id.statement_mortgage_buddy_tip;
      ConstraintLayout statementMortgageBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (statementMortgageBuddyTip == null) {
        break missingId;
      }

      id = R.id.statement_mortgage_buddy_tip_icon;
      ImageView statementMortgageBuddyTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (statementMortgageBuddyTipIcon == null) {
        break missingId;
      }

      id = R.id.statement_mortgage_buddy_tip_text;
      CanvasTextView statementMortgageBuddyTipText = ViewBindings.findChildViewById(rootView, id);
      if (statementMortgageBuddyTipText == null) {
        break missingId;
      }

      id = R.id.statements_list;
      RecyclerView statementsList = ViewBindings.findChildViewById(rootView, id);
      if (statementsList == null) {
        break missingId;
      }

      id = R.id.statements_list_title;
      CanvasTextView statementsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (statementsListTitle == null) {
        break missingId;
      }

      id = R.id.statements_year_filter_component;
      // The result is cast to the declared type, so a layout declaring another class for this id
      // throws ClassCastException at this assignment.
      StatementsYearFilterComponent statementsYearFilterComponent = ViewBindings.findChildViewById(rootView, id);
      if (statementsYearFilterComponent == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout surfaces as
      // ClassCastException only once every child lookup has passed.
      return new StatementsBinding((LinearLayout) rootView, statementMortgageBuddyTip,
          statementMortgageBuddyTipIcon, statementMortgageBuddyTipText, statementsList,
          statementsListTitle, statementsYearFilterComponent);
    }
    // If only R.id.statements_list is absent, the first three lookups pass and the fourth breaks,
    // so the message names the statements_list resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
