package com.mivaria.nova.transfers;

import static com.mivaria.nova.transfers.TransferJobsTest.await;
import static com.mivaria.nova.transfers.TransferJobsTest.openMoveMoney;
import static com.mivaria.nova.transfers.TransferJobsTest.tap;
import static com.mivaria.nova.transfers.TransferJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaria.banking.R;
import com.mivaria.nova.overview.NavigationActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import app.capture.RdcFragment;
import app.ui.AccountItemView;
import com.mivaria.nova.transfers.rdc.ui.AccountSelectorComponent;
import bank.BankServer;

/**
 * Deposit a cheque from the move-money tab: the bank's deposit accounts in the selector (its default
 * chosen, another chosen from the list), the amount's check, and the front's capture, which the capture SDK's licence check refuses (the app holds no licence key) before
 * any camera screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositChequeTest {

    @BeforeClass
    public static void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = DepositChequeTest.class.getResourceAsStream("/bank/bank-data.json")) {
            BankServer.start(data);
        }
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    @Before
    public void startProviders() throws Exception {
        start.AndroidHost.startProviders();
    }

    @Test
    public void depositAChequeRunsUpToTheCaptureLicenceCheck() {
        NavigationActivity activity = openMoveMoney();
        tap(activity, R.ViewIds.transfers_home_deposit_a_cheque);
        await(() -> visible(activity) instanceof RdcFragment);
        AccountSelectorComponent accounts = activity.findViewById(R.id.rdc_deposit_accounts);
        await(() -> accounts.getSelectedAccount() != null);
        assertEquals("chq-1", accounts.getSelectedAccount().getKey());
        LinearLayout list = activity.findViewById(R.id.account_selector_list);
        assertEquals(View.GONE, list.getVisibility());
        tap(activity, R.id.account_selector_main_container);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof AccountItemView && list.getChildAt(0).isSelected());
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals("sav-1", accounts.getSelectedAccount().getKey());
        assertEquals(View.GONE, list.getVisibility());

        TextView message = activity.findViewById(R.id.rdc_deposit_message);
        tap(activity, R.ViewIds.rdc_front_cheque_container);
        assertEquals(activity.getString(R.string.rdc_deposit_amount_empty), message.getText().toString());
        ((TextView) activity.findViewById(R.id.rdc_deposit_amount)).setText("0");
        tap(activity, R.ViewIds.rdc_front_cheque_container);
        assertEquals(activity.getString(R.string.rdc_deposit_amount_empty), message.getText().toString());

        ((TextView) activity.findViewById(R.id.rdc_deposit_amount)).setText("5000.01");
        tap(activity, R.ViewIds.rdc_front_cheque_container);
        assertEquals(activity.getString(R.string.rdc_deposit_amount_limit, "0.01", "5000.00"), message.getText().toString());

        ((TextView) activity.findViewById(R.id.rdc_deposit_amount)).setText("125.50");
        tap(activity, R.ViewIds.rdc_front_cheque_container);
        assertEquals("Please init TISLicenseParameters Class", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.rdc_deposit_capture_refused), message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
