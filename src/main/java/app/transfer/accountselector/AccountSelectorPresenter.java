/*
 * Presenter behind AccountSelectorLayout. It reads the cached transfer matrix, finds the parent
 * account by key and, if found, queues two view updates: the parent's accessibility description
 * and then the resolved list of child accounts. It also exposes the account-number formatter that
 * the layout uses when it builds the talkback text.
 */
package app.transfer.accountselector;

import app.format.AccountNumberFormatter;
import app.format.TransferAccountLabels;

import app.storage.JsonCache;

import app.transfer.model.TransferAccountsResolver;

import app.ui2.BasePresenter;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountSummary;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import java.util.List;

public class AccountSelectorPresenter extends BasePresenter<AccountSelectorView> {

    private AccountNumberFormatter accountNumberFormatter;
    private TransferAccountLabels accountFormatter;
    private TransferAccountsResolver accountFilter;
    private JsonCache accountCache;

    public AccountSelectorPresenter(AccountNumberFormatter accountNumberFormatter,
                                    JsonCache accountCache,
                                    TransferAccountLabels accountFormatter,
                                    TransferAccountsResolver accountFilter) {
        this.accountNumberFormatter = accountNumberFormatter;
        this.accountFormatter = accountFormatter;
        this.accountCache = accountCache;
        this.accountFilter = accountFilter;
    }

    /**
     * Here accountKey is the parent's key, filteredAccounts is passed through to the resolver, and
     * selectedAccountKey is the child to preselect.
     */
    void loadAccounts(final String accountKey, final List<String> filteredAccounts,
                      final String selectedAccountKey) {

        // Reads the transfer matrix from the cache's default entry and looks up the parent by key
        // in its accounts map.
        TransferMatrixResponse transferMatrix = accountCache.loadDefault(TransferMatrixResponse.class);
        AccountSummary account = transferMatrix.getAccounts().get(accountKey);

        // Wraps the parent's key, its parent key and its summary in a TransferSummary. An unknown
        // key gives null, and then nothing is sent to the view.
        TransferSummary parentAccount = account == null ? null : new TransferSummary(accountKey,
                account.getParentAccountKey(), account);

        if (parentAccount != null) {
            // The description is queued before the list, which keeps the same order as the calls
            // to execute.
            execute(() -> showSelectedAccount(parentAccount));
            execute(() -> showFilteredAccounts(transferMatrix, filteredAccounts, selectedAccountKey, parentAccount));
        }
    }

    private void showFilteredAccounts(TransferMatrixResponse transferMatrix, List<String> filteredAccounts, String selectedAccountKey, TransferSummary parentAccount) {
        // The resolver picks the child accounts from the full matrix and the filter list, and the
        // view receives them together with the key to preselect.
        view.showAccounts(accountFilter.resolveAccounts(transferMatrix, filteredAccounts),
                selectedAccountKey, parentAccount);
    }

    public String formatAccountNumber(String accountNumber) {
        // Used by the layout for each child's number in the spoken summary.
        return accountNumberFormatter.spaceEveryChar(accountNumber);
    }

    private void showSelectedAccount(TransferSummary parentAccount) {
        // getAccountTypeLabel supplies the string resource the view expects, and the short account
        // number is passed through parenthesize to give the masked text.
        view.setAccessibilityDescription(parentAccount.getDisplayName(),
                accountFormatter.getAccountTypeLabel(parentAccount.getDisplayType()),
                accountNumberFormatter.parenthesize(parentAccount.getShortAccountNumber()));
    }
}
