// Part of the bank server stand-in (BankServer): a plain sign-in (OAuth) stand-in. It lets the
// app's sign-in code run: the passport's authorize redirect, the authentications calls (the
// password challenge, then the challenges the data's "signIn" section asks for, in order; the same
// call with the flow's token tells where the flow stands, with a signed-in session's id it is the
// app-to-app sign-on) and the session call. Only the configured customer with the right password gets in.
//
// Wire format (app.auth2.AuthCodeResponse, AuthChallenge, modalerror.ErrorResponse): a reply holds
// status (the step reached), key, challenges [{type, nonce}] and, when every challenge is answered,
// auth_code; an answer is the challenge sent back with value = an unsigned JWT whose payload holds
// the answer. A refusal is {"errors": [{"code": ..., "metadata": {"key": ...}}], "metadata": {"key": ...}}
// with the code the app maps (auth.AuthService).
//
// Biometric sign-in: a signed-in device registers the public key of its biometric key pair
// (v1/security/authenticators, with the key attestation's nonce and check before it) and gets a
// user key and an authenticator key, kept in the data's "signIn.authenticators". A flow started
// with a registered pair of keys asks BIOMETRIC_CHALLENGE instead of the password: the answer is a
// token signed with the device's private key over the flow's nonce, checked with the registered key.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SignInEndpoints {

    /**
     * A sign-in under way: the steps still to pass, the registered authenticator it signs in with (biometric
     * sign-in; null for a password flow) and its wrong CVV answers.
     */
    private static final class Flow {
        final List<String> steps = new ArrayList<>();
        JsonObject authenticator;
        int wrongCvv;
    }

    /**
     * The sign-ins under way by key: the app may start one while another is under way, and each call names
     * the one it is about (the answer's path, the flow's token, the auth code, the bearer token).
     */
    private static final Map<String, Flow> flowsByKey = new HashMap<>();
    /** The flow the call being answered is about: its state, steps and key. */
    private static Flow flow = new Flow();
    private static List<String> steps = flow.steps;
    private static String key;
    private static int flows;
    /** The signed-in session's id (the x-auth-sid cookie a completed sign-in sets); null once signed out. */
    private static String sid;
    private static int attestations;

    private SignInEndpoints() {
    }

    static void register(BankServer server) {
        server.on("GET", "/passport/oauth2/v1/authorize", (data, query, body) ->
                new BankServer.Reply(302, null).header("Location",
                        "com.example.app:/oauth2redirect?oauth_key=oauth-key&oauth_key_signature=oauth-key-signature"));
        server.on("GET", "/passport/health", (data, query, body) -> new BankServer.Reply(200, up()));
        server.on("GET", "/nova/health", (data, query, body) -> new BankServer.Reply(200, up()));
        server.on("POST", "/nova/v2/authentications", (data, query, body) -> start(data, body));
        server.on("POST", "/nova/v2/authentications/*", SignInEndpoints::answer);
        server.on("POST", "/nova/v1/session", (data, query, body) -> session(data, body));
        server.on("PUT", "/nova/v2/user-profiles/password", (data, query, body) -> newPassword(data, body));
        server.on("POST", "/nova/v1/security/authenticators/enrollment", (data, query, body) -> {
            JsonObject nonce = new JsonObject();
            nonce.addProperty("nonce", "attestation-" + (++attestations));
            return new BankServer.Reply(200, nonce);
        });
        server.on("POST", "/nova/v1/security/authenticators/enrollment/verify", (data, query, body) ->
                new BankServer.Reply(JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("certificates").isEmpty()
                        ? 400 : 200, new JsonObject()));
        server.on("POST", "/nova/v1/security/authenticators", (data, query, body) -> register(data, body));
        // The web pages' token for the signed-in session (products, offers): "SID <session id>".
        server.on("GET", "/nova/v1/session/jeton", (data, query, body) -> jeton());
        server.on("DELETE", "/nova/v1/session", (data, query, body) -> signOut());
        // The sign-out's SSO logout (PhoenixApi) ends the same session.
        server.on("GET", "/nova/v2/authentications/sso/logout", (data, query, body) -> signOut());
    }

    private static BankServer.Reply signOut() {
        sid = null;
        return new BankServer.Reply(204, null);
    }

    private static BankServer.Reply start(BankData data, String body) {
        // App-to-app sign-on: the signed-in session's id completes a new flow with no challenge.
        String ssoSession = BankServer.header("x-auth-sid");
        if (ssoSession != null) {
            if (sid == null || !sid.equals(ssoSession)) {
                return refuse(401, "MARVEL_AUTH_INVALID_SESSION");
            }
            newFlow();
            return next(data);
        }
        // A call carrying the flow's token asks where the flow stands (after a refused answer).
        String token = BankServer.header("x-auth-token");
        select(token, "token-");
        if (key != null && !steps.isEmpty() && ("token-" + key).equals(token)) {
            return next(data);
        }
        newFlow();
        flow.authenticator = registered(data, body);
        steps.add(flow.authenticator != null ? "BIOMETRIC_CHALLENGE" : "PASSWORD_CHALLENGE");
        if (data.signIn.has("challenges")) {
            data.signIn.getAsJsonArray("challenges").forEach(step -> steps.add(step.getAsString()));
        }
        return next(data);
    }

    private static void newFlow() {
        key = "flow-" + (++flows);
        flow = new Flow();
        steps = flow.steps;
        flowsByKey.put(key, flow);
    }

    /** Makes the flow a call names (the text after the prefix) the one answered, when it is under way. */
    private static void select(String name, String prefix) {
        Flow named = name != null && name.startsWith(prefix) ? flowsByKey.get(name.substring(prefix.length())) : null;
        if (named != null) {
            key = name.substring(prefix.length());
            flow = named;
            steps = named.steps;
        }
    }

    /** Checks the answer to the flow's current step; a right one moves to the next step. */
    private static BankServer.Reply answer(BankData data, String query, String body) {
        select(BankServer.path(), "/nova/v2/authentications/");
        if (steps.isEmpty()) {
            return refuse(401, "MARVEL_AUTH_INVALID_SESSION");
        }
        JsonObject config = data.signIn;
        List<String> answers = answers(body);
        switch (steps.get(0)) {
            case "PASSWORD_CHALLENGE":
                if (config.has("lockedOut") && config.get("lockedOut").getAsBoolean()) {
                    return refuse(423, "MARVEL_AUTH_PASSWORD_LOCKED");
                }
                if (answers.size() < 2 || !data.acceptsSignIn(answers.get(0), answers.get(1))) {
                    return refuse(401, "MARVEL_AUTH_PASSWORD_INVALID_CREDENTIALS");
                }
                if (config.has("temporaryPassword") && config.get("temporaryPassword").getAsBoolean()) {
                    return refuse(401, "MARVEL_AUTH_PASSWORD_REQUIRED_CHANGE_TEMP_PASSWORD");
                }
                // The bank wants the customer's profile verified again (the AKYCE hard stop); the flow's key is the token.
                if (config.has("kycRefresh") && config.get("kycRefresh").getAsBoolean()) {
                    return refuse(401, "MARVEL_AUTH_KYC_REFRESH_REQUIRED");
                }
                break;
            case "BIOMETRIC_CHALLENGE":
                if (!signedByDevice(body)) {
                    return refuse(401, "MARVEL_AUTH_BIOMETRIC_INVALID_CREDENTIALS");
                }
                break;
            case "MFA_CHALLENGE":
                if (!answers.contains(text(config, "securityAnswer"))) {
                    return refuse(401, "MARVEL_AUTH_MFA_INVALID_CREDENTIALS");
                }
                break;
            case "CVV_CHALLENGE":
                // A card past its expiry can't be confirmed; "cvvAttempts" wrong answers lock it.
                if (config.has("cardExpired") && config.get("cardExpired").getAsBoolean()) {
                    return refuse(401, "MARVEL_AUTH_CARD_EXPIRED");
                }
                if (!answers.contains(text(config, "cvv"))) {
                    flow.wrongCvv++;
                    return refuse(401, config.has("cvvAttempts") && flow.wrongCvv >= config.get("cvvAttempts").getAsInt()
                            ? "MARVEL_AUTH_FUA_CVV_LOCKED" : "MARVEL_AUTH_FUA_CVV_MISMATCH");
                }
                break;
            case "NEW_CARD_ACTIVATE":
                if (!answers.contains(text(config, "newCardNumber"))) {
                    return refuse(401, "MARVEL_AUTH_FUA_CARD_MISMATCH");
                }
                break;
            case "MFA":
                // The nonce the security-question setup answered (MfaSetupEndpoints).
                if (!MfaSetupEndpoints.nonceAnswered(answers)) {
                    return refuse(401, "MARVEL_AUTH_MFA_INVALID_CREDENTIALS");
                }
                break;
            case "TWO_SV_CHALLENGE":
            case "TWO_SV_POLLING_CHALLENGE":
                // With a device enrolled for 2SV pushes, the answer to the 2SV step sends it the push (with the
                // answer's metadata, the device signing in) and its answer decides (TwoStepEndpoints): while the
                // push is pending the sign-in polls (TWO_SV_POLLING_CHALLENGE), declined it is refused; else the data's.
                if (TwoStepEndpoints.enrolled(data) && "TWO_SV_CHALLENGE".equals(steps.get(0))) {
                    JsonObject challenge = JsonParser.parseString(body).getAsJsonArray().get(0).getAsJsonObject();
                    TwoStepEndpoints.send(data, "a new device",
                            text(JsonParser.parseString(decode(text(challenge, "value").split("\\.")[1])).getAsJsonObject(), "metadata"));
                }
                if (TwoStepEndpoints.enrolled(data) && "SENT".equals(TwoStepEndpoints.status(data))) {
                    steps.set(0, "TWO_SV_POLLING_CHALLENGE");
                    return next(data);
                }
                if (TwoStepEndpoints.enrolled(data) ? !"APPROVED".equals(TwoStepEndpoints.status(data))
                        : !"APPROVE".equals(text(config, "push"))) {
                    return refuse(401, "MARVEL_AUTH_2SV_UNAUTHORIZED_REQUEST");
                }
                break;
            default:
                // The access agreement and device verification steps take any answer.
                break;
        }
        steps.remove(0);
        BankServer.Reply mfaSetup = !steps.isEmpty() && "MFA".equals(steps.get(0)) ? MfaSetupEndpoints.setupRequired(data, key) : null;
        if (mfaSetup != null) {
            return mfaSetup;
        }
        return next(data);
    }

    /** 206 with the current step and its challenge, or 200 with the auth code once all are passed. */
    private static BankServer.Reply next(BankData data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("key", key);
        JsonArray challenges = new JsonArray();
        if (steps.isEmpty()) {
            // The auth code is an unsigned token whose payload holds the customer's identity claims.
            JsonObject claims = new JsonObject();
            claims.addProperty("uuid", "uuid-" + data.customer.username);
            // The id the app shows a remembered user by; this stand-in does not mask it.
            claims.addProperty("obfuscated_id", data.customer.username);
            claims.addProperty("encrypted_id", "encrypted-" + key);
            reply.addProperty("status", "COMPLETE");
            reply.addProperty("auth_code", "e30." + Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + key);
        } else {
            reply.addProperty("status", steps.get(0));
            JsonObject challenge = new JsonObject();
            challenge.addProperty("type", "MFA".equals(steps.get(0)) ? "MFA_NONCE" : steps.get(0));
            challenge.addProperty("nonce", "nonce-" + key);
            if ("MFA_CHALLENGE".equals(steps.get(0))) {
                // The security question travels in the challenge's value, as an unsigned token.
                JsonObject question = new JsonObject();
                question.addProperty("question", text(data.signIn, "securityQuestion"));
                challenge.addProperty("value", "e30." + Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(question.toString().getBytes(StandardCharsets.UTF_8)) + ".");
            }
            if ("TWO_SV_POLLING_CHALLENGE".equals(steps.get(0))) {
                // How long the app waits before asking again, as an unsigned token (app.auth.model.PollingStatus).
                JsonObject polling = new JsonObject();
                polling.addProperty("polling_interval", text(data.signIn, "twoStepPollingInterval"));
                challenge.addProperty("value", "e30." + Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(polling.toString().getBytes(StandardCharsets.UTF_8)) + ".");
            }
            challenges.add(challenge);
        }
        reply.add("challenges", challenges);
        BankServer.Reply answer = new BankServer.Reply(steps.isEmpty() ? 200 : 206, reply).header("x-auth-token", "token-" + key);
        if (steps.isEmpty()) {
            sid = "sid-" + key;
            answer.header("Set-Cookie", "x-auth-sid=" + sid);
        }
        return answer;
    }

    /**
     * A temporary password replaced: the flow the temporary password was refused in (its key is the
     * bearer token) sets the customer's new password, which is no longer temporary, and goes on with
     * device verification and the security questions' reset.
     */
    private static BankServer.Reply newPassword(BankData data, String body) {
        select(BankServer.header("Authorization"), "Bearer ");
        if (key == null || !("Bearer " + key).equals(BankServer.header("Authorization"))) {
            return refuse(401, "MARVEL_AUTH_INVALID_SESSION");
        }
        String password = text(JsonParser.parseString(body).getAsJsonObject(), "value");
        if (password == null || password.isEmpty()) {
            return refuse(400, "MARVEL_AUTH_INVALID_INPUT");
        }
        data.customer.password = password;
        data.signIn.addProperty("temporaryPassword", false);
        // The password step is passed; the device is verified (DcvEndpoints) and the security questions
        // reset, whose nonce answers the MFA step that now comes first.
        steps.remove("PASSWORD_CHALLENGE");
        steps.add(0, "MFA");
        DcvEndpoints.allow("confirmation-" + key);
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("completion_confirmation", "confirmation-" + key);
        JsonObject reply = new JsonObject();
        reply.add("data", confirmation);
        return new BankServer.Reply(200, reply);
    }

    /** Registers a signed-in device's biometric public key; answers the keys it signs in with later. */
    private static BankServer.Reply register(BankData data, String body) {
        if (sid == null) {
            return refuse(401, "MARVEL_AUTH_INVALID_SESSION");
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        if (text(request, "pem") == null) {
            return refuse(400, "NIS001");
        }
        if (!data.signIn.has("authenticators")) {
            data.signIn.add("authenticators", new JsonArray());
        }
        JsonArray authenticators = data.signIn.getAsJsonArray("authenticators");
        JsonObject registered = new JsonObject();
        registered.addProperty("pem", text(request, "pem"));
        registered.addProperty("device_name", text(request, "device_name"));
        registered.addProperty("device_key", text(request, "device_key"));
        registered.addProperty("user_key", "user-" + data.customer.username + "-" + (authenticators.size() + 1));
        registered.addProperty("authenticator_key", "authenticator-" + sid + "-" + (authenticators.size() + 1));
        authenticators.add(registered);
        JsonObject reply = new JsonObject();
        reply.addProperty("user_key", text(registered, "user_key"));
        reply.addProperty("authenticator_key", text(registered, "authenticator_key"));
        return new BankServer.Reply(201, reply);
    }

    /** The registered authenticator whose user and authenticator keys a flow's start names, or null. */
    private static JsonObject registered(BankData data, String body) {
        if (body == null || body.isBlank() || !data.signIn.has("authenticators")) {
            return null;
        }
        JsonObject keys = JsonParser.parseString(body).getAsJsonObject();
        for (JsonElement element : data.signIn.getAsJsonArray("authenticators")) {
            JsonObject registered = element.getAsJsonObject();
            if (text(registered, "user_key").equals(text(keys, "user_key"))
                    && text(registered, "authenticator_key").equals(text(keys, "authenticator_key"))) {
                return registered;
            }
        }
        return null;
    }

    /** Whether the biometric answer is the flow's nonce signed (RS256) with the registered device key. */
    private static boolean signedByDevice(String body) {
        try {
            JsonObject challenge = JsonParser.parseString(body).getAsJsonArray().get(0).getAsJsonObject();
            JsonObject answer = JsonParser.parseString(decode(text(challenge, "value").split("\\.")[1])).getAsJsonObject();
            String[] jwt = text(answer, "value").split("\\.");
            JsonObject claims = JsonParser.parseString(decode(jwt[1])).getAsJsonObject();
            String pem = text(flow.authenticator, "pem").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(pem)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey);
            verifier.update((jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.UTF_8));
            return ("nonce-" + key).equals(text(claims, "nonce"))
                    && verifier.verify(Base64.getUrlDecoder().decode(jwt[2]));
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            return false;
        }
    }

    private static String decode(String part) {
        return new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8);
    }

    private static BankServer.Reply session(BankData data, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String code = String.valueOf(text(request, "code"));
        select(code.substring(code.lastIndexOf('.') + 1), "");
        if (key == null || !steps.isEmpty() || !code.endsWith("." + key)) {
            return refuse(401, "MARVEL_AUTH_INVALID_SESSION");
        }
        if (data.signIn.has("prospect") && data.signIn.get("prospect").getAsBoolean()) {
            // A prospect (no products with the bank yet) gets no session: AUT055.
            JsonObject error = new JsonObject();
            error.addProperty("code", "AUT055");
            JsonObject reply = new JsonObject();
            reply.add("error", error);
            return new BankServer.Reply(403, reply);
        }
        JsonObject session = new JsonObject();
        session.addProperty("session_id", "session-" + key);
        session.addProperty("card_type", data.customer.cardType);
        session.add("card_entitlements", new com.google.gson.Gson().toJsonTree(data.customer.entitlements));
        // The welcome onboarding the bank asks for is handed with one session, then counts as shown.
        String onboarding = text(data.signIn, "onboardingFlow");
        if (onboarding != null) {
            session.addProperty("home_onboarding_flow_key", onboarding);
            data.signIn.remove("onboardingFlow");
        }
        JsonObject reply = new JsonObject();
        reply.add("data", session);
        return new BankServer.Reply(200, reply);
    }

    private static BankServer.Reply jeton() {
        select(BankServer.header("Authorization"), "SID session-");
        if (key == null || !("SID session-" + key).equals(BankServer.header("Authorization"))) {
            return refuse(401, "MARVEL_AUTH_INVALID_SESSION");
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", "jeton-" + key);
        JsonObject reply = new JsonObject();
        reply.add("data", token);
        return new BankServer.Reply(200, reply);
    }

    /** Every text value in the payloads of the answers' tokens, in order. */
    private static List<String> answers(String body) {
        List<String> values = new ArrayList<>();
        for (JsonElement challenge : JsonParser.parseString(body).getAsJsonArray()) {
            String token = text(challenge.getAsJsonObject(), "value");
            String[] parts = token == null ? new String[0] : token.split("\\.");
            if (parts.length > 1) {
                String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                collect(JsonParser.parseString(payload), values);
            }
        }
        return values;
    }

    private static void collect(JsonElement element, List<String> values) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                collect(entry.getValue(), values);
            }
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> collect(item, values));
        } else if (element.isJsonPrimitive()) {
            values.add(element.getAsString());
        }
    }

    private static BankServer.Reply refuse(int status, String code) {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("key", key);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.add("metadata", metadata);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        // The flow's key also at the top, where the app reads it (a temporary password's update carries it).
        reply.add("metadata", metadata);
        return new BankServer.Reply(status, reply);
    }

    private static JsonObject up() {
        JsonObject status = new JsonObject();
        status.addProperty("status", "UP");
        return status;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
