/*
 * Shows the result of a completed deposit, using the Transaction stored in FlowRegistry rather
 * than fragment arguments. onViewCreated passes that transaction's fields to
 * presenter.loadConfirmation. It then wires the return button and title bar, registers this
 * fragment with setConfirmation, launches the app review prompt through presenter.deviceInfo, and
 * finally calls showBuddyTip. handleTorvidexResult builds the bottom-sheet text and posts it on
 * the event bus, with onTorviDexChoice as the callback for the user's choice. The return button,
 * the back arrow and the back press all pass through handleBackPress to exitToHome.
 */
package com.mivaria.nova.transfers.emt.receive;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import torvidex.TorvidexPrompt;
import app.ui2.BaseFragment;
import app.ui.feedback.IconMessage;

import com.mivaria.banking.R;

import app.ui.binding.EmtDepositConfirmationBinding;
import app.event.EventBus;
import app.event.EventType;
import app.event.TrackedEvent;
import app.contacts.support.StringExtensionsKt;
import app.fonts.AppFonts;
import app.di4.BackPressHandler;
import app.contacts.DebouncedClickListener;
import app.navigator.destination.NavigationTarget;
import app.navigation3.FlowRegistry;
import app.accounts4.AppReviewFlow;
import app.text.SpannableBuilder;
import app.model.Transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Confirmation after a deposit. Once loaded, it may offer torvidex set-up through a bottom
 * sheet.
 */
