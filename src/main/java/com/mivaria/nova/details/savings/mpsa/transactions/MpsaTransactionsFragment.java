/*
 * Shows one account's transactions for a chosen year and subfilter, where the subfilter is either
 * all transactions or interest only. newInstance packs the account key, periods and product name
 * into arguments, which the private getters read back. On view creation the fragment hides its
 * content, wires both filters, and asks the presenter for filter options and the current year's
 * transactions. The presenter answers through the MpsaTransactionsView methods. A year change and
 * a subfilter change both go through loadTransactions, which maps the subfilter label to an
 * interest type. The binding is only valid from onCreateView to onDestroyView.
 */
package com.mivaria.nova.details.savings.mpsa.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BaseFragment;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.Dropdown;
import com.mivaria.nova.details.history.TransactionHistoryFragment;
import com.mivaria.nova.details.history.adapter.BaseTransactionItemView;
import com.mivaria.nova.details.history.adapter.TransactionListItems;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import kotlin.Unit;

import app.ui.binding.MpsaTransactionsBinding;

import app.di.pricing.EmtDirectionsFactory;

import app.navigation3.FlowRegistry;

import kotlin.jvm.functions.Function3;

import app.history.Transaction;
import app.history.TypedItem;

import app.navigator.destination.NavigationTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the click listener for EMT rows in the list, and as the
 * selection listener of the subfilter dropdown.
 */
public class MpsaTransactionsFragment extends BaseFragment<MpsaTransactionsPresenter, MpsaTransactionsBinding> implements MpsaTransactionsView, BaseTransactionItemView.EmtTransactionClickListener, Dropdown.ItemSelectionListener {

    private static final String ARGUMENT_ACCOUNT_KEY = "ARGUMENT_ACCOUNT_KEY";
    private static final String ARGUMENT_TRANSACTION_PERIODS = "ARGUMENT_TRANSACTION_PERIODS";
    private static final String ARGUMENT_PRODUCT_NAME = "ARGUMENT_PRODUCT_NAME";
    /**
     * Set in onCreateView and cleared in onDestroyView. The view methods below dereference it
     * without a check, so they must run only while the view exists.
     */
    private MpsaTransactionsBinding binding;

    /**
     * Implemented by a parent fragment to receive refresh requests that this fragment forwards.
     */
    public interface RefreshListener {
        void onRefreshRequested();
    }

