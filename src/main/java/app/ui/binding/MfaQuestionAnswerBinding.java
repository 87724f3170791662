/*
 * Binds the MFA question and answer card layout, whose root is a CanvasCardView, to typed fields
 * for the question texts, a divider, the answer input and its error component. inflate builds the
 * tree and delegates to bind, which resolves the five children in order or throws naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.mfasetup.ui.MfaSetupAnswerInputComponent;
import com.mivaria.nova.login.ui.InputErrorComponent;

public final class MfaQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final CanvasCardView rootView;

  @NonNull
  public final MfaSetupAnswerInputComponent answerInput;

  @NonNull
  public final InputErrorComponent answerError;

  @NonNull
  public final View divider;

  @NonNull
  public final CanvasTextView descriptionText;

  @NonNull
  public final CanvasTextView titleText;

  private MfaQuestionAnswerBinding(@NonNull CanvasCardView rootView,
      @NonNull MfaSetupAnswerInputComponent answerInput,
      @NonNull InputErrorComponent answerError, @NonNull View divider,
      @NonNull CanvasTextView descriptionText, @NonNull CanvasTextView titleText) {
    this.rootView = rootView;
    this.answerInput = answerInput;
    this.answerError = answerError;
    this.divider = divider;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  /**
   * Returns the root typed as CanvasCardView rather than a layout class, matching the cast done in
   * bind.
   */
  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached by the inflater. The addView
    // below does that only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mfa_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The answer input and its error component are checked before the question texts. So when the
    // input and the title are both absent, the message names answer_input_component.
    missingId: {
      id = R.ViewIds.answer_input_component;
      // A view under this ID that is not a MfaSetupAnswerInputComponent throws ClassCastException
      // at this assignment rather than taking the missing-view path.
      MfaSetupAnswerInputComponent answerInput = ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.ViewIds.answer_input_error_component;
      InputErrorComponent answerError = ViewBindings.findChildViewById(rootView, id);
      if (answerError == null) {
        break missingId;
      }

      id = R.ViewIds.horizontal_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.question_description;
      CanvasTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.ViewIds.question_title;
      CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast to CanvasCardView fails with ClassCastException if the layout's top view is
      // another type.
      return new MfaQuestionAnswerBinding((CanvasCardView) rootView, answerInput, answerError,
          divider, descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
