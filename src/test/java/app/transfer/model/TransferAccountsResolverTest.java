/*
 * Parses transfer-matrix responses from JSON with Gson and checks which from-accounts the resolver
 * returns and in what order, plus the minimum and maximum amounts. Both responses share one
 * accounts map; one adds limits and a sorted from-accounts list, the other has only a
 * from-accounts map.
 */
package app.transfer.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The from-accounts follow the server's sorted list when it sends one, else the from-accounts map;
 * the amount limits read the JSON min and max.
 */
public class TransferAccountsResolverTest {

    /**
     * A JSON fragment with accounts A and B, spliced into each response body.
     */
    private static final String ACCOUNTS =
            "\"accounts\":{\"A\":{\"display_name\":\"Chequing\"},\"B\":{\"display_name\":\"Savings\"}}";

    @Test
    public void fromAccountsFollowTheSortedListAndLimitsReadMinAndMax() {
        TransferAccountsResolver resolver = new TransferAccountsResolver();
        TransferMatrixResponse sorted = parse("{\"data\":{" + ACCOUNTS + ",\"limits\":{\"min\":1.0,\"max\":500.0},"
                + "\"transfer_matrix\":{\"from_accounts\":{\"A\":[\"B\"],\"B\":[\"A\"]},\"sorted_from_accounts\":[\"B\",\"A\"]}}}");
        TransferMatrixResponse unsorted = parse("{\"data\":{" + ACCOUNTS
                + ",\"transfer_matrix\":{\"from_accounts\":{\"A\":[\"B\"]}}}}");

        // The sorted list [B, A] wins over the map's own order of A then B.
        assertEquals(Arrays.asList("B", "A"), keys(resolver.resolveDefaultAccounts(sorted)));
        // Without a sorted list only A is returned, the single key of from_accounts, although B is
        // also in the accounts map.
        assertEquals(Arrays.asList("A"), keys(resolver.resolveDefaultAccounts(unsorted)));
        // A delta of zero demands the exact values from the limits object.
        assertEquals(1.0, resolver.getAmountMinimum(sorted), 0);
        assertEquals(500.0, resolver.getAmountMaximum(sorted), 0);
    }

    private static TransferMatrixResponse parse(String json) {
        return new Gson().fromJson(json, TransferMatrixResponse.class);
    }

    /**
     * Reduces each summary to its key, keeping the resolver's order so order is part of the check.
     */
    private static List<String> keys(List<TransferSummary> summaries) {
        List<String> keys = new ArrayList<>();
        for (TransferSummary summary : summaries) {
            keys.add(summary.getKey());
        }
        return keys;
    }
}
