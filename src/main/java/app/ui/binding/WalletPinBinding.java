/*
 * Binds the wallet PIN layout, whose root is a NestedScrollView holding a card image, six
 * CanvasTextView fields and a PinInputView. inflate creates the layout detached, optionally adds
 * it to the parent and hands the root to bind. bind resolves the eight ids in a fixed order and
 * either builds the binding or throws naming the first id it could not find. The resulting fields
 * are final, so one binding keeps pointing at the same views for its whole life.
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
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.PinInputView;

public final class WalletPinBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final CanvasTextView cardInfo;

  @NonNull
  public final CanvasTextView cardPinContinue;

  @NonNull
  public final CanvasTextView cardPinTitle;

  @NonNull
  public final CanvasTextView cardSubtitle;

  @NonNull
  public final CanvasTextView cardTitle;

  @NonNull
  public final CanvasTextView pinErrorEmpty;

  @NonNull
  public final PinInputView pinView;

  /**
   * Arguments follow the field order; six child parameters are CanvasTextView, so bind must pass
   * them in exactly this order, since a swap would compile and bind the wrong text.
   */
  private WalletPinBinding(@NonNull NestedScrollView rootView, @NonNull ImageView cardImage,
      @NonNull CanvasTextView cardInfo, @NonNull CanvasTextView cardPinContinue,
      @NonNull CanvasTextView cardPinTitle, @NonNull CanvasTextView cardSubtitle,
      @NonNull CanvasTextView cardTitle, @NonNull CanvasTextView pinErrorEmpty,
      @NonNull PinInputView pinView) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardInfo = cardInfo;
    this.cardPinContinue = cardPinContinue;
    this.cardPinTitle = cardPinTitle;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.pinErrorEmpty = pinErrorEmpty;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the scroll view itself, with layout
    // parameters taken from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_wallet_pin, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletPinBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it on the missing view; if the PIN input is
    // absent, id equals pin_view and the thrown message names it.
    int id;
    missingId: {
      id = ResourceIds.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = ResourceIds.card_info;
      CanvasTextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = ResourceIds.card_pin_continue;
      CanvasTextView cardPinContinue = ViewBindings.findChildViewById(rootView, id);
      if (cardPinContinue == null) {
        break missingId;
      }

      id = ResourceIds.card_pin_title;
      CanvasTextView cardPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardPinTitle == null) {
        break missingId;
      }

      id = ResourceIds.card_subtitle;
      CanvasTextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.card_title;
      CanvasTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = ResourceIds.pin_error_empty;
      CanvasTextView pinErrorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pinErrorEmpty == null) {
        break missingId;
      }

      id = ResourceIds.pin_view;
      PinInputView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a NestedScrollView, and only after
      // all eight children were found.
      return new WalletPinBinding((NestedScrollView) rootView, cardImage, cardInfo, cardPinContinue,
          cardPinTitle, cardSubtitle, cardTitle, pinErrorEmpty, pinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
