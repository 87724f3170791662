/*
 * Contact details screen. It reads a source key and a contact key from its navigation arguments,
 * asks the presenter to load the contact, and fills the name, avatar, question, email and phone
 * rows as the presenter calls the EmtView methods. Delete goes through a confirmation dialog with
 * request code 1, whose buttons are wired in handleDialogFragment. Edit builds an EmtRecipient,
 * places it in FlowRegistry and navigates to the edit screen. An "emtContactSuccess" result
 * triggers a reload and sets "emtContactRefreshed" for the screen below.
 */
package com.mivaria.nova.transfers.emt.manage.contacts;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.ui2.BaseFragment;

import errors.ErrorDialogFragment;
import app.dialog.InfoDialogFragment;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.Avatar;
import com.mivaria.canvascore.views.Avatar.Companion.Size;
import com.mivaria.nova.BankingApplication;

import app.navigation3.NavResults;
import app.navigation3.FlowRegistry;

import kotlin.jvm.functions.Function3;

import app.ui.binding.ContactDetailsBinding;

import app.di.pricing.EmtDirectionsFactory;

import app.format.PhoneNumberFormatter;

import app.factory.emt.ContactDetailsPresenter;
import app.factory.emt.EmtView;

import app.text.SpannableBuilder;
import app.text.TypefaceSpan;

import app.fonts.AppFonts;

import app.navigator.destination.NavigationTarget;

import contacts.EmtRecipient;

import app.event.EventBus;
import app.event.EventType;
import app.event.TrackedEvent;

import app.ui.feedback.SnackBarMessage;
import app.ui.feedback.SnackBarType;

public class EmtContactDetailsFragment extends BaseFragment<ContactDetailsPresenter, ContactDetailsBinding> implements EmtView {

    private PhoneNumberFormatter phoneFormatter;

    /**
     * Parses the arguments again on every call and returns the contacts key used to load and
     * delete the contact.
     */
    private String getContactId() {
        Bundle args = getArguments();
        return EmtDirectionsFactory.INSTANCE.toTransferArgs(args).getContactsKey();
    }

    private String getSourceId() {
        Bundle args = getArguments();
        return EmtDirectionsFactory.INSTANCE.toTransferArgs(args).getOwnershipType();
    }

    /**
     * Runs from the positive button of the delete dialog and sends the source and contact keys to
     * the presenter.
     */
    private void deleteContact() {
        presenter.updateContactDetails(getSourceId(), getContactId());
    }

    /**
     * Cancelling only records the screen view again; nothing else changes.
     */
    private void cancelDelete() {
        presenter.trackScreenView();
    }

    /**
     * The result value is cast to String, so the sender must put a String under
     * "emtContactSuccess".
     */
    private void onContactSuccess(Object o) {
        showContactSuccess((String) o);
    }

    /**
     * The message embeds the name currently shown. The button listeners are attached through
     * handleDialogFragment before show, so both buttons are live when the dialog appears.
     */
    private void showDeleteDialog(View view) {
        DialogFragment dialogFragment =
                new ErrorDialogFragment.Builder()
                        .setRequestCode(1)
                        .setTitle(getString(R.string.delete_contact))
                        .setMessage(getString(R.string.delete_contact_message, getBinding().name.getText().toString()))
                        .setPositiveButtonText(getString(R.string.delete_contact_primary_text))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .build();

        presenter.trackEditStart();
        handleDialogFragment(dialogFragment);
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    /**
     * Null notify method, amount and reference become empty strings. The contact method is read
     * from the screen at click time, and the recipient reaches the edit screen through
     * FlowRegistry, keyed by its class.
     */
    private void saveContactDetails(String name, String notifyMethod, String amount, String reference, View view) {
        presenter.trackEditEnd();
        EmtRecipient emtRecipient = new EmtRecipient(getContactId(),
                name,
                getBinding().contactMethod.getText().toString(),
                notifyMethod != null ? notifyMethod : "",
                amount != null ? amount : "",
                reference != null ? reference : "",
                getSourceId(),
                false);

        FlowRegistry.INSTANCE.put(EmtRecipient.class, emtRecipient);
        navigate(NavigationTarget.EMT_EDIT_CONTACT_DETAIL);
    }

    /**
     * Hides the same rows as onViewCreated, so old values vanish until the reload shows them
     * again. The result is cleared so the observer does not handle it twice, and
     * "emtContactRefreshed" tells the earlier screen to refresh.
     */
    private void showContactSuccess(String message) {
        getBinding().scroll.setVisibility(View.INVISIBLE);
        getBinding().emailTitle.setVisibility(View.GONE);
        getBinding().email.setVisibility(View.GONE);
        getBinding().emailDivider.setVisibility(View.GONE);
        getBinding().phoneNumberTitle.setVisibility(View.GONE);
        getBinding().phoneNumber.setVisibility(View.GONE);
        getBinding().phoneNumberDivider.setVisibility(View.GONE);
        getBinding().serviceDown.setVisibility(View.GONE);
        presenter.loadContactDetails(getSourceId(), message);
        NavResults.clearResult(this, "emtContactSuccess");
        NavResults.setResult(this, true, "emtContactRefreshed");

    }

    /**
     * Legacy HTML mode turns block elements into line breaks; it is used for the question text.
     */
    private Spanned toSpanned(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    @Override
    public void showTitleRes(int titleRes) {
        DialogFragment dialogFragment =
                new InfoDialogFragment.Builder()
                        .setMessage(this.getString(titleRes))
                        .setPositiveButtonText(this.getString(R.string.ok_all_uppercase))
                        .build();
        dialogFragment.show(this.getChildFragmentManager(), dialogFragment.getClass().getCanonicalName());
    }

    @Override
    public void showDetails(String name, String notifyMethod, String amount, String reference) {
        getBinding().editButton.setVisibility(View.VISIBLE);
        getBinding().editButton.setOnClickListener(button -> saveContactDetails(name, notifyMethod, amount, reference, button));
    }

    @Override
    public void hideLoading() {
        getBinding().serviceDown.setTitleText(getString(R.string.generic_service_unavailable_dialog_title));
        getBinding().serviceDown.setDescriptionText(getString(R.string.generic_service_unavailable_dialog_message));
        getBinding().serviceDown.setImageResource(R.drawable.ic_under_construction_service_unavailable);
        getBinding().serviceDown.setVisibility(View.VISIBLE);
        getBinding().scroll.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        SpannableBuilder spannableBuilder = new SpannableBuilder(getContext());
        spannableBuilder.appendTextWithSpan(message, spannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText(getString(R.string.unicode_space))
                .appendText(getString(R.string.delete_contact_toast_message));

        NavResults.setResult(this, Boolean.TRUE, "emtContactRefreshed");

        getNavController().navigateUp();

        EventBus
                .INSTANCE
                .post(new TrackedEvent(EventType.DISPLAY_SNACKBAR,
                        new SnackBarMessage(SnackBarType.TYPE_SUCCESS, spannableBuilder)));
    }

    @Override
    public void showAccount(String account) {
        getBinding().avatar
                .setAvatar(account, Size.TYPE_EXTRA_LARGE);
    }

    @Override
    public void showReference(String reference) {
        getBinding().name.setText(reference);
    }

    @Override
    public void showEmpty() {
        getBinding().deleteButton.setOnClickListener(this::showDeleteDialog);
    }

    @Override
    public void showRetry() {
        getBinding().questionContainer.setVisibility(View.GONE);
    }

    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);
        if (dialogFragment instanceof ErrorDialogFragment) {
            ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) dialogFragment;
            // 1 is the request code of the delete confirmation dialog
            if (errorDialogFragment.getRequestCode() == 1) {
                errorDialogFragment.setOnPositiveClickListener(this::deleteContact);
                errorDialogFragment.setOnNegativeClickListener(this::cancelDelete);
            }
        }
    }

