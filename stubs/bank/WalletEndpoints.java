// Part of the bank server stand-in (BankServer): card provisioning to a phone wallet (WalletApi).
// The cards, their PINs and the provisioning client id are BankData's "wallet" section. The PIN
// reaches it as the app's PinBlockFactory builds it: a PIN block under a fresh two-key triple-DES
// key, that key wrapped with this server's RSA key (RSA-OAEP, SHA-256). The server unwraps it,
// reads the PIN and checks it: a right PIN provisions the card (kept with its activation code), a
// wrong one counts against the card until it is locked.
package bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.pkcs.RSAPublicKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.MGF1ParameterSpec;
import java.util.Base64;
import java.util.HexFormat;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

final class WalletEndpoints {

    private static KeyPair pinKey;

    private WalletEndpoints() {
    }

    static void register(BankServer server) {
        server.on("GET", "/nova/v1/wallets/public-key", (data, query, body) -> {
            JsonObject result = new JsonObject();
            try {
                result.addProperty("hex_string", HexFormat.of().formatHex(publicKey()));
            } catch (IOException e) {
                return new BankServer.Reply(500, BankServer.error(e.getMessage()));
            }
            return new BankServer.Reply(200, BankEndpoints.wrap(result));
        });
        // GET {provider}/token/inquiry: the card the wallet app names, by its account number suffix.
        server.on("GET", "/nova/v1/wallets/*", (data, query, body) -> {
            JsonObject card = card(data, param(query, "primary_account_number_suffix"));
            if (card == null) {
                return notFound();
            }
            JsonObject status = new JsonObject();
            status.addProperty("status", card.get("status").getAsString());
            status.addProperty("pno", card.get("pno").getAsString());
            status.add("card_metadata", metadata(card));
            JsonArray transitions = new JsonArray();
            if (card.get("pinRequired").getAsBoolean()) {
                JsonObject transition = new JsonObject();
                transition.addProperty("to", "ACTIVE");
                JsonArray reasons = new JsonArray();
                reasons.add("PINREQUIRED");
                transition.add("additional_info", reasons);
                transitions.add(transition);
            }
            status.add("possible_transitions", transitions);
            return new BankServer.Reply(200, BankEndpoints.wrap(status));
        });
        // POST {provider}/tokens/activate: each token with its PIN block.
        server.on("POST", "/nova/v1/wallets/*", (data, query, body) -> {
            JsonArray results = new JsonArray();
            for (JsonElement element : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("tokens")) {
                JsonObject token = element.getAsJsonObject();
                JsonObject card = card(data, token.get("primary_account_number_suffix").getAsString());
                if (card == null) {
                    return notFound();
                }
                results.add(activate(data.wallet, card, token));
            }
            JsonObject result = new JsonObject();
            result.add("activation_results", results);
            return new BankServer.Reply(200, BankEndpoints.wrap(result));
        });
    }

