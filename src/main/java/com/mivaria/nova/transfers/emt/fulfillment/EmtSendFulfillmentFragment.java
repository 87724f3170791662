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

/**
 * Send-side screen for fulfilling an Interac e-Transfer money request. It needs an AutopayStatus
 * and an ItemGroup in FlowRegistry; without either, the form is never wired for submission.
 */
public class EmtSendFulfillmentFragment extends BaseFragment<EmtFulfillmentPresenter2,EmtSendFulfillmentBinding> implements RequestMoneyView, BackPressHandler {
   /**
    * Maps a validation error key to the view that shows its message. Only the missing-accounts key
    * is registered, so events with any other key are dropped.
    */
   private Map<String, StringConsumer> validationViews=new HashMap();


   /**
    * Undoes disableSubmitControls for the same three views. Keep the two lists in step.
    */
   private void enableSubmitControls() {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.setEnabled(true);
      ((EmtSendFulfillmentBinding) this.getBinding()).inputMessageCard.setEnabled(true);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.setEnabled(true);
   }
   private void collapseAccountSelector() {
      this.collapseBottomSheet();
   }
   private void navigateHomeAfterCallDismissed() {
      this.popBackToFlow(NavigationTarget.ROOT_HOME);
   }
   private void navigateHomeAfterOk() {
      this.popBackToFlow(NavigationTarget.ROOT_HOME);
   }
   private void showPhoneNumberError() {
      ContextUtilsKt.dialResource(this.getContext(), R.string.emt_fulfill_error_phone_number);
   }
   /**
    * Combines the server response with the setup stored in FlowRegistry. If that setup is gone,
    * channel, category and status become null instead of throwing.
    */
   private void recordCompletedTransfer(TransferConfirmationResponse response) {
      AutopayStatus transferSetup = FlowRegistry.instance.get(AutopayStatus.class);
      Booking detail = Booking.BookingBuilder.builder().reference(response.getConfirmationNumber()).payer(response.getAccount().getBalance()).payee(response.getAmount()).label(response.getAccount().getDisplayName()).type(response.getAccount().getShortAccNumber()).channel(transferSetup != null ? transferSetup.getReference() : null).category(transferSetup != null ? transferSetup.getPayee() : null).status(transferSetup != null ? transferSetup.getPayer() : null).note(response.getMessage()).date(response.getProcessingDate()).build();
      ((EmtFulfillmentPresenter2) this.presenter).onTransferDetailsLoaded(detail);
   }
   private static Unit onAccountSelected(app.alsanex.Account account) { return null; }
   private Unit onAccountListCollapsed() {
      ((EmtFulfillmentPresenter2) this.presenter).reloadAccounts();
      return Unit.INSTANCE;
   }
   /**
    * Expanding the account list hides recipient, amount, message and slider. showFulfillmentFields
    * brings them back, along with the selector card.
    */
   private Unit onAccountListExpanded() {
      this.hideSubmitControls();
      return Unit.INSTANCE;
   }
   private Unit onAccountListError() {
      ((EmtFulfillmentPresenter2) this.presenter).handleNoAccounts();
      return Unit.INSTANCE;
   }
   private void applyFieldValidation(CurrencyDataEvent event) {
      // getOrDefault with null makes an unregistered key a silent no-op.
      StringConsumer validationView = (StringConsumer)this.validationViews.getOrDefault(event.getErrorCode(), null);
      if (validationView != null) {
         validationView.accept(event.getErrorMessage());
      }
   }
   private void routeNavigationEvent(ModalError error) {
      CanvasDialogsKt.showErrorDialogInFragment(this, error);
   }
   private void onFlowFinished(Void event) {
      this.popBackToFlow(NavigationTarget.ROOT_HOME);
   }
   private void resetAfterSubmitError() {
      ((EmtFulfillmentPresenter2) this.presenter).retryFulfillment();
   }
   private void showNoAccountsError() {
      ContextUtilsKt.dialResource(this.getContext(), R.string.error_no_accounts_call);
   }
   private void registerValidationViews() {
      this.validationViews.put(ValidationErrorCode.EMF_VALIDATION_ACCOUNTS_MISSING.getValue(), ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector);
   }
   /**
    * The observers are bound to the view's lifecycle owner, so they end with the view and not with
    * the fragment.
    */
   private void observeViewModel() {
      ((EmtFulfillmentPresenter2) this.presenter).errorHandler.getFieldError().observe(this.getViewLifecycleOwner(), event -> {
         this.applyFieldValidation(event);
      });
      ((EmtFulfillmentPresenter2) this.presenter).errorHandler.getDialogError().observe(this.getViewLifecycleOwner(), error -> {
         this.routeNavigationEvent(error);
      });
      ((EmtFulfillmentPresenter2) this.presenter).errorHandler.getDismissEvent().observe(this.getViewLifecycleOwner(), event -> {
         this.onFlowFinished(event);
      });
   }
   private void hideSubmitControls() {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillRecipientContainer.setVisibility(View.GONE);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillAmountContainer.setVisibility(View.GONE);
      ((EmtSendFulfillmentBinding) this.getBinding()).inputMessageCard.setVisibility(View.GONE);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.setVisibility(View.GONE);
   }

