// Part of the bank server stand-in (BankServer): credit cards' services under
// v1/accounts/cc/{key}/... (AutopayApi, SliceApi, CreditDetailsApi's payment link) and v2/accounts/cc/{key} (the card's details and
// history). They answer from the data file's "credit" section: per card, its details, its autopay setting and the accounts autopay may
// draw from, its plastic cards' lock state; the card's transactions are the details section's. Setting up, changing or cancelling
// autopay changes that setting; a set-up from another bank's account keeps that account as the card's "ofiAccount".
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
        // v2/accounts/cc/{key}: the card's details (CreditDetailsApi) with its latest history; with
        // /transactions, a page of its history (the day-to-day accounts' history of the details section).
        server.on("GET", "/nova/v2/accounts/cc/*", (data, query, body) -> {
            String[] parts = BankServer.path().substring("/nova/v2/accounts/cc/".length()).split("/");
            JsonObject card = card(data, parts[0]);
            if (card == null || parts.length > 2 || (parts.length == 2 && !parts[1].equals("transactions"))) {
                return notFound(BankServer.path());
            }
            BankServer.Reply history = DetailsEndpoints.history(data, parts[0], parts.length == 2 ? query : "limit=60");
            return parts.length == 2 ? history : details(data, parts[0], card, history);
        });
        // v1/insurance/{key} (CreditorInsuranceApi): the card's creditor insurance, from its "insurance" data (each
        // client's coverages and their status, the coverage package, the action the bank allows).
        server.on("GET", "/nova/v1/insurance/*", (data, query, body) -> {
            String key = BankServer.path().substring("/nova/v1/insurance/".length());
            JsonObject card = card(data, key);
            if (card == null || !card.has("insurance")) {
                return notFound(BankServer.path());
            }
            JsonObject result = card.getAsJsonObject("insurance").deepCopy();
            result.addProperty("key", key);
            return ok(result);
        });
        // The plan acceptance is addressed from the host root (SliceApi's path starts with a slash).
        server.on("POST", "/v1/accounts/cc/*", (data, query, body) ->
                post(data, "/nova" + BankServer.path(), body));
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
        if (parts.length == 2 && parts[1].equals("plastic-card")) {
            JsonObject result = new JsonObject();
            JsonArray cards = card.getAsJsonArray("plasticCards");
            result.add("plastic_cards", cards);
            result.addProperty("has_multiple_cards", cards.size() > 1);
            return ok(result);
        }
        if (parts.length == 3 && parts[2].equals("eligible-transactions")) {
            return ok(page("transactions", eligible(data, parts[0], card)));
        }
        if (parts.length == 3 && parts[2].equals("accepted-plans")) {
            return ok(page("accepted_plans", card.getAsJsonArray("plans")));
        }
        if (parts.length == 5 && parts[4].equals("options")) {
            JsonObject purchase = purchase(card, parts[2]);
            if (purchase == null) {
                return notFound(path);
            }
            JsonObject result = new JsonObject();
            result.addProperty("transaction_key", parts[2]);
            result.addProperty("merchant_name", purchase.get("merchantName").getAsString());
            result.add("original_transaction_amount", amount(purchase.get("amount").getAsDouble(), "CAD"));
            JsonArray plans = new JsonArray();
            for (JsonElement option : card.getAsJsonArray("planOptions")) {
                plans.add(plan(option.getAsJsonObject(), purchase.get("amount").getAsDouble()));
            }
            result.add("plans", plans);
            result.add("notifications", new JsonArray());
            return ok(result);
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
            JsonObject request = body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            if (request.has("ofi")) {
                // Another bank's account (institution, transit, account number): kept as the card's other-bank account.
                JsonObject ofi = request.getAsJsonObject("ofi");
                ofi.addProperty("key", "ofi-" + UUID.randomUUID());
                card.add("ofiAccount", ofi);
                from.add(fromAccount(data, card, ofi.get("key").getAsString()));
            } else {
                // A change that keeps the other bank's account draws from it, as before.
                JsonObject autopay = card.getAsJsonObject("autopay");
                if (card.has("ofiAccount") && autopay.has("fromAccountKey")
                        && autopay.get("fromAccountKey").getAsString().equals(card.getAsJsonObject("ofiAccount").get("key").getAsString())) {
                    from.add(fromAccount(data, card, autopay.get("fromAccountKey").getAsString()));
                }
                for (JsonElement key : card.getAsJsonArray("autopayFromAccounts")) {
                    from.add(fromAccount(data.account(key.getAsString())));
                }
            }
            result.add("from_accounts", from);
            result.add("to_account", toAccount(data, parts[0]));
            result.add("notifications", new JsonArray());
            return ok(result);
        }
        if (parts.length == 4 && parts[1].equals("autopay") && parts[3].equals("execute")) {
            return saveAutopay(data, parts[0], card, body);
        }
        // Linking the card to make a payment (CreditDetailsApi): the card is kept as linked.
        if (parts.length == 2 && parts[1].equals("link")) {
            card.addProperty("linkedForPayment", true);
            return new BankServer.Reply(204, null);
        }
        if (parts.length == 5 && parts[4].equals("accept")) {
            return acceptPlan(data, parts[0], card, parts[2], JsonParser.parseString(body).getAsJsonObject().get("plan_id").getAsString());
        }
        return notFound(path);
    }

    private static BankServer.Reply put(BankData data, String path, String body) {
        String[] parts = parts(path);
        JsonObject card = card(data, parts[0]);
        if (card != null && parts.length == 3 && parts[1].equals("autopay")) {
            return saveAutopay(data, parts[0], card, body);
        }
        if (card != null && parts.length == 3 && parts[1].equals("plastic-card")) {
            return lockCard(card, parts[2], JsonParser.parseString(body).getAsJsonObject().get("action").getAsString());
        }
        if (card != null && parts.length == 5 && parts[4].equals("cancel")) {
            return cancelPlan(data, parts[0], card, JsonParser.parseString(body).getAsJsonObject().get("acceptance_id").getAsString());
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

    /**
     * The card's details: the data's statement and features, with its balance owed and available
     * credit worked out from the account's balance as it stands (a payment to the card lowers both),
     * whether it holds instalment plans, and its first history page: {"data": {"details", "records"}}.
     */
    private static BankServer.Reply details(BankData data, String key, JsonObject card, BankServer.Reply history) {
        BankData.Account account = data.account(key);
        JsonObject details = card.getAsJsonObject("details").deepCopy();
        double owed = -account.balance;
        details.addProperty("account_id", key);
        details.addProperty("display_name", account.name);
        details.addProperty("full_account_number", account.number);
        details.addProperty("short_account_number", shortNumber(account));
        details.add("balance", amount(owed, account.currency));
        details.add("available_credit", amount(details.getAsJsonObject("credit_limit").get("value").getAsDouble() - owed,
                account.currency));
        details.addProperty("has_installment_plans", card.getAsJsonArray("plans").size() > 0);
        JsonObject result = ((JsonObject) history.body).getAsJsonObject("data");
        result.add("details", details);
        result.add("notifications", new JsonArray());
        return ok(result);
    }

    /** Locks or unlocks one of the card's plastics: its status is kept and answered back. */
    private static BankServer.Reply lockCard(JsonObject card, String plasticId, String action) {
        for (JsonElement plastic : card.getAsJsonArray("plasticCards")) {
            JsonObject one = plastic.getAsJsonObject();
            if (one.get("card_unique_id").getAsString().equals(plasticId)) {
                String status = action.equals("LOCK") ? "LOCKED" : "UNLOCKED";
                one.addProperty("status", status);
                JsonObject result = new JsonObject();
                result.addProperty("updated_status", status);
                result.addProperty("is_card_status_updated", true);
                return ok(result);
            }
        }
        return notFound(plasticId);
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
        listed |= card.has("ofiAccount") && card.getAsJsonObject("ofiAccount").get("key").getAsString().equals(fromKey);
        if (!listed || !("MINIMUM_PAY".equals(code) || "FULL_PAY".equals(code))) {
            return new BankServer.Reply(422, BankServer.error("autopay needs a listed account and a payment option"));
        }
        JsonObject autopay = card.getAsJsonObject("autopay");
        autopay.addProperty("enrolled", true);
        autopay.addProperty("code", code);
        autopay.addProperty("fromAccountKey", fromKey);
        JsonObject result = new JsonObject();
        result.addProperty("autopay_code", code);
        result.add("from_account", fromAccount(data, card, fromKey));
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
            result.add("from_account", fromAccount(data, card, autopay.get("fromAccountKey").getAsString()));
        }
        result.add("to_account", toAccount(data, cardKey));
        result.add("notifications", new JsonArray());
        return result;
    }

    /** The account autopay draws from: the card's other-bank account under its key, else one of the customer's. */
    private static JsonObject fromAccount(BankData data, JsonObject card, String key) {
        JsonObject ofi = card.has("ofiAccount") ? card.getAsJsonObject("ofiAccount") : null;
        if (ofi == null || !ofi.get("key").getAsString().equals(key)) {
            return fromAccount(data.account(key));
        }
        String number = ofi.get("account_number").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.addProperty("display_name", "Other bank account");
        item.addProperty("short_account_number", number.substring(Math.max(0, number.length() - 4)));
        item.addProperty("institution_number", ofi.get("institution_number").getAsString());
        item.addProperty("transit_number", ofi.get("transit_number").getAsString());
        item.addProperty("full_account_number", number);
        item.addProperty("ofi", true);
        return item;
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

    /** The card's purchases that may still become a plan: those no plan was taken on. */
    private static JsonArray eligible(BankData data, String cardKey, JsonObject card) {
        JsonArray transactions = new JsonArray();
        for (JsonElement element : card.getAsJsonArray("eligiblePurchases")) {
            JsonObject purchase = element.getAsJsonObject();
            boolean taken = false;
            for (JsonElement plan : card.getAsJsonArray("plans")) {
                taken |= plan.getAsJsonObject().get("transaction_id").getAsString().equals(purchase.get("key").getAsString())
                        && !plan.getAsJsonObject().get("installment_plan_status").getAsString().equals("CANCELLED");
            }
            if (taken) {
                continue;
            }
            JsonObject transaction = new JsonObject();
            transaction.addProperty("key", purchase.get("key").getAsString());
            transaction.addProperty("merchant_name", purchase.get("merchantName").getAsString());
            transaction.addProperty("description", purchase.get("merchantName").getAsString());
            transaction.add("amount", amount(purchase.get("amount").getAsDouble(), "CAD"));
            transaction.addProperty("associated_card_number", shortNumber(data.account(cardKey)));
            transaction.addProperty("offer_expiry_date", purchase.get("offerExpires").getAsString() + "T00:00:00Z");
            transaction.addProperty("selectable", true);
            transactions.add(transaction);
        }
        return transactions;
    }

    private static JsonObject purchase(JsonObject card, String key) {
        for (JsonElement element : card.getAsJsonArray("eligiblePurchases")) {
            if (element.getAsJsonObject().get("key").getAsString().equals(key)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A plan option for an amount: the fee is the option's rate of it, paid with it in equal months. */
    private static JsonObject plan(JsonObject option, double purchaseAmount) {
        int months = option.get("months").getAsInt();
        double rate = option.get("feeRate").getAsDouble();
        double fee = Math.round(purchaseAmount * rate) / 100.0;
        JsonObject plan = new JsonObject();
        plan.addProperty("plan_id", option.get("planId").getAsString());
        plan.addProperty("plan_description", months + " months");
        plan.addProperty("number_of_payments", months);
        plan.addProperty("payment_frequency", "MONTHLY");
        plan.add("installment_payment_amount", amount(Math.round((purchaseAmount + fee) * 100 / months) / 100.0, "CAD"));
        plan.add("installment_interest_amount", amount(0, "CAD"));
        plan.add("total_installment_fee", amount(fee, "CAD"));
        plan.add("total_plan_cost", amount(purchaseAmount + fee, "CAD"));
        plan.add("installment_variable_fee", amount(fee, "CAD"));
        plan.add("installment_fixed_fee", amount(0, "CAD"));
        plan.addProperty("installment_fee_rate", rate);
        plan.addProperty("installment_interest_rate", 0);
        return plan;
    }

    /** Takes a plan on a purchase: the plan is added to the card's accepted plans, active from today. */
    private static BankServer.Reply acceptPlan(BankData data, String cardKey, JsonObject card, String purchaseKey, String planId) {
        JsonObject purchase = purchase(card, purchaseKey);
        JsonObject option = null;
        for (JsonElement element : card.getAsJsonArray("planOptions")) {
            if (element.getAsJsonObject().get("planId").getAsString().equals(planId)) {
                option = element.getAsJsonObject();
            }
        }
        if (purchase == null || option == null) {
            return new BankServer.Reply(422, BankServer.error("no such purchase or plan option"));
        }
        double value = purchase.get("amount").getAsDouble();
        JsonObject selected = plan(option, value);
        String today = java.time.LocalDate.now().toString();
        String reference = "REF" + (card.getAsJsonArray("plans").size() + 1001);
        JsonObject accepted = selected.deepCopy();
        accepted.addProperty("transaction_id", purchaseKey);
        accepted.addProperty("acceptance_id", "acc-" + purchaseKey);
        accepted.addProperty("acceptance_reference_number", reference);
        accepted.addProperty("merchant_name", purchase.get("merchantName").getAsString());
        accepted.add("original_transaction_amount", amount(value, "CAD"));
        accepted.add("credit_account_details", accountDetails(data, cardKey));
        accepted.addProperty("enrolled_date", today);
        accepted.addProperty("confirmed_date", today);
        accepted.addProperty("installment_plan_status", "ACTIVE");
        accepted.addProperty("remaining_terms", selected.get("number_of_payments").getAsInt());
        accepted.addProperty("cancelable", true);
        accepted.add("remaining_balance", selected.get("total_plan_cost"));
        accepted.add("remaining_fee", selected.get("total_installment_fee"));
        accepted.add("remaining_interest", amount(0, "CAD"));
        accepted.add("remaining_principal", amount(value, "CAD"));
        JsonArray schedule = new JsonArray();
        for (int month = 1; month <= selected.get("number_of_payments").getAsInt(); month++) {
            JsonObject installment = new JsonObject();
            installment.add("installment_amount", selected.get("installment_payment_amount"));
            installment.addProperty("installment_date", java.time.LocalDate.now().plusMonths(month).toString());
            installment.addProperty("is_charged", false);
            schedule.add(installment);
        }
        accepted.add("installment_plan_schedule", schedule);
        card.getAsJsonArray("plans").add(accepted);
        JsonObject result = new JsonObject();
        result.addProperty("reference_number", reference);
        result.addProperty("enrollment_status", "ACTIVE");
        result.addProperty("enrollment_date", today);
        result.addProperty("merchant_name", purchase.get("merchantName").getAsString());
        result.addProperty("transaction_description", purchase.get("merchantName").getAsString());
        result.add("original_transaction_amount", amount(value, "CAD"));
        result.add("selected_plan", selected);
        result.add("account", accountDetails(data, cardKey));
        result.add("notifications", new JsonArray());
        return ok(result);
    }

    /** Cancels an accepted plan: it stays listed, as cancelled today, and its purchase may be planned again. */
    private static BankServer.Reply cancelPlan(BankData data, String cardKey, JsonObject card, String acceptanceId) {
        for (JsonElement element : card.getAsJsonArray("plans")) {
            JsonObject plan = element.getAsJsonObject();
            if (!plan.get("acceptance_id").getAsString().equals(acceptanceId)) {
                continue;
            }
            String today = java.time.LocalDate.now().toString();
            plan.addProperty("installment_plan_status", "CANCELLED");
            plan.addProperty("cancellation_date", today);
            plan.addProperty("cancelable", false);
            JsonObject result = new JsonObject();
            result.addProperty("reference_number", plan.get("acceptance_reference_number").getAsString());
            result.addProperty("status", "PENDING_CANCEL");
            result.addProperty("cancellation_date", today);
            result.add("account", accountDetails(data, cardKey));
            result.addProperty("merchant_name", plan.get("merchant_name").getAsString());
            result.addProperty("transaction_description", plan.get("merchant_name").getAsString());
            result.addProperty("original_number_of_payments", plan.get("number_of_payments").getAsInt());
            result.addProperty("payment_frequency", "MONTHLY");
            result.add("installment_payment_amount", plan.get("installment_payment_amount"));
            result.add("total_paid_amount", amount(0, "CAD"));
            result.add("remaining_balance", plan.get("remaining_balance"));
            result.add("remaining_fee", plan.get("remaining_fee"));
            result.add("remaining_interest", plan.get("remaining_interest"));
            result.addProperty("remaining_terms", plan.get("remaining_terms").getAsInt());
            result.add("remaining_principal", plan.get("remaining_principal"));
            result.add("notifications", new JsonArray());
            return ok(result);
        }
        return new BankServer.Reply(422, BankServer.error("no such plan"));
    }

    private static JsonObject accountDetails(BankData data, String cardKey) {
        JsonObject account = new JsonObject();
        account.addProperty("display_name", data.account(cardKey).name);
        account.addProperty("short_account_number", shortNumber(data.account(cardKey)));
        return account;
    }

    private static JsonObject page(String name, JsonArray items) {
        JsonObject page = new JsonObject();
        page.add(name, items);
        return page;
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
