// Part of the bank server stand-in (BankServer): cash-pickup transfers (TorbeTiaApi): the countries
// with their states, pickup currencies and rules, the pickup contacts (added, deleted), a send session, its
// quote at the data's rate with the country's fee, and its execution at that quote, which debits the
// account and lists the transfer with its pickup number. Answered from and applied to the data file's
// "international.cashPickup" section.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

final class CashPickupEndpoints {

    private static final String BASE = "/nova/v1/wu-transfers";

    private CashPickupEndpoints() {
    }

    static void register(BankServer server) {
        server.on("GET", BASE + "/countries", (data, query, body) -> {
            JsonArray countries = new JsonArray();
            for (JsonElement country : array(data, "countries")) {
                countries.add(countryName(country.getAsJsonObject()));
            }
            JsonObject reply = new JsonObject();
            reply.add("countries", countries);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        server.on("GET", BASE + "/contacts", (data, query, body) -> contacts(data, null));
        server.on("POST", BASE + "/contacts", (data, query, body) -> addContact(data, TransferEndpoints.json(body)));
        server.on("POST", BASE + "/send", (data, query, body) -> new BankServer.Reply(200, BankEndpoints.wrap(newSend(data))));
        // Below the base: a country's details or its rules; a contact's deletion; a send's quote and execution.
        server.on("GET", BASE + "/*", (data, query, body) -> {
            String[] path = segments();
            JsonObject country = path.length >= 2 && path[0].equals("countries") ? country(data, path[1]) : null;
            if (country == null || path.length > 3 || (path.length == 3 && !path[2].equals("rules"))) {
                return TransferEndpoints.errors(404, "WU.COUNTRY_NOT_FOUND");
            }
            JsonObject reply = new JsonObject();
            reply.add("selected_country", countryName(country));
            if (path.length == 3) {
                reply.add("messages", country.has("rules") ? country.get("rules") : new JsonArray());
                return new BankServer.Reply(200, BankEndpoints.wrap(reply));
            }
            reply.add("states", country.has("states") ? country.get("states") : new JsonArray());
            reply.add("currencies", country.get("currencies"));
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        server.on("DELETE", BASE + "/*", (data, query, body) -> {
            JsonObject contact = contact(data, TransferEndpoints.lastSegment());
            if (contact == null) {
                return TransferEndpoints.errors(404, "WU.CONTACT_NOT_FOUND");
            }
            array(data, "contacts").remove(contact);
            return new BankServer.Reply(204, null);
        });
        server.on("PUT", BASE + "/*", (data, query, body) -> quote(data, TransferEndpoints.json(body)));
        server.on("POST", BASE + "/*", (data, query, body) -> execute(data, TransferEndpoints.json(body)));
    }

    /** A new send: its key and nonce, the customer's limits, the CAD accounts it may come from and the contacts. */
    private static JsonObject newSend(BankData data) {
        JsonObject send = new JsonObject();
        String key = UUID.randomUUID().toString();
        send.addProperty("key", key);
        send.addProperty("nonce", UUID.randomUUID().toString());
        JsonObject limits = cashPickup(data).getAsJsonObject("limits");
        send.add("min_limit", TransferEndpoints.amount(limits.get("minimum").getAsDouble(), "CAD"));
        send.add("max_limit", TransferEndpoints.amount(limits.get("maximum").getAsDouble(), "CAD"));
        JsonArray accounts = new JsonArray();
        for (BankData.Account account : data.accounts) {
            if (("CHEQUING".equals(account.type) || "SAVINGS".equals(account.type)) && "CAD".equals(account.currency)) {
                accounts.add(account(account));
            }
        }
        send.add("accounts", accounts);
        send.addProperty("default_account_key", accounts.size() > 0
                ? accounts.get(0).getAsJsonObject().get("key").getAsString() : "");
        send.add("contacts", array(data, "contacts"));
        sessions(data).add(key, new JsonObject());
        return send;
    }

    /**
     * The quote for a contact: from the amount sent, or from the amount received when none is sent (the
     * rate alone when neither is), at
     * the data's rate for CAD to the pickup currency (1 for CAD); the contact's country's fee is added to
     * the total. The session keeps it under a new nonce, which its execution must bring back.
     */
    private static BankServer.Reply quote(BankData data, JsonObject request) {
        JsonObject session = sessions(data).getAsJsonObject(TransferEndpoints.lastSegment());
        if (session == null) {
            return TransferEndpoints.errors(404, "WU.TRANSFER_NOT_FOUND");
        }
        JsonObject contact = contact(data, TransferEndpoints.string(request, "contact_key"));
        if (contact == null) {
            return TransferEndpoints.errors(400, "WU010");
        }
        JsonObject receiveRequest = request.getAsJsonObject("receive_amount");
        String currency = TransferEndpoints.string(receiveRequest, "currency");
        BigDecimal rate = "CAD".equals(currency) ? BigDecimal.ONE
                : rate(data, currency);
        if (rate == null) {
            return TransferEndpoints.errors(400, "WU009");
        }
        BigDecimal send = decimal(request.get("send_amount"));
        BigDecimal receive = decimal(receiveRequest);
        if (send.signum() > 0) {
            receive = send.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        } else if (receive.signum() > 0) {
            send = receive.divide(rate, 2, RoundingMode.HALF_UP);
        }
        // With no amount yet (a currency just chosen) the quote gives the rate alone.
        JsonObject limits = cashPickup(data).getAsJsonObject("limits");
        if (send.signum() > 0 && (send.doubleValue() < limits.get("minimum").getAsDouble()
                || send.doubleValue() > limits.get("maximum").getAsDouble())) {
            return TransferEndpoints.errors(400, "WU028");
        }
        BigDecimal fee = country(data, contact.getAsJsonObject("country").get("code").getAsString())
                .get("fee").getAsBigDecimal();
        String nonce = UUID.randomUUID().toString();
        session.addProperty("nonce", nonce);
        session.addProperty("contact_key", contact.get("key").getAsString());
        session.addProperty("send", send);
        session.addProperty("receive", receive);
        session.addProperty("currency", currency);
        session.addProperty("rate", rate);
        session.addProperty("fee", fee);
        JsonObject reply = new JsonObject();
        reply.addProperty("nonce", nonce);
        reply.add("send_amount", money(send, "CAD"));
        reply.add("receive_amount", money(receive, currency));
        JsonObject exchange = new JsonObject();
        exchange.addProperty("from_currency", "CAD");
        exchange.addProperty("to_currency", currency);
        exchange.addProperty("rate", rate);
        reply.add("exchange", exchange);
        reply.add("transaction_fee", money(fee, "CAD"));
        reply.add("total_amount", money(send.add(fee), "CAD"));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /**
     * Sends at the session's quote (its nonce, contact and amount): the amount and the fee leave the
     * account, refused over its balance; the transfer is listed with its pickup number (MTCN).
     */
    private static BankServer.Reply execute(BankData data, JsonObject request) {
        String[] path = segments();
        JsonObject session = path.length == 3 && path[0].equals("send") ? sessions(data).getAsJsonObject(path[1]) : null;
        if (session == null || !session.has("nonce")) {
            return TransferEndpoints.errors(404, "WU.TRANSFER_NOT_FOUND");
        }
        BigDecimal send = session.get("send").getAsBigDecimal();
        if (!session.get("nonce").getAsString().equals(TransferEndpoints.string(request, "nonce"))
                || !session.get("contact_key").getAsString().equals(TransferEndpoints.string(request, "contact_key"))
                || decimal(request.get("send_amount")).compareTo(send) != 0) {
            return TransferEndpoints.errors(400, "WU006");
        }
        BankData.Account from = data.account(TransferEndpoints.string(request, "from_account_key"));
        if (from == null) {
            return TransferEndpoints.errors(400, "WU.VALIDATION.ACCOUNT_MISSING");
        }
        BigDecimal fee = session.get("fee").getAsBigDecimal();
        BigDecimal total = send.add(fee);
        if (total.doubleValue() > from.balance) {
            return TransferEndpoints.errors(400, "INSUFFICIENT_FUNDS");
        }
        from.balance = BigDecimal.valueOf(from.balance).subtract(total).doubleValue();
        JsonObject exchange = new JsonObject();
        exchange.addProperty("from_currency", "CAD");
        exchange.add("to_currency", session.get("currency"));
        exchange.add("rate", session.get("rate"));
        JsonObject transfer = new JsonObject();
        transfer.addProperty("reference_number", "WU" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 100_000_000L));
        transfer.addProperty("mtcn", String.format("%010d", Math.abs(UUID.randomUUID().getLeastSignificantBits() % 10_000_000_000L)));
        transfer.add("from_account", account(from));
        transfer.add("contact", contact(data, session.get("contact_key").getAsString()));
        transfer.add("send_amount", money(send, "CAD"));
        transfer.add("receive_amount", money(session.get("receive").getAsBigDecimal(), session.get("currency").getAsString()));
        transfer.add("exchange", exchange);
        transfer.add("transaction_fee", money(fee, "CAD"));
        transfer.add("total_send_amount", money(total, "CAD"));
        transfer.addProperty("effective_date", OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")));
        array(data, "transfers").add(transfer);
        sessions(data).remove(path[1]);
        return new BankServer.Reply(200, BankEndpoints.wrap(transfer));
    }

    /** A new contact in one of the data's countries, picking up in one of its currencies. */
    private static BankServer.Reply addContact(BankData data, JsonObject request) {
        JsonObject country = country(data, TransferEndpoints.string(request, "country"));
        if (country == null) {
            return TransferEndpoints.errors(400, "WU038");
        }
        String firstName = TransferEndpoints.string(request, "first_name");
        String lastName = TransferEndpoints.string(request, "last_name");
        if (firstName == null || firstName.isBlank()) {
            return TransferEndpoints.errors(400, "WU037");
        }
        if (lastName == null || lastName.isBlank()) {
            return TransferEndpoints.errors(400, "WU040");
        }
        JsonObject contact = new JsonObject();
        String key = UUID.randomUUID().toString();
        contact.addProperty("key", key);
        contact.addProperty("display_name", firstName + " " + lastName);
        contact.add("id_required_for_pickup", request.get("id_required_for_pickup"));
        contact.add("country", countryName(country));
        contact.add("state", stateName(country, request.get("state")));
        contact.add("city", request.get("city"));
        contact.add("currencies", country.get("currencies"));
        String currency = TransferEndpoints.string(request, "pickup_currency");
        contact.addProperty("default_pickup_currency", currency != null && !currency.isEmpty() ? currency
                : country.getAsJsonArray("currencies").get(0).getAsJsonObject().get("code").getAsString());
        array(data, "contacts").add(contact);
        return contacts(data, key);
    }

    private static BankServer.Reply contacts(BankData data, String newKey) {
        JsonObject reply = new JsonObject();
        if (newKey != null) {
            reply.addProperty("new_contact_key", newKey);
        }
        reply.add("contacts", array(data, "contacts"));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    // --- the data's shapes ---

    private static JsonObject cashPickup(BankData data) {
        return data.international.getAsJsonObject("cashPickup");
    }

    private static JsonArray array(BankData data, String name) {
        if (!cashPickup(data).has(name)) {
            cashPickup(data).add(name, new JsonArray());
        }
        return cashPickup(data).getAsJsonArray(name);
    }

    private static JsonObject sessions(BankData data) {
        if (!cashPickup(data).has("sessions")) {
            cashPickup(data).add("sessions", new JsonObject());
        }
        return cashPickup(data).getAsJsonObject("sessions");
    }

    private static BigDecimal rate(BankData data, String currency) {
        JsonElement rate = cashPickup(data).getAsJsonObject("rates").get("CAD/" + currency);
        return rate == null ? null : rate.getAsBigDecimal();
    }

    private static JsonObject country(BankData data, String code) {
        for (JsonElement country : array(data, "countries")) {
            if (country.getAsJsonObject().get("code").getAsString().equals(code)) {
                return country.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of the country's state with the code given (the code itself when the country lists none such). */
    private static JsonElement stateName(JsonObject country, JsonElement code) {
        if (code != null && country.has("states")) {
            for (JsonElement state : country.getAsJsonArray("states")) {
                if (state.getAsJsonObject().get("code").equals(code)) {
                    return state.getAsJsonObject().get("name");
                }
            }
        }
        return code;
    }

    private static JsonObject countryName(JsonObject country) {
        JsonObject name = new JsonObject();
        name.add("code", country.get("code"));
        name.add("name", country.get("name"));
        return name;
    }

    private static JsonObject contact(BankData data, String key) {
        for (JsonElement contact : array(data, "contacts")) {
            if (contact.getAsJsonObject().get("key").getAsString().equals(key)) {
                return contact.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject account(BankData.Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("key", account.key);
        json.addProperty("display_name", account.name);
        json.addProperty("display_type", account.type);
        json.addProperty("short_acc_number", TransferEndpoints.shortNumber(account));
        json.add("balance", TransferEndpoints.amount(account.balance, account.currency));
        return json;
    }

    private static BigDecimal decimal(JsonElement amount) {
        return BigDecimal.valueOf(TransferEndpoints.value(amount)).setScale(2, RoundingMode.HALF_UP);
    }

    private static JsonObject money(BigDecimal value, String currency) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        json.addProperty("currency", currency);
        return json;
    }

    /** The path below the base, split at its slashes. */
    private static String[] segments() {
        return BankServer.path().substring(BASE.length() + 1).split("/");
    }
}
