/*
 * Binds a statements list row whose layout is inflated straight into a caller-supplied parent, so
 * the parent itself becomes the binding's root. inflate adds the layout's views to parent and
 * passes parent to bind, which finds four required children by id and throws NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class StatementsListItemBinding implements ViewBinding {
  /**
   * Typed as a plain View and never cast, so bind accepts any view that contains the four ids.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final AppCompatImageView statementsListChevron;

  @NonNull
  public final CanvasTextView statementsListInvestmentType;

  @NonNull
  public final CanvasTextView statementsListTitle;

  private StatementsListItemBinding(@NonNull View rootView, @NonNull View horizontalDivider,
      @NonNull AppCompatImageView statementsListChevron,
      @NonNull CanvasTextView statementsListInvestmentType,
      @NonNull CanvasTextView statementsListTitle) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.statementsListChevron = statementsListChevron;
    this.statementsListInvestmentType = statementsListInvestmentType;
    this.statementsListTitle = statementsListTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches under rootView, in order, for the divider, chevron, investment type and title; if the
   * chevron is missing, id is left at R.ViewIds.statements_list_chevron and the remaining lookups
   * never run.
   */
  @NonNull
  public static StatementsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.ViewIds.statements_list_chevron;
      AppCompatImageView statementsListChevron = ViewBindings.findChildViewById(rootView, id);
      if (statementsListChevron == null) {
        break missingId;
      }

      id = R.ViewIds.statements_list_investment_type;
      CanvasTextView statementsListInvestmentType = ViewBindings.findChildViewById(rootView, id);
      if (statementsListInvestmentType == null) {
        break missingId;
      }

      id = R.ViewIds.statements_list_title;
      CanvasTextView statementsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (statementsListTitle == null) {
        break missingId;
      }

      return new StatementsListItemBinding(rootView, horizontalDivider, statementsListChevron,
          statementsListInvestmentType, statementsListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StatementsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null parent into
    // an immediate exception with the message parent instead of a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to the non-null parent, and its return value is
    // ignored because bind is given parent itself.
    inflater.inflate(R.layout.view_statements_list_item, parent);
    // The search runs over all of parent, so a parent that already holds views with these ids can
    // satisfy the lookups with those views.
    return bind(parent);
  }
}
