/*
 * Binds a card layout whose root is a CanvasCardView, exposing a title, a description and two
 * chevron images. bind looks up the text views and chevrons by id and takes the card from the root
 * itself, then builds the instance. The first missing id raises a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class MeldeDorScoreFactorsCardBinding implements ViewBinding {
  @NonNull
  private final CanvasCardView rootView;

  @NonNull
  public final CanvasTextView scoreFactorsCardDescription;

  @NonNull
  public final CanvasTextView scoreFactorsCardTitle;

  /**
   * The same object as rootView, so card and getRoot return one view.
   */
  @NonNull
  public final CanvasCardView card;

  @NonNull
  public final ImageView meldedorChevronDown;

  @NonNull
  public final ImageView meldedorChevronUp;

  private MeldeDorScoreFactorsCardBinding(@NonNull CanvasCardView rootView,
      @NonNull CanvasTextView scoreFactorsCardDescription,
      @NonNull CanvasTextView scoreFactorsCardTitle, @NonNull CanvasCardView card,
      @NonNull ImageView meldedorChevronDown, @NonNull ImageView meldedorChevronUp) {
    this.rootView = rootView;
    this.scoreFactorsCardDescription = scoreFactorsCardDescription;
    this.scoreFactorsCardTitle = scoreFactorsCardTitle;
    this.card = card;
    this.meldedorChevronDown = meldedorChevronDown;
    this.meldedorChevronUp = meldedorChevronUp;
  }

  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeldeDorScoreFactorsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The class name and the layout name differ. The ids looked up in bind must match this layout.
    View root = inflater.inflate(R.layout.view_trans_union_score_factors_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeldeDorScoreFactorsCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in 'id' for the error below.
    int id;
    missingId: {
      // The field scoreFactorsCardDescription is filled from id
      // score_factors_card_details_description, so the two names do not match.
      id = R.ViewIds.score_factors_card_details_description;
      CanvasTextView scoreFactorsCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (scoreFactorsCardDescription == null) {
        break missingId;
      }

      id = R.ViewIds.score_factors_card_title;
      CanvasTextView scoreFactorsCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreFactorsCardTitle == null) {
        break missingId;
      }

      // The card is the root view itself, and findChildViewById only searches the root's children,
      // so a lookup would not return it. A cast is used instead, and it throws ClassCastException
      // if the root is not a CanvasCardView.
      CanvasCardView card = (CanvasCardView) rootView;

      // Both chevrons are required, so a layout holding only one of them fails to bind.
      id = R.ViewIds.meldedor_chevron_down;
      ImageView meldedorChevronDown = ViewBindings.findChildViewById(rootView, id);
      if (meldedorChevronDown == null) {
        break missingId;
      }

      id = R.ViewIds.meldedor_chevron_up;
      ImageView meldedorChevronUp = ViewBindings.findChildViewById(rootView, id);
      if (meldedorChevronUp == null) {
        break missingId;
      }

      return new MeldeDorScoreFactorsCardBinding((CanvasCardView) rootView,
          scoreFactorsCardDescription, scoreFactorsCardTitle, card, meldedorChevronDown,
          meldedorChevronUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
