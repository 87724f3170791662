package parser;

import com.mivaria.nova.sharedmodels.models.wallet.ProvisionedToken;

/**
 * The card the user selected in the Samsung wallet; it carries the same fields as a parsed card.
 */
public class CardSelectionResult extends CardParseResult {

    public CardSelectionResult(ProvisionedToken card) {
        super(card);
    }
}
