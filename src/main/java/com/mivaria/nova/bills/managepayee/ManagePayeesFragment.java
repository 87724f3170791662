/*
 * Shows the payee list screen and switches between its layouts as ManagePayeesPresenter calls back
 * through PayeeListView. A load starts from onViewCreated when the fragment is user-visible, from
 * setUserVisibleHint, from the offline retry button, and from results that child flows post back
 * under "addPayee" or "deletePayeeSearch". Tapping a payee puts it in FlowRegistry and then
 * navigates to the details screen, which reads it from there. Modal errors and close events from
 * the presenter's error handler arrive as LiveData and are shown as dialogs.
 */
package com.mivaria.nova.bills.managepayee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dalnoto.view.PayeeAdapter;
import app.ui2.BaseFragment;
import app.ui.binding.ManagePayeesBinding;
import app.navigator.destination.NavigationTarget;
import app.dialog.InfoDialogFragment;
import app.dialog2.CanvasDialogsKt;
import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;
import kotlin.jvm.functions.Function3;
import app.payee2.PayeeListView;
import app.ui.util.ContextUtilsKt;

import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee;

import modalerror.ModalError;

import java.util.List;

public class ManagePayeesFragment extends BaseFragment<ManagePayeesPresenter, ManagePayeesBinding> implements PayeeListView {

    /**
     * Taken from the base class binding in onCreateView; the view callbacks below read it
     * directly.
     */
    private ManagePayeesBinding binding3;

    private void openAddPayee() {
        // Records the add-payee analytics event before the navigation starts.
        presenter.onAddPayeeOpened();
        navigate(NavigationTarget.ADD_PAYEE);
    }

    private void reloadPayees() {
        // When the user returns from a child flow we are going to reset the view to
        // a loading state and re-trigger the payee load request.
        binding3.manageLayoutRoot.setVisibility(View.GONE);
        binding3.managePayeeNoPayeeLayoutRoot.setVisibility(View.GONE);
        // Both the list and the no-payee layouts are hidden first, so only the state the presenter
        // reports next is visible; showPayees and showError each make one of them visible again.
        presenter.loadPayees();
    }

    /**
     * Secondary (cancel) button of the load-error dialog; it only records analytics and does not
     * request the list again.
     */
    private void retryLoadPayees() {
        presenter.onLoadErrorCancel();
    }

    /**
     * The result payload is ignored: any result posted under "addPayee" or "deletePayeeSearch"
     * causes a full reload.
     */
    private void onAddPayeeResult(Object event) {
        reloadPayees();
    }

    private void onDeletePayeeSearchResult(Object event) {
        reloadPayees();
    }

    /**
     * Retry button on the offline component; it calls loadPayees directly, without hiding the
     * layouts as reloadPayees does.
     */
    private void onRetryClicked(View view) {
        presenter.loadPayees();
    }

    private void onAddPayeeClicked(View view) {
        openAddPayee();
    }

    private void onNavigate(ModalError modalError) {
        CanvasDialogsKt.showErrorDialogInFragment(this, modalError);
    }

    /**
     * Each close event from the error handler shows the base class's generic error.
     */
    private void onClose(kotlin.Unit unused) {
        showGenericError();
    }

    private void onPayeeSelected(Payee payee) {
        // The details screen reads the payee from FlowRegistry under the Payee class key in
        // onViewCreated and removes it in its onDestroy.
        FlowRegistry.INSTANCE.put(Payee.class, payee);
        navigate(NavigationTarget.PAYEE_DETAILS);
    }

    private void observePresenter() {
        // Observing with the view lifecycle owner ties these observers to the current view, so
        // each new view registers fresh ones in onViewCreated.
        presenter.errorHandler.getModalErrors().observe(getViewLifecycleOwner(), this::onNavigate);
        presenter.errorHandler.getCloseEvents().observe(getViewLifecycleOwner(), this::onClose);
    }

    private void showLoadError() {
        // Primary button of the load-error dialog: records the call-us event, then dials the
        // number held in the string resource.
        presenter.onLoadErrorCallUs();
        ContextUtilsKt.dialResource(getContext(), R.string.rdc_error_unable_to_load_payees_contact);
    }

