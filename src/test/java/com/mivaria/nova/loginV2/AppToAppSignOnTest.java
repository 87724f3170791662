package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.enter;
import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.settleUntilStarted;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import bank.BankServer;

import java.io.InputStream;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App-to-app sign-on with the trading app: the manifest's receivers answer its broadcasts as their code says. */
@RunWith(RobolectricTestRunner.class)
public class AppToAppSignOnTest {

    @BeforeClass
    public static void startBank() throws Exception {
        try (InputStream data = AppToAppSignOnTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /**
     * Each broadcast goes to the receiver the manifest names for it (this host delivers a broadcast meant for the
     * trading app to this app's receivers too, so they are called, not re-broadcast). Signed out, the trading app's request is answered with this app's passport keys; its keys missing, it is
     * asked to start; signed in, its keys get an auth code from this session that opens it.
     */
    @Test
    public void receiversAnswerTheTradingApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreAuthActivity signIn = startFromLauncher();

        BroadcastReceiver authorize = receiverFor(app, "com.mivaria.itrade.INITIALIZE_AUTH");
        BroadcastReceiver authKey = receiverFor(app, "com.mivaria.itrade.AUTH_KEY");
        for (BroadcastReceiver receiver : new BroadcastReceiver[] {authorize, authKey}) {
            app.unregisterReceiver(receiver);
        }

        authorize.onReceive(app, new Intent("com.mivaria.itrade.INITIALIZE_AUTH"));
        Intent[] keys = new Intent[1];
        settleUntil(() -> (keys[0] = lastBroadcast(app, "com.mivaria.itrade.AUTH_KEY")) != null);
        assertEquals("com.mivaria.trade", keys[0].getPackage());
        assertEquals("oauth-key", keys[0].getStringExtra("AuthKey"));
        assertEquals("oauth-key-signature", keys[0].getStringExtra("SignedKey"));

        authKey.onReceive(app, new Intent("com.mivaria.itrade.AUTH_KEY"));
        settleUntil(() -> lastBroadcast(app, "com.mivaria.itrade.INITIALIZE_AUTH") != null
                && "com.mivaria.trade".equals(lastBroadcast(app, "com.mivaria.itrade.INITIALIZE_AUTH").getPackage()));

        enter(signIn, "alex.morgan", "Secret123");
        settleUntilStarted(signIn);
        authKey.onReceive(app, new Intent("com.mivaria.itrade.AUTH_KEY")
                .putExtra("AuthKey", "trade-key").putExtra("SignedKey", "trade-signature"));
        Intent[] trading = new Intent[1];
        settleUntil(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                trading[0] = started;
            }
            return trading[0] != null;
        });
        assertEquals("com.mivaria.trade", trading[0].getPackage());
        assertNotNull(trading[0].getStringExtra("auth_code"));
    }

    private static BroadcastReceiver receiverFor(Application app, String action) {
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(action));
        assertEquals(1, receivers.size());
        return receivers.get(0);
    }

    private static Intent lastBroadcast(Application app, String action) {
        Intent last = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                last = sent;
            }
        }
        return last;
    }
}
