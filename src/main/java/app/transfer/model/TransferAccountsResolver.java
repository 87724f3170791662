/*
 * Builds lists of TransferSummary items by looking up account keys in the accounts map of a
 * TransferMatrixResponse. Each list method takes its key list from a different source: the from or
 * to accounts of the transfer matrix, the from or to accounts of the recurring transfer matrix, or
 * a map the caller supplies. It then passes that list to resolveAccounts, which does the lookup.
 * The two limit getters read the response limits directly. The class holds no state, so one
 * instance can serve any number of responses.
 */
package app.transfer.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountSummary;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns key lists from a TransferMatrixResponse into TransferSummary items. Every public method
 * except resolveAccounts catches any exception, passes it to Logger2.e, and returns an empty list or
 * null instead.
 */
public class TransferAccountsResolver {
    /**
     * The output follows the order of accountKeys. A key with no entry in response.getAccounts()
     * is skipped, and a repeated key yields a repeated item. For keys [a, b, c] where only a and c
     * exist, the result holds a then c. A null or empty key list returns an empty list without
     * touching response. Otherwise a null response or a null accounts map throws, and the wrapping
     * methods catch it.
     */
    public List<TransferSummary> resolveAccounts(TransferMatrixResponse response, List<String> accountKeys) {
        List<TransferSummary> accountsList = new ArrayList<>();

        if(accountKeys != null && !accountKeys.isEmpty()) {
            for (String accountKey : accountKeys) {
                TransferSummary s = null;
                AccountSummary as = response.getAccounts().get(accountKey);
                if(as != null) {
                    // Each summary carries the account's own key, its parent account key and the
                    // AccountSummary itself.
                    s = new TransferSummary(accountKey, as.getParentAccountKey(), as);
                }
                if (s != null)
                    accountsList.add(s);
            }
        }
        return accountsList;
    }

    public List<TransferSummary> resolveDefaultAccounts(TransferMatrixResponse response) {
        try {
            // The explicit sortedFromAccounts list wins. The fallback follows the key order of the
            // fromAccounts map.
            List<String> fromAccountKeys =
                    response.getTransferMatrix().getSortedFromAccounts() != null
                            ? response.getTransferMatrix().getSortedFromAccounts()
                            : new ArrayList<>(response.getTransferMatrix().getFromAccounts().keySet());
            return resolveAccounts(response, fromAccountKeys);
        } catch (Exception e) {
            Logger2.e(e);
            return new ArrayList<>();
        }
    }

    @NonNull
    public List<TransferSummary> resolveAccountsByKey(TransferMatrixResponse response, Map<String, List<String>> accounts, String accountKey) {
        try {
            // A key absent from the map gives null, which resolveAccounts turns into an empty
            // list.
            return resolveAccounts(response, accounts.get(accountKey));
        } catch (Exception e) {
            Logger2.e(e);
            return new ArrayList<>();
        }

    }

    @Nullable
    public Double getAmountMinimum(TransferMatrixResponse response) {
        try {
            // A missing limits object throws inside the try and comes back as null, so callers
            // cannot tell it apart from a null result of getMin.
            return response.getLimits().getMin();
        } catch (Exception e) {
            Logger2.e(e);
            return null;
        }
    }

    @Nullable
    public Double getAmountMaximum(TransferMatrixResponse response) {
        try {
            return response.getLimits().getMax();
        } catch (Exception e) {
            Logger2.e(e);
            return null;
        }
    }

    public List<TransferSummary> resolveEligibleAccounts(TransferMatrixResponse response) {
        try {
            // The keys are copied from the key set of the recurring matrix's fromAccounts, so
            // their order is that map's iteration order.
            List<String> accountKeys = new ArrayList<>(response.getRecurringTransferMatrix().getFromAccounts().keySet());
            return resolveAccounts(response, accountKeys);
        } catch (Exception e) {
            Logger2.e(e);
            return new ArrayList<>();
        }
    }

    @NonNull
    public List<TransferSummary> resolveAccountOptions(TransferMatrixResponse response) {
        try {
            List<String> accountOptionKeys = new ArrayList<>(response.getRecurringTransferMatrix().getToAccounts().keySet());
            return resolveAccounts(response, accountOptionKeys);
        } catch (Exception e) {
            Logger2.e(e);
            return new ArrayList<>();
        }
    }

    @NonNull
    public List<TransferSummary> resolveAccountOptionsFor(TransferMatrixResponse response) {
        try {
            List<String> accountOptionKeys = new ArrayList<>(response.getTransferMatrix().getToAccounts().keySet());
            return resolveAccounts(response, accountOptionKeys);
        } catch (Exception e) {
            Logger2.e(e);
            return new ArrayList<>();
        }
    }

    @NonNull
    public List<TransferSummary> resolveAccountsByOption(TransferMatrixResponse response, Map<String, List<String>> resultMap, String key) {
        try {
            return resolveAccounts(response, resultMap.get(key));
        } catch (Exception e) {
            Logger2.e(e);
            return new ArrayList<>();
        }
    }
}
