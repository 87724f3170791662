/*
 * Shows the hold screen that WalletPinFragment navigates to after storing the metadata for a
 * locked wallet. When the view is created, it wires the continue button and asks
 * WalletReturnPresenter to set up the return screen for the current provider. Through the
 * WalletReturnView callbacks, the presenter sets the button label, shows the card summary from
 * FlowRegistry, or reports a failed activation. The continue button reports a return click to the
 * presenter. A failed activation sends the host activity, which must implement WalletPinView, back
 * to the PIN prompt.
 */
package com.mivaria.nova.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.WalletPinHoldBinding;
import app.contacts.DebouncedClickListener;
import app.navigation3.FlowRegistry;
import app.fonts.AppFonts;
import kotlin.jvm.functions.Function3;
import app.ui2.BaseMvpFragment;
import app.text.SpannableBuilder;
import app.wallet.WalletPinView;
import app.wallet.WalletReturnPresenter;
import app.wallet.WalletReturnView;

import com.bumptech.glide.Glide;
import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResult;
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData;
import com.mivaria.nova.wallet.network.WalletApi;

public class WalletPinHoldFragment extends BaseMvpFragment<WalletReturnPresenter,
        WalletPinHoldBinding> implements WalletReturnView {

    private WalletPinView navigator;

    @Override
    protected Class<WalletReturnPresenter> getPresenterClass() {
        return WalletReturnPresenter.class;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().pinContinueButton.setOnClickListener(new DebouncedClickListener(this::onConfirmClick));
        getPresenter().showReturnScreen(getWalletProvider());
    }

    @Override
    public void setReturnButtonText(int messageId) {
        getBinding().pinContinueButton.setText(messageId);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement WalletPinView. Otherwise the cast fails and a
            // ClassCastException naming the activity is thrown.
            navigator = (WalletPinView) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement WalletNavigator");
        }
    }

    @Override
    public void showCardSummary() {
        // Reads the metadata stored by showLockedWallet in WalletPinFragment. Without it, the card
        // text and image are hidden.
        WalletFragmentMetaData metaData = FlowRegistry.instance.get(WalletFragmentMetaData.class);
        if (metaData != null) {
            SpannableBuilder spannableBuilder = new SpannableBuilder(getContext());
            spannableBuilder.appendTextWithSpans(metaData.getCardDescription(),
                    spannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                    spannableBuilder.createColorSpan(R.color.HighEmphasis));
            spannableBuilder.appendString(R.string.newline);
            spannableBuilder.appendTextWithSpans(getString(R.string.wallet_suffix,
                            metaData.getToken().getPrimaryAccountNumberSuffix()),
                    spannableBuilder.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                    spannableBuilder.createColorSpan(R.color.MediumEmphasis));
            getBinding().cardInfo.setText(spannableBuilder);
            Glide.with(getContext())
                    .load(metaData.getImageUrl())
                    .into(getBinding().cardImage);
        } else {
            getBinding().cardInfo.setVisibility(View.GONE);
            getBinding().cardImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showActivationFailed() {
        // No activation code is available on this screen, so null is passed together with
        // ACTIVATING_FAILED.
        navigator.showPinPrompt(ActivationResult.ActivationStatus.ACTIVATING_FAILED, null, getWalletProvider());
    }

    @Override
    @NonNull
    public Function3<LayoutInflater,
            ViewGroup,
            Boolean,
            WalletPinHoldBinding> getBindingInflater() {
        return WalletPinHoldBinding::inflate;
    }

    private void onConfirmClick(View view) {
        // The presenter decides what a return click does for the current provider.
        getPresenter().onReturnClicked(getWalletProvider());
    }

    @NonNull
    private WalletApi.WalletProvider getWalletProvider() {
        // Falls back to the google provider when the host is not a WalletActivity, so the result
        // is never null.
        return getActivity() instanceof WalletActivity
                ? ((WalletActivity) getActivity()).getWalletProvider()
                : WalletApi.WalletProvider.google;
    }
}
