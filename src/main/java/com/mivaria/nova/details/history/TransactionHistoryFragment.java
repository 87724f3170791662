/*
 * Runs a transaction history screen: a pending list, a posted list, a period filter, a search box
 * and a slice card, all reached through one view binding. The presenter supplied by BaseFragment
 * receives list and filter events and answers through the TransactionHistoryView methods, which
 * update the binding's components. Row, scroll and refresh events go up to the parent fragment,
 * which onAttach requires to be a TransferListView, and to listeners the host sets. The arguments
 * written by newInstance choose the transaction type, account category, account type and
 * ownership. The binding exists only between onCreateView and onDestroyView, and onStart and
 * onStop subscribe to and clear the search stream.
 */
package com.mivaria.nova.details.history;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import app.ui2.BaseFragment;
import app.dialog2.CanvasDialogsKt;
import cheque.image.ChequeImageDetailUIModel;
import com.mivaria.banking.R;
import com.mivaria.nova.navigator.params.SliceTab;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;
import app.details.CreditCardTransactionDetailsFragmentDirections;
import app.data2.SavingsAccountAnalytics;
import app.ui.binding.TransactionsHistoryBinding;
import app.navigator.destination.NavigationTarget;
import app.dialog.ParcelableDialogFragment;
import app.di.pricing.EmtDirectionsFactory;
import app.emt.pending.EmtNavigationDirections;
import app.history.Merchant;
import app.history.StatusCode;
import app.history.Transaction;
import app.history.TypedItem;
import io.reactivex.Observer;
import java.util.Date;
import java.util.List;
import app.log.Logger2;
import app.model.EmtRemittanceDataUiModel;
import modalerror.ErrorEntry;
import modalerror.ModalError;
import app.navigation3.FlowRegistry;
import app.screens.ChequingAnalytics;
import app.searchhelp.AccountInfoType;
import app.accounts3.SliceFragmentDirections;
import app.text.SpannableBuilder;
import app.ui.TransferListView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Acts as the presenter's view and as the callback target for its own pending and posted
 * components. It also implements TransferListView so it can pass list events on to its parent
 * fragment.
 */
public class TransactionHistoryFragment extends BaseFragment<TransactionHistoryPresenter, TransactionsHistoryBinding> implements TransactionHistoryView, TransferListView, PendingTransactionsComponent.PendingHistoryCallback, PostedTransactionsComponent.PostedHistoryCallback {

    /**
     * Holds the search subscription made in onStart. onStop uses clear() rather than dispose(), so
     * the same container still accepts a new subscription on the next onStart.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Assigned in onAttach and never null after that. It is also handed to the posted component in
     * setData.
     */
    private TransferListView parentCallback;
    /**
     * Called on every search stream emission with no null check, so the host must set it before
     * onStart runs.
     */
    private PeriodFilterCallback periodCallback;
    private ReachedEndListener reachedEndListener;
    /**
     * closeSearch calls it without a null check, so the host must set it before search can be
     * closed.
     */
    private CancelListener cancelCallback;
    private PanelListener panelListener;
    /**
     * Set to null in onDestroyView. Only refreshTransactions and showSearchResults check for null;
     * every other method that uses the binding requires the view to exist.
     */
    private TransactionsHistoryBinding binding;
    /**
     * onFilterChanged calls it with no null check, so the host must set it before the filter panel
     * can report a change.
     */
    private SearchFilterCallback filterCallback;

    /**
     * Sets up the filter panel with the given periods and fades it in from alpha 0 to 1 over 250
     * ms. It then gives the posted component its data, using the selected period text with "1"
     * appended and the current search input.
     */
    private void loadPostedHistory(List<Transaction> transactions, String searchTerm, Boolean flag, String accountAlias, List<String> periods) {
        if (binding.transactionsFilterComponent != null) {
            setupFilterPanel(periods);
            binding.transactionsFilterComponent.setAlpha(0.0f);
            binding.transactionsFilterComponent.animate().alpha(1.0f).setDuration(250).start();
        }
        if (binding.transactionsPostedComponent != null) {
            binding.transactionsPostedComponent.setPostedHistoryCallback(this);
            binding.transactionsPostedComponent.setData(transactions, searchTerm,
                    binding.transactionsFilterComponent.getSelectedTransactionPeriod() + "1",
                    binding.transactionsSearchComponent.getSearchInput(), flag, getAccountCategory(), getAccountType(), accountAlias, parentCallback, getTransactionType(), getOwnershipType());
        }
    }

