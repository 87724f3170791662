/*
 * Fills a detail screen for one pending bill payment and routes its two buttons to
 * PendingBillsPresenter. The presenter drives the screen by calling the PaymentsContractView
 * methods here, and each writes text, spans, content descriptions or visibility into views of
 * binding2. Several of these methods fill rows rather than doing what their names say. The payment
 * lives in FlowRegistry under PendingBillsUiModel.class. onViewCreated, both buttons and the
 * confirm dialog read it through getCachedPayment, and an editPayee result or showPayment replaces
 * it. Before navigating up, the screen may post paymentChanged and paymentReversed navigation
 * results.
 */
package com.mivaria.nova.bills.managebills;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.mivaria.banking.R;

import app.billpayments.PaymentsContractView;
import app.billpayments.PendingBillsPresenter;
import app.di4.BackPressHandler;
import errors.ErrorDialogFragment;
import app.event.EventBus;
import app.event.EventType;
import app.event.TrackedEvent;
import app.factories.presenter.PendingBillsUiModel;
import app.fonts.AppFonts;
import app.dialog2.CanvasDialogsKt;
import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;
import app.navigator.destination.NavigationTarget;
import app.text.SpannableBuilder;
import app.ui.binding.PendingBillPaymentDetailsBinding;
import app.ui.feedback.SnackBarMessage;
import app.ui.feedback.SnackBarType;
import app.ui2.BaseFragment;
import kotlin.jvm.functions.Function3;
import modalerror.ModalError;
import kotlin.Unit;

public class PendingBillPaymentDetailsFragment extends BaseFragment<PendingBillsPresenter, PendingBillPaymentDetailsBinding> implements BackPressHandler, PaymentsContractView {
    /**
     * Set from getBinding() in onCreateView. Every view callback dereferences it, so none may run
     * before onCreateView.
     */
    private PendingBillPaymentDetailsBinding binding2;
    /**
     * Becomes true only in setPayment after an edited model is bound. onBackPressed then reports
     * the change before leaving.
     */
    private boolean paymentChanged = false;

    @Override
    protected Class<PendingBillsPresenter> getPresenterClass() {
        // getPresenter() throughout this class is used as this PendingBillsPresenter type.
        return PendingBillsPresenter.class;
    }

    @Override
    public boolean onBackPressed() {
        // A plain back press posts no result, so the earlier screen learns of a change only if an
        // edit was bound here. Returning true marks the press as handled.
        if (paymentChanged) {
            sendPaymentChangedEvent();
        }
        getNavController().navigateUp();
        return true;
    }

    @Override
    public void showProgress() {
        // Builds "next payment" in the default font and medium-emphasis colour, a space, then the
        // fixed unavailable text. This is the same layout showMessage uses with caller text.
        SpannableBuilder nextPaymentMessage = new SpannableBuilder(getContext());
        nextPaymentMessage
                .appendResourceWithSpans(
                        R.string.next_payment,
                        nextPaymentMessage.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                        nextPaymentMessage.createColorSpan(R.color.MediumEmphasis))
                .appendString(R.string.unicode_space)
                .appendString(R.string.common_unavailable);
        binding2.pendingBillPaymentDetailsNextPaymentText.setText(nextPaymentMessage);
        binding2.pendingBillPaymentDetailsNextPaymentText.setVisibility(View.VISIBLE);
    }

    public void openSecondaryAction() {
        // The cancel button ends up here. The cached payment may be null if FlowRegistry no longer
        // holds one.
        getPresenter().isRecurringPendingBill(getCachedPayment());
    }

    public void openPrimaryAction() {
        // The edit button ends up here with the same cached payment.
        getPresenter().onPendingBillOpened(getCachedPayment());
    }

