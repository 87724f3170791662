// Part of the bank server stand-in (BankServer): mobile cheque deposit (RdcApi). The accounts a
// cheque may go to are the customer's accounts of the data's deposit account types; a submitted deposit within the data's
// deposit limits adds its amount to the chosen account's balance in BankData.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

final class DepositEndpoints {

    private DepositEndpoints() {
    }

    static void register(BankServer server) {
        server.on("POST", "/nova/v2/deposits", (data, query, body) -> new BankServer.Reply(200, deposits(data)));
        // Both calls below take the deposit key in the path: a submit names the account, an image upload does not.
        server.on("POST", "/nova/v1/deposits/*", (data, query, body) -> {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            if (!request.has("selected_account_key")) {
                return new BankServer.Reply(200, BankEndpoints.wrap(new JsonObject()));
            }
            BankData.Account account = data.account(request.get("selected_account_key").getAsString());
            if (account == null || !data.deposit.accountTypes.contains(account.type)) {
                return new BankServer.Reply(422, BankServer.error("account not eligible"));
            }
            double amount = request.get("entered_amount").getAsDouble();
            if (amount < data.deposit.minimumTransactionLimit || amount > data.deposit.maximumTransactionLimit) {
                return new BankServer.Reply(422, error("DEPOSIT_LIMIT"));
            }
            account.balance += amount;
            JsonObject result = new JsonObject();
            result.addProperty("display_name", account.name);
            result.addProperty("hold_days", 0);
            result.add("primary_balance", amount(account));
            result.add("available_balance", amount(account));
            result.addProperty("confirmation_number", UUID.randomUUID().toString().substring(0, 8));
            result.add("notifications", new JsonArray());
            return new BankServer.Reply(200, BankEndpoints.wrap(result));
        });
    }

    private static JsonObject deposits(BankData data) {
        JsonArray eligible = new JsonArray();
        for (BankData.Account account : data.accounts) {
            if (!data.deposit.accountTypes.contains(account.type)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("key", account.key);
            item.addProperty("display_name", account.name);
            item.addProperty("full_account_number", account.number);
            item.addProperty("short_account_number", account.number.substring(account.number.length() - 4));
            item.addProperty("display_type", account.type);
            item.addProperty("eligibility", true);
            item.add("primary_balance", amount(account));
            eligible.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("deposit_key", "deposit-" + UUID.randomUUID());
        result.add("eligible_accounts", eligible);
        result.addProperty("default_account", data.accounts.get(0).key);
        result.addProperty("minimum_transaction_limit", data.deposit.minimumTransactionLimit);
        result.addProperty("maximum_transaction_limit", data.deposit.maximumTransactionLimit);
        result.add("notifications", new JsonArray());
        return BankEndpoints.wrap(result);
    }

    /** A refusal the app looks up in the error dictionary by its code. */
    private static JsonObject error(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    private static JsonObject amount(BankData.Account account) {
        JsonObject amount = new JsonObject();
        amount.addProperty("value", account.balance);
        amount.addProperty("currency", account.currency);
        return amount;
    }
}
