/*
 * Binds the card replacement layout to typed references. inflate builds the view tree from its
 * layout, then bind looks up each required child by id. If every child is found, bind returns a
 * binding that holds all of them; otherwise it throws and names the first one absent. The root
 * must be a ScrollView, and every reference is fixed at construction, so the binding reflects the
 * tree as it stood when bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class CardReplacementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Once the stub is inflated it leaves the hierarchy, but this field still points at the stub.
   * The inflated content therefore has to be taken from the stub's inflate result, not from here.
   */
  @NonNull
  public final ViewStub contentStub;

  @NonNull
  public final LinearLayout cardReplacementContainer;

  @NonNull
  public final NavigationButton continueButton;

  @NonNull
  public final CanvasTextView descriptionText;

  @NonNull
  public final CanvasTextView hintText;

  @NonNull
  public final ConstraintLayout cardReplacementRoot;

  @NonNull
  public final FrameLayout replacementContainer;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView bankLogo;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what keeps each
   * field non-null.
   */
  private CardReplacementBinding(@NonNull ScrollView rootView, @NonNull ViewStub contentStub,
      @NonNull LinearLayout cardReplacementContainer, @NonNull NavigationButton continueButton,
      @NonNull CanvasTextView descriptionText, @NonNull CanvasTextView hintText,
      @NonNull ConstraintLayout cardReplacementRoot, @NonNull FrameLayout replacementContainer,
      @NonNull ImageView cardImage, @NonNull ImageView bankLogo) {
    this.rootView = rootView;
    this.contentStub = contentStub;
    this.cardReplacementContainer = cardReplacementContainer;
    this.continueButton = continueButton;
    this.descriptionText = descriptionText;
    this.hintText = hintText;
    this.cardReplacementRoot = cardReplacementRoot;
    this.replacementContainer = replacementContainer;
    this.cardImage = cardImage;
    this.bankLogo = bankLogo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of the parent, and
    // bind needs that root to cast. The parent is still passed so the root gets its layout
    // parameters from it.
    View root = inflater.inflate(R.layout.fragment_card_replacement, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardReplacementBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. The
    // order of the steps decides which name is reported when several views are absent: for
    // example, if both the hint and the description are gone, the description id is reported
    // because it is checked first.
    missingId: {
      id = R.ViewIds.card_details_content_stub;
      // findChildViewById searches the root's descendants, not the root itself.
      ViewStub contentStub = ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
        break missingId;
      }

      id = R.ViewIds.card_replacement_container;
      LinearLayout cardReplacementContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardReplacementContainer == null) {
        break missingId;
      }

      id = R.ViewIds.card_replacement_continue_button;
      NavigationButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.ViewIds.card_replacement_description;
      CanvasTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.ViewIds.card_replacement_hint_text;
      CanvasTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.ViewIds.card_replacement_root;
      ConstraintLayout cardReplacementRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardReplacementRoot == null) {
        break missingId;
      }

      id = R.ViewIds.replacement_container;
      FrameLayout replacementContainer = ViewBindings.findChildViewById(rootView, id);
      if (replacementContainer == null) {
        break missingId;
      }

      id = R.ViewIds.scotiaCardImageView;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.ViewIds.scotiabank_logo;
      ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is anything other than a ScrollView.
      return new CardReplacementBinding((ScrollView) rootView, contentStub,
          cardReplacementContainer, continueButton, descriptionText, hintText, cardReplacementRoot,
          replacementContainer, cardImage, bankLogo);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
