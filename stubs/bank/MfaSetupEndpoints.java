// Part of the bank server stand-in (BankServer): security-question setup (MfaApi). A customer with
// no answers on file (the data's "mfaSetup": its "questions" and, once set up, its "answers") is
// refused at the sign-in flow's MFA step with the registration-required error, whose key is the
// token the setup calls carry; the setup offers the questions, and its execution checks three
// different offered questions with answers, keeps them and answers the nonce the MFA step then takes.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MfaSetupEndpoints {

    /** The token the registration-required refusal handed out, the setup under way and the nonce it answered. */
    private static String token;
    private static String setupKey;
    private static String state;
    private static String nonce;
    private static int setups;

    private MfaSetupEndpoints() {
    }

    static void register(BankServer server) {
        server.on("POST", "/nova/v1/user-profiles/mfa-setups", (data, query, body) -> questions(data));
        server.on("POST", "/nova/v1/user-profiles/mfa-resets", (data, query, body) -> questions(data));
        server.on("POST", "/nova/v1/user-profiles/mfa-setups/*", (data, query, body) -> execute(data, body));
        server.on("POST", "/nova/v1/user-profiles/mfa-resets/*", (data, query, body) -> execute(data, body));
    }

    /** The registration-required refusal when no answers are on file (its metadata's key is the token the
     *  setup calls carry, where the app reads it), else null: the sign-in flow's MFA step goes on. */
    static BankServer.Reply setupRequired(BankData data, String flowToken) {
        if (!data.mfaSetup.has("questions") || data.mfaSetup.has("answers")) {
            return null;
        }
        token = flowToken;
        BankServer.Reply refusal = error(401, "MARVEL_AUTH_MFA_REGISTRATION_REQUIRED");
        JsonObject metadata = new JsonObject();
        metadata.addProperty("key", flowToken);
        ((JsonObject) refusal.body).add("metadata", metadata);
        return refusal;
    }

    /** The security questions' reset is due for the holder of this token (a device verification's code). */
    static void allow(String verified) {
        token = verified;
    }

    /** Whether the MFA step's answers hold the nonce the setup answered. */
    static boolean nonceAnswered(List<String> answers) {
        return nonce != null && answers.contains(nonce);
    }

    private static BankServer.Reply questions(BankData data) {
        if (token == null || !("Bearer " + token).equals(BankServer.header("Authorization"))) {
            return error(401, "MARVEL_AUTH_INVALID_SESSION");
        }
        setupKey = "setup-" + (++setups);
        state = "state-" + setupKey;
        JsonArray questions = new JsonArray();
        data.mfaSetup.getAsJsonArray("questions").forEach(question -> {
            JsonObject item = new JsonObject();
            item.add("question", question);
            questions.add(item);
        });
        JsonObject setup = new JsonObject();
        setup.addProperty("key", setupKey);
        setup.addProperty("nonce", state);
        setup.add("questions", questions);
        return new BankServer.Reply(200, BankEndpoints.wrap(setup));
    }

    private static BankServer.Reply execute(BankData data, String body) {
        String path = BankServer.path();
        if (token == null || !("Bearer " + token).equals(BankServer.header("Authorization"))
                || !path.endsWith("/" + setupKey + "/executions")) {
            return error(401, "MARVEL_AUTH_INVALID_SESSION");
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        if (!request.has("nonce") || !state.equals(request.get("nonce").getAsString())) {
            return error(400, "MFA_SETUP_INVALID_STATE");
        }
        JsonArray answers = request.has("questions_answers") ? request.getAsJsonArray("questions_answers") : new JsonArray();
        Set<String> offered = new HashSet<>();
        data.mfaSetup.getAsJsonArray("questions").forEach(question -> offered.add(question.getAsString()));
        Set<String> questions = new HashSet<>();
        Set<String> given = new HashSet<>();
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            String question = answer.has("question") ? answer.get("question").getAsString() : "";
            String text = answer.has("answer") ? answer.get("answer").getAsString() : "";
            if (!offered.contains(question) || text.isEmpty()) {
                return error(400, "AUTH.VALIDATION.SECURITY_QA_1");
            }
            questions.add(question);
            given.add(text);
        }
        if (answers.size() != 3 || questions.size() != 3 || given.size() != 3) {
            return error(400, "AUTH.VALIDATION.SECURITY_QA_3");
        }
        data.mfaSetup.add("answers", answers);
        nonce = "mfa-nonce-" + setupKey;
        JsonObject result = new JsonObject();
        result.addProperty("nonce", nonce);
        result.addProperty("machine_id", request.has("machine_registration")
                && request.get("machine_registration").getAsBoolean() ? "machine-" + setupKey : null);
        return new BankServer.Reply(200, BankEndpoints.wrap(result));
    }

    private static BankServer.Reply error(int status, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        return new BankServer.Reply(status, reply);
    }
}