    @Override
    public void showAlert(String payee, String referenceNumber) {
        // A reversal posts both results, while showToast posts only paymentChanged. This lets the
        // earlier screen tell a reversal from a cancellation. Both results are set before
        // navigateUp leaves.
        sendPaymentChangedEvent();
        sendPaymentReversedEvent();

        SpannableBuilder successMessage = new SpannableBuilder(getContext());
        // Message is the first reversed string, the payee in the regular font, then the second
        // string formatted with referenceNumber.
        successMessage.appendString(R.string.pending_bill_reversed_message_1)
                .appendTextWithSpan(payee, successMessage.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText(getString(R.string.pending_bill_reversed_message_2, referenceNumber));

        // The snackbar goes out as a DISPLAY_SNACKBAR event on EventBus rather than through this
        // fragment's views, which navigateUp leaves right after.
        EventBus.INSTANCE.post(
                new TrackedEvent(EventType.DISPLAY_SNACKBAR, new SnackBarMessage(SnackBarType.TYPE_SUCCESS, successMessage))
        );

        getNavController().navigateUp();
    }

    @Override
    public void showToast(String payeeName, String referenceNumber) {
        // Only paymentChanged is posted here, with no paymentReversed.
        sendPaymentChangedEvent();

        SpannableBuilder cancelledMessageText = new SpannableBuilder(getContext());
        cancelledMessageText.appendString(R.string.pending_bill_cancelled_message_1)
                .appendTextWithSpan(payeeName, cancelledMessageText.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText(getString(R.string.pending_bill_cancelled_message_2, referenceNumber));

        EventBus.INSTANCE.post(
                new TrackedEvent(EventType.DISPLAY_SNACKBAR, new SnackBarMessage(SnackBarType.TYPE_SUCCESS, cancelledMessageText))
        );
        getNavController().navigateUp();
    }

    @Override
    public void showErrorDialog(@StringRes int type, String accountNumber, String balance, String fragment) {
        // Fills the from-account row. The text is the name from formatAccountName, a space, then
        // balance in the default font and medium-emphasis colour.
        SpannableBuilder errorText = new SpannableBuilder(getContext());
        errorText.appendText(formatAccountName(type, accountNumber))
                .appendString(R.string.unicode_space)
                .appendTextWithSpans(balance,
                        errorText.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                        errorText.createColorSpan(R.color.MediumEmphasis));

        binding2.pendingBillPaymentDetailsFromAccountText.setText(errorText);
        // The spoken description swaps the balance for the masked account ending built from the
        // fragment argument, joined to the name by a comma.
        binding2.pendingBillPaymentDetailsFromAccountText.setContentDescription(
                formatAccountName(type, accountNumber) +
                        getString(R.string.unicode_comma) +
                        getString(R.string.details_masked_account_number_ending, fragment)
        );
    }

    @Override
    public void showErrorMessage(int errorMessage) {
        // Sets the edit button's label from a string resource id.
        binding2.pendingBillPaymentDetailsEditButton.setText(errorMessage);
    }

    @Override
    public void showMessage(String message) {
        // Same spans as showProgress, but the caller's message follows the space instead of the
        // unavailable text.
        SpannableBuilder nextPaymentText = new SpannableBuilder(getContext());
        nextPaymentText
                .appendResourceWithSpans(
                        R.string.next_payment,
                        nextPaymentText.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                        nextPaymentText.createColorSpan(R.color.MediumEmphasis))
                .appendString(R.string.unicode_space)
                .appendText(message);
        binding2.pendingBillPaymentDetailsNextPaymentText.setText(nextPaymentText);
        binding2.pendingBillPaymentDetailsNextPaymentText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitledMessage(@StringRes int title, @StringRes int message, String bill) {
        // Confirmation text is message, bill in the regular font, then a question mark. Only the
        // yes button has a handler, onConfirmDialog.
        SpannableBuilder text = new SpannableBuilder(getContext());
        text
                .appendString(message)
                .appendTextWithSpan(bill, text.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendString(R.string.question_mark);

        DialogFragment dialog = new ErrorDialogFragment
                .Builder()
                .setStyle(1)
                .setTitle(getString(title))
                .setMessage(text)
                .setNegativeButtonText(getString(R.string.no))
                .setPositiveButtonText(getString(R.string.yes))
                .setOnPositiveClick(this::onConfirmDialog)
                .build();
        // The dialog is passed to BaseFragment's handleDialogFragment first, then shown on the
        // child fragment manager with its canonical class name as tag.
        handleDialogFragment(dialog);
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    public void hideProgress() {
        // Joins the date title, date text and frequency description with commas into one spoken
        // label. It reads whatever those views hold at call time, so it depends on the presenter
        // calling it after they are filled.
        binding2.pendingBillPaymentDetailsPaymentDateLayout.setContentDescription(
                binding2.pendingBillPaymentDetailsPaymentDateTitle.getText() +
                        getString(R.string.unicode_comma) +
                        binding2.pendingBillPaymentDetailsPaymentDateText.getText() +
                        getString(R.string.unicode_comma) +
                        binding2.pendingBillPaymentDetailsFrequencyType.getContentDescription()
        );
    }

    @Override
    public void showEmptyState() {
        // Reveals the edit button.
        binding2.pendingBillPaymentDetailsEditButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSnackbar(int completed) {
        // Sets the cancel button's label from a string resource id.
        binding2.pendingBillPaymentDetailsCancelButton.setText(completed);
    }

    @Override
    public void showInfo(int error) {
        // The frequency string is used twice: as visible text and inside the spoken template.
        binding2.pendingBillPaymentDetailsFrequencyIcon.setVisibility(View.VISIBLE);
        binding2.pendingBillPaymentDetailsFrequencyType.setVisibility(View.VISIBLE);
        binding2.pendingBillPaymentDetailsFrequencyType.setText(error);
        binding2.pendingBillPaymentDetailsFrequencyType.setContentDescription(getString(R.string.pending_bill_frequency_talkback, getString(error)));
    }

    @Override
    public void showConfirmation(String firstPayment, String dueDate, String status, boolean nickName) {
        // The deleted-payee suffix is added only when nickName is true. Otherwise the empty string
        // appends nothing.
        String deleted = "";
        if (nickName) {
            deleted = getString(R.string.bill_payment_deleted_payee);
        }

        SpannableBuilder billText = new SpannableBuilder(getContext());
        // Visible text is firstPayment, a space, dueDate styled like other secondary values, and
        // the suffix. The spoken description uses status in the account-number template instead of
        // dueDate.
        billText
                .appendText(firstPayment)
                .appendString(R.string.unicode_space)
                .appendTextWithSpans(dueDate,
                        billText.createTypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())),
                        billText.createColorSpan(R.color.MediumEmphasis))
                .appendText(deleted);

        binding2.pendingBillPaymentDetailsPayeeText.setText(billText);
        binding2.pendingBillPaymentDetailsPayeeText.setContentDescription(
                firstPayment +
                        getString(R.string.unicode_space) +
                        getString(R.string.talkback_home_account_number_template, status) +
                        deleted
        );
    }

    @Override
    public void showTitle(String referenceNumber) {
        // Writes the reference number as given.
        binding2.pendingBillPaymentDetailsReferenceNumberText.setText(referenceNumber);
    }

    @Override
    public void navigateBack() {
        // Shows the blocking spinner; refreshList hides it again.
        binding2.contentBlockingSpinner.show();
    }

    @Override
    public void openPaymentUrl(String startPaymentUrl) {
        // Relabels the date row as a start date and puts the given string in it. showBillName uses
        // the payment-date title instead.
        binding2.pendingBillPaymentDetailsPaymentDateTitle.setText(R.string.pending_bill_start_date);
        binding2.pendingBillPaymentDetailsPaymentDateText.setText(startPaymentUrl);
    }

    @Override
    public void refreshList() {
        binding2.contentBlockingSpinner.hide();
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PendingBillPaymentDetailsBinding> getBindingInflater() {
        // A method reference fitting Function3 of inflater, parent and attach flag, returning the
        // screen's binding.
        return PendingBillPaymentDetailsBinding::inflate;
    }

    @Override
    public void showBillName(String fastPaymentUrl) {
        binding2.pendingBillPaymentDetailsPaymentDateTitle.setText(R.string.pending_bill_payment_date);
        binding2.pendingBillPaymentDetailsPaymentDateText.setText(fastPaymentUrl);
    }

    @Override
    public void showTooltips(SpannableBuilder tooltipText, SpannableBuilder buddyTip) {
        // The expanded text is tooltipText plus the show-more link, and the collapsed text is
        // buddyTip plus the show-less link, both in the regular font and UI-emphasis colour.
        // requireContext throws if the fragment is detached, where getContext would return null.
        SpannableBuilder expandedTextBuilder = new SpannableBuilder(getContext());
        expandedTextBuilder
                .appendBuilder(tooltipText)
                .appendResourceWithSpans(
                        R.string.transfer_buddy_tip_show_more,
                        expandedTextBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(requireContext())),
                        expandedTextBuilder.createColorSpan(R.color.UiEmphasis)
                );
        SpannableBuilder collapsedTitleBuilder = new SpannableBuilder(getContext());
        collapsedTitleBuilder
                .appendBuilder(buddyTip)
                .appendResourceWithSpans(
                        R.string.transfer_buddy_tip_show_less,
                        collapsedTitleBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(requireContext())),
                        collapsedTitleBuilder.createColorSpan(R.color.UiEmphasis)
                );

        showExpandableBuddyTip(expandedTextBuilder, collapsedTitleBuilder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super runs first so getBinding() already holds the inflated binding when it is cached.
        super.onCreateView(inflater, container, savedInstanceState);
        binding2 = this.getBinding();
        return binding2.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the cached payment unless the activity is being recreated for a configuration
        // change, so getCachedPayment returns null afterwards.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            FlowRegistry.INSTANCE.remove(PendingBillsUiModel.class);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed. An
        // editPayee result goes to onEditPayee.
        observeViewModel();
        NavResults.getResultLiveData(this, "editPayee")
                .observe(getViewLifecycleOwner(), this::onEditPayee);

        binding2.pendingBillPaymentDetailsTitlebar.setTitleBarTextRes(R.string.pending_bill_payment_details_title);
        // The title bar's back icon goes through onBackPressed, so it posts paymentChanged exactly
        // like the system back press.
        binding2.pendingBillPaymentDetailsTitlebar.setLeftIconBackListener(() -> onLeftIconBack());

        // Initial bind uses whatever payment is already cached in FlowRegistry. The title is
        // announced after binding.
        getPresenter().bindPendingBills(getCachedPayment());
        binding2.pendingBillPaymentDetailsTitlebar.announceTitle();

        // Both listeners ignore the clicked view and use the cached payment.
        binding2.pendingBillPaymentDetailsEditButton.setOnClickListener(v -> onPrimaryButtonClick(v));
        binding2.pendingBillPaymentDetailsCancelButton.setOnClickListener(v -> onSecondaryButtonClick(v));
    }

    private void onEditPayee(Object result) {
        // The cast fails for any other result type. A null result passes the cast and setPayment
        // ignores it.
        PendingBillsUiModel uiModel = (PendingBillsUiModel) result;
        setPayment(uiModel);
    }

    private Unit onLeftIconBack() {
        // Returns Unit because the title bar takes a Kotlin function type.
        onBackPressed();
        return Unit.INSTANCE;
    }

    private void onPrimaryButtonClick(View v) {
        openPrimaryAction();
    }

    private void onSecondaryButtonClick(View v) {
        openSecondaryAction();
    }

    private void onPaymentChanged(ModalError error) {
        // Each modal error from the presenter's error handler is shown as a dialog in this
        // fragment.
        CanvasDialogsKt.showErrorDialogInFragment(this, error);
    }

    private void onRefreshRequested(Unit v) {
        // Close events leave the screen without posting paymentChanged, even if an edit was bound.
        getNavController().navigateUp();
    }

    private void onConfirmDialog() {
        // Yes in the confirm dialog reloads the cached payment through the presenter.
        getPresenter().loadPendingBillDetails(getCachedPayment());
    }

    private String formatAccountName(@StringRes int title, String accountName) {
        // For the unavailable title, an empty name gives "unavailable" and a name such as
        // "Savings" is returned as is. Any other title gives just the title's text when the name
        // is empty, otherwise account_name_format of title and name. accountName must be non-null
        // because isEmpty is called on it.
        if (title == R.string.common_unavailable || accountName.isEmpty()) {
            if (title == R.string.common_unavailable) {
                if (accountName.isEmpty()) {
                    return getString(R.string.common_unavailable);
                } else {
                    return accountName;
                }
            } else {
                return getString(title);
            }
        } else {
            return getString(R.string.account_name_format, getString(title), accountName);
        }
    }

    private void showBuddyTip() {
        // Sets the icon before making the tip visible.
        binding2.pendingBillPaymentDetailsBuddyTip.setBuddyTipIcon(R.drawable.icon_announcement);
        binding2.pendingBillPaymentDetailsBuddyTip.setVisibility(View.VISIBLE);
    }

    private void sendPaymentChangedEvent() {
        // Sends the "paymentChanged" navigation result along with an empty string.
        NavResults.setResult(this, "", "paymentChanged");
    }

    private void sendPaymentReversedEvent() {
        // Same as above but for "paymentReversed", used only by showAlert.
        NavResults.setResult(this, "", "paymentReversed");
    }

    private void setPayment(PendingBillsUiModel uiModel) {
        // A null model is ignored. Otherwise the presenter rebinds it and it replaces the
        // FlowRegistry entry, so later button actions and the confirm dialog use the edited model.
        if (uiModel != null) {
            getPresenter().bindPendingBills(uiModel);
            binding2.pendingBillPaymentDetailsTitlebar.announceTitle();
            FlowRegistry.INSTANCE.put(PendingBillsUiModel.class, uiModel);
            paymentChanged = true;
        }
    }

    @Nullable
    private PendingBillsUiModel getCachedPayment() {
        // Null when nothing is stored, for example after onDetach removed the entry outside a
        // configuration change.
        return FlowRegistry.INSTANCE.get(PendingBillsUiModel.class);
    }

    private void showBuddyTipText(SpannableBuilder text) {
        // Sets a single description, unlike showExpandableBuddyTip's expanded and collapsed pair.
        binding2.pendingBillPaymentDetailsBuddyTip.setDescription(text);
        showBuddyTip();
    }

    private void showExpandableBuddyTip(SpannableBuilder expanded, SpannableBuilder collapsed) {
        // Passes both texts plus three spoken strings for learn more, the double-tap hint and show
        // less.
        binding2.pendingBillPaymentDetailsBuddyTip.setDescriptions(
                expanded,
                collapsed,
                getString(R.string.talkback_buddy_tip_learn_more),
                getString(R.string.talkback_buddy_tip_double_tap_to_learn_more),
                getString(R.string.talkback_buddy_tip_show_less)
        );
        showBuddyTip();
    }

    private void observeViewModel() {
        // Both streams come from the presenter's bills error handler and are observed with the
        // view lifecycle owner.
        getPresenter().getBillsErrorHandler().getModalErrors().observe(getViewLifecycleOwner(), this::onPaymentChanged);
        getPresenter().getBillsErrorHandler().getCloseEvents().observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    @Override
    public void showDetails(String amount, String amountDescription) {
        // The spoken description is set separately, so TalkBack can read something other than the
        // visible amount.
        binding2.pendingBillPaymentDetailsAmountText.setText(amount);
        binding2.pendingBillPaymentDetailsAmountText.setContentDescription(amountDescription);
    }

    @Override
    public void dismissTooltip() {
        SpannableBuilder tooltipContent = new SpannableBuilder(getContext());
        // Fills the buddy tip with three info strings, the middle one in the regular font, and
        // then shows it.
        tooltipContent
                .appendString(R.string.pending_bill_info_1)
                .appendResourceWithSpan(R.string.pending_bill_info_2, tooltipContent.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendString(R.string.pending_bill_info_3);
        showBuddyTipText(tooltipContent);
    }

    @Override
    public void showSuccess() {
        // Removes the cancel button from layout entirely rather than just hiding it.
        binding2.pendingBillPaymentDetailsCancelButton.setVisibility(View.GONE);
    }

    @Override
    public void showPayment(PendingBillsUiModel response) {
        // The navigate call comes first, then response replaces the cached payment, so
        // getCachedPayment here returns response from then on.
        navigate(NavigationTarget.EDIT_BILL);
        FlowRegistry.INSTANCE.put(PendingBillsUiModel.class, response);
    }
}
