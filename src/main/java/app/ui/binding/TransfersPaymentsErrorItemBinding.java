/*
 * Binds an item whose ConstraintLayout root holds a CanvasCardView and a CanvasTextView title.
 * inflate builds the item layout and hands its root to bind. bind finds both children by ID, card
 * first, and either returns the binding or throws naming the first missing ID.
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
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Item representing a transfers and payments error.
 */
public final class TransfersPaymentsErrorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the CanvasCardView
   */
  @NonNull
  public final CanvasCardView errorMsgCard;

  /**
   * This is the CanvasTextView
   */
  @NonNull
  public final CanvasTextView errorTitle;

  private TransfersPaymentsErrorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasCardView errorMsgCard, @NonNull CanvasTextView errorTitle) {
    this.rootView = rootView;
    this.errorMsgCard = errorMsgCard;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfersPaymentsErrorItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still names the missing view. If both
    // views are absent, only the card's ID is reported.
    missingId: {
      id = R.ViewIds.transfers_error_msg_card_view;
      CanvasCardView errorMsgCard = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgCard == null) {
        break missingId;
      }

      id = R.ViewIds.transfers_error_title;
      CanvasTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root cast happens only after both lookups pass, so a missing child is reported before
      // a wrong root type would be.
      return new TransfersPaymentsErrorItemBinding((ConstraintLayout) rootView, errorMsgCard,
          errorTitle);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransfersPaymentsErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params, then adds the root when
    // asked. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_transfers_payments_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
