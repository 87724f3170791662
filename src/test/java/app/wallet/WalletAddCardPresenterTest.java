/*
 * Runs WalletAddCardPresenter on base64 card data with a fake wallet API whose inquiry returns a
 * fixed response parsed from JSON, and records which view method ends the flow. The repository
 * gets an API holder whose createApi returns the fake, so no network is used, and the fake records
 * the primary account suffix it was asked about. run() starts parseAndAddCard and pumps the main
 * looper until one of four ending view calls appears or 100 rounds pass. The tests check the order
 * of view calls and the metadata the last call received.
 */
package app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResponse;
import com.mivaria.nova.sharedmodels.models.wallet.EncryptedPayload;
import com.mivaria.nova.sharedmodels.models.wallet.PNO;
import com.mivaria.nova.sharedmodels.models.wallet.PossibleTransition;
import com.mivaria.nova.sharedmodels.models.wallet.PublicKeyResponse;
import com.mivaria.nova.sharedmodels.models.wallet.TokenDetailsResponse;
import com.mivaria.nova.sharedmodels.models.wallet.TokenStatusResponse;
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData;
import com.mivaria.nova.sharedmodels.models.wallet.WalletTokens;
import com.mivaria.nova.wallet.network.WalletApi;
import com.mivaria.nova.wallet.network.WalletRepository;

import analytics.AnalyticsTracker;
import io.reactivex.Single;
import parser.ParserFactory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card a wallet app hands over is looked up and routed by what the backend says of it. */
@RunWith(RobolectricTestRunner.class)
public class WalletAddCardPresenterTest {

    /**
     * Names of view calls in order, kept across run() calls until cleared.
     */
    private final List<String> calls = new ArrayList<>();
    private WalletFragmentMetaData shown;
    /**
     * The primary suffix the inquiry received; stays null when no inquiry was made.
     */
    private String inquiredSuffix;

    @Test
    public void pinRequiredCardOpensPinEntryWithTheParsedToken() {
        run("{\"data\":{\"status\":\"ACTIVE\",\"pno\":\"VISA\",\"card_metadata\":{\"description\":\"Visa Debit\",\"image\":\"card.png\"},"
                + "\"possible_transitions\":[{\"to\":\"ACTIVE\",\"additional_info\":[\"PINREQUIRED\"]}]}}", cardData());

        // "1234" is the primary account number suffix decoded from cardData.
        assertEquals("1234", inquiredSuffix);
        // The PINREQUIRED note on the possible transition sends the flow to showWalletCard.
        assertEquals("[showLoading, hideLoading, showWalletCard]", calls.toString());
        assertEquals("Visa Debit", shown.getCardDescription());
        // The device id comes from the "req-7" passed to parseAndAddCard, not from the card data's
        // device account identifier.
        assertEquals("req-7", shown.getToken().getDeviceId());
        assertEquals(PNO.VISA, shown.getPno());
    }

    @Test
    public void statusDecidesWithoutPinAndUnreadableDataEndsOnTheUnknownStatusScreen() {
        // With only a SUSPENDED status and no transitions, the flow ends on showError carrying
        // that status as the transition target.
        run("{\"data\":{\"status\":\"SUSPENDED\"}}", cardData());
        assertEquals("showError", calls.get(calls.size() - 1));
        assertEquals(PossibleTransition.TransitionTarget.SUSPENDED, shown.getPossibleTransitionStatus());

        // Both fields are shared by every run(), so they are reset to make the second run's
        // results stand alone.
        calls.clear();
        inquiredSuffix = null;
        // The raw data is not valid base64 JSON, so no inquiry is made and the flow goes straight
        // to navigateToNext.
        run("{}", "not base64 json");
        assertNull(inquiredSuffix);
        assertEquals("[showLoading, hideLoading, navigateToNext]", calls.toString());
    }

    private static String cardData() {
        String json = "{\"primary_account_number_suffix\":\"1234\",\"device_account_number_suffix\":\"9876\",\"device_account_identifier\":\"dev-1\"}";
        // NO_WRAP keeps the encoded data on one line.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private void run(String inquiryJson, String rawData) {
        // Gson fills the fixed answer from the JSON; "{}" gives a response with no fields set.
        WalletApi api = new FakeWalletApi(new Gson().fromJson(inquiryJson, TokenStatusResponse.class));
        // createApi is overridden so every repository call reaches the fake.
        WalletRepository repository = new WalletRepository(new WalletApi.WalletApiHolder(null) {
            @Override
            public WalletApi createApi() {
                return api;
            }
        }, null);
        WalletAddCardPresenter presenter =
                new WalletAddCardPresenter(repository, new ParserFactory(), new WalletAnalytics(new AnalyticsTracker()));
        presenter.attachView(new RecordingView());
        presenter.parseAndAddCard(rawData, "req-7", "VISA", WalletApi.WalletProvider.google);
        // Up to 100 rounds, each idling 10 ms of looper time and sleeping 10 ms, stopping at the
        // first ending call; running out of rounds fails nothing here, the assertions that follow
        // do.
        for (int i = 0; i < 100 && !calls.contains("showWalletCard") && !calls.contains("showError")
                && !calls.contains("showCardDetails") && !calls.contains("navigateToNext"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private class FakeWalletApi implements WalletApi {
        private final TokenStatusResponse inquiry;

        FakeWalletApi(TokenStatusResponse inquiry) {
            this.inquiry = inquiry;
        }

        @Override
        public Single<TokenStatusResponse> inquiry(WalletProvider provider, String primarySuffix, String deviceSuffix, String deviceId) {
            inquiredSuffix = primarySuffix;
            // Single.just answers at once with the response parsed for this run.
            return Single.just(inquiry);
        }

        @Override
        public Single<ActivationResponse> activateCard(WalletProvider walletProvider, WalletTokens walletTokens) {
            // The other calls never complete, so a flow that reached them would not end within the
            // loop.
            return Single.never();
        }

        @Override
        public Single<PublicKeyResponse> getPublicKey(String format) {
            return Single.never();
        }

        @Override
        public Single<TokenDetailsResponse> inquiryDecrypt(WalletProvider walletProvider, PNO pno, EncryptedPayload encryptedPayload) {
            return Single.never();
        }
    }

    /**
     * Each method logs its name; the three that take metadata also keep it in shown.
     */
    private class RecordingView implements WalletPinView2 {
        @Override
        public void showWalletCard(WalletFragmentMetaData walletFragmentMetaData) {
            shown = walletFragmentMetaData;
            calls.add("showWalletCard");
        }

        @Override
        public void navigateToNext() {
            calls.add("navigateToNext");
        }

        @Override
        public void showCardDetails(WalletFragmentMetaData metaData) {
            shown = metaData;
            calls.add("showCardDetails");
        }

        @Override
        public void showError(WalletFragmentMetaData metaData) {
            shown = metaData;
            calls.add("showError");
        }

        @Override
        public void showLoading() {
            calls.add("showLoading");
        }

        @Override
        public void hideLoading() {
            calls.add("hideLoading");
        }
    }
}
