/*
 * Shows a lockout screen with three tappable phone contacts and a button back to sign-in. On view
 * creation it reports the error code from the navigation arguments, then builds the contact lines
 * from error entry "AUT008": its message fills the call message text and its actions supply up to
 * three numbers, each taken from a string resource when missing. Each line reads a call label, the
 * number in emphasis color and regular font, a newline and a region label. A tap logs an event
 * through the presenter and dials that number; the presenter is attached in onResume and detached
 * in onPause.
 */
package com.mivaria.nova.common.ui.lockout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.banking.R;

import app.text.SpannableBuilder;

import app.ui2.BaseView;

import app.error.GeneralLockoutFragmentArgs;
import app.error.ErrorScreenViewModel;

import modalerror.ErrorEntry;
import modalerror.ErrorAction;

import kotlin.jvm.functions.Function3;

import app.ui.binding.GeneralLockoutBinding;

import app.auth4.BaseAuthenticatorFragment;

import app.fonts.AppFonts;

import app.ui.util.ContextUtilsKt;

import accessibility.DescriptionClickDelegate;

import java.util.ArrayList;
import java.util.List;

public class GeneralLockoutFragment extends BaseAuthenticatorFragment<
        ErrorScreenViewModel,
        GeneralLockoutBinding
        > implements BaseView {

    /**
     * Starts empty so every number falls back to its string resource when the error entry is
     * absent.
     */
    private List<ErrorAction> contacts = new ArrayList<>();

    private void bindContactText() {
        ErrorEntry errorEntry = this.presenter.getErrorDictionaryMapper().getErrorEntry("AUT008");
        if (errorEntry != null) {
            getBinding().callMessageText.setText(errorEntry.getMessage());
            contacts = errorEntry.getActions();
        }
        String canadaUsa;
        // Positions are fixed: action 0 is the Canada and USA number, 1 outside Canada, 2 TTY;
        // with only two actions, the TTY line uses its resource string.
        if (!contacts.isEmpty() && contacts.get(0) != null) {
            canadaUsa = contacts.get(0).getUri();
        } else {
            canadaUsa = getString(R.string.mfa_fail_contact_canada_usa);
        }
        SpannableBuilder sb = new SpannableBuilder(getContext());
        sb.appendString(R.string.mfa_fail_call).appendText(getString(R.string.unicode_space))
                .appendTextWithSpans(canadaUsa,
                        sb.createColorSpan(R.color.UiEmphasis),
                        sb.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText("\n")
                .appendString(R.string.mfa_fail_canada_usa);
        getBinding().callCanadaUsaText.setText(sb);
        // Emptied so the next contact line is built from scratch in the same builder.
        sb.delete(0, sb.length());

        String outsideCanada;
        if (contacts.size() > 1 && contacts.get(1) != null) {
            outsideCanada = contacts.get(1).getUri();
        } else {
            outsideCanada = getString(R.string.mfa_fail_contact_outside_canada);
        }
        sb.appendString(R.string.mfa_fail_call).appendText(getString(R.string.unicode_space))
                .appendTextWithSpans(outsideCanada,
                        sb.createColorSpan(R.color.UiEmphasis),
                        sb.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText("\n")
                .appendString(R.string.mfa_fail_outside_canada);
        getBinding().callOutsideCanadaText.setText(sb);
        sb.delete(0, sb.length());

        String tty;
        if (contacts.size() > 2 && contacts.get(2) != null) {
            tty = contacts.get(2).getUri();
        } else {
            tty = getString(R.string.mfa_fail_contact_tty);
        }
        sb.appendString(R.string.mfa_fail_call).appendText(getString(R.string.unicode_space))
                .appendTextWithSpans(tty,
                        sb.createColorSpan(R.color.UiEmphasis),
                        sb.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText("\n")
                .appendString(R.string.mfa_fail_tty);
        getBinding().callTtyText.setText(sb);

        // Each listener captures the number resolved above, so a tap dials exactly the number
        // shown in that line.
        getBinding().callCanadaUsaText.setOnClickListener(v -> onCanadaUsaClick(canadaUsa, v));
        getBinding().callOutsideCanadaText.setOnClickListener(v -> onOutsideCanadaClick(outsideCanada, v));
        getBinding().callTtyText.setOnClickListener(v -> onTtyClick(tty, v));

        // Accessibility
        getBinding().callCanadaUsaText.setAccessibilityDelegate(new DescriptionClickDelegate(canadaUsa));
        getBinding().callOutsideCanadaText.setAccessibilityDelegate(new DescriptionClickDelegate(outsideCanada));
        getBinding().callTtyText.setAccessibilityDelegate(new DescriptionClickDelegate(tty));

        getBinding().ctaButton.setOnClickListener(this::onHelpClick);
    }

    public void callNumber(String contactNumber) {
        // Hands the number to the shared dial helper with this fragment's context.
        ContextUtilsKt.dial(getContext(), contactNumber);
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, GeneralLockoutBinding>
    getBindingInflater() {

        return GeneralLockoutBinding::inflate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching on pause and reattaching on resume limits presenter updates to while the
        // screen is in the foreground.
        this.presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.attachView(this);
        this.presenter.resume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String errorCode = GeneralLockoutFragmentArgs.fromBundle(getArguments()).getErrorCode();
        // An empty or missing code is reported as null rather than as an empty string.
        if (!TextUtils.isEmpty(errorCode)) {
            this.presenter.trackGenericError(errorCode);
        } else {
            this.presenter.trackGenericError(null);
        }
        // Runs on every view creation, so the contact lines and their listeners are rebuilt
        // whenever the view is recreated.
        bindContactText();
    }

    @Nullable
    @Override
    protected Class<ErrorScreenViewModel> getPresenterClass() {
        return ErrorScreenViewModel.class;
    }

    private void onCanadaUsaClick(String contactNumber, View view) {
        this.presenter.trackCallUsCanadaUsa();
        callNumber(contactNumber);
    }

    private void onOutsideCanadaClick(String contactNumber, View view) {
        this.presenter.trackCallUsCollectCall();
        callNumber(contactNumber);
    }

    private void onTtyClick(String contactNumber, View view) {
        this.presenter.trackCallUsTty();
        callNumber(contactNumber);
    }

    private void onHelpClick(View view) {
        // Returns to sign-in first and only then logs the return event.
        getAuthenticator().returnToSignIn();
        this.presenter.trackGenericErrorReturnToSignIn();
    }

    @Override
    public String getScreenTitle() {
        // A fixed title used for the screen, not drawn from resources.
        return "contact centre call us";
    }
}
