// Part of the bank server stand-in (BankServer): money management (DmmApi) and the credit score
// (MeldeDorApi), answered from and stored into BankData's "insights" and "creditProfile" sections.
// The insights are worked out here from the customer's transactions: the cash flow of the latest
// month, the category spent on most, and each budget's spending in that month.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class InsightsEndpoints {

    private InsightsEndpoints() {
    }

    static void register(BankServer server) {
        server.on("GET", "/nova/v1/dmm/insights", (data, query, body) -> insights(data));
        server.on("POST", "/nova/v1/dmm/insights", (data, query, body) -> new BankServer.Reply(204, null));
        server.on("POST", "/nova/v1/dmm/insights/viewed", (data, query, body) -> new BankServer.Reply(204, null));
        server.on("DELETE", "/nova/v1/dmm/insights/*", (data, query, body) -> new BankServer.Reply(204, null));
        // Opting in or out of money management.
        server.on("POST", "/nova/v1/dmm/enroll", (data, query, body) -> {
            data.insights.addProperty("enrolled", json(body).get("opt_in").getAsBoolean());
            return new BankServer.Reply(204, null);
        });
        // Smart savings: the day-to-day accounts it may draw from, linked (included) or not, and one linked or unlinked.
        server.on("GET", "/nova/v1/dmm/accounts", (data, query, body) -> ssmAccounts(data));
        server.on("PUT", "/nova/v1/dmm/account/*", (data, query, body) -> {
            String key = ssmAccountKey(data, BankServer.path().substring(BankServer.path().lastIndexOf('/') + 1));
            if (key == null) {
                return new BankServer.Reply(404, error("DMM404"));
            }
            JsonArray linked = linkedAccounts(data);
            linked.remove(new com.google.gson.JsonPrimitive(key));
            if (json(body).get("opt_in").getAsBoolean()) {
                linked.add(key);
            }
            return new BankServer.Reply(204, null);
        });
        // Requests the insights web widget sends on: budgets are set here.
        server.on("POST", "/nova/v1/dmm/proxy", (data, query, body) -> proxy(data, json(body)));

        // The credit score: consent (read, register, revoke), then the score and its history.
        server.on("GET", "/nova/v1/credit-profile/consent", (data, query, body) -> consent(data));
        server.on("POST", "/nova/v1/credit-profile/consent", (data, query, body) -> {
            data.creditProfile.addProperty("consent", true);
            data.creditProfile.addProperty("consentDate", LocalDate.now().toString());
            return consent(data);
        });
        server.on("PATCH", "/nova/v1/credit-profile/consent", (data, query, body) -> {
            data.creditProfile.addProperty("consent", false);
            return new BankServer.Reply(204, null);
        });
        server.on("GET", "/nova/v1/credit-profile/score", (data, query, body) ->
                enrolled(data) ? new BankServer.Reply(200, wrap(data.creditProfile.get("score"))) : notRegistered());
        server.on("GET", "/nova/v1/credit-profile/history", (data, query, body) ->
                enrolled(data) ? new BankServer.Reply(200, wrap(data.creditProfile.get("history"))) : notRegistered());
    }

    private static boolean enrolled(BankData data) {
        return data.creditProfile.has("consent") && data.creditProfile.get("consent").getAsBoolean();
    }

    private static BankServer.Reply consent(BankData data) {
        JsonObject consent = new JsonObject();
        consent.addProperty("tc_accepted", enrolled(data));
        consent.addProperty("tc_accept_date", data.creditProfile.has("consentDate")
                ? data.creditProfile.get("consentDate").getAsString() : "");
        return new BankServer.Reply(200, wrap(consent));
    }

    /** A score or history asked for before the terms are accepted: the customer is not registered. */
    private static BankServer.Reply notRegistered() {
        return new BankServer.Reply(409, error("TU0003"));
    }

    private static JsonArray linkedAccounts(BankData data) {
        if (!data.insights.has("linkedAccounts")) {
            data.insights.add("linkedAccounts", new JsonArray());
        }
        return data.insights.getAsJsonArray("linkedAccounts");
    }

    /** The customer's chequing and savings accounts, split by whether smart savings is linked to them. */
    private static BankServer.Reply ssmAccounts(BankData data) {
        JsonArray included = new JsonArray();
        JsonArray excluded = new JsonArray();
        JsonArray linked = linkedAccounts(data);
        for (BankData.Account account : data.accounts) {
            if (!"CHEQUING".equals(account.type) && !"SAVINGS".equals(account.type)) {
                continue;
            }
            JsonObject json = new JsonObject();
            // The app names a smart savings account by its short number (AccountDisplayMapper finds it by
            // short_account_number from the key the list hands on), so the key is that number.
            json.addProperty("key", shortNumber(account));
            json.addProperty("type", account.type);
            json.addProperty("subtype", account.resource);
            json.addProperty("display_name", account.name);
            json.addProperty("display_type", account.name);
            json.addProperty("short_account_number", shortNumber(account));
            json.addProperty("ownership_type", account.ownership);
            json.add("features", data.insights.has("ssmFeatures") ? data.insights.get("ssmFeatures") : new JsonArray());
            (linked.contains(new com.google.gson.JsonPrimitive(account.key)) ? included : excluded).add(json);
        }
        JsonObject accounts = new JsonObject();
        accounts.add("included_accounts", included);
        accounts.add("excluded_accounts", excluded);
        return new BankServer.Reply(200, wrap(accounts));
    }

    private static String shortNumber(BankData.Account account) {
        String digits = account.number.replaceAll("[^0-9]", "");
        return digits.substring(Math.max(0, digits.length() - 4));
    }

    /** The bank's key of the smart savings account the app names by its short number. */
    private static String ssmAccountKey(BankData data, String shortNumber) {
        for (BankData.Account account : data.accounts) {
            if (("CHEQUING".equals(account.type) || "SAVINGS".equals(account.type)) && shortNumber(account).equals(shortNumber)) {
                return account.key;
            }
        }
        return null;
    }

    private static BankServer.Reply insights(BankData data) {
        if (!data.insights.has("enrolled") || !data.insights.get("enrolled").getAsBoolean()) {
            return new BankServer.Reply(400, error("DMM002"));
        }
        JsonArray transactions = data.insights.has("transactions") ? data.insights.getAsJsonArray("transactions") : new JsonArray();
        String month = "";
        for (JsonElement transaction : transactions) {
            String date = transaction.getAsJsonObject().get("date").getAsString();
            if (date.compareTo(month) > 0) {
                month = date;
            }
        }
        month = month.isEmpty() ? LocalDate.now().toString().substring(0, 7) : month.substring(0, 7);
        String monthName = LocalDate.parse(month + "-01").getMonth().getDisplayName(TextStyle.FULL, Locale.CANADA);

        double moneyIn = 0;
        double moneyOut = 0;
        Map<String, Double> spentByCategory = new LinkedHashMap<>();
        for (JsonElement element : transactions) {
            JsonObject transaction = element.getAsJsonObject();
            if (!transaction.get("date").getAsString().startsWith(month)) {
                continue;
            }
            double amount = transaction.get("amount").getAsDouble();
            if (amount >= 0) {
                moneyIn += amount;
            } else {
                moneyOut -= amount;
                spentByCategory.merge(transaction.get("category").getAsString(), -amount, Double::sum);
            }
        }

        JsonArray insights = new JsonArray();
        JsonArray carousel = new JsonArray();
        JsonObject alwaysOn = new JsonObject();

        String cashflowId = "cashflow-" + month;
        JsonObject cashflowBlocks = blocks("Your cash flow in " + monthName, month);
        JsonArray boxes = new JsonArray();
        boxes.add(labelValue("Money in", money(moneyIn)));
        boxes.add(labelValue("Money out", money(moneyOut)));
        cashflowBlocks.add("boxes", boxes);
        insights.add(insight(cashflowId, "DOUBLE_BOX", "cashflow", "cash-flow", cashflowBlocks));
        alwaysOn.addProperty("cashflow", cashflowId);

        String topCategory = null;
        for (Map.Entry<String, Double> spent : spentByCategory.entrySet()) {
            if (topCategory == null || spent.getValue() > spentByCategory.get(topCategory)) {
                topCategory = spent.getKey();
            }
        }
        if (topCategory != null) {
            String id = "top-category-" + month;
            JsonObject topBlocks = blocks("You spent the most on " + topCategory, month);
            topBlocks.addProperty("text", money(spentByCategory.get(topCategory)) + " on " + topCategory + " in " + monthName);
            insights.add(insight(id, "TEXT", "spending", "top-category", topBlocks));
            carousel.add(id);
        }

        JsonArray activeBudgets = new JsonArray();
        JsonArray charts = new JsonArray();
        JsonArray budgets = data.insights.has("budgets") ? data.insights.getAsJsonArray("budgets") : new JsonArray();
        for (JsonElement element : budgets) {
            JsonObject budget = element.getAsJsonObject();
            double budgeted = budget.get("budgeted_amount").getAsDouble();
            double used = spentByCategory.getOrDefault(budget.get("category_code").getAsString(), 0.0);
            String left = money(Math.max(0, budgeted - used)) + " left";
            JsonObject active = budget.deepCopy();
            active.addProperty("sub_label", left);
            active.addProperty("budget_used", used);
            activeBudgets.add(active);
            JsonObject chart = labelValue(budget.get("label").getAsString(), null);
            chart.remove("value");
            chart.addProperty("sub_label", left);
            JsonArray series = new JsonArray();
            series.add(labelValue("used", null));
            series.get(0).getAsJsonObject().addProperty("value", (int) Math.round(used * 100 / budgeted));
            chart.add("series", series);
            charts.add(chart);
        }
        if (charts.size() > 0) {
            String id = "budget-" + month;
            JsonObject budgetBlocks = blocks("Your budgets in " + monthName, month);
            budgetBlocks.add("charts", charts);
            insights.add(insight(id, "BUDGET", "budget", "budget-tracker", budgetBlocks));
            alwaysOn.addProperty("budget", id);
        }

        JsonObject carousels = new JsonObject();
        carousels.add("financial_hub", carousel);
        carousels.add("account_summary", carousel);
        JsonObject reply = new JsonObject();
        reply.add("insights", insights);
        reply.add("carousel", carousels);
        reply.add("always_on", alwaysOn);
        reply.add("active_budgets", activeBudgets);
        return new BankServer.Reply(200, wrap(reply));
    }

    /**
     * The widget's requests: "setBudgetSettings" adds a budget for a spending category (an amount
     * that is missing or not above zero is refused); anything else is answered with the budgets.
     */
    private static BankServer.Reply proxy(BankData data, JsonObject request) {
        if (!data.insights.has("budgets")) {
            data.insights.add("budgets", new JsonArray());
        }
        JsonArray budgets = data.insights.getAsJsonArray("budgets");
        if ("setBudgetSettings".equals(request.has("action") ? request.get("action").getAsString() : null)) {
            JsonElement amount = request.get("amount");
            if (amount == null || amount.getAsString().isEmpty() || amount.getAsDouble() <= 0) {
                return new BankServer.Reply(400, error("DMM_BUDGET_AMOUNT"));
            }
            String category = request.get("category").getAsString();
            JsonObject budget = new JsonObject();
            budget.addProperty("budget_id", "budget-" + category);
            budget.addProperty("category_code", category);
            budget.addProperty("label", category);
            budget.addProperty("budgeted_amount", amount.getAsDouble());
            for (int i = 0; i < budgets.size(); i++) {
                if (budgets.get(i).getAsJsonObject().get("category_code").getAsString().equals(category)) {
                    budgets.remove(i);
                    break;
                }
            }
            budgets.add(budget);
        }
        JsonObject reply = new JsonObject();
        reply.add("budgets", budgets);
        return new BankServer.Reply(200, reply);
    }

    private static JsonObject insight(String id, String template, String category, String useCase, JsonObject blocks) {
        JsonObject insight = new JsonObject();
        insight.addProperty("id", id);
        insight.addProperty("status", "NEW");
        insight.addProperty("template", template);
        insight.addProperty("category1", category);
        insight.addProperty("usecase_id", useCase);
        insight.add("blocks", blocks);
        return insight;
    }

    private static JsonObject blocks(String title, String month) {
        JsonObject blocks = new JsonObject();
        blocks.addProperty("title", title);
        blocks.addProperty("date", month + "-01");
        return blocks;
    }

    private static JsonObject labelValue(String label, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("label", label);
        item.addProperty("value", value);
        return item;
    }

    private static String money(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.CANADA).format(amount);
    }

    private static JsonObject wrap(JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.add("data", value);
        return reply;
    }

    private static JsonObject error(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }
}
