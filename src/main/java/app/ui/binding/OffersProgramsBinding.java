/*
 * Collects the eleven required child views of the offers and programs component layout into final
 * fields, so callers can fill in the card, badge, texts, images and button directly. inflate
 * creates the layout and passes its root to bind; bind may also be called on a root inflated
 * elsewhere. bind searches for each ID in a fixed order and either returns a complete binding or
 * throws naming the first ID it could not find, so no instance ever holds a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.canvascore.views.StatusBadge;

public final class OffersProgramsBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower LinearLayout type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeOfferContainer;

  @NonNull
  public final PillButton ctaButton;

  @NonNull
  public final CanvasTextView activeOfferDescription;

  @NonNull
  public final ImageView activeOfferImage;

  @NonNull
  public final CanvasTextView activeOfferTitle;

  @NonNull
  public final CanvasCardView offersCard;

  @NonNull
  public final StatusBadge offersStatusBadge;

  @NonNull
  public final CanvasTextView offersText;

  @NonNull
  public final ImageView offersArrow;

  /**
   * A Barrier is a ConstraintLayout helper that is itself a view, so it is found and null-checked
   * like the others, and its absence also makes bind throw.
   */
  @NonNull
  public final Barrier offersBarrier;

  @NonNull
  public final ImageView offersImage;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private OffersProgramsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeOfferContainer, @NonNull PillButton ctaButton,
      @NonNull CanvasTextView activeOfferDescription, @NonNull ImageView activeOfferImage,
      @NonNull CanvasTextView activeOfferTitle, @NonNull CanvasCardView offersCard,
      @NonNull StatusBadge offersStatusBadge, @NonNull CanvasTextView offersText,
      @NonNull ImageView offersArrow, @NonNull Barrier offersBarrier,
      @NonNull ImageView offersImage) {
    this.rootView = rootView;
    this.activeOfferContainer = activeOfferContainer;
    this.ctaButton = ctaButton;
    this.activeOfferDescription = activeOfferDescription;
    this.activeOfferImage = activeOfferImage;
    this.activeOfferTitle = activeOfferTitle;
    this.offersCard = offersCard;
    this.offersStatusBadge = offersStatusBadge;
    this.offersText = offersText;
    this.offersArrow = offersArrow;
    this.offersBarrier = offersBarrier;
    this.offersImage = offersImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the component's root, which bind
    // requires; the parent, when given, only supplies layout parameters, and attaching happens
    // below. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_offers_programs_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersProgramsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break out of this labeled block
    // leaves id naming the view that was missing. Lookups stop at the first miss: if both
    // ctaButton and offersArrow are absent, only the button's ID is reported.
    missingId: {
      id = R.id.active_offer_container;
      LinearLayout activeOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeOfferContainer == null) {
        break missingId;
      }

      id = R.id.active_offer_cta_button;
      PillButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.active_offer_description;
      CanvasTextView activeOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (activeOfferDescription == null) {
        break missingId;
      }

      id = R.id.active_offer_image;
      ImageView activeOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (activeOfferImage == null) {
        break missingId;
      }

      id = R.id.active_offer_title;
      CanvasTextView activeOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeOfferTitle == null) {
        break missingId;
      }

      id = R.id.offers_and_programs_card;
      CanvasCardView offersCard = ViewBindings.findChildViewById(rootView, id);
      if (offersCard == null) {
        break missingId;
      }

      id = R.id.offers_and_programs_status_badge;
      StatusBadge offersStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (offersStatusBadge == null) {
        break missingId;
      }

      id = R.id.offers_and_programs_text;
      CanvasTextView offersText = ViewBindings.findChildViewById(rootView, id);
      if (offersText == null) {
        break missingId;
      }

      id = R.id.offers_arrow;
      ImageView offersArrow = ViewBindings.findChildViewById(rootView, id);
      if (offersArrow == null) {
        break missingId;
      }

      id = R.id.offers_barrier;
      Barrier offersBarrier = ViewBindings.findChildViewById(rootView, id);
      if (offersBarrier == null) {
        break missingId;
      }

      id = R.id.offers_img;
      ImageView offersImage = ViewBindings.findChildViewById(rootView, id);
      if (offersImage == null) {
        break missingId;
      }

      // Casting fails with a ClassCastException if the layout's root is not a LinearLayout, even
      // when all eleven children were found.
      return new OffersProgramsBinding((LinearLayout) rootView, activeOfferContainer, ctaButton,
          activeOfferDescription, activeOfferImage, activeOfferTitle, offersCard, offersStatusBadge,
          offersText, offersArrow, offersBarrier, offersImage);
    }
    // The label and this String share the name missingId without clashing, since Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
