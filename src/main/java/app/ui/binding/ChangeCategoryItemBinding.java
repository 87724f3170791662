/*
 * Wraps the views of one change-category item layout so callers reach each child through a typed
 * final field instead of repeated lookups. inflate builds the layout and hands the new root to
 * bind. bind looks up seven required children in a fixed order, casts each to its widget type and
 * passes them, with the root, to the private constructor. If any child is missing, bind throws a
 * NullPointerException naming that child's resource, so every binding it returns holds seven
 * non-null views.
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
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ChangeCategoryItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasCheckBox applySimilarTransactionsCheckBox;

  @NonNull
  public final LinearLayout applySimilarTransactionsContainer;

  @NonNull
  public final View changeCategoryDivider;

  @NonNull
  public final ImageView changeCategoryItemImage;

  @NonNull
  public final CanvasTextView changeCategoryName;

  @NonNull
  public final CanvasRadioButton changeCategoryRadioButton;

  @NonNull
  public final CanvasTextView changeCategorySelectedText;

  /**
   * Arguments are positional and must match the order bind passes them in. changeCategoryName and
   * changeCategorySelectedText share a type, so swapping them would still compile but bind the
   * wrong views.
   */
  private ChangeCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasCheckBox applySimilarTransactionsCheckBox,
      @NonNull LinearLayout applySimilarTransactionsContainer, @NonNull View changeCategoryDivider,
      @NonNull ImageView changeCategoryItemImage, @NonNull CanvasTextView changeCategoryName,
      @NonNull CanvasRadioButton changeCategoryRadioButton,
      @NonNull CanvasTextView changeCategorySelectedText) {
    this.rootView = rootView;
    this.applySimilarTransactionsCheckBox = applySimilarTransactionsCheckBox;
    this.applySimilarTransactionsContainer = applySimilarTransactionsContainer;
    this.changeCategoryDivider = changeCategoryDivider;
    this.changeCategoryItemImage = changeCategoryItemImage;
    this.changeCategoryName = changeCategoryName;
    this.changeCategoryRadioButton = changeCategoryRadioButton;
    this.changeCategorySelectedText = changeCategorySelectedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, while true would return the
    // parent and bind would search the wrong view. The parent is still passed so the root gets
    // layout params built from it.
    View root = inflater.inflate(R.layout.change_category_item_view, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeCategoryItemBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so after a break it holds the ID of the first view that
    // was not found.
    int id;
    // Each failed lookup leaves this labelled block early, skipping the constructor and falling
    // through to the exception below it.
    missingId: {
      id = R.ViewIds.apply_category_similar_transactions_check_box;
      CanvasCheckBox applySimilarTransactionsCheckBox = (CanvasCheckBox) ViewBindings.findChildViewById(rootView, R.ViewIds.apply_category_similar_transactions_check_box);
      if (applySimilarTransactionsCheckBox == null) {
        break missingId;
      }

      id = R.ViewIds.apply_category_similar_transactions_container;
      LinearLayout applySimilarTransactionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.apply_category_similar_transactions_container);
      if (applySimilarTransactionsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.change_category_divider;
      View changeCategoryDivider = ViewBindings.findChildViewById(rootView, R.ViewIds.change_category_divider);
      if (changeCategoryDivider == null) {
        break missingId;
      }

      id = R.ViewIds.change_category_item_image;
      ImageView changeCategoryItemImage = (ImageView) ViewBindings.findChildViewById(rootView, R.ViewIds.change_category_item_image);
      if (changeCategoryItemImage == null) {
        break missingId;
      }

      id = R.ViewIds.change_category_name;
      CanvasTextView changeCategoryName = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.change_category_name);
      if (changeCategoryName == null) {
        break missingId;
      }

      id = R.ViewIds.change_category_radio_button;
      CanvasRadioButton changeCategoryRadioButton = (CanvasRadioButton) ViewBindings.findChildViewById(rootView, R.ViewIds.change_category_radio_button);
      if (changeCategoryRadioButton == null) {
        break missingId;
      }

      id = R.ViewIds.change_category_selected_text;
      CanvasTextView changeCategorySelectedText = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.change_category_selected_text);
      if (changeCategorySelectedText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new ChangeCategoryItemBinding((ConstraintLayout) rootView,
          applySimilarTransactionsCheckBox, applySimilarTransactionsContainer,
          changeCategoryDivider, changeCategoryItemImage, changeCategoryName,
          changeCategoryRadioButton, changeCategorySelectedText);
    }
    // Example: if every view up to change_category_name is found but change_category_radio_button
    // is not, id was last set to the radio button's ID, and the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
