package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * @generated from view_redeem_offer.xml
 */
public final class RedeemOfferBinding implements ViewBinding {

  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView campaignImage;

  @NonNull
  public final CanvasCardView card;

  @NonNull
  public final ImageView hideCampaignButton;

  @NonNull
  public final CanvasTextView offerDescription;

  @NonNull
  public final CanvasTextView offerTitle;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout topContainer;

  private RedeemOfferBinding(@NonNull FrameLayout root, @NonNull ImageView campaignImage,
      @NonNull CanvasCardView card, @NonNull ImageView hideCampaignButton,
      @NonNull CanvasTextView offerDescription, @NonNull CanvasTextView offerTitle,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout topContainer) {
    this.root = root;
    this.campaignImage = campaignImage;
    this.card = card;
    this.hideCampaignButton = hideCampaignButton;
    this.offerDescription = offerDescription;
    this.offerTitle = offerTitle;
    this.frameContainer = frameContainer;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RedeemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_redeem_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemOfferBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.campaign_image;
      ImageView campaignImage = ViewBindings.findChildViewById(rootView, id);
      if (campaignImage == null) {
        break missingId;
      }

      id = R.id.card;
      CanvasCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.hide_campaign_button;
      ImageView hideCampaignButton = ViewBindings.findChildViewById(rootView, id);
      if (hideCampaignButton == null) {
        break missingId;
      }

      id = R.id.offer_description;
      CanvasTextView offerDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offer_title;
      CanvasTextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      return new RedeemOfferBinding((FrameLayout) rootView, campaignImage, card, hideCampaignButton,
          offerDescription, offerTitle, frameContainer, topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
