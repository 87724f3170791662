/*
 * Binds the fifteen required views of the view_payment_duration_selector layout, whose root must
 * be a LinearLayout, to public final fields. inflate builds the layout without attaching it, adds
 * it to the parent only when asked, and hands the new root to bind. bind searches for each id in a
 * fixed order, stops at the first absent one and throws with that id's resource name, so an
 * instance exists only when all fifteen are present. Callers can then read the views straight from
 * the fields instead of calling findViewById again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.inputs.CanvasEditText;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.login.ui.InputErrorComponent;

public final class PaymentDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View numberOfPaymentsDivider;

  @NonNull
  public final CanvasEditText numberOfPaymentsInputField;

  @NonNull
  public final RelativeLayout numberOfPaymentsInputFieldContainer;

  @NonNull
  public final CanvasTextView numberOfPaymentsTitle;

  @NonNull
  public final ImageView paymentDurationChevron;

  @NonNull
  public final CanvasTextView paymentDurationHint;

  @NonNull
  public final RelativeLayout paymentDurationMainContainer;

  @NonNull
  public final RelativeLayout paymentDurationOngoingContainer;

  @NonNull
  public final View paymentDurationOngoingOptionDivider;

  @NonNull
  public final CanvasRadioButton paymentDurationOngoingRadioButton;

  @NonNull
  public final RelativeLayout paymentDurationSetNumOfPaymentsContainer;

  @NonNull
  public final View paymentDurationSetNumOfPaymentsOptionDivider;

  @NonNull
  public final CanvasRadioButton paymentDurationSetNumOfPaymentsRadioButton;

  @NonNull
  public final CanvasTextView paymentDurationTitle;

  @NonNull
  public final InputErrorComponent paymentDurationValidationView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private PaymentDurationBinding(@NonNull LinearLayout rootView,
      @NonNull View numberOfPaymentsDivider,
      @NonNull CanvasEditText numberOfPaymentsInputField,
      @NonNull RelativeLayout numberOfPaymentsInputFieldContainer,
      @NonNull CanvasTextView numberOfPaymentsTitle, @NonNull ImageView paymentDurationChevron,
      @NonNull CanvasTextView paymentDurationHint,
      @NonNull RelativeLayout paymentDurationMainContainer,
      @NonNull RelativeLayout paymentDurationOngoingContainer,
      @NonNull View paymentDurationOngoingOptionDivider,
      @NonNull CanvasRadioButton paymentDurationOngoingRadioButton,
      @NonNull RelativeLayout paymentDurationSetNumOfPaymentsContainer,
      @NonNull View paymentDurationSetNumOfPaymentsOptionDivider,
      @NonNull CanvasRadioButton paymentDurationSetNumOfPaymentsRadioButton,
      @NonNull CanvasTextView paymentDurationTitle,
      @NonNull InputErrorComponent paymentDurationValidationView) {
    this.rootView = rootView;
    this.numberOfPaymentsDivider = numberOfPaymentsDivider;
    this.numberOfPaymentsInputField = numberOfPaymentsInputField;
    this.numberOfPaymentsInputFieldContainer = numberOfPaymentsInputFieldContainer;
    this.numberOfPaymentsTitle = numberOfPaymentsTitle;
    this.paymentDurationChevron = paymentDurationChevron;
    this.paymentDurationHint = paymentDurationHint;
    this.paymentDurationMainContainer = paymentDurationMainContainer;
    this.paymentDurationOngoingContainer = paymentDurationOngoingContainer;
    this.paymentDurationOngoingOptionDivider = paymentDurationOngoingOptionDivider;
    this.paymentDurationOngoingRadioButton = paymentDurationOngoingRadioButton;
    this.paymentDurationSetNumOfPaymentsContainer = paymentDurationSetNumOfPaymentsContainer;
    this.paymentDurationSetNumOfPaymentsOptionDivider = paymentDurationSetNumOfPaymentsOptionDivider;
    this.paymentDurationSetNumOfPaymentsRadioButton = paymentDurationSetNumOfPaymentsRadioButton;
    this.paymentDurationTitle = paymentDurationTitle;
    this.paymentDurationValidationView = paymentDurationValidationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout the binding was built on; after inflate, this is the freshly
    // inflated view, not parent.
    return rootView;
  }

  @NonNull
  public static PaymentDurationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first; a break skips the constructor call and jumps to the error
    // code below with id still naming the lookup that failed.
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is absent:
      // the earliest one in this sequence is named.
      id = R.id.number_of_payments_divider;
      View numberOfPaymentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPaymentsDivider == null) {
        break missingId;
      }

      id = R.id.number_of_payments_input_field;
      CanvasEditText numberOfPaymentsInputField = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPaymentsInputField == null) {
        break missingId;
      }

      id = R.id.number_of_payments_input_field_container;
      RelativeLayout numberOfPaymentsInputFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPaymentsInputFieldContainer == null) {
        break missingId;
      }

      id = R.id.number_of_payments_title;
      CanvasTextView numberOfPaymentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPaymentsTitle == null) {
        break missingId;
      }

      id = R.id.payment_duration_chevron;
      ImageView paymentDurationChevron = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationChevron == null) {
        break missingId;
      }

      id = R.id.payment_duration_hint;
      CanvasTextView paymentDurationHint = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationHint == null) {
        break missingId;
      }

      id = R.id.payment_duration_main_container;
      RelativeLayout paymentDurationMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationMainContainer == null) {
        break missingId;
      }

      id = R.id.payment_duration_ongoing_container;
      RelativeLayout paymentDurationOngoingContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationOngoingContainer == null) {
        break missingId;
      }

      id = R.id.payment_duration_ongoing_option_divider;
      View paymentDurationOngoingOptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationOngoingOptionDivider == null) {
        break missingId;
      }

      id = R.id.payment_duration_ongoing_radio_button;
      CanvasRadioButton paymentDurationOngoingRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationOngoingRadioButton == null) {
        break missingId;
      }

      id = R.id.payment_duration_set_num_of_payments_container;
      RelativeLayout paymentDurationSetNumOfPaymentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationSetNumOfPaymentsContainer == null) {
        break missingId;
      }

      id = R.id.payment_duration_set_num_of_payments_option_divider;
      View paymentDurationSetNumOfPaymentsOptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationSetNumOfPaymentsOptionDivider == null) {
        break missingId;
      }

      id = R.id.payment_duration_set_num_of_payments_radio_button;
      CanvasRadioButton paymentDurationSetNumOfPaymentsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationSetNumOfPaymentsRadioButton == null) {
        break missingId;
      }

      id = R.id.payment_duration_title;
      CanvasTextView paymentDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationTitle == null) {
        break missingId;
      }

      id = R.id.payment_duration_validation_view;
      // As with every lookup here, the found view is cast to the declared type, so a layout
      // declaring a different class for this id fails with ClassCastException at this assignment.
      InputErrorComponent paymentDurationValidationView = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationValidationView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-id error.
      return new PaymentDurationBinding((LinearLayout) rootView, numberOfPaymentsDivider,
          numberOfPaymentsInputField, numberOfPaymentsInputFieldContainer, numberOfPaymentsTitle,
          paymentDurationChevron, paymentDurationHint, paymentDurationMainContainer,
          paymentDurationOngoingContainer, paymentDurationOngoingOptionDivider,
          paymentDurationOngoingRadioButton, paymentDurationSetNumOfPaymentsContainer,
          paymentDurationSetNumOfPaymentsOptionDivider,
          paymentDurationSetNumOfPaymentsRadioButton, paymentDurationTitle,
          paymentDurationValidationView);
    }
    // If R.id.payment_duration_hint is absent, the five earlier lookups succeed and the sixth
    // breaks. The message then carries the hint's resource name, and the remaining nine ids are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaymentDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters from the
    // parent while leaving the new view detached.
    View root = inflater.inflate(R.layout.view_payment_duration_selector, parent, false);
    // addView is called directly on parent, so attachToParent true requires a non-null parent;
    // with false, a null parent reaches only the inflate call above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
