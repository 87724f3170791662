/*
 * Runs the send-money fulfilment screen. On view creation it reads an AutopayStatus and an
 * ItemGroup from FlowRegistry. With both present, it asks the presenter to show the details and
 * wires a slide-to-complete button that submits them with the selected account and the typed
 * message; otherwise it shows a generic error. The presenter drives the screen back through the
 * RequestMoneyView methods here: accounts, field and dialog errors, loading, and the submit
 * result. Further errors arrive through three observed streams on the presenter's errorHandler. A
 * successful submit shows the complete state, then after a delay builds a Booking from the
 * confirmation and hands it back to the presenter.
 */
package com.mivaria.nova.transfers.emt.fulfillment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import app.transactions2.Account;
import app.transactions2.TransferConfirmationResponse;

import model.AutopayStatus;
import app.model.Booking;
import app.model.ItemGroup;

import app.ui2.BaseFragment;
import app.ui2.CurrencyDataEvent;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;

import kotlin.jvm.functions.Function3;

import app.ui.binding.EmtSendFulfillmentBinding;

import app.di.pricing.FormValidator;

import app.callback.StringConsumer;

import app.navigation3.FlowRegistry;

import app.navigator.destination.NavigationTarget;

import app.dialog.InfoDialogFragment;

import app.dialog2.CanvasDialogsKt;

import app.validation2.ValidationErrorCode;

import app.di4.BackPressHandler;

import app.ui.util.ContextUtilsKt;


import modalerror.ErrorEntry;
import modalerror.ModalError;

