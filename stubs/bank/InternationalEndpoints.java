// Part of the bank server stand-in (BankServer): international money transfers (ImmApi): the
// transfer agreement, the countries and their rules, foreign recipients, exchange-rate quotes with
// the country's fee, and the transfer itself, which debits the account. Answered from and applied
// to the data file's "international" section (BankData.international).
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.UUID;

final class InternationalEndpoints {

    private static final String BASE = "/nova/v1/imm-transfers";

    private InternationalEndpoints() {
    }

    static void register(BankServer server) {
        server.on("GET", BASE + "/user-consent", (data, query, body) -> {
            JsonObject consent = new JsonObject();
            consent.addProperty("tc_accepted", intl(data).has("consent") && intl(data).get("consent").getAsBoolean());
            return new BankServer.Reply(200, BankEndpoints.wrap(consent));
        });
        server.on("PUT", BASE + "/user-consent", (data, query, body) -> {
            intl(data).addProperty("consent", true);
            return new BankServer.Reply(204, null);
        });
        server.on("GET", BASE + "/countries", (data, query, body) -> {
            JsonArray countries = new JsonArray();
            for (JsonElement country : array(data, "countries")) {
                JsonObject c = country.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("name", c.get("name"));
                item.add("iso_code", c.get("iso_code"));
                item.add("currency_code", c.get("currency_code"));
                countries.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("countries", countries);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        server.on("GET", BASE + "/fx-rate", (data, query, body) -> quote(data, query));
        server.on("GET", BASE + "/recipients", (data, query, body) -> {
            JsonObject reply = new JsonObject();
            reply.add("recipients", recipients(data));
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        server.on("POST", BASE + "/recipients", (data, query, body) -> addRecipient(data, TransferEndpoints.json(body)));
        server.on("GET", BASE + "/bank-search", (data, query, body) -> {
            JsonArray banks = new JsonArray();
            for (JsonElement bank : array(data, "banks")) {
                JsonObject b = bank.getAsJsonObject();
                if (b.get("routing_code").getAsString().equals(TransferEndpoints.param(query, "routing_code"))) {
                    banks.add(b);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("banks", banks);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        server.on("POST", BASE, (data, query, body) -> new BankServer.Reply(200, BankEndpoints.wrap(newTransfer(data))));
        // Below the base: a country's rules, a recipient's details; a transfer's update and execution.
        server.on("GET", BASE + "/*", (data, query, body) -> {
            String[] path = segments();
            if (path.length == 3 && path[0].equals("countries") && path[2].equals("rules")) {
                JsonObject country = country(data, path[1]);
                if (country == null) {
                    return TransferEndpoints.errors(404, "IMM.COUNTRY_NOT_FOUND");
                }
                JsonObject reply = new JsonObject();
                reply.add("rules", country.get("rules"));
                return new BankServer.Reply(200, BankEndpoints.wrap(reply));
            }
            JsonObject recipient = path.length == 2 ? recipient(data, path[1]) : null;
            if (recipient == null) {
                return TransferEndpoints.errors(404, "IMM.RECIPIENT_NOT_FOUND");
            }
            JsonObject reply = new JsonObject();
            reply.add("details", recipient.get("details"));
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        server.on("PATCH", BASE + "/*", (data, query, body) -> updateTransfer(data, TransferEndpoints.json(body)));
        server.on("POST", BASE + "/*", (data, query, body) -> execute(data, TransferEndpoints.json(body)));
        server.on("DELETE", BASE + "/*", (data, query, body) -> {
            JsonObject recipient = recipient(data, TransferEndpoints.lastSegment());
            if (recipient == null) {
                return TransferEndpoints.errors(404, "IMM.RECIPIENT_NOT_FOUND");
            }
            array(data, "recipients").remove(recipient);
            return new BankServer.Reply(204, null);
        });
    }

    /** A new transfer: the accounts it may come from, the recipients and the customer's limits. */
    private static JsonObject newTransfer(BankData data) {
        JsonObject transfer = new JsonObject();
        String key = UUID.randomUUID().toString();
        transfer.addProperty("key", key);
        transfer.addProperty("nonce", UUID.randomUUID().toString());
        JsonArray accounts = new JsonArray();
        for (BankData.Account account : data.accounts) {
            if (("CHEQUING".equals(account.type) || "SAVINGS".equals(account.type)) && "CAD".equals(account.currency)) {
                accounts.add(account(account));
            }
        }
        transfer.add("accounts", accounts);
        transfer.addProperty("default_account_key", accounts.size() > 0
                ? accounts.get(0).getAsJsonObject().get("key").getAsString() : "");
        transfer.add("recipients", recipients(data));
        JsonObject limits = intl(data).getAsJsonObject("limits");
        double usedToday = usedSince(data, LocalDate.now());
        double usedThisWeek = usedSince(data, LocalDate.now().minusDays(6));
        transfer.addProperty("daily_default_limit", limits.get("daily").getAsDouble());
        transfer.addProperty("weekly_default_limit", limits.get("weekly").getAsDouble());
        transfer.addProperty("daily_used_limit", usedToday);
        transfer.addProperty("daily_available_limit", limits.get("daily").getAsDouble() - usedToday);
        transfer.addProperty("weekly_available_limit", limits.get("weekly").getAsDouble() - usedThisWeek);
        JsonObject session = new JsonObject();
        session.addProperty("key", key);
        sessions(data).add(key, session);
        return transfer;
    }

    /** The recipient and the account chosen: the recipient country's fee, the purposes, the bank details. */
    private static BankServer.Reply updateTransfer(BankData data, JsonObject request) {
        JsonObject session = sessions(data).getAsJsonObject(TransferEndpoints.lastSegment());
        if (session == null) {
            return TransferEndpoints.errors(404, "IMM.TRANSFER_NOT_FOUND");
        }
        JsonObject recipient = recipient(data, TransferEndpoints.string(request, "to_recipient_key"));
        BankData.Account from = data.account(TransferEndpoints.string(request, "from_account_key"));
        if (recipient == null || from == null) {
            return TransferEndpoints.errors(400, "IMM.VALIDATION.CONTACT_MISSING");
        }
        session.addProperty("recipient_key", recipient.get("recipient_key").getAsString());
        session.addProperty("account_key", from.key);
        JsonObject country = country(data, recipient.get("country").getAsString());
        session.addProperty("fee", country.get("fee").getAsDouble());
        JsonObject reply = new JsonObject();
        reply.addProperty("key", session.get("key").getAsString());
        reply.addProperty("nonce", UUID.randomUUID().toString());
        reply.add("fee", TransferEndpoints.amount(country.get("fee").getAsDouble(), from.currency));
        reply.add("purpose_codes", intl(data).get("purposes"));
        reply.add("recipient_details", recipient.get("details"));
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /**
     * A quote from either side: the rate of the data's rates for the two currencies gives the other
     * amount (two decimals); it is kept under its reference for the execution.
     */
    private static BankServer.Reply quote(BankData data, String query) {
        String sendCurrency = TransferEndpoints.param(query, "send_currency");
        String receiveCurrency = TransferEndpoints.param(query, "receive_currency");
        JsonElement rateValue = intl(data).getAsJsonObject("rates").get(sendCurrency + "/" + receiveCurrency);
        if (rateValue == null) {
            return TransferEndpoints.errors(400, "IMM010");
        }
        BigDecimal rate = rateValue.getAsBigDecimal();
        String send = TransferEndpoints.param(query, "send_amount");
        String receive = TransferEndpoints.param(query, "receive_amount");
        BigDecimal sendAmount;
        BigDecimal receiveAmount;
        if (send != null) {
            sendAmount = new BigDecimal(send).setScale(2, RoundingMode.HALF_UP);
            receiveAmount = sendAmount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        } else if (receive != null) {
            receiveAmount = new BigDecimal(receive).setScale(2, RoundingMode.HALF_UP);
            sendAmount = receiveAmount.divide(rate, 2, RoundingMode.HALF_UP);
        } else {
            return TransferEndpoints.errors(400, "IMM.VALIDATION.AMOUNT_MISSING");
        }
        JsonObject fx = new JsonObject();
        fx.add("send_amount", money(sendAmount, sendCurrency));
        fx.add("receive_amount", money(receiveAmount, receiveCurrency));
        // The rate as the app reads it (ExchangeRateComponent, the review): the send currency for one unit received.
        fx.addProperty("rate", BigDecimal.ONE.divide(rate, 8, RoundingMode.HALF_UP));
        fx.addProperty("expiry_date", LocalDateTime.now().plusMinutes(5).toString());
        fx.addProperty("reference_id", UUID.randomUUID().toString());
        fx.addProperty("fx_party", "BANK");
        quotes(data).add(fx.get("reference_id").getAsString(), fx);
        return new BankServer.Reply(200, BankEndpoints.wrap(fx));
    }

    /**
     * Sends the transfer at its quote: the amount and the fee leave the account (refused over its
     * balance or the customer's remaining limits); the transfer is listed under manage.
     */
    private static BankServer.Reply execute(BankData data, JsonObject request) {
        String[] path = segments();
        JsonObject session = sessions(data).getAsJsonObject(path[0]);
        if (session == null || !session.has("account_key")) {
            return TransferEndpoints.errors(404, "IMM.TRANSFER_NOT_FOUND");
        }
        BankData.Account from = data.account(session.get("account_key").getAsString());
        JsonObject recipient = recipient(data, session.get("recipient_key").getAsString());
        // The amount the app sends is the total taken from the account: the quoted send amount and the fee.
        double total = TransferEndpoints.value(request.get("amount"));
        double fee = session.get("fee").getAsDouble();
        JsonObject fxRequest = request.getAsJsonObject("fx_rate");
        String reference = fxRequest == null ? null : TransferEndpoints.string(fxRequest, "reference_id");
        JsonObject fx = reference == null ? null : quotes(data).getAsJsonObject(reference);
        if (fx == null) {
            return TransferEndpoints.errors(400, "IMM010");
        }
        double amount = TransferEndpoints.value(fx.get("send_amount"));
        if (Math.abs(total - amount - fee) > 0.005) {
            return TransferEndpoints.errors(400, "IMM010");
        }
        JsonObject limits = intl(data).getAsJsonObject("limits");
        if (amount < limits.get("minimum").getAsDouble()) {
            return TransferEndpoints.errors(400, "IMM.VALIDATION.MINIMUM_AMOUNT_FAILED");
        }
        if (usedSince(data, LocalDate.now()) + amount > limits.get("daily").getAsDouble()) {
            return TransferEndpoints.errors(400, "IMM016");
        }
        if (usedSince(data, LocalDate.now().minusDays(6)) + amount > limits.get("weekly").getAsDouble()) {
            return TransferEndpoints.errors(400, "IMM012");
        }
        if (total > from.balance) {
            return TransferEndpoints.errors(400, "INSUFFICIENT_FUNDS");
        }
        from.balance -= total;
        JsonObject transfer = new JsonObject();
        transfer.addProperty("reference_number", "IMM" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 100_000_000L));
        transfer.add("account", account(from));
        transfer.add("purpose", request.get("purpose"));
        transfer.add("amount", TransferEndpoints.amount(total, from.currency));
        // The executed transfer's rate as the confirmation reads it (TransactionDetailsPresenter labels it with the
        // received currency): the data's rate, the receive currency for one unit sent.
        JsonObject executedFx = fx.deepCopy();
        executedFx.add("rate", intl(data).getAsJsonObject("rates").get(TransferEndpoints.string(fx.getAsJsonObject("send_amount"), "currency")
                + "/" + TransferEndpoints.string(fx.getAsJsonObject("receive_amount"), "currency")));
        transfer.add("fx_rate", executedFx);
        transfer.add("fee", TransferEndpoints.amount(fee, from.currency));
        transfer.addProperty("submit_date", LocalDate.now().toString());
        transfer.addProperty("recipient_key", recipient.get("recipient_key").getAsString());
        array(data, "transfers").add(transfer);
        sessions(data).remove(path[0]);
        return new BankServer.Reply(200, BankEndpoints.wrap(transfer));
    }

    /** A new recipient, when every mandatory field of its country's rules is given and matches the rule's pattern. */
    private static BankServer.Reply addRecipient(BankData data, JsonObject request) {
        JsonObject country = country(data, TransferEndpoints.string(request, "creditor_country"));
        if (country == null) {
            return TransferEndpoints.errors(400, "IMM.COUNTRY_NOT_FOUND");
        }
        JsonArray details = new JsonArray();
        for (JsonElement element : country.getAsJsonArray("rules")) {
            JsonObject rule = element.getAsJsonObject();
            String field = rule.get("field_key").getAsString();
            String value = TransferEndpoints.string(request, field);
            JsonObject validation = rule.getAsJsonObject("validation");
            boolean missing = value == null || value.isEmpty();
            if (missing && rule.get("mandatory").getAsBoolean()
                    || !missing && validation != null && validation.has("regex")
                    && !value.matches(validation.get("regex").getAsString())) {
                return TransferEndpoints.errors(400, "IMM.VALIDATION." + field.toUpperCase());
            }
            if (!missing) {
                JsonObject detail = new JsonObject();
                detail.addProperty("field_key", field);
                detail.add("label_key", rule.get("label_key"));
                detail.addProperty("value", value);
                details.add(detail);
            }
        }
        JsonObject recipient = new JsonObject();
        String key = UUID.randomUUID().toString();
        recipient.addProperty("recipient_key", key);
        String nickName = TransferEndpoints.string(request, "creditor_nick_name");
        recipient.addProperty("display_name", nickName != null && !nickName.isEmpty()
                ? nickName : TransferEndpoints.string(request, "creditor_full_name"));
        recipient.add("country", country.get("iso_code"));
        recipient.add("currency", country.get("currency_code"));
        recipient.addProperty("country_status", "ACTIVE");
        recipient.add("details", details);
        array(data, "recipients").add(recipient);
        JsonObject reply = new JsonObject();
        reply.addProperty("recipient_key", key);
        return new BankServer.Reply(201, BankEndpoints.wrap(reply));
    }

    // --- the data's shapes ---

    private static JsonObject intl(BankData data) {
        return data.international;
    }

    private static JsonArray array(BankData data, String name) {
        if (!intl(data).has(name)) {
            intl(data).add(name, new JsonArray());
        }
        return intl(data).getAsJsonArray(name);
    }

    private static JsonObject object(BankData data, String name) {
        if (!intl(data).has(name)) {
            intl(data).add(name, new JsonObject());
        }
        return intl(data).getAsJsonObject(name);
    }

    private static JsonObject sessions(BankData data) {
        return object(data, "sessions");
    }

    private static JsonObject quotes(BankData data) {
        return object(data, "quotes");
    }

    private static JsonObject country(BankData data, String code) {
        for (JsonElement country : array(data, "countries")) {
            if (country.getAsJsonObject().get("iso_code").getAsString().equals(code)) {
                return country.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject recipient(BankData data, String key) {
        for (JsonElement recipient : array(data, "recipients")) {
            if (recipient.getAsJsonObject().get("recipient_key").getAsString().equals(key)) {
                return recipient.getAsJsonObject();
            }
        }
        return null;
    }

    /** The recipients as the transfer lists them (without their details). */
    private static JsonArray recipients(BankData data) {
        JsonArray list = new JsonArray();
        for (JsonElement element : array(data, "recipients")) {
            JsonObject recipient = element.getAsJsonObject().deepCopy();
            recipient.remove("details");
            list.add(recipient);
        }
        return list;
    }

    /** The amounts sent (without their fees) since the day given (inclusive). */
    private static double usedSince(BankData data, LocalDate day) {
        double used = 0;
        for (JsonElement element : array(data, "transfers")) {
            JsonObject transfer = element.getAsJsonObject();
            if (!LocalDate.parse(transfer.get("submit_date").getAsString()).isBefore(day)) {
                used += TransferEndpoints.value(transfer.getAsJsonObject("fx_rate").get("send_amount"));
            }
        }
        return used;
    }

    private static JsonObject account(BankData.Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("key", account.key);
        json.addProperty("display_name", account.name);
        json.addProperty("display_type", account.type);
        json.addProperty("short_account_number", TransferEndpoints.shortNumber(account));
        json.add("balance", TransferEndpoints.amount(account.balance, account.currency));
        return json;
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
