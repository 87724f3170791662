package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settle;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.settleUntilStarted;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.core.CoreComponent;
import app.di.core.CamsPushCrypto;
import app.di.core.CamsRegisterUserRequest;
import app.environment.EnvironmentUrls;
import app.network4.ApiClientFactory;
import app.twostep.TwoStepPushRepository;
import cams.CamsApiProvider;
import cams.CamsRepository;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.common.NotificationService;
import com.mivaria.nova.security.twostepverification.network.cams.CamsAuthenticationApi;
import com.mivaria.nova.security.twostepverification.network.cams.CamsRegistrationApi;
import com.mivaria.nova.security.twostepverification.pushnotification.TwoStepVerificationPNFragment;

import bank.BankServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import privitor.PriviTorStatusResponse;

/**
 * Two-step verification by push: this device enrols (its master key kept under a key-store key,
 * registered at the bank's authenticator service), then a sign-in elsewhere sends it a push, which
 * NotificationService takes and the sign-in screen opens as "are you trying to sign in?"; Yes,
 * confirmed with the device lock, approves that sign-in, and No on the next push declines it.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoStepPushTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        try (InputStream data = TwoStepPushTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Test
    public void enrolledDeviceApprovesOneSignInAndDeclinesAnother() throws Exception {
        PreAuthActivity first = startFromLauncher();
        enter(first, "alex.morgan", "Secret123");
        settleUntilStarted(first);
        CoreComponent core = BankingApplication.from(first).getCoreComponent();
        enrol(core);
        otherDevice = core.getHttpClient().newBuilder().cookieJar(okhttp3.CookieJar.NO_COOKIES).build();
        assertEquals(1, bank.data().signIn.getAsJsonObject("twoStep").getAsJsonArray("authenticators").size());

        // Signed out, on the sign-in screen; the device has a screen lock.
        core.getClock().logout();
        first.finish();
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
                .setIsDeviceSecure(true);
        JsonArray challenges = new JsonArray();
        challenges.add("TWO_SV_CHALLENGE");
        bank.data().signIn.add("challenges", challenges);
        PreAuthActivity signIn = startFromLauncher();
        settle();

        String elsewhere = signInElsewhere();
        TwoStepVerificationPNFragment page = receivePush(signIn, null);
        assertEquals(bank.data().signIn.getAsJsonObject("twoStep").getAsJsonArray("pushes").get(0)
                .getAsJsonObject().getAsJsonObject("data").get("title").getAsString(), text(page, R.id.title));
        page.requireView().findViewById(R.id.yes_button).performClick();
        confirmDeviceLock(signIn);
        settleUntil(() -> "APPROVED".equals(lastPush().get("status").getAsString()));
        assertEquals(200, answerTwoStep(elsewhere));

        elsewhere = signInElsewhere();
        page = receivePush(signIn, page);
        page.requireView().findViewById(R.id.no_button).performClick();
        confirmDeviceLock(signIn);
        TwoStepVerificationPNFragment declined = page;
        settleUntil(() -> "DECLINED".equals(lastPush().get("status").getAsString()));
        settleUntil(() -> text(declined, R.id.title).equals(signIn.getString(R.string.two_step_pn_sign_in_cancelled, "a new device")));
        assertEquals(401, answerTwoStep(elsewhere));
    }

    /** What the app's 2SV set-up does (TwoStepVerificationPresenter2, out of the build): key, stored key, registration. */
    private static void enrol(CoreComponent core) {
        TwoStepPushRepository device = new TwoStepPushRepository(core.getContext(), core.getFeatureResolver(),
                core.getFeatureFlags(), core.getClock(), core.getRepository(), core.getServiceConnection(),
                core.getDebugSettings(), new CamsPushCrypto());
        String masterKey = device.getEncodedDeviceKey();
        device.regenerateOAuthSessionId();
        assertTrue(device.isOAuthKeyValid());
        assertNotNull(device.storeEncryptedMasterKey(masterKey));
        EnvironmentUrls urls = core.getLocalStorage();
        CamsRepository cams = new CamsRepository(CamsApiProvider.newInstance(
                new CamsRegistrationApi.CamsRegistrationApiProvider(new ApiClientFactory(
                        urls.getCamsRegistrationUrl(), core.getHttpClient())).getApi(),
                new CamsAuthenticationApi.CamsAuthenticationApiProvider(new ApiClientFactory(
                        urls.getCamsAuthenticationUrl(), core.getHttpClient())).getApi(),
                core.getPilotFlags(), device));
        cams.registerUser("trace-enrolment", new CamsRegisterUserRequest.Builder(
                PriviTorStatusResponse.AuthenticatorType.PUSH, "enrolment-code", device.getDeviceName(),
                device.getDeviceName(), "Robolectric", "ANDROID", "push-token-this-device", masterKey,
                core.getClock().getPriviTorKeyId(), "NOVA").build()).blockingGet();
    }

    /** The bank's push to this device, as Firebase hands it to the app's messaging service. */
    private static TwoStepVerificationPNFragment receivePush(PreAuthActivity signIn, Fragment before) throws InterruptedException {
        Map<String, String> data = new HashMap<>();
        lastPush().getAsJsonObject("data").entrySet().forEach(entry -> data.put(entry.getKey(), entry.getValue().getAsString()));
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("push-token-this-device").setData(data).build());
        settleUntil(() -> shown(signIn) instanceof TwoStepVerificationPNFragment && shown(signIn) != before && shown(signIn).getView() != null);
        return (TwoStepVerificationPNFragment) shown(signIn);
    }

    /** The device lock's confirmation screen, passed. */
    private static void confirmDeviceLock(PreAuthActivity signIn) throws InterruptedException {
        ShadowActivity shadow = shadowOf(signIn);
        ShadowActivity.IntentForResult[] confirm = new ShadowActivity.IntentForResult[1];
        // Other screens the sign-in started on the way (its own restart after an approval) are passed over.
        settleUntil(() -> {
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            while (started != null && !KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL.equals(started.intent.getAction())) {
                started = shadow.getNextStartedActivityForResult();
            }
            confirm[0] = started;
            return started != null;
        });
        shadow.receiveResult(confirm[0].intent, Activity.RESULT_OK, null);
        settle();
    }


    private static JsonObject lastPush() {
        JsonArray pushes = bank.data().signIn.getAsJsonObject("twoStep").getAsJsonArray("pushes");
        return pushes.get(pushes.size() - 1).getAsJsonObject();
    }

    private static Fragment shown(PreAuthActivity signIn) {
        Fragment host = signIn.getSupportFragmentManager().findFragmentById(R.ResourceIds.nav_host_fragment);
        return host == null ? null : ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    // Another device signing in as the customer (over a client that trusts the stand-in as this one does): its password passes, the bank asks for 2SV and pushes this device.
    private static OkHttpClient otherDevice;
    private static final MediaType JSON = MediaType.get("application/json");

    private static String signInElsewhere() throws Exception {
        JsonObject started = call("/nova/v2/authentications", "{}", null);
        String flow = started.get("key").getAsString();
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", "alex.morgan");
        credentials.addProperty("password", "Secret123");
        JsonObject reached = call("/nova/v2/authentications/" + flow, answer("PASSWORD_CHALLENGE", credentials), flow);
        assertEquals("TWO_SV_CHALLENGE", reached.get("status").getAsString());
        return flow;
    }

    private static int answerTwoStep(String flow) throws Exception {
        Request request = new Request.Builder().url(url("/nova/v2/authentications/" + flow))
                .header("x-auth-token", "token-" + flow)
                .post(RequestBody.create(answer("TWO_SV_CHALLENGE", new JsonObject()), JSON)).build();
        try (Response response = otherDevice.newCall(request).execute()) {
            return response.code();
        }
    }

    private static String answer(String type, JsonObject payload) {
        JsonObject challenge = new JsonObject();
        challenge.addProperty("type", type);
        challenge.addProperty("value", "e30." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".");
        JsonArray answers = new JsonArray();
        answers.add(challenge);
        return answers.toString();
    }

    private static JsonObject call(String path, String body, String flow) throws Exception {
        Request.Builder request = new Request.Builder().url(url(path)).post(RequestBody.create(body, JSON));
        if (flow != null) {
            request.header("x-auth-token", "token-" + flow);
        }
        try (Response response = otherDevice.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static String url(String path) {
        return "https://localhost:" + BankServer.PORT + path;
    }
}
