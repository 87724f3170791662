// Part of the bank server stand-in (BankServer): two-step verification (2SV) by push, as the bank's
// authenticator service (CAMS) does it. A device enrols its push authenticator: its push token, a key id
// and the master key it shares with the bank (kept in the data's "signIn.twoStep.authenticators").
// When a sign-in reaches its TWO_SV_CHALLENGE and an authenticator is enrolled, the stand-in sends
// that device a push (the message Firebase would deliver, kept in "signIn.twoStep.pushes"): its body
// encrypted with the master key (the challenge, the message id and the sign-in's details), its
// metadata the key id and trace id. The device answers with the challenge's HMAC signed with the
// master key, approving or declining; while it is pending the sign-in polls (TWO_SV_POLLING_CHALLENGE),
// and it passes only once it is approved.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.MACVerifier;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class TwoStepEndpoints {

    private static final SecureRandom random = new SecureRandom();

    private TwoStepEndpoints() {
    }

    static void register(BankServer server) {
        server.on("POST", "/cams-registration/v4/user/authenticator/registration", (data, query, body) -> enrol(data, body));
        server.on("PUT", "/cams-authentication/v4/user/authenticator/pushnotification", (data, query, body) -> answer(data, body));
        // The bank's 2SV status (the app's 2SV set-up): read it, start an enrolment, mark it done, remove the device.
        server.on("GET", "/nova/v1/security/authenticators/2sv", (data, query, body) -> status(data, null, null));
        server.on("POST", "/nova/v1/security/authenticators/2sv", (data, query, body) ->
                status(data, "enrolment-" + (twoStep(data).getAsJsonArray("authenticators").size() + 1), "cams-" + random.nextInt(1_000_000)));
        server.on("PATCH", "/nova/v1/security/authenticators/2sv", (data, query, body) -> status(data, null, null));
        server.on("DELETE", "/nova/v1/security/authenticators/2sv", (data, query, body) -> {
            twoStep(data).add("authenticators", new JsonArray());
            return new BankServer.Reply(204, null);
        });
    }

    /**
     * The customer's 2SV state: registered once a device has enrolled (with that device), else eligible; an
     * enrolment being started also gets its enrolment code and the token for the authenticator service.
     */
    private static BankServer.Reply status(BankData data, String enrolmentCode, String camsToken) {
        JsonObject state = new JsonObject();
        state.addProperty("tfa_state", state(data));
        state.addProperty("user_key", enrolmentCode);
        state.addProperty("authorization_code", camsToken);
        state.addProperty("session_upgrade_required", false);
        JsonArray authenticators = new JsonArray();
        for (var each : twoStep(data).getAsJsonArray("authenticators")) {
            JsonObject device = each.getAsJsonObject();
            JsonObject details = new JsonObject();
            for (String name : new String[] {"device_name", "device_id", "device_model_number", "device_type"}) {
                details.addProperty(name, text(device, name));
            }
            JsonObject authenticator = new JsonObject();
            authenticator.addProperty("key", text(device, "authenticator_key"));
            authenticator.addProperty("type", "PUSH");
            authenticator.addProperty("status", "ACT");
            authenticator.addProperty("created_date", text(device, "created_date"));
            authenticator.add("device_details", details);
            authenticators.add(authenticator);
        }
        state.add("authenticators", authenticators);
        JsonObject reply = new JsonObject();
        reply.add("data", state);
        return new BankServer.Reply(200, reply);
    }

    /** The 2SV part of the sign-in data, made on first use. */
    private static JsonObject twoStep(BankData data) {
        if (!data.signIn.has("twoStep")) {
            data.signIn.add("twoStep", new JsonObject());
        }
        JsonObject twoStep = data.signIn.getAsJsonObject("twoStep");
        for (String list : new String[] {"authenticators", "pushes"}) {
            if (!twoStep.has(list)) {
                twoStep.add(list, new JsonArray());
            }
        }
        return twoStep;
    }

    private static BankServer.Reply enrol(BankData data, String body) {
        JsonObject device = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("value");
        if (device == null || !device.has("key") || !device.has("key_id") || !device.has("device_push_token")) {
            return refuse(400, "CAMS_REG_API_400_01");
        }
        JsonObject authenticator = device.deepCopy();
        authenticator.addProperty("authenticator_key", "authenticator-" + (twoStep(data).getAsJsonArray("authenticators").size() + 1));
        authenticator.addProperty("created_date", java.time.Instant.now().toString());
        twoStep(data).getAsJsonArray("authenticators").add(authenticator);
        JsonObject reply = new JsonObject();
        reply.addProperty("user_key", "uuid-" + data.customer.username);
        JsonObject registered = new JsonObject();
        registered.addProperty("authenticator_key", authenticator.get("authenticator_key").getAsString());
        registered.addProperty("type", "PUSH");
        reply.add("authenticator", registered);
        return new BankServer.Reply(200, reply);
    }

    /** The customer's 2SV state: registered once a device has enrolled, else as the data's "signIn.twoStepState" says (eligible by default). */
    static String state(BankData data) {
        return enrolled(data) ? "REGISTERED" : text(data.signIn, "twoStepState") != null ? text(data.signIn, "twoStepState") : "ELIGIBLE_FOR_REGISTRATION";
    }

    /** Whether a device has enrolled for 2SV pushes (a sign-in's TWO_SV_CHALLENGE then waits on its answer). */
    static boolean enrolled(BankData data) {
        return data.signIn.has("twoStep") && !twoStep(data).getAsJsonArray("authenticators").isEmpty();
    }

    /**
     * Sends the enrolled device a push asking whether it is the customer signing in (device names the other device;
     * clientMetadata is the sign-in's own, the device and app signing in, as its 2SV answer gave it).
     */
    static void send(BankData data, String device, String clientMetadata) {
        JsonArray authenticators = twoStep(data).getAsJsonArray("authenticators");
        JsonObject authenticator = authenticators.get(authenticators.size() - 1).getAsJsonObject();
        String messageId = "message-" + (twoStep(data).getAsJsonArray("pushes").size() + 1);
        byte[] challenge = new byte[32];
        random.nextBytes(challenge);
        JsonObject details = new JsonObject();
        details.addProperty("title", "Sign-in details");
        details.addProperty("reason", device);
        JsonArray content = new JsonArray();
        JsonObject row = new JsonObject();
        row.addProperty("label", "Device");
        row.addProperty("value", device);
        content.add(row);
        details.add("content", content);
        JsonObject secret = new JsonObject();
        secret.addProperty("c", Base64.getEncoder().encodeToString(challenge));
        secret.addProperty("message", encode(details) + ".");
        secret.addProperty("messageId", messageId);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("x-b3-traceid", "trace-" + messageId);
        metadata.addProperty("key_id", authenticator.get("key_id").getAsString());
        metadata.addProperty("client_metadata", clientMetadata == null ? "" : clientMetadata);
        JsonObject push = new JsonObject();
        push.addProperty("to", authenticator.get("device_push_token").getAsString());
        push.addProperty("messageId", messageId);
        push.addProperty("challenge", secret.get("c").getAsString());
        push.addProperty("status", "SENT");
        JsonObject message = new JsonObject();
        message.addProperty("purpose", "PN_2SV");
        message.addProperty("appType", "ENP");
        message.addProperty("title", text(data.signIn, "twoStepTitle") != null ? text(data.signIn, "twoStepTitle") : "Are you trying to sign in?");
        message.addProperty("message", "Are you trying to sign in on " + device + "?");
        message.addProperty("body", encrypt(secret.toString(), masterKey(authenticator)));
        message.addProperty("metadata", encode(metadata) + ".");
        push.add("data", message);
        twoStep(data).getAsJsonArray("pushes").add(push);
    }

    /** The last push sent (its "data" is the message Firebase hands the device), or null. */
    static JsonObject lastPush(BankData data) {
        JsonArray pushes = twoStep(data).getAsJsonArray("pushes");
        return pushes.isEmpty() ? null : pushes.get(pushes.size() - 1).getAsJsonObject();
    }

    /** The 2SV step of a sign-in: what the device answered its last push (APPROVED, DECLINED or SENT). */
    static String status(BankData data) {
        JsonObject push = lastPush(data);
        return push == null ? null : push.get("status").getAsString();
    }

    /** The device's answer: the challenge's HMAC under the master key, in a token signed with it ("deny" declines). */
    private static BankServer.Reply answer(BankData data, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject push = null;
        for (var each : twoStep(data).getAsJsonArray("pushes")) {
            if (each.getAsJsonObject().get("messageId").getAsString().equals(text(request, "messageId"))) {
                push = each.getAsJsonObject();
            }
        }
        if (push == null || !"SENT".equals(push.get("status").getAsString())) {
            return refuse(404, "CAMS_AOS_API_404_01");
        }
        JsonArray authenticators = twoStep(data).getAsJsonArray("authenticators");
        byte[] key = masterKey(authenticators.get(authenticators.size() - 1).getAsJsonObject());
        try {
            JWSObject token = JWSObject.parse(text(request, "data"));
            Map<String, Object> content = token.getPayload().toJSONObject();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] expected = mac.doFinal(Base64.getDecoder().decode(push.get("challenge").getAsString()));
            byte[] response = Base64.getDecoder().decode(String.valueOf(content.get("response")));
            if (!token.verify(new MACVerifier(key)) || !MessageDigest.isEqual(expected, response)) {
                return refuse(401, "CAMS_AOS_API_401_01");
            }
            push.addProperty("status", Boolean.TRUE.equals(content.get("deny")) ? "DECLINED" : "APPROVED");
        } catch (Exception e) {
            return refuse(400, "CAMS_AOS_API_400_01");
        }
        return new BankServer.Reply(200, new JsonObject());
    }

    private static byte[] masterKey(JsonObject authenticator) {
        return Base64.getDecoder().decode(authenticator.get("key").getAsString());
    }

    private static String encrypt(String text, byte[] key) {
        try {
            JWEObject jwe = new JWEObject(new JWEHeader(JWEAlgorithm.DIR, EncryptionMethod.A256GCM), new Payload(text));
            jwe.encrypt(new DirectEncrypter(key));
            return jwe.serialize();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JsonObject json) {
        return Base64.getEncoder().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static BankServer.Reply refuse(int status, String code) {
        JsonObject notification = new JsonObject();
        notification.addProperty("code", code);
        JsonArray notifications = new JsonArray();
        notifications.add(notification);
        JsonObject reply = new JsonObject();
        reply.add("notifications", notifications);
        return new BankServer.Reply(status, reply);
    }
}
