/*
 * Unwraps a JSON envelope whose data object holds the activation_results list, so callers get the
 * list straight from the response.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ActivationResponse {
    @SerializedName("data")
    private ActivationData data;

    public List<ActivationResult> getActivationData() {
        // Returns null when the response had no data object, and also when data is present but
        // activation_results is absent.
        return data != null ? ActivationData.getActivationResults(data) : null;
    }

    public static class ActivationData {
        @SerializedName("activation_results")
        private List<ActivationResult> activationResults;

        static List<ActivationResult> getActivationResults(ActivationData data) {
            return data.activationResults;
        }
    }
}
