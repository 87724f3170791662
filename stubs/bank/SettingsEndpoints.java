// Part of the bank server stand-in (BankServer): info alerts (RenriRiaApi). BankData's "alerts"
// section holds the customer's alerts profile in the shape the service answers it: its key, the
// subscription status, the suggested email, and the delivery methods and channels. A saved
// preference replaces the channel of its type (a push channel: of its device) and its method's
// status; an enabled channel makes the customer subscribed. Intercept answers are kept as sent.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class SettingsEndpoints {

    private SettingsEndpoints() {
    }

    static void register(BankServer server) {
        server.on("GET", "/nova/v1/alerts", (data, query, body) -> new BankServer.Reply(200, BankEndpoints.wrap(data.alerts)));
        server.on("PATCH", "/nova/v1/alerts", (data, query, body) -> {
            String profileKey = param(query, "profile_key");
            if (profileKey != null && !profileKey.equals(data.alerts.get("profile_key").getAsString())) {
                return new BankServer.Reply(404, BankServer.error("no alerts profile " + profileKey));
            }
            JsonObject preferences = JsonParser.parseString(body).getAsJsonObject();
            for (JsonElement method : preferences.getAsJsonArray("delivery_method_status")) {
                replace(data.alerts.getAsJsonArray("delivery_method_status"), method.getAsJsonObject());
            }
            for (JsonElement channel : preferences.getAsJsonArray("delivery_channels")) {
                replace(data.alerts.getAsJsonArray("delivery_channels"), channel.getAsJsonObject());
            }
            for (JsonElement channel : data.alerts.getAsJsonArray("delivery_channels")) {
                if ("ENABLED".equals(channel.getAsJsonObject().get("status").getAsString())) {
                    data.alerts.addProperty("subscription_status", "ACTIVE");
                }
            }
            return new BankServer.Reply(204, null);
        });
        server.on("POST", "/nova/v1/alerts/intercept", (data, query, body) -> {
            if (!data.alerts.has("intercepts")) {
                data.alerts.add("intercepts", new JsonArray());
            }
            data.alerts.getAsJsonArray("intercepts").add(JsonParser.parseString(body));
            return new BankServer.Reply(204, null);
        });
    }

    /** Puts the entry in place of the saved one of its delivery type (and push device). */
    private static void replace(JsonArray saved, JsonObject entry) {
        for (int i = 0; i < saved.size(); i++) {
            if (sameSlot(saved.get(i).getAsJsonObject(), entry)) {
                saved.set(i, entry);
                return;
            }
        }
        saved.add(entry);
    }

    private static boolean sameSlot(JsonObject saved, JsonObject entry) {
        if (!saved.get("delivery_type").getAsString().equals(entry.get("delivery_type").getAsString())) {
            return false;
        }
        JsonObject savedDevice = saved.getAsJsonObject("push_device");
        JsonObject device = entry.getAsJsonObject("push_device");
        return !"PUSH".equals(entry.get("delivery_type").getAsString()) || device == null
                || (savedDevice != null && savedDevice.get("id").equals(device.get("id")));
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }
}
