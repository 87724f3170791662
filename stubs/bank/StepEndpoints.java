// Part of the bank server stand-in (BankServer): a STEP account's details (StepDetailsApi,
// v1/accounts/step/{key}), answered from the data file's "details" section under "step": the credit
// still available, the plan's limit, its business functions and the products held under it. The
// account's name, number and balance are the accounts list's, and a product that is itself one of the
// listed accounts (the mortgage) carries that account's balance.
package bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StepEndpoints {

    private StepEndpoints() {
    }

    static void register(BankServer server) {
        server.on("GET", "/nova/v1/accounts/step/*", (data, query, body) -> {
            String key = BankServer.path().substring(BankServer.path().lastIndexOf('/') + 1);
            BankData.Account account = data.account(key);
            JsonElement plan = data.details.has("step") ? data.details.getAsJsonObject("step").get(key) : null;
            if (account == null || plan == null) {
                return new BankServer.Reply(404, BankServer.error("not found: " + BankServer.path()));
            }
            JsonObject details = plan.getAsJsonObject().deepCopy();
            details.addProperty("product_name", account.name);
            details.addProperty("display_name", account.name);
            details.addProperty("full_account_number", account.number);
            details.add("balance", amount(account.balance, account.currency));
            for (JsonElement product : details.getAsJsonArray("products")) {
                BankData.Account held = data.account(product.getAsJsonObject().get("account_key").getAsString());
                if (held != null) {
                    product.getAsJsonObject().add("balance", amount(held.balance, held.currency));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("account_key", key);
            reply.add("details", details);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
    }

    private static JsonObject amount(double value, String currency) {
        JsonObject amount = new JsonObject();
        amount.addProperty("value", value);
        amount.addProperty("currency", currency);
        return amount;
    }
}