    private static JsonObject activate(JsonObject wallet, JsonObject card, JsonObject token) {
        JsonObject result = new JsonObject();
        JsonObject paymentToken = new JsonObject();
        paymentToken.addProperty("primary_account_number_suffix", card.get("primarySuffix").getAsString());
        paymentToken.add("card_metadata", metadata(card));
        result.add("token", paymentToken);
        String error = null;
        if (card.has("locked") && card.get("locked").getAsBoolean()) {
            error = "LOCKED";
        } else if (!card.get("pin").getAsString().equals(pin(wallet, token.getAsJsonObject("pin_data")))) {
            int attempts = (card.has("failedAttempts") ? card.get("failedAttempts").getAsInt() : 0) + 1;
            card.addProperty("failedAttempts", attempts);
            if (attempts >= wallet.get("pinAttempts").getAsInt()) {
                card.addProperty("locked", true);
                error = "LOCKED";
            } else {
                error = "INCORRECT_PIN";
            }
        }
        if (error != null) {
            JsonObject walletError = new JsonObject();
            walletError.addProperty("error_code", error);
            result.add("error", walletError);
            result.addProperty("status", "ACTIVATING_FAILED");
            return result;
        }
        card.addProperty("failedAttempts", 0);
        JsonObject provisioned = new JsonObject();
        provisioned.addProperty("deviceAccountIdentifier", token.get("device_account_identifier").getAsString());
        provisioned.addProperty("deviceId", token.has("device_id") ? token.get("device_id").getAsString() : null);
        provisioned.addProperty("activationCode", UUID.randomUUID().toString().substring(0, 8));
        if (!card.has("provisioned")) {
            card.add("provisioned", new JsonArray());
        }
        card.getAsJsonArray("provisioned").add(provisioned);
        JsonObject details = new JsonObject();
        details.addProperty("activation_code", provisioned.get("activationCode").getAsString());
        paymentToken.add("activation_details", details);
        // The device the token now lives on, as the request named it.
        JsonObject device = new JsonObject();
        device.addProperty("identifier", provisioned.get("deviceId").isJsonNull()
                ? provisioned.get("deviceAccountIdentifier").getAsString() : provisioned.get("deviceId").getAsString());
        paymentToken.add("device_info", device);
        result.addProperty("status", "ACTIVATED");
        return result;
    }

    /** This server's PIN key as the app takes it (an RSA public key, PKCS#1). */
    static byte[] publicKey() throws IOException {
        java.security.interfaces.RSAPublicKey key = (java.security.interfaces.RSAPublicKey) pinKey().getPublic();
        return new RSAPublicKey(key.getModulus(), key.getPublicExponent()).getEncoded();
    }

    private static String pin(JsonObject wallet, JsonObject pinData) {
        return pin(wallet.get("clientId").getAsString(), pinData);
    }

    /** The PIN in the block bound to the client id, or null when the block can't be read. */
    static String pin(String clientIdHex, JsonObject pinData) {
        if (pinData == null) {
            return null;
        }
        try {
            byte[] wrapped = Base64.getDecoder().decode(
                    pinData.getAsJsonObject("wrapped_pin_encryption_key").get("encrypted_data").getAsString());
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            rsa.init(Cipher.DECRYPT_MODE, pinKey().getPrivate(), new OAEPParameterSpec("SHA-256", "MGF1",
                    new MGF1ParameterSpec("SHA-256"), PSource.PSpecified.DEFAULT));
            byte[] keyHalves = rsa.doFinal(wrapped);
            byte[] tripleKey = new byte[24];
            System.arraycopy(keyHalves, 0, tripleKey, 0, 16);
            System.arraycopy(keyHalves, 0, tripleKey, 16, 8);
            // The block went through CBC after being xored with the same IV, so one ECB block undoes it.
            Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
            des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(tripleKey, "DESede"));
            byte[] block = des.doFinal(Base64.getDecoder().decode(pinData.get("encrypted_pin_block").getAsString()));
            byte[] clientId = HexFormat.of().parseHex(clientIdHex);
            for (int i = 0; i < clientId.length; i++) {
                block[i + 2] ^= clientId[i];
            }
            int length = block[0] & 0x0f;
            StringBuilder pin = new StringBuilder();
            for (int i = 0; i < length; i++) {
                int digits = block[1 + i / 2] & 0xff;
                pin.append(i % 2 == 0 ? digits >> 4 : digits & 0x0f);
            }
            return pin.toString();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static synchronized KeyPair pinKey() {
        if (pinKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                pinKey = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return pinKey;
    }

    private static JsonObject card(BankData data, String primarySuffix) {
        for (JsonElement card : data.wallet.getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("primarySuffix").getAsString().equals(primarySuffix)) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject metadata(JsonObject card) {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("description", card.get("description").getAsString());
        metadata.addProperty("image", card.get("image").getAsString());
        return metadata;
    }

    private static BankServer.Reply notFound() {
        JsonObject reply = BankServer.error("card not found");
        JsonObject error = new JsonObject();
        error.addProperty("code", "TOKEN_NOT_FOUND");
        reply.add("error", error);
        return new BankServer.Reply(404, reply);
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
