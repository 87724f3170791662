/*
 * Shows the result screen after a pending transfer has been cancelled. When arguments are present,
 * onViewCreated reads the reference number, balance, amount and processing date from the card args
 * and fills the static parts of the layout. It then hands those four values to presenter.confirm.
 * The TransferConfirmView setters write text into the binding. Back and the close icon both call
 * presenter.start, the return-home button calls presenter.dismiss, and clearForm pops back to the
 * EMT flow and posts results for the screen it returns to.
 */
package com.mivaria.nova.transfers.emt.manage.pending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.BaseFragment;
import app.pending.args.TransferConfirmPresenter;
import app.pending.args.TransferConfirmView;
import app.ui.binding.ViewCancelPendingConfirmationBinding;
import app.di.pricing.EmtDirectionsFactory;
import app.fonts.AppFonts;
import kotlin.jvm.functions.Function3;
import app.contacts.DebouncedClickListener;
import app.navigator.destination.NavigationTarget;
import app.navigation3.NavResults;
import app.text.SpannableBuilder;

import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.MoveMoneyFlow;

import kotlin.Unit;

public class CancelPendingConfirmationFragment extends BaseFragment<TransferConfirmPresenter, ViewCancelPendingConfirmationBinding> implements TransferConfirmView {

    /**
     * The close icon takes a Kotlin function returning Unit, which is why onCloseClicked returns
     * Unit.INSTANCE rather than void.
     */
    private void setupCloseListener() {
        getBinding().titleBar.setLeftIconCloseListener(this::onCloseClicked);
    }

    /**
     * The View parameter is unused; it exists only so the method reference fits the listener that
     * DebouncedClickListener wraps.
     */
    private void onConfirmClicked(View view) {
        presenter.dismiss();
    }

    /**
     * Makes the same presenter call as onBackPressed, so the close icon and system back act alike.
     */
    private Unit onCloseClicked() {
        presenter.start();
        return Unit.INSTANCE;
    }

    /**
     * Builds a single spannable line: the nickname in the regular font with high-emphasis colour,
     * then the account number passed through a string template in the default font with
     * medium-emphasis colour. The card args are parsed once for each value.
     */
    private void bindMessage() {

        String nickName = EmtDirectionsFactory.INSTANCE.toCardArgs(getArguments()).getDisplayName();
        String accountNumber = EmtDirectionsFactory.INSTANCE.toCardArgs(getArguments()).getAccountNumber();

        SpannableBuilder spannableBuilder = new SpannableBuilder(getContext());
        spannableBuilder.appendTextWithSpans(
                nickName,
                spannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                spannableBuilder.createColorSpan(R.color.HighEmphasis));

        spannableBuilder.appendTextWithSpans(
                getString(R.string.cancel_pending_account_number_template, accountNumber),
                spannableBuilder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                spannableBuilder.createColorSpan(R.color.MediumEmphasis)
        );
        getBinding().accountInfo.setText(spannableBuilder);
    }

    private void setupHeaders(){
        getBinding().creditDetailsRow.setLeftTitle(R.string.pending_transfer_cancel_amount);
        getBinding().creditDetailsRow.setRightTitle(R.string.emt_confirmation_payment_date);
    }


    @Override
    protected Class<TransferConfirmPresenter> getPresenterClass() {
        return TransferConfirmPresenter.class;
    }

    /**
     * Returning true consumes the back press, so default back handling does not also run.
     */
    @Override
    public boolean onBackPressed() {
        presenter.start();
        return true;
    }

    /**
     * Pops back to the EMT flow first and then sets two results keyed by string. It sets true
     * under "emtRefreshTransactions" and the ordinal of the manage flow under "emtChangePage".
     * Receivers must read the same keys and value types.
     */
    @Override
    public void clearForm() {
        popBackToFlow(NavigationTarget.EMT);
        NavResults.setResultAndUpdate(
                this, true, "emtRefreshTransactions", true);
        NavResults.setResultAndUpdate(
                this,
                MoveMoneyFlow.INTERAC_MANAGE.ordinal(),
                "emtChangePage",
                true);
    }

    @Override
    public void setMemo(String memo) {
        getBinding().pendingReferenceNumberText.setText(memo);
    }

    @Override
    public void setDescription(String description) {
        // The description is shown in the accountBalance view.
        getBinding().accountBalance.setText(description);

    }

    @Override
    public void setAmount(String value) {
        // The amount goes to the left side of the row, under the header set in setupHeaders. The
        // date goes to the right side.
        getBinding().creditDetailsRow.setLeftText(value);

    }

    @Override
    public void setDate(String date) {
        getBinding().creditDetailsRow.setRightText(date);
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewCancelPendingConfirmationBinding> getBindingInflater() {
        return ViewCancelPendingConfirmationBinding::inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupCloseListener();
        // With no arguments, only the close listener is set. No text is bound, return home gets no
        // listener, and presenter.confirm is never called.
        if (getArguments() != null) {
            String memo = EmtDirectionsFactory.INSTANCE.toCardArgs(getArguments()).getReferenceNumber();
            String description = EmtDirectionsFactory.INSTANCE.toCardArgs(getArguments()).getBalance();
            String amount = EmtDirectionsFactory.INSTANCE.toCardArgs(getArguments()).getAmount();
            String autopayDate = EmtDirectionsFactory.INSTANCE.toCardArgs(getArguments()).getProcessingDate();
            // Clearing focus, making the title focusable in touch mode and then requesting focus
            // leaves the title holding focus when the screen opens.
            getBinding().pendingTitle.clearFocus();
            getBinding().pendingTitle.setFocusableInTouchMode(true);
            getBinding().pendingTitle.requestFocus();
            setupHeaders();
            bindMessage();
            getBinding().pendingReturnHome.setOnClickListener(new DebouncedClickListener(this::onConfirmClicked));
            // The argument order is memo, amount, description, date, which differs from the order
            // in which the values were read above.
            presenter.confirm(memo, amount, description,autopayDate);
        }
    }
}
