/*
 * Gives typed, final references to the views of the completed bill payment details screen, so
 * callers skip repeated id lookups. inflate builds
 * R.layout.fragment_completed_bill_payment_details and passes the root to bind. bind resolves
 * eleven required child ids under that root and hands them to the private constructor. No partial
 * object can exist: bind either finds every view or throws, and nothing is reassigned after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class CompletedBillPaymentDetailsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; getRoot returns this exact
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasButton actionButton;

  @NonNull
  public final CanvasTextView amountText;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasTextView fromAccountText;

  @NonNull
  public final CanvasTextView payeeText;

  @NonNull
  public final CanvasTextView paymentDateText;

  @NonNull
  public final CanvasTextView paymentDateTitle;

  @NonNull
  public final CanvasTextView referenceNumberText;

  @NonNull
  public final CanvasTextView reversedBadge;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final TitleBarComponent titleBar;

  /**
   * Arguments come in the order bind finds them, not field order. Seven share the CanvasTextView
   * type, so a swapped argument compiles and quietly binds the wrong view.
   */
  private CompletedBillPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasButton actionButton, @NonNull CanvasTextView amountText,
      @NonNull CanvasTextView fromAccountText, @NonNull CanvasTextView payeeText,
      @NonNull CanvasTextView paymentDateText, @NonNull CanvasTextView paymentDateTitle,
      @NonNull CanvasTextView referenceNumberText, @NonNull CanvasTextView reversedBadge,
      @NonNull TitleBarComponent titleBar, @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.amountText = amountText;
    this.fromAccountText = fromAccountText;
    this.payeeText = payeeText;
    this.paymentDateText = paymentDateText;
    this.paymentDateTitle = paymentDateTitle;
    this.referenceNumberText = referenceNumberText;
    this.reversedBadge = reversedBadge;
    this.titleBar = titleBar;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.shadowHeader = shadowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false, so parent only supplies layout parameters, then
   * adds the root itself when asked. parent must be non-null whenever attachToParent is true,
   * since addView is called on it. Attaching happens before bind, so a missing id throws with the
   * root already added to parent.
   */
  @NonNull
  public static CompletedBillPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_completed_bill_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a hierarchy inflated elsewhere, but rootView must be a ConstraintLayout.
   * Otherwise the cast before the constructor throws ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static CompletedBillPaymentDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Lookups run in alphabetical order of id name: the bill_payment_details_* ids first, then
    // content_blocking_spinner, then shadow_header. If both bill_payment_details_amount_text and
    // shadow_header are absent, the break happens at amount_text and only that id appears in the
    // message.
    missingId: {
      id = R.id.bill_payment_details_action_button;
      CanvasButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bill_payment_details_amount_text;
      CanvasTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.bill_payment_details_from_account_text;
      CanvasTextView fromAccountText = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountText == null) {
        break missingId;
      }

      id = R.id.bill_payment_details_payee_text;
      CanvasTextView payeeText = ViewBindings.findChildViewById(rootView, id);
      if (payeeText == null) {
        break missingId;
      }

      id = R.id.bill_payment_details_payment_date_text;
      CanvasTextView paymentDateText = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateText == null) {
        break missingId;
      }

      id = R.id.bill_payment_details_payment_date_title;
      CanvasTextView paymentDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateTitle == null) {
        break missingId;
      }

      id = R.id.bill_payment_details_reference_number_text;
      CanvasTextView referenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberText == null) {
        break missingId;
      }

      id = R.id.bill_payment_details_reversed_badge;
      CanvasTextView reversedBadge = ViewBindings.findChildViewById(rootView, id);
      if (reversedBadge == null) {
        break missingId;
      }

      id = R.id.bill_payment_details_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      return new CompletedBillPaymentDetailsBinding((ConstraintLayout) rootView, actionButton,
          amountText, fromAccountText, payeeText, paymentDateText, paymentDateTitle,
          referenceNumberText, reversedBadge, titleBar, contentBlockingSpinner, shadowHeader);
    }
    // getResourceName turns the int id into a package:type/entry string for the message. If the id
    // has no name in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
