// Part of the bank server stand-in (BankServer): the account details services the app calls
// (ChequingDetailsApi, AccountsApi, InvestmentsApi, MortgageDetailsApi, AccountRewardsApi),
// answered from and stored into the data file's "details" section: each account's transactions
// (history of a period, a search by description), cheque images, wire information, remittance
// details, investment and mortgage details, rewards and statements (the accounts with statements,
// each one's delivery and statements by year); a note or category saved on a transaction is kept, a
// rewards redemption and a mortgage renewal's sign-on hand out a single-use token.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class DetailsEndpoints {

    private DetailsEndpoints() {
    }

    static void register(BankServer server) {
        registerStatements(server);
        // v2/accounts/chq/{key}/transactions: the posted history of a period (newest first) and the pending ones.
        // v2/accounts/chq/{key}: a day-to-day account's details (its name, number and balance as the
        // accounts list holds them, with the data's holds and actions) and its latest history;
        // v2/accounts/chq/{key}/transactions: the posted history of a period (newest first) and the pending ones.
        server.on("GET", "/nova/v2/accounts/chq/*", (data, query, body) -> {
            String[] path = segments();
            if (path.length == 5) {
                return dayToDay(data, path[4]);
            }
            if (path.length != 6 || !path[5].equals("transactions")) {
                return notFound();
            }
            return history(data, path[4], query);
        });
        // v1 and v2/accounts/sav/{key}: a savings account's details, in the day-to-day form; with
        // /transactions, its history of a period or the page after a cursor.
        for (String version : new String[] {"v1", "v2"}) {
            server.on("GET", "/nova/" + version + "/accounts/sav/*", (data, query, body) -> {
                String[] path = segments();
                if (path.length == 5) {
                    return dayToDay(data, path[4]);
                }
                return path.length == 6 && path[5].equals("transactions") ? history(data, path[4], query) : notFound();
            });
        }
        // v1/cheques/{key}/details: a cheque's number, amount, date and both sides' images.
        server.on("GET", "/nova/v1/cheques/*", (data, query, body) -> {
            JsonObject cheque = entry(data, "cheques", segments()[3]);
            return cheque == null ? notFound() : new BankServer.Reply(200, BankEndpoints.wrap(cheque));
        });
        // v1/accounts/{key}/holds: the amounts on hold on an account and the days each has left.
        server.on("GET", "/nova/v1/accounts/*", (data, query, body) -> {
            String[] path = segments();
            JsonElement holds = path.length == 5 && path[4].equals("holds") ? section(data, "holds").get(path[3]) : null;
            if (holds == null) {
                return notFound();
            }
            JsonObject reply = new JsonObject();
            reply.add("hold_details", holds);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        server.on("GET", "/nova/v1/accounts/wire-transfer/*", (data, query, body) -> {
            JsonObject wire = entry(data, "wireTransfer", last());
            return wire == null ? notFound() : new BankServer.Reply(200, BankEndpoints.wrap(wire));
        });
        // Remittance details are answered as they are (no data wrapper), by reference number.
        server.on("GET", "/nova/v1/accounts/remittance-details/*", (data, query, body) -> {
            JsonObject remittance = entry(data, "remittances", last());
            return remittance == null ? notFound() : new BankServer.Reply(200, remittance);
        });
        server.on("GET", "/nova/v1/accounts/investments/*", (data, query, body) -> {
            JsonObject investment = entry(data, "investments", last());
            if (investment == null) {
                return notFound();
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("account_key", last());
            reply.add("details", investment);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        server.on("GET", "/nova/v1/accounts/mortgages/*", (data, query, body) -> accountDetails(data, "mortgages"));
        // v1/accounts/mpsa/{key}: a money-saving plan's details and its premium periods (the data's
        // "mpsa" section), with the plan's name, number and balance as the accounts list holds them;
        // for the key of one of its periods (the monthly account or a premium period), that period's
        // details; with /transactions, a period's history of a year.
        server.on("GET", "/nova/v1/accounts/mpsa/*", (data, query, body) -> {
            String[] path = segments();
            if (path.length == 6 && path[5].equals("transactions")) {
                return history(data, path[4], query);
            }
            BankData.Account account = data.account(last());
            JsonObject plan = entry(data, "mpsa", last());
            if (account == null || plan == null) {
                JsonObject period = period(data, last());
                if (period == null) {
                    return notFound();
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("account_key", last());
                reply.add("details", period);
                return new BankServer.Reply(200, BankEndpoints.wrap(reply));
            }
            JsonObject details = plan.deepCopy();
            details.addProperty("display_name", account.name);
            details.addProperty("full_account_number", account.number);
            JsonObject balance = new JsonObject();
            balance.addProperty("value", account.balance);
            balance.addProperty("currency", account.currency);
            details.add("balance", balance);
            JsonObject reply = new JsonObject();
            reply.addProperty("account_key", last());
            reply.add("details", details);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        // v1/accounts/mortgages/{key}/prepayment: the prepayment transfer's matrix (source accounts,
        // limits, date), each time with a new nonce for its execution; .../e-home: a renewal's sign-on.
        server.on("POST", "/nova/v1/accounts/mortgages/*", (data, query, body) -> {
            String[] path = segments();
            if (path.length == 6 && path[5].equals("e-home")) {
                return renewalSignOn(data, path[4], body);
            }
            JsonObject prepayment = path.length == 6 && path[5].equals("prepayment") ? entry(data, "prepayments", path[4]) : null;
            if (prepayment == null) {
                return notFound();
            }
            prepayment.addProperty("nonce", UUID.randomUUID().toString());
            return new BankServer.Reply(200, BankEndpoints.wrap(prepayment));
        });
        server.on("GET", "/nova/v1/accounts/loans/*", (data, query, body) -> accountDetails(data, "loans"));
        // v1/transactions/{key}: the category, description or note given is saved on the transaction.
        server.on("PATCH", "/nova/v1/transactions/*", (data, query, body) -> {
            JsonObject transaction = transaction(data, last());
            if (transaction == null) {
                return notFound();
            }
            JsonObject update = JsonParser.parseString(body).getAsJsonObject();
            copy(update, "category", transaction, "transaction_category");
            if (update.has("category") && !update.get("category").isJsonNull()) {
                // Kept where the details read it too: the category's code.
                JsonObject category = new JsonObject();
                category.add("code", update.get("category"));
                transaction.add("category", category);
            }
            copy(update, "clean_description", transaction, "clean_description");
            copy(update, "tag", transaction, "notes");
            copy(update, "note", transaction, "notes");
            return new BankServer.Reply(200, new JsonObject());
        });
        server.on("GET", "/nova/v2/rewards/*", (data, query, body) -> {
            JsonObject rewards = entry(data, "rewards", last());
            if (rewards == null) {
                return notFound();
            }
            JsonObject reply = rewards.deepCopy();
            reply.addProperty("account_key", last());
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        // /v1/rewards/{key}/redeem: a token for the rewards site's landing page the request names.
        server.on("POST", "/v1/rewards/*", (data, query, body) -> {
            String[] path = segments();
            if (path.length != 4 || !path[3].equals("redeem") || entry(data, "rewards", path[2]) == null) {
                return notFound();
            }
            String page = JsonParser.parseString(body).getAsJsonObject().get("landing_page_code").getAsString();
            String token = UUID.randomUUID().toString();
            JsonObject redemption = new JsonObject();
            redemption.addProperty("account_key", path[2]);
            redemption.addProperty("landing_page_code", page);
            section(data, "redemptions").add(token, redemption);
            JsonObject reply = new JsonObject();
            reply.addProperty("sso_token", token);
            reply.addProperty("redirect_url", "https://localhost:" + BankServer.PORT + "/rewards/" + page.toLowerCase());
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
    }

    /**
     * The mortgage site's sign-on for a renewal: a single-use SAML token (kept under "renewals") and the
     * site's renewal page to post it to, for a mortgage the bank holds as eligible under the full number given.
     */
    private static BankServer.Reply renewalSignOn(BankData data, String key, String body) {
        JsonObject mortgage = entry(data, "mortgages", key);
        JsonElement number = JsonParser.parseString(body).getAsJsonObject().get("full_account_number");
        if (mortgage == null || number == null || !number.getAsString().equals(mortgage.get("full_account_number").getAsString())) {
            return notFound();
        }
        if (!mortgage.get("renew_eligibility").getAsBoolean()) {
            return new BankServer.Reply(403, BankServer.error("not eligible for renewal: " + key));
        }
        String token = UUID.randomUUID().toString();
        JsonObject signOn = new JsonObject();
        signOn.addProperty("account_key", key);
        section(data, "renewals").add(token, signOn);
        JsonObject reply = new JsonObject();
        reply.addProperty("saml_token", token);
        reply.addProperty("redirect_url", "https://localhost:" + BankServer.PORT + "/mortgage/renewal");
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /**
     * v1/statements/accounts: the accounts with statements at the bank (the data's "statements"
     * section), named as the accounts list names them; .../{key}/statements: the account's delivery
     * (paper or paperless, and whether it may be changed) and its statements grouped by year, newest
     * year first; .../{key}/statements/{statementId}: one statement's PDF.
     */
    private static void registerStatements(BankServer server) {
        server.on("GET", "/nova/v1/statements/accounts", (data, query, body) -> {
            JsonArray accounts = new JsonArray();
            for (Map.Entry<String, JsonElement> entry : section(data, "statements").entrySet()) {
                BankData.Account account = data.account(entry.getKey());
                JsonObject statements = entry.getValue().getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("key", entry.getKey());
                item.addProperty("display_name", account == null ? entry.getKey() : account.name);
                item.addProperty("short_account_number", account == null ? null : account.number.substring(account.number.length() - 4));
                item.add("display_type", statements.get("display_type"));
                item.add("category", statements.get("category"));
                accounts.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("accounts", accounts);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        server.on("GET", "/nova/v1/statements/accounts/*", (data, query, body) -> {
            String[] path = segments();
            JsonObject statements = path.length >= 6 && path[5].equals("statements") ? entry(data, "statements", path[4]) : null;
            if (statements == null || path.length > 7) {
                return notFound();
            }
            if (path.length == 7) {
                return statementPdf(data, path[4], statements, path[6]);
            }
            Map<String, JsonArray> years = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonElement element : statements.getAsJsonArray("statements")) {
                String year = element.getAsJsonObject().get("statement_date").getAsString().substring(0, 4);
                years.computeIfAbsent(year, y -> new JsonArray()).add(element);
            }
            JsonArray available = new JsonArray();
            JsonArray availableYears = new JsonArray();
            years.forEach((year, list) -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("year", year);
                entry.add("statements", list);
                available.add(entry);
                availableYears.add(year);
            });
            JsonObject reply = new JsonObject();
            reply.add("rko_status", statements.get("rko_status"));
            reply.add("rko_changeable", statements.get("rko_changeable"));
            reply.add("available_statements", available);
            reply.add("available_years", availableYears);
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
    }

    /** .../{key}/statements/{statementId}: the statement as a one-page PDF naming the account and its date. */
    private static BankServer.Reply statementPdf(BankData data, String accountKey, JsonObject statements, String statementId) {
        for (JsonElement element : statements.getAsJsonArray("statements")) {
            JsonObject statement = element.getAsJsonObject();
            if (statement.get("statement_key").getAsString().equals(statementId)) {
                BankData.Account account = data.account(accountKey);
                String text = "Statement " + (account == null ? accountKey : account.name) + " " + statement.get("statement_date").getAsString();
                String content = "BT /F1 12 Tf 72 720 Td (" + text + ") Tj ET";
                String[] objects = {
                    "<< /Type /Catalog /Pages 2 0 R >>",
                    "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                    "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
                StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
                StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
                for (int i = 0; i < objects.length; i++) {
                    xref.append(String.format("%010d 00000 n \n", pdf.length()));
                    pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
                }
                int start = pdf.length();
                pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
                return new BankServer.Reply(200, pdf).header("Content-Type", "application/pdf");
            }
        }
        return notFound();
    }

    /**
     * The account's posted transactions dated from_date to to_date (either may be left out) whose
     * description holds the one asked for, newest first, at most limit of them; and its pending ones.
     */
    static BankServer.Reply history(BankData data, String accountKey, String query) {
        JsonArray all = section(data, "transactions").getAsJsonArray(accountKey);
        if (all == null) {
            return notFound();
        }
        Map<String, String> params = params(query);
        String from = params.get("from_date");
        String to = params.get("to_date");
        String description = params.getOrDefault("description", "").toLowerCase();
        int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : Integer.MAX_VALUE;
        List<JsonObject> posted = new ArrayList<>();
        for (JsonElement element : all) {
            JsonObject transaction = element.getAsJsonObject();
            String date = transaction.get("date").getAsString().substring(0, 10);
            if ((from == null || from.isEmpty() || date.compareTo(from.substring(0, 10)) >= 0)
                    && (to == null || to.isEmpty() || date.compareTo(to.substring(0, 10)) <= 0)
                    && transaction.get("description").getAsString().toLowerCase().contains(description)) {
                posted.add(transaction);
            }
        }
        posted.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        JsonArray history = new JsonArray();
        posted.stream().limit(limit).forEach(history::add);
        JsonObject records = new JsonObject();
        records.add("history", history);
        JsonArray pending = section(data, "pending").getAsJsonArray(accountKey);
        records.add("pending", pending == null ? new JsonArray() : pending);
        JsonObject reply = new JsonObject();
        reply.addProperty("account_key", accountKey);
        reply.add("records", records);
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /** A day-to-day account's details and first history page: {"data": {"account_key", "details", "records"}}. */
    private static BankServer.Reply dayToDay(BankData data, String accountKey) {
        BankData.Account account = data.account(accountKey);
        JsonObject extra = entry(data, "dayToDay", accountKey);
        if (account == null || extra == null) {
            return notFound();
        }
        JsonObject details = extra.deepCopy();
        details.addProperty("display_name", account.name);
        details.addProperty("full_account_number", account.number);
        details.addProperty("short_account_number", account.number.substring(account.number.length() - 4));
        JsonObject balance = new JsonObject();
        balance.addProperty("value", account.balance);
        balance.addProperty("currency", account.currency);
        details.add("balance", balance);
        JsonObject reply = (JsonObject) history(data, accountKey, "limit=60").body;
        JsonObject result = reply.getAsJsonObject("data");
        result.add("details", details);
        return new BankServer.Reply(200, reply);
    }

    /** A loan's or mortgage's details: {"data": {"account_key", "details"}}. */
    private static BankServer.Reply accountDetails(BankData data, String section) {
        JsonObject details = entry(data, section, last());
        if (details == null) {
            return notFound();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("account_key", last());
        reply.add("details", details);
        return new BankServer.Reply(200, BankEndpoints.wrap(reply));
    }

    /** The transaction with this key (or, for an e-Transfer's, its reference number), in any account's history. */
    private static JsonObject transaction(BankData data, String key) {
        for (Map.Entry<String, JsonElement> account : section(data, "transactions").entrySet()) {
            for (JsonElement element : account.getValue().getAsJsonArray()) {
                JsonObject transaction = element.getAsJsonObject();
                if (key.equals(transaction.get("key").getAsString())
                        || transaction.has("reference_number") && key.equals(transaction.get("reference_number").getAsString())) {
                    return transaction;
                }
            }
        }
        return null;
    }

    private static void copy(JsonObject from, String name, JsonObject to, String as) {
        if (from.has(name) && !from.get(name).isJsonNull()) {
            to.add(as, from.get(name));
        }
    }

    private static JsonObject section(BankData data, String name) {
        if (!data.details.has(name)) {
            data.details.add(name, new JsonObject());
        }
        return data.details.getAsJsonObject(name);
    }

    /** The premium period (or monthly account) of a money-saving plan with this key. */
    private static JsonObject period(BankData data, String key) {
        for (Map.Entry<String, JsonElement> plan : section(data, "mpsa").entrySet()) {
            JsonArray periods = plan.getValue().getAsJsonObject().getAsJsonArray("premium_periods");
            for (JsonElement period : periods == null ? new JsonArray() : periods) {
                if (key.equals(period.getAsJsonObject().get("key").getAsString())) {
                    return period.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject entry(BankData data, String section, String key) {
        JsonElement entry = section(data, section).get(key);
        return entry == null ? null : entry.getAsJsonObject();
    }

    private static String[] segments() {
        return BankServer.path().substring(1).split("/");
    }

    private static String last() {
        String[] path = segments();
        return path[path.length - 1];
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static BankServer.Reply notFound() {
        return new BankServer.Reply(404, BankServer.error("not found: " + BankServer.path()));
    }
}