   // Lets the slider callback disable the controls from outside the instance.
   static void disableSubmitFrom(EmtSendFulfillmentFragment fragment) {
      fragment.disableSubmitControls();
   }
   private void disableSubmitControls() {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.setEnabled(false);
      ((EmtSendFulfillmentBinding) this.getBinding()).inputMessageCard.setEnabled(false);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.setEnabled(false);
   }
   @Override
   public void resetSlider() {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.resetState(true);
   }
   @Override
   public void showMessageErrors(List<FormValidator.ErrorCode> errors) {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillMessageInput.announceForAccessibility(this.getString(R.string.talkback_error));
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillMessageInput.clearFocus();
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillMessageInput.setFocusableInTouchMode(true);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillMessageInput.requestFocus();
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillMessageInput.showErrors(errors);
   }
   @Override
   public void hideComboProfile() {
      ((EmtSendFulfillmentBinding) this.getBinding()).comboProfileTitleContainer.setVisibility(8);
      ((EmtSendFulfillmentBinding) this.getBinding()).comboProfileTitleDivider.setVisibility(8);
   }
   @Override
   public void showCallUsDialog(int messageRes, ErrorEntry entry) {
      // Type 2 makes handleDialogFragment add the call action to the positive button and the home
      // action to the negative one. It must run before show.
      DialogFragment builder = new InfoDialogFragment.Builder().setType(2).setMessage(this.getString(messageRes)).setPositiveButton(this.getString(R.string.call_us_title)).setNegativeButton(this.getString(R.string.cancel)).setErrorEntry(entry).build();
      this.handleDialogFragment(builder);
      builder.show(this.getChildFragmentManager(), InfoDialogFragment.class.getCanonicalName());
   }
   @Override
   public void clearMessageErrors() {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillMessageInput.clearErrors();
   }
   @Override
   public void showSubmitSuccess(TransferConfirmationResponse response) {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.showCompleteState(R.string.emt_fulfill_submit_successful);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.postDelayed( () -> {
          recordCompletedTransfer(response);
      }, ((EmtFulfillmentPresenter2) this.presenter).getRetryDelay());
   }
   @Override
   public void openConfirmation(Booking booking) {
      // The booking is stored before navigating because the confirm screen reads it from the
      // registry.
      FlowRegistry.instance.put(Booking.class, booking);
      this.navigate(NavigationTarget.EMT_FULFILL_CONFIRM);
   }
   @Override
   public void showErrorDialog(@StringRes int messageRes, ErrorEntry entry) {
      this.hideLoading();
      // Type 1 makes OK return to the home root once handleDialogFragment has run.
      DialogFragment builder = new InfoDialogFragment.Builder().setType(1).setMessage(this.getString(messageRes)).setPositiveButton(this.getString(R.string.ok_all_uppercase)).setErrorEntry(entry).build();
      this.handleDialogFragment(builder);
      builder.show(this.getChildFragmentManager(), builder.getClass().getCanonicalName());
   }
   @Override
   public void showAccounts(List<Account> accounts, String selectedAccount) {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.setAccounts(accounts, selectedAccount);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.setOnCollapseListener(() -> {return onAccountListCollapsed();});
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.setOnExpandListener(() -> {return onAccountListExpanded();});
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.setOnErrorListener(() -> {return onAccountListError();});
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.setOnAccountSelectedListener(account -> {return onAccountSelected(account);});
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
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.announceForAccessibility(this.getString(R.string.talkback_error));
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.clearFocus();
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.setFocusableInTouchMode(true);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.requestFocus();
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.showErrorMessage(this.getString(messageRes));
   }

   @Override
   public void showAmount(String amount) {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillAmount.setText(amount);
   }

