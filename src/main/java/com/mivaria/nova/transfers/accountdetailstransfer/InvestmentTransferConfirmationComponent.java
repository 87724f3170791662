/*
 * Displays the confirmation screen for a completed investment transfer and passes the user's two
 * follow-up choices back to its host. showConfirmation fetches an
 * InvestmentTransferConfirmationPresenter, attaches this view and hands it the TransferRequest.
 * The presenter then calls back into the InvestmentTransferConfirmationView methods to fill the
 * account rows, amount, dates, beneficiary and interest rows. Both summary containers start fully
 * transparent and appear only through revealSummary, which fades in the top container and then the
 * bottom one. A button click goes to the presenter, which records analytics and then calls
 * resetAmountViews or onReturnHome, and those run whichever NavigationCallback the host
 * registered.
 */
package com.mivaria.nova.transfers.accountdetailstransfer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.InvestmentTransferConfirmationBinding;
import app.fonts.AppFonts;
import app.text.SpannableBuilder;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.common.ui.GenericAccountNameComponent;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferRequest;

import java.util.Locale;

public class InvestmentTransferConfirmationComponent extends FrameLayout implements InvestmentTransferConfirmationView {

    /**
     * Set by the host through the two setters below; either may stay null, and then the matching
     * button path skips its callback.
     */
    private NavigationCallback makeAnotherTransferCallback;
    private NavigationCallback returnHomeCallback;

    /**
     * Created once in initViews from the constructor, so every other method can rely on the
     * inflated views existing.
     */
    private InvestmentTransferConfirmationBinding binding;

    /**
     * Stays null until showConfirmation assigns it.
     */
    private InvestmentTransferConfirmationPresenter presenter;

    public InvestmentTransferConfirmationComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout and hides the summary containers during construction, so the views exist
     * before any presenter call arrives.
     */
    public InvestmentTransferConfirmationComponent(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Fills one account row: the name and masked number on the account component, the option's
     * display name (or null when no option is given), then the balance text and the optional tip
     * through bindBalanceText. The source and destination rows share this code and differ only in
     * the views passed in.
     */
    private void bindAccountRow(GenericAccountNameComponent genericAccountNameComponent, TextView confirmationAccountBalance, String alias, String maskedAccountNumber, BuddyTip warning, @Nullable String balance, @Nullable AccountOption accountOption, @Nullable String detailsMessage) {
        genericAccountNameComponent.setAccountNameAndNumber(alias, maskedAccountNumber);
        String accountOptionName = accountOption == null ? null : accountOption.getDisplayName();
        genericAccountNameComponent.setInvestmentOptionName(accountOptionName);
        bindBalanceText(confirmationAccountBalance, balance, warning, detailsMessage);
    }

    private void initViews(Context context) {
        // Inflated with attachToParent set to true, so the layout becomes the child of this
        // FrameLayout.
        binding = InvestmentTransferConfirmationBinding.inflate(LayoutInflater.from(context), this, true);
        // Both containers start at alpha 0. revealSummary fades them in, and resetAmountViews
        // returns them to this state.
        binding.investmentTransferConfirmationTopContainer.setAlpha(0);
        binding.investmentTransferConfirmationBottomContainer.setAlpha(0);
    }

    /**
     * Second step of revealSummary, run as the end action of the top container's animation. The
     * bottom container starts fading only after the top one is fully opaque, which takes about 500
     * ms for the two 250 ms fades.
     */
    private void fadeInSummary() {
        binding.investmentTransferConfirmationBottomContainer.animate()
                .alpha(1)
                .setDuration(250);
    }

    /**
     * Click listener installed by showConfirmation. The presenter tracks analytics for the current
     * transfer type and then asks this view to run resetAmountViews.
     */
    private void onMakeAnotherClick(View v) {
        presenter.handleMakeAnotherTransfer();
    }

    /**
     * Click listener installed by showConfirmation. The presenter tracks the return-to-account
     * event and then calls onReturnHome.
     */
    private void onReturnHomeClick(View v) {
        presenter.handleReturnHome();
    }

    /**
     * A null balance shows the common unavailable text on screen but speaks the separate talkback
     * variant. The spoken text is wrapped in the new-balance template, and the balance view is
     * made visible in every case.
     */
    private void bindBalanceText(TextView accountBalance, @Nullable String balance, BuddyTip warning, @Nullable String detailsMessage) {
        // balance
        final String shownBalance = balance != null ? balance : getContext().getString(R.string.common_unavailable);
        final String spokenBalance = balance != null ? balance : getContext().getString(R.string.common_talkback_unavailable);
        accountBalance.setText(shownBalance);
        accountBalance.setContentDescription(getContext().getString(R.string.talkback_confirmation_new_balance_template, spokenBalance));
        accountBalance.setVisibility(VISIBLE);
        // details message
        if (!TextUtils.isEmpty(detailsMessage)) {
            SpannableBuilder description = new SpannableBuilder(getContext());
            description.appendText(detailsMessage);
            warning.setBuddyTipIcon(R.drawable.icon_info);
            warning.setDescription(description);
            warning.setContentDescription(description);
            warning.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the announcement tip that showConfirmation fills. Nothing in this class makes it
     * visible again.
     */
    public void hideTransferIpTip() {
        binding.investmentTransferConfirmationWarningBuddyTip.setVisibility(GONE);
    }

    /**
     * Removes the make-another button with GONE, so the user can no longer reach its click path to
     * resetAmountViews.
     */
    public void hideMakeAnotherButton() {
        binding.investmentTransferConfirmationMakeAnotherTransfer.setVisibility(GONE);
    }

    /**
     * Writes to the same from-account component that showSourceAccountDetails fills. The presenter
     * calls this one second, passing the spaced-out number and the option's display name.
     */
    @Override
    public void showSourceAccount(String shortAccountAlias, String maskedAccountNumber, String optionName) {
        binding.investmentTransferConfirmationFromAccountName.setTransferDescription(shortAccountAlias, maskedAccountNumber, optionName);
    }

    /**
     * Only a beneficiary with a non-empty name reveals the divider, container and name. Otherwise
     * those views keep the visibility they already had.
     */
    @Override
    public void showAccrualDetails(@Nullable BeneficiaryInfo beneficiaryInfo) {
        if (beneficiaryInfo != null && !TextUtils.isEmpty(beneficiaryInfo.getName())) {
            binding.investmentTransferConfirmationBeneficiaryDivider.setVisibility(VISIBLE);
            binding.investmentTransferConfirmationBeneficiaryContainer.setVisibility(VISIBLE);
            binding.investmentTransferConfirmationBeneficiaryName.setVisibility(VISIBLE);
            binding.investmentTransferConfirmationBeneficiaryName.setText(beneficiaryInfo.getName());
        }
    }

    @Override
    public void showDestinationAccount(String shortAccountAlias, String maskedAccountNumber, String optionName) {
        binding.investmentTransferConfirmationToAccountName.setTransferDescription(shortAccountAlias, maskedAccountNumber, optionName);
    }

    /**
     * The spoken description is set on the date text itself, whereas the unavailable variant below
     * sets it on the enclosing container.
     */
    @Override
    public void showTransferDate(String date) {
        binding.investmentTransferTransferDate.setText(date);
        binding.investmentTransferTransferDate.setContentDescription(getContext().getString(R.string.talkback_confirmation_date_template, date));
    }

    @Override
    public void showTransferDateUnavailable() {
        binding.investmentTransferTransferDate.setText(getContext().getString(R.string.common_unavailable));
        final String talkBack = getContext().getString(R.string.common_talkback_unavailable);
        binding.investmentTransferTransferDateContainer.setContentDescription(getContext().getString(R.string.talkback_confirmation_date_template, talkBack));
    }

    /**
     * Same handling as showTransferDateUnavailable, applied to the submitted-date row, which the
     * presenter fills from the request's effective date.
     */
    @Override
    public void showInterestDateUnavailable() {
        binding.investmentTransferSubmittedDate.setText(getContext().getString(R.string.common_unavailable));
        final String talkBack = getContext().getString(R.string.common_talkback_unavailable);
        binding.investmentTransferSubmittedDateContainer.setContentDescription(getContext().getString(R.string.talkback_confirmation_date_template, talkBack));
    }

    @Override
    public void showInterestDate(String date) {
        binding.investmentTransferSubmittedDate.setText(date);
        binding.investmentTransferSubmittedDate.setContentDescription(getContext().getString(R.string.talkback_confirmation_date_template, date));
    }

    /**
     * Method call to start showing confirmation view.
     *
     * @param transferRequest {@link TransferRequest} created using transfer request information.
     * @param buttonText      {@link String} button text using string value.
     * @param type            {@link String} transfer type.
     */
    public void showConfirmation(TransferRequest transferRequest, String buttonText, String type) {
        // The presenter is fetched from the application's extensions on each call. It is attached
        // before bindTransfer because bindTransfer immediately pushes every row update to the
        // view.
        presenter = BankingApplication.from(getContext()).getExtensions()
                .get(InvestmentTransferConfirmationPresenter.class);
        presenter.attachView(this);
        presenter.bindTransfer(transferRequest, type);
        // warning tip text with a typeface span on its middle part
        SpannableBuilder builder = new SpannableBuilder(getContext());
        builder.appendString(R.string.transfer_ip_buddy_tip_text_1)
                .appendString(R.string.unicode_space)
                .appendResourceWithSpan(R.string.transfer_ip_buddy_tip_text_2,
                        builder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendString(R.string.unicode_space)
                .appendString(R.string.transfer_ip_buddy_tip_text_3);
        // The tip receives its text and icon here, but its visibility is left unchanged.
        binding.investmentTransferConfirmationWarningBuddyTip.setDescription(builder);
        binding.investmentTransferConfirmationWarningBuddyTip.setBuddyTipIcon(R.drawable.icon_announcement);
        // button text
        binding.investmentTransferConfirmationMakeAnotherTransfer.setText(buttonText);
        binding.investmentTransferConfirmationReturnToAccount.setText(R.string.return_to_account_button);
        // Listeners are attached only after the presenter is assigned, so a click always finds a
        // non-null presenter.
        binding.investmentTransferConfirmationMakeAnotherTransfer.setOnClickListener(this::onMakeAnotherClick);
        binding.investmentTransferConfirmationReturnToAccount.setOnClickListener(this::onReturnHomeClick);
    }

    /**
     * Reached through the presenter after a make-another click. The host callback runs first, then
     * both containers go back to alpha 0, so the summary stays hidden until revealSummary runs
     * again.
     */
    @Override
    public void resetAmountViews() {
        if (makeAnotherTransferCallback != null) {
            makeAnotherTransferCallback.perform();
        }
        binding.investmentTransferConfirmationTopContainer.setAlpha(0);
        binding.investmentTransferConfirmationBottomContainer.setAlpha(0);
    }

    @Override
    public void showSourceAccountDetails(String alias, String maskNumber,
                                         @Nullable String balance, @Nullable AccountOption accountOption,
                                         @Nullable String detailsMessage) {
        bindAccountRow(binding.investmentTransferConfirmationFromAccountName, binding.investmentTransferConfirmationFromAccountBalance,
                alias, maskNumber, binding.investmentTransferConfirmationFromWarningBuddyTip,
                balance, accountOption, detailsMessage
        );
    }

    /**
     * Fades the top container in over 250 ms and chains fadeInSummary as its end action. Nothing
     * else in this class raises the containers' alpha, so the summary stays transparent until this
     * runs.
     */
    public void revealSummary() {
        binding.investmentTransferConfirmationTopContainer.animate()
                .alpha(1F)
                .setDuration(250)
                .withEndAction(this::fadeInSummary)
                .start();
    }

    /**
     * The amount arrives already formatted by the presenter, or as null when the resolved amount
     * was null. The spoken template is set on the surrounding container.
     */
    @Override
    public void showAmount(String amount) {
        binding.investmentTransferConfirmationAmount.setText(amount);
        binding.investmentTransferAmountContainer.setContentDescription(getContext().getString(R.string.talkback_transfer_confirmation_amount_template, amount));
    }

    /**
     * Runs after the presenter has tracked the return-to-account event. If no callback is
     * registered, the click has no visible effect.
     */
    @Override
    public void onReturnHome() {
        if (returnHomeCallback != null) {
            returnHomeCallback.perform();
        }
    }

    /**
     * Shows the reference card with the request's confirmation number. The presenter skips this
     * call for a null or empty number, so the card keeps the visibility it already had.
     */
    @Override
    public void showInterestNote(String interestNote) {
        binding.investmentTransferConfirmationReferenceNumberCardView.setVisibility(VISIBLE);
        binding.investmentTransferConfirmationReferenceNumberText.setText(interestNote);
    }

    /**
     * Same binding as the source row, applied to the to-account views and their own tip.
     */
    @Override
    public void showDestinationAccountDetails(String alias, String maskNumber,
                                              @Nullable String balance, @Nullable AccountOption accountOption,
                                              @Nullable String detailsMessage) {
        bindAccountRow(binding.investmentTransferConfirmationToAccountName, binding.investmentTransferConfirmationToAccountBalance,
                alias, maskNumber, binding.investmentTransferConfirmationToWarningBuddyTip,
                balance, accountOption, detailsMessage
        );
    }

    /**
     * Set navigation callback to inform the host when amount view
     * need to be reset.
     *
     * @param makeAnotherTransferCallback {@link NavigationCallback}
     */
    public void setMakeAnotherTransferCallback(NavigationCallback makeAnotherTransferCallback) {
        this.makeAnotherTransferCallback = makeAnotherTransferCallback;
    }

    /**
     * Set navigation callback to inform the host when the user
     * returns to the account.
     *
     * @param returnHomeCallback {@link NavigationCallback}
     */
    public void setReturnHomeCallback(NavigationCallback returnHomeCallback) {
        this.returnHomeCallback = returnHomeCallback;
    }

    /**
     * Called when no receipt carries the accrued-interest code. The row is removed from the layout
     * with GONE.
     */
    @Override
    public void hideInterestRow() {
        binding.investmentTransferAccumulatedInterestContainer.setVisibility(GONE);
    }

    @Override
    public void showAccruedInterestMessage() {
        // Highlighted part of the message: the accumulated-interest string in the HighEmphasis
        // colour and the regular font.
        SpannableBuilder accruedBuilder = new SpannableBuilder(getContext());
        String upperText = getContext().getString(R.string.transfer_ip_accumulated_interest);
        accruedBuilder.appendTextWithSpans(
                upperText,
                accruedBuilder.createColorSpan(R.color.HighEmphasis),
                accruedBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext()))
        );
        SpannableBuilder bottom = new SpannableBuilder(getContext());
        // the English message starts with a separate "Your" prefix
        final boolean english = Locale.getDefault().getLanguage().equals(new Locale("en").getLanguage());
        if (english) {
            bottom.appendTextWithSpans(
                    "Your",
                    bottom.createColorSpan(R.color.MediumEmphasis),
                    bottom.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext()))
            )
                    .appendText(getContext().getString(R.string.unicode_space));
        }
        // The added string follows the highlighted part with no separator inserted here, so any
        // spacing must come from the string resource.
        bottom.appendBuilder(accruedBuilder);
        bottom.appendTextWithSpans(
                getContext().getString(R.string.transfer_ip_accumulated_interest_added),
                bottom.createColorSpan(R.color.MediumEmphasis),
                bottom.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext()))
        );
        // The row is made visible only here, that is, once the presenter has found the
        // accrued-interest code.
        binding.investmentTransferAccumulatedInterestContainer.setVisibility(VISIBLE);
        binding.accumulatedInterestText.setText(bottom);
    }

    /**
     * Represents navigation callback for accountdetailstransfer.
     */
    public interface NavigationCallback {
        /**
         * Called from resetAmountViews or onReturnHome, after the presenter has recorded the
         * matching analytics event.
         */
        void perform();
    }

}
