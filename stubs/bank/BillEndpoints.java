// Part of the bank server stand-in (BankServer): bill payments (BillsApi). Answers from BankData's
// payees and bills: a payment made today lowers the from-account's balance and is listed in the
// history, one for a later date or a repeating one is listed as scheduled until cancelled; an
// added payee is listed afterwards. Refusals carry the codes the app's ErrorChecks reads.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BillEndpoints {

    /** A payee the customer pays bills to. */
    public static final class Payee {
        public String key;
        public String name;
        public String merchantId;
        public String accountNumber;
        public String nickname;
        public Double lastPaidAmount;
    }

    /** A merchant a payee can be added from. */
    public static final class Merchant {
        public String id;
        public String name;
        public String tip;
    }

    /** A payment made (history) or scheduled (pending). */
    public static final class Payment {
        public String key;
        public String referenceNumber;
        public String fromAccountKey;
        public String payeeKey;
        public double amount;
        public String currency;
        public String processingDate;
        public String startDate;
        public String frequency;
        public int numberOfPayments;
    }

    public static final class Bills {
        public List<Merchant> merchants = new ArrayList<>();
        public List<Payment> payments = new ArrayList<>();
        public List<Payment> scheduled = new ArrayList<>();
        public double minLimit = 0.01;
        public double maxLimit = 10000;
    }

    private BillEndpoints() {
    }

    static void register(BankServer server) {
        server.on("POST", "/nova/v1/bill-payments", (data, query, body) -> new BankServer.Reply(200, options(data)));
        server.on("POST", "/nova/v1/bill-payments/*", (data, query, body) -> execute(data, body));
        server.on("GET", "/nova/v1/bill-payments/payees", (data, query, body) -> {
            JsonArray payees = new JsonArray();
            data.payees.forEach(payee -> payees.add(payee(data, payee)));
            JsonObject list = new JsonObject();
            list.add("payees", payees);
            return new BankServer.Reply(200, BankEndpoints.wrap(list));
        });
        server.on("POST", "/nova/v1/bill-payments/payees", (data, query, body) -> addPayee(data, body));
        server.on("DELETE", "/nova/v1/bill-payments/payees/*", (data, query, body) ->
                new BankServer.Reply(data.payees.removeIf(payee -> payee.key.equals(lastSegment())) ? 204 : 404, null));
        server.on("GET", "/nova/v1/bill-payments/merchants", (data, query, body) -> {
            String name = query == null ? "" : java.net.URLDecoder.decode(query.replaceFirst("^.*name=", "").replaceFirst("&.*$", ""),
                    java.nio.charset.StandardCharsets.UTF_8).toLowerCase();
            JsonArray merchants = new JsonArray();
            for (Merchant merchant : data.bills.merchants) {
                if (merchant.name.toLowerCase().contains(name)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("merchant_id", merchant.id);
                    item.addProperty("merchant_name", merchant.name);
                    item.addProperty("tip", merchant.tip);
                    merchants.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.add("merchants", merchants);
            return new BankServer.Reply(200, BankEndpoints.wrap(result));
        });
        server.on("GET", "/nova/v1/bill-payments/transactions", (data, query, body) -> {
            JsonArray transactions = new JsonArray();
            for (Payment payment : data.bills.payments) {
                JsonObject item = transaction(data, payment);
                item.addProperty("is_reversed", false);
                transactions.add(item);
            }
            return new BankServer.Reply(200, transactions(transactions));
        });
        server.on("GET", "/nova/v1/bill-payments/pending", (data, query, body) -> {
            JsonArray transactions = new JsonArray();
            for (Payment payment : data.bills.scheduled) {
                if (query == null || !query.contains("account_key=") || query.contains("account_key=" + payment.fromAccountKey)) {
                    transactions.add(pending(data, payment));
                }
            }
            return new BankServer.Reply(200, transactions(transactions));
        });
        server.on("DELETE", "/nova/v1/bill-payments/pending/*", (data, query, body) ->
                new BankServer.Reply(scheduled(data) == null ? 404 : 204, cancel(data)));
        server.on("DELETE", "/nova/v2/bill-payments/pending/*", (data, query, body) -> {
            Payment payment = scheduled(data);
            if (payment == null) {
                return new BankServer.Reply(404, BankServer.error("no such payment"));
            }
            cancel(data);
            JsonObject item = pending(data, payment);
            item.addProperty("payee_name", payeeOf(data, payment).name);
            return new BankServer.Reply(200, BankEndpoints.wrap(item));
        });
        server.on("PUT", "/nova/v1/bill-payments/pending/*", (data, query, body) -> {
            Payment payment = scheduled(data);
            if (payment == null) {
                return new BankServer.Reply(404, BankServer.error("no such payment"));
            }
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            if (request.has("from_account_key") && !request.get("from_account_key").isJsonNull()) {
                payment.fromAccountKey = request.get("from_account_key").getAsString();
            }
            payment.amount = request.getAsJsonObject("amount").get("value").getAsDouble();
            JsonObject item = pending(data, payment);
            item.addProperty("key", payment.key);
            return new BankServer.Reply(200, BankEndpoints.wrap(item));
        });
    }

    /** What a bill payment starts from: the accounts to pay from (day-to-day ones), the payees, the limits and dates. */
    private static JsonObject options(BankData data) {
        JsonArray accounts = new JsonArray();
        for (BankData.Account account : data.accounts) {
            if ("CHEQUING".equals(account.type) || "SAVINGS".equals(account.type)) {
                accounts.add(account(account));
            }
        }
        JsonArray payees = new JsonArray();
        data.payees.forEach(payee -> payees.add(payee(data, payee)));
        LocalDate today = LocalDate.now();
        JsonObject options = new JsonObject();
        options.addProperty("key", "receipt-" + UUID.randomUUID());
        options.addProperty("nonce", UUID.randomUUID().toString());
        options.add("accounts", accounts);
        options.addProperty("default_account_key", accounts.size() == 0 ? null : accounts.get(0).getAsJsonObject().get("key").getAsString());
        options.add("payees", payees);
        options.add("suggested_payees", new JsonArray());
        options.add("min_limit", amount(data.bills.minLimit, "CAD"));
        options.add("max_limit", amount(data.bills.maxLimit, "CAD"));
        options.add("notifications", new JsonArray());
        options.addProperty("processing_date", today.toString());
        options.add("non_processing_dates", new JsonArray());
        options.addProperty("last_processing_date", today.plusYears(1).toString());
        options.addProperty("recurring_processing_date", today.plusDays(1).toString());
        return BankEndpoints.wrap(options);
    }

    /** Pays now (the balance falls, the history lists it) or schedules a later or repeating payment. */
    private static BankServer.Reply execute(BankData data, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        BankData.Account account = data.account(request.get("from_account_key").getAsString());
        Payee payee = payee(data, request.get("payee_key").getAsString());
        if (account == null || payee == null) {
            return new BankServer.Reply(422, refusal("BPE001"));
        }
        Payment payment = new Payment();
        payment.key = "bill-" + UUID.randomUUID();
        payment.referenceNumber = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        payment.fromAccountKey = account.key;
        payment.payeeKey = payee.key;
        payment.amount = request.getAsJsonObject("amount").get("value").getAsDouble();
        payment.currency = account.currency;
        // The date it is processed on decides: today's is paid now, a later one is scheduled.
        payment.startDate = request.get("processing_date").getAsString().substring(0, 10);
        payment.processingDate = payment.startDate;
        payment.frequency = request.get("frequency").getAsString();
        payment.numberOfPayments = request.get("number_of_payments").getAsInt();
        boolean now = payment.frequency.equals("Once") && !LocalDate.parse(payment.startDate).isAfter(LocalDate.now());
        if (now && payment.amount > account.balance) {
            return new BankServer.Reply(422, refusal("1301"));
        }
        if (now) {
            account.balance -= payment.amount;
            payee.lastPaidAmount = payment.amount;
            data.bills.payments.add(0, payment);
        } else {
            data.bills.scheduled.add(payment);
        }
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("key", payment.key);
        confirmation.addProperty("confirmation_number", payment.referenceNumber);
        confirmation.addProperty("effective_date", payment.startDate);
        confirmation.add("from_account", account(account));
        confirmation.add("payee", payee(data, payee));
        confirmation.add("amount", amount(payment.amount, payment.currency));
        confirmation.add("notifications", new JsonArray());
        confirmation.addProperty("start_date", payment.startDate);
        confirmation.addProperty("frequency", payment.frequency);
        confirmation.addProperty("number_of_payments", payment.numberOfPayments);
        return new BankServer.Reply(200, BankEndpoints.wrap(confirmation));
    }

    /** Adds the payee a merchant and account number name, unless the customer has it already. */
    private static BankServer.Reply addPayee(BankData data, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String merchantId = string(request, "merchant_id");
        String accountNumber = string(request, "account_number");
        Merchant merchant = null;
        for (Merchant candidate : data.bills.merchants) {
            if (candidate.id.equals(merchantId)) {
                merchant = candidate;
            }
        }
        if (merchant == null || accountNumber == null || !accountNumber.matches("[0-9A-Za-z]{4,30}")) {
            return new BankServer.Reply(422, refusal("INVALID_ACCOUNT_NUMBER"));
        }
        for (Payee payee : data.payees) {
            if (merchant.id.equals(payee.merchantId) && accountNumber.equals(payee.accountNumber)) {
                return new BankServer.Reply(422, refusal("PAYEE_ALREADY_ADDED"));
            }
        }
        Payee payee = new Payee();
        payee.key = "payee-" + UUID.randomUUID();
        payee.name = merchant.name;
        payee.merchantId = merchant.id;
        payee.accountNumber = accountNumber;
        payee.nickname = string(request, "nickname");
        data.payees.add(payee);
        JsonObject added = new JsonObject();
        added.addProperty("key", payee.key);
        added.addProperty("display_name", displayName(payee));
        return new BankServer.Reply(200, BankEndpoints.wrap(added));
    }

    private static String lastSegment() {
        String path = BankServer.path();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static Payment scheduled(BankData data) {
        for (Payment payment : data.bills.scheduled) {
            if (payment.key.equals(lastSegment())) {
                return payment;
            }
        }
        return null;
    }

    private static Object cancel(BankData data) {
        data.bills.scheduled.remove(scheduled(data));
        return null;
    }

    private static Payee payee(BankData data, String key) {
        for (Payee payee : data.payees) {
            if (payee.key.equals(key)) {
                return payee;
            }
        }
        return null;
    }

    private static Payee payeeOf(BankData data, Payment payment) {
        Payee payee = payee(data, payment.payeeKey);
        if (payee == null) {
            payee = new Payee();
            payee.key = payment.payeeKey;
            payee.name = payment.payeeKey;
            payee.accountNumber = "";
        }
        return payee;
    }

    private static String displayName(Payee payee) {
        return payee.nickname == null || payee.nickname.isEmpty() ? payee.name : payee.nickname;
    }

    private static JsonObject payee(BankData data, Payee payee) {
        JsonObject item = new JsonObject();
        item.addProperty("key", payee.key);
        item.addProperty("display_name", displayName(payee));
        item.addProperty("merchant_name", payee.name);
        item.addProperty("nickname", payee.nickname);
        item.addProperty("full_account_number", payee.accountNumber);
        item.addProperty("short_account_number", last4(payee.accountNumber));
        item.addProperty("is_deleted", !data.payees.contains(payee));
        item.addProperty("is_account", false);
        if (payee.lastPaidAmount != null) {
            item.add("last_payment_amount", amount(payee.lastPaidAmount, "CAD"));
        }
        return item;
    }

    private static JsonObject account(BankData.Account account) {
        JsonObject item = new JsonObject();
        item.addProperty("key", account.key);
        item.addProperty("display_name", account.name);
        // The type as the app names it (TransferAccountLabels): CHEQUING is "Chequing".
        item.addProperty("display_type", account.type.charAt(0) + account.type.substring(1).toLowerCase());
        item.addProperty("short_account_number", last4(account.number));
        item.add("primary_balance", amount(account.balance, account.currency));
        return item;
    }

    private static JsonObject transaction(BankData data, Payment payment) {
        JsonObject item = new JsonObject();
        item.addProperty("transaction_key", payment.key);
        item.addProperty("reference_number", payment.referenceNumber);
        item.addProperty("processing_date", payment.processingDate);
        BankData.Account account = data.account(payment.fromAccountKey);
        if (account != null) {
            item.add("from_account", account(account));
        }
        item.add("payee", payee(data, payeeOf(data, payment)));
        item.add("amount", amount(payment.amount, payment.currency));
        return item;
    }

    private static JsonObject pending(BankData data, Payment payment) {
        JsonObject item = transaction(data, payment);
        // One not yet processed has not left the account: it is cancelled, not reversed.
        item.addProperty("reversible", !LocalDate.parse(payment.processingDate).isAfter(LocalDate.now()));
        item.addProperty("number_of_payments", payment.numberOfPayments);
        item.addProperty("frequency", payment.frequency);
        item.addProperty("start_date", payment.startDate);
        return item;
    }

    private static JsonObject transactions(JsonArray transactions) {
        JsonObject result = new JsonObject();
        result.add("transactions", transactions);
        result.add("notifications", new JsonArray());
        return BankEndpoints.wrap(result);
    }

    /** A refusal as the bills service words it: a list of errors, the first one's code decides. */
    private static JsonObject refusal(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        return reply;
    }

    private static JsonObject amount(double value, String currency) {
        JsonObject amount = new JsonObject();
        amount.addProperty("value", value);
        amount.addProperty("currency", currency);
        return amount;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static String last4(String number) {
        return number == null || number.length() < 4 ? number : number.substring(number.length() - 4);
    }
}