import requestmoney.RequestMoneyView;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class EmtSendFulfillmentFragment extends BaseFragment<EmtFulfillmentPresenter2,EmtSendFulfillmentBinding> implements RequestMoneyView, BackPressHandler {
   /**
    * Maps a validation error code to the control that displays its message. Only the
    * accounts-missing code is registered, by registerValidationViews.
    */
   private Map<String, StringConsumer> validationViews=new HashMap();


   /**
    * Re-enables the account selector, message card and slider that disableSubmitControls turned
    * off. Used after a slide with no account selected and after a failed submit.
    */
   private void enableSubmitControls() {
      this.getBinding().fulfillFromAccountSelector.setEnabled(true);
      this.getBinding().inputMessageCard.setEnabled(true);
      this.getBinding().fulfillSlider.setEnabled(true);
   }
   private void collapseAccountSelector() {
      this.collapseBottomSheet();
   }
   /**
    * Negative action of the type 2 call-us dialog, set in handleDialogFragment.
    */
   private void navigateHomeAfterCallDismissed() {
      this.popBackToFlow(NavigationTarget.ROOT_HOME);
   }
   /**
    * Positive action of type 1 dialogs, so confirming an OK error leaves the flow for the home
    * root.
    */
   private void navigateHomeAfterOk() {
      this.popBackToFlow(NavigationTarget.ROOT_HOME);
   }
   /**
    * Positive action of the type 2 call-us dialog; passes the phone number string resource to
    * dialResource.
    */
   private void showPhoneNumberError() {
      ContextUtilsKt.dialResource(this.getContext(), R.string.emt_fulfill_error_phone_number);
   }
   /**
    * Field mapping: the reference is the confirmation number, payer is the account balance, payee
    * is the sent amount, label is the account display name, type is the short account number, note
    * is the message, and date is the processing date. Channel, category and status come from the
    * AutopayStatus stored in FlowRegistry (its reference, payee and payer). They are null when
    * none is stored.
    */
   private void recordCompletedTransfer(TransferConfirmationResponse response) {
      AutopayStatus transferSetup = FlowRegistry.instance.get(AutopayStatus.class);
      Booking detail = Booking.BookingBuilder.builder().reference(response.getConfirmationNumber()).payer(response.getAccount().getBalance()).payee(response.getAmount()).label(response.getAccount().getDisplayName()).type(response.getAccount().getShortAccNumber()).channel(transferSetup != null ? transferSetup.getReference() : null).category(transferSetup != null ? transferSetup.getPayee() : null).status(transferSetup != null ? transferSetup.getPayer() : null).note(response.getMessage()).date(response.getProcessingDate()).build();
      this.presenter.onTransferDetailsLoaded(detail);
   }
   /**
    * Selection needs no handling here, because onSuccess reads the selected account straight from
    * the selector at submit time.
    */
   private static Unit onAccountSelected(app.alsanex.Account account) { return null; }
   /**
    * Every collapse of the account list asks the presenter to reload accounts.
    */
   private Unit onAccountListCollapsed() {
      this.presenter.reloadAccounts();
      return Unit.INSTANCE;
   }
   /**
    * While the list is expanded, the recipient, amount, message and slider are hidden;
    * showFulfillmentFields makes them visible again.
    */
   private Unit onAccountListExpanded() {
      this.hideSubmitControls();
      return Unit.INSTANCE;
   }
   private Unit onAccountListError() {
      this.presenter.handleNoAccounts();
      return Unit.INSTANCE;
   }
   /**
    * Codes with no registered control are ignored, because getOrDefault returns null for them.
    */
   private void applyFieldValidation(CurrencyDataEvent event) {
      StringConsumer validationView = this.validationViews.getOrDefault(event.getErrorCode(), null);
      if (validationView != null) {
         validationView.accept(event.getErrorMessage());
      }
   }
   private void routeNavigationEvent(ModalError error) {
      CanvasDialogsKt.showErrorDialogInFragment(this, error);
   }
   /**
    * The event carries no data, and every dismiss sends the user back to the home root.
    */
   private void onFlowFinished(Void event) {
      this.popBackToFlow(NavigationTarget.ROOT_HOME);
   }
   private void resetAfterSubmitError() {
      this.presenter.retryFulfillment();
   }
   private void showNoAccountsError() {
      ContextUtilsKt.dialResource(this.getContext(), R.string.error_no_accounts_call);
   }
   /**
    * The account selector doubles as a StringConsumer, so an accounts-missing field error is shown
    * on it as text.
    */
   private void registerValidationViews() {
      this.validationViews.put(ValidationErrorCode.EMF_VALIDATION_ACCOUNTS_MISSING.getValue(), this.getBinding().fulfillFromAccountSelector);
   }
   /**
    * getViewLifecycleOwner is only available once the view exists, which is why this runs from
    * onViewCreated.
    */
   private void observeViewModel() {
      this.presenter.errorHandler.getFieldError().observe(this.getViewLifecycleOwner(), event -> {
         this.applyFieldValidation(event);
      });
      this.presenter.errorHandler.getDialogError().observe(this.getViewLifecycleOwner(), error -> {
         this.routeNavigationEvent(error);
      });
      this.presenter.errorHandler.getDismissEvent().observe(this.getViewLifecycleOwner(), event -> {
         this.onFlowFinished(event);
      });
   }
   /**
    * The account selector card stays visible; only the four controls around it are hidden.
    */
   private void hideSubmitControls() {
      this.getBinding().fulfillRecipientContainer.setVisibility(View.GONE);
      this.getBinding().fulfillAmountContainer.setVisibility(View.GONE);
      this.getBinding().inputMessageCard.setVisibility(View.GONE);
      this.getBinding().fulfillSlider.setVisibility(View.GONE);
   }

   // Lets the slider callback disable the controls from outside the instance.
   static void disableSubmitFrom(EmtSendFulfillmentFragment fragment) {
      fragment.disableSubmitControls();
   }
   /**
    * Called as soon as the slide succeeds, so the account, the message and the slider cannot be
    * changed while the submit is in flight.
    */
   private void disableSubmitControls() {
      this.getBinding().fulfillFromAccountSelector.setEnabled(false);
      this.getBinding().inputMessageCard.setEnabled(false);
      this.getBinding().fulfillSlider.setEnabled(false);
   }
   @Override
   public void resetSlider() {
      // Used by onSuccess when no account is selected, so the user can slide again.
      this.getBinding().fulfillSlider.resetState(true);
   }
   @Override
   public void showMessageErrors(List<FormValidator.ErrorCode> errors) {
      // Announces the error for screen readers, then clears and re-requests focus so focus moves
      // to the message field even if it already held it, and only then shows the errors.
      this.getBinding().fulfillMessageInput.announceForAccessibility(this.getString(R.string.talkback_error));
      this.getBinding().fulfillMessageInput.clearFocus();
      this.getBinding().fulfillMessageInput.setFocusableInTouchMode(true);
      this.getBinding().fulfillMessageInput.requestFocus();
      this.getBinding().fulfillMessageInput.showErrors(errors);
   }
   @Override
   public void hideComboProfile() {
      this.getBinding().comboProfileTitleContainer.setVisibility(View.GONE);
      this.getBinding().comboProfileTitleDivider.setVisibility(View.GONE);
   }
   @Override
   public void showCallUsDialog(int messageRes, ErrorEntry entry) {
      // Type 2 makes handleDialogFragment attach the call action to the positive button and home
      // navigation to the negative button.
      DialogFragment builder = new InfoDialogFragment.Builder().setType(2).setMessage(this.getString(messageRes)).setPositiveButton(this.getString(R.string.call_us_title)).setNegativeButton(this.getString(R.string.cancel)).setErrorEntry(entry).build();
      this.handleDialogFragment(builder);
      builder.show(this.getChildFragmentManager(), InfoDialogFragment.class.getCanonicalName());
   }
   @Override
   public void clearMessageErrors() {
      this.getBinding().fulfillMessageInput.clearErrors();
   }
   @Override
   public void showSubmitSuccess(TransferConfirmationResponse response) {
      // The complete state stays on screen for the presenter's retry delay before the Booking is
      // built and handed on.
      this.getBinding().fulfillSlider.showCompleteState(R.string.emt_fulfill_submit_successful);
      this.getBinding().fulfillSlider.postDelayed( () -> {
          recordCompletedTransfer(response);
      }, this.presenter.getRetryDelay());
   }
   @Override
   public void openConfirmation(Booking booking) {
      // Stored in the shared FlowRegistry before navigating, so it is in place when the
      // confirmation destination opens.
      FlowRegistry.instance.put(Booking.class, booking);
      this.navigate(NavigationTarget.EMT_FULFILL_CONFIRM);
   }
   @Override
   public void showErrorDialog(@StringRes int messageRes, ErrorEntry entry) {
      // Loading is hidden first, so the blocking spinner does not stay up behind the dialog.
      this.hideLoading();
      DialogFragment builder = new InfoDialogFragment.Builder().setType(1).setMessage(this.getString(messageRes)).setPositiveButton(this.getString(R.string.ok_all_uppercase)).setErrorEntry(entry).build();
      this.handleDialogFragment(builder);
      builder.show(this.getChildFragmentManager(), builder.getClass().getCanonicalName());
   }
   @Override
   public void showAccounts(List<Account> accounts, String selectedAccount) {
      // The four listeners are set again on every call, together with the new account list.
      this.getBinding().fulfillFromAccountSelector.setAccounts(accounts, selectedAccount);
      this.getBinding().fulfillFromAccountSelector.setOnCollapseListener(() -> {return onAccountListCollapsed();});
      this.getBinding().fulfillFromAccountSelector.setOnExpandListener(() -> {return onAccountListExpanded();});
      this.getBinding().fulfillFromAccountSelector.setOnErrorListener(() -> {return onAccountListError();});
      this.getBinding().fulfillFromAccountSelector.setOnAccountSelectedListener(account -> {return onAccountSelected(account);});
   }
   @Override
   protected void handleDialogFragment(DialogFragment fragment) {
      super.handleDialogFragment(fragment);
      if (fragment instanceof InfoDialogFragment) {
         InfoDialogFragment dialog=(InfoDialogFragment)fragment;
         int type =dialog.getType();
         switch (type) {
            case 1:
               dialog.setPositiveAction(() -> {this.navigateHomeAfterOk();});
               break;
            case 2:
               dialog.setPositiveAction(() -> {this.showPhoneNumberError();});
               dialog.setNegativeAction(() -> {this.navigateHomeAfterCallDismissed();});
         }
      }
   }
   @Override
   public void showAccountError(@StringRes int messageRes) {
      // Same focus sequence as showMessageErrors, applied to the account selector.
      this.getBinding().fulfillFromAccountSelector.announceForAccessibility(this.getString(R.string.talkback_error));
      this.getBinding().fulfillFromAccountSelector.clearFocus();
      this.getBinding().fulfillFromAccountSelector.setFocusableInTouchMode(true);
      this.getBinding().fulfillFromAccountSelector.requestFocus();
      this.getBinding().fulfillFromAccountSelector.showErrorMessage(this.getString(messageRes));
   }

   @Override
   public void showAmount(String amount) {
      this.getBinding().fulfillAmount.setText(amount);
   }

   @NonNull
   @Override
   public Function3<LayoutInflater, ViewGroup, Boolean, EmtSendFulfillmentBinding> getBindingInflater() {
      return EmtSendFulfillmentBinding::inflate;
   }
   @Override
   public void showFulfillmentFields() {
      this.getBinding().fulfillRecipientContainer.setVisibility(View.VISIBLE);
      this.getBinding().fulfillAmountContainer.setVisibility(View.VISIBLE);
      this.getBinding().fulfillFromAccountSelectorCard.setVisibility(View.VISIBLE);
      this.getBinding().inputMessageCard.setVisibility(View.VISIBLE);
      this.getBinding().fulfillSlider.setVisibility(View.VISIBLE);
   }
   @Override
   public void enableSubmit() {
      // enableSubmitControls enables the slider as well; loading is hidden last.
      this.getBinding().fulfillSlider.setEnabled(true);
      this.enableSubmitControls();
      this.hideLoading();
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.observeViewModel();
      this.registerValidationViews();
      FlowRegistry registry = FlowRegistry.instance;
      ItemGroup itemGroup = registry.get(ItemGroup.class);
      AutopayStatus status=registry.get(AutopayStatus.class);
      if (status != null && itemGroup != null) {
         this.presenter.showFulfillmentDetails(status, itemGroup);
         this.getBinding().fulfillFromAccountSelector.setAccountTitle(this.getResources().getString(R.string.transfer_setup_from));
         this.getBinding().fulfillMessageInput.setTitle(R.string.emt_fulfill_message_title);
         this.getBinding().fulfillSlider.setHint(R.string.emt_setup_submit_action);
         // onStart stops the parent layout from intercepting touches while the slide is in
         // progress, so a scroll does not take over the drag; onCancel releases it again.
         this.getBinding().fulfillSlider.setCallbacks(new SlideToCompleteButton.Callbacks() {
            @Override
            public void onCancel() {
               EmtSendFulfillmentFragment.this.getBinding().fulfillLayout
                     .requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onStart() {
               EmtSendFulfillmentFragment.this.getBinding().fulfillLayout
                     .requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onSuccess() {
               // Controls are disabled before any check. With no selected account, nothing is
               // sent, and the controls and slider are restored for another try.
               EmtSendFulfillmentFragment.disableSubmitFrom(EmtSendFulfillmentFragment.this);
               if (EmtSendFulfillmentFragment.this.getBinding().fulfillFromAccountSelector
                     .getSelectedAccount() != null) {
                  EmtSendFulfillmentFragment.this.presenter.submitFulfillment(status,
                        itemGroup,
                        (Account) EmtSendFulfillmentFragment.this.getBinding().fulfillFromAccountSelector
                                      .getSelectedAccount(),
                        EmtSendFulfillmentFragment.this.getBinding().fulfillMessageInput
                                      .getEnteredText());
               } else {
                  EmtSendFulfillmentFragment.this.enableSubmitControls();
                  EmtSendFulfillmentFragment.this.resetSlider();
               }
            }
         });
         this.getBinding().fulfillSlider.setProgressText(R.string.emt_fulfill_submitted);
         this.getBinding().fulfillSlider.setAccessibilityActionHint(R.string.emt_fulfill_talkback_slide_to_send_hint);
      } else {
         this.showGenericError();
      }
      this.getBinding().titleBar.setTitleBarTextRes(R.string.emt_fulfillment_send_title_bar);
      this.getBinding().titleBar.initialize();
      this.collapseAccountSelector();
   }

   @Override
   protected Class<EmtFulfillmentPresenter2> getPresenterClass() {
      return EmtFulfillmentPresenter2.class;
   }

   @Override
   public void showRecipientNames(String legalName, String name) {
      this.getBinding().fulfillRecipientLegalName.setText(legalName);
      this.getBinding().fulfillRecipientName.setText(name);
   }
   @Override
   public void showNoAccountsDialog() {
      this.hideLoading();
      // This dialog is shown without handleDialogFragment, so its positive action is set here and
      // Close has no action attached.
      DialogFragment builder = new InfoDialogFragment.Builder().setMessage(this.getString(R.string.emt_error_account_selector_empty)).setPositiveButton(this.getString(R.string.emt_error_call_scotiabank)).setPositiveAction(() -> {this.showNoAccountsError();}).setNegativeButton(this.getString(R.string.close)).build();
      builder.show(this.getChildFragmentManager(), builder.getClass().getCanonicalName());
   }

   @Override
   public void showComboProfile(String name) {
      this.getBinding().comboProfileTitleContainer.setVisibility(View.VISIBLE);
      this.getBinding().comboProfileTitleDivider.setVisibility(View.VISIBLE);
      this.getBinding().comboProfileTitle.setComboComponentWithoutChangeButton(name);
   }
   @Override
   public void showSubmitError() {
      // The controls are re-enabled at once, while retryFulfillment runs 1000 ms later, after the
      // error state has been shown.
      this.getBinding().fulfillSlider.showErrorState(R.string.emt_fulfill_error_submit_unsuccessful);
      this.getBinding().fulfillSlider.postDelayed( () -> {
         this.resetAfterSubmitError();
      }, 1000L);
      this.enableSubmitControls();
   }

   @Override
   public void showGenericError() {
      this.hideLoading();
      // Type 1 makes handleDialogFragment send the OK button to the home root.
      DialogFragment builder = new InfoDialogFragment.Builder().setType(1).setMessage(this.getString(R.string.error_generic_message)).setPositiveButton(this.getString(R.string.ok_all_uppercase)).build();
      this.handleDialogFragment(builder);
      builder.show(this.getChildFragmentManager(), builder.getClass().getCanonicalName());
   }
   @Override
   public void collapseBottomSheet() {
      this.getBinding().fulfillFromAccountSelector.collapse();
   }
   @Override
   public void showLoading() {
      this.getBinding().contentBlockingSpinner.show();
   }
   @Override
   public void showRecipientEmail(String email) {
      this.getBinding().fulfillRecipientEmail.setText(email);
   }
   @Override
   public void hideLoading() {
      this.getBinding().contentBlockingSpinner.hide();
   }
}
