/*
 * Binds the send-fulfillment layout to typed references: the root ConstraintLayout plus twenty
 * required child views. inflate inflates the layout and hands the result to bind, and callers that
 * already hold an inflated tree call bind directly. bind looks up every child by id in a fixed
 * order and builds an instance only when all twenty lookups succeed. Otherwise it throws, naming
 * the resource of the first id that came back empty. An instance holds only final view references,
 * set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorMessageInputComponent;
import com.mivaria.nova.transfers.emt.ui.EmtComboComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;
import com.mivaria.nova.ui.components.animatedoverlay.AnimatedLoadingOverlayComponent;

/**
 * Implements ViewBinding, so generic code can reach the inflated tree through getRoot without
 * knowing the concrete layout type.
 */
public final class EmtSendFulfillmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field here is non-null on any instance, because bind calls the constructor
   * only after each of the twenty lookups returned a view.
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final AnimatedLoadingOverlayComponent animatedLoadingOverlay;

  @NonNull
  public final EmtComboComponent comboProfileTitle;

  @NonNull
  public final CanvasCardView comboProfileTitleContainer;

  /**
   * Declared as plain View, so the lookup accepts whatever view class carries this id.
   */
  @NonNull
  public final View comboProfileTitleDivider;

  @NonNull
  public final CanvasTextView fulfillAmount;

  @NonNull
  public final LinearLayout fulfillAmountContainer;

  @NonNull
  public final CanvasTextView fulfillAmountTitle;

  @NonNull
  public final GenericAccountSelectorComponent fulfillFromAccountSelector;

  @NonNull
  public final CanvasCardView fulfillFromAccountSelectorCard;

  @NonNull
  public final LinearLayout fulfillLayout;

  @NonNull
  public final SecuritySelectorMessageInputComponent fulfillMessageInput;

  @NonNull
  public final LinearLayout fulfillRecipientContainer;

  @NonNull
  public final CanvasTextView fulfillRecipientEmail;

  @NonNull
  public final CanvasTextView fulfillRecipientLegalName;

  @NonNull
  public final CanvasTextView fulfillRecipientName;

  @NonNull
  public final CanvasTextView fulfillRecipientTitle;

  /**
   * The slider is bound like the other views; any listener that acts on completion has to be
   * attached by the caller.
   */
  @NonNull
  public final SlideToCompleteButton fulfillSlider;

  @NonNull
  public final CanvasCardView inputMessageCard;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Private, so instances come only from bind. Arguments are positional and several share a type:
   * six CanvasTextView, three CanvasCardView and three LinearLayout. Swapping two arguments of the
   * same type still compiles but binds the wrong view to a field.
   */
  private EmtSendFulfillmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull AnimatedLoadingOverlayComponent animatedLoadingOverlay,
      @NonNull EmtComboComponent comboProfileTitle,
      @NonNull CanvasCardView comboProfileTitleContainer, @NonNull View comboProfileTitleDivider,
      @NonNull CanvasTextView fulfillAmount, @NonNull LinearLayout fulfillAmountContainer,
      @NonNull CanvasTextView fulfillAmountTitle,
      @NonNull GenericAccountSelectorComponent fulfillFromAccountSelector,
      @NonNull CanvasCardView fulfillFromAccountSelectorCard,
      @NonNull LinearLayout fulfillLayout,
      @NonNull SecuritySelectorMessageInputComponent fulfillMessageInput,
      @NonNull LinearLayout fulfillRecipientContainer,
      @NonNull CanvasTextView fulfillRecipientEmail,
      @NonNull CanvasTextView fulfillRecipientLegalName,
      @NonNull CanvasTextView fulfillRecipientName,
      @NonNull CanvasTextView fulfillRecipientTitle, @NonNull SlideToCompleteButton fulfillSlider,
      @NonNull CanvasCardView inputMessageCard, @NonNull TitleBarComponent titleBar) {
    // Plain assignments with no null checks; the non-null contract depends entirely on bind
    // rejecting every null lookup first.
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.animatedLoadingOverlay = animatedLoadingOverlay;
    this.comboProfileTitle = comboProfileTitle;
    this.comboProfileTitleContainer = comboProfileTitleContainer;
    this.comboProfileTitleDivider = comboProfileTitleDivider;
    this.fulfillAmount = fulfillAmount;
    this.fulfillAmountContainer = fulfillAmountContainer;
    this.fulfillAmountTitle = fulfillAmountTitle;
    this.fulfillFromAccountSelector = fulfillFromAccountSelector;
    this.fulfillFromAccountSelectorCard = fulfillFromAccountSelectorCard;
    this.fulfillLayout = fulfillLayout;
    this.fulfillMessageInput = fulfillMessageInput;
    this.fulfillRecipientContainer = fulfillRecipientContainer;
    this.fulfillRecipientEmail = fulfillRecipientEmail;
    this.fulfillRecipientLegalName = fulfillRecipientLegalName;
    this.fulfillRecipientName = fulfillRecipientName;
    this.fulfillRecipientTitle = fulfillRecipientTitle;
    this.fulfillSlider = fulfillSlider;
    this.inputMessageCard = inputMessageCard;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance each time; it is the view a fragment or activity hands to the
    // system as its content.
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. With a null parent and false, the layout inflates without parent-derived layout
   * params.
   */
  @NonNull
  public static EmtSendFulfillmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs. A non-null parent still supplies layout params, and attaching happens
    // separately just below.
    View root = inflater.inflate(R.layout.fragment_emt_send_fulfillment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child throws while the root is already attached to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, for example by a fragment. The root must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static EmtSendFulfillmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Every break jumps past the return to the exception code after the block. The label shares
    // its name with the String declared there, which Java allows because labels have their own
    // namespace.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.emtAnimatedLoadingOverlayComponent;
      AnimatedLoadingOverlayComponent animatedLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (animatedLoadingOverlay == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_profile_title;
      EmtComboComponent comboProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (comboProfileTitle == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_profile_title_container;
      CanvasCardView comboProfileTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (comboProfileTitleContainer == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_profile_title_divider;
      View comboProfileTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (comboProfileTitleDivider == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_amount;
      CanvasTextView fulfillAmount = ViewBindings.findChildViewById(rootView, id);
      if (fulfillAmount == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_amount_container;
      LinearLayout fulfillAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (fulfillAmountContainer == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_amount_title;
      CanvasTextView fulfillAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (fulfillAmountTitle == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_from_account_selector;
      GenericAccountSelectorComponent fulfillFromAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (fulfillFromAccountSelector == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_from_account_selector_card;
      CanvasCardView fulfillFromAccountSelectorCard = ViewBindings.findChildViewById(rootView, id);
      if (fulfillFromAccountSelectorCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_layout;
      LinearLayout fulfillLayout = ViewBindings.findChildViewById(rootView, id);
      if (fulfillLayout == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_message_input;
      SecuritySelectorMessageInputComponent fulfillMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (fulfillMessageInput == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_recipient_container;
      LinearLayout fulfillRecipientContainer = ViewBindings.findChildViewById(rootView, id);
      if (fulfillRecipientContainer == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_recipient_email;
      CanvasTextView fulfillRecipientEmail = ViewBindings.findChildViewById(rootView, id);
      if (fulfillRecipientEmail == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_recipient_legal_name;
      CanvasTextView fulfillRecipientLegalName = ViewBindings.findChildViewById(rootView, id);
      if (fulfillRecipientLegalName == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_recipient_name;
      CanvasTextView fulfillRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (fulfillRecipientName == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_recipient_title;
      CanvasTextView fulfillRecipientTitle = ViewBindings.findChildViewById(rootView, id);
      if (fulfillRecipientTitle == null) {
        break missingId;
      }

      id = R.ViewIds.emt_fulfill_slider;
      SlideToCompleteButton fulfillSlider = ViewBindings.findChildViewById(rootView, id);
      if (fulfillSlider == null) {
        break missingId;
      }

      id = R.ViewIds.emt_input_message_card;
      CanvasCardView inputMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (inputMessageCard == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all twenty views were found and construction
      // follows.
      id = R.ViewIds.title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a wrong root type is reported as a
      // ClassCastException rather than a missing view.
      return new EmtSendFulfillmentBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          animatedLoadingOverlay, comboProfileTitle, comboProfileTitleContainer,
          comboProfileTitleDivider, fulfillAmount, fulfillAmountContainer, fulfillAmountTitle,
          fulfillFromAccountSelector, fulfillFromAccountSelectorCard, fulfillLayout,
          fulfillMessageInput, fulfillRecipientContainer, fulfillRecipientEmail,
          fulfillRecipientLegalName, fulfillRecipientName, fulfillRecipientTitle, fulfillSlider,
          inputMessageCard, titleBar);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // renders it in the package:type/entry form, so a missing slider reports an entry ending in
    // emt_fulfill_slider.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers that do not catch it crash at bind time. This makes a layout without a
    // required id fail immediately instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