    /**
     * Falls back to BORROWING only when the fragment has no arguments. newInstance always stores
     * the category's enum name under this key.
     */
    private AccountCategory getAccountCategory() {
        return getArguments() != null ? AccountCategory.Companion.fromString(getArguments().getString("ARGUMENT_ACCOUNT_CATEGORY")) : AccountCategory.BORROWING;
    }

    /**
     * "Chequing" is used only when there are no arguments. openTransaction lowercases this value
     * and onTransactionTapped passes it to the EMT directions.
     */
    private String getAccountType() {
        return getArguments() != null ? getArguments().getString("ARGUMENT_ACCOUNT_TYPE") : "Chequing";
    }

    /**
     * Any failure is logged and swallowed, so closing search still finishes even if there is no
     * context or window token; for example, getContext() returning null after detach ends up in
     * the catch.
     */
    private void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.transactionsSearchComponent.getWindowToken(), 0);
        } catch (Exception e) {
            Logger2.warn(e, "Unable to hide soft keyboard");
        }
    }

    @Override
    public void onChildReachedEnd() {
        if (parentCallback != null) {
            parentCallback.onChildReachedEnd();
        }
    }

    /**
     * Uses the key "ownershipType", which must match what newInstance writes. Without arguments
     * the default is "RETAIL".
     */
    private String getOwnershipType() {
        return getArguments() != null ? getArguments().getString("ownershipType") : "RETAIL";
    }

    public void updatePostedItem(String transactionReferenceId, ErrorEntry errorEntry, boolean showErrorIcon) {
        if (binding.transactionsPostedComponent != null) {
            binding.transactionsPostedComponent.showError(transactionReferenceId, errorEntry, showErrorIcon);
        }
    }

    @Override
    public void navigateTo(AccountInfoType accountInfoType) {
        navigateWithDirections(NavigationTarget.SEARCH_HELP, TransactionHistoryPresenter.Companion.tooltipDirections(accountInfoType));
    }

    /**
     * Defaults to BANKING without arguments. Unlike loadTransactions there is no instanceof check,
     * so the value stored under this key must be a TransactionType.
     */
    private TransactionType getTransactionType() {
        return getArguments() != null ? (TransactionType) getArguments().getSerializable("ARGUMENT_TRANSACTION_TYPE") : TransactionType.BANKING;
    }

    /**
     * Does nothing when transactions or accountAlias is null. When data is set, the pending list
     * is visible only while isCardedCreditSelected holds; for example, choosing a later period
     * hides it.
     */
    public void showPendingTransactions(String accountAlias, Boolean hasAmount, Boolean flag, List<Transaction> transactions, String searchTerm) {
        if (transactions != null && accountAlias != null) {
            if (binding.transactionsPendingComponent != null) {
                binding.transactionsPendingComponent.setPendingHistoryCallback(this);
                binding.transactionsPendingComponent.setData(transactions, accountAlias, searchTerm, flag, hasAmount);
                binding.transactionsPendingComponent.setVisibility(this.isCardedCreditSelected() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void reloadPosted() {
        // Only shows a connectivity error dialog with a single positive button. Nothing is
        // reloaded here. The dialog's canonical class name is used as its fragment tag.
        DialogFragment alertDialog = new ParcelableDialogFragment.Builder()
                .setTitle(getContext().getString(R.string.error_connectivity_title))
                .setMessage(getContext().getString(R.string.error_connectivity_message))
                .setPositiveButton(getContext().getString(R.string.ok_all_uppercase))
                .build();
        alertDialog.show(getChildFragmentManager(), alertDialog.getClass()
                .getCanonicalName());
    }

    @Override
    public void loadPending(List<Transaction> transactions, String accountAlias, boolean flag, boolean flag2) {
        presenter.showTransactions(transactions, accountAlias, flag, flag2);
    }

    /**
     * Returns false when there are no arguments or the flag was never stored.
     */
    private boolean isPaywiseEligibleCard() {
        return getArguments() != null && getArguments().getBoolean("IS_PAYWISE_ELIGIBLE_CARD", false);
    }

    @Override
    public void updateEmtItem(EmtRemittanceDataUiModel emtRemittanceDataUiModel, String status) {
        binding.transactionsPostedComponent.openDocumentView(emtRemittanceDataUiModel, status);
    }

    /**
     * Converts the filter's 0-based position to the 1-based value that callbacks expect; for
     * example, the first period, position 0, is reported as 1. The current search input is sent
     * along with the dates.
     */
    private void onFilterChanged(String startDate, String endDate, int filterPosition) {
        filterCallback.onSearchFilterChanged(startDate, endDate, binding.transactionsSearchComponent.getSearchInput(), filterPosition + 1);
    }

    @Override
    public void clearPostedTransactions() {
        binding.transactionsPostedComponent.onDataLoaded();
    }

    @Override
    public void onMoreRequested() {
        if (parentCallback != null) {
            parentCallback.onMoreRequested();
        }
    }

    @Override
    public void onListRefreshed() {
        if (parentCallback != null) {
            parentCallback.onListRefreshed();
        }
    }

    @Override
    public void onReachedEnd() {
        if (reachedEndListener != null) {
            reachedEndListener.onReachedEnd();
        }
    }

    @Override
    public void showSearchError(String accountId) {
        // A null accountId becomes an empty title. resetSearch runs first and only records an
        // analytics event; then the switch-to-digital screen opens.
        String titleBar = accountId == null ? "" : accountId;
        resetSearch();
        navigateWithDirections(NavigationTarget.SWITCH_TO_DIGITAL, SwitchToDigitalStatementsFragmentDirections.Companion.toSwitchToDigitalStatementsFragment(titleBar));
    }

    @Override
    public void openTransaction(Transaction.RemittanceType remittanceType, Date date, String amount, Boolean isReceiptParty, List<String> postedList, String accountAlias, StatusCode sentLanguageMappings, String requestData, String referenceId, Merchant merchant) {
        // Forwards everything and puts the lowercased account type just before referenceId; for
        // example, the default "Chequing" is sent as "chequing".
        presenter.submitRemittance(remittanceType, date, amount, isReceiptParty, postedList, accountAlias, sentLanguageMappings, requestData, getAccountType().toLowerCase(), referenceId, merchant);
    }

    /**
     * Returns kotlin.Unit because it runs as a Kotlin lambda given to the search component. It
     * installs the period callback again each time and shows the filter while hiding the pending
     * list.
     */
    private kotlin.Unit showFilterPanel() {
        binding.transactionsFilterComponent.setFilterByPeriodCallback((startDate, endDate, filterPosition) -> this.onFilterChanged(startDate, endDate, filterPosition));
        binding.transactionsFilterComponent.setVisibility(View.VISIBLE);
        binding.transactionsPendingComponent.setVisibility(View.GONE);
        return kotlin.Unit.INSTANCE;
    }

    public void showPostedList(List<Transaction> transactions, String searchTerm) {
        // Flipper child 0 is the list page and child 1 is the no-recent-activity page used by
        // showNoResultsOrList.
        if (binding.transactionHistoryFlipper != null) {
            binding.transactionHistoryFlipper.setDisplayedChild(0);
        }
        if (binding.transactionsPostedComponent != null) {
            binding.transactionsPostedComponent.showSearchResults(transactions, searchTerm);
        }
    }

    @Override
    public void clearTransactionList() {
        binding.transactionsPostedComponent.loadMore();
    }

    /**
     * Does nothing when the fragment is not added or its view is gone. For carded credit, a null
     * list returns before analytics are tracked. Otherwise loadTransactions tracks analytics, and
     * only carded credit goes on to showPendingTransactions, with str as the alias, paywiseAccount
     * as hasAmount, z as the flag and str2 as the search term.
     */
    public void refreshTransactions(List<Transaction> list, String str, boolean z, String str2, Boolean paywiseAccount, ChequeImageState chequeImageState) {
        if (isAdded() && binding != null) {
            if (isCardedCreditSelected() && list == null) {
                return;
            }
            loadTransactions(str, z, chequeImageState);
            if (isCardedCreditSelected()) {
                showPendingTransactions(str, paywiseAccount, z, list, str2);
            }
        }
    }

    /**
     * Needs a non-null list. Each call initializes the search component again, with a callback
     * that opens the filter panel.
     */
    public void showSearchResults(List<Transaction> list, String str, List<String> list2, boolean z, String str2, ChequeImageState chequeImageState) {
        if (isAdded()) {
            if (binding != null && list != null) {
                binding.transactionHistoryFlipper.setDisplayedChild(0);
                loadPostedHistory(list, str, z, str2, list2);

                TransactionsHistoryBinding transactionsHistoryBinding = binding;
                transactionsHistoryBinding.transactionsSearchComponent.initialize(() -> showFilterPanel());
            }
        }
    }

    @Override
    public void updateChequeImage(ChequeImageDetailUIModel chequeImageDetailUiModel) {
        binding.transactionsPostedComponent.runAction(chequeImageDetailUiModel);
    }

    @Override
    public void showPendingError(String pendingError) {
        binding.transactionsPendingComponent.showTotal(pendingError);
    }

    @Override
    public void reportCount(int size, boolean alreadyLoaded) {
        presenter.loadMoreTransactions(size, alreadyLoaded);
    }

    @Override
    public int formatMoreCount(int size) {
        return presenter.calculateRemainingCount(size);
    }

    @Override
    public void clearPendingTransactions() {
        binding.transactionsPendingComponent.hideExcessiveTip();
    }

    @Override
    public void showPendingMessage(@NonNull String message) {
        binding.transactionsPendingComponent.showUnavailable(message);
    }

    @Override
    public void showPendingEmptyState(@NonNull String message) {
        binding.transactionsPendingComponent.showEmptyMessage(message);
    }

    @Override
    public void clearSelection() {
        presenter.trackDetailsExit();
    }

    @Override
    public void searchTransactions(List<Transaction> transactions, String searchTerm, boolean flag, AccountCategory category, String id, String errorCode) {
        presenter.loadPostedTransactions(transactions, searchTerm, flag, category, id, errorCode);
    }

    /**
     * The pending list's visibility is worked out after refreshDateRange and after the filter is
     * hidden, so it follows the refreshed period selection. Skip-callback is set before the cancel
     * listener runs, and the keyboard is hidden last.
     */
    public void closeSearch() {
        if (binding.transactionsSearchComponent == null) {
            return;
        }
        binding.transactionsSearchComponent.showSearch();
        binding.transactionsFilterComponent.refreshDateRange();
        binding.transactionsFilterComponent.setVisibility(View.GONE);
        binding.transactionsPendingComponent.setVisibility(isCardedCreditSelected() ? View.VISIBLE : View.GONE);
        binding.transactionsFilterComponent.setSkipCallback(true);
        cancelCallback.onCancel();
        hideSoftKeyboard();
    }

    @Override
    public void openAction(ChequeImageDetailUIModel chequeImageDetailUiModel) {
        // The model travels through FlowRegistry, keyed by its class, because this navigation call
        // takes no arguments. The destination is expected to read it from there.
        FlowRegistry.instance.put(ChequeImageDetailUIModel.class, chequeImageDetailUiModel);
        navigate(NavigationTarget.CHEQUE_IMAGE_DETAILS);
    }

    @Override
    public void hidePostedTransactions() {
        binding.transactionsPostedComponent.onContentLoaded();
    }

    @Override
    public void addPostedTransactions(List<TypedItem> list) {
        binding.transactionsPostedComponent.appendItems(list);
    }

    /**
     * Returns Unit as an Object so it fits the Kotlin function type that showActionText expects
     * for the cancel action.
     */
    private Object onFilterCancelled() {
        closeSearch();
        return kotlin.Unit.INSTANCE;
    }

    public void setCancelCallback(CancelListener cancelListener) {
        this.cancelCallback = cancelListener;
    }

    public void setSearchFilterCallback(SearchFilterCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    public void setPeriodFilterCallback(PeriodFilterCallback periodCallback) {
        this.periodCallback = periodCallback;
    }

    /**
     * The transaction goes to FlowRegistry and only the category's enum name and the alias go in
     * the directions, so category must not be null.
     */
    @Override
    public void onRowAction(Transaction transaction, AccountCategory category, String accountAlias) {
        FlowRegistry.instance.put(Transaction.class, transaction);
        navigateWithDirections(NavigationTarget.CREDIT_DETAILS, CreditCardTransactionDetailsFragmentDirections.Companion.toNavDirections(category.name(), accountAlias));
    }

    @Override
    public void openDocument(EmtRemittanceDataUiModel emtRemittanceDataUiModel, String status) {
        FlowRegistry.instance.put(EmtRemittanceDataUiModel.class, emtRemittanceDataUiModel);
        navigateWithDirections(NavigationTarget.EMT_TRANSACTION_DETAIL, EmtNavigationDirections.Companion.toDirections(status));
    }

    public void setReachedEndListener(ReachedEndListener listener) {
        reachedEndListener = listener;
    }

    /**
     * Uses the binding without a null check, so it may only be called while the view exists.
     */
    public void setMoreTransactionsCallback(PostedTransactionsComponent.MoreTransactionsCallback moreTransactionsCallback) {
        if (binding.transactionsPostedComponent != null) {
            binding.transactionsPostedComponent.setMoreTransactionsCallback(moreTransactionsCallback);
        }
    }

    /**
     * Read only by setupSpinnerCallback during onViewCreated, so a listener set after the view is
     * created never reaches the posted component.
     */
    public void setPanelListener(PanelListener listener) {
        panelListener = listener;
    }

    @Override
    public List<TypedItem> buildDisplayItems(List<Transaction> rows, int retailIcon) {
        return presenter.buildPartialTransactions(rows, retailIcon);
    }

    @Override
    public void loadPosted(List<Transaction> transactions, boolean shouldRefresh, String range, boolean hasError, AccountCategory accountCategory, String alias, String errorCode) {
        presenter.handleTransactionsLoaded(transactions, shouldRefresh, range, hasError, accountCategory, alias, errorCode);
    }

    /**
     * Resets the filter panel with no period list and hands the posted component data with no
     * alias and the flag off. Non-carded types always show the list page. Carded credit shows the
     * no-activity page instead: with empty search input it shows the generic no-activity texts,
     * otherwise a title formatted with the search input and a no-results description.
     */
    public void showNoResultsOrList(List<Transaction> transactions, String accountId) {
        setupFilterPanel(null);
        if (binding.transactionsPostedComponent != null) {
            binding.transactionsPostedComponent.setData(transactions, accountId,
                    binding.transactionsFilterComponent.getSelectedTransactionPeriod() + "1",
                    binding.transactionsSearchComponent.getSearchInput(), false, getAccountCategory(), getAccountType(), null, parentCallback, getTransactionType(), getOwnershipType());
        }
        if (!isCardedCreditSelected()) {
            binding.transactionHistoryFlipper.setDisplayedChild(0);
        } else {
            binding.transactionHistoryFlipper.setDisplayedChild(1);
            if (TextUtils.isEmpty(binding.transactionsSearchComponent.getSearchInput())) {
                binding.layoutViewNoRecentActivity.noRecentActivityTitle.setText(getString(R.string.no_recent_activity_subtitle));
                binding.layoutViewNoRecentActivity.noRecentActivityDescription.setText(getString(R.string.transaction_history_no_pending_or_posted_description));
            } else {
                binding.layoutViewNoRecentActivity.noRecentActivityTitle.setText(getString(R.string.transaction_search_no_results_title, binding.transactionsSearchComponent.getSearchInput()));
                binding.layoutViewNoRecentActivity.noRecentActivityDescription.setText(R.string.transaction_search_no_results_description);
            }
        }
    }

    @Override
    public void showPostedError(String message) {
        binding.transactionsPostedComponent.showUnavailable(message);
    }

    @Override
    public void onCollapsed() {
        // The component has already rebuilt its list from all pending transactions.
    }

    @Override
    public void onExpanded(int cacheDurationSeconds) {
        // The value is passed unchanged to the presenter's removeLoadedItemsFrom.
        presenter.removeLoadedItemsFrom(cacheDurationSeconds);
    }

    public void showPostedLoading() {
        binding.transactionsPostedComponent.notifyCount();
    }

    @Override
    public void updatePostedRange(String firstDisplayedDate, String lastDisplayedDate) {
        binding.transactionsPostedComponent.showEmptyState(firstDisplayedDate, lastDisplayedDate);
    }

    /**
     * Each call replaces the click listener. The listener captures this call's alias and tab, so a
     * tap always uses the most recent values.
     */
    public void showSliceCard(SliceTab sliceTab, String alias, SpannableBuilder widget) {
        binding.transactionHistorySliceCard.setVisibility(View.VISIBLE);
        binding.transactionHistorySliceCard.setContent(widget);
        binding.transactionHistorySliceCard.setSliceCardClickListener(() -> onSliceCardClicked(alias, sliceTab));
    }

    /**
     * Records the analytics event before it navigates to the slice screen.
     */
    private kotlin.Unit onSliceCardClicked(String alias, SliceTab sliceTab) {
        presenter.trackCreditView();
        navigateWithDirections(NavigationTarget.SLICE, SliceFragmentDirections.Companion.directions(alias, sliceTab, null, false));
        return null;
    }

    @Override
    public void hidePostedSpinner() {
        binding.transactionsPostedComponent.retryLoad();
    }

    @Override
    public void onTransactionTapped(Transaction transaction) {
        FlowRegistry.instance.put(Transaction.class, transaction);
        navigateWithDirections(NavigationTarget.EMT_NON_REMITTANCE_DETAIL, EmtDirectionsFactory.INSTANCE.navigateToAccountType(getAccountType()));
    }

    @Override
    public void showPendingLoading() {
        binding.transactionsPendingComponent.configureExcessiveIcon();
    }

    @Override
    public void showPostedEmpty() {
        binding.transactionsPostedComponent.setupClicks();
    }

    @Override
    public void showPendingEmpty(@NonNull String message) {
        binding.transactionsPendingComponent.showExcessive(message);
    }

    /**
     * Only records an analytics event through the presenter; no view state changes here.
     */
    public void resetSearch() {
        presenter.trackChequeImageClick();
    }

    @NonNull
    @Override
    public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, TransactionsHistoryBinding> getBindingInflater() {
        // BaseFragment uses this inflater to create the binding that onCreateView then reads
        // through getBinding.
        return TransactionsHistoryBinding::inflate;
    }

    @Override
    public void addPendingTransactions(List<TypedItem> list) {
        binding.transactionsPendingComponent.showPendingItems(list);
    }

    /**
     * A null parent fails the instanceof test as well, so this fragment can only be hosted inside
     * a parent fragment that implements TransferListView; otherwise it throws
     * IllegalStateException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(getParentFragment() instanceof TransferListView)) {
            throw new IllegalStateException("must implement ReachedEndParent");
        }
        parentCallback = (TransferListView) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The super call has to run first so that getBinding returns the inflated binding cached
        // below.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field lets the checks in refreshTransactions and showSearchResults turn
        // late presenter calls into no-ops.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Resize the window for the keyboard while this screen is shown
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A new subscription is made on every start. Work is subscribed on the io scheduler and
        // results are delivered on the main thread, so the callbacks below may touch views.
        binding.transactionsSearchComponent.getSearchObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String str) {
                        if (isAdded()) {
                            // With the first period selected, position 0, these two values refresh
                            // the date range before it is read, so the callback gets current
                            // dates.
                            if (("INVOKE_FIRST_30_DAYS".equals(str) || "INVOKE_EMPTY_DESCRIPTION".equals(str)) && binding.transactionsFilterComponent.getSelectedTransactionPeriodPosition() == 0) {
                                binding.transactionsFilterComponent.refreshDateRange();
                            }
                            Pair<String, String> fromToDate = binding.transactionsFilterComponent.getFromToDate();
                            // The position is sent 1-based, as in onFilterChanged.
                            periodCallback.onPeriodChanged(fromToDate.first, fromToDate.second, str, binding.transactionsSearchComponent.getSearchInput(), binding.transactionsFilterComponent.getSelectedTransactionPeriodPosition() + 1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error ends this subscription, so there are no more search emissions
                        // until the next onStart subscribes again.
                        Logger2.error(throwable);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // Registering the disposable is what lets onStop cancel the subscription.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Back to panning the window for the keyboard
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        disposables.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers, the spinner listener and the search hint all need the binding, which is
        // why they are set up here and not in onAttach.
        observeViewModel();
        setupSpinnerCallback();
        updateSearchHint();
    }

    @Override
    public void hideSpinner() {
        binding.transactionsPostedComponent.hideSpinner();
    }

    private void observeViewModel() {
        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed. A dialog error shows an error dialog, and a dismiss event shows the generic
        // error.
        presenter.getErrorUseCase().getDialogError().observe(getViewLifecycleOwner(), e -> onPendingTransactionsLoaded(e));
        presenter.getErrorUseCase().getDismissEvent().observe(getViewLifecycleOwner(), aVoid -> onRefreshRequested(aVoid));
    }

    private void onPendingTransactionsLoaded(ModalError error) {
        CanvasDialogsKt.showErrorDialogInFragment(this, error);
    }

    private void onRefreshRequested(Void aVoid) {
        showGenericError();
    }

    private void setupSpinnerCallback() {
        if (binding.transactionsPostedComponent != null) {
            binding.transactionsPostedComponent.setShowHideContentLoadingSpinnerCallback(panelListener);
        }
    }

    private void updateSearchHint() {
        // Computed once in onViewCreated. For carded credit the hint is the search label, a
        // unicode space and the lowercased posted-transactions label; otherwise it is the plain
        // search-filter label. Later period changes do not update it.
        binding.transactionsSearchComponent.setHint(this.isCardedCreditSelected() ? (getString(R.string.search) + getString(R.string.unicode_space) + getString(R.string.realtime_credit_posted_transactions).toLowerCase()) : getString(R.string.search_filter));
    }

    /**
     * True only for CARDED_CREDIT while the filter position is 0 or less; for example, position 2
     * gives false. It reads the binding, so the view must exist.
     */
    private boolean isCardedCreditSelected() {
        return TransactionType.CARDED_CREDIT.equals(getTransactionType()) && binding.transactionsFilterComponent.getSelectedTransactionPeriodPosition() <= 0;
    }

    public void updatePostedList(List<Transaction> transactions, String searchTerm) {
        // Switches to the list page only when there are items, so an empty result keeps whatever
        // page is showing. The list must not be null.
        if (binding.transactionHistoryFlipper != null && !transactions.isEmpty()) {
            binding.transactionHistoryFlipper.setDisplayedChild(0);
        }
        if (binding.transactionsPostedComponent != null) {
            binding.transactionsPostedComponent.showPostedList(transactions, searchTerm, binding.transactionsFilterComponent.getSelectedTransactionPeriod() + "1", binding.transactionsSearchComponent.getSearchInput());
        }
    }

    private void setupFilterPanel(List<String> periods) {
        binding.transactionsFilterComponent.setupPeriodFilter(periods, getString(R.string.transaction_filter_label_talkback));
        // Makes the filter's cancel action close the search.
        binding.transactionsFilterComponent.showActionText(this::onFilterCancelled, getString(R.string.cancel));
    }

    @Override
    protected Class<TransactionHistoryPresenter> getPresenterClass() {
        return TransactionHistoryPresenter.class;
    }

    private void loadTransactions(String searchTerm, Boolean hasAmount, ChequeImageState chequeImageState) {
        // Tracks analytics only when the stored type really is a TransactionType, so a fragment
        // without arguments records nothing. The rule name defaults to null, and the product name
        // is null when newInstance left it out.
        if (getArguments() != null && getArguments().getSerializable("ARGUMENT_TRANSACTION_TYPE") != null && (getArguments().getSerializable("ARGUMENT_TRANSACTION_TYPE") instanceof TransactionType)) {
            presenter.trackTransactionAnalytics((TransactionType) getArguments().getSerializable("ARGUMENT_TRANSACTION_TYPE"), searchTerm, hasAmount, getArguments().getString("ARGUMENT_RULE_NAME", null), getAccountCategory(), this.isPaywiseEligibleCard(), chequeImageState, getArguments().getString("ARGUMENT_PRODUCT_NAME"));
        }
    }

    @Override
    public void onResultsLoaded(List<Transaction> transactions) {
        presenter.appendTransactions(transactions);
    }

    @Override
    public void onSpinnerHidden() {
        binding.transactionsPostedComponent.hideSpinner();
    }

    @Override
    public void showRetryError(String str) {
        presenter.loadChequeImage(str);
    }

    @Override
    public void setPendingTransactions(List<TypedItem> list) {
        binding.transactionsPendingComponent.showHistory(list);
    }

    @Override
    public void showPostedWithFilter(List<TypedItem> list, AccountCategory accountCategory, String str2, boolean flag, ChequingAnalytics productAnalyticsRecords, SavingsAccountAnalytics productAnalyticsRecords2) {
        binding.transactionsPostedComponent.showRows(list, accountCategory, str2, flag, productAnalyticsRecords, productAnalyticsRecords2);
    }

    @Override
    public void showPendingCount(int remainingCount) {
        binding.transactionsPendingComponent.showMoreButton(remainingCount);
    }

    @Override
    public void hidePendingTransactions() {
        binding.transactionsPendingComponent.hideMoreButton();
    }

    @Override
    public void showGenericError(String errorMessage) {
        // Opens the feature-unavailable screen with the message in its directions.
        navigateWithDirections(NavigationTarget.FEATURE_UNAVAILABLE, TransactionHistoryPresenter.Companion.chequeUnavailableDirections(errorMessage));
    }

    /**
     * Only CARDED_CREDIT changes behaviour in this class; it controls the pending list, the hint
     * and the no-activity page.
     */
    public enum TransactionType {
        BANKING, CARDED_CREDIT, NON_CARDED_CREDIT
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ReachedEndListener {
        void onReachedEnd();
    }

    /**
     * Handed to the posted component as its content-loading spinner callback.
     */
    public interface PanelListener {
        void onPanelShown();

        void onPanelHidden();
    }
    public interface SearchFilterCallback {
        /**
         * filterPosition is 1-based, so the first period arrives as 1.
         */
        void onSearchFilterChanged(String startDate, String endDate, String searchTerm, int filterPosition);
    }

    public interface PeriodFilterCallback {
        /**
         * searchType is the raw value the search stream emitted; filterPosition is 1-based.
         */
        void onPeriodChanged(String startDate, String endDate, String searchType, String searchTerm, int filterPosition);
    }

    /**
     * The keys must match the getters above, and the alias is stored under ARGUMENT_RULE_NAME.
     * accountCategory must not be null because its name() is stored. A null or empty productName
     * is left out, so getString returns null for it later.
     */
    public static TransactionHistoryFragment newInstance(TransactionType transactionType, String alias, String accountType, AccountCategory accountCategory, boolean paywiseEligible, String ownershipType, String productName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARGUMENT_TRANSACTION_TYPE", transactionType);
        bundle.putString("ARGUMENT_RULE_NAME", alias);
        bundle.putString("ARGUMENT_ACCOUNT_TYPE", accountType);
        bundle.putString("ARGUMENT_ACCOUNT_CATEGORY", accountCategory.name());
        bundle.putBoolean("IS_PAYWISE_ELIGIBLE_CARD", paywiseEligible);
        bundle.putString("ownershipType", ownershipType);
        if (productName != null && !productName.isEmpty()) {
            bundle.putString("ARGUMENT_PRODUCT_NAME", productName);
        }

        TransactionHistoryFragment fragment = new TransactionHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TransactionHistoryFragment newDayToDayInstance(TransactionType transactionType, String alias, String accountType, String ownershipType) {
        // Fixes the category to DAYTODAY, turns off paywise eligibility and leaves out the product
        // name.
        return TransactionHistoryFragment.newInstance(transactionType, alias, accountType, AccountCategory.DAYTODAY, false, ownershipType, null);
    }

}
