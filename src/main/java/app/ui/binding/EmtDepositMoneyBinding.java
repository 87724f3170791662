/*
 * Gives typed access to the views of the fragment_emt_deposit_money layout, so callers need no
 * lookups by id. inflate builds the view tree from that layout, adds it to a parent if asked, and
 * hands the root to bind. bind finds each required child by id in a fixed order and passes them
 * all to the private constructor, which stores them in final fields. If any child is absent, no
 * binding is made and bind throws with the name of the first missing id. An instance only holds
 * references and does no work of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericAccountSelectorComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorAnswerInputComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorMessageInputComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorQuestionInputComponent;
import com.mivaria.nova.transfers.emt.ui.EmtComboComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * The constructor is private, so instances come only from inflate or bind, and both fill every
 * field with a view that was found.
 */
public final class EmtDepositMoneyBinding implements ViewBinding {
  /**
   * The root has to be a ConstraintLayout because bind casts the view it is given. getRoot returns
   * this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once from a child found under the root by its id. None is null,
   * because bind refuses to build the binding when a lookup fails.
   */
  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final GenericAccountSelectorComponent emtDepositAccountSelector;

  @NonNull
  public final CanvasCardView emtDepositAmountCard;

  @NonNull
  public final AmountSelectorComponent emtDepositAmountInput;

  @NonNull
  public final SecuritySelectorAnswerInputComponent emtDepositAnswerInput;

  @NonNull
  public final EmtComboComponent emtDepositComboSelector;

  @NonNull
  public final CanvasCardView emtDepositComboSelectorCard;

  /**
   * The divider is kept as a plain View, so a view of any kind with this id is accepted. Fields
   * with narrower types need the found view to be of that type when it is assigned in bind.
   */
  @NonNull
  public final View emtDepositComboSelectorDivider;

  @NonNull
  public final SecuritySelectorMessageInputComponent emtDepositMessageInput;

  @NonNull
  public final CanvasCardView emtDepositMessageInputCard;

  @NonNull
  public final View emtDepositQuestionAnswerDividerLine;

  @NonNull
  public final CanvasCardView emtDepositQuestionAnswerInputCard;

  @NonNull
  public final SecuritySelectorQuestionInputComponent emtDepositQuestionInput;

  @NonNull
  public final ScrollView emtDepositScroll;

  @NonNull
  public final SlideToCompleteButton emtDepositSlider;

  @NonNull
  public final CanvasCardView emtDepositToCard;

  @NonNull
  public final BuddyTip emtReceiveBuddyTip;

  @NonNull
  public final TitleBarComponent emtReceiveTitleBar;

