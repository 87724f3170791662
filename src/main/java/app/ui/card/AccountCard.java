/*
 * Shows a bank account's direct deposit details inside a card: holder name, account, transit and
 * institution numbers, each with a spoken unavailable fallback. The constructor sizes the card and
 * sets its elevation. bindAccount() then fills the text and picks which action group is visible.
 * The set...Callback methods route clicks on the close button, the enrollment text and the
 * download links to caller listeners. The content description setters override what bindAccount()
 * wrote, so they must run after it.
 */
package app.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import app.ui.binding.DirectDepositDetailsCardBinding;

import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.details.BankAccount;

import io.reactivex.Observable;

public class AccountCard extends CardView {

    /**
     * Field initializers run after the CardView constructor returns and before setupLayout(), so
     * the layout is already inflated and attached to this card when the constructor body runs.
     */
    private DirectDepositDetailsCardBinding binding = DirectDepositDetailsCardBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public AccountCard(Context context) {
        super(context);
        setupLayout();
    }

    /**
     * Clearing the content description lets screen readers announce the shown text itself; it also
     * drops any description set earlier through the public setters.
     */
    private void showHolderName(String holderName) {
        binding.descriptionText.setText(holderName);
        binding.descriptionText.setContentDescription(null);
    }

    /**
     * The visible text and the spoken label differ here, so TalkBack reads a separate unavailable
     * phrase instead of the short on-screen word.
     */
    private void showHolderNameUnavailable() {
        binding.descriptionText.setText(R.string.common_unavailable);
        binding.descriptionText.setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
    }

    private void showAccountNumber(String accountNumber) {
        binding.accountNumberText.setText(accountNumber);
        binding.accountNumberText.setContentDescription(null);
    }

    private void showAccountNumberUnavailable() {
        binding.accountNumberText.setText(R.string.common_unavailable);
        binding.accountNumberText.setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
    }

    private void showInstitutionNumber(String institutionNumber) {
        binding.institutionNumberText.setText(institutionNumber);
        binding.institutionNumberText.setContentDescription(null);
    }

    private void showInstitutionNumberUnavailable() {
        binding.institutionNumberText.setText(R.string.common_unavailable);
        binding.institutionNumberText.setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
    }

    private void showTransitNumber(String transitNumber) {
        binding.transitNumberText.setText(transitNumber);
        binding.transitNumberText.setContentDescription(null);
    }

    private void showTransitNumberUnavailable() {
        binding.transitNumberText.setText(R.string.common_unavailable);
        binding.transitNumberText.setContentDescription(getContext().getString(R.string.common_talkback_unavailable));
    }

