/*
 * Shows the failure screen of the wallet flow and implements the WalletResultView callbacks for
 * WalletResultPresenter. When the view is created, it tells the presenter the card was added for
 * the current wallet provider. Card details come from the WalletFragmentMetaData that earlier
 * screens store in FlowRegistry. The return button reports the failed add to the presenter, and
 * the call button dials a support number chosen by card network. finishView hands control to the
 * host activity, which must implement WalletPinView, to show the PIN prompt as a failed
 * activation.
 */
package com.mivaria.nova.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.ui.binding.WalletDeclineBinding;
import app.contacts.DebouncedClickListener;
import app.navigation3.FlowRegistry;
import app.fonts.AppFonts;
import kotlin.jvm.functions.Function3;
import app.ui2.BaseMvpFragment;
import app.text.SpannableBuilder;
import app.ui.util.ContextUtilsKt;
import app.wallet.WalletPinView;

import com.bumptech.glide.Glide;
import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResult;
import com.mivaria.nova.sharedmodels.models.wallet.PNO;
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData;
import com.mivaria.nova.wallet.network.WalletApi;

import app.log.Logger2;

public class WalletDeclineFragment extends BaseMvpFragment<WalletResultPresenter, WalletDeclineBinding>
        implements WalletResultView {
    /**
     * Host activity, set in onAttach; finishView depends on it.
     */
    private WalletPinView navigator;

    @Override
    protected Class<WalletResultPresenter> getPresenterClass() {
        return WalletResultPresenter.class;
    }

    @Override
    public void showSuccessScreen() {
        // Earlier screens store this metadata, as WalletPinFragment does. If it is missing, the
        // card image and text are hidden instead of shown.
        WalletFragmentMetaData metaData = FlowRegistry.instance.get(WalletFragmentMetaData.class);
        if (metaData != null) {
            SpannableBuilder spannableBuilder = new SpannableBuilder(getContext());
            // Builds two lines: the card description in the regular font with the high-emphasis
            // color, then the formatted account number suffix in the default font with the
            // medium-emphasis color.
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
            getBinding().cardImage.setVisibility(View.GONE);
            getBinding().cardInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(@StringRes int messageId) {
        // The message from the presenter becomes the label of the return button.
        getBinding().returnToContinue.setText(messageId);
    }

    @Override
    public void finishView() {
        // ACTIVATING_FAILED with a null activation code sends the host back to the PIN prompt as a
        // failed activation.
        navigator.showPinPrompt(ActivationResult.ActivationStatus.ACTIVATING_FAILED, null, getWalletProvider());
    }

    private void onReturnClick(View view) {
        returnToWallet();
    }

    private void returnToWallet() {
        Logger2.log("return to google/samsung pay");
        // Reports the failed add for the current provider; what happens next is decided by the
        // presenter.
        getPresenter().onCardAddFailed(getWalletProvider());
    }

    private void onCallClick(View view) {
        callBank();
    }

    private void callBank() {
        Logger2.log("call scotiabank");
        WalletFragmentMetaData metaData = FlowRegistry.instance.get(WalletFragmentMetaData.class);
        // The Interac support number is used only when the metadata, its token and an Interac
        // network are all present. Every other case, including missing metadata, uses the general
        // number.
        final int resourceId = (metaData != null && metaData.getToken() != null
                && PNO.INTERAC.equals(metaData.getPno()))
                ? R.string.wallet_decline_call_interac : R.string.wallet_decline_call_amex_visa;
        ContextUtilsKt.dialResource(getContext(), resourceId);
    }

    @Override
    @NonNull
    public Function3<LayoutInflater, ViewGroup, Boolean, WalletDeclineBinding> getBindingInflater() {
        return WalletDeclineBinding::inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement WalletPinView. Otherwise the cast fails and a
        // ClassCastException naming the activity is thrown.
        try {
            navigator = (WalletPinView) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement WalletNavigator");
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is told about the add as soon as the view exists, before the buttons are
        // wired.
        getPresenter().onCardAdded(getWalletProvider());
        getBinding().returnToContinue.setOnClickListener(new DebouncedClickListener(this::onReturnClick));
        getBinding().callSupport.setOnClickListener(new DebouncedClickListener(this::onCallClick));
    }

    @NonNull
    private WalletApi.WalletProvider getWalletProvider() {
        return getActivity() instanceof WalletActivity
                ? ((WalletActivity) getActivity()).getWalletProvider()
                : WalletApi.WalletProvider.google;
    }
}
