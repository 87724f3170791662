/*
 * Binds a two-item row: two label and value text pairs, each inside its own LinearLayout, plus two
 * divider views. The root is typed as a plain View and is never cast. Unlike the other inflate
 * methods here, inflate requires a parent, inflates the layout into it, and binds the parent
 * itself, so getRoot returns that parent. bind looks up eight children in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class VallaLorDetailsTwoItemRowBinding implements ViewBinding {
  /**
   * Declared as plain View because bind stores whatever root it receives, with no cast and so no
   * layout type required.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView firstItem;

  @NonNull
  public final LinearLayout firstItemContainer;

  @NonNull
  public final CanvasTextView firstItemLabel;

  /**
   * The second pair's fields mirror the first pair's: a value text, its LinearLayout container and
   * its label.
   */
  @NonNull
  public final CanvasTextView secondItem;

  @NonNull
  public final LinearLayout secondItemContainer;

  @NonNull
  public final CanvasTextView secondItemLabel;

  @NonNull
  public final View twoItemDivider;

  @NonNull
  public final View twoItemHorizontalDivider;

  private VallaLorDetailsTwoItemRowBinding(@NonNull View rootView,
      @NonNull CanvasTextView firstItem, @NonNull LinearLayout firstItemContainer,
      @NonNull CanvasTextView firstItemLabel, @NonNull CanvasTextView secondItem,
      @NonNull LinearLayout secondItemContainer, @NonNull CanvasTextView secondItemLabel,
      @NonNull View twoItemDivider, @NonNull View twoItemHorizontalDivider) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.firstItemContainer = firstItemContainer;
    this.firstItemLabel = firstItemLabel;
    this.secondItem = secondItem;
    this.secondItemContainer = secondItemContainer;
    this.secondItemLabel = secondItemLabel;
    this.twoItemDivider = twoItemDivider;
    this.twoItemHorizontalDivider = twoItemHorizontalDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VallaLorDetailsTwoItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with a NullPointerException whose message is
    // "parent" before any inflation, regardless of the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent and
    // returns parent. That return value is not kept.
    inflater.inflate(R.layout.view_imm_contact_details_two_item_row_component, parent);
    // Binding parent means lookups search from parent downward, and the resulting binding's root
    // is the caller's parent rather than a new child view.
    return bind(parent);
  }

  @NonNull
  public static VallaLorDetailsTwoItemRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is first item, its container, its label, second item, its container, its label,
    // then the two dividers. Only the first missing view is reported.
    missingId: {
      id = R.ViewIds.imm_contact_details_first_item;
      CanvasTextView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.ViewIds.imm_contact_details_first_item_container;
      LinearLayout firstItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstItemContainer == null) {
        break missingId;
      }

      id = R.ViewIds.imm_contact_details_first_item_label;
      CanvasTextView firstItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstItemLabel == null) {
        break missingId;
      }

      id = R.ViewIds.imm_contact_details_second_item;
      CanvasTextView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.ViewIds.imm_contact_details_second_item_container;
      LinearLayout secondItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondItemContainer == null) {
        break missingId;
      }

      id = R.ViewIds.imm_contact_details_second_item_label;
      CanvasTextView secondItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondItemLabel == null) {
        break missingId;
      }

      id = R.ViewIds.imm_contact_details_two_item_divider;
      View twoItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (twoItemDivider == null) {
        break missingId;
      }

      id = R.ViewIds.imm_contact_details_two_item_horizontal_divider;
      View twoItemHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (twoItemHorizontalDivider == null) {
        break missingId;
      }

      // rootView is stored as given without a cast, so any View type is accepted as the root.
      return new VallaLorDetailsTwoItemRowBinding(rootView, firstItem, firstItemContainer,
          firstItemLabel, secondItem, secondItemContainer, secondItemLabel, twoItemDivider,
          twoItemHorizontalDivider);
    }
    // For example, a missing horizontal divider is reported as
    // package:id/imm_contact_details_two_item_horizontal_divider after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
