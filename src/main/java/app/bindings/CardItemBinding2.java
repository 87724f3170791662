/*
 * Binds the card item layout, whose root is a CanvasCardView, to typed fields for its title,
 * subtitle, icon and badge. inflate creates the layout from LayoutIds2.cardItem without attaching
 * it, adds it to the parent only when asked, and then calls bind. bind casts the root for both
 * card fields and looks up four required children in order. It throws on the first child that is
 * missing.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

import app.di.resources.LayoutIds2;
import app.di.resources.ViewIds2;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  private final CanvasCardView rootCard;

  @NonNull
  public final CanvasCardView innerCard;

  @NonNull
  public final CanvasTextView titleText;

  @NonNull
  public final CanvasTextView subtitleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CanvasTextView badgeText;

  private CardItemBinding2(@NonNull CanvasCardView rootCard, @NonNull CanvasCardView innerCard,
      @NonNull CanvasTextView titleText, @NonNull CanvasTextView subtitleText,
      @NonNull ImageView iconView, @NonNull CanvasTextView badgeText) {
    // rootCard and innerCard end up as the same object, because bind passes the cast root for
    // both.
    this.rootCard = rootCard;
    this.innerCard = innerCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card itself, not the parent, so the casts in bind apply to
    // the card. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds2.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup happens here. The root itself is the inner card, and a root of another type
      // throws a ClassCastException before any child is searched.
      CanvasCardView innerCard = (CanvasCardView) rootView;

      id = ViewIds2.cardTitleText;
      CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.cardSubtitleText;
      CanvasTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.cardIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds2.cardBadgeText;
      CanvasTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // If all four lookups succeed, the binding is built; otherwise control has already jumped
      // past this return.
      return new CardItemBinding2((CanvasCardView) rootView, innerCard, titleText, subtitleText,
          iconView, badgeText);
    }
    // id still holds the failed lookup. If cardIconView is absent, the title and subtitle were
    // found, and cardIconView's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
