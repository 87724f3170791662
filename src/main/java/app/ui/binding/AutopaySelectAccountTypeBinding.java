/*
 * Gives callers typed references to eighteen required views of a layout whose root is a
 * ConstraintLayout, so they can reach those views without their own lookups. A caller either calls
 * inflate, which builds the layout and passes its root to bind, or calls bind on a view tree that
 * already exists. bind resolves the views in a fixed order and throws on the first one it cannot
 * find. When all are found it hands them, with the cast root, to the private constructor. The
 * resulting object holds only final references and never queries the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class AutopaySelectAccountTypeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the inflated root to ConstraintLayout
   * before storing it here, so a layout with any other root class fails in bind and never reaches
   * this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView buttonTitleView;

  @NonNull
  public final GenericFullPageErrorComponent errorComponent;

  @NonNull
  public final ImageView otherBankChevron;

  @NonNull
  public final CanvasCardView otherBankContainer;

  @NonNull
  public final ImageView otherBankIcon;

  @NonNull
  public final CanvasTextView otherBankText;

  @NonNull
  public final OfflineComponent offlineComponent;

  @NonNull
  public final CanvasCardView ownBankContainer;

  @NonNull
  public final ImageView ownBankIcon;

  @NonNull
  public final CanvasTextView ownBankText;

  @NonNull
  public final TitleBarComponent toolbar;

  @NonNull
  public final ConstraintLayout ownBankCardButton;

  @NonNull
  public final CanvasTextView cardImageText;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final ConstraintLayout ofiCardButton;

  @NonNull
  public final ImageView optionChevron;

  @NonNull
  public final ImageView setupCardImage;

  @NonNull
  public final View shadowHeader;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup. The
   * constructor does no checks of its own and only stores the references it is given.
   */
  private AutopaySelectAccountTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView buttonTitleView, @NonNull GenericFullPageErrorComponent errorComponent,
      @NonNull ImageView otherBankChevron, @NonNull CanvasCardView otherBankContainer,
      @NonNull ImageView otherBankIcon, @NonNull CanvasTextView otherBankText,
      @NonNull OfflineComponent offlineComponent, @NonNull CanvasCardView ownBankContainer,
      @NonNull ImageView ownBankIcon, @NonNull CanvasTextView ownBankText,
      @NonNull TitleBarComponent toolbar, @NonNull ConstraintLayout ownBankCardButton,
      @NonNull CanvasTextView cardImageText, @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull ConstraintLayout ofiCardButton, @NonNull ImageView optionChevron,
      @NonNull ImageView setupCardImage, @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.buttonTitleView = buttonTitleView;
    this.errorComponent = errorComponent;
    this.otherBankChevron = otherBankChevron;
    this.otherBankContainer = otherBankContainer;
    this.otherBankIcon = otherBankIcon;
    this.otherBankText = otherBankText;
    this.offlineComponent = offlineComponent;
    this.ownBankContainer = ownBankContainer;
    this.ownBankIcon = ownBankIcon;
    this.ownBankText = ownBankText;
    this.toolbar = toolbar;
    this.ownBankCardButton = ownBankCardButton;
    this.cardImageText = cardImageText;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.ofiCardButton = ofiCardButton;
    this.optionChevron = optionChevron;
    this.setupCardImage = setupCardImage;
    this.shadowHeader = shadowHeader;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * layout-specific methods on the root without casting it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the inflater returns the layout's own root rather than
   * parent, and bind needs that root. parent is still passed so the root receives layout
   * parameters suited to it.
   */
  @NonNull
  public static AutopaySelectAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_autopay_select_account_type, parent, false);
    // The root is added only after inflating. With attachToParent true, parent must be non-null
    // despite its Nullable mark, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // In both branches bind gets the layout root itself, so its lookups search only this layout's
    // subtree and not the rest of parent.
    return bind(root);
  }

  /**
   * Each step writes the ID into id before searching, so when a lookup returns null and control
   * breaks out of the block, id still names the view that was missing. The first gap ends the
   * search. For example, if both the toolbar and the spinner are absent, the toolbar is checked
   * first, so only its ID is reported.
   */
  @NonNull
  public static AutopaySelectAccountTypeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break is the only way to reach the throw below, because the
    // path where every view is found returns from inside it.
    missingId: {
      id = R.id.autopay_button_title_text;
      CanvasTextView buttonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitleView == null) {
        break missingId;
      }

      id = R.id.autopay_error_component;
      GenericFullPageErrorComponent errorComponent = ViewBindings.findChildViewById(rootView, id);
      if (errorComponent == null) {
        break missingId;
      }

      id = R.id.autopay_nonscotiabank_account_button_chevron;
      ImageView otherBankChevron = ViewBindings.findChildViewById(rootView, id);
      if (otherBankChevron == null) {
        break missingId;
      }

      id = R.id.autopay_nonscotiabank_account_button_container;
      CanvasCardView otherBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherBankContainer == null) {
        break missingId;
      }

      id = R.id.autopay_nonscotiabank_account_button_icon;
      ImageView otherBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherBankIcon == null) {
        break missingId;
      }

      id = R.id.autopay_nonscotiabank_account_button_text;
      CanvasTextView otherBankText = ViewBindings.findChildViewById(rootView, id);
      if (otherBankText == null) {
        break missingId;
      }

      id = R.id.autopay_offline_component;
      OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
      if (offlineComponent == null) {
        break missingId;
      }

      id = R.id.autopay_scotiabank_account_button_container;
      CanvasCardView ownBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownBankContainer == null) {
        break missingId;
      }

      id = R.id.autopay_scotiabank_account_button_icon;
      ImageView ownBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ownBankIcon == null) {
        break missingId;
      }

      id = R.id.autopay_scotiabank_account_button_text;
      CanvasTextView ownBankText = ViewBindings.findChildViewById(rootView, id);
      if (ownBankText == null) {
        break missingId;
      }

      id = R.id.autopay_toolbar;
      TitleBarComponent toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bns_autopay_card_button;
      ConstraintLayout ownBankCardButton = ViewBindings.findChildViewById(rootView, id);
      if (ownBankCardButton == null) {
        break missingId;
      }

      id = R.id.card_image_text;
      CanvasTextView cardImageText = ViewBindings.findChildViewById(rootView, id);
      if (cardImageText == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.ofi_autopay_card_button;
      ConstraintLayout ofiCardButton = ViewBindings.findChildViewById(rootView, id);
      if (ofiCardButton == null) {
        break missingId;
      }

      id = R.id.option_chevron;
      ImageView optionChevron = ViewBindings.findChildViewById(rootView, id);
      if (optionChevron == null) {
        break missingId;
      }

      id = R.id.setup_autopay_card_image;
      ImageView setupCardImage = ViewBindings.findChildViewById(rootView, id);
      if (setupCardImage == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A different root class throws
      // ClassCastException here, even after every child lookup has succeeded.
      return new AutopaySelectAccountTypeBinding((ConstraintLayout) rootView, buttonTitleView,
          errorComponent, otherBankChevron, otherBankContainer, otherBankIcon,
          otherBankText, offlineComponent, ownBankContainer, ownBankIcon, ownBankText,
          toolbar, ownBankCardButton, cardImageText, contentBlockingSpinner, ofiCardButton,
          optionChevron, setupCardImage, shadowHeader);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, so a
    // missing toolbar yields a message ending in id/autopay_toolbar instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