public class EmtDepositMoneyConfirmationFragment extends
        BaseFragment<EmtReceiveConfirmPresenter, EmtDepositConfirmationBinding> implements EmtReceiveConfirmView, BackPressHandler, TorvidexPrompt {

    /**
     * Returns Unit for the title bar's back listener, and goes through onBackPressed so the arrow
     * and the system back share one path.
     */
    private Unit handleBackArrow() {
        onBackPressed();
        return Unit.INSTANCE;
    }


    private void setTitleText() {
        String companyName = getString(R.string.emt_interac_company_name);
        String message = getString(R.string.emt_deposit_confirmation_title);
        SpannableStringBuilder txt = new SpannableBuilder(getContext())
                .appendText(message);
        // Italicise the company name inside the title
        if (message.contains(companyName)) {
            // Only the first occurrence is italicised. If the name begins at index 4 and has 7
            // characters, the span runs from 4 to 11. The contains check keeps indexOf from
            // returning -1.
            txt.setSpan(new StyleSpan(Typeface.ITALIC), message.indexOf(companyName),
                    message.indexOf(companyName) + companyName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        getBinding().emtDepositConfirmationTitle.setText(txt);
    }

    private void setupTitleBar() {
        getBinding().emtReceiveTitleBar.setTitleBarTextRes(R.string.emt_receive_title_bar);
        getBinding().emtReceiveTitleBar.initialize();
        getBinding().emtReceiveTitleBar.setLeftIconBackListener(this::handleBackArrow);
    }

    private void exitToHome() {
        // presenter.onConfirmed always runs before the navigation to the home root.
        presenter.onConfirmed();
        navigate(NavigationTarget.ROOT_HOME);
    }

    private void onCloseClicked(View view) {
        handleBackPress();
    }

    private Unit onTorviDexChoice(Integer it) {
        // 1 means the user chose to set up torvidex
        if (1 == it) {
            // The match ignores case. Any other customer type, including null, goes to the
            // business torvidex flow.
            if ("RETAIL".equalsIgnoreCase(presenter.onBack())) {
                navigate(NavigationTarget.KEPLER_RETAIL_AUTO_DEPOSIT);
            } else {
                navigate(NavigationTarget.KEPLER_BUSINESS_AUTO_DEPOSIT);
            }
        } else {
            // Any choice other than 1 reaches presenter.onCancel; the customer type for choice 1
            // comes from presenter.onBack().
            presenter.onCancel();
        }
        return Unit.INSTANCE;
    }

    @Override
    public boolean onBackPressed() {
        handleBackPress();
        return true;
    }

    /**
     * Always exits home and returns true, so the back press counts as handled.
     */
    public boolean handleBackPress() {
        exitToHome();
        return true;
    }

    public void loadInitialData() {
        // Called last in onViewCreated, after the presenter has been given this fragment through
        // setConfirmation.
        presenter.showBuddyTip();
    }

    @Override
    public void hideLoading() {
        // Hides the message, its title and the divider together, so no empty message block is left
        // on screen.
        getBinding().emtDepositConfirmationMessage.setVisibility(View.GONE);
        getBinding().emtDepositConfirmationMessageTitle.setVisibility(View.GONE);
        getBinding().emtDepositConfirmationBalanceDateDivider.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // These view methods each write the given string straight into one bound view, with no
        // formatting here.
        getBinding().emtDepositConfirmationFromName.setText(message);
    }

    @Override
    public void showFee(String fee) {
        getBinding().emtDepositConfirmationAmount.setText(fee);
    }

    @Override
    public void showRecipient(String name) {
        getBinding().emtDepositConfirmationReferenceNumber.setText(name);
    }

    @Override
    public void handleTorvidexResult(SpannableBuilder title, SpannableBuilder body) {
        SpannableBuilder content = new SpannableBuilder(getContext());
        // The title gets the app's regular font through a typeface span, followed by a newline and
        // then the body, which is appended unchanged.
        content.appendWithSpan(title, content.createTypefaceSpan(AppFonts.Companion.getRegularFont(requireContext())))
                .appendText("\n")
                .appendBuilder(body);

        // The bottom sheet is raised through the event bus, and the user's choice comes back to
        // onTorviDexChoice.
        EventBus.INSTANCE.post(new TrackedEvent(EventType.DISPLAY_BOTTOMSHEET, new IconMessage(content, R.drawable.icon_deposit_money, this::onTorviDexChoice)));
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EmtDepositConfirmationBinding> getBindingInflater() {
        return EmtDepositConfirmationBinding::inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The transaction must already be in FlowRegistry, because its fields are read with no
        // null check. A null note becomes an empty string through nullToEmptyString, and the other
        // fields are passed as they are.
        Transaction transaction = FlowRegistry.INSTANCE.get(Transaction.class);

        presenter.loadConfirmation(transaction.getReference(), transaction.getLabel(),
                transaction.getType(), transaction.getStatus(),
                transaction.getPayer().getValue(), transaction.getPayee().getValue(),
                transaction.getDate(), StringExtensionsKt.nullToEmptyString(transaction.getNote()));


        getBinding().emtDepositConfirmationReturnToHome.setOnClickListener(new DebouncedClickListener(this::onCloseClicked));

        setupTitleBar();
        setTitleText();
        presenter.setConfirmation(this);
        // Passes the activity, the EMT_RECEIVE review flow and the two prompt flags read from
        // presenter.resources, with false as the last argument.
        presenter.deviceInfo.launch(getActivity(), AppReviewFlow.EMT_RECEIVE, this.presenter.resources.isAppReviewPromptEmtEnabled(), this.presenter.resources.isGoogleAppReviewPromptEmtEnabled(), false);
        loadInitialData();

    }

    @Override
    protected Class<EmtReceiveConfirmPresenter> getPresenterClass() {
        return EmtReceiveConfirmPresenter.class;
    }

    @Override
    public void showAmount(final String amount) {
        getBinding().emtDepositConfirmationAccountBalance.setText(amount);
    }

    @Override
    public void showRecipientDetails(final String fromName, final String accNo) {
        getBinding().emtDepositConfirmationAccount.setAccountName(fromName, true);
        getBinding().emtDepositConfirmationAccount.setAccountNumber(accNo);
    }

    @Override
    public void setMessage(final String message) {
        getBinding().emtDepositConfirmationMessage.setText(message);
    }

    @Override
    public void showDate(String date) {
        getBinding().emtConfirmationDate.setText(date);
    }
}
