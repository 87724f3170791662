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
import com.mivaria.nova.navigator.params.EmtRegisterFlow;
import emt.contact2.AddEditContactPresenter;
import emt.contact2.EmtEditContactDetailsView;
import emt.register.EmtRegisterPresenter;
import emt.register.EmtRegisterView;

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
 * The checks paying a request, adding or editing a contact and registering rest on, through the presenters the app graph builds: every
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

    /** An edited contact with a malformed email is reported on the email field and the bank keeps the contact as it was. */
    @Test
    public void editedContactWithAMalformedEmailIsNotSaved() {
        AddEditContactPresenter presenter = presenter(AddEditContactPresenter.class, EmtEditContactDetailsView.class);
        presenter.submitContact(null, "emt-contact-1", "Sam Lee", "EMAIL", "sam.lee@", "", null, false, true, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(calls.toString(), calls.stream().anyMatch(call -> call.startsWith("showNotifications")));
        assertTrue(calls.toString(), calls.stream().noneMatch(call -> call.startsWith("showLegalName")));
        assertEquals("sam.lee@example.com", bank.data().emtContacts.get(0).getAsJsonObject().get("email").getAsString());
    }

    /** An empty name and a confirmation that differs from the email are both reported; nothing is registered. */
    @Test
    public void registrationWithoutANameOrWithUnmatchedEmailsRegistersNothing() {
        bank.data().emtProfile.addProperty("registered", false);
        EmtRegisterPresenter presenter = presenter(EmtRegisterPresenter.class, EmtRegisterView.class);
        presenter.submitRegistration("", "alex.m@example.com", "alex.n@example.com", EmtRegisterFlow.SEND_MONEY, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(calls.toString(), calls.stream().anyMatch(call -> call.startsWith("showNameErrors")));
        assertTrue(calls.toString(), calls.contains("showConfirmEmailErrors [ERROR_REGISTER_EMAIL_ADDRESS_NO_MATCH]"));
        assertTrue(calls.toString(), calls.stream().noneMatch(call -> call.startsWith("showEmailErrors") || call.startsWith("showRegisterSuccessMessage")));
        assertEquals(false, bank.data().emtProfile.get("registered").getAsBoolean());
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
