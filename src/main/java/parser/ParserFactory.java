/*
 * Turns the wallet's raw card data into a ParseResult. Null or empty data is rejected first. An
 * Amex wallet name, matched without regard to case, keeps the data as an encrypted payload. The
 * Samsung provider's JSON is read directly. Every other provider's data is Base64-decoded to UTF-8
 * before it is read. Decoding and JSON failures all surface as ParserNotFoundException.
 */
package parser;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mivaria.nova.sharedmodels.models.wallet.PNO;
import com.mivaria.nova.sharedmodels.models.wallet.ProvisionedToken;
import com.mivaria.nova.wallet.network.WalletApi;
import com.mivaria.nova.wallet.parser.ParserNotFoundException;

import java.nio.charset.StandardCharsets;

/**
 * Reads the card data a wallet app hands over: Amex data is an encrypted payload, Google sends
 * Base64 JSON, Samsung sends the selected card as JSON.
 */
public class ParserFactory {
    private final Gson gson = new Gson();

    public ParseResult parse(String rawData, String selectedWallet, WalletApi.WalletProvider walletProvider) throws ParserNotFoundException {
        if (rawData == null || rawData.isEmpty()) {
            throw new ParserNotFoundException("No card data");
        }
        // Checked before the provider, so Amex data is passed through unparsed even when the
        // provider is Samsung.
        if (PNO.AMEX.name().equalsIgnoreCase(selectedWallet)) {
            return new AmexParseResult(rawData);
        }
        try {
            if (walletProvider == WalletApi.WalletProvider.samsung) {
                return new CardSelectionResult(readCard(rawData));
            }
            return new CardParseResult(readCard(new String(Base64.decode(rawData, Base64.DEFAULT), StandardCharsets.UTF_8)));
        } catch (JsonParseException | IllegalArgumentException exception) {
            throw new ParserNotFoundException(exception);
        }
    }

    private ProvisionedToken readCard(String json) throws ParserNotFoundException {
        ProvisionedToken card = gson.fromJson(json, ProvisionedToken.class);
        // Gson returns null for empty input, for example when Base64 decodes to nothing.
        if (card == null) {
            throw new ParserNotFoundException("No card data");
        }
        return card;
    }
}
