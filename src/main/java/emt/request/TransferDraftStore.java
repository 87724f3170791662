package emt.request;

import androidx.annotation.Nullable;

import app.transactions2.AmountLimits;
import app.transactions2.Profile;

/**
 * The money request being filled in: the request session's key and nonce and the requesting
 * profile (whose limits the amount is checked against). Cleared before each new session and once
 * a request is sent.
 */
public class TransferDraftStore {
    @Nullable private String key;
    @Nullable private String nonce;
    @Nullable private Profile profile;

    public void clear() {
        key = null;
        nonce = null;
        profile = null;
    }

    @Nullable public String getKey() {
        return key;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    @Nullable public String getNonce() {
        return nonce;
    }

    public void setNonce(@Nullable String nonce) {
        this.nonce = nonce;
    }

    public void setProfile(@Nullable Profile profile) {
        this.profile = profile;
    }

    @Nullable public AmountLimits getAmountLimits() {
        return profile == null ? null : profile.getLimits();
    }
}
