// Part of the bank server stand-in (BankServer): Interac e-Transfer requests for money (EmtApi: the
// request session, a request sent to a contact, a request received and its fulfilment), the
// customer's e-Transfer contacts (listed, read, added, changed, deleted) and the registration of the
// customer's e-Transfer profile, answered from and applied to BankData (emtContacts, emtRequests,
// emtTransfers, emtProfile).
package bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static bank.TransferEndpoints.amount;
import static bank.TransferEndpoints.emtAccount;
import static bank.TransferEndpoints.emtContact;
import static bank.TransferEndpoints.errors;
import static bank.TransferEndpoints.json;
import static bank.TransferEndpoints.lastSegment;
import static bank.TransferEndpoints.string;
import static bank.TransferEndpoints.value;

final class EmtEndpoints {

    private EmtEndpoints() {
    }

    /** The request sessions opened, by key. */
    private static final Map<String, String> REQUEST_SESSIONS = new ConcurrentHashMap<>();

    static void register(BankServer server) {
        // Request money: the session (accounts, contacts, profile and limits), then the request itself.
        server.on("POST", "/nova/v3/e-transfers/requests", (data, query, body) -> requestSession(data));
        server.on("POST", "/nova/v2/e-transfers/requests/*", (data, query, body) -> sendRequest(data, json(body)));
        // A request received (the ?requestRefNumber= link) and its fulfilment from a send session.
        server.on("GET", "/nova/v2/e-transfers/requests/*", (data, query, body) -> receivedRequest(data, lastSegment()));
        server.on("POST", "/nova/v2/e-transfers/fulfill/*", (data, query, body) -> fulfil(data, json(body)));
        // Contacts.
        server.on("GET", "/nova/v3/e-transfers/recipients", (data, query, body) -> contacts(data));
        server.on("GET", "/nova/v2/e-transfers/recipients/*", (data, query, body) -> contactDetails(data, lastSegment()));
        server.on("GET", "/nova/v2/e-transfers/recipients/verify/*", (data, query, body) -> verifyContact(data, query));
        server.on("POST", "/nova/v2/e-transfers/recipients", (data, query, body) -> addContact(data, json(body)));
        server.on("PUT", "/nova/v2/e-transfers/recipients/*", (data, query, body) -> editContact(data, lastSegment(), json(body)));
        server.on("DELETE", "/nova/v2/e-transfers/recipients/*", (data, query, body) -> deleteContact(data, lastSegment()));
        // The customer's e-Transfer profile and its registration.
        server.on("GET", "/nova/v2/e-transfers/profiles/current", (data, query, body) -> profile(data));
        server.on("POST", "/nova/v2/e-transfers/profiles", (data, query, body) -> registerProfile(data, json(body)));
        // The manage tab's and the search's list (v3): pending and past transfers, narrowed by the search's filters.
        server.on("GET", "/nova/v3/e-transfers/transactions", (data, query, body) -> transactions(data, query));
        // A pending transfer's cancel (its amount back into the account chosen) and its notice sent again.
        server.on("POST", "/nova/v3/e-transfers/cancel", (data, query, body) -> cancel(data, json(body)));
        server.on("POST", "/nova/v2/e-transfers/resend", (data, query, body) -> pendingTransfer(data, json(body)) == null
                ? errors(404, "INT_305") : new BankServer.Reply(200, null));
    }

    /** A pending transfer by its transaction key. */
    private static JsonObject pendingTransfer(BankData data, JsonObject request) {
        for (JsonObject transfer : data.emtTransfers) {
            if (string(request, "transaction_key") != null && string(request, "transaction_key").equals(string(transfer, "transaction_key"))
                    && "PENDING".equals(string(transfer, "transaction_status"))) {
                return transfer;
            }
        }
        return null;
    }

