// Part of the bank server stand-in (BankServer): transfers between the customer's own accounts
// (TransferApi: the transfer session, its check and execution, scheduled transfers) and Interac
// e-Transfer (EmtApi, EmtPendingApi: contacts, registration, send, request, incoming transfers and
// requests, pending and sent transfers), answered from and applied to BankData.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.UUID;

final class TransferEndpoints {

    private TransferEndpoints() {
    }

    static void register(BankServer server) {
        // The transfer session: the accounts money may move from, and to which from each.
        server.on("POST", "/nova/v3/transfers", (data, query, body) -> new BankServer.Reply(200, transferSession(data)));
        // The transfer is checked (PUT) and then executed (POST .../executions).
        server.on("PUT", "/nova/v2/transfers/*", (data, query, body) -> checkTransfer(data, json(body)));
        server.on("POST", "/nova/v2/transfers/*", (data, query, body) -> executeTransfer(data, json(body)));
        server.on("GET", "/nova/v1/transfers/pending", (data, query, body) ->
                new BankServer.Reply(200, pendingTransfers(data, param(query, "account_key"))));
        server.on("GET", "/nova/v1/transfers/pending/*", (data, query, body) -> pendingTransferAccounts(data));
        server.on("PUT", "/nova/v1/transfers/pending/*", (data, query, body) -> editPendingTransfer(data, json(body)));
        server.on("DELETE", "/nova/v1/transfers/pending/*", (data, query, body) -> {
            JsonObject transfer = scheduled(data, lastSegment());
            if (transfer == null) {
                return new BankServer.Reply(404, BankServer.error("no such transfer"));
            }
            data.scheduledTransfers.remove(transfer);
            return new BankServer.Reply(204, null);
        });
        // e-Transfer receive: the incoming transfer a ?paymentID= link names, the accounts it may go
        // into, and its deposit or decline.
        server.on("GET", "/nova/v3/e-transfers/receive/*", (data, query, body) -> incomingTransfer(data, lastSegment()));
        server.on("GET", "/nova/v2/e-transfers/accounts", (data, query, body) -> new BankServer.Reply(200, emtAccounts(data)));
        server.on("POST", "/nova/v2/e-transfers/receive/*", (data, query, body) -> depositIncoming(data, json(body)));
        server.on("POST", "/nova/v2/e-transfers/decline/*", (data, query, body) -> declineIncoming(data));
        // e-Transfer send: the session (accounts, contacts, limits), the chosen account and contact, the send.
        // A customer not registered for e-Transfer is told so (EMS002) and registers first.
        server.on("POST", "/nova/v3/e-transfers/send", (data, query, body) -> EmtEndpoints.registered(data)
                ? new BankServer.Reply(200, sendSession(data)) : EmtEndpoints.dictionaryError(400, "EMS002"));
        server.on("PATCH", "/nova/v2/e-transfers/send/*", (data, query, body) -> updateSend(data, json(body)));
        server.on("POST", "/nova/v2/e-transfers/send/*", (data, query, body) -> executeSend(data, json(body)));
        // The manage tab: the customer's e-Transfers still pending.
        server.on("GET", "/nova/v2/e-transfers/transactions", (data, query, body) -> new BankServer.Reply(200, pendingEmt(data)));
    }

