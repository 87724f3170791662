// Part of the bank server stand-in (BankServer): credit cards' services under
// v1/accounts/cc/{key}/... (AutopayApi). They answer from the data file's "credit" section: per card,
// its autopay setting and the accounts autopay may draw from. Setting up, changing or cancelling
// autopay changes that setting.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

final class CreditEndpoints {

    private static final String CARDS = "/nova/v1/accounts/cc/";

    private CreditEndpoints() {
    }

    static void register(BankServer server) {
        server.on("GET", CARDS + "*", (data, query, body) -> get(data, BankServer.path()));
        server.on("POST", CARDS + "*", (data, query, body) -> post(data, BankServer.path(), body));
        server.on("PUT", CARDS + "*", (data, query, body) -> put(data, BankServer.path(), body));
        server.on("DELETE", CARDS + "*", (data, query, body) -> delete(data, BankServer.path()));
    }

    /** The path below the card: [card key, service, more...]. */
    private static String[] parts(String path) {
        return path.substring(CARDS.length()).split("/");
    }

    private static BankServer.Reply get(BankData data, String path) {
        String[] parts = parts(path);
        JsonObject card = card(data, parts[0]);
        if (card == null) {
            return notFound(path);
        }
        if (parts.length == 2 && parts[1].equals("autopay")) {
            return ok(autopay(data, parts[0], card));
        }
        return notFound(path);
    }

    private static BankServer.Reply post(BankData data, String path, String body) {
        String[] parts = parts(path);
        JsonObject card = card(data, parts[0]);
        if (card == null) {
            return notFound(path);
        }
        // Starting a setup or a change: the accounts autopay may come from, under a new key.
        if (parts.length == 2 && parts[1].equals("autopay")) {
            JsonObject result = new JsonObject();
            result.addProperty("key", "autopay-" + UUID.randomUUID());
            JsonArray from = new JsonArray();
            for (JsonElement key : card.getAsJsonArray("autopayFromAccounts")) {
                from.add(fromAccount(data.account(key.getAsString())));
            }
            result.add("from_accounts", from);
            result.add("to_account", toAccount(data, parts[0]));
            result.add("notifications", new JsonArray());
            return ok(result);
        }
        if (parts.length == 4 && parts[1].equals("autopay") && parts[3].equals("execute")) {
            return saveAutopay(data, parts[0], card, body);
        }
        return notFound(path);
    }

    private static BankServer.Reply put(BankData data, String path, String body) {
        String[] parts = parts(path);
        JsonObject card = card(data, parts[0]);
        if (card != null && parts.length == 3 && parts[1].equals("autopay")) {
            return saveAutopay(data, parts[0], card, body);
        }
        return notFound(path);
    }

    private static BankServer.Reply delete(BankData data, String path) {
        String[] parts = parts(path);
        JsonObject card = card(data, parts[0]);
        if (card != null && parts.length == 2 && parts[1].equals("autopay")) {
            JsonObject autopay = card.getAsJsonObject("autopay");
            autopay.addProperty("enrolled", false);
            autopay.remove("code");
            autopay.remove("fromAccountKey");
            return new BankServer.Reply(204, null);
        }
        return notFound(path);
    }

    /** Sets up or changes autopay: an account of the card's list, paying the minimum or the statement balance. */
    private static BankServer.Reply saveAutopay(BankData data, String cardKey, JsonObject card, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String fromKey = request.has("from_account_key") ? request.get("from_account_key").getAsString() : null;
        String code = request.has("autopay_code") ? request.get("autopay_code").getAsString() : null;
        boolean listed = false;
        for (JsonElement key : card.getAsJsonArray("autopayFromAccounts")) {
            listed |= key.getAsString().equals(fromKey);
        }
        if (!listed || !("MINIMUM_PAY".equals(code) || "FULL_PAY".equals(code))) {
            return new BankServer.Reply(422, BankServer.error("autopay needs a listed account and a payment option"));
        }
        JsonObject autopay = card.getAsJsonObject("autopay");
        autopay.addProperty("enrolled", true);
        autopay.addProperty("code", code);
        autopay.addProperty("fromAccountKey", fromKey);
        JsonObject result = new JsonObject();
        result.addProperty("autopay_code", code);
        result.add("from_account", fromAccount(data.account(fromKey)));
        result.add("to_account", toAccount(data, cardKey));
        result.add("notifications", new JsonArray());
        return ok(result);
    }

    private static JsonObject autopay(BankData data, String cardKey, JsonObject card) {
        JsonObject autopay = card.getAsJsonObject("autopay");
        JsonObject result = new JsonObject();
        boolean enrolled = autopay.get("enrolled").getAsBoolean();
        result.addProperty("autopay_enrolled", enrolled);
        if (enrolled) {
            result.addProperty("autopay_code", autopay.get("code").getAsString());
            result.add("from_account", fromAccount(data.account(autopay.get("fromAccountKey").getAsString())));
        }
        result.add("to_account", toAccount(data, cardKey));
        result.add("notifications", new JsonArray());
        return result;
    }

    private static JsonObject fromAccount(BankData.Account account) {
        JsonObject item = new JsonObject();
        item.addProperty("key", account.key);
        item.addProperty("display_name", account.name);
        item.addProperty("display_type", account.type);
        item.addProperty("short_account_number", shortNumber(account));
        item.addProperty("full_account_number", account.number);
        item.add("balance", amount(account.balance, account.currency));
        item.addProperty("ofi", false);
        return item;
    }

    private static JsonObject toAccount(BankData data, String cardKey) {
        BankData.Account account = data.account(cardKey);
        JsonObject item = new JsonObject();
        item.addProperty("key", account.key);
        item.addProperty("display_name", account.name);
        item.addProperty("display_type", account.type);
        item.addProperty("short_account_number", shortNumber(account));
        item.add("balance", amount(account.balance, account.currency));
        return item;
    }

    static String shortNumber(BankData.Account account) {
        return account.number.substring(account.number.length() - 4);
    }

    static JsonObject amount(double value, String currency) {
        JsonObject amount = new JsonObject();
        amount.addProperty("value", value);
        amount.addProperty("currency", currency);
        return amount;
    }

    /** The card's credit section, for a credit card account of the data file. */
    private static JsonObject card(BankData data, String key) {
        BankData.Account account = data.account(key);
        if (account == null || !account.type.equals("CREDIT_CARD") || !data.credit.has(key)) {
            return null;
        }
        return data.credit.getAsJsonObject(key);
    }

    private static BankServer.Reply ok(JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.add("data", result);
        return new BankServer.Reply(200, reply);
    }

    private static BankServer.Reply notFound(String path) {
        return new BankServer.Reply(404, BankServer.error("not found: " + path));
    }
}
