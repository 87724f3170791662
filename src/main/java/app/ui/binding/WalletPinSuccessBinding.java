/*
 * Holds typed references to the views of the fragment_wallet_pin_success layout, whose root is a
 * NestedScrollView. inflate builds the view tree and calls bind, which finds ten required children
 * by id in a fixed order and hands them to the private constructor. If any lookup returns null,
 * bind throws a NullPointerException naming that id instead of returning an instance.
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
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View binding for {@link R.layout#fragment_wallet_pin_success} layout file.
 *
 */
public final class WalletPinSuccessBinding implements ViewBinding {
  /**
   * The layout root is a NestedScrollView, not a ViewGroup chosen by the caller. It is private and
   * returned with that type by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final CanvasTextView pinSuccessCardInfo;

  /**
   * A CanvasCardView found under pin_success_card_info_container, held separately from the
   * pinSuccessCardInfo text found under its own id.
   */
  @NonNull
  public final CanvasCardView pinSuccessCardInfoContainer;

  @NonNull
  public final CanvasTextView pinSuccessCardStatus;

  @NonNull
  public final CanvasTextView pinSuccessCardStatusTitle;

  @NonNull
  public final CanvasButton pinSuccessContinue;

  @NonNull
  public final ImageView pinSuccessExclamationMark;

  @NonNull
  public final CanvasTextView pinSuccessTitle;

  @NonNull
  public final ImageView warningInfoIcon;

  @NonNull
  public final CanvasTextView warningMessage;

  /**
   * Private, so every instance comes from bind with all ten views already null-checked. Several
   * arguments share a type, such as the five CanvasTextView and three ImageView views, so their
   * order must match the call in bind.
   */
  private WalletPinSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView cardImage, @NonNull CanvasTextView pinSuccessCardInfo,
      @NonNull CanvasCardView pinSuccessCardInfoContainer,
      @NonNull CanvasTextView pinSuccessCardStatus,
      @NonNull CanvasTextView pinSuccessCardStatusTitle,
      @NonNull CanvasButton pinSuccessContinue,
      @NonNull ImageView pinSuccessExclamationMark, @NonNull CanvasTextView pinSuccessTitle,
      @NonNull ImageView warningInfoIcon, @NonNull CanvasTextView warningMessage) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.pinSuccessCardInfo = pinSuccessCardInfo;
    this.pinSuccessCardInfoContainer = pinSuccessCardInfoContainer;
    this.pinSuccessCardStatus = pinSuccessCardStatus;
    this.pinSuccessCardStatusTitle = pinSuccessCardStatusTitle;
    this.pinSuccessContinue = pinSuccessContinue;
    this.pinSuccessExclamationMark = pinSuccessExclamationMark;
    this.pinSuccessTitle = pinSuccessTitle;
    this.warningInfoIcon = warningInfoIcon;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Always inflates unattached so the returned view is the layout root, then adds it to parent
   * only if attachToParent is true. In that case a null parent throws on addView.
   */
  @NonNull
  public static WalletPinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallet_pin_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletPinSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the constructor, with id left on the failed
    // lookup. Lookups run in this order, so only the first missing view is named.
    missingId: {
      id = R.id.card_image;
      // findChildViewById searches the root's descendants and casts the match to the declared
      // type. A view of another class under this id throws ClassCastException rather than falling
      // through to the null check.
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.pin_success_card_info;
      CanvasTextView pinSuccessCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (pinSuccessCardInfo == null) {
        break missingId;
      }

      id = R.id.pin_success_card_info_container;
      CanvasCardView pinSuccessCardInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinSuccessCardInfoContainer == null) {
        break missingId;
      }

      id = R.id.pin_success_card_status;
      CanvasTextView pinSuccessCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (pinSuccessCardStatus == null) {
        break missingId;
      }

      id = R.id.pin_success_card_status_title;
      CanvasTextView pinSuccessCardStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinSuccessCardStatusTitle == null) {
        break missingId;
      }

      id = R.id.pin_success_continue;
      CanvasButton pinSuccessContinue = ViewBindings.findChildViewById(rootView, id);
      if (pinSuccessContinue == null) {
        break missingId;
      }

      id = R.id.pin_success_exclamation_mark;
      ImageView pinSuccessExclamationMark = ViewBindings.findChildViewById(rootView, id);
      if (pinSuccessExclamationMark == null) {
        break missingId;
      }

      id = R.id.pin_success_title;
      CanvasTextView pinSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinSuccessTitle == null) {
        break missingId;
      }

      id = R.id.warning_info_icon;
      ImageView warningInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningInfoIcon == null) {
        break missingId;
      }

      id = R.id.warning_message;
      CanvasTextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a NestedScrollView; any other root throws
      // ClassCastException here after all lookups succeed.
      return new WalletPinSuccessBinding((NestedScrollView) rootView, cardImage, pinSuccessCardInfo,
          pinSuccessCardInfoContainer, pinSuccessCardStatus, pinSuccessCardStatusTitle,
          pinSuccessContinue, pinSuccessExclamationMark, pinSuccessTitle, warningInfoIcon,
          warningMessage);
    }
    // Converts the failed id into a name of the form package:type/entry. For example, a layout
    // missing the continue button gives a message ending in id/pin_success_continue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
