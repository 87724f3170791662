/*
 * Gathers typed references to the twenty-two named child views of a transfer form whose root is a
 * ConstraintLayout. These include selector components, the cards that hold them, divider views,
 * security question, answer and message inputs, a reuse toggle, a slide-to-complete button, a
 * BuddyTip and a Space. Unlike most bindings here it offers only bind, so the caller inflates or
 * already owns the view tree and passes its root in. bind checks each child in a fixed order and
 * builds the object only after every lookup succeeds; otherwise it throws with the resource name
 * of the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.selectors.ToggleSwitch;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorAnswerInputComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorMessageInputComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorQuestionInputComponent;
import com.mivaria.nova.transfers.emt.ui.ContactMethodSelectorComponent;
import com.mivaria.nova.transfers.emt.ui.EmtComboComponent;
import com.mivaria.nova.transfers.emt.ui.RecipientSelectorComponent;

public final class EmtTransferBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast once there to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmountSelectorComponent emtAmountSelector;

  /**
   * Each selector and its card are looked up separately, so the card and the selector each need
   * their own ID in the layout.
   */
  @NonNull
  public final CanvasCardView emtAmountSelectorCard;

  @NonNull
  public final EmtComboComponent emtComboSelector;

  @NonNull
  public final CanvasCardView emtComboSelectorCard;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup; the same holds
   * for the two other divider fields.
   */
  @NonNull
  public final View emtComboSelectorDivider;

  @NonNull
  public final ContactMethodSelectorComponent emtContactMethodSelector;

  @NonNull
  public final CanvasCardView emtContactMethodSelectorCard;

  @NonNull
  public final GenericAccountSelectorComponent emtFromAccountSelector;

  @NonNull
  public final CanvasCardView emtFromToCard;

  @NonNull
  public final View emtFromToDividerLine;

  @NonNull
  public final SecuritySelectorAnswerInputComponent emtInputAnswer;

  @NonNull
  public final SecuritySelectorMessageInputComponent emtInputMessage;

  @NonNull
  public final CanvasCardView emtInputMessageCard;

  @NonNull
  public final SecuritySelectorQuestionInputComponent emtInputQuestion;

  @NonNull
  public final CanvasCardView emtInputQuestionAnswerCard;

  @NonNull
  public final View emtQuestionAnswerDividerLine;

  @NonNull
  public final RecipientSelectorComponent emtRecipientSelector;

  @NonNull
  public final ToggleSwitch emtReuseToggle;

  @NonNull
  public final LinearLayout emtReuseToggleLayout;

  @NonNull
  public final SlideToCompleteButton emtSlider;

  @NonNull
  public final BuddyTip emtWarningBuddyTip;

  /**
   * A Space is bound like any other child, so removing it from the layout makes bind throw even
   * though it draws nothing.
   */
  @NonNull
  public final Space negativeMarginSpace3;

  /**
   * Private and called only from bind with views already checked for null, so every public field
   * stays set for the life of the binding.
   */
  private EmtTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountSelectorComponent emtAmountSelector,
      @NonNull CanvasCardView emtAmountSelectorCard, @NonNull EmtComboComponent emtComboSelector,
      @NonNull CanvasCardView emtComboSelectorCard, @NonNull View emtComboSelectorDivider,
      @NonNull ContactMethodSelectorComponent emtContactMethodSelector,
      @NonNull CanvasCardView emtContactMethodSelectorCard,
      @NonNull GenericAccountSelectorComponent emtFromAccountSelector,
      @NonNull CanvasCardView emtFromToCard, @NonNull View emtFromToDividerLine,
      @NonNull SecuritySelectorAnswerInputComponent emtInputAnswer,
      @NonNull SecuritySelectorMessageInputComponent emtInputMessage,
      @NonNull CanvasCardView emtInputMessageCard,
      @NonNull SecuritySelectorQuestionInputComponent emtInputQuestion,
      @NonNull CanvasCardView emtInputQuestionAnswerCard,
      @NonNull View emtQuestionAnswerDividerLine,
      @NonNull RecipientSelectorComponent emtRecipientSelector, @NonNull ToggleSwitch emtReuseToggle,
      @NonNull LinearLayout emtReuseToggleLayout, @NonNull SlideToCompleteButton emtSlider,
      @NonNull BuddyTip emtWarningBuddyTip, @NonNull Space negativeMarginSpace3) {
    this.rootView = rootView;
    this.emtAmountSelector = emtAmountSelector;
    this.emtAmountSelectorCard = emtAmountSelectorCard;
    this.emtComboSelector = emtComboSelector;
    this.emtComboSelectorCard = emtComboSelectorCard;
    this.emtComboSelectorDivider = emtComboSelectorDivider;
    this.emtContactMethodSelector = emtContactMethodSelector;
    this.emtContactMethodSelectorCard = emtContactMethodSelectorCard;
    this.emtFromAccountSelector = emtFromAccountSelector;
    this.emtFromToCard = emtFromToCard;
    this.emtFromToDividerLine = emtFromToDividerLine;
    this.emtInputAnswer = emtInputAnswer;
    this.emtInputMessage = emtInputMessage;
    this.emtInputMessageCard = emtInputMessageCard;
    this.emtInputQuestion = emtInputQuestion;
    this.emtInputQuestionAnswerCard = emtInputQuestionAnswerCard;
    this.emtQuestionAnswerDividerLine = emtQuestionAnswerDividerLine;
    this.emtRecipientSelector = emtRecipientSelector;
    this.emtReuseToggle = emtReuseToggle;
    this.emtReuseToggleLayout = emtReuseToggleLayout;
    this.emtSlider = emtSlider;
    this.emtWarningBuddyTip = emtWarningBuddyTip;
    this.negativeMarginSpace3 = negativeMarginSpace3;
  }

  /**
   * Narrows ViewBinding's return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout that contains every ID below. There is no inflate
   * here, so the caller must build the tree first.
   */
  @NonNull
  public static EmtTransferBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error path after the block can name it.
    int id;
    // Any break leaves this block and skips later lookups; for example, if emt_slider and
    // negative_margin_space3 are both absent, the exception names emt_slider because it is checked
    // first.
    missingId: {
      // Lookups run in alphabetical order of ID name, so a new view's check belongs at the
      // matching place if that order is to be kept.
      id = R.ViewIds.emt_amount_selector;
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // ID but another class throws ClassCastException instead of being reported as not found.
      AmountSelectorComponent emtAmountSelector = ViewBindings.findChildViewById(rootView, id);
      if (emtAmountSelector == null) {
        break missingId;
      }

      id = R.ViewIds.emt_amount_selector_card;
      CanvasCardView emtAmountSelectorCard = ViewBindings.findChildViewById(rootView, id);
      if (emtAmountSelectorCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_selector;
      EmtComboComponent emtComboSelector = ViewBindings.findChildViewById(rootView, id);
      if (emtComboSelector == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_selector_card;
      CanvasCardView emtComboSelectorCard = ViewBindings.findChildViewById(rootView, id);
      if (emtComboSelectorCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_selector_divider;
      View emtComboSelectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtComboSelectorDivider == null) {
        break missingId;
      }

      id = R.ViewIds.emt_contact_method_selector;
      ContactMethodSelectorComponent emtContactMethodSelector = ViewBindings.findChildViewById(rootView, id);
      if (emtContactMethodSelector == null) {
        break missingId;
      }

      id = R.ViewIds.emt_contact_method_selector_card;
      CanvasCardView emtContactMethodSelectorCard = ViewBindings.findChildViewById(rootView, id);
      if (emtContactMethodSelectorCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_from_account_selector;
      GenericAccountSelectorComponent emtFromAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (emtFromAccountSelector == null) {
        break missingId;
      }

      id = R.ViewIds.emt_from_to_card;
      CanvasCardView emtFromToCard = ViewBindings.findChildViewById(rootView, id);
      if (emtFromToCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_from_to_divider_line;
      View emtFromToDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (emtFromToDividerLine == null) {
        break missingId;
      }

      id = R.ViewIds.emt_input_answer;
      SecuritySelectorAnswerInputComponent emtInputAnswer = ViewBindings.findChildViewById(rootView, id);
      if (emtInputAnswer == null) {
        break missingId;
      }

      id = R.ViewIds.emt_input_message;
      SecuritySelectorMessageInputComponent emtInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (emtInputMessage == null) {
        break missingId;
      }

      id = R.ViewIds.emt_input_message_card;
      CanvasCardView emtInputMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (emtInputMessageCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_input_question;
      SecuritySelectorQuestionInputComponent emtInputQuestion = ViewBindings.findChildViewById(rootView, id);
      if (emtInputQuestion == null) {
        break missingId;
      }

      id = R.ViewIds.emt_input_question_answer_card;
      CanvasCardView emtInputQuestionAnswerCard = ViewBindings.findChildViewById(rootView, id);
      if (emtInputQuestionAnswerCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_question_answer_divider_line;
      View emtQuestionAnswerDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (emtQuestionAnswerDividerLine == null) {
        break missingId;
      }

      id = R.ViewIds.emt_recipient_selector;
      RecipientSelectorComponent emtRecipientSelector = ViewBindings.findChildViewById(rootView, id);
      if (emtRecipientSelector == null) {
        break missingId;
      }

      id = R.ViewIds.emt_reuse_toggle;
      ToggleSwitch emtReuseToggle = ViewBindings.findChildViewById(rootView, id);
      if (emtReuseToggle == null) {
        break missingId;
      }

      id = R.ViewIds.emt_reuse_toggle_layout;
      LinearLayout emtReuseToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (emtReuseToggleLayout == null) {
        break missingId;
      }

      id = R.ViewIds.emt_slider;
      SlideToCompleteButton emtSlider = ViewBindings.findChildViewById(rootView, id);
      if (emtSlider == null) {
        break missingId;
      }

      id = R.ViewIds.emt_warning_buddy_tip;
      BuddyTip emtWarningBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (emtWarningBuddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.negative_margin_space3;
      // The last check; passing it means all twenty-two children were found.
      Space negativeMarginSpace3 = ViewBindings.findChildViewById(rootView, id);
      if (negativeMarginSpace3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all lookups, so an absent ID is reported
      // first and a wrong root type with every ID present fails here with ClassCastException.
      return new EmtTransferBinding((ConstraintLayout) rootView, emtAmountSelector,
          emtAmountSelectorCard, emtComboSelector, emtComboSelectorCard, emtComboSelectorDivider,
          emtContactMethodSelector, emtContactMethodSelectorCard, emtFromAccountSelector,
          emtFromToCard, emtFromToDividerLine, emtInputAnswer, emtInputMessage, emtInputMessageCard,
          emtInputQuestion, emtInputQuestionAnswerCard, emtQuestionAnswerDividerLine,
          emtRecipientSelector, emtReuseToggle, emtReuseToggleLayout, emtSlider, emtWarningBuddyTip,
          negativeMarginSpace3);
    }
    // getResourceName gives the package:type/entry form of the failing ID, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported by throwing rather than returning null, so bind never yields a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
