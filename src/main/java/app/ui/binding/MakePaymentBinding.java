/*
 * Binds the views of a make-payment screen, whose root is a ScrollView, into one object of
 * non-null references, including a nested binding for an included card. inflate produces the tree
 * and passes it to bind. bind looks up each required child by ID in order and throws with the name
 * of the first absent one. Two entries differ from plain child lookups. scrollView is the root
 * itself, not a child. viewBillsCard is found as a View and then bound by
 * MakePaymentSelectorsBinding, so the outer binding exists only if that inner bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.nova.bills.makepayment.ui.PaymentDurationSelector;
import com.mivaria.nova.bills.makepayment.ui.RecurringFrequencySelectorComponent;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.DatePickerComponent;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.common.ui.ServiceDownComponent;

public final class MakePaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that the public scrollView
   * field holds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final GenericFullPageErrorComponent fullpageError;

  @NonNull
  public final BuddyTip lastPaymentBuddyTip;

  @NonNull
  public final AmountSelectorComponent makePaymentAmountSelector;

  @NonNull
  public final CanvasCardView makePaymentAmountSelectorRoot;

  @NonNull
  public final LinearLayout makePaymentContent;

  @NonNull
  public final CanvasCardView makePaymentContentRoot;

  @NonNull
  public final DatePickerComponent makePaymentDatePicker;

  @NonNull
  public final CanvasCardView makePaymentDateSelectorRoot;

  @NonNull
  public final RecurringFrequencySelectorComponent makePaymentFrequencySelector;

  @NonNull
  public final CanvasCardView makePaymentFrequencySelectorRoot;

  @NonNull
  public final OfflineComponent makePaymentOfflineComponent;

  /**
   * Filled by casting the root in bind rather than by searching for a child, so it always equals
   * rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ServiceDownComponent makePaymentServiceDownComponent;

  @NonNull
  public final SlideToCompleteButton makePaymentSlider;

  @NonNull
  public final BuddyTip makePaymentWarningBuddyTip;

  @NonNull
  public final View paymentDurationDivider;

  @NonNull
  public final PaymentDurationSelector paymentDurationPicker;

  /**
   * Holds the binding produced for the card view, not the view itself; the card's contents are
   * reached through it.
   */
  @NonNull
  public final MakePaymentSelectorsBinding viewBillsCard;

  /**
   * Private, so instances come only from bind; it assigns every reference without checks because
   * bind has already verified them.
   */
  private MakePaymentBinding(@NonNull ScrollView rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull GenericFullPageErrorComponent fullpageError,
      @NonNull BuddyTip lastPaymentBuddyTip,
      @NonNull AmountSelectorComponent makePaymentAmountSelector,
      @NonNull CanvasCardView makePaymentAmountSelectorRoot,
      @NonNull LinearLayout makePaymentContent, @NonNull CanvasCardView makePaymentContentRoot,
      @NonNull DatePickerComponent makePaymentDatePicker,
      @NonNull CanvasCardView makePaymentDateSelectorRoot,
      @NonNull RecurringFrequencySelectorComponent makePaymentFrequencySelector,
      @NonNull CanvasCardView makePaymentFrequencySelectorRoot,
      @NonNull OfflineComponent makePaymentOfflineComponent, @NonNull ScrollView scrollView,
      @NonNull ServiceDownComponent makePaymentServiceDownComponent,
      @NonNull SlideToCompleteButton makePaymentSlider,
      @NonNull BuddyTip makePaymentWarningBuddyTip, @NonNull View paymentDurationDivider,
      @NonNull PaymentDurationSelector paymentDurationPicker,
      @NonNull MakePaymentSelectorsBinding viewBillsCard) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.fullpageError = fullpageError;
    this.lastPaymentBuddyTip = lastPaymentBuddyTip;
    this.makePaymentAmountSelector = makePaymentAmountSelector;
    this.makePaymentAmountSelectorRoot = makePaymentAmountSelectorRoot;
    this.makePaymentContent = makePaymentContent;
    this.makePaymentContentRoot = makePaymentContentRoot;
    this.makePaymentDatePicker = makePaymentDatePicker;
    this.makePaymentDateSelectorRoot = makePaymentDateSelectorRoot;
    this.makePaymentFrequencySelector = makePaymentFrequencySelector;
    this.makePaymentFrequencySelectorRoot = makePaymentFrequencySelectorRoot;
    this.makePaymentOfflineComponent = makePaymentOfflineComponent;
    this.scrollView = scrollView;
    this.makePaymentServiceDownComponent = makePaymentServiceDownComponent;
    this.makePaymentSlider = makePaymentSlider;
    this.makePaymentWarningBuddyTip = makePaymentWarningBuddyTip;
    this.paymentDurationDivider = paymentDurationDivider;
    this.paymentDurationPicker = paymentDurationPicker;
    this.viewBillsCard = viewBillsCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * A non-null parent gives the inflated root suitable layout params even when not attaching.
   * Attaching, if asked for, is done afterwards with addView.
   */
  @NonNull
  public static MakePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself instead of attaching it to parent.
    View root = inflater.inflate(R.layout.fragment_make_payment, parent, false);
    // parent is not null-checked, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children by ID, then binds the included card, and builds the instance only when
   * every step succeeds. The root must be a ScrollView, because it is cast midway, after twelve
   * lookups, and again at construction.
   */
  @NonNull
  public static MakePaymentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // A failed check breaks to the exception below; reaching the return means every lookup and the
    // nested bind succeeded.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.fullpage_error;
      GenericFullPageErrorComponent fullpageError = ViewBindings.findChildViewById(rootView, id);
      if (fullpageError == null) {
        break missingId;
      }

      id = R.id.last_payment_buddy_tip;
      BuddyTip lastPaymentBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (lastPaymentBuddyTip == null) {
        break missingId;
      }

      id = R.id.make_payment_amount_selector;
      AmountSelectorComponent makePaymentAmountSelector = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentAmountSelector == null) {
        break missingId;
      }

      id = R.id.make_payment_amount_selector_root;
      CanvasCardView makePaymentAmountSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentAmountSelectorRoot == null) {
        break missingId;
      }

      id = R.id.make_payment_content;
      LinearLayout makePaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentContent == null) {
        break missingId;
      }

      id = R.id.make_payment_content_root;
      CanvasCardView makePaymentContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentContentRoot == null) {
        break missingId;
      }

      id = R.id.make_payment_date_picker;
      DatePickerComponent makePaymentDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentDatePicker == null) {
        break missingId;
      }

      id = R.id.make_payment_date_selector_root;
      CanvasCardView makePaymentDateSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentDateSelectorRoot == null) {
        break missingId;
      }

      id = R.id.make_payment_frequency_selector;
      RecurringFrequencySelectorComponent makePaymentFrequencySelector = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentFrequencySelector == null) {
        break missingId;
      }

      id = R.id.make_payment_frequency_selector_root;
      CanvasCardView makePaymentFrequencySelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentFrequencySelectorRoot == null) {
        break missingId;
      }

      id = R.id.make_payment_offline_component;
      OfflineComponent makePaymentOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentOfflineComponent == null) {
        break missingId;
      }

      // The root doubles as the scrollView field. This cast sits between lookups, so a root of
      // another type throws ClassCastException here, after the first twelve children were found
      // and before the rest are checked. id is left unchanged because this step cannot produce a
      // missing-ID error.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.make_payment_service_down_component;
      ServiceDownComponent makePaymentServiceDownComponent = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentServiceDownComponent == null) {
        break missingId;
      }

      id = R.id.make_payment_slider;
      SlideToCompleteButton makePaymentSlider = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentSlider == null) {
        break missingId;
      }

      id = R.id.make_payment_warning_buddy_tip;
      BuddyTip makePaymentWarningBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (makePaymentWarningBuddyTip == null) {
        break missingId;
      }

      id = R.id.payment_duration_divider;
      View paymentDurationDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationDivider == null) {
        break missingId;
      }

      id = R.id.payment_duration_picker;
      PaymentDurationSelector paymentDurationPicker = ViewBindings.findChildViewById(rootView, id);
      if (paymentDurationPicker == null) {
        break missingId;
      }

      // Only the included card's own root is checked here; whether its inner views exist is left
      // to MakePaymentSelectorsBinding.bind.
      id = R.id.view_bills_card;
      View viewBillsCard = ViewBindings.findChildViewById(rootView, id);
      if (viewBillsCard == null) {
        break missingId;
      }
      // Any exception from this inner bind propagates out of this method uncaught and bypasses the
      // message built below.
      MakePaymentSelectorsBinding binding_viewBillsCard = MakePaymentSelectorsBinding.bind(viewBillsCard);

      // The root is cast a second time here; it already passed the earlier cast, so this one
      // cannot fail.
      return new MakePaymentBinding((ScrollView) rootView, contentBlockingSpinner, fullpageError,
          lastPaymentBuddyTip, makePaymentAmountSelector, makePaymentAmountSelectorRoot,
          makePaymentContent, makePaymentContentRoot, makePaymentDatePicker,
          makePaymentDateSelectorRoot, makePaymentFrequencySelector, makePaymentFrequencySelectorRoot,
          makePaymentOfflineComponent, scrollView, makePaymentServiceDownComponent,
          makePaymentSlider, makePaymentWarningBuddyTip, paymentDurationDivider,
          paymentDurationPicker, binding_viewBillsCard);
    }
    // Example: if the slider is missing, the eleven lookups after the cast's predecessors and the
    // three before it succeed, id holds the slider's ID at the break, and the message ends in
    // id/make_payment_slider.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets a NullPointerException and never a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
