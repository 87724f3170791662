/*
 * Wraps a list of provisioned tokens under the JSON name tokens. The constructor is
 * package-private, so code outside this package builds it through WalletTokensBuilder.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WalletTokens {
    @SerializedName("tokens")
    private List<ProvisionedToken> tokens;

    WalletTokens(List<ProvisionedToken> tokens) {
        this.tokens = tokens;
    }

    public static class WalletTokensBuilder {
        private List<ProvisionedToken> tokens;

        public WalletTokensBuilder setTokens(List<ProvisionedToken> tokens) {
            this.tokens = tokens;
            return this;
        }

        /**
         * Passes the list reference on as given, which is null if setTokens was never called.
         */
        public WalletTokens build() {
            return new WalletTokens(tokens);
        }
    }
}