    /** POST v3/e-transfers/cancel: the pending transfer is cancelled and its amount goes into the account chosen. */
    private static BankServer.Reply cancel(BankData data, JsonObject request) {
        JsonObject transfer = pendingTransfer(data, request);
        BankData.Account account = data.account(string(request, "account_key"));
        if (transfer == null || account == null) {
            return errors(404, "INT_305");
        }
        account.balance += value(transfer.get("amount"));
        transfer.addProperty("transaction_status", "CANCELLED");
        JsonObject reply = new JsonObject();
        reply.add("reference_number", transfer.get("reference_number"));
        reply.addProperty("processing_date", now());
        reply.add("amount", transfer.get("amount"));
        reply.add("customer_account", emtAccount(account));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    // --- pending and past e-Transfers ---

    /** The transfers that pass the query's filters, pending ones apart from the rest (the history). */
    private static BankServer.Reply transactions(BankData data, String query) {
        String description = decoded(TransferEndpoints.param(query, "description"));
        String type = TransferEndpoints.param(query, "transaction_type");
        String category = TransferEndpoints.param(query, "category_type");
        String min = TransferEndpoints.param(query, "min_amount");
        String max = TransferEndpoints.param(query, "max_amount");
        String from = TransferEndpoints.param(query, "from_date");
        String to = TransferEndpoints.param(query, "to_date");
        com.google.gson.JsonArray pending = new com.google.gson.JsonArray();
        com.google.gson.JsonArray history = new com.google.gson.JsonArray();
        for (JsonObject transfer : data.emtTransfers) {
            boolean isPending = "PENDING".equals(string(transfer, "transaction_status"));
            double amount = value(transfer.get("amount"));
            String date = string(transfer, "request_date");
            if ((category == null || category.equals(isPending ? "PENDING" : "HISTORY"))
                    && (type == null || type.equals(typeOf(transfer)))
                    && (description == null || mentions(transfer, description))
                    && (min == null || amount >= Double.parseDouble(min))
                    && (max == null || amount <= Double.parseDouble(max))
                    && (from == null || date == null || date.substring(0, 10).compareTo(from) >= 0)
                    && (to == null || date == null || date.substring(0, 10).compareTo(to) <= 0)) {
                // A pending transfer goes out with the status the app reads (PendingTransferStatus: sent), and with its
                // reference number as the participant's, which its details show.
                (isPending ? pending : history).add(isPending ? withStatus(transfer, "SENT") : transfer);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("pending", section(pending));
        reply.add("history", section(history));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    private static JsonObject withStatus(JsonObject transfer, String status) {
        JsonObject copy = transfer.deepCopy();
        copy.addProperty("transaction_status", status);
        if (!copy.has("participant_reference_number")) {
            copy.add("participant_reference_number", transfer.get("reference_number"));
        }
        return copy;
    }

    private static JsonObject section(com.google.gson.JsonArray transactions) {
        JsonObject section = new JsonObject();
        section.add("transactions", transactions);
        section.add("cursor", com.google.gson.JsonNull.INSTANCE);
        return section;
    }

    /** The search's type: a request, or a transfer in or out. */
    private static String typeOf(JsonObject transfer) {
        if (!"TRANSFER".equals(string(transfer, "transaction_type"))) {
            return string(transfer, "transaction_type");
        }
        return "INCOMING".equals(string(transfer, "direction")) ? "INCOMING_TRANSFER" : "OUTGOING_TRANSFER";
    }

    /** Whether the words searched appear in the contact's name or email or in the message. */
    private static boolean mentions(JsonObject transfer, String words) {
        JsonObject recipient = transfer.has("recipient") ? transfer.getAsJsonObject("recipient") : null;
        String text = (string(recipient, "display_name") + " " + string(recipient, "email") + " "
                + string(transfer, "message")).toLowerCase(java.util.Locale.ROOT);
        return text.contains(words.toLowerCase(java.util.Locale.ROOT));
    }

    private static String decoded(String value) {
        return value == null ? null : java.net.URLDecoder.decode(value, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static String newReference() {
        return "R" + UUID.randomUUID().toString().replace("-", "").substring(0, 11).toUpperCase();
    }

    // --- request money ---

    private static JsonObject profileJson(BankData data) {
        JsonObject profile = new JsonObject();
        profile.addProperty("name", string(data.emtProfile, "name"));
        profile.addProperty("institution_name", string(data.emtProfile, "institution_name"));
        profile.addProperty("ownership_type", "RETAIL");
        profile.addProperty("email", string(data.emtProfile, "email"));
        profile.add("limits", data.emtProfile.get("limits"));
        return profile;
    }

    /** POST .../requests: a new session with the accounts money may be asked into, the contacts and the profile's limits. */
    private static BankServer.Reply requestSession(BankData data) {
        JsonObject reply = TransferEndpoints.emtAccounts(data).getAsJsonObject("data");
        String key = "request-" + UUID.randomUUID();
        String nonce = UUID.randomUUID().toString();
        REQUEST_SESSIONS.put(key, nonce);
        reply.addProperty("key", key);
        reply.addProperty("nonce", nonce);
        reply.add("profile", profileJson(data));
        reply.add("recipients", data.emtContacts);
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /** POST .../requests/{key}/execute: the request goes to the contact and is listed as pending until it is paid. */
    private static BankServer.Reply sendRequest(BankData data, JsonObject request) {
        String[] segments = BankServer.path().split("/");
        String key = segments[segments.length - 2];
        if (!"execute".equals(segments[segments.length - 1]) || !REQUEST_SESSIONS.containsKey(key)) {
            return errors(404, "INT_305");
        }
        BankData.Account account = data.account(string(request, "account_key"));
        JsonObject contact = emtContact(data, string(request, "recipient_key"));
        if (account == null || contact == null) {
            return errors(404, "INT_305");
        }
        BankServer.Reply refused = refusedAmount(data, value(request.get("amount")), null);
        if (refused != null) {
            return refused;
        }
        double amount = value(request.get("amount"));
        REQUEST_SESSIONS.remove(key);
        JsonObject sent = new JsonObject();
        sent.addProperty("transaction_key", "req-" + UUID.randomUUID());
        sent.addProperty("transaction_type", "MONEY_REQUEST");
        sent.addProperty("transaction_status", "PENDING");
        sent.addProperty("direction", "INCOMING");
        sent.addProperty("reference_number", newReference());
        sent.addProperty("request_date", now());
        sent.add("amount", amount(amount, account.currency));
        sent.add("recipient", contact);
        sent.add("account", emtAccount(account));
        sent.add("message", request.get("message"));
        sent.add("invoice_number", request.get("invoice_number"));
        sent.add("invoice_due_date", request.get("invoice_due_date"));
        data.emtTransfers.add(sent);
        JsonObject reply = new JsonObject();
        for (String field : new String[]{"reference_number", "account", "recipient", "amount", "message", "invoice_number", "invoice_due_date"}) {
            reply.add(field, sent.get(field));
        }
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /** A request for money the customer received, by its reference number; null once paid or declined. */
    private static JsonObject received(BankData data, String reference) {
        for (JsonObject request : data.emtRequests) {
            if (reference != null && reference.equals(string(request, "reference_number"))
                    && "PENDING".equals(string(request, "status"))) {
                return request;
            }
        }
        return null;
    }

    /** GET .../requests/{reference}: who asks, how much, why. */
    private static BankServer.Reply receivedRequest(BankData data, String reference) {
        JsonObject request = received(data, reference);
        if (request == null) {
            return errors(404, "INT_305");
        }
        JsonObject reply = new JsonObject();
        for (String field : new String[]{"transaction_key", "reference_number", "amount", "expiry_date", "sender_memo",
                "sender_registration_name", "legal_name", "email", "invoice_number", "invoice_due_date"}) {
            reply.add(field, request.get(field));
        }
        reply.addProperty("transfer_status", string(request, "status"));
        JsonObject combo = new JsonObject();
        combo.addProperty("combo_user", false);
        combo.addProperty("current_ownership_type", "RETAIL");
        reply.add("customer_combo_status", combo);
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /** POST .../fulfill/{send session}/execute: the amount asked leaves the chosen account and the request is paid. */
    private static BankServer.Reply fulfil(BankData data, JsonObject body) {
        String[] segments = BankServer.path().split("/");
        String key = segments[segments.length - 2];
        if (!"execute".equals(segments[segments.length - 1]) || !TransferEndpoints.SEND_SESSIONS.containsKey(key)) {
            return errors(404, "INT_305");
        }
        JsonObject request = received(data, string(body, "request_reference_number"));
        BankData.Account account = data.account(string(body, "account_key"));
        if (request == null || account == null) {
            return errors(404, "INT_305");
        }
        double amount = value(request.get("amount"));
        if (value(body.get("amount")) != amount) {
            return errors(400, "EMS044");
        }
        if (amount > account.balance) {
            return dictionaryError(400, "EMS045");
        }
        TransferEndpoints.SEND_SESSIONS.remove(key);
        account.balance -= amount;
        request.addProperty("status", "FULFILLED");
        request.addProperty("paid_from_account_key", account.key);
        JsonObject recipient = new JsonObject();
        recipient.add("display_name", request.get("sender_registration_name"));
        recipient.add("legal_name", request.get("legal_name"));
        recipient.add("email", request.get("email"));
        JsonObject reply = new JsonObject();
        reply.addProperty("key", string(request, "transaction_key"));
        reply.add("account", emtAccount(account));
        reply.add("recipient", recipient);
        reply.add("amount", request.get("amount"));
        reply.addProperty("confirmation_number", newReference());
        reply.addProperty("processing_date", now());
        reply.add("message", body.get("message"));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    // --- contacts ---

    private static BankServer.Reply contacts(BankData data) {
        JsonObject reply = new JsonObject();
        reply.add("recipients", data.emtContacts);
        reply.addProperty("registered", registered(data));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /** An error the app looks up in its error dictionary (the reply's single "error"). */
    static BankServer.Reply dictionaryError(int status, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return new BankServer.Reply(status, reply);
    }

    /** The refusal of an amount sent or asked for, as the app reads it (one dictionary error), or null: under the
     *  minimum (EMS044, whose message takes the minimum), over the limit (EMS046), over the balance (EMS045; null: not
     *  checked). */
    static BankServer.Reply refusedAmount(BankData data, double amount, Double balance) {
        JsonObject limits = data.emtProfile.getAsJsonObject("limits");
        if (amount <= 0 || (limits != null && amount < limits.get("min_value").getAsDouble())) {
            return dictionaryError(400, "EMS044");
        }
        if (limits != null && amount > limits.get("max_value").getAsDouble()) {
            return dictionaryError(400, "EMS046");
        }
        return balance != null && amount > balance ? dictionaryError(400, "EMS045") : null;
    }

    /** Whether the customer is registered for e-Transfer (a profile says so unless it holds "registered": false). */
    static boolean registered(BankData data) {
        return !data.emtProfile.has("registered") || data.emtProfile.get("registered").getAsBoolean();
    }

    /** GET .../recipients/verify/{alias}?email=: who the email reaches (a registered name and auto-deposit) before the contact is added. */
    private static BankServer.Reply verifyContact(BankData data, String query) {
        String alias = java.net.URLDecoder.decode(lastSegment(), java.nio.charset.StandardCharsets.UTF_8);
        String email = TransferEndpoints.param(query, "email");
        if (email == null || !email.contains("@")) {
            return errors(400, "EMC001");
        }
        JsonObject details = new JsonObject();
        details.addProperty("auto_deposit_enabled", false);
        details.addProperty("legal_name", alias);
        for (JsonElement contact : data.emtContacts) {
            if (email.equalsIgnoreCase(string(contact.getAsJsonObject(), "email"))) {
                details = contact.getAsJsonObject().getAsJsonObject("auto_deposit_details").deepCopy();
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("auto_deposit_details", details);
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    private static BankServer.Reply contactDetails(BankData data, String key) {
        JsonObject contact = emtContact(data, key);
        return contact == null ? errors(404, "INT_305") : new BankServer.Reply(200, BankEndpoints.wrap(contact));
    }

    /** The fields a contact takes from an add or an edit; an email or a phone is needed to reach it. */
    private static boolean apply(JsonObject contact, JsonObject request) {
        String alias = string(request, "alias");
        String email = string(request, "email");
        String phone = string(request, "phone");
        if (alias == null || alias.isBlank() || ((email == null || email.isBlank()) && (phone == null || phone.isBlank()))) {
            return false;
        }
        contact.addProperty("display_name", alias);
        if (!contact.has("legal_name")) {
            contact.addProperty("legal_name", alias);
        }
        contact.addProperty("email", email);
        contact.addProperty("phone", phone);
        contact.addProperty("notification_handle_type", email != null && !email.isBlank() ? "EMAIL" : "SMS");
        if (request.has("security_question")) {
            contact.add("security_question", request.get("security_question"));
        }
        return true;
    }

    private static BankServer.Reply addContact(BankData data, JsonObject request) {
        // A bank that asks for the customer's PIN: without one it answers PIN_REQUIRED with the key to
        // encrypt it with (the app's PinEncryptor binds the block to client id 000000000000); a wrong one is refused.
        if (data.emtContactPin != null) {
            JsonElement pinData = request.get("pin_data");
            if (pinData == null || !pinData.isJsonObject()) {
                return pinError("PIN_REQUIRED");
            }
            if (!data.emtContactPin.equals(WalletEndpoints.pin("000000000000", pinData.getAsJsonObject()))) {
                return pinError("INVALID_PIN");
            }
        }
        JsonObject contact = new JsonObject();
        if (!apply(contact, request)) {
            return errors(400, "EMC001");
        }
        for (JsonElement other : data.emtContacts) {
            String email = string(other.getAsJsonObject(), "email");
            if (email != null && email.equalsIgnoreCase(string(contact, "email"))) {
                return errors(400, "EMC002");
            }
        }
        String key = "emt-contact-" + UUID.randomUUID();
        contact.addProperty("key", key);
        JsonObject autoDeposit = new JsonObject();
        autoDeposit.addProperty("auto_deposit_enabled", false);
        autoDeposit.addProperty("legal_name", string(contact, "display_name"));
        contact.add("auto_deposit_details", autoDeposit);
        data.emtContacts.add(contact);
        JsonObject reply = new JsonObject();
        reply.addProperty("recipient_key", key);
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    private static BankServer.Reply pinError(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonObject metadata = new JsonObject();
        try {
            metadata.addProperty("public_key", java.util.Base64.getEncoder().encodeToString(WalletEndpoints.publicKey()));
        } catch (java.io.IOException e) {
            return new BankServer.Reply(500, BankServer.error(e.getMessage()));
        }
        error.add("metadata", metadata);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return new BankServer.Reply(400, reply);
    }

    private static BankServer.Reply editContact(BankData data, String key, JsonObject request) {
        JsonObject contact = emtContact(data, key);
        if (contact == null) {
            return errors(404, "INT_305");
        }
        JsonObject changed = contact.deepCopy();
        if (!apply(changed, request)) {
            return errors(400, "EMC001");
        }
        for (Map.Entry<String, JsonElement> field : changed.entrySet()) {
            contact.add(field.getKey(), field.getValue());
        }
        return new BankServer.Reply(200, BankEndpoints.wrap(contact));
    }

    private static BankServer.Reply deleteContact(BankData data, String key) {
        JsonObject contact = emtContact(data, key);
        if (contact == null) {
            return errors(404, "INT_305");
        }
        data.emtContacts.remove(contact);
        return new BankServer.Reply(204, null);
    }

    // --- the e-Transfer profile ---

    private static BankServer.Reply profile(BankData data) {
        JsonObject profile = profileJson(data);
        profile.addProperty("is_eligible_to_use_emt", true);
        profile.addProperty("has_eligible_accounts", !data.accounts.isEmpty());
        return new BankServer.Reply(200, BankEndpoints.wrap(profile));
    }

    /** POST .../profiles: the customer registers for e-Transfer under a name and email (money sent to it is deposited). */
    private static BankServer.Reply registerProfile(BankData data, JsonObject request) {
        String name = string(request, "name");
        String email = string(request, "email");
        if (name == null || name.isBlank() || email == null || !email.contains("@")) {
            return errors(400, "EMR001");
        }
        data.emtProfile.addProperty("name", name);
        data.emtProfile.addProperty("email", email);
        data.emtProfile.addProperty("registered", true);
        return new BankServer.Reply(201, null);
    }
}
