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
        /** The session's card type (RETAIL or BUSINESS). */
        public String cardType;
        /** The session's card entitlements (INTERNATIONAL_TRANSFER lets international transfers open). */
        public List<String> entitlements = new ArrayList<>();
        /** The id the bank's web pages know the customer by (HomeEndpoints: the unique-user cookie). */
        public String webTrackId;
    }

    public static final class Account {
        public String key;
        public String name;
        public String number;
        public String type;
        /** The bank's display type (the card's brand, "Visa"), which picks the card's services; the summary gives the name where none is set. */
        public String displayType;
        public String currency;
        public String status;
        /** PERSONAL or BUSINESS. */
        public String ownership;
        public double balance;
        /** My balances display options: hidden from the summary, left out of the totals. */
        public boolean hideInSummary;
        public boolean excludeFromCal;
        /** Shown by quick balance (before sign-in and in the widget). */
        public boolean quickBalance;
        /** The bank's resource for the account (chq, sav, cc, loans, mortgages, investments): which details screen it opens. */
        public String resource;
        /** The bank's business functions on the account (home: FUND_NEW_ACCOUNT puts its fund-account button on the home list; EMT_REQUEST, MAKE_CHEQUE_DEPOSIT, SETUP_DIRECT_DEPOSITS and TRANSFER_FROM are the ways to fund it). */
        public List<String> functions = new ArrayList<>();
        /** The rewards program the account earns in ("ScenePlus" marks the account the Scene+ page shows). */
        public String rewardType;
        /** The bank's product code (the card's "VIS"), which the eligible-purchases link names; the type where none is set. */
        public String productCode;
    }

    public static final class DepositLimits {
        public double minimumTransactionLimit;
        public double maximumTransactionLimit;
        /** The account types a cheque may be deposited into. */
        public List<String> accountTypes = new ArrayList<>();
    }

    public Customer customer;
    public List<Account> accounts = new ArrayList<>();
    /** What v2/client-config answers under "data" (client status, feature flags, pilots). */
    public JsonObject clientConfig = new JsonObject();
    /** What v1/client-config/dictionary answers under "data" (the error dictionary). */
    public JsonObject errorDictionary = new JsonObject();
    /** The flag service's values (remote key to value) that the flag client's stand-in answers. */
    public JsonObject flags = new JsonObject();
    /** The mobile deposit limits, reported with the deposit accounts and enforced on a submitted cheque. */
    public DepositLimits deposit = new DepositLimits();
    /** The account details services' data (DetailsEndpoints): per account its transactions, pending
     *  transactions, wire information, investment, mortgage and rewards; cheque images by key;
     *  remittance details by reference number. */
    public JsonObject details = new JsonObject();
    /** The sign-in stand-in's settings (SignInEndpoints): the challenges asked after the password, in order, and their answers. */
    public JsonObject signIn = new JsonObject();
    /** Money management (InsightsEndpoints): opt-in, transactions, budgets. */
    public JsonObject insights = new JsonObject();
    /** The credit score (InsightsEndpoints): consent, score, history and report. */
    public JsonObject creditProfile = new JsonObject();
    /** Phone-wallet provisioning (WalletEndpoints): the client id PIN blocks are bound to, the PIN attempts before a card locks, the cards. */
    public JsonObject wallet = new JsonObject();
    /** The customer's info-alerts profile as the alerts service answers it (SettingsEndpoints). */
    public JsonObject alerts = new JsonObject();
    /** The token quick balance enrolment hands out; null until enrolled. */
    public String quickBalanceToken;
    /** The home screen's campaigns (HomeEndpoints): "priority", "targeted" (offers) and "updates". */
    public JsonObject campaigns = new JsonObject();
    /** Credit cards' services (CreditEndpoints): autopay, card locks, installment plans, payments. */
    public JsonObject credit = new JsonObject();
    /** Bill payees (BillEndpoints): key, name, merchant and account number. */
    public List<BillEndpoints.Payee> payees = new ArrayList<>();
    /** Bill payments (BillEndpoints): the merchants a payee is added from, the payments made and scheduled. */
    public BillEndpoints.Bills bills = new BillEndpoints.Bills();
    /** Transfers (TransferEndpoints): scheduled transfers between accounts, the e-Transfer profile,
     *  sent and requested e-Transfers, incoming e-Transfers (by payment id) and requests for money
     *  (by reference number). */
    public List<JsonObject> scheduledTransfers = new ArrayList<>();
    public JsonObject emtProfile = new JsonObject();
    public List<JsonObject> emtTransfers = new ArrayList<>();
    public List<JsonObject> emtIncoming = new ArrayList<>();
    public List<JsonObject> emtRequests = new ArrayList<>();
    /** e-Transfer contacts (TransferEndpoints): key, display name, email, security question. */
    public com.google.gson.JsonArray emtContacts = new com.google.gson.JsonArray();
    /** The customer's PIN the bank asks for before it adds an e-Transfer contact; null (the default): none asked. */
    public String emtContactPin;
    /** International transfers (InternationalEndpoints): the agreement, countries with their rules and fee,
     *  rates, limits, purposes, foreign recipients and the transfers sent. */
    public JsonObject international = new JsonObject();
    /** Security-question setup (MfaSetupEndpoints): the questions offered and, once set up, the answers kept. */
    public JsonObject mfaSetup = new JsonObject();
    /** Device verification (DcvEndpoints): the questions asked after a temporary password is replaced, their answers. */
    public JsonObject dcv = new JsonObject();

    static BankData read(InputStream in) {
        return new Gson().fromJson(BankServer.reader(in), BankData.class);
    }

    void replaceWith(BankData other) {
        customer = other.customer;
        accounts = other.accounts;
        clientConfig = other.clientConfig;
        errorDictionary = other.errorDictionary;
        flags = other.flags;
        deposit = other.deposit;
        signIn = other.signIn;
        details = other.details;
        quickBalanceToken = other.quickBalanceToken;
        insights = other.insights;
        creditProfile = other.creditProfile;
        campaigns = other.campaigns;
        credit = other.credit;
        wallet = other.wallet;
        payees = other.payees;
        bills = other.bills;
        scheduledTransfers = other.scheduledTransfers;
        emtProfile = other.emtProfile;
        emtTransfers = other.emtTransfers;
        emtIncoming = other.emtIncoming;
        emtRequests = other.emtRequests;
        emtContacts = other.emtContacts;
        emtContactPin = other.emtContactPin;
        alerts = other.alerts;
        international = other.international;
        mfaSetup = other.mfaSetup;
        dcv = other.dcv;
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
