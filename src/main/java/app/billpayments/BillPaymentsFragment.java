/*
 * Shows a user's scheduled bill payments and completed payment history as the view for
 * ScheduledPaymentsPresenter. The fragment passes clicks, period-filter choices and navigation
 * results to the presenter. The presenter answers through the show*, clear* and hide* methods,
 * which set visibility, text, shimmers and adapters. The binding is cached in a field from
 * onCreateView until onDestroyView, so every presenter callback must arrive while the view exists.
 * A model picked for a detail or search screen is put into FlowRegistry under its class around the
 * navigate call.
 */
package app.billpayments;

import billpayment.BillPaymentAdapter;
import billpayment.BillPaymentList;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.navigation3.FlowRegistry;
import app.navigation3.NavResults;
import app.navigator.destination.NavigationTarget;
import app.factories.presenter.PendingBillsUiModel;
import app.text.SpannableBuilder;
import app.ui.binding.ManageBillsBinding;
import app.ui2.BaseFragment;

import paymenthistory.CompletedBillPaymentUiModel;

import com.mivaria.nova.navigator.params.ProdAppsFlow;
import app.apply.ProdAppsDirections;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * BaseFragment gets the presenter type from getPresenterClass and the layout from
 * getBindingInflater; the presenter field used throughout is inherited from it.
 */
public class BillPaymentsFragment extends BaseFragment<ScheduledPaymentsPresenter, ManageBillsBinding> implements ScheduledPaymentsView {
    /**
     * Created in showFooter and used directly by showPaymentItems, so showFooter has to run before
     * any history items are delivered.
     */
    private BillPaymentAdapter historyAdapter;
    /**
     * Set in onCreateView and nulled in onDestroyView; every show* method dereferences it without
     * a check.
     */
    private ManageBillsBinding binding;
    /**
     * False while the scheduled list shows its preview and true once expanded; only
     * onViewAllPaymentsClicked changes it.
     */
    private boolean showingAllPayments = false;

    /**
     * Callback contract that receives the completed bill payment a user picked.
     */
    public interface BillSelectionListener {
        void onBillSelected(CompletedBillPaymentUiModel completedBillPaymentUiModel);
    }

    /**
     * Callback contract for a tapped scheduled payment; createPaymentListener supplies the one
     * handed to each PaymentsAdapter.
     */
    interface PaymentSelectionListener {
        void onPaymentSelected(PendingBillsUiModel pendingBillsUiModel);
    }

    /**
     * Method reference BaseFragment calls with inflater, parent and attach flag to build the
     * layout binding.
     */
    @Override
    @NonNull
    public Function3<LayoutInflater, ViewGroup, Boolean, ManageBillsBinding> getBindingInflater() {
        return ManageBillsBinding::inflate;
    }

    /**
     * Tells BaseFragment which presenter class to obtain for this screen.
     */
    @Override
    protected Class<ScheduledPaymentsPresenter> getPresenterClass() {
        return ScheduledPaymentsPresenter.class;
    }

    /**
     * Takes no arguments and sets no Bundle, so the screen starts with no input state.
     */
    public static BillPaymentsFragment newInstance() {
        return new BillPaymentsFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The superclass call performs the inflation; its returned view is ignored and the root of
        // the cached binding is returned instead.
        super.onCreateView(inflater, viewGroup, bundle);
        ManageBillsBinding inflatedBinding = getBinding();
        this.binding = inflatedBinding;
        return inflatedBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listens for the first result under either key; the call can yield null, hence the check,
        // and any value received reloads payments through onPayeeResult.
        LiveData observeFirstResult = NavResults.observeFirstResult(this, "addPayee", "deletePayeeSearch");
        if (observeFirstResult != null) {
            observeFirstResult.observe(getViewLifecycleOwner(), (Observer<String>) result -> onPayeeResult(result));
        }
        // Both observers use the view lifecycle owner, so they stop with the view; a
        // paymentChanged result re-runs setupViews.
        NavResults.getResultLiveData(this, "paymentChanged").observe(getViewLifecycleOwner(), result -> onPaymentChanged(result));
    }

