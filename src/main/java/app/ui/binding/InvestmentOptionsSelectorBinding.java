/*
 * Binds a selector layout whose views are inflated straight into a caller-supplied parent, so that
 * parent itself becomes the binding's root. inflate attaches the layout's contents to parent and
 * then binds parent. bind searches beneath whatever view it is given for eight ids in order, and
 * throws with the name of the first one that is absent. The root is kept as a plain View and is
 * never cast, so bind accepts any view that contains these ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.transfers.betweenaccounts.send.adapter.AccountSelectorMessageComponent;

public final class InvestmentOptionsSelectorBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given; when inflate is used,
   * this is the caller's own container, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView investmentOptionsBalance;

  @NonNull
  public final ImageView investmentOptionsSelectorChevron;

  @NonNull
  public final CanvasTextView investmentOptionsSelectorHint;

  @NonNull
  public final LinearLayout investmentOptionsSelectorList;

  @NonNull
  public final RelativeLayout investmentOptionsSelectorMainContainer;

  /**
   * A project component type, so the element at this id must be that class for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final AccountSelectorMessageComponent investmentOptionsSelectorMessageComponent;

  @NonNull
  public final CanvasTextView investmentOptionsSelectorTitle;

  @NonNull
  public final CanvasTextView investmentOptionsTypeName;

  private InvestmentOptionsSelectorBinding(@NonNull View rootView,
      @NonNull CanvasTextView investmentOptionsBalance,
      @NonNull ImageView investmentOptionsSelectorChevron,
      @NonNull CanvasTextView investmentOptionsSelectorHint,
      @NonNull LinearLayout investmentOptionsSelectorList,
      @NonNull RelativeLayout investmentOptionsSelectorMainContainer,
      @NonNull AccountSelectorMessageComponent investmentOptionsSelectorMessageComponent,
      @NonNull CanvasTextView investmentOptionsSelectorTitle,
      @NonNull CanvasTextView investmentOptionsTypeName) {
    this.rootView = rootView;
    this.investmentOptionsBalance = investmentOptionsBalance;
    this.investmentOptionsSelectorChevron = investmentOptionsSelectorChevron;
    this.investmentOptionsSelectorHint = investmentOptionsSelectorHint;
    this.investmentOptionsSelectorList = investmentOptionsSelectorList;
    this.investmentOptionsSelectorMainContainer = investmentOptionsSelectorMainContainer;
    this.investmentOptionsSelectorMessageComponent = investmentOptionsSelectorMessageComponent;
    this.investmentOptionsSelectorTitle = investmentOptionsSelectorTitle;
    this.investmentOptionsTypeName = investmentOptionsTypeName;
  }

  /**
   * Because inflate binds parent, this returns the caller's container, which also still holds any
   * children it had before.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required, because the layout's views are added directly into it; unlike the other
   * bindings' inflate, there is no flag to skip attaching.
   */
  @NonNull
  public static InvestmentOptionsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before the inflater runs, even though the
    // annotation already marks the parameter non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so afterwards the layout's
    // views are found by searching parent.
    inflater.inflate(R.layout.view_investment_options_selector, parent);
    // Binds parent rather than using the inflater's result, because the attached views now live
    // beneath it.
    return bind(parent);
  }

  @NonNull
  public static InvestmentOptionsSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Eight lookups run in this order. For example, if the balance and chevron are found but the
      // hint is absent, id is left at investment_options_selector_hint, and the remaining five ids
      // are never searched for.
      id = R.id.investment_options_balance;
      CanvasTextView investmentOptionsBalance = ViewBindings.findChildViewById(rootView, id);
      if (investmentOptionsBalance == null) {
        break missingId;
      }

      id = R.id.investment_options_selector_chevron;
      ImageView investmentOptionsSelectorChevron = ViewBindings.findChildViewById(rootView, id);
      if (investmentOptionsSelectorChevron == null) {
        break missingId;
      }

      id = R.id.investment_options_selector_hint;
      CanvasTextView investmentOptionsSelectorHint = ViewBindings.findChildViewById(rootView, id);
      if (investmentOptionsSelectorHint == null) {
        break missingId;
      }

      id = R.id.investment_options_selector_list;
      LinearLayout investmentOptionsSelectorList = ViewBindings.findChildViewById(rootView, id);
      if (investmentOptionsSelectorList == null) {
        break missingId;
      }

      id = R.id.investment_options_selector_main_container;
      RelativeLayout investmentOptionsSelectorMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (investmentOptionsSelectorMainContainer == null) {
        break missingId;
      }

      id = R.id.investment_options_selector_message_component;
      AccountSelectorMessageComponent investmentOptionsSelectorMessageComponent = ViewBindings.findChildViewById(rootView, id);
      if (investmentOptionsSelectorMessageComponent == null) {
        break missingId;
      }

      id = R.id.investment_options_selector_title;
      CanvasTextView investmentOptionsSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (investmentOptionsSelectorTitle == null) {
        break missingId;
      }

      id = R.id.investment_options_type_name;
      CanvasTextView investmentOptionsTypeName = ViewBindings.findChildViewById(rootView, id);
      if (investmentOptionsTypeName == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so a root of any View type works here.
      return new InvestmentOptionsSelectorBinding(rootView, investmentOptionsBalance,
          investmentOptionsSelectorChevron, investmentOptionsSelectorHint,
          investmentOptionsSelectorList, investmentOptionsSelectorMainContainer,
          investmentOptionsSelectorMessageComponent, investmentOptionsSelectorTitle,
          investmentOptionsTypeName);
    }
    // Reached only through a break; the message ends with the failed entry's name, such as
    // id/investment_options_selector_hint in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
