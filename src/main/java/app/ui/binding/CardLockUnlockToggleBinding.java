/*
 * Gives typed access to the three children of the card lock toggle layout: a title text, a toggle
 * switch and a status text. inflate builds the layout and passes its root to bind. bind looks up
 * each child by ID and either returns a complete binding or throws, naming the first child it
 * could not find. The private constructor only stores the views, so instances come only from these
 * two factories.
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
import com.mivaria.canvascore.selectors.ToggleSwitch;
import com.mivaria.canvascore.views.CanvasTextView;

public final class CardLockUnlockToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView cardLockUnlockTitle;

  @NonNull
  public final ToggleSwitch cardLockUnlockToggle;

  @NonNull
  public final CanvasTextView lockUnlockedStatusText;

  private CardLockUnlockToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView cardLockUnlockTitle, @NonNull ToggleSwitch cardLockUnlockToggle,
      @NonNull CanvasTextView lockUnlockedStatusText) {
    this.rootView = rootView;
    this.cardLockUnlockTitle = cardLockUnlockTitle;
    this.cardLockUnlockToggle = cardLockUnlockToggle;
    this.lockUnlockedStatusText = lockUnlockedStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLockUnlockToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root's layout params for
    // parent without adding it. Adding happens separately, so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.view_card_lock_unlock_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLockUnlockToggleBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
    int id;
    // On a null lookup, break skips the return and leaves id holding that child's ID for the error
    // below. Example: if the title is found but the toggle is not, the message names the toggle ID
    // and the status text is never looked up.
    missingId: {
      id = R.ViewIds.card_lock_unlock_toggle_component_title;
      CanvasTextView cardLockUnlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardLockUnlockTitle == null) {
        break missingId;
      }

      id = R.ViewIds.card_lock_unlock_toggle_component_toggle;
      ToggleSwitch cardLockUnlockToggle = ViewBindings.findChildViewById(rootView, id);
      if (cardLockUnlockToggle == null) {
        break missingId;
      }

      id = R.ViewIds.lock_unlocked_status_text;
      CanvasTextView lockUnlockedStatusText = ViewBindings.findChildViewById(rootView, id);
      if (lockUnlockedStatusText == null) {
        break missingId;
      }

      // All lookups have passed by this point. The cast still needs rootView to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new CardLockUnlockToggleBinding((ConstraintLayout) rootView, cardLockUnlockTitle,
          cardLockUnlockToggle, lockUnlockedStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
