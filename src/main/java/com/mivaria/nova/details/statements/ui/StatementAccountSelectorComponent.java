/*
 * Shows a header that holds either a hint or the chosen account's name and number, above a list of
 * account rows that opens and closes when the header is tapped. setAccounts must run before
 * anything else is used. It loads the number formatter, decides whether the old selectedIndex
 * still fits the new list, collapses, and rebuilds the rows. A row tap marks that row, blocks
 * further row taps, and 300 ms later collapses the list and reports the account. selectedIndex,
 * expanded and accounts are shared by every step and match the rows of accountSelectorList by
 * position.
 */
package com.mivaria.nova.details.statements.ui;

import app.ui.AccountItemView;
import app.format.AccountNumberFormatter;
import app.contacts.DebouncedClickListener;
import app.ui.binding.StatementsAccountSelectorBinding;
import accessibility.DescriptionClickDelegate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccount;
import com.mivaria.nova.sharedmodels.models.product.AccountCategory;

import java.util.List;

public class StatementAccountSelectorComponent extends FrameLayout {

    /**
     * Index into accounts of the chosen row, or -1 when nothing is chosen. setAccounts keeps it
     * only while the new list holds an account with the same key at that index.
     */
    private int selectedIndex = -1;
    /**
     * Stays null until the first collapse, which setAccounts performs; toggle unboxes it, so
     * toggle needs setAccounts to have run first.
     */
    private Boolean expanded;
    /**
     * Row i of accountSelectorList shows accounts.get(i), so one selectedIndex addresses both.
     */
    private List<StatementAccount> accounts;

    private VoidListener expandListener;
    private VoidListener collapseListener;
    /**
     * toggle calls this without a null check when the header is tapped with an empty list, so it
     * must be set before that can happen.
     */
    private VoidListener errorListener;
    private OnAccountSelectedListener accountSelectedListener;

    private AccountNumberFormatter accountFormatter;

    private StatementsAccountSelectorBinding binding;

    @FunctionalInterface
    interface OnAccountSelectedListener {
        void onAccountSelected(StatementAccount account);
    }

    public StatementAccountSelectorComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The cast holds because populateAccounts adds only AccountItemView rows to the list.
     */
    private void clearSelection() {
        for (int i = 0; i < binding.accountSelectorList.getChildCount(); i++) {
            ((AccountItemView) binding.accountSelectorList.getChildAt(i)).setSelected(false);
        }
    }

    private void disableItemClicks() {
        for (int i = 0; i < binding.accountSelectorList.getChildCount(); i++) {
            binding.accountSelectorList.getChildAt(i).setClickable(false);
        }
    }

    private void enableItemClicks() {
        for (int i = 0; i < binding.accountSelectorList.getChildCount(); i++) {
            binding.accountSelectorList.getChildAt(i).setClickable(true);
        }
    }

    private boolean hasSelection() {
        return selectedIndex >= 0;
    }

    /**
     * Reports getSelectedAccount rather than the passed account, so the listener sees whatever
     * selectedIndex holds when the delayed call runs. Returns early when the header container is
     * absent.
     */
    private void onAccountChosen(@Nullable StatementAccount account) {
        if (binding.accountSelectorMainContainer == null) {
            return;
        }
        collapse();
        showAccountSummary(account);
        if (accountSelectedListener != null) {
            accountSelectedListener.onAccountSelected(getSelectedAccount());
        }
    }

    private void onItemClicked(@NonNull AccountItemView itemView, int index, @Nullable StatementAccount account, @NonNull View clickedView) {
        clearSelection();
        itemView.setSelected(true);
        selectedIndex = index;
        // Disable clicks so that rapid fire events don't trigger more than once.
        // They are re-enabled on expand and re-population of the list
        disableItemClicks();
        // The choice is posted through the view's message queue and applied 300 ms later; until
        // then the row already shows as selected and selectedIndex already points at it.
        postDelayed(() -> onAccountChosen(account), 300);
    }

    private void onHeaderClicked(@NonNull View clicked) {
        toggle();
    }

    /**
     * Rebuilds every row from accounts. A row is selected when it sits at the kept selectedIndex,
     * when its key equals accountRef, or when autoSelectBankPlans is on and its category is
     * INVESTMENTS, ignoring case. Each match overwrites selectedIndex and the header summary, so
     * the last match wins. For keys a and b with accountRef "a" and b an investment, both rows are
     * marked selected, but selectedIndex ends at 1 and the header shows b.
     */
    private void populateAccounts(@Nullable String accountRef, boolean autoSelectBankPlans) {
        binding.accountSelectorList.removeAllViews();
        // A null or empty list leaves no rows, and selectedIndex is not touched here.
        if (accounts == null || accounts.isEmpty()) {
            return;
        }

        for (int i = 0; i < accounts.size(); i++) {

            final StatementAccount account = accounts.get(i);
            final AccountItemView itemView = new AccountItemView(getContext());

            final boolean shouldAutoAutoSelect = selectedIndex == i
                    || account.getKey() != null && account.getKey().equals(accountRef)
                    || (autoSelectBankPlans
                    && account.getCategory() != null
                    && AccountCategory.INVESTMENTS.name().equalsIgnoreCase(account.getCategory()));
            if (shouldAutoAutoSelect) {
                itemView.setSelected(true);
                selectedIndex = i;
                showAccountSummary(account);
            }
            itemView.bindAccount(account, false, false);
            // Copied because the lambda needs an effectively final index.
            final int index = i;
            itemView.setOnClickListener(v -> onItemClicked(itemView, index, account, v));
            binding.accountSelectorList.addView(itemView);
        }
    }

