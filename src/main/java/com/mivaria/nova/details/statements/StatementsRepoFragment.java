/*
 * Shows an account's statements as an account picker, a year filter and a list of statement items,
 * with other panels for paperless delivery, no network and service errors. The presenter drives
 * the screen through the StatementsView callbacks. onViewCreated starts loading accounts for the
 * key read from the fragment arguments, and both retry paths repeat that same call. Expanding the
 * selector stretches it to fill the form, and collapsing it fetches the chosen account's
 * statements. formState records whether the selector is expanded, so a back press collapses it
 * instead of leaving the screen.
 */
package com.mivaria.nova.details.statements;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccount;

import statements.ui.StatementsAdapter;
import app.di.statements.StatementsArgsReader;
import app.di4.BackPressHandler;
import app.ui.binding.StatementsRepoBinding;
import app.dialog.InfoDialogFragment;
import kotlin.jvm.functions.Function3;
import app.contacts.support.IntentLauncher;
import modalerror.ErrorEntry;
import app.navigator.destination.NavigationTarget;
import app.summary2.StatementSummary;
import app.ui2.BaseFragment;
import app.views3.CanvasUtilsKt;

import java.util.List;

public class StatementsRepoFragment
        extends BaseFragment<StatementsPresenter, StatementsRepoBinding>
        implements StatementsView, BackPressHandler {
    /**
     * Valid only between onCreateView, where it is set, and onDestroyView, where it is cleared.
     */
    private StatementsRepoBinding binding;

    /**
     * Switched to ACCOUNT_SELECTION when the selector expands and back to FULL_FORM when it
     * collapses; onBackPressed reads it.
     */
    private FormState formState = FormState.FULL_FORM;

    private enum FormState {
        FULL_FORM,
        ACCOUNT_SELECTION
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, StatementsRepoBinding> getBindingInflater() {
        return StatementsRepoBinding::inflate;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Calls super first, then keeps the binding the base class exposes so later callbacks can
        // use the field directly.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleBar.initialize();
        // Initial load: the account key and whether the period filter applies both come from the
        // fragment arguments.
        presenter.loadAccounts(getAccountKey(), isPeriodFilterEnabled());

        binding.offlineComponent.setRetryClickListener(this::onRetryClicked);

        CanvasUtilsKt.applyCardBackground(
                binding.accountSelectorCard,
                getContext(),
                true
        );
        CanvasUtilsKt.applyCardBackground(
                binding.listContainer,
                getContext(),
                true
        );
    }

    @Override
    protected Class<StatementsPresenter> getPresenterClass() {
        return StatementsPresenter.class;
    }

    @Override
    public void hideLoading() {
        binding.spinner.hide();
    }

    @Override
    public void showLoading() {
        // bringToFront keeps the spinner above any sibling views that were made visible after it.
        binding.spinner.bringToFront();
        binding.spinner.show();
    }

    @Override
    public void showStatementAccounts(List<StatementAccount> accountsList, String defaultKey) {
        // defaultKey picks the preselected account, and selection is allowed only when the
        // arguments mark an investment account. The expand listener captures this list so its size
        // can be announced.
        binding.accountSelector.setAccounts(accountsList, defaultKey, isAccountSelectable());
        binding.accountSelector.setOnCollapseListener(this::onAccountCollapsed);
        binding.accountSelector.setOnExpandListener(() -> onAccountExpanded(accountsList));
        binding.accountSelector.setOnErrorListener(this::onAccountSelectError);
    }

    @Override
    public void showYears(List<String> linkedHashSet) {
        // The callback is registered again each time years are shown; a change hides the list and
        // asks the presenter for that period.
        binding.repoContainer.statementsYearFilterComponent.setYears(linkedHashSet);
        binding.repoContainer.statementsYearFilterComponent.setFilterByPeriodCallback(this::onPeriodFilterChanged);
    }

    @Override
    public void showStatementItems(List<StatementSummary> items) {
        // Both containers are made visible because account collapse and period changes hide them
        // while loading. A new adapter and layout manager are set on every call, replacing the
        // previous list.
        binding.listContainer.setVisibility(View.VISIBLE);
        binding.repoContainer.statementsList.setVisibility(View.VISIBLE);
        binding.repoContainer.statementsList.removeAllViews();
        StatementsAdapter adapter = new StatementsAdapter(items, this::onStatementSelected);
        binding.repoContainer.statementsList.setAdapter(adapter);
        binding.repoContainer.statementsList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void showMessage(boolean isVisible, String message) {
        // Passing false only hides the tip, and the previous text stays in place.
        if (isVisible) {
            binding.repoContainer.statementMortgageBuddyTip.setVisibility(View.VISIBLE);
            binding.repoContainer.statementMortgageBuddyTipText.setText(message);
        } else {
            binding.repoContainer.statementMortgageBuddyTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearStatementsList() {

        // Switches to the paperless panel with both buttons. The primary button opens
        // NavigationTarget.KEPLER_BUSINESS_AUTO_DEPOSIT, and the secondary button returns to the
        // statement list through onViewPreviousStatements.
        binding.scrollView.setVisibility(View.GONE);
        binding.paperlessScroll.setVisibility(View.VISIBLE);
        binding.paperlessPrimaryButton.setVisibility(View.VISIBLE);
        binding.paperlessSecondaryButton.setVisibility(View.VISIBLE);

        binding.paperlessDescription.setText(R.string.statements_repo_paperless_description_with_statements);
        binding.paperlessPrimaryButton.setText(R.string.statements_repo_paperless_manage_statements);
        binding.paperlessPrimaryButton.setOnClickListener(this::onBusinessTorviDexClicked);
        binding.paperlessSecondaryButton.setText(R.string.statements_repo_paperless_view_previous_statements);
        binding.paperlessSecondaryButton.setOnClickListener(this::onViewPreviousStatements);
    }

    @Override
    public void showEmptyState() {
        // Uses the same paperless panel with only the secondary button, relabelled to manage
        // statements and pointed at the document delivery target; the primary button is hidden.
        binding.scrollView.setVisibility(View.GONE);
        binding.paperlessScroll.setVisibility(View.VISIBLE);
        binding.paperlessSecondaryButton.setVisibility(View.VISIBLE);
        binding.paperlessSecondaryButton.setOnClickListener(this::onDocumentDeliveryClicked);
        binding.paperlessPrimaryButton.setVisibility(View.GONE);

        binding.paperlessDescription.setText(R.string.statements_repo_paperless_description);
        binding.paperlessSecondaryButton.setText(R.string.statements_repo_paperless_manage_statements);
    }

    /**
     * Generic error screen shown when the alert's negative action is chosen.
     */
    private void showStatementsError() {
        showErrorView(
                getString(R.string.statements_error_title),
                getString(R.string.please_try_again_later),
                R.drawable.visual_under_construction
        );
    }

    @Override
    public void showErrorView(
            String errorTitle,
            String errorDescription,
            @DrawableRes int errorResId
    ) {

        // Hides both the content scroll and the offline panel so that only the service-down
        // component shows.
        binding.scrollView.setVisibility(View.GONE);
        binding.offlineScroll.setVisibility(View.GONE);
        binding.serviceDownComponent.setVisibility(View.VISIBLE);
        binding.serviceDownComponent.setTitleText(errorTitle);
        binding.serviceDownComponent.setDescriptionText(errorDescription);
        binding.serviceDownComponent.setImageResource(errorResId);

        presenter.goToStatementsSettings();
    }

    @Override
    public void showAlert(String errorCode, ErrorEntry entry) {
        // The positive action reloads accounts from the arguments, and the negative action
        // replaces the screen with the generic statements error. entry can be null, as
        // onAccountSelectError passes it.
        DialogFragment dialog = new InfoDialogFragment.Builder()
                .setType(1)
                .setErrorCode(errorCode)
                .setErrorEntry(entry)
                .setPositiveAction(this::onRetryStatements)
                .setNegativeAction(this::showStatementsError)
                .build();

        dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
        presenter.goToStatementsSettings();
    }

    @Override
    public void openPdf(byte[] file) {
        // The bytes are first written to a file through IntentLauncher, and the returned Uri is
        // then opened as application/pdf.
        final Uri uri = IntentLauncher.saveFile(
                getContext(),
                file,
                getString(R.string.statements_pdf_file_name)
        );

        IntentLauncher.openFile(
                getContext(),
                uri,
                "application/pdf"
        );
    }

    @Override
    public void showNoNetwork() {
        // The offline panel replaces both the content and any service-down panel.
        binding.offlineScroll.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.GONE);
        binding.serviceDownComponent.setVisibility(View.GONE);
    }

    @Override
    public void hideStatements() {
        // Restores the content scroll and list container and hides the panels that showNoNetwork
        // and showErrorView turn on.
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.listContainer.setVisibility(View.VISIBLE);
        binding.offlineScroll.setVisibility(View.GONE);
        binding.serviceDownComponent.setVisibility(View.GONE);
    }

    private int calculateFormHeight() {
        // Height for the expanded selector: the scroll view's measured height minus three card
        // elevations and the top and bottom card padding. For example, a 1200 px scroll view with
        // an 8 px elevation and 16 px paddings gives 1200 - 24 - 16 - 16 = 1144 px.
        return binding.scrollView.getMeasuredHeight()
                - getContext().getResources().getDimensionPixelOffset(R.dimen.cloned_card_elevation) * 3
                - getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_top_card_padding_top)
                - getContext().getResources().getDimensionPixelOffset(R.dimen.transfer_top_card_padding_bottom);

    }

    /**
     * The account key, investment flag and mortgage-or-step flag are read from the arguments on
     * every call, not cached.
     */
    private String getAccountKey() {
        return StatementsArgsReader.INSTANCE.getAccountId(getArguments());
    }

    private boolean isAccountSelectable() {
        return StatementsArgsReader.INSTANCE.isInvestmentAccount(getArguments());
    }

    private boolean isPeriodFilterEnabled() {
        return StatementsArgsReader.INSTANCE.isMortgageOrStepAccount(getArguments());
    }

    private void onRetryClicked(View view) {
        presenter.loadAccounts(getAccountKey(), isPeriodFilterEnabled());
    }

    /**
     * Passes the list size so the selector can announce how many accounts are offered.
     */
    private void onAccountExpanded(List<StatementAccount> accounts) {
        showAccountSelection(accounts.size());
    }

    private void onAccountCollapsed() {
        // Only a non-null selection triggers a fetch, and the list container stays hidden until
        // the presenter shows new items. The selector returns to full form either way.
        if (binding.accountSelector.getSelectedAccount() != null) {
            binding.listContainer.setVisibility(View.GONE);
            presenter.fetchStatements(
                    binding.accountSelector.getSelectedAccount().getKey()
                    , presenter
                            .isMortgageAccount(binding.accountSelector.getSelectedAccount().getDisplayType())
            );
        }

        showFullForm();
    }

    private void onAccountSelectError() {
        // Shows the retry alert with an empty code and no dictionary entry.
        showAlert("", null);
    }

    private void onPeriodFilterChanged(String period) {
        // Hides the current list, then asks the presenter for that period's statements using the
        // selected account's display type.
        binding.repoContainer.statementsList.setVisibility(View.GONE);
        presenter.showYearStatements(period, binding.accountSelector.getSelectedAccount().getDisplayType());
        presenter.goToStatementAccount(period);
    }

    private void onRetryStatements() {
        presenter.loadAccounts(getAccountKey(), isPeriodFilterEnabled());
    }

    private void showAccountSelection(int accountsNumber) {
        // Stretches the selector to the computed form height and hides the list, and formState
        // then lets a back press collapse it. The announcement includes the account count, so a
        // three-account list passes 3.
        setFullFormHeight(binding.accountSelector);
        binding.listContainer.setVisibility(View.GONE);
        formState = FormState.ACCOUNT_SELECTION;
        binding.accountSelector
                .announceForAccessibility(
                        getString(R.string.statement_account_selector_message, accountsNumber)
                );
        presenter.goToStatementsHome();
    }

    private void setFullFormHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = calculateFormHeight();
        view.setLayoutParams(layoutParams);
    }

    private void showFullForm() {
        // Undoes the fixed height that showAccountSelection set.
        resetHeightToWrap(binding.accountSelector);
        binding.accountSelector.setVisibility(View.VISIBLE);
        formState = FormState.FULL_FORM;
    }

    private void resetHeightToWrap(View view) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    private void onStatementSelected(String statementId) {
        // The account key comes from the selected account, or from the arguments when none is
        // selected. Nothing is downloaded without the arguments.
        if (getArguments() != null) {
            StatementAccount selected = binding.accountSelector.getSelectedAccount();
            String accountKey = selected != null ? selected.getKey() : getAccountKey();
            presenter.downloadStatementPdf(accountKey, statementId);
            presenter.goToStatementsDetail();
        }
    }

    private void onViewPreviousStatements(View view) {
        // Returns from the paperless panel to the statement list without reloading anything.
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.paperlessScroll.setVisibility(View.GONE);
    }

    private void onBusinessTorviDexClicked(View view) {
        navigate(NavigationTarget.KEPLER_BUSINESS_AUTO_DEPOSIT);
    }

    private void onDocumentDeliveryClicked(View view) {
        navigate(NavigationTarget.KEPLER_DOCUMENT_DELIVERY);
    }

    @Override
    public boolean onBackPressed() {
        // In ACCOUNT_SELECTION the press is consumed by collapsing the selector; in FULL_FORM,
        // returning false lets the host handle it.
        switch (formState) {
            case ACCOUNT_SELECTION:
                binding.accountSelector.collapse();
                return true;
            case FULL_FORM:
            default:
                return false;
        }
    }
}