    /**
     * Routes a tapped scheduled payment to onPaymentClicked.
     */
    private PaymentSelectionListener createPaymentListener() {
        return pendingBillsUiModel -> onPaymentClicked(pendingBillsUiModel);
    }

    /**
     * Resets the scheduled section to its loading look and reloads: it restores the shimmer
     * padding that clearNotice zeroes, sets the header without a count, and hides manageBillsRoot
     * until clearNotice shows it again.
     */
    private void setupViews() {
        // The first two shimmers get the same left and bottom padding; the third uses a different
        // bottom dimension.
        this.binding.manageBillsShimmer.setPadding(getResources().getDimensionPixelOffset(com.mivaria.banking.R.dimen.margin_28), 0, 0, getResources().getDimensionPixelOffset(com.mivaria.banking.R.dimen.margin_6));
        this.binding.manageBillsShimmer2.setPadding(getResources().getDimensionPixelOffset(com.mivaria.banking.R.dimen.margin_28), 0, 0, getResources().getDimensionPixelOffset(com.mivaria.banking.R.dimen.margin_6));
        this.binding.manageBillsShimmer3.setPadding(getResources().getDimensionPixelOffset(com.mivaria.banking.R.dimen.margin_28), 0, 0, getResources().getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18));
        this.binding.pendingBillsSummaryHeader.setText(getString(com.mivaria.banking.R.string.payment_schedule_header));
        this.binding.manageBillsRoot.setVisibility(View.GONE);
        // Loading is requested after the reset, so any callback it triggers lands on the reset
        // views.
        this.presenter.loadPayments();
    }

    /**
     * Reports the tap to the presenter before handing off to the product-apps flow.
     */
    private void onSwitchBillsClicked(View view) {
        this.presenter.trackScheduledPayments();
        // The flow is chosen by the ProdAppsFlow constant; the eight string arguments after it are
        // all passed empty.
        navigateWithDirections(NavigationTarget.PROD_APPS, ProdAppsDirections.ProdAppsDirectionsFactory.toDirections(ProdAppsFlow.SWITCH_BILLS_TO_SCOTIA, "", "", "", "", "", "", "", ""));
    }

    /**
     * Tells the presenter the full list was requested, then passes the filter's current period
     * label in lower case.
     */
    private void reportSelectedPeriod() {
        this.presenter.onShowAll();
        this.presenter.navigateToScreen(this.binding.paymentHistoryFilter.getSelectedTransactionPeriod().toLowerCase());
    }

    @Override
    public void onResume() {
        // Payments are reloaded each time the fragment resumes, including on return from screens
        // it navigated to; the presenter's navigateBack runs right after.
        super.onResume();
        this.presenter.loadPayments();
        this.presenter.navigateBack();
    }

    @Override
    public void showUpcoming(List<PendingBillsUiModel> list) {
        this.presenter.onPreviewLoaded(list);
        this.binding.manageBillsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.pendingBillsSummaryHeader.setText(getString(com.mivaria.banking.R.string.payment_schedule_header_with_count, new Object[]{Integer.valueOf(list.size())}));
        // The lambda captures list, so later toggles reuse the list from the latest showUpcoming
        // call.
        this.binding.pendingBillsExpandView.setOnClickListener(view -> onViewAllPaymentsClicked(list, view));
    }

    // Toggles between the short preview and the full list of scheduled payments.
    private void onViewAllPaymentsClicked(List list, View view) {
        // A two-state toggle: from the preview a click requests the full list through
        // onUpcomingLoaded and sets the flag; the next click requests the preview again and clears
        // it.
        if (this.showingAllPayments) {
            this.presenter.onPreviewLoaded(list);
            this.showingAllPayments = false;
            return;
        }
        this.presenter.onUpcomingLoaded(list);
        this.showingAllPayments = true;
    }

    @Override
    public void showPreview(List<PendingBillsUiModel> list, int totalCount, boolean enabled) {
        this.binding.manageBillsRecyclerView.setAdapter(new PaymentsAdapter(list, createPaymentListener(), enabled));
        this.binding.pendingBillsExpandView.setCount(totalCount);
        this.binding.pendingBillsExpandView.setTitle(getString(com.mivaria.banking.R.string.view_all_payments));
        this.binding.pendingBillsExpandView.showSummary();
        this.binding.pendingBillsExpandView.setImage(com.mivaria.banking.R.drawable.icon_chevron_down_dark_blue);
    }

    @Override
    public void showNoUpcoming() {
        // Hides the list and reuses the empty-state card, looking up its title and description by
        // ID to set the no-payments texts before showing it.
        this.binding.pendingBillsListComponent.setVisibility(View.GONE);
        ((TextView) this.binding.pendingBillsEmptyStateCard.findViewById(com.mivaria.banking.R.id.no_recent_activity_title)).setText(getString(com.mivaria.banking.R.string.no_scheduled_payments_title));
        ((TextView) this.binding.pendingBillsEmptyStateCard.findViewById(com.mivaria.banking.R.id.no_recent_activity_description)).setText(getString(com.mivaria.banking.R.string.no_scheduled_payments_subtitle));
        this.binding.pendingBillsEmptyStateCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFewPayments(List<PendingBillsUiModel> list, boolean enabled) {
        this.binding.manageBillsRecyclerView.setAdapter(new PaymentsAdapter(list, createPaymentListener(), enabled));
        this.binding.manageBillsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.pendingBillsSummaryHeader.setText(getString(com.mivaria.banking.R.string.payment_schedule_header_with_count, new Object[]{Integer.valueOf(list.size())}));
        this.binding.manageBillsRoot.setVisibility(View.GONE);
        this.binding.pendingBillsExpandView.setVisibility(View.GONE);
    }

    @Override
    public void showPaymentList(List<PendingBillsUiModel> list, boolean enabled) {
        this.binding.manageBillsRecyclerView.setAdapter(new PaymentsAdapter(list, createPaymentListener(), enabled));
        this.binding.pendingBillsExpandView.setTitle(getString(com.mivaria.banking.R.string.view_fewer_payments));
        this.binding.pendingBillsExpandView.hideSummary();
        this.binding.pendingBillsExpandView.setImage(com.mivaria.banking.R.drawable.icon_chevron_up_dark_blue);
    }

    @Override
    public void showLoadingState() {
        this.binding.pendingBillsListComponent.setVisibility(View.GONE);
        ((TextView) this.binding.pendingBillsEmptyStateCard.findViewById(com.mivaria.banking.R.id.no_recent_activity_title)).setText(getString(com.mivaria.banking.R.string.payment_schedule_error_title));
        ((TextView) this.binding.pendingBillsEmptyStateCard.findViewById(com.mivaria.banking.R.id.no_recent_activity_description)).setText(getString(com.mivaria.banking.R.string.payment_schedule_error_subtitle));
        ((ImageView) this.binding.pendingBillsEmptyStateCard.findViewById(com.mivaria.banking.R.id.no_recent_activity_image)).setImageDrawable(getResources().getDrawable(com.mivaria.banking.R.drawable.ic_under_construction_service_unavailable));
        this.binding.pendingBillsEmptyStateCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFooter() {
        // Three period labels are passed in the listed order, together with an accessibility label
        // for the filter.
        this.binding.paymentHistoryFilter.setupPeriodFilter(Arrays.asList(new String[]{requireContext().getString(com.mivaria.banking.R.string.last_90_days), requireContext().getString(com.mivaria.banking.R.string.last_60_days), requireContext().getString(com.mivaria.banking.R.string.last_30_days)}), getString(com.mivaria.banking.R.string.transaction_filter_label_talkback));
        // The callback is a Kotlin function that returns a value, so onPeriodFilterIconClicked
        // returns Unit.
        this.binding.paymentHistoryFilter.setImageDrawableListener(() -> onPeriodFilterIconClicked());
        this.binding.paymentHistoryFilter.setFilterByPeriodCallback((period, label, position) -> onPeriodSelected(period, label, position));
        this.historyAdapter = new BillPaymentAdapter();
        this.binding.paymentHistoryRecyclerView.setAdapter(this.historyAdapter);
    }

    /**
     * The callback's own arguments are ignored; the position is read back from the filter and
     * passed to selectTab.
     */
    private void onPeriodSelected(String period, String label, int position) {
        this.presenter.selectTab(this.binding.paymentHistoryFilter.getSelectedTransactionPeriodPosition());
    }

    @Override
    public void showPaymentItems(List<BillPaymentAdapter.BillPaymentItem> list, int count) {
        this.binding.paymentHistoryEmpty.getRoot().setVisibility(View.GONE);
        this.binding.paymentHistorySummaryHeader.setText(getString(com.mivaria.banking.R.string.payment_history_header_with_count, new Object[]{Integer.valueOf(count)}));
        this.binding.paymentHistoryRecyclerView.setVisibility(View.VISIBLE);
        this.binding.paymentHistoryRoot.setVisibility(View.VISIBLE);
        this.historyAdapter.setItems(list);
        this.historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        this.binding.paymentHistoryRoot.setVisibility(View.VISIBLE);
        this.binding.paymentHistoryEmpty.getRoot().setVisibility(View.VISIBLE);
        this.binding.paymentHistorySummaryHeader.setText(getString(com.mivaria.banking.R.string.payment_history_header));
        this.binding.paymentHistoryRecyclerView.setVisibility(View.GONE);
        ((TextView) this.binding.paymentHistoryEmpty.getRoot().findViewById(com.mivaria.banking.R.id.no_recent_activity_title)).setText(getString(com.mivaria.banking.R.string.no_recent_activity_subtitle));
        ((TextView) this.binding.paymentHistoryEmpty.getRoot().findViewById(com.mivaria.banking.R.id.no_recent_activity_description)).setText(getString(com.mivaria.banking.R.string.bill_payment_empty));
    }

    @Override
    public void showErrorMessage() {
        Resources resources = getResources();
        this.binding.paymentHistoryListCard.setVisibility(View.GONE);
        this.binding.paymentHistoryError.setVisibility(View.VISIBLE);
        this.binding.paymentHistoryError.setTitleText(getString(com.mivaria.banking.R.string.bill_payment_history_error));
        this.binding.paymentHistoryError.setDescriptionText(getString(com.mivaria.banking.R.string.sign_in_error_generic_message));
        this.binding.paymentHistoryError.setImageResource(com.mivaria.banking.R.drawable.icon_under_construction_small);
        this.binding.paymentHistoryError.setContentMargins(0, resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_18), 0, 0);
        this.binding.paymentHistoryError.setPadding(resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_24), resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_30), resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_24), resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_30));
        this.binding.paymentHistoryRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearNotice() {
        this.binding.manageBillsShimmer.stop();
        this.binding.manageBillsShimmer.setPadding(0, 0, 0, 0);
        this.binding.manageBillsShimmer2.stop();
        this.binding.manageBillsShimmer2.setPadding(0, 0, 0, 0);
        this.binding.manageBillsShimmer3.stop();
        this.binding.manageBillsShimmer3.setPadding(0, 0, 0, 0);
        this.binding.manageBillsRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingIndicator() {
        this.binding.managePayeesButton.setQuickActionCardIcon(com.mivaria.banking.R.drawable.icon_manage_payee);
        this.binding.managePayeesButton.setQuickActionCardDescription(com.mivaria.banking.R.string.manage_payees);
        this.binding.managePayeesButton.setOnClickListener(view -> onManagePayeesClicked(view));
    }

    @Override
    public void hideLoadingIndicator() {
        Resources resources = getResources();
        this.binding.manageBillsShimmer.startWithSize(resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container1_width), resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container_height));
        this.binding.manageBillsShimmer2.startWithSize(resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container2_width), resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container_height));
        this.binding.manageBillsShimmer3.startWithSize(resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container3_width), resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container_height));
    }

    /**
     * The model is stored in FlowRegistry under its class before navigate is called.
     */
    private void onPaymentClicked(PendingBillsUiModel pendingBillsUiModel) {
        FlowRegistry.instance.put(PendingBillsUiModel.class, pendingBillsUiModel);
        navigate(NavigationTarget.PENDING_BILL_DETAILS);
    }

    @Override
    public void showPaymentDetails(CompletedBillPaymentUiModel completedBillPaymentUiModel) {
        FlowRegistry.instance.put(CompletedBillPaymentUiModel.class, completedBillPaymentUiModel);
        navigate(NavigationTarget.COMPLETED_BILL_DETAILS);
    }

    @Override
    public void showSummary() {
        this.binding.paymentHistoryShimmerRoot.setVisibility(View.GONE);
        this.binding.paymentHistoryListRoot.setVisibility(View.VISIBLE);
        this.binding.paymentHistoryShimmer.stop();
        this.binding.paymentHistoryShimmer2.stop();
        this.binding.paymentHistoryShimmer3.stop();
    }

    @Override
    public void showHeader() {
        this.binding.paymentHistoryShimmerRoot.setVisibility(View.VISIBLE);
        this.binding.paymentHistoryListRoot.setVisibility(View.GONE);
        Resources resources = getResources();
        this.binding.paymentHistoryShimmer.startWithSize(resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container1_width), resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container_height));
        this.binding.paymentHistoryShimmer2.startWithSize(resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container2_width), resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container_height));
        this.binding.paymentHistoryShimmer3.startWithSize(resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container3_width), resources.getDimensionPixelSize(com.mivaria.banking.R.dimen.manage_pending_shimmer_container_height));
    }

    @Override
    public void showProdAccessNotice() {
        this.binding.manageBillsSwitchBillsButton.setVisibility(View.VISIBLE);
        this.binding.manageBillsSwitchBillsButton.setQuickActionCardIcon(com.mivaria.banking.R.drawable.icon_switch_bills);
        this.binding.manageBillsSwitchBillsButton.setQuickActionCardDescription(com.mivaria.banking.R.string.switch_bills_to_scotia);
        this.binding.manageBillsSwitchBillsButton.setOnClickListener(view -> onSwitchBillsClicked(view));
    }

    /**
     * The click only informs the presenter; opening the payee screen is done in
     * showPaymentsScreen.
     */
    private void onManagePayeesClicked(View view) {
        this.presenter.onScreenShown();
    }

    @Override
    public void showPaymentsScreen() {
        navigate(NavigationTarget.MANAGE_PAYEE);
    }

    @Override
    public void showFilteredNotice() {
        SpannableBuilder tipText = new SpannableBuilder(requireContext()).appendString(com.mivaria.banking.R.string.pending_bills_completion_errors_text);
        this.binding.pendingBillsCompletionErrorsComponent.setVisibility(View.VISIBLE);
        this.binding.pendingBillsCompletionErrorsBuddyTip.setBuddyTipIcon(com.mivaria.banking.R.drawable.icon_info);
        this.binding.pendingBillsCompletionErrorsBuddyTip.setDescription(tipText);
        this.binding.pendingBillsCompletionErrorsBuddyTip.setContentDescription(tipText);
        this.binding.pendingBillsCompletionErrorsBuddyTip.setVisibility(View.VISIBLE);
    }

    private Object onPeriodFilterIconClicked() {
        reportSelectedPeriod();
        return Unit.INSTANCE;
    }

    /**
     * The result's value is ignored; any result reloads payments.
     */
    private void onPayeeResult(String result) {
        this.presenter.loadPayments();
    }

    /**
     * The value is ignored; its arrival alone resets and reloads through setupViews.
     */
    private void onPaymentChanged(Object result) {
        setupViews();
    }

    @Override
    public void showAllPayments(List<CompletedBillPaymentUiModel> list) {
        navigate(NavigationTarget.SEARCH_BILLS);
        FlowRegistry.instance.put(BillPaymentList.class, new BillPaymentList(list));
    }

    @Override
    public void onDestroyView() {
        // The binding is nulled after the superclass tears down the view; any presenter callback
        // after this point would hit a null binding.
        super.onDestroyView();
        this.binding = null;
    }
}