    /**
     * Row clicks are re-enabled because a previous tap disabled them. While the list is open the
     * header shows the hint instead of the summary, and TalkBack is told that a tap closes it.
     */
    private void expand() {
        enableItemClicks();
        binding.accountSelectorList.setVisibility(View.VISIBLE);
        binding.accountSelectorChevron.setImageResource(R.drawable.icon_chevron_up_dark_blue);
        expanded = true;
        if (expandListener != null) {
            expandListener.onTriggered();
        }
        showCollapsedSummary();

        binding.accountSelectorMainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.account_selector_talkback_close)));
    }

    private void showCollapsedSummary() {
        binding.accountSelectorAccountNameComponent.setVisibility(View.GONE);
        binding.accountSelectorHint.setVisibility(View.VISIBLE);
    }

    /**
     * Investment accounts show no number; others show the short number through accountFormatter,
     * which only setAccounts loads.
     */
    private void showAccountSummary(@NonNull StatementAccount account) {
        binding.accountSelectorAccountNameComponent.setAccountName(account.getDisplayName(), false);

        if (account.getCategory() != null
                && AccountCategory.INVESTMENTS.name().equalsIgnoreCase(account.getCategory())) {
            binding.accountSelectorAccountNameComponent.hideAccountNumber();
        } else {
            binding.accountSelectorAccountNameComponent.setAccountNumber(accountFormatter.parenthesize(account.getShortAccountNumber()));
        }

        binding.accountSelectorAccountNameComponent.setVisibility(View.VISIBLE);
        binding.accountSelectorHint.setVisibility(View.GONE);
    }

    public List<StatementAccount> getAccounts() {
        return accounts;
    }

    @Nullable
    public StatementAccount getSelectedAccount() {
        return hasSelection() ? accounts.get(selectedIndex) : null;
    }

    /**
     * With a selection, the header goes back to that account's summary; without one, it keeps what
     * it showed, which is the hint after an expand. Focus moves to the header, and its TalkBack
     * description says whether an account is already chosen.
     */
    public void collapse() {
        binding.accountSelectorList.setVisibility(View.GONE);
        binding.accountSelectorChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue);
        expanded = false;
        if (collapseListener != null) {
            collapseListener.onTriggered();
        }

        // Restore the selected account when the list is collapsed
        if (hasSelection()) {
            showAccountSummary(accounts.get(selectedIndex));
        }

        binding.accountSelectorMainContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        if (hasSelection()) {
            binding.accountSelectorMainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.account_selector_talkback_select_another)));
        } else {
            binding.accountSelectorMainContainer.setAccessibilityDelegate(new DescriptionClickDelegate(getContext().getString(R.string.account_selector_talkback_select)));
        }
    }

    /**
     * Leaves the list and summary hidden, so only the hint shows until setAccounts or a selection
     * changes the header.
     */
    public void initViews(Context context) {
        binding = StatementsAccountSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        binding.accountSelectorHint.setText(context.getString(R.string.account_selector_hint));
        binding.accountSelectorList.setVisibility(View.GONE);
        binding.accountSelectorAccountNameComponent.setVisibility(View.GONE);
    }

    /**
     * Does nothing while disabled. A closed list opens only when it has accounts; otherwise
     * errorListener fires.
     */
    @VisibleForTesting
    public void toggle() {
        if (!isEnabled()) {
            return;
        }
        if (!expanded) {
            if (!accounts.isEmpty()) {
                expand();
            } else {
                errorListener.onTriggered();
            }
        } else {
            collapse();
        }
    }

    /**
     * selectedIndex survives only when the old list exists, the index fits both lists, and the old
     * and new accounts at that index share a non-null key. Example: old keys x, y with index 1 and
     * new keys x, y, z keep index 1; new keys y, x clear it.
     */
    public void setAccounts(@NonNull List<StatementAccount> accounts, @Nullable String initialAccountRef, boolean autoSelectBankPlans) {
        accountFormatter = BankingApplication.from(getContext()).getMainComponent().getCache();
        if (hasSelection() && (this.accounts == null || selectedIndex >= this.accounts.size()
                || selectedIndex >= accounts.size()
                || this.accounts.get(selectedIndex).getKey() == null
                || !this.accounts.get(selectedIndex).getKey().equals(accounts.get(selectedIndex).getKey()))) {
            selectedIndex = -1;
        }
        // Collapse the list initially
        collapse();
        this.accounts = accounts;
        // collapse ran before the swap, so any summary it restored came from the old list at an
        // index already checked against it; populateAccounts may now choose a different row.
        populateAccounts(initialAccountRef, autoSelectBankPlans);

        // The header listener is replaced on every call and goes through DebouncedClickListener
        // before reaching toggle.
        binding.accountSelectorMainContainer.setOnClickListener(new DebouncedClickListener(this::onHeaderClicked));
    }

    public void setOnAccountSelectedListener(@NonNull OnAccountSelectedListener listener) {
        accountSelectedListener = listener;
    }

    public void setOnCollapseListener(@NonNull VoidListener listener) {
        collapseListener = listener;
    }

    public void setOnErrorListener(@NonNull VoidListener listener) {
        errorListener = listener;
    }

    public void setOnExpandListener(@NonNull VoidListener listener) {
        expandListener = listener;
    }

    public interface VoidListener {
        void onTriggered();
    }
}
