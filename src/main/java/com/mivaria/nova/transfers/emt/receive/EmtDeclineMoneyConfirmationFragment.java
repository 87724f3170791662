/*
 * Shows the screen that follows a declined incoming transfer. Its title, sender label and name
 * come from the navigation arguments, which EmtDirectionsFactory decodes again through
 * toDepositArgs at each use. onViewCreated styles the heading, sets up the title bar and return
 * button, and passes the sender name and parsed amount to presenter.showRecipient. The close
 * button, the back arrow and the system back press all end in exitToHome, so none of them returns
 * to the decline form.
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

import app.ui2.BaseFragment;

import com.mivaria.banking.R;

import app.ui.binding.EmtDeclineConfirmationBinding;
import app.di.pricing.EmtDirectionsFactory;
import app.di4.BackPressHandler;
import app.contacts.DebouncedClickListener;
import app.navigator.destination.NavigationTarget;
import app.text.SpannableBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public class EmtDeclineMoneyConfirmationFragment extends BaseFragment<EmtReceivePresenter,
        EmtDeclineConfirmationBinding> implements EmtReceiveView, BackPressHandler {

    private void setupTitleBar() {
        getBinding().emtReceiveTitleBar.setTitleBarText(EmtDirectionsFactory.INSTANCE.toDepositArgs(getArguments()).getTitleBar());
        getBinding().emtReceiveTitleBar.setLeftIconBackListener(this::onNavigateBack);
        getBinding().emtReceiveTitleBar.initialize();
    }

    private void onCloseClicked(View view) {
        exitToHome();
    }

    /**
     * Sends the user home instead of to the previous screen, and returns true to mark the press as
     * handled.
     */
    @Override
    public boolean onBackPressed() {
        exitToHome();
        return true;
    }

    /**
     * Returns Unit.INSTANCE so that the method reference fits the Kotlin function type that
     * setLeftIconBackListener takes.
     */
    private Unit onNavigateBack() {
        exitToHome();
        return Unit.INSTANCE;
    }

    /**
     * Shared end point of the close button, the back arrow and the back press: the presenter
     * tracks the screen first, then navigation goes to the home root.
     */
    private void exitToHome() {
        presenter.trackScreen();
        navigate(NavigationTarget.ROOT_HOME);
    }

    private void setMessageText() {
        String companyName = getString(R.string.emt_interac_company_name);
        String message = getString(R.string.emt_decline_money_confirmation_title);
        SpannableStringBuilder txt = new SpannableBuilder(getContext())
                .appendText(message);
        // Italicise the company name inside the title
        if (message.contains(companyName)) {
            // indexOf finds only the first occurrence, so a later copy of the name stays upright.
            // If the name starts at index 10 and has 7 characters, the span covers 10 to 17. The
            // contains check keeps indexOf from returning -1, which would make an invalid span.
            txt.setSpan(new StyleSpan(Typeface.ITALIC), message.indexOf(companyName),
                    message.indexOf(companyName) + companyName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        getBinding().emtDeclineConfirmationTitle.setText(txt);
    }

    @Override
    protected Class<EmtReceivePresenter> getPresenterClass() {
        return EmtReceivePresenter.class;
    }

    @Override
    public void setAmount(String amount) {
        getBinding().emtDeclineConfirmationAmount.setText(amount);
    }

    @Override
    public void setName(String subtitle) {
        getBinding().emtDeclineConfirmationFromName.setText(EmtDirectionsFactory.INSTANCE.toDepositArgs(getArguments()).getName());
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EmtDeclineConfirmationBinding> getBindingInflater() {
        return EmtDeclineConfirmationBinding::inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMessageText();

        // This check comes after setMessageText, which reads only string resources; every later
        // step decodes the arguments.
        if (getArguments() == null) {
            throw new IllegalArgumentException("Missing bundle");
        }

        setupTitleBar();
        getBinding().emtDepositConfirmationReturnToHome.setOnClickListener(new DebouncedClickListener(this::onCloseClicked));

        getBinding().emtDeclineConfirmationFromTitle.setText(EmtDirectionsFactory.INSTANCE.toDepositArgs(getArguments()).getConfirmationTitle());
        Double amount = StringsKt.toDoubleOrNull(EmtDirectionsFactory.INSTANCE.toDepositArgs(getArguments()).getAmount());
        if (amount != null) {
            presenter.showRecipient(EmtDirectionsFactory.INSTANCE.toDepositArgs(getArguments()).getName(), amount);
        }
    }
}
