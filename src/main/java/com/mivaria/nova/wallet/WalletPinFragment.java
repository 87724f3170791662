/*
 * Collects the card PIN in the wallet flow and passes it, with the stored card token, to
 * WalletPresenter for provisioning. The presenter is told the selected provider when the view is
 * created, and it answers through the WalletView callbacks. Loading states go to the host activity
 * and errors open dialogs. A finished activation stores fresh WalletFragmentMetaData in
 * FlowRegistry before moving to the success or hold screen, which read that entry back. The PIN
 * field's focus handler and the submit button share the inline error state: submitPin sets it for
 * a short PIN and clears it otherwise.
 */
package com.mivaria.nova.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.WalletPinBinding;
import app.contacts.DebouncedClickListener;
import app.navigator.destination.PriviTorPinRoute;
import app.dialog.InfoDialogFragment;
import app.navigation3.FlowRegistry;
import app.fonts.AppFonts;
import kotlin.jvm.functions.Function3;
import app.ui2.BaseMvpFragment;
import app.text.SpannableBuilder;
import app.wallet.WalletPinView;
import app.wallet.WalletPresenter;
import app.wallet.WalletView;

import com.bumptech.glide.Glide;
import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResult;
import com.mivaria.nova.sharedmodels.models.wallet.ProvisionedToken;
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData;
import com.mivaria.nova.wallet.network.WalletApi;

import modalerror.ErrorEntry;

public class WalletPinFragment extends BaseMvpFragment<WalletPresenter, WalletPinBinding> implements WalletView {

    private WalletPinView navigator;

    @Override
    protected Class<WalletPresenter> getPresenterClass() {
        return WalletPresenter.class;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            navigator = (WalletPinView) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement WalletNavigator");
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focusing the PIN field clears a shown error, so normal colors return while the user
        // retypes.
        getBinding().pinView.setPinOnFocusChangedCallback(this::onPinFocused);
        getPresenter().onWalletSelected(getWalletProvider());
        getBinding().cardPinContinue.setOnClickListener(new DebouncedClickListener(this::onSubmitClick));
    }

    @Override
    public void showToast(int messageId) {
        // Shows the message inside the subtitle text, not as a toast.
        getBinding().cardSubtitle.setText(getString(R.string.wallet_pin_subtitle, getString(messageId)));
    }

    @Override
    public void hideLoading() {
        navigator.hideLoading();
    }

    @Override
    public void showWalletStatus(final String nextRoute,
                                 final ActivationResult.ActivationStatus status,
                                 final String last4,
                                 final String cardDescription,
                                 final String cardImage) {
        // Only the last four digits are known here, so the token carries just the suffix that the
        // summary screens display.
        ProvisionedToken token = ProvisionedToken.ProvisionedTokenBuilder.create()
                .setPrimaryAccountNumberSuffix(last4).build();
        // Only the description, image, token and status are set, and the entry replaces any stored
        // metadata. Later screens read it to build their summary and to pass the status to the PIN
        // prompt.
        WalletFragmentMetaData metaData = new WalletFragmentMetaData(null, cardDescription, cardImage, token, null,
                status);
        FlowRegistry.instance.put(WalletFragmentMetaData.class, metaData);
        // nextRoute is turned into navigation directions for the success screen.
        navigateWithDirections(PriviTorPinRoute.PIN_SUCCESS, WalletNavDirections.Companion.directionsFor(nextRoute));
    }

    @Override
    public void showLockedWallet(final WalletFragmentMetaData metaData) {
        // The presenter supplies the metadata complete, and it is stored before navigating so the
        // hold screen can read it.
        FlowRegistry.instance.put(WalletFragmentMetaData.class, metaData);
        navigate(PriviTorPinRoute.PIN_HOLD);
    }

    /**
     * Restores the normal title and underline colors, undoing showPinError.
     */
    public void hidePinError() {
        getBinding().pinErrorEmpty.setVisibility(View.GONE);
        getBinding().cardPinTitle.setTextColor(
                ContextCompat.getColor(getBinding().cardPinTitle.getContext(), R.color.HighEmphasis));
        getBinding().pinView.setDigitUnderlineColor(R.color.UiEmphasis);
    }

    private void showPinError() {
        getBinding().pinErrorEmpty.setVisibility(View.VISIBLE);
        getBinding().cardPinTitle.setTextColor(
                ContextCompat.getColor(getBinding().cardPinTitle.getContext(), R.color.ErrorMessaging));
        getBinding().pinView.setDigitUnderlineColor(R.color.ErrorMessaging);
    }

    @Override
    public void showError(final ErrorEntry errorEntry) {
        // Generic error dialog with a title. showErrorMessage below uses the incorrect-PIN text
        // without a title.
        DialogFragment infoDialog = new InfoDialogFragment.Builder()
                .title(getString(R.string.error_dialog_title))
                .message(getString(R.string.error_dialog_generic))
                .positiveButton(getString(R.string.ok_all_uppercase))
                .errorEntry(errorEntry).build();
        // Shown on the child fragment manager, tagged with the dialog's class name.
        infoDialog.show(getChildFragmentManager(), infoDialog.getClass().getCanonicalName());
    }

    @Override
    public void showErrorMessage(final ErrorEntry errorEntry) {
        DialogFragment infoDialog = new InfoDialogFragment.Builder()
                .message(getString(R.string.wallet_incorrect_pin))
                .positiveButton(getString(R.string.ok_all_uppercase))
                .errorEntry(errorEntry).build();
        infoDialog.show(getChildFragmentManager(), infoDialog.getClass().getCanonicalName());
    }

    private boolean isPinComplete() {
        // Complete means exactly the maximum length. With a maximum of 4, an input of 3 digits is
        // incomplete and shows the error.
        return getBinding().pinView.getInput().length() == getBinding().pinView.getMaxPinLength();
    }

    private boolean isPinErrorVisible() {
        return getBinding().pinErrorEmpty.getVisibility() == View.VISIBLE;
    }

    private void onPinFocused() {
        if (isPinErrorVisible()) {
            hidePinError();
        }
    }

    private void onSubmitClick(View view) {
        submitPin();
    }

    @Override
    public void showLoading() {
        navigator.showLoading();
    }

    @Override
    public void showRefreshed() {
        // Builds the same two-line summary as the other wallet screens. Without metadata, the card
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
    @NonNull
    public Function3<LayoutInflater,
            ViewGroup,
            Boolean,
            WalletPinBinding> getBindingInflater() {
        return WalletPinBinding::inflate;
    }

    /**
     * A complete PIN clears any error and is sent with the stored token, while an incomplete one
     * only shows the inline error. If no metadata is stored, a complete PIN is not submitted.
     */
    private void submitPin() {
        if (isPinComplete()) {
            if (isPinErrorVisible()) {
                hidePinError();
            }
            WalletFragmentMetaData metaData = FlowRegistry.instance.get(WalletFragmentMetaData.class);
            if (metaData != null) {
                ProvisionedToken token = metaData.getToken();
                WalletApi.WalletProvider walletProvider = getWalletProvider();
                getPresenter().provisionWallet(getBinding().pinView.getInput(), token, walletProvider);
            }
        } else {
            showPinError();
        }
    }

    @NonNull
    private WalletApi.WalletProvider getWalletProvider() {
        return getActivity() instanceof WalletActivity
                ? ((WalletActivity) getActivity()).getWalletProvider()
                : WalletApi.WalletProvider.google;
    }
}
