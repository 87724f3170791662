// Part of the bank server stand-in (BankServer): the in-memory data it answers from, read from a
// JSON data file at start. Endpoints change it in place (a transfer moves money between balances).
package bank;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class BankData {

    public static final class Customer {
        public String username;
        public String password;
        public String firstName;
        public String lastName;
    }

    public static final class Account {
        public String key;
        public String name;
        public String number;
        public String type;
        public String currency;
        public double balance;
        /** My balances display options: hidden from the summary, left out of the totals. */
        public boolean hideInSummary;
        public boolean excludeFromCal;
        /** Shown by quick balance (before sign-in and in the widget). */
        public boolean quickBalance;
    }

    public Customer customer;
    public List<Account> accounts = new ArrayList<>();
    public List<JsonObject> payees = new ArrayList<>();
    public List<JsonObject> contacts = new ArrayList<>();
    /** What v2/client-config answers under "data" (client status, feature flags, pilots). */
    public JsonObject clientConfig = new JsonObject();
    /** The sign-in stand-in's settings (SignInEndpoints): the challenges asked after the password, in order, and their answers. */
    public JsonObject signIn = new JsonObject();
    /** The token quick balance enrolment hands out; null until enrolled. */
    public String quickBalanceToken;
    /** Transfers (TransferEndpoints): scheduled transfers between accounts, the e-Transfer profile,
     *  sent and requested e-Transfers, incoming e-Transfers (by payment id) and requests for money
     *  (by reference number). */
    public List<JsonObject> scheduledTransfers = new ArrayList<>();
    public JsonObject emtProfile = new JsonObject();
    public List<JsonObject> emtTransfers = new ArrayList<>();
    public List<JsonObject> emtIncoming = new ArrayList<>();
    public List<JsonObject> emtRequests = new ArrayList<>();

    static BankData read(InputStream in) {
        return new Gson().fromJson(BankServer.reader(in), BankData.class);
    }

    void replaceWith(BankData other) {
        customer = other.customer;
        accounts = other.accounts;
        payees = other.payees;
        contacts = other.contacts;
        clientConfig = other.clientConfig;
        signIn = other.signIn;
        quickBalanceToken = other.quickBalanceToken;
        scheduledTransfers = other.scheduledTransfers;
        emtProfile = other.emtProfile;
        emtTransfers = other.emtTransfers;
        emtIncoming = other.emtIncoming;
        emtRequests = other.emtRequests;
    }

    public Account account(String key) {
        for (Account account : accounts) {
            if (account.key.equals(key)) {
                return account;
            }
        }
        return null;
    }

    /** The sign-in stand-in: only the configured customer with the right password gets in. */
    public boolean acceptsSignIn(String username, String password) {
        return customer != null && customer.username.equalsIgnoreCase(username) && customer.password.equals(password);
    }
}
