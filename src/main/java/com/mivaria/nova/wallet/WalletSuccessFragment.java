/*
 * Shows the card chosen for wallet provisioning, with its status, image and description, and a
 * continue button that asks the presenter to add the card to the provider's wallet. Card data
 * comes from the WalletFragmentMetaData held in FlowRegistry, which is read both when the view is
 * created and on click. The host activity must implement WalletPinView; it is cast in onAttach and
 * later receives the PIN prompt and loading calls. The provider comes from the host when the host
 * is a WalletActivity and falls back to Google otherwise.
 */
package com.mivaria.nova.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.WalletSuccessBinding;
import app.contacts.DebouncedClickListener;

import com.bumptech.glide.Glide;
import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResult;
import com.mivaria.nova.sharedmodels.models.wallet.PaymentToken;
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData;
import com.mivaria.nova.wallet.network.WalletApi;

import app.dialog.InfoDialogFragment;

import app.fonts.AppFonts;

import kotlin.jvm.functions.Function3;

import app.ui2.BaseMvpFragment;

import app.navigation3.FlowRegistry;

import app.text.SpannableBuilder;

import app.wallet.WalletCardPresenter;
import app.wallet.WalletCardView;
import app.wallet.WalletPinView;

public class WalletSuccessFragment extends BaseMvpFragment<WalletCardPresenter, WalletSuccessBinding> implements WalletCardView {

    /**
     * The host activity, cast in onAttach; it is null until the fragment is attached.
     */
    private WalletPinView navigator;

    @NonNull
    private WalletApi.WalletProvider getProvider() {
        // Any other host, including a null activity while detached, yields google, so button texts
        // and add requests default to Google.
        return getActivity() instanceof WalletActivity ? ((WalletActivity) getActivity()).getWalletProvider() : WalletApi.WalletProvider.google;
    }

    private void onReturnClick(View v) {
        returnResult();
    }

    private void returnResult() {
        // Read again at click time rather than cached; when no metadata is registered, the click
        // does nothing.
        WalletFragmentMetaData walletFragmentMetaData = FlowRegistry.instance.get(WalletFragmentMetaData.class);
        WalletApi.WalletProvider walletProvider = getProvider();
        if (walletFragmentMetaData != null) {
            presenter.addCardToWallet(walletFragmentMetaData.getToken(), walletProvider);
        }
    }

    @Override
    public void navigateToCardList() {
        // Shows a generic error dialog with a single OK button; the dialog's canonical class name
        // serves as the fragment tag.
        DialogFragment dialogFragment = new InfoDialogFragment.Builder()
                .setTitle(getString(R.string.error_dialog_title))
                .setType(1)
                .setMessage(getString(R.string.error_dialog_generic))
                .setPositiveButton(getString(R.string.ok_all_uppercase))
                .build();
        dialogFragment.show(getParentFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    @Override
    public void navigateToCardDetails(PaymentToken token, ActivationResult.ActivationStatus transitionStatus, String pno) {
        // Both token and status must be present or no prompt is shown; the token itself is not
        // passed on, only the status, pno and provider.
        if (token != null && transitionStatus != null) {
            WalletApi.WalletProvider walletProvider = getProvider();
            navigator.showPinPrompt(transitionStatus, pno, walletProvider);
        }
    }

    @Override
    public void navigateToActiveCard() {
        // The active and pending badges are toggled as a pair, so after either call exactly one of
        // them is visible.
        getBinding().walletCardStatusActive.setVisibility(View.VISIBLE);
        getBinding().walletCardStatusPending.setVisibility(View.GONE);
    }

    @Override
    public void showError(String cardDescription, String primaryAccountNumber) {
        // create card desc text
        SpannableBuilder spannableBuilder = new SpannableBuilder(getContext());

        // Builds two lines: first the description in the regular font with the high-emphasis
        // colour, then the wallet_suffix string filled with the account-number suffix in the
        // default font with the medium-emphasis colour.
        spannableBuilder.appendTextWithSpans(
                cardDescription,
                spannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                spannableBuilder.createColorSpan(R.color.HighEmphasis));

        spannableBuilder.appendString(R.string.newline);

        spannableBuilder.appendTextWithSpans(
                getString(R.string.wallet_suffix, primaryAccountNumber),
                spannableBuilder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                spannableBuilder.createColorSpan(R.color.MediumEmphasis));

        getBinding().cardInfo.setText(spannableBuilder);
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, WalletSuccessBinding> getBindingInflater() {
        return WalletSuccessBinding::inflate;
    }

    @Override
    public void showMessage(String imageUrl) {
        Glide.with(getContext())
                .load(imageUrl)
                .into(getBinding().cardImage);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here at attach time rather than on
        // the first navigator call; the rethrown exception names the activity.
        try {
            navigator = (WalletPinView) getActivity();
        } catch (ClassCastException ex) {
            throw new ClassCastException(getActivity().toString() + " must implement WalletNavigator");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WalletFragmentMetaData walletFragmentMetaData = FlowRegistry.instance.get(WalletFragmentMetaData.class);
        if (walletFragmentMetaData != null) {
            // getToken() is dereferenced without a check, so any registered metadata must carry a
            // token.
            presenter.showCardStatus(
                    walletFragmentMetaData.getPossibleTransitionStatus(),
                    walletFragmentMetaData.getCardDescription(),
                    walletFragmentMetaData.getToken().getPrimaryAccountNumberSuffix(),
                    walletFragmentMetaData.getImageUrl());
        }

        WalletApi.WalletProvider walletProvider = getProvider();
        getBinding().cardContinue.setOnClickListener(new DebouncedClickListener(this::onReturnClick));
        // Button and subtitle texts follow the provider; anything other than samsung gets the
        // Google strings.
        if (WalletApi.WalletProvider.samsung.equals(walletProvider)) {
            getBinding().cardContinue.setText(getString(R.string.wallet_return_samsung_button));
            getBinding().cardSubtitle.setText(getString(R.string.wallet_continue_to_samsung_wallet_text));
        } else {
            getBinding().cardContinue.setText(getString(R.string.wallet_return_google_button));
            getBinding().cardSubtitle.setText(getString(R.string.wallet_continue_to_google_wallet_text));
        }
    }

    @Override
    public void navigateToOverview() {
        navigator.hideLoading();
    }

    @Override
    protected Class<WalletCardPresenter> getPresenterClass() {
        return WalletCardPresenter.class;
    }

    @Override
    public void hideLoading() {
        navigator.showLoading();
    }

    @Override
    public void navigatePendingCard() {
        getBinding().walletCardStatusPending.setVisibility(View.VISIBLE);
        getBinding().walletCardStatusActive.setVisibility(View.GONE);
    }
}
