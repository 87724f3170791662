/*
 * Covers two-step verification by push end to end. signInWithTwoStep marks the device as secured,
 * signs in and enrolls through the More tab, and builds a cookieless OkHttp client that plays
 * another device signing in through the bank's authentication endpoints. deliverPush replays the
 * bank's newest recorded push into NotificationService, and the cases tap Yes or No on the page it
 * opens, pass the device-credential confirmation, then check the push status and the other
 * device's final answer: 200 after approval, 401 after decline. The server is restarted before
 * each case, and otherDevice is set only in signInWithTwoStep, so that must run before
 * signInElsewhere.
 */
package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settle;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.settleUntilStarted;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.core.CoreComponent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.common.NotificationService;
import com.mivaria.nova.overview.NavigationActivity;
import com.mivaria.nova.security.twostepverification.pushnotification.TwoStepVerificationPNFragment;

import bank.BankServer;
import start.ComposeNodes;
import start.Screens;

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
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;


/**
 * Two-step verification: this device sets it up from login security (its master key kept under a key-store
 * key, registered at the bank's authenticator service), then a sign-in elsewhere sends it a push, which
 * NotificationService takes and the sign-in screen opens as "are you trying to sign in?"; Yes,
 * confirmed with the device lock, approves that sign-in, and No on the next push declines it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class TwoStepPushTest {

    /**
     * Replaced on each reload; lastPush and the cases read the newest server's data through it.
     */
    static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        try (InputStream data = TwoStepPushTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    /** Each case starts from the data file (the other's enrolled device and pushes gone). */
    @Before
    public void reloadBank() throws Exception {
        startBank();
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Test
    public void enrolledDeviceApprovesOneSignInAndDeclinesAnother() throws Exception {
        PreAuthActivity first = startFromLauncher();
        NavigationActivity home = signInWithTwoStep(first);
        CoreComponent core = BankingApplication.from(first).getCoreComponent();
        // Enrollment is checked on the server: exactly one authenticator is registered after
        // setUpTwoStep.
        assertEquals(1, bank.data().signIn.getAsJsonObject("twoStep").getAsJsonArray("authenticators").size());

        // Signed out, on the sign-in screen.
        core.getClock().logout();
        home.finish();
        first.finish();
        // Adding TWO_SV_CHALLENGE to the bank's sign-in challenges is what makes signInElsewhere's
        // password step end at the 2SV challenge it asserts.
        JsonArray challenges = new JsonArray();
        challenges.add("TWO_SV_CHALLENGE");
        bank.data().signIn.add("challenges", challenges);
        PreAuthActivity signIn = startFromLauncher();
        settle();

        String elsewhere = signInElsewhere();
        // Passing null as the earlier page accepts any push page; the second round passes the
        // first page, so the wait ends only on a new fragment instance.
        TwoStepVerificationPNFragment page = receivePush(signIn, null);
        // The page's title must equal the title in the data of the first push the bank recorded.
        assertEquals(bank.data().signIn.getAsJsonObject("twoStep").getAsJsonArray("pushes").get(0)
                .getAsJsonObject().getAsJsonObject("data").get("title").getAsString(), text(page, R.id.title));
        page.requireView().findViewById(R.id.yes_button).performClick();
        confirmDeviceLock(signIn);
        // The latest push's status on the server turns APPROVED once the app answers, after the
        // lock is confirmed; only then does the other device's 2SV answer get 200.
        settleUntil(() -> "APPROVED".equals(lastPush().get("status").getAsString()));
        assertEquals(200, answerTwoStep(elsewhere));

        elsewhere = signInElsewhere();
        page = receivePush(signIn, page);
        page.requireView().findViewById(R.id.no_button).performClick();
        confirmDeviceLock(signIn);
        // A final copy for the lambdas, since page was reassigned; after the decline the page's
        // title becomes the cancelled text with "a new device", and the other device gets 401.
        TwoStepVerificationPNFragment declined = page;
        settleUntil(() -> "DECLINED".equals(lastPush().get("status").getAsString()));
        settleUntil(() -> text(declined, R.id.title).equals(signIn.getString(R.string.two_step_pn_sign_in_cancelled, "a new device")));
        assertEquals(401, answerTwoStep(elsewhere));
    }

    /** A push while signed in: its snack bar over the tabs opens "are you trying to sign in?" there, and Yes approves. */
    @Test
    public void pushDuringSessionIsApprovedFromItsSnackBar() throws Exception {
        NavigationActivity home = signInWithTwoStep(startFromLauncher());
        JsonArray challenges = new JsonArray();
        challenges.add("TWO_SV_CHALLENGE");
        bank.data().signIn.add("challenges", challenges);
        String elsewhere = signInElsewhere();
        deliverPush();
        View decor = home.getWindow().getDecorView();
        String message = lastPush().getAsJsonObject("data").get("message").getAsString();
        // The snack bar is found by the push message's text in the home window; what clickable
        // returns for it is the view that gets the tap.
        settleUntil(() -> Screens.INSTANCE.find(decor, message) != null);
        Screens.INSTANCE.clickable(Screens.INSTANCE.find(decor, message)).performClick();
        // The wait needs both the fragment type and its view, since requireView on a page without
        // a view throws.
        settleUntil(() -> shownIn(home) instanceof TwoStepVerificationPNFragment && shownIn(home).getView() != null);
        shownIn(home).requireView().findViewById(R.id.yes_button).performClick();
        confirmDeviceLock(home);
        settleUntil(() -> "APPROVED".equals(lastPush().get("status").getAsString()));
        assertEquals(200, answerTwoStep(elsewhere));
    }

    /** The device has a screen lock; signed in, it sets up 2SV from login security's 2SV row. */
    static NavigationActivity signInWithTwoStep(PreAuthActivity first) throws Exception {
        // Set before sign-in, so the app sees a device with a screen lock from its first check.
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
                .setIsDeviceSecure(true);
        enter(first, "alex.morgan", "Secret123");
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, settleUntilStarted(first)).setup().get();
        setUpTwoStep(home);
        // Keeps the app client's settings but drops cookies, so the other device's calls carry
        // only the x-auth-token headers that call and answerTwoStep set.
        otherDevice = BankingApplication.from(first).getCoreComponent().getHttpClient().newBuilder().cookieJar(okhttp3.CookieJar.NO_COOKIES).build();
        return home;
    }

    static Fragment shownIn(NavigationActivity home) {
        return ((NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.ResourceIds.host_container))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The app's 2SV set-up (TwoStepVerificationFragment): More, privacy and security, the 2SV row, Activate and
     * the dialog's activate; the device's master key is registered and the screen shows the device registered.
     */
    static void setUpTwoStep(NavigationActivity home) throws InterruptedException {
        // Each step waits for its view before clicking, since tabs and screens load
        // asynchronously; the 2SV row is tapped with ComposeNodes.tap inside the poll, which
        // repeats until it reports true.
        settleUntil(() -> home.findViewById(R.id.more_graph) != null);
        home.findViewById(R.id.more_graph).performClick();
        settleUntil(() -> home.findViewById(R.ViewIds.more_privacy_security_container) != null);
        home.findViewById(R.ViewIds.more_privacy_security_container).performClick();
        String row = home.getString(R.string.two_step_verification);
        settleUntil(() -> ComposeNodes.tap(home.getWindow().getDecorView(), row));
        settleUntil(() -> home.findViewById(R.id.activate_2sv_button) != null && home.findViewById(R.id.activate_2sv_button).isShown());
        // The organic title confirms the not-yet-enrolled state before Activate is pressed.
        assertEquals(home.getString(R.string.two_step_verification_title_organic), text(home, R.id.title));
        home.findViewById(R.id.activate_2sv_button).performClick();
        settle();
        String activate = home.getString(R.string.two_step_setup_lock_activate_2sv);
        Fragment screen = shownIn(home);
        // The confirmation dialog belongs to the current screen's child fragment manager; in each
        // dialog fragment found, the activate label is clicked.
        for (Fragment dialog : screen.getChildFragmentManager().getFragments()) {
            if (dialog instanceof DialogFragment) {
                click(((DialogFragment) dialog).getDialog().getWindow().getDecorView(), activate);
            }
        }
        // The deactivate button being shown, with the title back to the plain 2SV text, marks
        // enrollment as done.
        settleUntil(() -> home.findViewById(R.id.deactivate_2sv_button).isShown());
        assertEquals(home.getString(R.string.two_step_verification), text(home, R.id.title));
    }

    /**
     * Depth-first search for a TextView whose text equals the label; a match whose performClick
     * returns false does not end the search, so later matches still get a try.
     */
    private static boolean click(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The bank's push to this device, as Firebase hands it to the app's messaging service. */
    static TwoStepVerificationPNFragment receivePush(PreAuthActivity signIn, Fragment before) throws InterruptedException {
        deliverPush();
        // The wait needs a push page, a different instance from before, and an inflated view
        // before the page is returned.
        settleUntil(() -> shown(signIn) instanceof TwoStepVerificationPNFragment && shown(signIn) != before && shown(signIn).getView() != null);
        return (TwoStepVerificationPNFragment) shown(signIn);
    }

    static void deliverPush() {
        // RemoteMessage data is a string map, so each field of the latest push's data is copied as
        // a string; the service is created through Robolectric and its handler called directly.
        Map<String, String> data = new HashMap<>();
        lastPush().getAsJsonObject("data").entrySet().forEach(entry -> data.put(entry.getKey(), entry.getValue().getAsString()));
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("push-token-this-device").setData(data).build());
    }

    /** The device lock's confirmation screen, passed. */
    static void confirmDeviceLock(Activity signIn) throws InterruptedException {
        // Intents started for result are drained in order until the device-credential one, and the
        // others are dropped. receiveResult then hands RESULT_OK for that same intent back to the
        // activity, and settle runs what it posts.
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


    /**
     * Reads the server's push list on each call, so after a new push it returns that one; the list
     * must not be empty, since index -1 throws.
     */
    static JsonObject lastPush() {
        JsonArray pushes = bank.data().signIn.getAsJsonObject("twoStep").getAsJsonArray("pushes");
        return pushes.get(pushes.size() - 1).getAsJsonObject();
    }

    /**
     * Unlike SignInTest's shown, this reads the primary navigation fragment of the NavHostFragment
     * in nav_host_fragment, null while it is missing.
     */
    static Fragment shown(PreAuthActivity signIn) {
        Fragment host = signIn.getSupportFragmentManager().findFragmentById(R.ResourceIds.nav_host_fragment);
        return host == null ? null : ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    // Another device signing in as the customer (over a client that trusts the stand-in as this one does): its password passes, the bank asks for 2SV and pushes this device.
    private static OkHttpClient otherDevice;
    private static final MediaType JSON = MediaType.get("application/json");

    /**
     * The flow's key goes both in the path and, as "token-" plus the key, in the x-auth-token
     * header. The password step must reach TWO_SV_CHALLENGE; the key is returned so answerTwoStep
     * can resume the same flow once this device has answered the push.
     */
    private static String signInElsewhere() throws Exception {
        JsonObject started = call("/nova/v2/authentications", "{}", null);
        String flow = started.get("key").getAsString();
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", "alex.morgan");
        credentials.addProperty("password", "Secret123");
        JsonObject reached = call("/nova/v2/authentications/" + flow, answer("PASSWORD_CHALLENGE", credentials), flow);
        assertEquals("TWO_SV_CHALLENGE", reached.get("status").getAsString());
        // Its answer to the 2SV step (no device of its own in the metadata) has the bank push this device.
        assertEquals("TWO_SV_POLLING_CHALLENGE", call("/nova/v2/authentications/" + flow,
                answer("TWO_SV_CHALLENGE", new JsonObject()), flow).get("status").getAsString());
        return flow;
    }

    /**
     * Returns only the HTTP status, without reading the body; the cases expect 200 after approval
     * and 401 after decline.
     */
    private static int answerTwoStep(String flow) throws Exception {
        Request request = new Request.Builder().url(url("/nova/v2/authentications/" + flow))
                .header("x-auth-token", "token-" + flow)
                .post(RequestBody.create(answer("TWO_SV_CHALLENGE", new JsonObject()), JSON)).build();
        try (Response response = otherDevice.newCall(request).execute()) {
            return response.code();
        }
    }

    /**
     * Builds a one-element JSON array of a type and a value; the value is three dot-separated
     * parts whose middle is the payload's JSON, UTF-8 encoded as unpadded URL-safe Base64, with an
     * empty last part.
     */
    private static String answer(String type, JsonObject payload) {
        JsonObject challenge = new JsonObject();
        challenge.addProperty("type", type);
        challenge.addProperty("value", "e30." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".");
        JsonArray answers = new JsonArray();
        answers.add(challenge);
        return answers.toString();
    }

    /**
     * Posts the body as JSON, adding the x-auth-token header only when a flow is given, and parses
     * the reply body as a JSON object; a reply that is not an object makes getAsJsonObject throw.
     */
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
        // Every call goes over https to localhost on BankServer.PORT.
        return "https://localhost:" + BankServer.PORT + path;
    }
}
