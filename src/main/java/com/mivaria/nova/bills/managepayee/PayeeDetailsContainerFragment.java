/*
 * Shows one payee's details and lets the user delete that payee. The payee comes from
 * FlowRegistry, where the list screen put it, and is removed from there in onDestroy. The delete
 * button opens a confirmation dialog. Confirming calls presenter.deletePayee, which shows and
 * dismisses the loading dialog through hideLoading and navigateBack. On success, showErrorMessage
 * posts the "deletePayeeSearch" result, navigates up and posts a success snackbar. Modal errors
 * and close events from the presenter's error handler are observed as on the list screen.
 */
package com.mivaria.nova.bills.managepayee;

import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui2.BaseFragment;
import app.ui.binding.PayeeDetailsBinding;
import errors.ErrorDialogFragment;
import app.dialog.LoadingDialog2;
import app.dialog2.CanvasDialogsKt;
import app.event.EventBus;
import app.event.EventType;
import app.event.TrackedEvent;
import app.ui.feedback.SnackBarMessage;
import app.ui.feedback.SnackBarType;
import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;
import app.fonts.AppFonts;
import kotlin.jvm.functions.Function3;
import app.payee2.ManagePayeeNavigator;
import app.text.SpannableBuilder;
import app.text.TypefaceSpan;

import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee;

import modalerror.ModalError;

public class PayeeDetailsContainerFragment extends BaseFragment<PayeeDetailsPresenter, PayeeDetailsBinding> implements ManagePayeeNavigator {

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private PayeeDetailsBinding binding4;
    /**
     * Created in onViewCreated only when a payee is present; hideLoading shows it and navigateBack
     * dismisses it.
     */
    private LoadingDialog2 loadingDialog;

