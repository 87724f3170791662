// Part of the bank server stand-in (BankServer): the campaigns service the home screen reads
// (PigeonApi): the priority campaigns, the targeted offers and the standing updates of the data
// file's "campaigns", each group with how many of its campaigns are still unread; each campaign with its
// details (its code and message id), which its page (PigeonWebFragment) is opened with; a campaign seen is marked read,
// one dismissed is left out from then on.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(BankServer server) {
        // The customer's web track id, which the web pages (products, offers) get as a cookie.
        server.on("GET", "/nova/v1/user-profiles/web-track-id", (data, query, body) -> {
            JsonObject id = new JsonObject();
            id.addProperty("web_track_id", data.customer.webTrackId);
            JsonObject reply = new JsonObject();
            reply.add("data", id);
            return new BankServer.Reply(200, reply);
        });
        server.on("GET", "/nova/v1/content/campaigns", (data, query, body) -> {
            JsonObject groups = new JsonObject();
            groups.add("priority_campaigns", group(data.campaigns, "priority"));
            groups.add("targeted_campaigns", group(data.campaigns, "targeted"));
            groups.add("standing_campaigns", group(data.campaigns, "updates"));
            return new BankServer.Reply(200, BankEndpoints.wrap(groups));
        });
        // v1/content/campaigns/{message id}: its content seen marks the campaign read; its preference (dismissed) takes it
        // out of its group, so the campaigns leave it out from then on.
        server.on("PATCH", "/nova/v1/content/campaigns/*", (data, query, body) -> {
            JsonObject update = JsonParser.parseString(body).getAsJsonObject();
            String messageId = TransferEndpoints.lastSegment();
            for (String name : new String[] {"priority", "targeted", "updates"}) {
                JsonArray items = data.campaigns.has(name) ? data.campaigns.getAsJsonArray(name) : new JsonArray();
                for (JsonElement item : items) {
                    JsonObject ref = item.getAsJsonObject().getAsJsonObject("external_ref");
                    if (ref != null && ref.has("message_id") && messageId.equals(ref.get("message_id").getAsString())) {
                        if (update.has("preference_flag") && update.get("preference_flag").getAsBoolean()) {
                            items.remove(item);
                        } else if (update.has("content_flag") && update.get("content_flag").getAsBoolean()) {
                            item.getAsJsonObject().addProperty("read", true);
                        }
                        return new BankServer.Reply(200, new JsonObject());
                    }
                }
            }
            return new BankServer.Reply(404, BankServer.error("not found: " + BankServer.path()));
        });
    }

    private static JsonObject group(JsonObject campaigns, String name) {
        JsonArray items = campaigns.has(name) ? campaigns.getAsJsonArray(name) : new JsonArray();
        int unread = 0;
        for (JsonElement item : items) {
            // Its details, as the campaign's page reads them: the campaign's code and the message it came in.
            JsonObject campaign = item.getAsJsonObject();
            JsonObject ref = campaign.getAsJsonObject("external_ref");
            JsonObject details = new JsonObject();
            details.add("code", campaign.get("campaign_id"));
            details.add("label", ref == null ? null : ref.get("message_id"));
            campaign.add("details", details);
            JsonElement read = campaign.get("read");
            if (read == null || !read.getAsBoolean()) {
                unread++;
            }
        }
        JsonObject group = new JsonObject();
        group.add("items", items);
        group.addProperty("unread_count", unread);
        return group;
    }
}