   @NonNull
   @Override
   public Function3<LayoutInflater, ViewGroup, Boolean, EmtSendFulfillmentBinding> getBindingInflater() {
      return EmtSendFulfillmentBinding::inflate;
   }
   @Override
   public void showFulfillmentFields() {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillRecipientContainer.setVisibility(0);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillAmountContainer.setVisibility(0);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelectorCard.setVisibility(0);
      ((EmtSendFulfillmentBinding) this.getBinding()).inputMessageCard.setVisibility(0);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.setVisibility(0);
   }
   @Override
   public void enableSubmit() {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.setEnabled(true);
      this.enableSubmitControls();
      // The spinner is hidden here because submitting leaves it showing until the form is usable
      // again.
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
      // Both flow objects are required. Otherwise the generic error dialog is shown and the slider
      // gets no callbacks, so nothing can be submitted.
      if (status != null && itemGroup != null) {
         ((EmtFulfillmentPresenter2) this.presenter).showFulfillmentDetails(status, itemGroup);
         ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.setAccountTitle(this.getResources().getString(R.string.transfer_setup_from));
         ((EmtSendFulfillmentBinding) this.getBinding()).fulfillMessageInput.setTitle(R.string.emt_fulfill_message_title);
         ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.setHint(R.string.emt_setup_submit_action);
         ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.setCallbacks(new SlideToCompleteButton.Callbacks() {
            // Lets the parent layout intercept touches again once the slide is abandoned.
            @Override
            public void onCancel() {
               ((EmtSendFulfillmentBinding) EmtSendFulfillmentFragment.this.getBinding()).fulfillLayout
                     .requestDisallowInterceptTouchEvent(false);
            }

            // Stops the parent layout from taking the drag, for example as a scroll, while the
            // slider is moving.
            @Override
            public void onStart() {
               ((EmtSendFulfillmentBinding) EmtSendFulfillmentFragment.this.getBinding()).fulfillLayout
                     .requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onSuccess() {
               // Inputs are locked before submitting so the account or message cannot change
               // during the request.
               EmtSendFulfillmentFragment.disableSubmitFrom(EmtSendFulfillmentFragment.this);
               // With no selected account, nothing is submitted.
               if (((EmtSendFulfillmentBinding)EmtSendFulfillmentFragment.this.getBinding()).fulfillFromAccountSelector
                     .getSelectedAccount() != null) {
                  ((EmtFulfillmentPresenter2)EmtSendFulfillmentFragment.this.presenter).submitFulfillment(status,
                        itemGroup,
                        (Account) ((EmtSendFulfillmentBinding)EmtSendFulfillmentFragment.this.getBinding()).fulfillFromAccountSelector
                                      .getSelectedAccount(),
                        ((EmtSendFulfillmentBinding)EmtSendFulfillmentFragment.this.getBinding()).fulfillMessageInput
                                      .getEnteredText());
               } else {
                  EmtSendFulfillmentFragment.this.enableSubmitControls();
                  EmtSendFulfillmentFragment.this.resetSlider();
               }
            }
         });
         ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.setProgressText(R.string.emt_fulfill_submitted);
         ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.setAccessibilityActionHint(R.string.emt_fulfill_talkback_slide_to_send_hint);
      } else {
         this.showGenericError();
      }
      ((EmtSendFulfillmentBinding) this.getBinding()).titleBar.setTitleBarTextRes(R.string.emt_fulfillment_send_title_bar);
      ((EmtSendFulfillmentBinding) this.getBinding()).titleBar.initialize();
      // The account sheet always starts collapsed.
      this.collapseAccountSelector();
   }

   @Override
   protected Class<EmtFulfillmentPresenter2> getPresenterClass() {
      return EmtFulfillmentPresenter2.class;
   }

   @Override
   public void showRecipientNames(String legalName, String name) {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillRecipientLegalName.setText(legalName);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillRecipientName.setText(name);
   }
   @Override
   public void showNoAccountsDialog() {
      this.hideLoading();
      DialogFragment builder = new InfoDialogFragment.Builder().setMessage(this.getString(R.string.emt_error_account_selector_empty)).setPositiveButton(this.getString(R.string.emt_error_call_scotiabank)).setPositiveAction(() -> {this.showNoAccountsError();}).setNegativeButton(this.getString(R.string.close)).build();
      builder.show(this.getChildFragmentManager(), builder.getClass().getCanonicalName());
   }

   @Override
   public void showComboProfile(String name) {
      ((EmtSendFulfillmentBinding) this.getBinding()).comboProfileTitleContainer.setVisibility(0);
      ((EmtSendFulfillmentBinding) this.getBinding()).comboProfileTitleDivider.setVisibility(0);
      ((EmtSendFulfillmentBinding) this.getBinding()).comboProfileTitle.setComboComponentWithoutChangeButton(name);
   }
   @Override
   public void showSubmitError() {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.showErrorState(R.string.emt_fulfill_error_submit_unsuccessful);
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillSlider.postDelayed( () -> {
         this.resetAfterSubmitError();
      }, 1000L);
      this.enableSubmitControls();
   }

   @Override
   public void showGenericError() {
      this.hideLoading();
      // Type 1, so OK returns to the home root.
      DialogFragment builder = new InfoDialogFragment.Builder().setType(1).setMessage(this.getString(R.string.error_generic_message)).setPositiveButton(this.getString(R.string.ok_all_uppercase)).build();
      this.handleDialogFragment(builder);
      builder.show(this.getChildFragmentManager(), builder.getClass().getCanonicalName());
   }
   @Override
   public void collapseBottomSheet() {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillFromAccountSelector.collapse();
   }
   @Override
   public void showLoading() {
      ((EmtSendFulfillmentBinding) this.getBinding()).contentBlockingSpinner.show();
   }
   @Override
   public void showRecipientEmail(String email) {
      ((EmtSendFulfillmentBinding) this.getBinding()).fulfillRecipientEmail.setText(email);
   }
   @Override
   public void hideLoading() {
      ((EmtSendFulfillmentBinding) this.getBinding()).contentBlockingSpinner.hide();
   }
}
