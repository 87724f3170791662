// Part of the bank server stand-in (BankServer): the smart-investor site (the app's sigFig base URL,
// /sigfig/) and the GIC renewal it hands out (InvestmentsApi's renew-gic). The site's pages are plain
// HTML built from the data file's "details" section: "smartInvestor" (the dashboard's title and
// portfolios) for the redirect the app opens, and the investment's GIC (details.investments) for a
// renewal. A renewal is handed out only for a GIC of that investment that may be renewed.
package bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class SmartInvestorEndpoints {

    private SmartInvestorEndpoints() {
    }

    static void register(BankServer server) {
        // The app's redirect (SmartInvestorUrlHelper): the dashboard the query's intent names.
        server.on("GET", "/sigfig/redirect", (data, query, body) -> {
            JsonObject site = data.details.getAsJsonObject("smartInvestor");
            if (site == null || !"dashboard".equals(parameter(query, "intent"))) {
                return new BankServer.Reply(404, BankServer.error("not found: " + BankServer.path()));
            }
            StringBuilder rows = new StringBuilder();
            for (JsonElement portfolio : site.getAsJsonArray("portfolios")) {
                JsonObject entry = portfolio.getAsJsonObject();
                rows.append("<li>").append(entry.get("name").getAsString()).append(": ")
                        .append(String.format("$%,.2f", entry.get("value").getAsDouble())).append("</li>");
            }
            return page(site.get("title").getAsString(), "<ul>" + rows + "</ul>");
        });
        // v1/accounts/investments/{key}/renew-gic: the renewal page's address for the certificate given.
        server.on("POST", "/nova/v1/accounts/investments/*", (data, query, body) -> {
            String[] path = BankServer.path().substring(1).split("/");
            String certificate = com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("certificate_number").getAsString();
            JsonObject gic = path.length == 6 && path[5].equals("renew-gic") ? gic(data, path[4], certificate) : null;
            if (gic == null || !gic.get("renewal_allowed").getAsBoolean()) {
                return new BankServer.Reply(404, BankServer.error("not found: " + BankServer.path()));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("redirect_uri", "https://localhost:" + BankServer.PORT + "/sigfig/gic-renewal?account="
                    + path[4] + "&certificate=" + URLEncoder.encode(certificate, StandardCharsets.UTF_8));
            return new BankServer.Reply(200, BankEndpoints.wrap(reply));
        });
        server.on("GET", "/sigfig/gic-renewal", (data, query, body) -> {
            JsonObject gic = gic(data, parameter(query, "account"), parameter(query, "certificate"));
            if (gic == null) {
                return new BankServer.Reply(404, BankServer.error("not found: " + BankServer.path()));
            }
            double value = gic.getAsJsonArray("current_value").get(0).getAsJsonObject().get("value").getAsDouble();
            return page("Renew " + gic.get("description").getAsString(), "<p>" + gic.get("certificate_number").getAsString()
                    + String.format(": $%,.2f", value) + " maturing " + gic.get("maturity_date").getAsString() + "</p>");
        });
    }

    private static JsonObject gic(BankData data, String account, String certificate) {
        JsonElement investment = account == null ? null : data.details.getAsJsonObject("investments").get(account);
        if (investment == null || !investment.getAsJsonObject().has("gic_options")) {
            return null;
        }
        for (JsonElement option : investment.getAsJsonObject().getAsJsonObject("gic_options").getAsJsonArray("options")) {
            if (option.getAsJsonObject().get("certificate_number").getAsString().equals(certificate)) {
                return option.getAsJsonObject();
            }
        }
        return null;
    }

    private static BankServer.Reply page(String title, String content) {
        return new BankServer.Reply(200, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + content + "</body></html>").header("Content-Type", "text/html; charset=utf-8");
    }

    private static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(name) && parts.length == 2) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
