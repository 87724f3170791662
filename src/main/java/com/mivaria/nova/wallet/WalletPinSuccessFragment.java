/*
 * Shows the screen reached from WalletPinFragment after activation, with a card summary built from
 * the WalletFragmentMetaData in FlowRegistry. When the view is created, it asks
 * WalletWarningPresenter for a warning for the current provider. The presenter fills in the title,
 * button label and optional warning through the WalletWarningView callbacks. The done button asks
 * the presenter to log the provider. closeWarning sends the host activity back to the PIN prompt
 * with the stored activation status and the activation code from the fragment arguments. Each
 * provider lookup falls back to google when the host is not a WalletActivity.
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

import app.ui.binding.WalletPinSuccessBinding;
import app.contacts.DebouncedClickListener;
import app.navigation3.FlowRegistry;
import app.fonts.AppFonts;
import kotlin.jvm.functions.Function3;
import app.ui2.BaseMvpFragment;
import app.text.SpannableBuilder;
import app.contacts.support.TextBuilderExtensionsKt;
import app.wallet.WalletPinSuccessArgs;
import app.wallet.WalletPinView;

import com.bumptech.glide.Glide;
import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData;
import com.mivaria.nova.wallet.network.WalletApi;

public class WalletPinSuccessFragment extends BaseMvpFragment<WalletWarningPresenter,
                                                            WalletPinSuccessBinding> implements WalletWarningView {
    private WalletPinView navigator;

    @Override
    protected Class<WalletWarningPresenter> getPresenterClass() {
        return WalletWarningPresenter.class;
    }

    @Override
    @NonNull
    public Function3<LayoutInflater, ViewGroup, Boolean, WalletPinSuccessBinding> getBindingInflater() {
        return WalletPinSuccessBinding::inflate;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The summary is filled in before the presenter is asked for the warning.
        populateSummary();
        WalletApi.WalletProvider walletProvider = getActivity() instanceof WalletActivity
                ? ((WalletActivity) getActivity()).getWalletProvider()
                : WalletApi.WalletProvider.google;
        getPresenter().showProviderWarning(walletProvider);
        getBinding().pinSuccessContinue.setOnClickListener(new DebouncedClickListener(this::onDoneClick));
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
    public void setTitle(@StringRes int messageId) {
        getBinding().pinSuccessTitle.setText(messageId);
    }

    @Override
    public void setButtonText(@StringRes int messageId) {
        getBinding().pinSuccessContinue.setText(getString(messageId));
    }

    @Override
    public void showWarningMessage(@StringRes int beforeMessage, @StringRes int afterMessage) {
        // The before message forms the base text, and the text of afterMessage is passed to
        // emboldenSubstring. The result becomes the warning text.
        getBinding().warningMessage.setText(TextBuilderExtensionsKt.emboldenSubstring(
                new SpannableBuilder(getContext()).appendString(beforeMessage),
                getContext(), getString(afterMessage)));
        // The warning message and its info icon are always shown or hidden together.
        getBinding().warningMessage.setVisibility(View.VISIBLE);
        getBinding().warningInfoIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWarningMessage() {
        getBinding().warningMessage.setVisibility(View.GONE);
        getBinding().warningInfoIcon.setVisibility(View.GONE);
    }

    @Override
    public void closeWarning() {
        WalletFragmentMetaData metaData = FlowRegistry.instance.get(WalletFragmentMetaData.class);
        // Read from the arguments through WalletPinSuccessArgs even when no metadata is stored.
        String activationCode = WalletPinSuccessArgs.fromBundle(getArguments()).getActivationCode();
        // Without stored metadata there is no status to pass, so no prompt is shown.
        if (metaData != null) {
            WalletApi.WalletProvider walletProvider = getActivity() instanceof WalletActivity
                    ? ((WalletActivity) getActivity()).getWalletProvider()
                    : WalletApi.WalletProvider.google;
            // Passes the status stored by WalletPinFragment.showWalletStatus together with the
            // code, so the prompt matches the activation outcome.
            navigator.showPinPrompt(metaData.getActivationStatus(), activationCode, walletProvider);
        }
    }

    /**
     * Unlike the other wallet screens, missing metadata leaves the summary text and image as laid
     * out instead of hiding them.
     */
    private void populateSummary() {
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
            getBinding().pinSuccessCardInfo.setText(spannableBuilder);
            Glide.with(getContext())
                    .load(metaData.getImageUrl())
                    .into(getBinding().cardImage);
        }
    }

    private void onDoneClick(View view) {
        finishFlow();
    }

    /**
     * Resolves the provider, with the google fallback, and passes it to the presenter for logging;
     * this method does nothing else.
     */
    private void finishFlow() {
        WalletApi.WalletProvider walletProvider = getActivity() instanceof WalletActivity
                ? ((WalletActivity) getActivity()).getWalletProvider()
                : WalletApi.WalletProvider.google;
        getPresenter().logSelectedProvider(walletProvider);
    }
}
