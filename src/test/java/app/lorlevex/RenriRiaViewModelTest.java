/*
 * Feeds a fixed enrolment status through RenriRiaRepository into RenriRiaViewModel and checks
 * which navigation target the view model's alert state holds. fetch builds a fresh view model per
 * status over an in-memory RenriRiaApi, starts the fetch and waits for loading to clear.
 */
package app.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.mivaria.nova.domain.renriria.model.AlertInterceptRequest;
import com.mivaria.nova.domain.renriria.model.DeliveryPreferences;
import com.mivaria.nova.domain.renriria.network.RenriRiaApi;
import com.mivaria.nova.domain.renriria.network.RenriRiaRepository;
import com.mivaria.nova.sharedmodels.models.renriria.RenriRia;

import app.navigation3.FlowRegistry;
import app.navigator.destination.NavigationTarget;
import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The alerts enrolment the bank reports decides which alerts screen opens. */
@RunWith(RobolectricTestRunner.class)
public class RenriRiaViewModelTest {

    @Test
    public void enrolmentStatusPicksTheAlertsScreen() {
        assertEquals(NavigationTarget.MANAGE_INFO_ALERTS, fetch("ACTIVE").getAlertState().getValue().getFlowState());
        assertEquals(NavigationTarget.INFO_ALERTS_SUBSCRIBE_ORGANIC, fetch("ELIGIBLE").getAlertState().getValue().getFlowState());
        assertEquals(NavigationTarget.INFO_ALERTS_INELIGIBLE, fetch("INELIGIBLE").getAlertState().getValue().getFlowState());

        // An unknown status leaves the alert state unset and loading false, yet the enrolment is
        // still stored in FlowRegistry, as the last assertion shows.
        RenriRiaViewModel unknown = fetch("PENDING");
        assertNull(unknown.getAlertState().getValue());
        assertFalse(unknown.getLoading().getValue());
        // FlowRegistry is a single shared object, so it holds what the last fetch stored, here the
        // PENDING enrolment.
        assertEquals("PENDING", FlowRegistry.INSTANCE.get(RenriRia.class).getData().getSubscriptionStatus());
    }

    private RenriRiaViewModel fetch(String status) {
        RenriRia enrolment = new Gson().fromJson("{\"data\":{\"subscription_status\":\"" + status + "\"}}", RenriRia.class);
        RenriRiaApi api = new RenriRiaApi() {
            @Override
            public Single<RenriRia> getRenriRia() {
                return Single.just(enrolment);
            }

            @Override
            public Single<Response<ResponseBody>> patchRenriRia(String profileKey, DeliveryPreferences deliveryPreferences) {
                // Single.never neither succeeds nor fails, so a subscriber to either of these
                // unused calls would wait forever.
                return Single.never();
            }

            @Override
            public Single<Response<ResponseBody>> postRenriRiaIntercept(AlertInterceptRequest request) {
                return Single.never();
            }
        };
        // The factory is subclassed so that create hands the repository the in-memory API.
        RenriRiaViewModel viewModel = new RenriRiaViewModel(new RenriRiaRepository(new RenriRiaApi.RenriRiaApiFactory(null) {
            @Override
            public RenriRiaApi create() {
                return api;
            }
        }));
        viewModel.fetchRenriRia();
        // Waits at most 100 rounds of 10 ms, draining the main looper each round, and stops once
        // loading holds anything but TRUE, null included; after the last round it returns whatever
        // state was reached.
        for (int i = 0; i < 100 && Boolean.TRUE.equals(viewModel.getLoading().getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        return viewModel;
    }
}
