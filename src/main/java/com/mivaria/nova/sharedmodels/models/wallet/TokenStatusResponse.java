/*
 * Unwraps a token status reply: card metadata, network, status and the transitions the token may
 * take. Each getter checks that data exists, then reads one field through a static accessor.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TokenStatusResponse {

    @SerializedName("data")
    private TokenStatusData data;

    public CardMetadata getCardMetadata() {
        return data != null ? TokenStatusData.getCardMetadata(data) : null;
    }

    public PNO getPno() {
        return data != null ? TokenStatusData.getPno(data) : null;
    }

    /**
     * Returns the list as parsed. It is null when either data or possible_transitions is absent.
     */
    public List<PossibleTransition> getPossibleTransitions() {
        return data != null ? TokenStatusData.getPossibleTransitions(data) : null;
    }

    /**
     * Returns an empty string only when data is missing. A data object with no status gives null.
     */
    public String getStatus() {
        return data != null ? TokenStatusData.getStatus(data) : "";
    }

    public static class TokenStatusData {
        @SerializedName("card_metadata")
        private CardMetadata cardMetadata;
        @SerializedName("possible_transitions")
        private List<PossibleTransition> possibleTransitions;
        @SerializedName("pno")
        private PNO pno;
        @SerializedName("status")
        private String status;

        static CardMetadata getCardMetadata(TokenStatusData data) {
            return data.cardMetadata;
        }

        static PNO getPno(TokenStatusData data) {
            return data.pno;
        }

        static List<PossibleTransition> getPossibleTransitions(TokenStatusData data) {
            return data.possibleTransitions;
        }

        static String getStatus(TokenStatusData data) {
            return data.status;
        }
    }
}
