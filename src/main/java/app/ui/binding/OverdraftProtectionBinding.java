/*
 * Collects typed references to the views of one inflated screen layout so callers can use fields
 * instead of repeated lookups. inflate builds the view tree and hands its root to bind. bind finds
 * each required child by id under that root and, only when all are found, passes them to the
 * private constructor, which stores them in final fields. One missing view aborts the whole
 * binding with a NullPointerException that names the absent id, so a partly filled instance is
 * never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.ExpandableCardComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(); every reference is
 * final and set once in the constructor, so none of them change after bind returns.
 */
public final class OverdraftProtectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it with the narrower
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton applyButton;

  @NonNull
  public final NestedScrollView containerScroll;

  @NonNull
  public final CanvasTextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CanvasTextView limitAmount;

  @NonNull
  public final CanvasCardView limitContainer;

  @NonNull
  public final CanvasTextView limitDescription;

  @NonNull
  public final CanvasTextView limitIncrease;

  @NonNull
  public final LinearLayout limitIncreaseContainer;

  @NonNull
  public final ExpandableCardComponent monthlyCard;

  /**
   * A second NestedScrollView found under its own id, separate from containerScroll; bind requires
   * both to be present.
   */
  @NonNull
  public final NestedScrollView offlineScroll;

  @NonNull
  public final ExpandableCardComponent payPerUseCard;

  @NonNull
  public final CanvasTextView planChangePlan;

  @NonNull
  public final LinearLayout planChangePlanContainer;

  @NonNull
  public final CanvasCardView planContainer;

  @NonNull
  public final CanvasTextView planDescription;

  @NonNull
  public final CanvasTextView planTitle;

  @NonNull
  public final CanvasTextView planType;

  @NonNull
  public final CanvasTextView subtitle;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * Declared and passed to the constructor last, but looked up first in bind; field order and
   * lookup order are independent of each other.
   */
  @NonNull
  public final ContentBlockingSpinner spinner;

  /**
   * Private, so instances come only from bind, directly or through inflate, which checks that
   * every argument is non-null before calling it.
   */
  private OverdraftProtectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton applyButton, @NonNull NestedScrollView containerScroll,
      @NonNull CanvasTextView description, @NonNull ImageView icon,
      @NonNull CanvasTextView limitAmount, @NonNull CanvasCardView limitContainer,
      @NonNull CanvasTextView limitDescription, @NonNull CanvasTextView limitIncrease,
      @NonNull LinearLayout limitIncreaseContainer, @NonNull ExpandableCardComponent monthlyCard,
      @NonNull NestedScrollView offlineScroll, @NonNull ExpandableCardComponent payPerUseCard,
      @NonNull CanvasTextView planChangePlan, @NonNull LinearLayout planChangePlanContainer,
      @NonNull CanvasCardView planContainer, @NonNull CanvasTextView planDescription,
      @NonNull CanvasTextView planTitle, @NonNull CanvasTextView planType,
      @NonNull CanvasTextView subtitle, @NonNull CanvasTextView title,
      @NonNull TitleBarComponent titleBar, @NonNull View shadowHeader,
      @NonNull ContentBlockingSpinner spinner) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.containerScroll = containerScroll;
    this.description = description;
    this.icon = icon;
    this.limitAmount = limitAmount;
    this.limitContainer = limitContainer;
    this.limitDescription = limitDescription;
    this.limitIncrease = limitIncrease;
    this.limitIncreaseContainer = limitIncreaseContainer;
    this.monthlyCard = monthlyCard;
    this.offlineScroll = offlineScroll;
    this.payPerUseCard = payPerUseCard;
    this.planChangePlan = planChangePlan;
    this.planChangePlanContainer = planChangePlanContainer;
    this.planContainer = planContainer;
    this.planDescription = planDescription;
    this.planTitle = planTitle;
    this.planType = planType;
    this.subtitle = subtitle;
    this.title = title;
    this.titleBar = titleBar;
    this.shadowHeader = shadowHeader;
    this.spinner = spinner;
  }

  /**
   * Returns the same root the binding was built from; after inflate, that is the newly inflated
   * view whether or not it was attached to parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to LayoutInflater.inflate even when attaching, because with true inflate returns
   * the parent instead of the new view; parent is still passed so the root gets layout params
   * generated by it.
   */
  @NonNull
  public static OverdraftProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overdraft_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds root rather than parent, so the lookups are confined to this layout's own subtree.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it has this layout's ids; the lookups
   * run in a fixed order and the first null stops the rest.
   */
  @NonNull
  public static OverdraftProtectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last id
    // that was tried and name the missing view.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // Checked first, so if the spinner and, say, the title are both absent, the message names
      // the spinner's id, not the title's.
      id = R.id.content_blocking_spinner;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent; the result is cast to the local variable's type, so a view of another class under
      // this id would fail here with ClassCastException.
      ContentBlockingSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Each later check keeps the same order, id first and lookup second, so when the block is
      // left id always matches the lookup that just returned null.
      id = R.id.overdraft_protection_apply_button;
      CanvasButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.overdraft_protection__container_scroll;
      NestedScrollView containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_description;
      CanvasTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_limit_amount;
      CanvasTextView limitAmount = ViewBindings.findChildViewById(rootView, id);
      if (limitAmount == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_limit_container;
      CanvasCardView limitContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitContainer == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_limit_description;
      CanvasTextView limitDescription = ViewBindings.findChildViewById(rootView, id);
      if (limitDescription == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_limit_increase;
      CanvasTextView limitIncrease = ViewBindings.findChildViewById(rootView, id);
      if (limitIncrease == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_limit_increase_container;
      LinearLayout limitIncreaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitIncreaseContainer == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_monthly_card;
      ExpandableCardComponent monthlyCard = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCard == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_offline_scroll;
      NestedScrollView offlineScroll = ViewBindings.findChildViewById(rootView, id);
      if (offlineScroll == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_pay_per_use_card;
      ExpandableCardComponent payPerUseCard = ViewBindings.findChildViewById(rootView, id);
      if (payPerUseCard == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_plan_change_plan;
      CanvasTextView planChangePlan = ViewBindings.findChildViewById(rootView, id);
      if (planChangePlan == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_plan_change_plan_container;
      LinearLayout planChangePlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (planChangePlanContainer == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_plan_container;
      CanvasCardView planContainer = ViewBindings.findChildViewById(rootView, id);
      if (planContainer == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_plan_description;
      CanvasTextView planDescription = ViewBindings.findChildViewById(rootView, id);
      if (planDescription == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_plan_title;
      CanvasTextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_plan_type;
      CanvasTextView planType = ViewBindings.findChildViewById(rootView, id);
      if (planType == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_subtitle;
      CanvasTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.overdraft_protection_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Looked up as a plain View, so no class check applies to this view beyond being a View.
      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child lookup succeeded.
      return new OverdraftProtectionBinding((ConstraintLayout) rootView, applyButton, containerScroll,
          description, icon, limitAmount, limitContainer, limitDescription, limitIncrease,
          limitIncreaseContainer, monthlyCard, offlineScroll, payPerUseCard, planChangePlan,
          planChangePlanContainer, planContainer, planDescription, planTitle, planType, subtitle,
          title, titleBar, shadowHeader, spinner);
    }
    // Reached only through a break; getResourceName turns the int id into a "package:type/entry"
    // name, so a missing title yields a message ending in "id/overdraft_protection_title".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here, so callers never receive a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
