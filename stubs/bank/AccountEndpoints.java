// Part of the bank server stand-in (BankServer): the accounts the home screen lists (HomeApi), the
// my balances display options (MyBalancesApi) and quick balance (BraraVioApi), answered from and
// stored into BankData's accounts.
package bank;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(BankServer server) {
        server.on("GET", "/nova/v4/accounts", (data, query, body) -> new BankServer.Reply(200, customerAccounts(data)));
        server.on("POST", "/nova/v4/accounts/prefetch", (data, query, body) -> new BankServer.Reply(200, customerAccounts(data)));
        // An account's pre-authorized debits (its transfers and payments page): the customer has none.
        server.on("GET", "/nova/v1/accounts/pads/*", (data, query, body) -> {
            BankData.Account account = data.account(BankServer.path().substring(BankServer.path().lastIndexOf('/') + 1));
            if (account == null) {
                return new BankServer.Reply(404, BankServer.error("no such account"));
            }
            JsonObject details = new JsonObject();
            details.addProperty("account_key", account.key);
            details.addProperty("display_name", account.name);
            JsonObject pads = new JsonObject();
            pads.add("pre_authorized_debit_list", new JsonArray());
            pads.add("account_details", details);
            pads.add("notifications", new JsonArray());
            return new BankServer.Reply(200, BankEndpoints.wrap(pads));
        });
        server.on("GET", "/nova/v2/preferences/accounts", (data, query, body) ->
                new BankServer.Reply(200, balancesAccounts(data, param(query, "ownership_type"))));
        server.on("PATCH", "/nova/v2/preferences/accounts", (data, query, body) -> {
            for (JsonElement saved : json(body).getAsJsonArray("accounts")) {
                BankData.Account account = data.account(saved.getAsJsonObject().get("key").getAsString());
                if (account == null) {
                    continue;
                }
                for (JsonElement preference : saved.getAsJsonObject().getAsJsonArray("preferences")) {
                    String key = preference.getAsJsonObject().get("key").getAsString();
                    boolean value = "true".equals(preference.getAsJsonObject().get("value").getAsString());
                    if (key.equals("hideInSummary")) {
                        account.hideInSummary = value;
                    } else if (key.equals("excludeFromCal")) {
                        account.excludeFromCal = value;
                    }
                }
            }
            return new BankServer.Reply(200, balancesAccounts(data, null));
        });
        server.on("POST", "/nova/v1/quick-balance/enroll", (data, query, body) -> {
            for (BankData.Account account : data.accounts) {
                account.quickBalance = false;
            }
            for (JsonElement enrolled : json(body).getAsJsonArray("accounts")) {
                BankData.Account account = data.account(enrolled.getAsJsonObject().get("key").getAsString());
                if (account != null) {
                    account.quickBalance = true;
                }
            }
            data.quickBalanceToken = UUID.randomUUID().toString();
            JsonObject token = new JsonObject();
            token.addProperty("quick_balance_token", data.quickBalanceToken);
            return new BankServer.Reply(200, BankEndpoints.wrap(token));
        });
        server.on("POST", "/nova/v1/quick-balance/accounts", (data, query, body) -> {
            // Quick balance is offered for day-to-day accounts and credit cards; loans, mortgages and
            // investments are not offered.
            JsonArray personal = new JsonArray();
            for (BankData.Account account : data.accounts) {
                if (offersQuickBalance(account)) {
                    personal.add(quickBalanceAccount(account));
                }
            }
            JsonObject accounts = new JsonObject();
            accounts.add("personal", personal);
            accounts.add("business", new JsonArray());
            JsonObject reply = new JsonObject();
            reply.add("accounts", accounts);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        // Balances only for a session (Authorization: SID ...) holding the token enrolment gave.
        server.on("POST", "/nova/v1/quick-balance/balances", (data, query, body) -> {
            JsonElement token = json(body).get("quick_balance_token");
            if (data.quickBalanceToken == null || token == null || !data.quickBalanceToken.equals(token.getAsString())) {
                return new BankServer.Reply(403, BankServer.error("quick balance token not valid"));
            }
            JsonArray accounts = new JsonArray();
            for (BankData.Account account : data.accounts) {
                if (account.quickBalance) {
                    accounts.add(quickBalanceAccount(account));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("accounts", accounts);
            reply.addProperty("qb_token", data.quickBalanceToken);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
    }

    /** v4/accounts: the personal section, one group per category, with the combined balance (one amount per currency). */
    private static JsonObject customerAccounts(BankData data) {
        JsonObject groups = new JsonObject();
        Map<String, Double> assets = new LinkedHashMap<>();
        Map<String, Double> liabilities = new LinkedHashMap<>();
        Map<String, Double> total = new LinkedHashMap<>();
        for (BankData.Account account : data.accounts) {
            String group = isCredit(account) ? "credit_cards" : "banking";
            if (!groups.has(group)) {
                JsonObject empty = new JsonObject();
                empty.addProperty("total", 0);
                empty.add("accounts", new JsonArray());
                groups.add(group, empty);
            }
            JsonObject category = groups.getAsJsonObject(group);
            category.addProperty("total", category.get("total").getAsInt() + 1);
            category.getAsJsonArray("accounts").add(productAccount(account));
            if (!account.excludeFromCal) {
                add(account.balance < 0 ? liabilities : assets, account.currency, Math.abs(account.balance));
                add(total, account.currency, account.balance);
            }
        }
        for (String group : groups.keySet()) {
            Map<String, Double> sums = new LinkedHashMap<>();
            for (BankData.Account account : data.accounts) {
                if ((isCredit(account) ? "credit_cards" : "banking").equals(group) && !account.excludeFromCal) {
                    add(sums, account.currency, account.balance);
                }
            }
            groups.getAsJsonObject(group).add("total_balances", amounts(sums));
        }
        JsonObject combined = new JsonObject();
        combined.add("assets", amounts(assets));
        combined.add("liabilities", amounts(liabilities));
        combined.add("total", amounts(total));
        JsonObject personal = new JsonObject();
        personal.addProperty("total", data.accounts.size());
        personal.add("accounts", groups);
        personal.add("combined_balance", combined);
        JsonObject summary = new JsonObject();
        summary.addProperty("total", data.accounts.size());
        summary.add("personal", personal);
        JsonObject customer = new JsonObject();
        customer.addProperty("first_name", data.customer == null ? null : data.customer.firstName);
        JsonObject reply = new JsonObject();
        reply.add("accounts", summary);
        reply.add("customer", customer);
        reply.add("card_entitlements", new JsonArray());
        reply.add("notifications", new JsonArray());
        return BankEndpoints.wrap(reply);
    }

    private static JsonObject productAccount(BankData.Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("key", account.key);
        json.addProperty("status", account.status);
        json.addProperty("display_type", account.displayType != null ? account.displayType : account.name);
        json.addProperty("category", isCredit(account) ? "CREDITCARDS" : "DAYTODAY");
        json.addProperty("resource", account.resource);
        json.addProperty("display_name", account.name);
        json.addProperty("short_account_number", shortNumber(account));
        json.add("balances", list(amount(account.balance, account.currency)));
        json.add("child_accounts", new JsonArray());
        json.addProperty("ownership_type", account.ownership);
        JsonArray functions = new JsonArray();
        for (String function : account.functions) {
            JsonObject named = new JsonObject();
            named.addProperty("function_name", function);
            functions.add(named);
        }
        json.add("business_functions", functions);
        json.addProperty("hide_in_summary", account.hideInSummary);
        json.addProperty("product_code", account.productCode != null ? account.productCode : account.type);
        json.addProperty("reward_type", account.rewardType);
        return json;
    }

    /** v2/preferences/accounts: every account with its two display options. */
    private static JsonObject balancesAccounts(BankData data, String ownershipType) {
        JsonArray personal = new JsonArray();
        // The app asks for its "RETAIL" (personal) or "BUSINESS" accounts.
        if (ownershipType == null || !ownershipType.equalsIgnoreCase("business")) {
            for (BankData.Account account : data.accounts) {
                JsonObject json = new JsonObject();
                json.addProperty("key", account.key);
                json.addProperty("short_acc_number", shortNumber(account));
                json.addProperty("display_name", account.name);
                json.addProperty("type", account.type);
                json.addProperty("changeable", true);
                JsonArray preferences = new JsonArray();
                preferences.add(preference("hideInSummary", account.hideInSummary));
                preferences.add(preference("excludeFromCal", account.excludeFromCal));
                json.add("preferences", preferences);
                json.add("child_accounts", new JsonArray());
                personal.add(json);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("personal", personal);
        reply.add("business", new JsonArray());
        return BankEndpoints.wrap(reply);
    }

    private static boolean offersQuickBalance(BankData.Account account) {
        return account.type.equals("CHEQUING") || account.type.equals("SAVINGS") || isCredit(account);
    }

    private static JsonObject quickBalanceAccount(BankData.Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("key", account.key);
        json.addProperty("type", account.type);
        json.addProperty("short_account_number", shortNumber(account));
        json.addProperty("display_name", account.name);
        json.addProperty("display_type", account.name);
        json.addProperty("ownership_type", account.ownership);
        json.addProperty("category", isCredit(account) ? "CREDITCARDS" : "DAYTODAY");
        json.add("balances", list(amount(account.balance, account.currency)));
        json.addProperty("enrolled", account.quickBalance);
        json.addProperty("resource", account.type);
        json.add("child_accounts", new JsonArray());
        return json;
    }

    private static boolean isCredit(BankData.Account account) {
        return "CREDIT_CARD".equals(account.type);
    }

    private static String shortNumber(BankData.Account account) {
        String digits = account.number.replaceAll("[^0-9]", "");
        return digits.substring(Math.max(0, digits.length() - 4));
    }

    private static JsonObject amount(double value, String currency) {
        JsonObject json = new JsonObject();
        json.addProperty("value", value);
        json.addProperty("currency", currency);
        return json;
    }

    private static void add(Map<String, Double> sums, String currency, double value) {
        sums.merge(currency, value, Double::sum);
    }

    private static JsonArray amounts(Map<String, Double> sums) {
        JsonArray array = new JsonArray();
        sums.forEach((currency, value) -> array.add(amount(value, currency)));
        return array;
    }

    private static JsonObject preference(String key, boolean value) {
        JsonObject json = new JsonObject();
        json.addProperty("key", key);
        json.addProperty("value", String.valueOf(value));
        return json;
    }

    private static JsonArray list(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonObject json(String body) {
        return new Gson().fromJson(body, JsonObject.class);
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return pair.substring(equals + 1);
            }
        }
        return null;
    }
}
