/*
 * Binds the views of one account row to typed fields, so callers reach the balance text, check
 * image, divider, name component and radio button without their own lookups. inflate adds the row
 * layout directly into a given parent and then binds that parent. bind works on any view that
 * already holds the five IDs beneath it. Both paths end in the private constructor, and a failed
 * lookup stops construction with an exception naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;

public final class AccountItemBinding implements ViewBinding {
  /**
   * The view the children were found under. When created through inflate this is the caller's
   * parent itself, not a new child view, so getRoot returns that ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView balanceText;

  @NonNull
  public final ImageView checkboxImage;

  @NonNull
  public final View divider;

  @NonNull
  public final GenericAccountNameComponent nameContainer;

  @NonNull
  public final CanvasRadioButton radioButton;

  private AccountItemBinding(@NonNull View rootView, @NonNull CanvasTextView balanceText,
      @NonNull ImageView checkboxImage, @NonNull View divider,
      @NonNull GenericAccountNameComponent nameContainer,
      @NonNull CanvasRadioButton radioButton) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.checkboxImage = checkboxImage;
    this.divider = divider;
    this.nameContainer = nameContainer;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand before inflating, because parent is both the attach target and the root that
    // bind searches afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent and
    // returns parent, so its result is not kept.
    inflater.inflate(R.layout.view_generic_account_item, parent);
    return bind(parent);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID that failed, so the
    // code after the block knows what to report.
    missingId: {
      id = R.ViewIds.account_item_balance_text;
      // findChildViewById searches the subtrees of rootView's direct children, not rootView
      // itself. A root that is not a ViewGroup makes this first lookup fail, so the error then
      // names the balance text ID.
      CanvasTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.ViewIds.account_item_checkbox_image;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) {
        break missingId;
      }

      id = R.ViewIds.account_item_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.account_item_name_container;
      GenericAccountNameComponent nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.ViewIds.account_item_radio_button;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new AccountItemBinding(rootView, balanceText, checkboxImage, divider, nameContainer,
          radioButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