    private static JsonObject pendingEmt(BankData data) {
        JsonArray pending = new JsonArray();
        for (JsonObject transfer : data.emtTransfers) {
            if ("PENDING".equals(string(transfer, "transaction_status"))) {
                pending.add(transfer);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("transactions", pending);
        reply.add("cursor", JsonNull.INSTANCE);
        return BankEndpoints.wrap(reply);
    }

    // --- e-Transfer send ---

    /** The send sessions opened, by key: the account and contact chosen so far. */
    static final java.util.Map<String, JsonObject> SEND_SESSIONS = new java.util.concurrent.ConcurrentHashMap<>();

    static JsonObject emtContact(BankData data, String key) {
        for (JsonElement contact : data.emtContacts) {
            if (key != null && key.equals(string(contact.getAsJsonObject(), "key"))) {
                return contact.getAsJsonObject();
            }
        }
        return null;
    }

    /** POST .../send: a new session with the accounts money may go from, the contacts and the profile's limits. */
    private static JsonObject sendSession(BankData data) {
        JsonObject reply = emtAccounts(data).getAsJsonObject("data");
        String key = "send-" + UUID.randomUUID();
        SEND_SESSIONS.put(key, new JsonObject());
        reply.addProperty("key", key);
        reply.addProperty("nonce", UUID.randomUUID().toString());
        reply.add("limits", data.emtProfile.get("limits"));
        reply.add("recipients", data.emtContacts);
        return BankEndpoints.wrap(reply);
    }

    /** PATCH .../send/{key}: the session takes the chosen account and contact. */
    private static BankServer.Reply updateSend(BankData data, JsonObject request) {
        JsonObject session = SEND_SESSIONS.get(lastSegment());
        BankData.Account account = data.account(string(request, "account_key"));
        JsonObject contact = emtContact(data, string(request, "recipient_key"));
        if (session == null || account == null || contact == null) {
            return errors(404, "INT_305");
        }
        session.addProperty("account_key", account.key);
        session.addProperty("recipient_key", string(contact, "key"));
        JsonObject selectedAccount = new JsonObject();
        selectedAccount.addProperty("key", account.key);
        JsonObject selectedRecipient = new JsonObject();
        selectedRecipient.addProperty("key", string(contact, "key"));
        selectedRecipient.add("auto_deposit_details", contact.get("auto_deposit_details"));
        JsonObject reply = new JsonObject();
        reply.addProperty("nonce", UUID.randomUUID().toString());
        reply.add("selected_account", selectedAccount);
        reply.add("selected_recipient", selectedRecipient);
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /** POST .../send/{key}/execute: the amount leaves the account (within the limits and the balance) and
     *  the transfer is listed as pending until the contact deposits it. */
    private static BankServer.Reply executeSend(BankData data, JsonObject request) {
        String[] segments = BankServer.path().split("/");
        if (!"execute".equals(segments[segments.length - 1]) || !SEND_SESSIONS.containsKey(segments[segments.length - 2])) {
            return errors(404, "INT_305");
        }
        BankData.Account account = data.account(string(request, "account_key"));
        JsonObject contact = emtContact(data, string(request, "recipient_key"));
        if (account == null || contact == null) {
            return errors(404, "INT_305");
        }
        double amount = value(request.get("amount"));
        BankServer.Reply refused = EmtEndpoints.refusedAmount(data, amount, account.balance);
        if (refused != null) {
            return refused;
        }
        JsonObject fee = data.emtProfile.getAsJsonObject("service_fee");
        account.balance -= amount + (fee == null ? 0 : value(fee));
        SEND_SESSIONS.remove(segments[segments.length - 2]);
        String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        JsonObject transfer = new JsonObject();
        transfer.addProperty("transaction_key", "out-" + UUID.randomUUID());
        transfer.addProperty("transaction_type", "TRANSFER");
        transfer.addProperty("transaction_status", "PENDING");
        transfer.addProperty("direction", "OUTGOING");
        transfer.addProperty("reference_number", "C" + UUID.randomUUID().toString().replace("-", "").substring(0, 11).toUpperCase());
        transfer.addProperty("request_date", now);
        transfer.add("amount", amount(amount, account.currency));
        transfer.add("recipient", contact);
        transfer.add("account", emtAccount(account));
        transfer.add("message", request.get("message"));
        data.emtTransfers.add(transfer);
        JsonObject reply = new JsonObject();
        reply.add("account", emtAccount(account));
        reply.add("recipient", contact);
        reply.add("amount", transfer.get("amount"));
        reply.add("service_fee", fee);
        reply.add("question", request.get("question"));
        reply.add("question_response", request.get("question_response"));
        reply.add("confirmation_number", transfer.get("reference_number"));
        reply.addProperty("processing_date", now);
        reply.add("message", request.get("message"));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    // --- e-Transfer receive ---

    /** A pending incoming transfer by its payment id or reference number; null once deposited or declined. */
    private static JsonObject incoming(BankData data, String key) {
        for (JsonObject transfer : data.emtIncoming) {
            if ((key.equals(string(transfer, "payment_id")) || key.equals(string(transfer, "reference_number")))
                    && "PENDING".equals(string(transfer, "status"))) {
                return transfer;
            }
        }
        return null;
    }

    private static BankServer.Reply incomingTransfer(BankData data, String key) {
        JsonObject transfer = incoming(data, key);
        if (transfer == null) {
            return errors(404, "INT_305");
        }
        JsonObject reply = new JsonObject();
        for (String field : new String[]{"transaction_key", "transaction_type", "amount", "expiry_date", "sender_memo",
                "sender_registration_name", "security_question", "reference_number"}) {
            reply.add(field, transfer.get(field));
        }
        JsonObject combo = new JsonObject();
        combo.addProperty("combo_user", false);
        combo.addProperty("current_ownership_type", "RETAIL");
        reply.add("customer_combo_status", combo);
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /** The accounts an e-Transfer can be deposited into (not credit cards, loans or mortgages). */
    static JsonObject emtAccounts(BankData data) {
        JsonArray accounts = new JsonArray();
        for (BankData.Account account : data.accounts) {
            if ("CHEQUING".equals(account.type) || "SAVINGS".equals(account.type)) {
                accounts.add(emtAccount(account));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("accounts", accounts);
        reply.addProperty("default_account", accounts.size() > 0 ? string(accounts.get(0).getAsJsonObject(), "key") : "");
        return BankEndpoints.wrap(reply);
    }

    static JsonObject emtAccount(BankData.Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("key", account.key);
        json.addProperty("short_acc_number", shortNumber(account));
        json.addProperty("display_name", account.name);
        json.add("balance", amount(account.balance, account.currency));
        json.addProperty("display_type", account.type);
        return json;
    }

    /** POST .../receive/{key}/execute: the answer is checked and the amount goes into the chosen account. */
    private static BankServer.Reply depositIncoming(BankData data, JsonObject request) {
        String[] segments = BankServer.path().split("/");
        JsonObject transfer = incoming(data, segments[segments.length - 2]);
        if (transfer == null || !string(transfer, "transaction_key").equals(string(request, "transaction_key"))) {
            return errors(404, "INT_305");
        }
        BankData.Account account = data.account(string(request, "account_key"));
        if (account == null) {
            return errors(400, "INT_540");
        }
        String answer = string(transfer, "security_answer");
        if (answer != null && !answer.equalsIgnoreCase(string(request, "security_answer"))) {
            return errors(400, "PAYMENT_100");
        }
        double amount = value(transfer.get("amount"));
        account.balance += amount;
        transfer.addProperty("status", "DEPOSITED");
        transfer.addProperty("deposit_account_key", account.key);
        JsonObject reply = new JsonObject();
        reply.addProperty("receive_reference_number", string(transfer, "reference_number"));
        reply.add("account", emtAccount(account));
        reply.add("amount", transfer.get("amount"));
        reply.addProperty("confirmation_date", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        reply.add("recipient_memo", request.has("recipient_memo") ? request.get("recipient_memo") : JsonNull.INSTANCE);
        reply.add("sender_registration_name", transfer.get("sender_registration_name"));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /** POST .../decline/{key}/execute: the transfer is declined and goes back to its sender; no money moves. */
    private static BankServer.Reply declineIncoming(BankData data) {
        String[] segments = BankServer.path().split("/");
        JsonObject transfer = incoming(data, segments[segments.length - 2]);
        if (transfer == null) {
            return errors(404, "INT_305");
        }
        transfer.addProperty("status", "DECLINED");
        JsonObject reply = new JsonObject();
        reply.add("amount", transfer.get("amount"));
        reply.add("sender_registration_name", transfer.get("sender_registration_name"));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    // --- transfers between accounts ---

    private static JsonObject transferSession(BankData data) {
        JsonObject accounts = new JsonObject();
        JsonObject fromAccounts = new JsonObject();
        JsonArray sortedFrom = new JsonArray();
        for (BankData.Account account : data.accounts) {
            accounts.add(account.key, accountSummary(account));
            if (isCredit(account)) {
                continue;
            }
            JsonArray to = new JsonArray();
            for (BankData.Account other : data.accounts) {
                if (!other.key.equals(account.key)) {
                    to.add(other.key);
                }
            }
            fromAccounts.add(account.key, to);
            sortedFrom.add(account.key);
        }
        JsonObject matrix = new JsonObject();
        matrix.add("from_accounts", fromAccounts);
        matrix.add("sorted_from_accounts", sortedFrom);
        JsonObject session = new JsonObject();
        session.add("accounts", accounts);
        session.addProperty("default_account_key", sortedFrom.size() > 0 ? sortedFrom.get(0).getAsString() : "");
        session.addProperty("transfer_key", UUID.randomUUID().toString());
        session.addProperty("nonce", UUID.randomUUID().toString());
        session.addProperty("processing_date", LocalDate.now().toString());
        session.add("transfer_matrix", matrix);
        return BankEndpoints.wrap(session);
    }

    /** The amount is checked against the from account's balance ("1337": more than it holds). */
    private static BankServer.Reply checkTransfer(BankData data, JsonObject request) {
        BankData.Account from = data.account(string(request, "from_account_key"));
        BankData.Account to = data.account(string(request, "to_account_key"));
        double amount = value(request.get("amount"));
        if (from == null || to == null) {
            return errors(404, "1007");
        }
        if (amount > from.balance) {
            return errors(400, "1337");
        }
        JsonObject check = new JsonObject();
        check.addProperty("exchange_rate", 1);
        check.add("exchange_amount", amount(amount, to.currency));
        check.add("from_amount", amount(amount, from.currency));
        check.add("to_amount", amount(amount, to.currency));
        return new BankServer.Reply(200, BankEndpoints.wrap(check));
    }

    /**
     * A one-time transfer for today moves the money at once; a later or repeating one is kept as a
     * scheduled transfer (listed as pending) and moves nothing yet.
     */
    private static BankServer.Reply executeTransfer(BankData data, JsonObject request) {
        BankData.Account from = data.account(string(request, "from_account_key"));
        BankData.Account to = data.account(string(request, "to_account_key"));
        double amount = value(request.get("amount"));
        if (from == null || to == null) {
            return errors(404, "UNKNOWN");
        }
        if (amount <= 0) {
            return errors(400, "BELOW_MINIMUM_AMOUNT");
        }
        String frequency = string(request, "frequency");
        String start = string(request, "start_date");
        boolean recurring = frequency != null && !frequency.equals("Once");
        boolean later = start != null && LocalDate.parse(start.substring(0, 10)).isAfter(LocalDate.now());
        String confirmation = "TR" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 100_000_000L);
        JsonObject result = new JsonObject();
        result.addProperty("transfer_key", UUID.randomUUID().toString());
        result.addProperty("confirmation_number", confirmation);
        result.addProperty("frequency", recurring ? frequency : "Once");
        if (recurring || later) {
            String effective = start != null ? start.substring(0, 10) : LocalDate.now().plusDays(1).toString();
            JsonObject scheduled = new JsonObject();
            scheduled.addProperty("transfer_key", result.get("transfer_key").getAsString());
            scheduled.addProperty("transfer_id", confirmation);
            scheduled.add("amount", amount(amount, from.currency));
            scheduled.addProperty("effective_date", effective);
            scheduled.addProperty("start_date", effective);
            scheduled.add("end_date", request.has("end_date") ? request.get("end_date") : JsonNull.INSTANCE);
            scheduled.addProperty("frequency", recurring ? frequency : "Once");
            scheduled.addProperty("from_account_key", from.key);
            scheduled.addProperty("to_account_key", to.key);
            scheduled.addProperty("editable", true);
            data.scheduledTransfers.add(scheduled);
            result.addProperty("effective_date", effective);
            result.addProperty("start_date", effective);
        } else {
            if (amount > from.balance) {
                return errors(400, "INSUFFICIENT_FUNDS");
            }
            from.balance -= amount;
            to.balance += amount;
            result.addProperty("effective_date", LocalDate.now().toString());
        }
        result.add("from_account", transferAccount(from, amount));
        result.add("to_account", transferAccount(to, amount));
        result.addProperty("autopay_eligible", false);
        result.addProperty("autopay_enrolled", false);
        return new BankServer.Reply(200, BankEndpoints.wrap(result));
    }

    private static JsonObject pendingTransfers(BankData data, String accountKey) {
        JsonArray transactions = new JsonArray();
        for (JsonObject scheduled : data.scheduledTransfers) {
            if (accountKey == null || accountKey.equals(string(scheduled, "from_account_key"))
                    || accountKey.equals(string(scheduled, "to_account_key"))) {
                transactions.add(pendingTransfer(data, scheduled));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("transactions", transactions);
        return BankEndpoints.wrap(reply);
    }

    /** GET .../pending/{key}/accounts: the accounts a scheduled transfer may be changed to come from. */
    private static BankServer.Reply pendingTransferAccounts(BankData data) {
        String[] segments = BankServer.path().split("/");
        JsonObject scheduled = scheduled(data, segments[segments.length - 2]);
        if (scheduled == null) {
            return new BankServer.Reply(404, BankServer.error("no such transfer"));
        }
        JsonArray from = new JsonArray();
        for (BankData.Account account : data.accounts) {
            if (!isCredit(account) && !account.key.equals(string(scheduled, "to_account_key"))) {
                from.add(editAccount(account));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("from_accounts", from);
        reply.add("to_account", editAccount(data.account(string(scheduled, "to_account_key"))));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    private static BankServer.Reply editPendingTransfer(BankData data, JsonObject request) {
        JsonObject scheduled = scheduled(data, lastSegment());
        if (scheduled == null) {
            return new BankServer.Reply(404, BankServer.error("no such transfer"));
        }
        if (request.has("from_account_key") && data.account(string(request, "from_account_key")) != null) {
            scheduled.addProperty("from_account_key", string(request, "from_account_key"));
        }
        if (request.has("amount")) {
            BankData.Account from = data.account(string(scheduled, "from_account_key"));
            scheduled.add("amount", amount(value(request.get("amount")), from.currency));
        }
        return new BankServer.Reply(200, BankEndpoints.wrap(pendingTransfer(data, scheduled)));
    }

    private static JsonObject pendingTransfer(BankData data, JsonObject scheduled) {
        JsonObject transfer = scheduled.deepCopy();
        transfer.remove("from_account_key");
        transfer.remove("to_account_key");
        transfer.add("from_account", editAccount(data.account(string(scheduled, "from_account_key"))));
        transfer.add("to_account", editAccount(data.account(string(scheduled, "to_account_key"))));
        return transfer;
    }

    private static JsonObject scheduled(BankData data, String key) {
        for (JsonObject scheduled : data.scheduledTransfers) {
            if (string(scheduled, "transfer_key").equals(key)) {
                return scheduled;
            }
        }
        return null;
    }

    // --- account shapes ---

    static JsonObject accountSummary(BankData.Account account) {
        JsonObject json = new JsonObject();
        json.add("balance", amount(account.balance, account.currency));
        json.addProperty("default_currency", account.currency);
        json.addProperty("display_name", account.name);
        json.addProperty("short_account_number", shortNumber(account));
        json.addProperty("display_type", account.name);
        json.addProperty("type", account.type);
        return json;
    }

    private static JsonObject transferAccount(BankData.Account account, double amount) {
        JsonObject json = new JsonObject();
        json.addProperty("key", account.key);
        json.addProperty("display_name", account.name);
        json.addProperty("short_account_number", shortNumber(account));
        json.add("balance", amount(account.balance, account.currency));
        json.add("amount", amount(amount, account.currency));
        return json;
    }

    private static JsonObject editAccount(BankData.Account account) {
        JsonObject json = accountSummary(account);
        json.addProperty("key", account.key);
        return json;
    }

    // --- helpers ---

    static boolean isCredit(BankData.Account account) {
        return "CREDIT_CARD".equals(account.type);
    }

    static String shortNumber(BankData.Account account) {
        String digits = account.number.replaceAll("[^0-9]", "");
        return digits.substring(Math.max(0, digits.length() - 4));
    }

    static JsonObject amount(double value, String currency) {
        JsonObject json = new JsonObject();
        json.addProperty("value", Math.round(value * 100) / 100.0);
        json.addProperty("currency", currency);
        return json;
    }

    static double value(JsonElement amount) {
        if (amount == null || amount.isJsonNull()) {
            return 0;
        }
        JsonElement value = amount.isJsonObject() ? amount.getAsJsonObject().get("value") : amount;
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    static String string(JsonObject json, String name) {
        JsonElement element = json == null ? null : json.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static JsonObject json(String body) {
        return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name)) {
                return parts.length > 1 ? java.net.URLDecoder.decode(parts[1], java.nio.charset.StandardCharsets.UTF_8) : "";
            }
        }
        return null;
    }

    /** The last segment of the path being answered (a key). */
    static String lastSegment() {
        String path = BankServer.path();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** An error reply as the app's clients read it: {"errors": [{"code": ...}]}. */
    static BankServer.Reply errors(int status, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        return new BankServer.Reply(status, reply);
    }
}
