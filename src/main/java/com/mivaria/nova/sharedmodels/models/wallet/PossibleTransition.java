/*
 * Describes a state a token may move to, with the reasons attached, read from JSON fields to and
 * additional_info.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PossibleTransition {
    @SerializedName("to")
    private TransitionTarget to;
    @SerializedName("additional_info")
    private List<TransitionReason> additionalInfo;

    public List<TransitionReason> getAdditionalInfo() {
        return additionalInfo;
    }

    public TransitionTarget getTo() {
        return to;
    }

    /**
     * Neither enum carries SerializedName, so Gson's default mapping expects JSON values spelled
     * exactly like the constants, such as PINREQUIRED or AUTH_CODE_MISSING.
     */
    public enum TransitionTarget {
        ACTIVE, PENDING, SUSPENDED, DELETED
    }

    public enum TransitionReason {
        PINREQUIRED, LOCKED, AUTH_CODE_MISSING
    }
}