  /**
   * Parameters come in the same order as the fields and as bind's lookups. Swapping two of the
   * same type, such as the CanvasCardView cards, would still compile but would store the wrong
   * view in each field.
   */
  private EmtDepositMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull GenericAccountSelectorComponent emtDepositAccountSelector,
      @NonNull CanvasCardView emtDepositAmountCard,
      @NonNull AmountSelectorComponent emtDepositAmountInput,
      @NonNull SecuritySelectorAnswerInputComponent emtDepositAnswerInput,
      @NonNull EmtComboComponent emtDepositComboSelector,
      @NonNull CanvasCardView emtDepositComboSelectorCard,
      @NonNull View emtDepositComboSelectorDivider,
      @NonNull SecuritySelectorMessageInputComponent emtDepositMessageInput,
      @NonNull CanvasCardView emtDepositMessageInputCard,
      @NonNull View emtDepositQuestionAnswerDividerLine,
      @NonNull CanvasCardView emtDepositQuestionAnswerInputCard,
      @NonNull SecuritySelectorQuestionInputComponent emtDepositQuestionInput,
      @NonNull ScrollView emtDepositScroll, @NonNull SlideToCompleteButton emtDepositSlider,
      @NonNull CanvasCardView emtDepositToCard, @NonNull BuddyTip emtReceiveBuddyTip,
      @NonNull TitleBarComponent emtReceiveTitleBar) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.emtDepositAccountSelector = emtDepositAccountSelector;
    this.emtDepositAmountCard = emtDepositAmountCard;
    this.emtDepositAmountInput = emtDepositAmountInput;
    this.emtDepositAnswerInput = emtDepositAnswerInput;
    this.emtDepositComboSelector = emtDepositComboSelector;
    this.emtDepositComboSelectorCard = emtDepositComboSelectorCard;
    this.emtDepositComboSelectorDivider = emtDepositComboSelectorDivider;
    this.emtDepositMessageInput = emtDepositMessageInput;
    this.emtDepositMessageInputCard = emtDepositMessageInputCard;
    this.emtDepositQuestionAnswerDividerLine = emtDepositQuestionAnswerDividerLine;
    this.emtDepositQuestionAnswerInputCard = emtDepositQuestionAnswerInputCard;
    this.emtDepositQuestionInput = emtDepositQuestionInput;
    this.emtDepositScroll = emtDepositScroll;
    this.emtDepositSlider = emtDepositSlider;
    this.emtDepositToCard = emtDepositToCard;
    this.emtReceiveBuddyTip = emtReceiveBuddyTip;
    this.emtReceiveTitleBar = emtReceiveTitleBar;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view a caller shows or adds to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it.
   */
  @NonNull
  public static EmtDepositMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself while still letting it use
    // parent for layout params. With true, inflate would return the parent, and bind would search
    // and cast the wrong root.
    View root = inflater.inflate(R.layout.fragment_emt_deposit_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child still throws even though the root
    // was already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree with these ids, not only one made by inflate. rootView has to be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static EmtDepositMoneyBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error.
    int id;
    // Each step stores the id first and then looks it up, so a break leaves the block with id set
    // to the lookup that failed. For example, if both emt_deposit_amount_card and
    // emt_deposit_slider are absent, the third lookup breaks first and the message names the
    // amount card; the slider is never checked.
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      // findChildViewById searches the children of rootView for the id and gives null when none
      // has it.
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_account_selector;
      GenericAccountSelectorComponent emtDepositAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositAccountSelector == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_amount_card;
      CanvasCardView emtDepositAmountCard = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositAmountCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_amount_input;
      AmountSelectorComponent emtDepositAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositAmountInput == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_answer_input;
      SecuritySelectorAnswerInputComponent emtDepositAnswerInput = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositAnswerInput == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_combo_selector;
      EmtComboComponent emtDepositComboSelector = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositComboSelector == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_combo_selector_card;
      CanvasCardView emtDepositComboSelectorCard = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositComboSelectorCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_combo_selector_divider;
      View emtDepositComboSelectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositComboSelectorDivider == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_message_input;
      SecuritySelectorMessageInputComponent emtDepositMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositMessageInput == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_message_input_card;
      CanvasCardView emtDepositMessageInputCard = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositMessageInputCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_question_answer_divider_line;
      View emtDepositQuestionAnswerDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositQuestionAnswerDividerLine == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_question_answer_input_card;
      CanvasCardView emtDepositQuestionAnswerInputCard = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositQuestionAnswerInputCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_question_input;
      SecuritySelectorQuestionInputComponent emtDepositQuestionInput = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositQuestionInput == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_scroll;
      ScrollView emtDepositScroll = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositScroll == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_slider;
      SlideToCompleteButton emtDepositSlider = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositSlider == null) {
        break missingId;
      }

      id = R.ViewIds.emt_deposit_to_card;
      CanvasCardView emtDepositToCard = ViewBindings.findChildViewById(rootView, id);
      if (emtDepositToCard == null) {
        break missingId;
      }

      id = R.ViewIds.emt_receive_buddy_tip;
      BuddyTip emtReceiveBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (emtReceiveBuddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.emt_receive_title_bar;
      TitleBarComponent emtReceiveTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (emtReceiveTitleBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The cast is the last point where a
      // wrongly typed root can fail.
      return new EmtDepositMoneyBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          emtDepositAccountSelector, emtDepositAmountCard, emtDepositAmountInput,
          emtDepositAnswerInput, emtDepositComboSelector, emtDepositComboSelectorCard,
          emtDepositComboSelectorDivider, emtDepositMessageInput, emtDepositMessageInputCard,
          emtDepositQuestionAnswerDividerLine, emtDepositQuestionAnswerInputCard,
          emtDepositQuestionInput, emtDepositScroll, emtDepositSlider, emtDepositToCard,
          emtReceiveBuddyTip, emtReceiveTitleBar);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // It can itself throw a Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child ends here as a NullPointerException, not as a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
