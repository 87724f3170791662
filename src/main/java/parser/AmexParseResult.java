package parser;

import com.mivaria.nova.sharedmodels.models.wallet.EncryptedPayload;

/**
 * Amex card data comes encrypted (JWE); the backend decrypts it, so it is sent on as it is.
 */
public class AmexParseResult implements ParseResult {
    private final String jwePayload;

    public AmexParseResult(String jwePayload) {
        this.jwePayload = jwePayload;
    }

    public EncryptedPayload toEncryptedPayload(String reqId) {
        return new EncryptedPayload.EncryptedPayloadBuilder().setJwePayload(jwePayload).build();
    }
}
