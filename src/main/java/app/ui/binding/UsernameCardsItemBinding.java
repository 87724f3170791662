/*
 * Gives typed references to the four required views of a list-item layout whose root is a
 * ConstraintLayout. inflate builds the item and passes its root to bind, and bind can also take an
 * existing item view. bind looks the views up in a fixed order and throws on the first missing
 * one. Otherwise it passes them, with the cast root, to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasCheckBox;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class UsernameCardsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView cardNameView;

  @NonNull
  public final CanvasCheckBox checkBox;

  @NonNull
  public final CanvasTextView lastSignInView;

  @NonNull
  public final CanvasRadioButton radioButton;

  /**
   * Called only from bind once each view has been found. The constructor stores the references
   * without further checks.
   */
  private UsernameCardsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView cardNameView, @NonNull CanvasCheckBox checkBox,
      @NonNull CanvasTextView lastSignInView, @NonNull CanvasRadioButton radioButton) {
    this.rootView = rootView;
    this.cardNameView = cardNameView;
    this.checkBox = checkBox;
    this.lastSignInView = lastSignInView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The item is inflated unattached so that bind receives its own root. It is added to parent only
   * when attachToParent is true, and that path needs a non-null parent.
   */
  @NonNull
  public static UsernameCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_username_cards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search is limited to this item's subtree, so when several items share one parent, each
   * binding gets its own views even though every item uses the same IDs.
   */
  @NonNull
  public static UsernameCardsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.username_cardname;
      CanvasTextView cardNameView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameView == null) {
        break missingId;
      }

      id = R.id.username_check_box;
      CanvasCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.username_last_sign_in;
      CanvasTextView lastSignInView = ViewBindings.findChildViewById(rootView, id);
      if (lastSignInView == null) {
        break missingId;
      }

      id = R.id.username_radio_button;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. A different root class
      // throws ClassCastException after all four lookups have passed.
      return new UsernameCardsItemBinding((ConstraintLayout) rootView, cardNameView, checkBox,
          lastSignInView, radioButton);
    }
    // id still holds the constant of the lookup that failed, so the message names that view, for
    // example one ending in id/username_radio_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
