// Part of the bank server stand-in (BankServer): registered-plan moves on an investment account
// (TransferApi's executions with an investment transaction type: a contribution into a plan's option,
// a withdrawal from one, a transfer between two options of the plan). The transfer stand-in moves the
// money between the accounts; this applies each move to the investment's holdings (details.investments).
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PlanMoveEndpoints {

    private static final String[] SECTIONS = {"cash_options", "savings_accelerator_options", "gic_options", "mutual_funds_options"};

    private PlanMoveEndpoints() {
    }

    static void register(BankServer server) {
        BankServer.Endpoint transfers = server.endpoint("POST", "/nova/v2/transfers/*");
        server.on("POST", "/nova/v2/transfers/*", (data, query, body) -> {
            String type = TransferEndpoints.param(query, "investment_transaction_type");
            JsonObject request = TransferEndpoints.json(body);
            JsonObject from = option(data, TransferEndpoints.string(request, "from_account_key"), TransferEndpoints.string(request, "from_account_option_key"));
            JsonObject to = option(data, TransferEndpoints.string(request, "to_account_key"), TransferEndpoints.string(request, "to_account_option_key"));
            double amount = TransferEndpoints.value(request.get("amount"));
            if (type != null && amount > 0 && from != null && amount > first(from)) {
                return TransferEndpoints.errors(400, "INSUFFICIENT_FUNDS");
            }
            BankServer.Reply reply = transfers.answer(data, query, body);
            if (type == null || reply.status != 200) {
                return reply;
            }
            move(data, TransferEndpoints.string(request, "from_account_key"), from, -amount);
            move(data, TransferEndpoints.string(request, "to_account_key"), to, amount);
            return reply;
        });
    }

    /** The option under that key among the investment's holdings (null for an account that is no investment). */
    private static JsonObject option(BankData data, String accountKey, String optionKey) {
        JsonObject investment = investment(data, accountKey);
        if (investment == null || optionKey == null) {
            return null;
        }
        for (String section : SECTIONS) {
            JsonObject holdings = investment.getAsJsonObject(section);
            JsonArray options = holdings == null ? null : holdings.getAsJsonArray("options");
            for (JsonElement option : options == null ? new JsonArray() : options) {
                if (optionKey.equals(TransferEndpoints.string(option.getAsJsonObject(), "key"))) {
                    return option.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject investment(BankData data, String accountKey) {
        JsonObject investments = data.details.getAsJsonObject("investments");
        JsonElement investment = investments == null || accountKey == null ? null : investments.get(accountKey);
        return investment == null ? null : investment.getAsJsonObject();
    }

    /** The option, its section's total and the investment's total change by the amount. */
    private static void move(BankData data, String accountKey, JsonObject option, double amount) {
        JsonObject investment = investment(data, accountKey);
        if (investment == null || option == null) {
            return;
        }
        add(option, amount);
        for (String section : SECTIONS) {
            JsonObject holdings = investment.getAsJsonObject(section);
            if (holdings != null && holdings.has("options") && holdings.getAsJsonArray("options").contains(option)) {
                add(holdings, amount);
            }
        }
        add(investment, amount);
    }

    private static double first(JsonObject holding) {
        return TransferEndpoints.value(holding.getAsJsonArray("current_value").get(0));
    }

    private static void add(JsonObject holding, double amount) {
        JsonObject value = holding.getAsJsonArray("current_value").get(0).getAsJsonObject();
        value.addProperty("value", Math.round((first(holding) + amount) * 100) / 100.0);
    }
}