    public static MpsaTransactionsFragment newInstance(String accountKey, List<String> transactionPeriods, String productName) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_ACCOUNT_KEY, accountKey);
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        arguments.putStringArrayList(ARGUMENT_TRANSACTION_PERIODS, (ArrayList<String>) transactionPeriods);
        arguments.putString(ARGUMENT_PRODUCT_NAME, productName);

        MpsaTransactionsFragment fragment = new MpsaTransactionsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected Class<MpsaTransactionsPresenter> getPresenterClass() {
        return MpsaTransactionsPresenter.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The content stays hidden, and the flipper transparent, until showContent or showError
        // reveals them.
        binding.transactionsContainer.setVisibility(View.GONE);
        binding.transactionHistoryFlipper.setAlpha(0f);
        binding.transactionsTitle.setText(getString(R.string.mpsa_transactions_title).toUpperCase());
        // The subfilter dropdown gets its items here, before any path that reads its selected
        // item.
        setupFilter();

        presenter.setFilterOptions(getTransactionPeriods(), getProductName());
        // The first load always covers the current year with no subtype, whatever the dropdown
        // shows.
        presenter.loadAllTransactions(getAccountKey());

        binding.filterDropdown.filterDropdownComponent.setFilterBackground();
        // Tapping the filter summary opens the dropdown panel, and cancel returns to the summary;
        // the two panels swap visibility.
        binding.filterDetails.setOnClickListener(v -> showTransactionsPanel(v));
        binding.filterDropdown.filterCancelComponent.setOnClickListener(v -> showFilterPanel(v));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void showFilterOptions(List<String> transactionPeriods) {
        // The period filter is built from the same periods given to the presenter, with a talkback
        // label.
        binding.transactionFilter.setupPeriodFilter(transactionPeriods, getString(R.string.transaction_filter_label_talkback));
        // The cancel action's lambda returns Kotlin Unit through getNullResult.
        binding.transactionFilter.showActionText(() -> getNullResult(), getString(R.string.cancel));
        binding.transactionFilter.hide();
        binding.transactionFilter.animate().alpha(1f).setDuration(250).start();
        binding.filterDetails.animate().alpha(1f).setDuration(250).start();
    }

    @Override
    public void showTransactions(List<TypedItem> historyItems) {
        // Flipper children as used here: 0 is the list, 1 the empty state, 2 the error.
        binding.transactionHistoryFlipper.setDisplayedChild(0);
        binding.transactionHistoryFlipper.animate().alpha(1f).setDuration(250).start();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.transactionHistoryList.setLayoutManager(mLayoutManager);

        // Each call builds a new layout manager and adapter, replacing any earlier list. This
        // fragment is passed as the EMT click listener.
        TransactionListItems mAdapter = new TransactionListItems(historyItems, TransactionHistoryFragment.TransactionType.BANKING, true, AccountCategory.MPSA, null, null, this, null, getContext());
        binding.transactionHistoryList.setAdapter(mAdapter);

        // Set custom item animator to fade in added items
        binding.transactionHistoryList.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean animateAdd(RecyclerView.ViewHolder holder) {
                holder.itemView.animate().alpha(1f).setDuration(250).start();
                return super.animateAdd(holder);
            }
        });
    }

    @Override
    public void showProgress() {
        binding.spinner.show();
        // Brings the spinner above its siblings so the list cannot cover it.
        binding.spinner.bringToFront();
    }

    @Override
    public void hideProgress() {
        binding.spinner.hide();
    }

    @Override
    public void showContent() {
        binding.transactionsContainer.setVisibility(View.VISIBLE);
        binding.transactionHistoryFlipper.animate().alpha(1f).setDuration(250).start();
    }

    @Override
    public void showEmptyState() {
        if (binding.transactionHistoryFlipper != null) {
            binding.transactionHistoryFlipper.setDisplayedChild(1);
        }
    }

    @Override
    public void showError() {
        // On error the filters container is hidden. None of the methods here make it visible
        // again.
        binding.transactionsFiltersContainer.setVisibility(View.GONE);
        binding.transactionHistoryFlipper.setDisplayedChild(2);
        binding.transactionsContainer.setVisibility(View.VISIBLE);
        binding.transactionHistoryFlipper.animate().alpha(1f).setDuration(250).start();
    }

    @Override
    public void onEmtTransactionClick(Transaction transaction) {
        // The tapped transaction is stored under Transaction.class before navigating, with
        // "savings" as the account type.
        FlowRegistry.INSTANCE.put(Transaction.class, transaction);

        navigateWithDirections(NavigationTarget.EMT_NON_REMITTANCE_DETAIL,
                EmtDirectionsFactory.INSTANCE.navigateToAccountType("savings"));
    }

    @Override
    public void onRefreshRequested() {
        // If the parent does not implement RefreshListener, the request is dropped.
        if (getParentFragment() instanceof RefreshListener) {
            ((RefreshListener) getParentFragment()).onRefreshRequested();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null selection falls back to "0", which requests year 0.
        int year = Integer.parseInt(binding.transactionFilter.getSelectedItem() != null ? binding.transactionFilter.getSelectedItem() : "0");
        // Both filters feed every reload: the year comes from the period filter, the subtype from
        // the subfilter dropdown.
        loadTransactions(getAccountKey(), year, binding.filterDropdown.filterDropdownComponent.getSelectedItem().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // not implemented.
    }

    public String getAccountKey() {
        // Without arguments this returns "". With arguments but no key, Bundle.getString returns
        // null.
        return getArguments() != null ? getArguments().getString(ARGUMENT_ACCOUNT_KEY) : "";
    }

    private String getProductName() {
        return getArguments() != null ? getArguments().getString(ARGUMENT_PRODUCT_NAME) : "";
    }

    private void loadTransactions(String accountKey, int year, String selectedSubfilter) {
        String interestType = toInterestType(selectedSubfilter);
        presenter.loadYearTransactions(accountKey, year, interestType);
    }

    private String toInterestType(String selectedSubfilter) {
        // Only the interests label maps to the interest type. Every other label, including "all
        // transactions", yields "", which the presenter treats as no subtype.
        if (getString(R.string.mpsa_interests).equals(selectedSubfilter)) {
            return getString(R.string.mpsa_interest);
        }
        return "";
    }

    private ArrayList<String> getTransactionPeriods() {
        return getArguments() != null ? getArguments().getStringArrayList(ARGUMENT_TRANSACTION_PERIODS) : new ArrayList<>();
    }

    private void setupFilter() {
        List<String> subfilterItems = new ArrayList<>();
        subfilterItems.add(getString(R.string.mpsa_all_transactions));
        subfilterItems.add(getString(R.string.mpsa_interests));

        // A period change reloads that year using the subfilter's current choice.
        binding.transactionFilter.setFilterByPeriodCallback(
                this::onPeriodFilterChanged
        );
        binding.filterDropdown.filterDropdownComponent.setItems(subfilterItems);
        binding.filterDropdown.filterDropdownComponent.setFilterIcon(R.drawable.icon_calendar);
        // Starts on the first item, which is all transactions.
        binding.filterDropdown.filterDropdownComponent.selectItem(0, false);
        binding.filterDropdown.filterDropdownComponent.setCallbacks(this);
        // Any touch on the dropdown triggers its click. Returning false leaves the event to the
        // view's own handling.
        binding.filterDropdown.filterDropdownComponent.setOnTouchListener((view, event) -> onFilterTouched(view, event));
    }

    private void onPeriodFilterChanged(int value, int position) {
        loadTransactions(getAccountKey(), value, binding.filterDropdown.filterDropdownComponent.getSelectedItem().toString());
    }

    private boolean onFilterTouched(View view, MotionEvent event) {
        binding.filterDropdown.filterDropdownComponent.performClick();
        return false;
    }

    private void showFilterPanel(View v) {
        binding.filterDropdown.container.setVisibility(View.GONE);
        binding.filterDetails.setVisibility(View.VISIBLE);
        binding.filterDetails.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private void showTransactionsPanel(View v) {
        binding.filterDropdown.container.setVisibility(View.VISIBLE);
        binding.filterDetails.setVisibility(View.GONE);
        binding.filterDropdown.filterDropdownComponent.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private static Object getNullResult() {
        return Unit.INSTANCE;
    }

    @Override
    @NonNull
    public Function3<LayoutInflater, ViewGroup, Boolean, MpsaTransactionsBinding> getBindingInflater() {
        return MpsaTransactionsBinding::inflate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is taken from the base class only after super.onCreateView has run.
        super.onCreateView(inflater, container, savedInstanceState);

        binding = getBinding();

        return binding.getRoot();
    }
}