    @Override
    public void showSuccess() {
        getBinding().torviDexContainer.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ContactDetailsBinding> getBindingInflater() {
        return ContactDetailsBinding::inflate;
    }

    @Override
    public void dismiss() {
        getBinding().spinner.hide();
    }

    @Override
    public void showLoading() {
        getBinding().spinner.show();
    }

    @Override
    public void showError(String message) {
        String learMore = getString(R.string.emt_security_buddy_tip_auto_deposit_enabled);
        SpannableBuilder errorHintSpannable = new SpannableBuilder(getContext());
        errorHintSpannable.appendTextWithSpans(message,
                new TypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.HighEmphasis)))
                .appendTextWithSpan(learMore,
                        new TypefaceSpan(AppFonts.Companion.getDefaultFont(getContext())));
        getBinding().torviDex.setText(errorHintSpannable);
        getBinding().torviDexContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected Class<ContactDetailsPresenter> getPresenterClass() {
        return ContactDetailsPresenter.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The formatter must be ready before showDate runs. The observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        phoneFormatter = BankingApplication.from(getContext()).getMainComponent().getValidator();
        NavResults
                .getResultLiveData(this, "emtContactSuccess")
                .observe(getViewLifecycleOwner(), this::onContactSuccess);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // Every optional row starts hidden and is revealed only by the presenter's show calls. The
        // load runs only when arguments exist, because both keys come from them.
        super.onViewCreated(view, bundle);
        getBinding().scroll.setVisibility(View.INVISIBLE);
        getBinding().emailTitle.setVisibility(View.GONE);
        getBinding().email.setVisibility(View.GONE);
        getBinding().emailDivider.setVisibility(View.GONE);
        getBinding().phoneNumberTitle.setVisibility(View.GONE);
        getBinding().phoneNumber.setVisibility(View.GONE);
        getBinding().phoneNumberDivider.setVisibility(View.GONE);
        getBinding().serviceDown.setVisibility(View.GONE);
        getBinding().titleBar.setTitleBarTextRes(R.string.contact_details);
        getBinding().titleBar.initialize();

        if (getArguments() != null) {
            presenter.loadContactDetails(getSourceId(), getContactId());
        }
    }

    @Override
    public void showErrorRes(@StringRes int mesageRes) {
        getBinding().contactMethod.setText(getString(mesageRes));
    }

    @Override
    public void showAmount(String amount) {
        getBinding().email.setText(amount);
        getBinding().emailTitle.setVisibility(View.VISIBLE);
        getBinding().email.setVisibility(View.VISIBLE);
        getBinding().emailDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDate(String date) {
        getBinding().phoneNumber.setText(phoneFormatter.formatPhoneNumber(date));
        getBinding().phoneNumberTitle.setVisibility(View.VISIBLE);
        getBinding().phoneNumber.setVisibility(View.VISIBLE);
        getBinding().phoneNumberDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearFields() {
        getBinding().scroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showName(String name) {
        getBinding().question.setText(toSpanned(name));
        getBinding().questionContainer.setVisibility(View.VISIBLE);
    }
}
