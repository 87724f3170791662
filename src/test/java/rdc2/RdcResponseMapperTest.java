/*
 * Maps Gson-parsed server payloads through RdcResponseMapper and checks the domain objects that
 * result. The first test covers deposit accounts, limits and notifications, and shows that missing
 * strings become empty and null data gives an empty account list. The second test covers
 * per-account cash-back preferences, where a preference with no value comes out with an empty one.
 */
package rdc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import app.rdc.response.RdcCashbackLimitResponse;
import app.rdc.response.RdcResponse;
import rdc.deposit.RdcCashbackLimit;
import rdc.deposit.RdcDeposits;

/** The deposit screen's accounts, limits and cash-back preferences as the server sends them, missing fields filled. */
@RunWith(RobolectricTestRunner.class)
public class RdcResponseMapperTest {

    private final Gson gson = new Gson();

    @Test
    public void mapsTheDepositAccountsAndFillsWhatIsMissing() {
        // The payload has no deposit key and no account display name, so both must come back
        // filled in by the mapper.
        RdcResponse response = gson.fromJson("{\"data\":{\"default_account\":\"chq-1\","
                + "\"minimum_transaction_limit\":0.01,\"maximum_transaction_limit\":5000,"
                + "\"eligible_accounts\":[{\"key\":\"chq-1\",\"full_account_number\":\"00012-1234567\","
                + "\"short_account_number\":\"4567\",\"parent_account_key\":\"p-1\"}],"
                + "\"notifications\":[{\"code\":\"RDC01\"}]}}", RdcResponse.class);

        RdcDeposits deposits = RdcResponseMapper.INSTANCE.mapRdcResponse(response);

        // The missing deposit key maps to an empty string, not null.
        assertEquals("", deposits.getDepositKey());
        assertEquals("chq-1", deposits.getDefaultAccountKey());
        // BigDecimal.equals compares scale too, so this requires the limit 5000 to come out with
        // scale 0, not as 5000.0.
        assertEquals(new BigDecimal("5000"), deposits.getMaximumTransactionLimit());
        assertEquals("chq-1", deposits.getEligibleAccounts().get(0).getAccountKey());
        // The account has no display name in the payload, so it maps to an empty string.
        assertEquals("", deposits.getEligibleAccounts().get(0).getDisplayName());
        assertEquals("p-1", deposits.getEligibleAccounts().get(0).getParentAccountKey());
        assertEquals("RDC01", deposits.getNotifications().get(0).getCode());
        // A response whose data is null still maps, with an empty eligible-account list.
        assertTrue(RdcResponseMapper.INSTANCE.mapRdcResponse(new RdcResponse(null)).getEligibleAccounts().isEmpty());
    }

    @Test
    public void keepsEachAccountsCashbackPreferences() {
        // The second preference has a key but no value, to show how a missing value is filled.
        RdcCashbackLimitResponse response = gson.fromJson("{\"data\":{\"account_preferences\":[{\"key\":\"chq-1\","
                + "\"preferences\":[{\"key\":\"cashback\",\"value\":\"100\"},{\"key\":\"limit\"}]}]}}",
                RdcCashbackLimitResponse.class);

        RdcCashbackLimit limit = RdcResponseMapper.INSTANCE.mapAccountGroups(response);

        RdcCashbackLimit.AccountPreference account = limit.getAccountPreferences().get(0);
        assertEquals("chq-1", account.getKey());
        assertEquals(new RdcCashbackLimit.Preference("cashback", "100"), account.getPreferences().get(0));
        // The missing value becomes "", so the preference equals one built with an empty value.
        assertEquals(new RdcCashbackLimit.Preference("limit", ""), account.getPreferences().get(1));
    }
}