    @Override
    public void showProgress() {
        // Called when the load fails with GenericServiceUnavailableException. It fills the
        // service-down component, then shows it in place of the transfer root.
        binding3.manageTransferServiceDownComponent.setTitleText(getString(R.string.generic_service_unavailable_dialog_title));
        binding3.manageTransferServiceDownComponent.setDescriptionText(getString(R.string.generic_service_unavailable_dialog_message));
        binding3.manageTransferServiceDownComponent.setImageResource(R.drawable.ic_under_construction_service_unavailable);
        binding3.manageTransferRoot.setVisibility(View.GONE);
        binding3.manageTransferServiceDownComponent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Called when the connectivity check fails. It shows the offline component, whose retry
        // button calls onRetryClicked.
        binding3.manageTransferOfflineComponent.setVisibility(View.VISIBLE);
        binding3.manageTransferRoot.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {
        // Called on every successful load, before the list or empty state. It shows the root,
        // hides the offline component and sets up the add button.
        binding3.manageTransferRoot.setVisibility(View.VISIBLE);
        binding3.manageTransferOfflineComponent.setVisibility(View.GONE);

        binding3.manageAddButton.setQuickActionCardIcon(R.drawable.icon_add_payee);
        binding3.manageAddButton.setQuickActionCardDescription(R.string.add_new_payee);
        binding3.manageAddButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleDialogFragment(DialogFragment dialogFragment) {
        super.handleDialogFragment(dialogFragment);
        if (dialogFragment instanceof InfoDialogFragment) {
            InfoDialogFragment infoDialog = (InfoDialogFragment) dialogFragment;
            // Request code 1 marks the load-error dialog built in showContent; other dialogs get
            // only the base handling.
            if (infoDialog.getRequestCode() == 1) {
                infoDialog.setOnPrimaryClick(this::showLoadError);
                infoDialog.setOnSecondaryClick(this::retryLoadPayees);
            }
        }
    }

    @Override
    public void showContent() {
        // Called for load errors that are neither service-unavailable nor dictionary errors. It
        // builds a dialog with call-us and cancel buttons.
        DialogFragment dialog = new InfoDialogFragment.Builder()
                .setRequestCode(1)
                .setTitle(getString(R.string.rdc_error_unable_to_load_payees))
                .setMessage(getString(R.string.rdc_error_unable_to_load_payees_call_message))
                .setSecondaryButtonText(getString(R.string.cancel))
                .setPrimaryButtonText(getString(R.string.new_cvv_expired_call_us))
                .build();
        // Button handlers are attached here before show, so the dialog is already wired when it
        // appears.
        handleDialogFragment(dialog);
        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ManagePayeesBinding> getBindingInflater() {
        return ManagePayeesBinding::inflate;
    }

    @Override
    public void showEmptyView() {
        // The presenter calls this once a load finishes, on success and on every error branch, to
        // remove the blocking spinner.
        binding3.contentBlockingSpinner.hide();
    }

    @Override
    public void hideEmptyView() {
        // Called before a connected load starts. bringToFront keeps the spinner drawn over the
        // sibling layouts while the request runs.
        binding3.contentBlockingSpinner.show();
        binding3.contentBlockingSpinner.bringToFront();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Read after super.onCreateView so that binding3 refers to the binding whose root is
        // returned.
        binding3 = getBinding();
        return binding3.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observePresenter();
        NavResults.getResultLiveData(this, "addPayee")
                .observe(getViewLifecycleOwner(), this::onAddPayeeResult);
        NavResults.getResultLiveData(this, "deletePayeeSearch")
                .observe(getViewLifecycleOwner(), this::onDeletePayeeSearchResult);
        // The listener is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        binding3.managePayeeTitleBar.setLeftIconBackListener(() -> {
            getNavController().navigateUp();
            return kotlin.Unit.INSTANCE;
        });
        binding3.manageTransferOfflineComponent.setRetryClickListener(this::onRetryClicked);
        // getUserVisibleHint is true by default for a fragment that is not hosted in a pager, so a
        // plain fragment loads here; a pager page loads when setUserVisibleHint(true) arrives
        // instead.
        if (getUserVisibleHint()) {
            presenter.loadPayees();
        }
        binding3.manageAddButton.setOnClickListener(this::onAddPayeeClicked);
    }

    @Override
    protected Class<ManagePayeesPresenter> getPresenterClass() {
        return ManagePayeesPresenter.class;
    }

    @Override
    public void showPayees(List<Payee> payees) {
        binding3.manageLayoutRoot.setVisibility(View.VISIBLE);
        // Each load builds a new adapter and layout manager; a row tap calls onPayeeSelected with
        // that payee.
        binding3.managePayeeList.setAdapter(new PayeeAdapter(payees, this::onPayeeSelected));
        binding3.managePayeeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The count is passed as a string: for 3 payees the title resource is formatted with "3".
        binding3.manageTitle.setText(getString(R.string.manage_payees_num_title, String.valueOf(payees.size())));
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // Every change to visible starts another load, so a pager page reloads each time it is
            // shown again.
            presenter.loadPayees();
        }
    }

    @Override
    public void showError() {
        // Called when the response's list is null or empty. It shows the no-payee layout with its
        // title and body.
        binding3.managePayeeNoPayeeLayoutRoot.setVisibility(View.VISIBLE);
        binding3.managePayeeNoPayeeLayoutRoot.setTitle(getString(R.string.no_payees_title));
        binding3.managePayeeNoPayeeLayoutRoot.setBody(getString(R.string.no_payees_body));
    }
}