    /**
     * The horizontal and vertical margins come from the same dimension, so the card is inset
     * evenly on all four sides; its width matches the parent and its height wraps the content.
     */
    private void setupLayout() {
        int topPadding;
        int topBottomMargin;
        int cardElevation;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topPadding = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_card_margin);
        topBottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_card_margin);
        cardElevation = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_card_elevation);
        params.setMargins(topPadding, topBottomMargin, topPadding, topBottomMargin);
        setLayoutParams(params);
        setCardElevation(cardElevation);
    }

    /**
     * accountProductType must be non-null because equals() is called on it, while holderName and
     * bankAccount may be null; any type other than the two handled values hides both action
     * groups.
     */
    public void bindAccount(String holderName, BankAccount bankAccount, String accountProductType) {
        if (holderName == null) {
            showHolderNameUnavailable();
        } else {
            showHolderName(holderName);
        }

        // Download forms only for regular chequing, enrollment only for small business accounts.
        binding.downloadGroup.getRoot().setVisibility(accountProductType.equals("REGULAR_CHEQUING") ? View.VISIBLE : View.GONE);
        binding.smallBusinessGroup.setVisibility(accountProductType.equals("SMALL_BUSINESS") ? View.VISIBLE : View.GONE);

        // With no account, all three number fields fall back to unavailable together.
        if (bankAccount == null) {
            showAccountNumberUnavailable();
            showTransitNumberUnavailable();
            showInstitutionNumberUnavailable();
        } else {
            // With no scheduler, just() emits synchronously on this thread during subscribe, so
            // the fields are set before bindAccount() returns. An exception thrown in the success
            // handler, such as from a null number, goes to the error handler, which marks only
            // that field unavailable. Three separate streams keep one failure from blanking the
            // other fields.
            Observable.just(bankAccount)
                    .subscribe((account) -> onAccountNumber(bankAccount, account),
                            this::onAccountNumberError);

            Observable.just(bankAccount)
                    .subscribe((account) -> onTransitNumber(bankAccount, account),
                            this::onTransitNumberError);

            Observable.just(bankAccount)
                    .subscribe((account) -> onInstitutionNumber(bankAccount, account),
                            this::onInstitutionNumberError);
        }
    }

    /**
     * The text comes from the first argument; both arguments are the same account object passed
     * through just().
     */
    private void onAccountNumber(BankAccount accountToMask, BankAccount maskedAccount) throws Exception {
        showAccountNumber(accountToMask.getAccountNumber().toString());
    }

    private void onAccountNumberError(Throwable error) throws Exception {
        showAccountNumberUnavailable();
    }

    private void onTransitNumber(BankAccount accountToMask, BankAccount maskedAccount) throws Exception {
        showTransitNumber(accountToMask.getTransitNumber().toString());
    }

    private void onTransitNumberError(Throwable error) throws Exception {
        showTransitNumberUnavailable();
    }

    private void onInstitutionNumber(BankAccount accountToMask, BankAccount maskedAccount) throws Exception {
        showInstitutionNumber(accountToMask.getBankCode().toString());
    }

    private void onInstitutionNumberError(Throwable error) throws Exception {
        showInstitutionNumberUnavailable();
    }

    /**
     * These static helpers ignore the clicked view and just forward to the listener; each setter
     * below replaces any listener set earlier on the same view.
     */
    private static void onCloseClick(CloseListener listener, View view) {
        listener.onClose();
    }

    private static void onSmallBusinessDepositClick(ClickListener smallBusinessEnrollmentListener, View view) {
        smallBusinessEnrollmentListener.onClick();
    }

    private static void onVoidChequeDownloadClick(ClickListener voidChequeDownloadListener, View view) {
        voidChequeDownloadListener.onClick();
    }

    private static void onPaymentsFormDownloadClick(ClickListener paymentsFormDownloadListener, View view) {
        paymentsFormDownloadListener.onClick();
    }

    private static void onPayrollFormClick(ClickListener payrollFormListener, View view) {
        payrollFormListener.onClick();
    }

    private static void onCraDirectDepositClick(ClickListener craDirectDepositListener, View view) {
        craDirectDepositListener.onClick();
    }

    /**
     * Call this after bindAccount(), because showAccountNumber() and its unavailable variant
     * overwrite the content description.
     */
    public void setAccountNumberContentDescription(String contentDescription) {
        binding.accountNumberText.setContentDescription(contentDescription);
    }

    public void setCloseCallback(CloseListener listener) {
        binding.closeButton.setOnClickListener((v) -> onCloseClick(listener, v));
    }

    public void setSmallBusinessDepositCallback(ClickListener listener) {
        binding.enrollmentText.setOnClickListener((v) -> onSmallBusinessDepositClick(listener, v));
    }

    public void setInstitutionNumberContentDescription(String contentDescription) {
        binding.institutionNumberText.setContentDescription(contentDescription);
    }

    public void setVoidChequeDownloadCallBack(ClickListener listener) {
        binding.downloadGroup.voidChequeTitle.setOnClickListener((v) -> onVoidChequeDownloadClick(listener, v));
    }

    public void setPaymentsFormDownloadCallBack(ClickListener listener) {
        binding.downloadGroup.automaticPaymentsForm.setOnClickListener((v) -> onPaymentsFormDownloadClick(listener, v));
    }

    public void setPayrollFormCallBack(ClickListener listener) {
        binding.downloadGroup.payrollForm.setOnClickListener((v) -> onPayrollFormClick(listener, v));
    }

    /**
     * The CRA form link sits in the download group, which bindAccount() shows only for regular
     * chequing.
     */
    public void setCraDirectDepositEnrollmentCallback(ClickListener listener) {
        binding.downloadGroup.craForm.setOnClickListener((v) -> onCraDirectDepositClick(listener, v));
    }

    public void setTransitNumberContentDescription(String contentDescription) {
        binding.transitNumberText.setContentDescription(contentDescription);
    }

    public interface CloseListener {
        void onClose();
    }

    public interface ClickListener {
        void onClick();
    }
}
