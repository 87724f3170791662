package parser;

import com.mivaria.nova.sharedmodels.models.wallet.ProvisionedToken;

/**
 * Token suffixes, device account id and Visa debit parameters of the card, as the wallet app sends them.
 */
public class CardParseResult implements ParseResult {
    private final ProvisionedToken card;

    public CardParseResult(ProvisionedToken card) {
        this.card = card;
    }

    /**
     * reqId becomes the token's device id.
     */
    public ProvisionedToken toProvisionedToken(String reqId) {
        return ProvisionedToken.ProvisionedTokenBuilder.create()
                .setPrimaryAccountNumberSuffix(card.getPrimaryAccountNumberSuffix())
                .setDeviceAccountNumberSuffix(card.getDeviceAccountNumberSuffix())
                .setDeviceAccountIdentifier(card.getDeviceAccountIdentifier())
                .setDeviceId(reqId)
                .setVisaDebitParams(card.getVisaDebitParams())
                .build();
    }
}