    /**
     * Builds the prompt as text, name, hyphen string, account number and closing text, with the
     * name and number in the regular font. The builder itself is returned as the CharSequence.
     */
    private CharSequence buildDeleteMessage() {
        Payee payee = getPayee();
        SpannableBuilder spanFactory = new SpannableBuilder(getContext());
        spanFactory.appendText(getString(R.string.delete_payee_prompt_one))
                .appendTextWithSpan(payee.getDisplayName(), spanFactory.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText(getString(R.string.unicode_hyphen_with_space))
                .appendTextWithSpan(payee.getFullAccountNumber(), spanFactory.createTypefaceSpan(AppFonts.Companion.getRegularFont(getContext())))
                .appendText(getString(R.string.delete_payee_prompt_one_part_two));
        return spanFactory;
    }

    private Payee getPayee() {
        return FlowRegistry.INSTANCE.get(Payee.class);
    }

    private void onDeleteConfirmed() {
        // Reads the payee from the registry again at click time, not from a field.
        presenter.deletePayee(getPayee());
    }

    private void onDeleteDismissed() {
        presenter.trackDeleteCancelled();
    }

    private void onDeleteClicked(View view) {
        showDeleteDialog();
    }

    private void onNavigate(ModalError modalError) {
        CanvasDialogsKt.showErrorDialogInFragment(this, modalError);
    }

    private void onClose(kotlin.Unit unused) {
        showGenericError();
    }

    private void observePresenter() {
        presenter.errorHandler.getModalErrors().observe(getViewLifecycleOwner(), this::onNavigate);
        presenter.errorHandler.getCloseEvents().observe(getViewLifecycleOwner(), this::onClose);
    }

    private void showPayeeName(@Nullable String payeeName) {
        // A null or empty name hides the title, the value and the divider together, so no blank
        // row is left.
        if (payeeName != null && payeeName.length() > 0) {
            binding4.name.setText(payeeName);
        } else {
            binding4.nameTitle.setVisibility(View.GONE);
            binding4.name.setVisibility(View.GONE);
            binding4.nameDivider.setVisibility(View.GONE);
        }
    }

    private void showPayeeDetail(@Nullable String payeeDetail) {
        // Same rule for the nickname: null or empty hides all three of its views.
        if (payeeDetail != null && payeeDetail.length() > 0) {
            binding4.nickname.setText(payeeDetail);
        } else {
            binding4.nicknameTitle.setVisibility(View.GONE);
            binding4.nickname.setVisibility(View.GONE);
            binding4.nicknameDivider.setVisibility(View.GONE);
        }
    }

    private void showDeleteDialog() {
        DialogFragment deleteDialog = new ErrorDialogFragment.Builder()
                .setRequestCode(1)
                .setTitle(getString(R.string.delete_payee))
                .setMessage(buildDeleteMessage())
                .setDescription(getString(R.string.delete_payee_prompt_two))
                .setPrimaryButtonText(getString(R.string.delete_contact_primary_text))
                .setSecondaryButtonText(getString(R.string.cancel))
                .build();

        // Request code 1 links this dialog to the handlers set in handleDialogFragment; the
        // analytics event is sent after the dialog is shown.
        handleDialogFragment(deleteDialog);
        deleteDialog.show(getChildFragmentManager(), deleteDialog.getClass().getCanonicalName());
        presenter.trackDeleteRequested();
    }

    @Override
    public void showErrorMessage(String payeeName) {
        // Called after a successful delete. The result is posted before navigateUp, so the list
        // screen's "deletePayeeSearch" observer reloads the list.
        NavResults.setResult(this, Bundle.EMPTY, "deletePayeeSearch");
        getNavController().navigateUp();
        String successString = getString(R.string.payee_deleted_successfully, payeeName);
        // The span covers the name where it occurs in the formatted text: if it starts at index 10
        // and is 6 characters long, the span runs from 10 to 16. An index of -1 adds no span.
        int nameStart = successString.indexOf(payeeName);
        SpannableBuilder spanFactory = new SpannableBuilder(getContext());
        spanFactory.appendText(successString);
        if (nameStart >= 0) {
            spanFactory.setSpan(new TypefaceSpan(AppFonts.Companion.getRegularFont(getContext())),
                    nameStart,
                    nameStart + payeeName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The success snackbar goes out through the app-wide EventBus rather than this fragment's
        // view.
        EventBus.INSTANCE.post(new TrackedEvent(EventType.DISPLAY_SNACKBAR, new SnackBarMessage(SnackBarType.TYPE_SUCCESS, spanFactory)));
    }

    @Override
    public void hideLoading() {
        // Called as the delete request starts; it shows the loading dialog.
        loadingDialog.show();
    }

    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);
        if (dialogFragment instanceof ErrorDialogFragment) {
            ErrorDialogFragment deleteDialog = (ErrorDialogFragment) dialogFragment;
            if (deleteDialog.getRequestCode() == 1) {
                deleteDialog.setOnPrimaryClick(this::onDeleteConfirmed);
                deleteDialog.setOnSecondaryClick(this::onDeleteDismissed);
            }
        }
    }

    /**
     * Called after the delete finishes, on success and on error. It only dismisses the loading
     * dialog; on success, showErrorMessage does the navigation.
     */
    @Override
    public void navigateBack() {
        loadingDialog.dismiss();
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PayeeDetailsBinding> getBindingInflater() {
        return PayeeDetailsBinding::inflate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding4 = getBinding();
        return binding4.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The payee is removed when the fragment is destroyed, not just its view, so it stays
        // available if the view is recreated.
        FlowRegistry.INSTANCE.remove(Payee.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so the destroyed view is not reached through the binding.
        binding4 = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observePresenter();

        Payee payee = getPayee();
        // With no payee in the registry, the screen is left unfilled, the loading dialog is not
        // created and the delete button gets no listener.
        if (payee != null) {
            binding4.titleBar.setTitleBarText(getString(R.string.payee_details_title));
            showPayeeName(payee.getMerchantName());
            showPayeeDetail(payee.getNickname());

            binding4.accountNumber.setText(payee.getFullAccountNumber());
            loadingDialog = new LoadingDialog2(getContext());
            presenter.trackDetailsShown();
            binding4.deleteButton.setOnClickListener(this::onDeleteClicked);
        }
    }

    @Override
    protected Class<PayeeDetailsPresenter> getPresenterClass() {
        return PayeeDetailsPresenter.class;
    }
}
