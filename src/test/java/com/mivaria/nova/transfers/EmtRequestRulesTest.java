package com.mivaria.nova.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.ItemGroup;
import app.payment.Amount;
import bank.BankServer;
import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.transfers.emt.fulfillment.EmtFulfillmentPresenter2;
import com.mivaria.nova.transfers.emt.manage.addcontact.AddContactInfoView;
import com.mivaria.nova.transfers.emt.manage.addcontact.AddContactPresenter;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.AutopayStatus;
import requestmoney.RequestMoneyView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AndroidHost;

/**
 * The checks paying a request and adding a contact rest on, through the presenters the app graph builds: every
 * field is checked at once, and nothing reaches the bank while one fails.
 */
@RunWith(RobolectricTestRunner.class)
public class EmtRequestRulesTest {

    private final List<String> calls = new ArrayList<>();
    private BankServer bank;

    @Before
    public void startBank() throws Exception {
        start.AndroidKeyStoreStandIn.install();
        try (InputStream data = EmtRequestRulesTest.class.getResourceAsStream("/bank/bank-data.json")) {
            bank = BankServer.start(data);
        }
        AndroidHost.startProviders();
    }

    @AfterClass
    public static void stopBank() {
        BankServer.stop();
    }

    /** No account and code in the message: both errors show, the slider comes back, the request stays unpaid. */
    @Test
    public void fulfilmentWithoutAnAccountOrWithCodeInTheMessageSendsNothing() {
        EmtFulfillmentPresenter2 presenter = presenter(EmtFulfillmentPresenter2.class, RequestMoneyView.class);
        presenter.submitFulfillment(new AutopayStatus("RQ4mK8tZ2vNa", "Jordan Lee", "Jordan Lee", "jordan.lee@example.com",
                        new Amount(36.40, "CAD"), "Pizza night"), new ItemGroup("send-1", "nonce", "chq-1", Collections.emptyList(), null),
                null, "<script>alert(1)</script>");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(calls.toString(), calls.contains("showAccountError " + R.string.transfer_error_account_selector));
        assertTrue(calls.toString(), calls.stream().anyMatch(call -> call.startsWith("showMessageErrors")));
        assertTrue(calls.toString(), calls.contains("hideLoading"));
        assertTrue(calls.toString(), calls.stream().noneMatch(call -> call.startsWith("showLoading")));
        assertEquals("PENDING", bank.data().emtRequests.get(0).get("status").getAsString());
    }

    /** An empty name and a malformed email are both reported and the contact is not checked at the bank. */
    @Test
    public void contactWithoutANameOrAWellFormedEmailIsNotChecked() {
        AddContactPresenter presenter = presenter(AddContactPresenter.class, AddContactInfoView.class);
        presenter.submitEmailOnly(null, "", "EMAIL", "jamie.park@", false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(calls.toString(), calls.stream().anyMatch(call -> call.startsWith("showNameErrors")));
        assertTrue(calls.toString(), calls.stream().anyMatch(call -> call.startsWith("showEmailErrors")));
        assertTrue(calls.toString(), calls.stream().noneMatch(call -> call.startsWith("showLoading") || call.startsWith("navigateToConfirm")));
    }

    /** The presenter as the app graph builds it, its view recording each call with its arguments. */
    private <P extends app.ui2.BasePresenter<?>> P presenter(Class<P> type, Class<?> view) {
        BankingApplication app = (BankingApplication) RuntimeEnvironment.getApplication();
        P presenter = app.getExtensions().createPresenter(type);
        presenter.attachView(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
            calls.add((method.getName() + " " + (args == null ? "" : Arrays.toString(args).replaceAll("^\\[|\\]$", ""))).trim());
            return null;
        }));
        return presenter;
    }
}
