// Part of the bank server stand-in (BankServer): the bank's sign-in recovery web pages, which the
// app's recovery web view (login/recovery/WebViewFragment) opens. The password reset page (GET
// akyce/), the online banking activation and two-step device recovery pages, and the profile verification page (the AKYCE hard stop's form posted to akyce/: the
// customer's opaque token and the address the page sends the customer back to, which its Done
// link does with the token). All are plain HTML pages.
package bank;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class RecoveryEndpoints {

    private RecoveryEndpoints() {
    }

    static void register(BankServer server) {
        server.on("GET", "/akyce/", (data, query, body) -> page("Reset your password",
                "<p>Confirm who you are with your card number and we will help you set a new password.</p>"));
        server.on("POST", "/akyce/", (data, query, body) -> verifyProfile(body));
        server.on("POST", "/account-activation/", (data, query, body) -> page("Activate online banking",
                "<p>Use your card number to set up your username and password.</p>"));
        server.on("GET", "/two-step-recovery/", (data, query, body) -> page("Deactivate your device",
                "<p>Stop sending two-step verification requests to a device you no longer have.</p>"));
    }

    private static BankServer.Reply verifyProfile(String body) {
        Map<String, String> form = form(body);
        String token = form.getOrDefault("opaqueToken", form.get("businessToken"));
        if (token == null || token.isEmpty() || !form.containsKey("closeURL")) {
            return page("Something went wrong", "<p>The profile verification could not be started.</p>");
        }
        String done = form.get("closeURL") + "?kyc_token=" + java.net.URLEncoder.encode(token, StandardCharsets.UTF_8);
        return page("Verify your profile", "<p>Confirm your personal details to keep using online banking.</p>"
                + "<a href=\"" + escape(done) + "\">Done</a>");
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static BankServer.Reply page(String title, String content) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1>" + content + "</body></html>";
        return new BankServer.Reply(200, html).header("Content-Type", "text/html; charset=utf-8");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
