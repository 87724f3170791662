package com.mivaria.nova.loginV2;

import static com.mivaria.nova.loginV2.SignInTest.settleUntil;
import static com.mivaria.nova.loginV2.SignInTest.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.mivaria.banking.R;

import bank.BankServer;

import java.io.InputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upgrade intercept the sign-in screen shows when the bank's client config asks for an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        try (InputStream data = DeviceChecksTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** A hard upgrade: the intercept tells of the forced upgrade and has no later button. */
    @Test
    public void hardUpgradeInterceptBlocksSignIn() throws Exception {
        bank.data().clientConfig.addProperty("client_status", "UPGRADE_HARD");
        PreAuthActivity signIn = startFromLauncher();

        settleUntil(() -> visible(signIn, R.id.app_upgrade_intercept_message));
        TextView message = signIn.findViewById(R.id.app_upgrade_intercept_message);
        assertEquals(signIn.getString(R.string.forced_upgrade_message), message.getText().toString());
        assertFalse(visible(signIn, R.id.app_upgrade_intercept_later_button));
    }

    private static boolean visible(PreAuthActivity signIn, int id) {
        View view = signIn.findViewById(id);
        return view != null && view.isShown();
    }
}
