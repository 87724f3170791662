/*
 * Binds the fragment_wallet_pin_hold layout, whose root is a NestedScrollView, to seven typed
 * child fields. inflate builds the tree and calls bind, which looks up each card_ ID in turn and
 * either builds the binding or throws, naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Follows the same bind-or-throw pattern, but the root is a NestedScrollView, so getRoot returns
 * that type rather than a ConstraintLayout.
 */
public final class WalletPinHoldBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final CanvasTextView cardInfo;

  /**
   * The field name does not follow the card prefix of the others; its ID is card_pin_continue, so
   * look for that ID in the layout.
   */
  @NonNull
  public final CanvasButton pinContinueButton;

  @NonNull
  public final CanvasTextView cardStatus;

  @NonNull
  public final CanvasTextView cardStatusTitle;

  @NonNull
  public final CanvasTextView cardSubtitle;

  @NonNull
  public final CanvasTextView cardTitle;

  private WalletPinHoldBinding(@NonNull NestedScrollView rootView, @NonNull ImageView cardImage,
      @NonNull CanvasTextView cardInfo, @NonNull CanvasButton pinContinueButton,
      @NonNull CanvasTextView cardStatus, @NonNull CanvasTextView cardStatusTitle,
      @NonNull CanvasTextView cardSubtitle, @NonNull CanvasTextView cardTitle) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardInfo = cardInfo;
    this.pinContinueButton = pinContinueButton;
    this.cardStatus = cardStatus;
    this.cardStatusTitle = cardStatusTitle;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Expects a NestedScrollView root with all seven card_ IDs beneath it; the cast at the return
   * throws ClassCastException for any other root type.
   */
  @NonNull
  public static WalletPinHoldBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported.
    int id;
    missingId: {
      id = R.ViewIds.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.ViewIds.card_info;
      CanvasTextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      // If card_image and card_info are found but this lookup fails, id still equals
      // card_pin_continue after the break, so the message names that entry and the four later IDs
      // are never checked.
      id = R.ViewIds.card_pin_continue;
      CanvasButton pinContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (pinContinueButton == null) {
        break missingId;
      }

      id = R.ViewIds.card_status;
      CanvasTextView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.ViewIds.card_status_title;
      CanvasTextView cardStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusTitle == null) {
        break missingId;
      }

      id = R.ViewIds.card_subtitle;
      CanvasTextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.card_title;
      CanvasTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      return new WalletPinHoldBinding((NestedScrollView) rootView, cardImage, cardInfo,
          pinContinueButton, cardStatus, cardStatusTitle, cardSubtitle, cardTitle);
    }
    // getResourceName gives the package:type/entry name of the failed id, and the exception
    // ensures no binding is returned with a missing field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WalletPinHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout parameters; the view is added to parent
    // below, before bind, so a missing child throws after the view is already attached.
    View root = inflater.inflate(R.layout.fragment_wallet_pin_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
