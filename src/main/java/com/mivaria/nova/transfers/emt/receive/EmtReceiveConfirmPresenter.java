/*
 * Fills the confirmation screen after a deposit and decides whether to show a one-time tip.
 * loadConfirmation formats amount, fee and date with the injected formatters and pushes each field
 * to the view through runOnView. setConfirmation must be called before showBuddyTip, onCancel or
 * onBack, because each of those uses the confirmation field. The PreferenceStore holds the
 * prompt's dismiss count: onCancel raises it, onBack resets it, and showBuddyTip passes the same
 * store to the prompt's check.
 */
package com.mivaria.nova.transfers.emt.receive;

import app.ui2.BasePresenter;

import app.emt.EmtAnalyticsTracker;

import java.util.Date;

import app.format.LocalizedDateFormat;

import app.format.CurrencyFormatter;

import app.format.AccountNumberFormatter;

import torvidex.TorvidexPrompt;

import app.preferences.PreferenceStore;

import app.session4.SessionState;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.contacts.support.HtmlTextFormatter;

import app.accounts4.AppReviewManager;

public class EmtReceiveConfirmPresenter extends BasePresenter<EmtReceiveConfirmView> {
    final AppReviewManager deviceInfo;
    /**
     * Used only to parenthesize the second recipient detail before display.
     */
    private AccountNumberFormatter dateFormatter;
    private LocalizedDateFormat formatter;
    private CurrencyFormatter amountFormatter;
    private EmtAnalyticsTracker tracker;
    /**
     * Instance guard: once the tip has been shown, later showBuddyTip calls skip it even if every
     * other condition still holds.
     */
    private boolean buddyTipShown = false;
    private TorvidexPrompt confirmation;
    private SessionState session;
    private ErrorDictionary strings;
    final FeatureFlags resources;
    private PreferenceStore accountRepository;
    private HtmlTextFormatter tipFormatter;

    public EmtReceiveConfirmPresenter(LocalizedDateFormat formatter,
                                      CurrencyFormatter amountFormatter,
                                      AccountNumberFormatter dateFormatter,
                                      EmtAnalyticsTracker tracker,
                                      FeatureFlags resources,
                                      PreferenceStore accountRepository,
                                      SessionState session,
                                      ErrorDictionary strings,
                                      HtmlTextFormatter tipFormatter,
                                      AppReviewManager deviceInfo) {
        this.formatter = formatter;
        this.amountFormatter = amountFormatter;
        this.dateFormatter = dateFormatter;
        this.tracker = tracker;
        this.resources = resources;
        this.accountRepository = accountRepository;
        this.session = session;
        this.strings = strings;
        this.tipFormatter = tipFormatter;
        this.deviceInfo = deviceInfo;
    }

    private void showRecipientName(String senderName) {
        view.showRecipient(senderName);
    }

    private void showRecipientEmail(String senderName) {
        view.showMessage(senderName);
    }

    private void showRecipientMessage(String senderName, String senderEmail) {
        view.showRecipientDetails(senderName, dateFormatter.parenthesize(senderEmail));
    }

    private void showAmount(double amount) {
        view.showAmount(amountFormatter.formatDefault(amount));
    }

    private void showFee(double fee) {
        view.showFee(amountFormatter.formatDefault(fee));
    }

    private void showDate(Date transactionDate) {
        view.showDate(formatter.format(transactionDate));
    }

    private void showMessage(String memo) {
        view.setMessage(memo);
    }

    private void hideAmountTip() {
        view.hideLoading();
    }

    public void setConfirmation(TorvidexPrompt confirmation) {
        this.confirmation = confirmation;
    }

    public void showBuddyTip() {
        // The && chain short-circuits from left to right. The prompt's store check and the two
        // dictionary lookups run only when the tip has not been shown and the device has not been
        // prompted. Both the header key and the body key must resolve to non-null content.
        boolean showTip = !buddyTipShown
                && !deviceInfo.getPrompted()
                && confirmation.shouldPromptTorvidex(accountRepository)
                && strings.getContent("transfer.interac.torviDex.buddytip.header") != null
                && strings.getContent("transfer.interac.torviDex.buddytip.body") != null;

        if (showTip) {
            // Header and body are fetched again and passed through formatMarkdown before they
            // reach the prompt; the flag is set only after that call returns.
            confirmation.handleTorvidexResult(
                    tipFormatter.formatMarkdown(strings.getContent("transfer.interac.torviDex.buddytip.header")),
                    tipFormatter.formatMarkdown(strings.getContent("transfer.interac.torviDex.buddytip.body")));
            buddyTipShown = true;
        }
    }

    public void onConfirmed() {
        tracker.trackDepositInteracContinue();
    }

    public void loadConfirmation(String referenceId,
                                 String senderEmail,
                                 String senderName,
                                 String senderMemo,
                                 double amount,
                                 double fee,
                                 Date date,
                                 String memo) {

        // Analytics gets the fee as a string together with the reference id; for example, a fee of
        // 1.5 becomes "1.5".
        tracker.trackDepositComplete(String.valueOf(fee), referenceId);
        runOnView(() -> showRecipientName(referenceId));
        runOnView(() -> showRecipientEmail(senderEmail));
        runOnView(() -> showRecipientMessage(senderName, senderMemo));
        runOnView(() -> showAmount(amount));
        runOnView(() -> showFee(fee));
        runOnView(() -> showDate(date));
        // memo must not be null, since isEmpty is called on it directly. An empty memo takes the
        // hideAmountTip path instead of setting blank text.
        if (!memo.isEmpty()) {
            runOnView(() -> showMessage(memo));
        } else {
            runOnView(this::hideAmountTip);
        }
    }

    /**
     * The dismiss count is kept in accountRepository, the same store that shouldPromptTorvidex
     * receives.
     */
    public void onCancel() {
        confirmation.incrementDismissCount(accountRepository);
        tracker.trackDepositToastClose();
    }

    public String onBack() {
        confirmation.resetDismissCount(accountRepository);
        tracker.trackDepositToastSetUpTorvidex();
        // Returns the ownership type held by the injected session to the caller.
        return session.getOwnershipType();
    }
}
