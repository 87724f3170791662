/*
 * Binds the confirmation screen's layout to typed, final fields, so callers reach each child view
 * without doing their own lookups. A caller either calls inflate, which builds the layout and
 * hands the new root to bind, or calls bind directly on a view tree it already has. bind looks up
 * thirty-four child ids in a fixed order and stops at the first one it cannot find, throwing with
 * that id's resource name. Otherwise bind passes every view to the private constructor, so a built
 * instance holds a non-null reference in every field. The root must also be a ConstraintLayout, or
 * the cast at the end of bind fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.transfers.emt.ui.RecipientNameComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class EmtConfirmationFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, stored after the cast to ConstraintLayout there; getRoot returns it,
   * and every other field's view was found somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is a project component rather than a platform widget, so the layout element at this
   * id must be that class or a subclass; a different class fails at the assignment in bind with a
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final RecipientNameComponent confirmationAccountNameComponent;

  @NonNull
  public final CanvasTextView confirmationAmount;

  @NonNull
  public final LinearLayout confirmationAmountContainer;

  @NonNull
  public final CanvasTextView confirmationAmountFee;

  /**
   * Unlike the other containers, which are LinearLayouts, this one is a ConstraintLayout, so a
   * layout edit that changes its element type must change this field and bind's matching local
   * together.
   */
  @NonNull
  public final ConstraintLayout confirmationBottomContainer;

  @NonNull
  public final CanvasTextView confirmationContactMethod;

  @NonNull
  public final LinearLayout confirmationContactMethodContainer;

  @NonNull
  public final CanvasTextView confirmationDate;

  @NonNull
  public final LinearLayout confirmationDateContainer;

  @NonNull
  public final CanvasTextView confirmationFromAccountBalance;

  /**
   * This is a different component class from the recipient name field above, so the two name views
   * cannot trade places in the layout unless both the fields and bind are edited.
   */
  @NonNull
  public final GenericAccountNameComponent confirmationFromAccountName;

  @NonNull
  public final LinearLayout confirmationMiddleContainer;

  @NonNull
  public final LinearLayout confirmationReferenceNumberContainer;

  @NonNull
  public final CanvasTextView confirmationReferenceNumberText;

  @NonNull
  public final CanvasButton confirmationReturnToHome;

  @NonNull
  public final ScrollView confirmationScroll;

  @NonNull
  public final CanvasButton confirmationSendAnotherEmt;

  @NonNull
  public final CanvasTextView confirmationTitle;

  @NonNull
  public final TitleBarComponent confirmationTitleBar;

  @NonNull
  public final LinearLayout confirmationTopContainer;

  @NonNull
  public final LinearLayout emtSecurityConfirmationAnswerContainer;

  @NonNull
  public final View emtSecurityConfirmationAnswerDivider;

  @NonNull
  public final CanvasTextView emtSecurityConfirmationAnswerText;

  @NonNull
  public final CanvasTextView emtSecurityConfirmationAnswerTitle;

  @NonNull
  public final View emtSecurityConfirmationContactMethodDivider;

  @NonNull
  public final LinearLayout emtSecurityConfirmationMessageContainer;

  @NonNull
  public final View emtSecurityConfirmationMessageDivider;

  @NonNull
  public final CanvasTextView emtSecurityConfirmationMessageText;

  @NonNull
  public final CanvasTextView emtSecurityConfirmationMessageTitle;

  @NonNull
  public final LinearLayout emtSecurityConfirmationQuestionContainer;

  @NonNull
  public final View emtSecurityConfirmationQuestionDivider;

  @NonNull
  public final CanvasTextView emtSecurityConfirmationQuestionText;

  @NonNull
  public final CanvasTextView emtSecurityConfirmationQuestionTitle;

  @NonNull
  public final View shadowHeader;

  /**
   * Private, so bind is the only way an instance gets built, and bind calls it only after all
   * thirty-four lookups returned non-null. Many neighbouring parameters share a type, so the
   * argument order in bind's call must match this list exactly; a swap would still compile but
   * would wire the wrong view to a field.
   */
  private EmtConfirmationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecipientNameComponent confirmationAccountNameComponent,
      @NonNull CanvasTextView confirmationAmount,
      @NonNull LinearLayout confirmationAmountContainer,
      @NonNull CanvasTextView confirmationAmountFee,
      @NonNull ConstraintLayout confirmationBottomContainer,
      @NonNull CanvasTextView confirmationContactMethod,
      @NonNull LinearLayout confirmationContactMethodContainer,
      @NonNull CanvasTextView confirmationDate, @NonNull LinearLayout confirmationDateContainer,
      @NonNull CanvasTextView confirmationFromAccountBalance,
      @NonNull GenericAccountNameComponent confirmationFromAccountName,
      @NonNull LinearLayout confirmationMiddleContainer,
      @NonNull LinearLayout confirmationReferenceNumberContainer,
      @NonNull CanvasTextView confirmationReferenceNumberText,
      @NonNull CanvasButton confirmationReturnToHome, @NonNull ScrollView confirmationScroll,
      @NonNull CanvasButton confirmationSendAnotherEmt,
      @NonNull CanvasTextView confirmationTitle,
      @NonNull TitleBarComponent confirmationTitleBar,
      @NonNull LinearLayout confirmationTopContainer,
      @NonNull LinearLayout emtSecurityConfirmationAnswerContainer,
      @NonNull View emtSecurityConfirmationAnswerDivider,
      @NonNull CanvasTextView emtSecurityConfirmationAnswerText,
      @NonNull CanvasTextView emtSecurityConfirmationAnswerTitle,
      @NonNull View emtSecurityConfirmationContactMethodDivider,
      @NonNull LinearLayout emtSecurityConfirmationMessageContainer,
      @NonNull View emtSecurityConfirmationMessageDivider,
      @NonNull CanvasTextView emtSecurityConfirmationMessageText,
      @NonNull CanvasTextView emtSecurityConfirmationMessageTitle,
      @NonNull LinearLayout emtSecurityConfirmationQuestionContainer,
      @NonNull View emtSecurityConfirmationQuestionDivider,
      @NonNull CanvasTextView emtSecurityConfirmationQuestionText,
      @NonNull CanvasTextView emtSecurityConfirmationQuestionTitle,
      @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.confirmationAccountNameComponent = confirmationAccountNameComponent;
    this.confirmationAmount = confirmationAmount;
    this.confirmationAmountContainer = confirmationAmountContainer;
    this.confirmationAmountFee = confirmationAmountFee;
    this.confirmationBottomContainer = confirmationBottomContainer;
    this.confirmationContactMethod = confirmationContactMethod;
    this.confirmationContactMethodContainer = confirmationContactMethodContainer;
    this.confirmationDate = confirmationDate;
    this.confirmationDateContainer = confirmationDateContainer;
    this.confirmationFromAccountBalance = confirmationFromAccountBalance;
    this.confirmationFromAccountName = confirmationFromAccountName;
    this.confirmationMiddleContainer = confirmationMiddleContainer;
    this.confirmationReferenceNumberContainer = confirmationReferenceNumberContainer;
    this.confirmationReferenceNumberText = confirmationReferenceNumberText;
    this.confirmationReturnToHome = confirmationReturnToHome;
    this.confirmationScroll = confirmationScroll;
    this.confirmationSendAnotherEmt = confirmationSendAnotherEmt;
    this.confirmationTitle = confirmationTitle;
    this.confirmationTitleBar = confirmationTitleBar;
    this.confirmationTopContainer = confirmationTopContainer;
    this.emtSecurityConfirmationAnswerContainer = emtSecurityConfirmationAnswerContainer;
    this.emtSecurityConfirmationAnswerDivider = emtSecurityConfirmationAnswerDivider;
    this.emtSecurityConfirmationAnswerText = emtSecurityConfirmationAnswerText;
    this.emtSecurityConfirmationAnswerTitle = emtSecurityConfirmationAnswerTitle;
    this.emtSecurityConfirmationContactMethodDivider = emtSecurityConfirmationContactMethodDivider;
    this.emtSecurityConfirmationMessageContainer = emtSecurityConfirmationMessageContainer;
    this.emtSecurityConfirmationMessageDivider = emtSecurityConfirmationMessageDivider;
    this.emtSecurityConfirmationMessageText = emtSecurityConfirmationMessageText;
    this.emtSecurityConfirmationMessageTitle = emtSecurityConfirmationMessageTitle;
    this.emtSecurityConfirmationQuestionContainer = emtSecurityConfirmationQuestionContainer;
    this.emtSecurityConfirmationQuestionDivider = emtSecurityConfirmationQuestionDivider;
    this.emtSecurityConfirmationQuestionText = emtSecurityConfirmationQuestionText;
    this.emtSecurityConfirmationQuestionTitle = emtSecurityConfirmationQuestionTitle;
    this.shadowHeader = shadowHeader;
  }

  /**
   * Returns the root captured at construction on every call; the narrowed ConstraintLayout return
   * type lets callers use it as one without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call inflates a fresh copy of the layout, so two calls give two independent view trees
   * and two bindings. When attachToParent is true, parent must be non-null, because the add step
   * dereferences it.
   */
  @NonNull
  public static EmtConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it, so the call returns the new root itself rather than parent.
    View root = inflater.inflate(R.layout.view_emt_confirmation_fragment, parent, false);
    // Attaching after inflation means bind always receives the new root; when the flag is false,
    // the caller must add that root to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the freshly inflated layout lacks any required id, the failure surfaces here as bind's
    // NullPointerException.
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids beneath rootView, whether it came from inflate or
   * from elsewhere. rootView itself must be a ConstraintLayout because of the cast before the
   * constructor call.
   */
  @NonNull
  public static EmtConfirmationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed check breaks out of this labelled block and skips the return, so control reaches
    // the throw only by a break. id is assigned just before each lookup, so it always names the
    // lookup that was running when the block was left.
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first is reported. For
      // example, if the amount and its container are found but both the fee and date views are
      // absent, the fee check breaks out with id set to emt_confirmation_amount_fee, and the date
      // is never searched for.
      id = R.id.emt_confirmation_account_name_component;
      // findChildViewById returns null when no view beneath rootView carries the id, and the check
      // below turns that into the error. Its generic result is cast to the local's declared type
      // on assignment.
      RecipientNameComponent confirmationAccountNameComponent = ViewBindings.findChildViewById(rootView, id);
      if (confirmationAccountNameComponent == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_amount;
      CanvasTextView confirmationAmount = ViewBindings.findChildViewById(rootView, id);
      if (confirmationAmount == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_amount_container;
      LinearLayout confirmationAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationAmountContainer == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_amount_fee;
      CanvasTextView confirmationAmountFee = ViewBindings.findChildViewById(rootView, id);
      if (confirmationAmountFee == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_bottom_container;
      ConstraintLayout confirmationBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBottomContainer == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_contact_method;
      CanvasTextView confirmationContactMethod = ViewBindings.findChildViewById(rootView, id);
      if (confirmationContactMethod == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_contact_method_container;
      LinearLayout confirmationContactMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationContactMethodContainer == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_date;
      CanvasTextView confirmationDate = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDate == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_date_container;
      LinearLayout confirmationDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDateContainer == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_from_account_balance;
      CanvasTextView confirmationFromAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (confirmationFromAccountBalance == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_from_account_name;
      GenericAccountNameComponent confirmationFromAccountName = ViewBindings.findChildViewById(rootView, id);
      if (confirmationFromAccountName == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_middle_container;
      LinearLayout confirmationMiddleContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMiddleContainer == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_reference_number_container;
      LinearLayout confirmationReferenceNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationReferenceNumberContainer == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_reference_number_text;
      CanvasTextView confirmationReferenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationReferenceNumberText == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_return_to_home;
      // Both buttons are found here and two lookups later; the binding only exposes them, and no
      // click handling is set up in this class.
      CanvasButton confirmationReturnToHome = ViewBindings.findChildViewById(rootView, id);
      if (confirmationReturnToHome == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_scroll;
      ScrollView confirmationScroll = ViewBindings.findChildViewById(rootView, id);
      if (confirmationScroll == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_send_another_emt;
      CanvasButton confirmationSendAnotherEmt = ViewBindings.findChildViewById(rootView, id);
      if (confirmationSendAnotherEmt == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_title;
      CanvasTextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_title_bar;
      TitleBarComponent confirmationTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitleBar == null) {
        break missingId;
      }

      id = R.id.emt_confirmation_top_container;
      LinearLayout confirmationTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTopContainer == null) {
        break missingId;
      }

      // The answer, message and question groups each have a container, divider, text and title id,
      // and there is one more divider for the contact method. Every one of these is required, so a
      // layout variant that leaves out any of them cannot be bound by this class.
      id = R.id.emt_security_confirmation_answer_container;
      LinearLayout emtSecurityConfirmationAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationAnswerContainer == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_answer_divider;
      // Dividers are looked up as plain View, so any element class at these ids passes, and only
      // absence can fail this step.
      View emtSecurityConfirmationAnswerDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationAnswerDivider == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_answer_text;
      CanvasTextView emtSecurityConfirmationAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationAnswerText == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_answer_title;
      CanvasTextView emtSecurityConfirmationAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationAnswerTitle == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_contact_method_divider;
      View emtSecurityConfirmationContactMethodDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationContactMethodDivider == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_message_container;
      LinearLayout emtSecurityConfirmationMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationMessageContainer == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_message_divider;
      View emtSecurityConfirmationMessageDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationMessageDivider == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_message_text;
      CanvasTextView emtSecurityConfirmationMessageText = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationMessageText == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_message_title;
      CanvasTextView emtSecurityConfirmationMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationMessageTitle == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_question_container;
      LinearLayout emtSecurityConfirmationQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationQuestionContainer == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_question_divider;
      View emtSecurityConfirmationQuestionDivider = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationQuestionDivider == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_question_text;
      CanvasTextView emtSecurityConfirmationQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationQuestionText == null) {
        break missingId;
      }

      id = R.id.emt_security_confirmation_question_title;
      CanvasTextView emtSecurityConfirmationQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (emtSecurityConfirmationQuestionTitle == null) {
        break missingId;
      }

      // The final required id; once this check passes, every local is known to be non-null, which
      // is what allows the constructor call below to receive them all.
      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of some other class that
      // still has all the ids fails here with a ClassCastException instead of the missing-view
      // error.
      return new EmtConfirmationFragmentBinding((ConstraintLayout) rootView,
          confirmationAccountNameComponent, confirmationAmount, confirmationAmountContainer,
          confirmationAmountFee, confirmationBottomContainer, confirmationContactMethod,
          confirmationContactMethodContainer, confirmationDate, confirmationDateContainer,
          confirmationFromAccountBalance, confirmationFromAccountName, confirmationMiddleContainer,
          confirmationReferenceNumberContainer, confirmationReferenceNumberText,
          confirmationReturnToHome, confirmationScroll, confirmationSendAnotherEmt,
          confirmationTitle, confirmationTitleBar, confirmationTopContainer,
          emtSecurityConfirmationAnswerContainer, emtSecurityConfirmationAnswerDivider,
          emtSecurityConfirmationAnswerText, emtSecurityConfirmationAnswerTitle,
          emtSecurityConfirmationContactMethodDivider, emtSecurityConfirmationMessageContainer,
          emtSecurityConfirmationMessageDivider, emtSecurityConfirmationMessageText,
          emtSecurityConfirmationMessageTitle, emtSecurityConfirmationQuestionContainer,
          emtSecurityConfirmationQuestionDivider, emtSecurityConfirmationQuestionText,
          emtSecurityConfirmationQuestionTitle, shadowHeader);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so
    // with the fee view missing, the name ends in id/emt_confirmation_amount_fee and points to a
    // single layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a complete binding or throws here, and the thrown
    // type is the same as that of an ordinary null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
