// Part of the bank server stand-in (BankServer): device verification (DCV). A customer who has just
// replaced a temporary password (SignInEndpoints) is asked the data's "dcv" questions with the
// confirmation that update answered as the bearer token; answered right, the verification code is
// the token the security questions' reset then carries (MfaSetupEndpoints). Wrong answers get the
// questions again (206); "attempts" wrong answers lock the verification (MRVL_DCV_LOCKED).
//
// Data: "dcv": {"questions": [{id, type, group, text, answer_type, answer_choices, answer}], "attempts": n};
// "answer" is the accepted text, postal code or choice id and is not sent to the app.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DcvEndpoints {

    /** The token the current verification may be started with; null when none is due. */
    private static String token;
    private static String verificationId;
    private static int verifications;
    private static int wrongAnswers;

    private DcvEndpoints() {
    }

    static void register(BankServer server) {
        server.on("POST", "/nova/v1/dcv/verifications", (data, query, body) -> start(data));
        server.on("PATCH", "/nova/v1/dcv/verifications/*", (data, query, body) -> verify(data, body));
    }

    /** A verification is due for the holder of this token (a temporary password's update confirmation). */
    static void allow(String bearer) {
        token = bearer;
        verificationId = null;
        wrongAnswers = 0;
    }

    private static BankServer.Reply start(BankData data) {
        if (token == null || !("Bearer " + token).equals(BankServer.header("authorization"))) {
            return error(401, "MARVEL_AUTH_INVALID_SESSION");
        }
        verificationId = "dcv-" + (++verifications);
        return new BankServer.Reply(200, questionnaire(data));
    }

    private static BankServer.Reply verify(BankData data, String body) {
        if (token == null || verificationId == null || !("Bearer " + token).equals(BankServer.header("authorization"))
                || !BankServer.path().endsWith("/" + verificationId)) {
            return error(401, "MARVEL_AUTH_INVALID_SESSION");
        }
        JsonArray answers = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("answers");
        boolean right = true;
        for (JsonElement element : data.dcv.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            right &= answered(answers, question.get("id").getAsString(), question.get("answer").getAsString());
        }
        if (!right) {
            wrongAnswers++;
            if (data.dcv.has("attempts") && wrongAnswers >= data.dcv.get("attempts").getAsInt()) {
                token = null;
                return error(423, "MRVL_DCV_LOCKED");
            }
            return new BankServer.Reply(206, questionnaire(data));
        }
        String code = "verified-" + verificationId;
        token = null;
        MfaSetupEndpoints.allow(code);
        JsonObject verified = new JsonObject();
        verified.addProperty("id", verificationId);
        verified.addProperty("purpose", "MFA_RESET");
        verified.addProperty("code", code);
        return new BankServer.Reply(200, BankEndpoints.wrap(verified));
    }

    /** The questions as the app reads them, without their accepted answers. */
    private static JsonObject questionnaire(BankData data) {
        JsonArray questions = new JsonArray();
        for (JsonElement element : data.dcv.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            question.remove("answer");
            questions.add(question);
        }
        JsonObject verification = new JsonObject();
        verification.addProperty("id", verificationId);
        verification.addProperty("purpose", "MFA_RESET");
        verification.add("questions", questions);
        JsonObject reply = new JsonObject();
        reply.add("verification", verification);
        return BankEndpoints.wrap(reply);
    }

    /** Whether the answer given to the question holds the accepted value (case and spaces aside). */
    private static boolean answered(JsonArray answers, String questionId, String accepted) {
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            if (answer.has("id") && questionId.equals(answer.get("id").getAsString()) && answer.has("answer")) {
                List<String> values = new ArrayList<>();
                collect(answer.get("answer"), values);
                return values.contains(normal(accepted));
            }
        }
        return false;
    }

    private static void collect(JsonElement element, List<String> values) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!"country_code".equals(entry.getKey())) {
                    collect(entry.getValue(), values);
                }
            }
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> collect(item, values));
        } else if (element.isJsonPrimitive()) {
            values.add(normal(element.getAsString()));
        }
    }

    private static String normal(String value) {
        return value.replace(" ", "").toUpperCase(Locale.ROOT);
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
