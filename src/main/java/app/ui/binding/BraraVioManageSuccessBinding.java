/*
 * Ties the views of the fragment_quick_balance_manage_success layout to typed, non-null fields so
 * callers can reach each child without their own lookups and casts. inflate builds the view tree
 * from the layout, adds it to a parent if asked, and hands it to bind. bind searches the tree for
 * every required child by ID, then either builds the binding through the private constructor or
 * throws, naming the first absent ID. A finished instance only holds final references taken when
 * bind ran and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ServiceDownComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Exposes every bound child as a public final field and the root through getRoot; instances come
 * only from bind or inflate.
 */
public final class BraraVioManageSuccessBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot is the only way to reach it, which is why
   * its return type narrows the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout amountChargedDate;

  @NonNull
  public final LinearLayout amountChargedValue;

  @NonNull
  public final ServiceDownComponent failureComponent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CanvasTextView manageCompleteSubtitle;

  @NonNull
  public final CanvasTextView manageRootedNote;

  @NonNull
  public final CanvasButton returnToHome;

  @NonNull
  public final LinearLayout rootedContainer;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final LinearLayout successContainer;

  /**
   * Each numbered row is split into an index view and a description view, so changing one of the
   * five rows means writing to both fields of that number.
   */
  @NonNull
  public final CanvasTextView successItem1Description;

  @NonNull
  public final CanvasTextView successItem1Index;

  @NonNull
  public final CanvasTextView successItem2Description;

  @NonNull
  public final CanvasTextView successItem2Index;

  @NonNull
  public final CanvasTextView successItem3Description;

  @NonNull
  public final CanvasTextView successItem3Index;

  @NonNull
  public final CanvasTextView successItem4Description;

  @NonNull
  public final CanvasTextView successItem4Index;

  @NonNull
  public final CanvasTextView successItem5Description;

  @NonNull
  public final CanvasTextView successItem5Index;

  @NonNull
  public final TitleBarComponent toolbar;

  /**
   * Only containers 3, 4 and 5 are bound, and they are separate from the numbered success item
   * text views above.
   */
  @NonNull
  public final LinearLayout textContainer3;

  @NonNull
  public final LinearLayout textContainer4;

  @NonNull
  public final LinearLayout textContainer5;

  @NonNull
  public final LinearLayout tooltip;

  @NonNull
  public final CanvasTextView tooltipDescription;

  private BraraVioManageSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amountChargedDate, @NonNull LinearLayout amountChargedValue,
      @NonNull ServiceDownComponent failureComponent, @NonNull ImageView icon,
      @NonNull CanvasTextView manageCompleteSubtitle, @NonNull CanvasTextView manageRootedNote,
      @NonNull CanvasButton returnToHome, @NonNull LinearLayout rootedContainer,
      @NonNull View shadowHeader, @NonNull LinearLayout successContainer,
      @NonNull CanvasTextView successItem1Description, @NonNull CanvasTextView successItem1Index,
      @NonNull CanvasTextView successItem2Description, @NonNull CanvasTextView successItem2Index,
      @NonNull CanvasTextView successItem3Description, @NonNull CanvasTextView successItem3Index,
      @NonNull CanvasTextView successItem4Description, @NonNull CanvasTextView successItem4Index,
      @NonNull CanvasTextView successItem5Description, @NonNull CanvasTextView successItem5Index,
      @NonNull TitleBarComponent toolbar, @NonNull LinearLayout textContainer3,
      @NonNull LinearLayout textContainer4, @NonNull LinearLayout textContainer5,
      @NonNull LinearLayout tooltip, @NonNull CanvasTextView tooltipDescription) {
    this.rootView = rootView;
    this.amountChargedDate = amountChargedDate;
    this.amountChargedValue = amountChargedValue;
    this.failureComponent = failureComponent;
    this.icon = icon;
    this.manageCompleteSubtitle = manageCompleteSubtitle;
    this.manageRootedNote = manageRootedNote;
    this.returnToHome = returnToHome;
    this.rootedContainer = rootedContainer;
    this.shadowHeader = shadowHeader;
    this.successContainer = successContainer;
    this.successItem1Description = successItem1Description;
    this.successItem1Index = successItem1Index;
    this.successItem2Description = successItem2Description;
    this.successItem2Index = successItem2Index;
    this.successItem3Description = successItem3Description;
    this.successItem3Index = successItem3Index;
    this.successItem4Description = successItem4Description;
    this.successItem4Index = successItem4Index;
    this.successItem5Description = successItem5Description;
    this.successItem5Index = successItem5Index;
    this.toolbar = toolbar;
    this.textContainer3 = textContainer3;
    this.textContainer4 = textContainer4;
    this.textContainer5 = textContainer5;
    this.tooltip = tooltip;
    this.tooltipDescription = tooltipDescription;
  }

  /**
   * Returns the same ConstraintLayout that bind passed in, typed narrowly so callers can use
   * ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a view that was already inflated from the matching layout and does no inflation itself.
   * It works on a root from inflate or from an existing tree, as long as every required ID is
   * present below the root and the root itself is a ConstraintLayout.
   */
  @NonNull
  public static BraraVioManageSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the error code after the block only when some view is absent.
    missingId: {
      // id is set before each lookup and left unchanged on failure, so after a break it still
      // holds the ID that failed. Lookups follow ID-name order rather than field order, so when
      // several views are missing only the earliest in this sequence is reported; for example, a
      // missing icon hides a missing text_container_3.
      id = R.ViewIds.fragment_quick_balance_shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_failure_component;
      ServiceDownComponent failureComponent = ViewBindings.findChildViewById(rootView, id);
      if (failureComponent == null) {
        break missingId;
      }

      // If shadowHeader and failureComponent were found but this lookup returns null, the break
      // leaves id equal to quick_balance_icon, and that entry's name is what the exception
      // reports.
      id = R.ViewIds.quick_balance_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_complete_subtitle;
      CanvasTextView manageCompleteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (manageCompleteSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_rooted_note;
      CanvasTextView manageRootedNote = ViewBindings.findChildViewById(rootView, id);
      if (manageRootedNote == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_item_1_description;
      CanvasTextView successItem1Description = ViewBindings.findChildViewById(rootView, id);
      if (successItem1Description == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_item_1_index;
      CanvasTextView successItem1Index = ViewBindings.findChildViewById(rootView, id);
      if (successItem1Index == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_item_2_description;
      CanvasTextView successItem2Description = ViewBindings.findChildViewById(rootView, id);
      if (successItem2Description == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_item_2_index;
      CanvasTextView successItem2Index = ViewBindings.findChildViewById(rootView, id);
      if (successItem2Index == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_item_3_description;
      CanvasTextView successItem3Description = ViewBindings.findChildViewById(rootView, id);
      if (successItem3Description == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_item_3_index;
      CanvasTextView successItem3Index = ViewBindings.findChildViewById(rootView, id);
      if (successItem3Index == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_item_4_description;
      CanvasTextView successItem4Description = ViewBindings.findChildViewById(rootView, id);
      if (successItem4Description == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_item_4_index;
      CanvasTextView successItem4Index = ViewBindings.findChildViewById(rootView, id);
      if (successItem4Index == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_item_5_description;
      CanvasTextView successItem5Description = ViewBindings.findChildViewById(rootView, id);
      if (successItem5Description == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_item_5_index;
      CanvasTextView successItem5Index = ViewBindings.findChildViewById(rootView, id);
      if (successItem5Index == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_return_to_home;
      CanvasButton returnToHome = ViewBindings.findChildViewById(rootView, id);
      if (returnToHome == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_toolbar;
      TitleBarComponent toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_tooltip;
      LinearLayout tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_manage_success_tooltip_description;
      CanvasTextView tooltipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDescription == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_rooted_container;
      LinearLayout rootedContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootedContainer == null) {
        break missingId;
      }

      id = R.ViewIds.quick_balance_success_container;
      LinearLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      // The field names here do not match the ID names, so search by ID, not by field name, when
      // tracing these views back to the layout.
      id = R.ViewIds.slice_amount_charged_date;
      LinearLayout amountChargedDate = ViewBindings.findChildViewById(rootView, id);
      if (amountChargedDate == null) {
        break missingId;
      }

      id = R.ViewIds.slice_amount_charged_value;
      LinearLayout amountChargedValue = ViewBindings.findChildViewById(rootView, id);
      if (amountChargedValue == null) {
        break missingId;
      }

      id = R.ViewIds.text_container_3;
      LinearLayout textContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (textContainer3 == null) {
        break missingId;
      }

      id = R.ViewIds.text_container_4;
      LinearLayout textContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (textContainer4 == null) {
        break missingId;
      }

      id = R.ViewIds.text_container_5;
      LinearLayout textContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (textContainer5 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here even though every child was found.
      return new BraraVioManageSuccessBinding((ConstraintLayout) rootView, amountChargedDate,
          amountChargedValue, failureComponent, icon, manageCompleteSubtitle, manageRootedNote,
          returnToHome, rootedContainer, shadowHeader, successContainer, successItem1Description,
          successItem1Index, successItem2Description, successItem2Index, successItem3Description,
          successItem3Index, successItem4Description, successItem4Index, successItem5Description,
          successItem5Index, toolbar, textContainer3, textContainer4, textContainer5, tooltip,
          tooltipDescription);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A binding is never returned partly filled: a missing view always ends in this exception
    // instead of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates fragment_quick_balance_manage_success and binds the result in one step.
   */
  @NonNull
  public static BraraVioManageSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater still uses
    // parent to build layout parameters for root but leaves adding the view to the next step.
    View root = inflater.inflate(R.layout.fragment_quick_balance_manage_success, parent, false);
    // The view is added before bind runs, so if a required child is missing the exception is
    // thrown after root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, not on parent, so lookups stay within this layout's own
    // tree.
    return bind(root);
  }
}
