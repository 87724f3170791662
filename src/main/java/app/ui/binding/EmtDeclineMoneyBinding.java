/*
 * Gives typed, final references to ten required views of a layout whose root is a LinearLayout.
 * inflate builds the layout and passes its root to bind, and bind can also be given a tree that
 * already exists. bind resolves the views by ID in a fixed order and throws an exception naming
 * the first absent one. Otherwise it passes them, with the root cast to LinearLayout, to the
 * private constructor, and getRoot returns that root afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorAnswerInputComponent;
import com.mivaria.nova.transfers.common.ui.SecuritySelectorQuestionInputComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class EmtDeclineMoneyBinding implements ViewBinding {
  /**
   * Holds the layout root cast to LinearLayout in bind. A root of any other class makes bind throw
   * ClassCastException before this object exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasCardView declineAmountCard;

  @NonNull
  public final AmountSelectorComponent declineAmountSelector;

  @NonNull
  public final SecuritySelectorAnswerInputComponent declineInputAnswer;

  @NonNull
  public final SecuritySelectorQuestionInputComponent declineInputQuestion;

  @NonNull
  public final CanvasCardView declineQuestionAnswerCard;

  @NonNull
  public final View declineQuestionAnswerDividerLine;

  @NonNull
  public final NestedScrollView declineScroll;

  @NonNull
  public final SlideToCompleteButton declineSlider;

  @NonNull
  public final TitleBarComponent receiveTitleBar;

  @NonNull
  public final View shadowHeader;

  /**
   * Reachable only from bind, which guarantees each argument is non-null. Nothing is validated or
   * copied here.
   */
  private EmtDeclineMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasCardView declineAmountCard,
      @NonNull AmountSelectorComponent declineAmountSelector,
      @NonNull SecuritySelectorAnswerInputComponent declineInputAnswer,
      @NonNull SecuritySelectorQuestionInputComponent declineInputQuestion,
      @NonNull CanvasCardView declineQuestionAnswerCard,
      @NonNull View declineQuestionAnswerDividerLine, @NonNull NestedScrollView declineScroll,
      @NonNull SlideToCompleteButton declineSlider, @NonNull TitleBarComponent receiveTitleBar,
      @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.declineAmountCard = declineAmountCard;
    this.declineAmountSelector = declineAmountSelector;
    this.declineInputAnswer = declineInputAnswer;
    this.declineInputQuestion = declineInputQuestion;
    this.declineQuestionAnswerCard = declineQuestionAnswerCard;
    this.declineQuestionAnswerDividerLine = declineQuestionAnswerDividerLine;
    this.declineScroll = declineScroll;
    this.declineSlider = declineSlider;
    this.receiveTitleBar = receiveTitleBar;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is fixed at false so the inflater hands back the layout root, which bind must
   * receive. parent only supplies layout parameters unless attachToParent asks for it to be added.
   */
  @NonNull
  public static EmtDeclineMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emt_decline_money, parent, false);
    // parent is dereferenced only on this branch, so passing null is safe when attachToParent is
    // false but throws NullPointerException when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup stores its ID in id first, so a break out of the labelled block leaves id naming
   * the view that failed. The throw after the block reports that ID, and no binding is returned
   * with a missing view.
   */
  @NonNull
  public static EmtDeclineMoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emt_decline_amount_card;
      CanvasCardView declineAmountCard = ViewBindings.findChildViewById(rootView, id);
      if (declineAmountCard == null) {
        break missingId;
      }

      id = R.id.emt_decline_amount_selector;
      AmountSelectorComponent declineAmountSelector = ViewBindings.findChildViewById(rootView, id);
      if (declineAmountSelector == null) {
        break missingId;
      }

      id = R.id.emt_decline_input_answer;
      SecuritySelectorAnswerInputComponent declineInputAnswer = ViewBindings.findChildViewById(rootView, id);
      if (declineInputAnswer == null) {
        break missingId;
      }

      id = R.id.emt_decline_input_question;
      SecuritySelectorQuestionInputComponent declineInputQuestion = ViewBindings.findChildViewById(rootView, id);
      if (declineInputQuestion == null) {
        break missingId;
      }

      id = R.id.emt_decline_input_question_answer_card;
      CanvasCardView declineQuestionAnswerCard = ViewBindings.findChildViewById(rootView, id);
      if (declineQuestionAnswerCard == null) {
        break missingId;
      }

      id = R.id.emt_decline_question_answer_divider_line;
      View declineQuestionAnswerDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (declineQuestionAnswerDividerLine == null) {
        break missingId;
      }

      // Lookups search the whole subtree by ID, so views nested inside this scroll view are found
      // regardless of where it sits in the order of checks.
      id = R.id.emt_decline_scroll;
      NestedScrollView declineScroll = ViewBindings.findChildViewById(rootView, id);
      if (declineScroll == null) {
        break missingId;
      }

      id = R.id.emt_decline_slider;
      SlideToCompleteButton declineSlider = ViewBindings.findChildViewById(rootView, id);
      if (declineSlider == null) {
        break missingId;
      }

      id = R.id.emt_receive_title_bar;
      TitleBarComponent receiveTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (receiveTitleBar == null) {
        break missingId;
      }

      // The same ID constant is searched for by other layouts in this package. Each binding
      // searches only beneath its own root, so those views do not clash.
      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The cast happens only after all ten views are found. A wrong root class is therefore
      // reported as a ClassCastException, not as a missing view.
      return new EmtDeclineMoneyBinding((LinearLayout) rootView, declineAmountCard,
          declineAmountSelector, declineInputAnswer, declineInputQuestion, declineQuestionAnswerCard,
          declineQuestionAnswerDividerLine, declineScroll, declineSlider, receiveTitleBar,
          shadowHeader);
    }
    // The resource name, of the form package:id/entry, makes the message readable; for example, a
    // missing slider gives a name ending in id/emt_decline_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
