// Part of the bank server stand-in (BankServer): registered-plan moves on an investment account
// (TransferApi's sessions and executions with an investment transaction type: a contribution into a
// plan's option, a withdrawal from one, a transfer between two options of the plan). A session offers
// the day-to-day (chequing and savings) accounts on the other side of a contribution or withdrawal, or the plan's options for a
// transfer within it. The transfer stand-in moves the money between the accounts; this applies each move
// to the investment's holdings (details.investments).
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class PlanMoveEndpoints {

    private static final String[] SECTIONS = {"cash_options", "savings_accelerator_options", "gic_options", "mutual_funds_options"};

    private PlanMoveEndpoints() {
    }

    static void register(BankServer server) {
        BankServer.Endpoint sessions = server.endpoint("POST", "/nova/v3/transfers");
        server.on("POST", "/nova/v3/transfers", (data, query, body) -> {
            String type = TransferEndpoints.param(query, "investment_transaction_type");
            String planKey = TransferEndpoints.string(TransferEndpoints.json(body), "investment_account_key");
            JsonObject investment = investment(data, planKey);
            return type == null || investment == null ? sessions.answer(data, query, body)
                    : new BankServer.Reply(200, BankEndpoints.wrap(session(data, type, planKey, investment)));
        });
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

    /**
     * A move's session: contributions go from a day-to-day account into the plan, withdrawals from the
     * plan into one; a transfer within goes between the plan's options (each listed as an account).
     */
    private static JsonObject session(BankData data, String type, String planKey, JsonObject investment) {
        JsonObject accounts = new JsonObject();
        accounts.add(planKey, TransferEndpoints.accountSummary(data.account(planKey)));
        List<String> others = new ArrayList<>();
        if ("transfer_within".equals(type)) {
            for (String section : SECTIONS) {
                JsonObject holdings = investment.getAsJsonObject(section);
                for (JsonElement option : holdings == null || !holdings.has("options") ? new JsonArray() : holdings.getAsJsonArray("options")) {
                    JsonObject summary = new JsonObject();
                    summary.add("balance", option.getAsJsonObject().getAsJsonArray("current_value").get(0));
                    summary.addProperty("display_name", TransferEndpoints.string(option.getAsJsonObject(), "description"));
                    summary.addProperty("short_account_number", "");
                    if (option.getAsJsonObject().has("business_functions")) {
                        String key = TransferEndpoints.string(option.getAsJsonObject(), "key");
                        accounts.add(key, summary);
                        others.add(key);
                    }
                }
            }
        } else {
            for (BankData.Account account : data.accounts) {
                if ("CHEQUING".equals(account.type) || "SAVINGS".equals(account.type)) {
                    accounts.add(account.key, TransferEndpoints.accountSummary(account));
                    others.add(account.key);
                }
            }
        }
        JsonObject from = new JsonObject();
        JsonObject to = new JsonObject();
        for (String key : others) {
            JsonArray otherSide = new JsonArray();
            if ("transfer_within".equals(type)) {
                others.stream().filter(other -> !other.equals(key)).forEach(otherSide::add);
            } else {
                otherSide.add(planKey);
            }
            ("withdraw".equals(type) ? to : from).add(key, otherSide);
        }
        if (!"transfer_within".equals(type)) {
            JsonArray all = new JsonArray();
            others.forEach(all::add);
            ("withdraw".equals(type) ? from : to).add(planKey, all);
        } else {
            to = from;
        }
        accounts.entrySet().forEach(account -> account.getValue().getAsJsonObject().add("notices", new JsonObject()));
        JsonObject matrix = new JsonObject();
        matrix.add("from_accounts", from);
        matrix.add("to_accounts", to);
        JsonObject session = new JsonObject();
        session.add("accounts", accounts);
        session.addProperty("default_account_key", others.isEmpty() ? planKey : others.get(0));
        session.addProperty("transfer_key", UUID.randomUUID().toString());
        session.addProperty("nonce", UUID.randomUUID().toString());
        session.addProperty("processing_date", LocalDate.now().toString());
        session.add("transfer_matrix", matrix);
        return session;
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
